/*
 * Shows a centered prompt asking for fine location access and reports the outcome through
 * LocationDialogCallback. The companion's show() checks the current grant, takes the top
 * FragmentActivity and attaches a dialog built by create(), which copies the options into private
 * fields. A confirm click fires onConfirm, may start the system permission request and may
 * dismiss. onPermissionResult then maps the result to onDismiss, onHide or onShow. Cancel fires
 * onCancel and may dismiss.
 */
package com.elsazo.omp.base.location

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.elsazo.omp.R
import com.elsazo.omp.base.activity.ActivityStack
import com.elsazo.omp.base.permission.PermissionUtils
import com.elsazo.omp.modules.dialog.CenterDialog
import com.elsazo.omp.modules.main.dialog.DialogHost
import com.tbruyelle.rxpermissions2.Permission
import com.umeng.commonsdk.statistics.common.MLog

/**
 * 定位权限申请弹窗
 *
 * 权限申请结果：
 * 1.已授权，回调 onDismiss
 * 2.被拒绝但仍可再次询问，回调 onHide
 * 3.被拒绝且不再询问：若开启 openSettingsWhenFastDenied 且申请耗时不足 FAST_DENY_THRESHOLD_MS，
 *   跳转系统设置并回调 onShow；否则回调 onHide
 */
class LocationDialog : CenterDialog(), DialogHost {

    /**
     * 是否需要触发定位权限申请
     */
    private var requestOnConfirm = true
    /**
     * 权限被拒绝且不再询问、申请又很快返回时，是否跳转系统设置引导用户开启权限
     */
    private var openSettingsWhenFastDenied = false
    /**
     * 点击后是否关闭弹窗
     */
    private var dismissOnClick = true
    /**
     * 事件回调
     */
    private var callback: LocationDialogCallback? = null

    /**
     * 确定/取消按钮
     */
    private var confirmButton: TextView? = null
    private var cancelButton: TextView? = null

    override fun getLayoutResId(): Int = R.layout.dialog_location_tip

    override fun onViewReady() {
        super.onViewReady()
    }

    override fun initViews(view: View) {
        super.initViews(view)
        // A missing id leaves the field null, and the safe calls in bindClickListeners then attach
        // no listener to that button.
        confirmButton = view.findViewById(R.id.confirmBtn)
        cancelButton = view.findViewById(R.id.cancelBtn)
    }

    override fun bindClickListeners(view: View) {
        super.bindClickListeners(view)
        confirmButton?.setOnClickListener(this::onConfirmClick)
        cancelButton?.setOnClickListener(this::onCancelClick)
    }

    /**
     * 确定按钮被点击
     */
    private fun onConfirmClick(view: View) {
        // onConfirm is reported before the permission request and before dismissal; the permission
        // outcome comes separately through onPermissionResult.
        callback?.onConfirm()
        if (requestOnConfirm) {
            requestLocationPermission()
        }
        if (dismissOnClick) {
            this.dismiss()
        }
    }

    /**
     * 取消按钮被点击
     */
    private fun onCancelClick(view: View) {
        callback?.onCancel()
        if (dismissOnClick) {
            this.dismiss()
        }
    }

    /**
     * 发起系统定位权限申请
     */
    private fun requestLocationPermission() {
        // The start time is captured so the result handler can tell an instant system denial,
        // where no prompt was shown, from one the user made in the prompt.
        val currentTimeMs = System.currentTimeMillis()
        // The request goes to the current top activity through PermissionUtils, not to this
        // dialog.
        PermissionUtils.requestPermissionInTopActivity(Manifest.permission.ACCESS_FINE_LOCATION) { permission ->
            onPermissionResult(currentTimeMs, permission)
        }
    }

    private fun onPermissionResult(start: Long, permission: Permission) {
        val during = System.currentTimeMillis() - start
        MLog.i("ROWAN", "cost:${during}     permission:${permission}")
        // Branches are checked in order: granted first, then a denial that can be asked again,
        // then a permanent denial. Example: permanently denied, openSettingsWhenFastDenied true
        // and 120 ms elapsed opens settings and fires onShow; the same with 2000 ms elapsed fires
        // onHide.
        when {
            permission.granted -> callback?.onDismiss()
            permission.shouldShowRequestPermissionRationale -> callback?.onHide()
            openSettingsWhenFastDenied && during < FAST_DENY_THRESHOLD_MS -> {
                openAppSettings()
                callback?.onShow()
            }
            else -> callback?.onHide()

        }
    }

    /**
     * 跳转系统权限设置
     */
    private fun openAppSettings() {
        (ActivityStack.INSTANCE.topActivity as? FragmentActivity)?.let { context ->
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package URI targets this app's own details page; if the top activity is not a
            // FragmentActivity nothing opens, yet onPermissionResult still reports onShow.
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
        }
    }

    companion object {

        private const val TAG = "LocationManagerDialog"

        /**
         * 申请耗时低于此值视为系统直接拒绝（未弹出权限框）
         */
        private const val FAST_DENY_THRESHOLD_MS = 500L

        /**
         * Options are copied into private fields rather than fragment arguments; the defaults
         * request permission on confirm, never open settings and dismiss on click.
         */
        fun create(
            needRequestOnConfirm: Boolean = true,
            openSettingsWhenFastDenied: Boolean = false,
            dismissOnClick: Boolean = true,
            callback: LocationDialogCallback? = null
        ): LocationDialog {
            val dialog = LocationDialog()
            dialog.requestOnConfirm = needRequestOnConfirm
            dialog.openSettingsWhenFastDenied = openSettingsWhenFastDenied
            dialog.dismissOnClick = dismissOnClick
            dialog.callback = callback
            return dialog
        }

        fun show(
            needRequestOnConfirm: Boolean = true,
            openSettingsWhenFastDenied: Boolean = false,
            dismissOnClick: Boolean = true,
            ignoreIfGranted: Boolean = true,
            callback: LocationDialogCallback? = null
        ) {
            // With ignoreIfGranted, an already granted permission returns here without showing
            // anything or calling any callback method; nothing happens either when the top
            // activity is not a FragmentActivity.
            if (ignoreIfGranted && PermissionUtils.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                return
            }
            (ActivityStack.INSTANCE.topActivity as? FragmentActivity)?.let {
                create(needRequestOnConfirm, openSettingsWhenFastDenied, dismissOnClick, callback)
                    .show(it.supportFragmentManager, TAG)
            }
        }
    }
}
