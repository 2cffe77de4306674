/*
 * A text-entry screen reached through the "/punch/input" route. It reads a title and initial text
 * from the launching intent and puts that text into the field after a short delay. Confirming
 * returns the trimmed input under the "punch_input" extra with `RESULT_OK` and finishes.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.setting

import android.content.Intent
import android.text.Editable
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.omp.base.utils.KeyboardUtils
import com.elsazo.omp.modules.common.TitleActivity
import databinding.PunchInputBinding
import com.elsazo.omp.base.listener.SimpleTextWatcher

@Route(path = "/punch/input")
class PunchInputActivity : TitleActivity() {

    private var title: String? = null
    private var initialText: String? = null
    private lateinit var binding: PunchInputBinding

    override fun createContentView(): View {
        binding = PunchInputBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.inputView.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // The `setText` call in `requestFocusDelayed` also triggers this watcher, so
                // prefilled text enables confirm. Any character, even a space, enables it.
                binding.confirmView.isEnabled = s?.toString().isNullOrEmpty().not()
            }
        })
        // `KeyboardUtils.handleSoftInput` is called on every focus change, both gaining and losing
        // focus.
        binding.inputView.setOnFocusChangeListener { v, hasFocus ->
            KeyboardUtils.handleSoftInput(this)
        }

        binding.confirmView.setOnClickListener {
            val intent = Intent()
            // Leading and trailing whitespace is dropped before the text is returned.
            intent.putExtra("punch_input", binding.inputView.text.trim().toString())
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun initView() {
        super.initView()
        // Missing extras leave both fields null, so `initTitle` receives null and the field stays
        // empty.
        intent?.apply {
            title = getStringExtra("punch_input_title")
            initialText = getStringExtra("punch_input")
        }
        this.initTitle(title, true)
        requestFocusDelayed()
    }

    private fun requestFocusDelayed() {
        // Focus and prefill run 100 ms after `initView`, not at once.
        this.runDelayed({
            binding.inputView.requestFocus()
            initialText?.apply {
                if (isNotEmpty()) {
                    binding.inputView.setText(this)
                    var len = this.length
                    // The field may hold less than was set, for example if its filters cut 30
                    // characters down to 20. Clamping then puts the cursor at 20 and keeps
                    // `setSelection` within the text.
                    if (len > binding.inputView.text.length) {
                        len = binding.inputView.text.length
                    }
                    binding.inputView.setSelection(len)
                }
            }
        }, 100L)
    }

    override fun getPageName(): String = "PunchInputPage"
}
