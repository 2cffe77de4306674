/*
 * Shows one page of a material print dialog. onViewCreated looks up the label and value views in
 * item_dialog_print, then calls refreshContent, which fills them from materialData and picks one
 * of three layouts by displayType. Type 0 shows a stepper whose value is kept in printCount and
 * sent to listener.setPrintCount. Type 1 shows a text field for a discard amount, which is trimmed
 * while typing and sent to listener.setAbandonCount. Type 2 only shows the text values, and
 * nothing is filled when materialData is null.
 */
package com.elsazo.omp.modules.main.fragment.work.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elsazo.omp.R
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.listener.SimpleTextWatcher
import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialPrintData
import com.elsazo.omp.modules.widget.CountStepView
import kotlin.math.max

/**
 * Data, mode and callback come only through the constructor. A displayType other than 0, 1 or 2
 * leaves the mode-dependent views as inflated.
 */
class PrintDialogFragment(private val materialData: MaterialPrintData? = null,
                          private val displayType: Int = 0,
                          private val listener: WorkDialogListener? = null): Fragment() {

    private var materialView: TextView? = null
    private var storageView: TextView? = null
    private var validTagView: TextView? = null
    private var validView: TextView? = null
    private var openTagView: TextView? = null
    private var openView: TextView? = null
    private var printTagView: TextView? = null
    private var countStepView: CountStepView? = null
    private var inputView: EditText? = null
    /**
     * The last text read from inputView after trimming, in mode 1 only.
     */
    private var inputText: String? = null

    /**
     * Starts at 1 and is reset to 1 each time bindCountStep runs.
     */
    private var printCount = 1

    private fun refreshContent() {
        // With no data, every view keeps its inflated content and no listener call is made.
        materialData ?: return

        materialView?.text = materialData.materialName.nonEmptyOrDefault()
        storageView?.text = materialData.materialSaveStandard.nonEmptyOrDefault()
        when (displayType) {
            0 -> {
                validTagView?.text = "最佳赏味期"
                validView?.text = materialData.periodShowStr.nonEmptyOrDefault()
                openTagView?.text = "本次开封时间"
                openView?.text = materialData.openTime.nonEmptyOrDefault()
                printTagView?.text = "打印份数"
                // INVISIBLE rather than GONE keeps the hidden views' space, so the row keeps the
                // same layout across modes.
                countStepView?.visibility = View.VISIBLE
                printTagView?.visibility = View.VISIBLE
                inputView?.visibility = View.INVISIBLE
                bindCountStep(countStepView)
            }
            1 -> {
                validTagView?.text = "开封时间"
                validView?.text = materialData.openTime.nonEmptyOrDefault()
                openTagView?.text = "到期时间"
                openView?.text = materialData.invalidTime.nonEmptyOrDefault()
                printTagView?.text = "废弃量（${materialData.discardUnitString}）"
                countStepView?.visibility = View.INVISIBLE
                printTagView?.visibility = View.VISIBLE
                inputView?.visibility = View.VISIBLE
                inputView?.addTextChangedListener(object : SimpleTextWatcher() {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        super.onTextChanged(s, start, before, count)
                        val inputString = s.toString()
                        // Limit to 5 integer digits and 3 decimal places
                        if (inputString.contains(".")) {
                            val index = inputString.indexOf(".")
                            // For example, "12345.6789" has the dot at index 5 and 10 - 1 - 5 = 4
                            // decimals, which is more than 3, so it is cut. A dot at index 6 means
                            // 6 integer digits and is also cut.
                            if (inputString.length - 1 - index > 3 || index > 5) {
                                inputView?.run {
                                    // This keeps only the text before the character left of the
                                    // cursor. With the cursor at the end of "12345.6789" that
                                    // gives "12345.678". setText runs this watcher again with the
                                    // shorter text.
                                    val substr = inputString.substring(0, max(0, selectionStart - 1))
                                    setText(substr)
                                    setSelection(text.length)
                                }
                            }
                        } else {
                            // Without a dot, "123456" has length 6 and is more than 5, so with the
                            // cursor at the end it becomes "12345".
                            if (inputString.length > 5) {
                                inputView?.run {
                                    val substr = inputString.substring(0, max(0, selectionStart - 1))
                                    setText(substr)
                                    setSelection(text.length)
                                }
                            }
                        }
                        inputText = inputView?.text?.toString() ?: s.toString()
                        // The listener receives the field's text after every change, as cut back
                        // above, including an empty string.
                        listener?.setAbandonCount(inputText)
                    }
                })
            }
            2 -> {
                validTagView?.text = "最佳赏味期"
                validView?.text = materialData.periodShowStr.nonEmptyOrDefault()
                openTagView?.text = "本次开封时间"
                openView?.text = materialData.openTime.nonEmptyOrDefault()
                // Mode 2 hides the whole count row, so neither count is sent to the listener.
                printTagView?.visibility = View.INVISIBLE
                countStepView?.visibility = View.INVISIBLE
                inputView?.visibility = View.INVISIBLE
            }
        }
    }

    private fun bindCountStep(countStepView: CountStepView?) {
        countStepView?.run {
            // The count is reset before the stepper is set up, so a rebound page starts again from
            // 1.
            printCount = 1
            setValues(1, 1, 99, 1)
            // All four callbacks store the value the stepper reports, including the limit value,
            // and forward it, so the listener always holds the stepper's current count.
            numberChangeListener = object : CountStepView.NumberChangeListener {
                override fun onIncrease(oldValue: Int, newValue: Int) {
                     printCount = newValue
                    listener?.setPrintCount(printCount)
                }

                override fun onDecrease(oldValue: Int, newValue: Int) {
                     printCount = newValue
                    listener?.setPrintCount(printCount)
                }

                override fun onMaxReached(max: Int) {
                     printCount = max
                    listener?.setPrintCount(printCount)
                }

                override fun onMinReached(min: Int) {
                     printCount = min
                    listener?.setPrintCount(printCount)
                }
            }
        }
        // This sends the starting count of 1 before any tap, even when countStepView is null.
        listener?.setPrintCount(printCount)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.item_dialog_print, container, false)
    }

    override fun onStop() {
        super.onStop()
        // Drops the input focus when the page stops being visible.
        inputView?.clearFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        materialView = view.findViewById(R.id.materialView)
        storageView = view.findViewById(R.id.storageView)
        validTagView = view.findViewById(R.id.validTagView)
        validView = view.findViewById(R.id.validView)
        openTagView = view.findViewById(R.id.openTagView)
        openView = view.findViewById(R.id.openView)
        printTagView = view.findViewById(R.id.printTagView)
        countStepView = view.findViewById(R.id.countStepView)
        inputView = view.findViewById(R.id.inputView)
        refreshContent()
    }
}
