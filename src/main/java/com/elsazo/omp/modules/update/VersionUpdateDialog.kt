/*
 * Shows an app update dialog for a VersionUpdateModel and moves its confirm button through the
 * download states. Callers build it through newInstance or show, passing the model, an
 * auto-download flag and optional callbacks. Only the model and the flag are written to saved
 * state, so after the framework recreates the dialog both callbacks are null. When isForce is 1,
 * the cancel button is hidden and ignored and the back key is consumed. Confirm starts
 * updateService.updateApk with the dialog as its DownloadListener, and the download callbacks
 * switch the button between progress, install and retry labels.
 */
package com.elsazo.omp.modules.update

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.elsazo.omp.R
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.service.common.DownloadService
import com.elsazo.omp.modules.dialog.CenterDialog
import com.elsazo.omp.modules.update.model.VersionUpdateModel
import com.elsazo.omp.modules.widget.GradientColorTextView
import com.elsazo.service.ServiceLocator
import com.elsazo.threadpool.ThreadPoolHelper

class VersionUpdateDialog : CenterDialog(), DownloadService.DownloadListener {
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var confirmView: TextView? = null
    private var cancelView: View? = null
    private var versionModel: VersionUpdateModel? = null
    private var onCancelCallback: (() -> Unit)? = null
    private var onConfirmCallback: (() -> Unit)? = null

    /**
     * Resolved when the dialog is constructed, so UpdateService must already be available from
     * ServiceLocator before newInstance runs.
     */
    private val updateService: UpdateService = ServiceLocator.getService(UpdateService::class.java)

    /**
     * bindClickListeners sets this back to true for forced updates, whatever the caller passed.
     */
    private var autoDownload = true

    companion object {

        fun show(
            fragmentManager: FragmentManager,
            model: VersionUpdateModel?,
            autoDown: Boolean = true,
            onConfirm: (() -> Unit)? = null,
            onCancel: (() -> Unit)? = null
        ) {
            newInstance(model, autoDown, onConfirm, onCancel).show(
                fragmentManager,
                "VersionUpdateDialog"
            )
        }

        /**
         * Values go into fields, not fragment arguments; only the model and autoDown are restored
         * after recreation, through the saved-state bundle.
         */
        fun newInstance(
            model: VersionUpdateModel?,
            autoDown: Boolean = true,
            onConfirm: (() -> Unit)? = null,
            onCancel: (() -> Unit)? = null
        ): VersionUpdateDialog {
            val dialog = VersionUpdateDialog()
            dialog.versionModel = model
            dialog.onConfirmCallback = onConfirm
            dialog.onCancelCallback = onCancel
            dialog.autoDownload = autoDown
            return dialog
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_version_update
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // API 33 and later use the typed getSerializable; older versions cast, which gives
            // null on a type mismatch.
            versionModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("updateModel", VersionUpdateModel::class.java)
            } else {
                it.getSerializable("updateModel") as? VersionUpdateModel
            }
            // A missing key falls back to true, the same default newInstance uses.
            autoDownload = it.getBoolean("autoDown", true)
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // Only the exact value 1 marks a forced update; a null model or any other value leaves
        // cancel visible.
        if (versionModel?.isForce == 1) {
            cancelView?.visibility = View.GONE
        }
        titleView?.text = versionModel?.versionNo.nonEmptyOrDefault()
        // The gradient is applied only when the layout supplies a GradientColorTextView.
        if (titleView is GradientColorTextView) {
            (titleView as GradientColorTextView).setColors(
                Color.parseColor("#FD553E"),
                Color.parseColor("#FF2739")
            )
        }
        contentView?.apply {
            text = versionModel?.upgradeContent.nonEmptyOrDefault()
            // Lets long upgrade notes scroll inside the text view.
            movementMethod = ScrollingMovementMethod.getInstance()
        }
    }

    override fun bindClickListeners(view: View) {
        super.bindClickListeners(view)

        // Computed once when the listeners are bound and captured by the cancel listener.
        val isForceUpdate = versionModel?.isForce == 1
        if (isForceUpdate) {
            autoDownload = true
        }
        cancelView?.setOnClickListener {
            onCancelClick(isForceUpdate, it)
        }
        confirmView?.setOnClickListener {
            onConfirmClick(it)
        }
        // A true return consumes the key, so back is blocked only for forced updates.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            onBackKey(keyCode)
        }
    }

    override fun initViews(view: View) {
        super.initViews(view)

        titleView = view.findViewById(R.id.titleView)
        contentView = view.findViewById(R.id.contentView)
        confirmView = view.findViewById(R.id.confirmView)
        cancelView = view.findViewById(R.id.cancelView)
    }

    override val isDialogCancelable: Boolean
        get() = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("updateModel", versionModel)
        outState.putBoolean("autoDown", autoDownload)
    }


    /**
     * 点击取消
     */
    private fun onCancelClick(isForceUpdate: Boolean, view: View) {
        // During a forced update a tap does nothing.
        if (!isForceUpdate) {
            this.dismiss()
            onCancelCallback?.invoke()
        }
    }

    /**
     * 点击确定
     * [autoDownload]自动下载
     */
    private fun onConfirmClick(view: View) {
        // With autoDownload the dialog stays open to show progress; otherwise it only closes. In
        // both cases onConfirmCallback runs right away, not when the download ends.
        if (autoDownload) {
            updateService.updateApk(versionModel, this@VersionUpdateDialog)
        } else {
            this.dismiss()
        }
        onConfirmCallback?.invoke()
    }

    /**
     * 监听返回键 强制升级时不让退出界面
     */
    private fun onBackKey(keyCode: Int): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
                && versionModel?.isForce == 1
    }

    private fun showUpgradeButton() {
        confirmView?.isEnabled = true
        confirmView?.text = "立即升级"
        // Replaces the confirm listener after an error, so a tap runs updateApk again with the
        // same model and listener.
        confirmView?.setOnClickListener { onUpgradeClick(it) }
    }

    private fun onUpgradeClick(view: View) {
        updateService.updateApk(versionModel, this@VersionUpdateDialog)
    }

    override fun onSuccess(respModel: DownloadService.DownloadModel) {
        // Each download callback posts its view change through runOnUiThread, so the button is
        // updated on the UI thread whichever thread reports.
        ThreadPoolHelper.getInstance().runOnUiThread { showInstallButton() }
    }

    @SuppressLint("SetTextI18n")
    override fun onProgress(progress: Int) {
        ThreadPoolHelper.getInstance().runOnUiThread {
            showDownloadProgress(progress)
        }
    }

    private fun showDownloadProgress(progress: Int) {
        confirmView?.isEnabled = false
        // A progress of 42 gives "下载进度 42%". The button stays disabled during the download, so
        // taps cannot start it again.
        confirmView?.text = "下载进度 %s".format(progress) + "%"
    }

    private fun showInstallButton() {
        confirmView?.isEnabled = true
        confirmView?.text = "立即安装"
        // An install tap calls updateApk again with the same model; UpdateService decides what
        // happens to the finished file.
        confirmView?.setOnClickListener { onInstallClick(it) }
    }

    private fun onInstallClick(view: View) {
        updateService.updateApk(versionModel, this@VersionUpdateDialog)
    }

    override fun onError(code: Int, msg: String) {
        // Any error re-enables the button with the upgrade label; code and msg are not shown.
        ThreadPoolHelper.getInstance().runOnUiThread { showUpgradeButton() }
    }
}
