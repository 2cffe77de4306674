/*
 * Text input screen for check-in settings, opened through the "/punch/input" route. initView reads
 * a title and a prefilled value from the launching intent. handleFocusInput then fills the field
 * after a short delay. initListener enables save only while the field has text. On save, the
 * trimmed text is returned as an RESULT_OK result.
 */
package com.elsazo.omp.modules.checkin.fragment.setting

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.omp.R
import com.elsazo.omp.base.listener.SimpleTextWatcher
import com.elsazo.omp.base.utils.KeyboardUtils
import com.elsazo.omp.modules.common.TitleActivity
import android.widget.EditText
import android.widget.TextView

/**
 * 打卡相关的文本输入页面
 */
@Route(path = "/punch/input")
class PunchInputActivity : TitleActivity() {
    /**
     * Both getters call findViewById again on every access instead of caching the view.
     */
    private val inputView: EditText get() = findViewById(R.id.inputView)
    private val saveView: TextView get() = findViewById(R.id.saveView)

    /**
     * Holds the intent extra "punch_input_title" read in initView; null if the extra is absent.
     */
    private var titleName: String? = null
    /**
     * Holds the intent extra "punch_input" read in initView; it stays null when absent, and the
     * prefill step then skips it.
     */
    private var inputContent: String? = null

    //初始化控件
    override fun initView() {
        super.initView()
        intent?.let {
            titleName = it.getStringExtra("punch_input_title")
            inputContent = it.getStringExtra("punch_input")
        }
        setTitle(titleName)
        showBack(true)
        handleFocusInput()
    }

    private fun handleFocusInput() {
        // Runs 100 ms after initView. It focuses the field and, only for a non-empty value,
        // prefills it.
        postDelayed({
            inputView.requestFocus()
            inputContent?.let { content ->
                if (content.isNotEmpty()) {
                    inputView.setText(content)
                    // 光标放到末尾，且不超过输入框实际文本长度
                    val pos = if (content.length <= inputView.text.length) content.length else inputView.text.length
                    inputView.setSelection(pos)
                }
            }
        }, 100)
    }

    override fun initListener() {
        super.initListener()

        inputView.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                // setText in handleFocusInput also fires this, so a prefilled value starts with
                // save enabled.
                saveView.isEnabled = !editable?.toString().isNullOrEmpty()
            }
        })

        // Hides the keyboard on every focus change, both on gaining and on losing focus.
        inputView.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
            KeyboardUtils.hideKeyboard(this)
        }

        saveView.setOnClickListener {
            val intent = Intent()
            // Returns the text under the same "punch_input" key used for the input extra, with
            // surrounding whitespace trimmed.
            intent.putExtra("punch_input", inputView.text.trim().toString())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return com.elsazo.omp.R.layout.activity_punch_input
    }

    override fun getStatisticPage(): String {
        return "PunchInputPage"
    }
}
