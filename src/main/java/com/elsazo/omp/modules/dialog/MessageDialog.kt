/*
 * Shows a configurable tip dialog with an optional title, custom button texts, an optional
 * checkbox row and a one- or two-button mode. newInstance stores every value in arguments,
 * getCustomView inflates the binding, and bindListeners reads the arguments back into the views
 * and wires the buttons. setContent can be called before the binding exists: the text is held in
 * pendingContent and applied at the end of bindListeners, where it replaces the plain content
 * argument.
 */
package com.elsazo.omp.modules.dialog

import android.os.Bundle
import android.text.SpannableString
import android.view.View
import com.elsazo.omp.R
import com.elsazo.omp.databinding.DialogCommonTipBinding

class MessageDialog: CommonDialog() {
    /**
     * Receives the new checked state after each tap on the checkbox; cleared in onDestroyView.
     */
    var checkboxListener: ((Boolean) -> Unit)? = null

    companion object {
        const val CONTENT_KEY = "content"
        const val CANCEL_CONTENT_KEY = "cancelContent"
        const val CONFIRM_CONTENT_KEY = "confirmContent"
        const val TITLE_KEY = "title"
        const val CHECKBOX_CONTENT_KEY = "checkboxContent"
        const val TYPE_KEY = "type"

        /**
         * Null button texts keep the layout's own labels; type 1 hides the cancel button, and any
         * other value shows both.
         */
        fun newInstance(
            content: String? = null,
            cancelContent: String? = null,
            confirmContent: String? = null,
            title: String? = null,
            checkboxContent: String? = null,
            type: Int = 2
        ): MessageDialog {
            val dialog = MessageDialog()
            dialog.arguments = Bundle().apply {
                putString(CONTENT_KEY, content)
                putString(CANCEL_CONTENT_KEY, cancelContent)
                putString(CONFIRM_CONTENT_KEY, confirmContent)
                putString(TITLE_KEY, title)
                putString(CHECKBOX_CONTENT_KEY, checkboxContent)
                putInt(TYPE_KEY, type)
            }
            return dialog
        }
    }

    override fun getCustomView(): View {
        binding = DialogCommonTipBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun bindListeners() {
        super.bindListeners()

        // A missing content argument leaves the text view blank.
        val content = arguments?.getString(
            CONTENT_KEY
        ) ?: ""
        val cancelContent = arguments?.getString(
            CANCEL_CONTENT_KEY
        )
        val confirmContent = arguments?.getString(
            CONFIRM_CONTENT_KEY
        )
        val title = arguments?.getString(
            TITLE_KEY
        )
        val checkboxContent = arguments?.getString(
            CHECKBOX_CONTENT_KEY
        )
        // Bundle.getInt returns 0 for a missing key, so the 2 fallback applies only when arguments
        // is null; a stored 0 still shows both buttons.
        val type = arguments?.getInt(
            TYPE_KEY
        ) ?: 2
        binding.contentText.text = content
        // The title view is only made visible here; with no title it keeps the visibility set in
        // the layout.
        if(title!=null){
            binding.titleView.visibility = View.VISIBLE
            binding.titleView.text = title
        }
        if (cancelContent != null) binding.cancel.text = cancelContent
        if (confirmContent != null) binding.confirm.text = confirmContent
        // type 为 1 时只显示确认按钮
        if(type==1){
            binding.cancel.visibility = View.GONE
            // INVISIBLE keeps the divider's space in the layout, unlike GONE on the cancel button.
            binding.vLine.visibility = View.INVISIBLE
        }else{
            binding.cancel.visibility = View.VISIBLE
            binding.vLine.visibility = View.VISIBLE
        }

        binding.cancel.setOnClickListener {
            // Both buttons dismiss first and then call their listener, and the dialog closes even
            // if no listener is set.
            dismiss()
            cancelListener?.onCancel()
        }

        binding.confirm.setOnClickListener {
            dismiss()
            confirmListener?.onConfirm()
        }
        // A null or blank text hides the whole checkbox row.
        if(checkboxContent.isNullOrBlank()){
            binding.checkLayout.visibility = View.GONE
        }else{
            binding.checkLayout.visibility = View.VISIBLE
            binding.checkContentView.text = checkboxContent
            // isSelected holds the checked state and starts unchecked; the image is set only on
            // taps. Example: the first tap turns it true, shows icon_checkbox and passes true to
            // checkboxListener.
            binding.checkbox.isSelected = false
            binding.checkbox.setOnClickListener {
                binding.checkbox.isSelected = !binding.checkbox.isSelected
                binding.checkbox.setImageResource(
                    if(binding.checkbox.isSelected) R.drawable.icon_checkbox else R.drawable.icon_checkbox_un)
                checkboxListener?.invoke(binding.checkbox.isSelected)
            }
        }
        pendingContent?.let {
            binding.contentText.text = it
            pendingContent = null
        }
    }
    //设置富文本内容，视图未创建时先暂存
    fun setContent(content: SpannableString) {
        // Before getCustomView has run the binding is not initialized, so the text is stored for
        // bindListeners to apply.
        if (!::binding.isInitialized) {
            pendingContent = content
            return
        }
        binding.contentText.text = content
    }
    /**
     * Assigned only in getCustomView; reading it earlier throws, which setContent avoids through
     * the isInitialized check.
     */
    private lateinit var binding: DialogCommonTipBinding
    private var pendingContent: SpannableString? = null
    override fun onDestroyView() {
        super.onDestroyView()
        checkboxListener = null
    }

}
