/*
 * Inflates the same container layout as ShiftSelectLayout and fills it with read-only
 * ShiftItemView rows for a PunchShiftData list. Tapping a whole row passes that row's data to the
 * listener set through setOnShiftItemClickListener. showShifts rebuilds all rows on each call.
 */
package com.elsazo.omp.modules.checkin.punchin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.elsazo.omp.R
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.model.PunchShiftData

class ShiftSettingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init through findContainer, so it is ready before showShifts can be called.
     */
    private lateinit var shiftContainer: LinearLayout

    /**
     * While null, row taps are ignored.
     */
    private var itemClickListener: ((PunchShiftData) -> Unit)? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_shift_setting, this, true)
        findContainer()
    }

    private fun onItemClick(data: PunchShiftData, view: View) {
        itemClickListener?.invoke(data)
    }

    fun findContainer() {
        shiftContainer = findViewById(R.id.shiftContainer)
    }

    /**
     * Clearing first makes each call replace the rows rather than append; an empty list leaves the
     * container empty.
     */
    fun showShifts(shiftList: List<PunchShiftData>) {
        shiftContainer.removeAllViews()
        shiftList.forEach { data->
            val itemView = ShiftItemView(context)
            itemView.setShiftData(data)
            // Each lambda captures its own data, so a tap reports the shift for that row.
            itemView.setOnClickListener {
                onItemClick(data, it)
            }
            shiftContainer.addView(itemView)
        }
    }

    fun setOnShiftItemClickListener(listener: (PunchShiftData) -> Unit) {
        itemClickListener = listener
    }
}
