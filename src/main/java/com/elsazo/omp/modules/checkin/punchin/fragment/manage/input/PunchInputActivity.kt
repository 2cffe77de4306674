/*
 * Lets the user type or edit a single text value and hands it back to the caller. The title and
 * starting text come from the launching intent's "title" and "input" extras. The save button is
 * enabled only while the field holds non-blank text. Saving returns the trimmed text under "input"
 * with RESULT_OK, then finishes.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.input

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.omp.base.listener.SimpleTextWatcher
import com.elsazo.omp.base.utils.KeyboardHeightObserver
import com.elsazo.omp.databinding.PunchInputBinding
import com.elsazo.omp.modules.common.TitleActivity

@Route(path = "/punch/input")
class PunchInputActivity : TitleActivity() {

    /**
     * 页面Title
     */
    private val titleText: String? by lazy { intent?.getStringExtra("title") }

    /**
     * 输入默认值
     */
    private val inputContent: String? by lazy { intent?.getStringExtra("input") }

    /**
     * Assigned in createContentView; every other method here reads it and relies on that having
     * run first.
     */
    private lateinit var binding: PunchInputBinding

    override fun initListener() {
        super.initListener()
        addTextWatcher()
        bindFocusListener()
        bindConfirmClick()
    }

    override fun initView() {
        super.initView()
        setTitle(titleText, true, null, -1)
        initInputState()
    }

    /**
     * 初始化输入框和按钮状态
     */
    private fun initInputState() {
        // A blank or missing default leaves the field empty, e.g. "  " sets no text.
        binding.inputView.also { input ->
            val content = inputContent?.takeIf { it.isNotBlank() }
            content?.let {
                input.setText(it)
                // Puts the cursor at the end, capped at the text the field actually holds, e.g.
                // default "abc" puts it at 3.
                val selection = input.text.length.coerceAtMost(content.length)
                input.setSelection(selection)
            }
        }
        binding.saveView.isEnabled = !inputContent.isNullOrBlank()

        // Focus is requested after a 300 ms delay; gaining focus fires the listener below, which
        // opens the keyboard.
        postOnUiThreadDelayed({
            binding.inputView.requestFocus()
        }, 300)
    }

    private fun bindFocusListener() {
        binding.inputView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                KeyboardHeightObserver.showKeyboard(this@PunchInputActivity)
            }
        }
    }

    private fun bindConfirmClick() {
        binding.saveView.setOnClickListener {
            val intent = Intent()
            val inputText = binding.inputView.text
            // Surrounding spaces are dropped only in the returned value, e.g. " 8h " comes back as
            // "8h".
            intent.putExtra("input", inputText.trim().toString())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun addTextWatcher() {
        binding.inputView.addTextChangedListener(object: SimpleTextWatcher() {

            override fun afterTextChanged(s: Editable?) {
                // Recomputed on every edit, so clearing the field disables saving again.
                binding.saveView.isEnabled = !s.isNullOrBlank()
            }
        })
    }

    override fun createContentView(): View {
        binding = PunchInputBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String = "PunchInputPage"
}
