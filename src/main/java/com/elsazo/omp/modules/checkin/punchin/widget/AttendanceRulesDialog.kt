/*
 * Shows attendance rules from a PunchRulesResponse in a bottom dialog: shift name, work period,
 * rest period, work-duration text and punch address. initViews finds the views, onViewReady styles
 * the hint block, and onStart fills in the text. withRulesData must therefore be called before the
 * dialog starts, because rulesData is lateinit. The save view and the close view both only dismiss
 * the dialog.
 */
package com.elsazo.omp.modules.checkin.punchin.widget

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchRulesResponse
import com.elsazo.omp.modules.dialog.BottomDialog

class AttendanceRulesDialog : BottomDialog() {
    override fun onViewReady() {
        super.onViewReady()
        // Gives the hint block 2dp rounded corners and a pale fill.
        hintTextView.background = DrawableUtils.createRoundDrawable(
            ScreenUtils.dpToPxInt(2), Color.parseColor("#FFFFF5F5")
        )
    }

    override fun bindClickListeners(view: View) {
        super.bindClickListeners(view)
        saveView.setOnClickListener { dismiss() }
        closeView.setOnClickListener { dismiss() }
    }

    override fun initViews(view: View) {
        super.initViews(view)
        titleView = view.findViewById(R.id.titleView)
        closeView = view.findViewById(R.id.closeView)
        shiftNameView = view.findViewById(R.id.shiftNameView)
        workTimeNameView = view.findViewById(R.id.workTimeNameView)
        workHourNameView = view.findViewById(R.id.workHourNameView)
        restTimeNameView = view.findViewById(R.id.restTimeNameView)
        addressNameView = view.findViewById(R.id.addressNameView)
        hintTextView = view.findViewById(R.id.hintTextView)
        saveView = view.findViewById(R.id.saveView)
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_attendance_rules
    }

    lateinit var titleView: TextView
    lateinit var closeView: ImageView
    lateinit var shiftNameView: TextView
    lateinit var workTimeNameView: TextView
    lateinit var restTimeNameView: TextView
    lateinit var workHourNameView: TextView
    lateinit var addressNameView: TextView
    lateinit var hintTextView: LinearLayout
    lateinit var saveView: TextView

    /**
     * If onStart reads this before withRulesData has set it, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rulesData: PunchRulesResponse
    /**
     * Returns this so the data can be attached in the same expression that creates the dialog.
     */
    fun withRulesData(rulesData: PunchRulesResponse): AttendanceRulesDialog {
        this.rulesData = rulesData
        return this
    }

    /**
     * The text is filled in again on every onStart, so it always reflects the current rulesData
     * when the dialog becomes visible.
     */
    override fun onStart() {
        super.onStart()
        shiftNameView.text = rulesData.shiftName.nonBlankOrDefault("--")
        // The range is shown only when both ends are non-blank. For example, "09:00" and "18:00"
        // give "09:00—18:00". If the start is null, ?. yields null; if the start is blank or the
        // end is null or blank, takeUnless yields null; either way "--" is shown.
        workTimeNameView.text = rulesData.workStartTime?.takeUnless {
            it.isBlank() || rulesData.workEndTime.isNullOrBlank()
        }?.run {
            "${rulesData.workStartTime}—${rulesData.workEndTime}"
        } ?: "--"

        // Uses the same rule as the work period, applied to the rest start and end times.
        restTimeNameView.text = rulesData.restStartTime?.takeUnless {
            it.isBlank() || rulesData.restEndTime.isNullOrBlank()
        }?.run {
            "${rulesData.restStartTime}—${rulesData.restEndTime}"
        } ?: "--"

        workHourNameView.text = rulesData.workDurationText.nonBlankOrDefault("--")

        addressNameView.text = rulesData.punchAddress.nonBlankOrDefault("--")
    }
}
