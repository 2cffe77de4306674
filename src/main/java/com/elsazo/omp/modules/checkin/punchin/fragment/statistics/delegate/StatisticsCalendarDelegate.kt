package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.delegate

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.modules.calendar.CalendarView
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.calendar.CalendarManager
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.item.StatisticsCalendarItem

/**
 * Binds the calendar row (item type 14, group 5). The CalendarManager is shared with the caller,
 * which is where the month listener and calendar setup end up.
 */
class StatisticsCalendarDelegate(
    private val calendarManager: CalendarManager
) : BaseItemDelegate() {

    /**
     * Both dot drawables are built once per delegate and reused on every bind.
     */
    private val blueDotBackground = DrawableUtils.createRoundDrawable(
        DisplayUtils.dpToPxInt(2),
        Color.parseColor("#3A53FF")
    )
    private val redDotBackground = DrawableUtils.createRoundDrawable(
        DisplayUtils.dpToPxInt(2),
        Color.parseColor("#FC3F41")
    )

    // The month listener is registered only on the first bind
    private var pendingInit: Boolean = true

    // Calendar view that was last wired up, and the date TextView the month listener writes to
    private var initializedCalendarView: CalendarView? = null
    private var currentDateTextView: TextView? = null

    override fun matchesItemType(data: IItem?, position: Int): Boolean {
        return data != null && data.getDataItemType() == 14
    }

    override fun matchesGroupType(data: IItem?, position: Int): Boolean {
        return data != null && data.getDataGroupType() == 5
    }

    override fun getLayoutId(): Int {
        return R.layout.item_statistics_calendar
    }

    override fun onBind(holder: ItemViewHolder?, data: IItem?, position: Int) {
        if (holder == null || data !is StatisticsCalendarItem) return
        val currentDateView = holder.getView<TextView>(R.id.currentDateView)
        val weekLayout = holder.getView<ViewGroup>(R.id.weekLayout)
        val calendarView = holder.getView<CalendarView>(R.id.calendarView)
        val blueDotView = holder.getView<View>(R.id.dotBlueView)
        val redDotView = holder.getView<View>(R.id.dotRedView)
        val tipBackgroundView = holder.getView<View>(R.id.tipBackgroundView)
        // The month listener is registered once per delegate; the views of each newly bound
        // holder get the week header, calendar and backgrounds.
        currentDateTextView = currentDateView
        if (pendingInit) {
            pendingInit = false
            // The listener writes to the TextView from the latest bind. Year and month are written
            // unpadded, e.g. year 2025 and month 3 give "2025年3月".
            calendarManager.addMonthListener { year, month ->
                currentDateTextView?.text = "${year}年${month}月"
            }
        }
        if (initializedCalendarView !== calendarView) {
            initializedCalendarView = calendarView
            calendarManager.bindWeekHeader(weekLayout)
            calendarManager.initCalendarView(null, calendarView)
            blueDotView.background = blueDotBackground
            redDotView.background = redDotBackground
            tipBackgroundView.background = DrawableUtils.createRoundDrawable(
                DisplayUtils.dpToPxInt(2),
                Color.parseColor("#0d091e76")
            )
        }
    }
}
