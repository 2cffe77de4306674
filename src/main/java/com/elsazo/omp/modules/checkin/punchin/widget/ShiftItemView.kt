/*
 * Renders one PunchShiftData as a row: the shift name, a "start-end" time range, and a default tag
 * that is visible only when defaultFlag is exactly "1". Setting data also wires the delete icon's
 * click.
 */
package com.elsazo.omp.modules.checkin.punchin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elsazo.omp.databinding.ViewShiftItemBinding
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.model.PunchShiftData

class ShiftItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated layout directly under this
     * ConstraintLayout.
     */
    val binding = ViewShiftItemBinding.inflate(LayoutInflater.from(context), this)

    fun setShiftData(data: PunchShiftData) {
        binding.apply {
            tvShiftName.text = data.shiftName
            // For example, 09:00 and 18:00 show as "09:00-18:00".
            timeRangeView.text = "${data.startTime}-${data.endTime}"

            tvDefaultTag.visibility = if (data.defaultFlag == "1") View.VISIBLE else View.GONE

            ivDelete.setOnClickListener { onDeleteClick(it) }
        }
    }

    private fun onDeleteClick(view: View) {
    }
}
