/*
 * Handles update events taken from a flow. A toast event shows its message, and a new-version
 * event opens the version update dialog over the current top activity with auto-download on. As an
 * object, one shared instance serves every flow that collects into it.
 */
package com.elsazo.omp.modules.main.fragment.mine.activity

import androidx.fragment.app.FragmentActivity
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.activity.ActivityStack
import com.elsazo.omp.modules.update.VersionUpdateDialog
import kotlinx.coroutines.flow.FlowCollector

object UpdateEventCollector : FlowCollector<UpdateEvent> {
    override suspend fun emit(value: UpdateEvent) {
        when (value) {
            is UpdateEvent.ShowToast -> ToastUtils.showToast(value.message)
            is UpdateEvent.NewVersion -> {
                val topActivity = ActivityStack.INSTANCE.topActivity
                // The dialog needs a FragmentManager, so if the top activity is null or not a
                // FragmentActivity, the event is dropped silently.
                if (topActivity is FragmentActivity) {
                    // No cancel or confirm callbacks are passed, so nothing returns here once the
                    // user acts on the dialog.
                    VersionUpdateDialog.show(
                        fragmentManager = topActivity.supportFragmentManager,
                        model = value.updateModel,
                        autoDown = true,
                        onCancel = null,
                        onConfirm = null
                    )
                }
            }
        }
    }
}
