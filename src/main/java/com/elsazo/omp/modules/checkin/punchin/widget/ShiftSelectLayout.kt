/*
 * Builds a vertical column of ShiftSelectView rows from a CycleInfo list and relays their check
 * events. Each row gets an anonymous ScheduleLoadingView whose showLoading flag is read as the new
 * checked state. A row with conflict "1" is reported to the conflict listener instead. Any other
 * row writes the flag into its CycleInfo and forwards it to onItemCheckListener. itemViews is kept
 * index-aligned with dataList so updateItemStates can repaint icons from the model.
 */
package com.elsazo.omp.modules.checkin.punchin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.elsazo.omp.R
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.contact.ScheduleLoadingView
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model.CycleInfo

class ShiftSelectLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Receives showLoading(true) when a row becomes checked and showLoading(false) when it is
     * unchecked.
     */
    var onItemCheckListener: ScheduleLoadingView? = null
    private var conflictListener: ((CycleInfo) -> Unit)? = null
    private var container: LinearLayout

    private var dataList: List<CycleInfo>? = emptyList()

    private val itemViews = mutableListOf<ShiftSelectView>()

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_shift_setting, this, true)
        container = findViewById(R.id.shiftContainer)
    }

    fun updateItemStates() {
        // Pairs rows and models by index; getOrNull skips indexes that have no row.
        dataList?.forEachIndexed { index, shift ->
            itemViews.getOrNull(index)?.updateCheckIcon(shift.isChecked)
        }
    }

    /**
     * Clears both the container and itemViews so indexes stay aligned with the new list; a null
     * list leaves the column empty.
     */
    fun setDataList(dataList: List<CycleInfo>?) {
        this.dataList = dataList
        container.removeAllViews()
        itemViews.clear()

        dataList?.forEach { team ->
            val contactView = ShiftSelectView(context)
            // pageSource 1 makes conflicting items render as a conflict label rather than a
            // switch.
            contactView.bind(team, 1)
            contactView.onCheckListener = object : ScheduleLoadingView {
                override fun showLoading(isShow: Boolean) {
                    // A conflicting shift is reported instead of being checked
                    if (team.conflict == "1") {
                        conflictListener?.invoke(team)
                    } else {
                        // For a normal row click, ShiftSelectView has already toggled isChecked,
                        // so this stores the same value it reports.
                        team.isChecked = isShow
                        onItemCheckListener?.showLoading(isShow)
                    }
                }
            }
            container.addView(contactView)
            itemViews.add(contactView)
        }

    }

    /**
     * Replaces any earlier listener; until one is set, conflict clicks are dropped.
     */
    fun setOnConflictItemClickListener(clickListener: (CycleInfo) -> Unit) {
        this.conflictListener = clickListener
    }
}
