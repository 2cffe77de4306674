/*
 * Renders one CycleInfo as a row with either a check switch or a conflict label, chosen by bind.
 * bind stores the model and pageSource; pageSource also picks the text colour and the icon set.
 * Tapping the switch flips the model's isChecked, repaints the icon and reports the new state
 * through onCheckListener.showLoading. Tapping the conflict label reports false. Because the model
 * object is mutated in place, other holders of the same CycleInfo see the change.
 */
package com.elsazo.omp.modules.checkin.punchin.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elsazo.omp.R
import com.elsazo.omp.databinding.ShiftSelectBinding
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.contact.ScheduleLoadingView
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model.CycleInfo

class ShiftSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Carries check events: the boolean is the row's new checked state.
     */
    var onCheckListener: ScheduleLoadingView? = null

    private val binding = ShiftSelectBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Null until bind runs, so earlier switch taps do nothing.
     */
    private var data: CycleInfo? = null

    var pageSource: Int = 1

    fun onRowClick(view: View) {
        data?.let {
            it.isChecked = !it.isChecked
            updateCheckIcon(it.isChecked)
            onCheckListener?.showLoading(it.isChecked)
        }
    }

    /**
     * Does not change isChecked; it only reports false, which the owning layout routes to its
     * conflict handling.
     */
    fun onConflictClick(view: View) {
        onCheckListener?.showLoading(false)
    }

    @SuppressLint("SetTextI18n")
    fun bind(team: CycleInfo, pageSource: Int) {
        data = team
        this.pageSource = pageSource
        // pageSource 2 uses the darker text colour; any other value uses the lighter grey.
        binding.shiftNameView.setTextColor(Color.parseColor(if (pageSource == 2) "#FF191C27" else "#FF5A6073"))
        // The conflict layout is used only when pageSource is 1 and conflict is exactly "1";
        // otherwise the switch is shown.
        if (pageSource == 1 && team.conflict == "1") {
            binding.shiftNameView.text = team.shiftName
            binding.switchView.visibility = View.GONE
            binding.conflictTxtView.visibility = View.VISIBLE
            binding.conflictTxtView.setOnClickListener {
                onConflictClick(it)
            }
        } else {
            binding.switchView.visibility = View.VISIBLE
            binding.conflictTxtView.visibility = View.GONE
            // With a start time the text reads like "Early 08:00-16:00"; without one, only the
            // name is shown.
            if (team.workStartTime != null) {
                binding.shiftNameView.text = "${team.shiftName} ${team.workStartTime}-${team.workEndTime}"
            } else {
                binding.shiftNameView.text = team.shiftName
            }
            updateCheckIcon(team.isChecked)
        }
    }

    /**
     * pageSource 2 uses circle icons, and every other value uses check-box icons.
     */
    fun updateCheckIcon(isChecked: Boolean) {
        binding.switchView.setImageResource(if (pageSource == 2) {
            if (isChecked) R.drawable.icon_cicle_selected else R.drawable.icon_cicle_normal
        } else {
            if (isChecked) R.drawable.icon_check_on else R.drawable.icon_check_off
        })
    }

    /**
     * Property initializers and init blocks run in declaration order, so binding is already
     * inflated here.
     */
    init {
        binding.switchView.setOnClickListener { onRowClick(it) }
    }
}
