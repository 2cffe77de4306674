/*
 * Edits a single name in a bottom dialog. withTexts stores the title, label and starting name, and
 * onViewReady writes them into the views and moves the cursor to the end. A text watcher keeps
 * save enabled only while the trimmed input is non-empty. Save passes the current text to the
 * listener and dismisses the dialog.
 */
package com.elsazo.omp.modules.checkin.punchin.widget

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.listener.SimpleTextWatcher
import com.elsazo.omp.modules.dialog.BottomDialog

class ShiftNameEditDialog : BottomDialog() {
    lateinit var titleView: TextView
    lateinit var labelView: TextView
    lateinit var inputView: EditText
    lateinit var saveView: TextView

    private var titleText = ""
    private var labelText = ""
    private var nameText = ""

    override fun onViewReady() {
        super.onViewReady()
        titleView.text = titleText
        labelView.text = labelText
        inputView.setText(nameText)

        inputView.requestFocus()
        // Posted to the view's queue so the cursor is placed after pending view work. length()
        // covers the name that was just set.
        inputView.post {
            inputView.setSelection(inputView.length())
        }
    }

    override fun bindClickListeners(view: View) {
        super.bindClickListeners(view)
        saveView.setOnClickListener {
            // The text is passed untrimmed, so input " A " reaches the listener as " A ", even
            // though the enable check trims it.
            listener?.onConfirm(inputView.text.toString())
            dismiss()
        }

        view.findViewById<View>(R.id.closeView).setOnClickListener {
            dismiss()
        }

        inputView.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val str = s?.toString()?.takeIf { s != null }?.trim()
                // Whitespace-only input such as "   " trims to "" and disables save.
                saveView.isEnabled = !str.isNullOrEmpty()
            }
        })
    }

    override fun initViews(view: View) {
        super.initViews(view)
        titleView = view.findViewById(R.id.titleView)
        labelView = view.findViewById(R.id.labelView)
        inputView = view.findViewById(R.id.inputView)
        saveView = view.findViewById(R.id.saveView)

        // onViewReady also assigns titleText to this view, and titleText is "" unless withTexts
        // supplied a title.
        titleView.text = "周期名称"
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_shift_name_edit
    }

    var listener: NameConfirmListener? = null

    fun interface NameConfirmListener {
        fun onConfirm(name: String)
    }

    /**
     * Call before the dialog shows, because onViewReady reads these fields. Returns this for
     * chaining.
     */
    fun withTexts(title: String, label: String, name: String): ShiftNameEditDialog {
        this.titleText = title
        this.labelText = label
        this.nameText = name

        return this
    }
}
