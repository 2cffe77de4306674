/*
 * Builds a vertical list of CycleInfo rows. setDataList rebuilds one ShiftSelectView per item in
 * shiftContainer and keeps selectViews aligned with dataList by index. When a row's check callback
 * fires, it writes isChecked on that CycleInfo and forwards the item to onItemClickListener.
 * CheckChangeListener does not redraw the list, so the caller is expected to adjust the other
 * items' isChecked and then call refreshCheckedState to update icons and backgrounds.
 */
package com.elsazo.omp.modules.checkin.punchin.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.databinding.LayoutShiftSettingBinding
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.contact.ScheduleLoadingView
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model.CycleInfo

class ShiftSingleSelectLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutShiftSettingBinding.inflate(LayoutInflater.from(context), this)
    private val selectViews = mutableListOf<ShiftSelectView>()
    private var dataList = listOf<CycleInfo>()
    private val itemHeight = 45.dpToPxInt()
    /**
     * -1 is MATCH_PARENT width. This one params object is given to every row, so the 12dp top
     * margin set in init applies to all of them.
     */
    private val itemLayoutParams: LayoutParams = LayoutParams(-1, itemHeight)
    var onItemClickListener: ((CycleInfo) -> Unit)? = null

    init {
        orientation = VERTICAL
        itemLayoutParams.topMargin = 12.dpToPxInt()
    }

    /**
     * Adapts ScheduleLoadingView to a check callback: the boolean passed to showLoading becomes
     * the item's isChecked.
     */
    private class CheckChangeListener(
        private val info: CycleInfo,
        private val layout: ShiftSingleSelectLayout
    ) : ScheduleLoadingView {
        override fun showLoading(loading: Boolean) {
            info.isChecked = loading
            layout.onItemClickListener?.invoke(info)
        }

    }

    /**
     * Each background drawable is created once and the same instance is set on every row in that
     * state.
     */
    private val uncheckedBackground = DrawableUtils.createRoundStrokeDrawable(
        2.dpToPxInt(), 1,
        Color.parseColor("#FFE8EBF3"),
        Color.parseColor("#ffffffff")
    )
    private val checkedBackground = DrawableUtils.createRoundStrokeDrawable(
        2.dpToPxInt(), 1,
        Color.parseColor("#FFFEC5C6"),
        Color.parseColor("#FFFFF5F5")
    )

    /**
     * Any existing rows and their views are discarded first, so calling this twice leaves only the
     * second list's rows.
     */
    fun setDataList(list: List<CycleInfo>) {
        dataList = list
        binding.shiftContainer.removeAllViews()
        selectViews.clear()
        list.forEach {
            val view = ShiftSelectView(context)
            view.layoutParams = itemLayoutParams
            view.bind(it, 2)
            view.setBackground(if (it.isChecked) checkedBackground else uncheckedBackground)
            view.onCheckListener = CheckChangeListener(it, this)
            view.setPadding(12.dpToPxInt(), 0, 5.dpToPxInt(), 0)
            binding.shiftContainer.addView(view)
            selectViews.add(view)
        }
    }

    /**
     * Only redraws existing rows from each item's current isChecked and creates no views.
     * getOrNull skips any index that has no matching view.
     */
    fun refreshCheckedState() {
        dataList.forEachIndexed { index, cycleInfo ->
            selectViews.getOrNull(index)?.run {
                updateCheckIcon(cycleInfo.isChecked)
                setBackground(
                    if (cycleInfo.isChecked) checkedBackground else uncheckedBackground
                )
            }
        }
    }
}
