/*
 * Keeps at most one non-cancelable loading dialog per FragmentManager, found again by its tag.
 * show restarts the spinner on an existing instance instead of adding a second one. dismiss
 * removes the dialog while allowing state loss and does nothing if none is present. On first
 * creation, the spinner starts from initViews.
 */
package com.elsazo.omp.modules.main.fragment.work.dialog

import android.view.View

import androidx.fragment.app.FragmentManager

import com.elsazo.omp.R
import com.elsazo.omp.modules.common.widget.LoadingFrame
import com.elsazo.omp.modules.dialog.BaseDialogFragment

class LoadingDialog : BaseDialogFragment() {

    companion object {
        const val TAG = "LoadingDialog"

        fun show(fragmentManager: FragmentManager) {
            // Reusing the dialog by tag stops repeated show calls from stacking several dialogs.
            val dialog = fragmentManager.findFragmentByTag(TAG) as LoadingDialog?
            if (dialog != null) {
                dialog.showLoading()
            } else {
                LoadingDialog().show(fragmentManager, TAG)
            }
        }

        fun dismiss(fragmentManager: FragmentManager) {
            val dialog = fragmentManager.findFragmentByTag(TAG) as LoadingDialog?
            dialog?.dismissAllowingStateLoss()
        }
    }

    override fun createView(): View {
        return layoutInflater.inflate(R.layout.dialog_loading, null)
    }

    override fun initViews(view: View) {
        super.initViews(view)

        showLoading()
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override fun getWindowAnimationRes(): Int {
        return -1
    }

    fun showLoading() {
        // view is null until the layout exists, and then this does nothing; initViews calls it
        // again after inflation.
        view?.findViewById<LoadingFrame>(R.id.loadingView)?.startLoading()
    }

}
