/*
 * Sets up a two-button text dialog on layout dialog_common. A setup call stores the title,
 * content, button labels, optional colours and listeners, and bindViews looks up the four
 * TextViews. initContent then applies the stored values to those views, so it needs both to have
 * happened first; while a view is still null its ?. calls do nothing. An empty label hides its
 * button and the divider, and how many labels are set decides whether the dialog is cancelable. A
 * button click can dismiss the dialog first and then calls the matching listener.
 */
package com.elsazo.omp.modules.dialog

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import com.elsazo.omp.R
import com.elsazo.omp.base.utils.ColorUtils
import com.elsazo.omp.base.utils.StringUtils
import kotlin.jvm.JvmField

open class CommonDialog2 : CommonDialog() {

    var titleView: TextView? = null
    var contentView: TextView? = null
    @JvmField
    var cancelView: TextView? = null
    @JvmField
    var confirmView: TextView? = null

    private var title: String? = null
    private var content: String? = null
    private var cancel: String? = null
    private var confirm: String? = null
    /**
     * 0 means no colour resource was given; initContent applies colours only when this and
     * cancelTextColor are both non-zero.
     */
    private var confirmTextColor = 0
    private var cancelTextColor = 0

    /** 点击按钮后是否关闭弹窗 */
    open var isAutoDismiss: Boolean = true

    fun setupDialog(
        title: String?,
        content: String?,
        cancel: String?,
        confirm: String?,
        cancelListener: OnCancelListener?,
        confirmListener: OnConfirmListener?
    ) {
        this.title = title
        this.content = content
        this.cancel = cancel
        this.confirm = confirm
        this.cancelListener = cancelListener
        this.confirmListener = confirmListener
        // True when at least one label is null or empty, so single-button dialogs are cancelable
        // and two-button ones are not; for example setupSingleConfirm passes "" for cancel, which
        // gives true.
        isCancelable = TextUtils.isEmpty(this.cancel) || TextUtils.isEmpty(this.confirm)
    }

    fun setupSingleCancel(title: String?, content: String?, cancel: String?, cancelListener: OnCancelListener?) {
        // The empty confirm label makes initContent hide the confirm button and the divider.
        setupDialog(title, content, cancel, "", cancelListener, null)
    }

    fun setupSingleConfirm(
        title: String?,
        content: String?,
        confirm: String?,
        confirmListener: OnConfirmListener?
    ) {
        setupDialog(title, content, "", confirm, null, confirmListener)
    }

    fun setupWithColors(
        title: String?,
        content: String?,
        cancel: String?,
        confirm: String?,
        @ColorRes confirmTextColor: Int,
        @ColorRes cancelTextColor: Int,
        cancelListener: OnCancelListener?,
        confirmListener: OnConfirmListener?,
    ) {
        this.title = title
        this.content = content
        this.cancel = cancel
        this.confirm = confirm
        this.cancelListener = cancelListener
        this.confirmListener = confirmListener
        this.confirmTextColor = confirmTextColor
        this.cancelTextColor = cancelTextColor

        // Same cancelable rule as setupDialog.
        isCancelable = (TextUtils.isEmpty(this.cancel) || TextUtils.isEmpty(this.confirm))
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_common
    }

    override fun initContent() {
        if (TextUtils.isEmpty(title)) {
            titleView?.visibility = View.GONE
            // Without a title, the content text is switched to black_333333; with a title it keeps
            // the layout's colour.
            contentView?.setTextColor(ColorUtils.getColor(R.color.black_333333))
        } else {
            titleView?.visibility = View.VISIBLE
            titleView?.text = this.title
        }

        contentView?.text = StringUtils.nullToEmpty(content)

        if (TextUtils.isEmpty(cancel)) {
            // A missing cancel or confirm button hides the shared dividerView, so a single-button
            // dialog shows no divider.
            cancelView?.visibility = View.GONE
            val dividerView = findView<View>(R.id.dividerView)
            dividerView?.visibility = View.GONE
        } else {
            cancelView?.visibility = View.VISIBLE

            cancelView?.text = this.cancel
            // Clicks go through onCancelClick, which handles auto-dismiss before calling the
            // listener.
            cancelView?.setOnClickListener(this:: onCancelClick)
        }

        if (TextUtils.isEmpty(confirm)) {
            confirmView?.visibility = View.GONE
            val dividerView = findView<View>(R.id.dividerView)
            dividerView?.visibility = View.GONE
        } else {
            confirmView?.visibility = View.VISIBLE

            confirmView?.text = this.confirm
            confirmView?.setOnClickListener(this:: onConfirmClick)
        }

        // If only one colour resource is non-zero, neither is applied and both buttons keep the
        // layout's colours.
        if (confirmTextColor != 0 && cancelTextColor != 0) {
            confirmView?.setTextColor(ColorUtils.getColor(confirmTextColor))
            cancelView?.setTextColor(ColorUtils.getColor(cancelTextColor))
        }
    }

    override fun bindViews(view: View) {
        super.bindViews(view)

        // The casts are nullable, so an id that findView does not resolve leaves the field null
        // and initContent skips that view.
        titleView = findView(R.id.title) as TextView?
        contentView = findView(R.id.contentView) as TextView?
        cancelView = findView(R.id.cancelView) as TextView?
        confirmView = findView(R.id.confirmView) as TextView?
    }

    private fun onCancelClick(v: View) {
        // With isAutoDismiss true the dialog closes before the listener runs; when it is false,
        // the dialog stays open after the click.
        if (isAutoDismiss) {
            dismiss()
        }

        if (cancelListener != null) {
            cancelListener!!.onCancel()
        }
    }

    private fun onConfirmClick(v: View) {
        if (isAutoDismiss) {
            dismiss()
        }

        if (confirmListener != null) {
            confirmListener!!.onConfirm()
        }
    }

}
