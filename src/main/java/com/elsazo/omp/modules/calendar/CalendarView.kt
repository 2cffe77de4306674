/*
 * Every month grid is built up front in setup and shown as one item of this RecyclerView, whose
 * inner adapter reads the shared months list, daySize, viewConfig and binders at each bind. Each
 * setter that changes how a grid looks ends in notifyCalendarChanged, which rebinds every item;
 * the scroll listener is the exception and first takes effect on the next scroll. Scrolling, and
 * each scrollToMonth, runs reportVisibleMonth, which calls the listener once per change of the
 * first visible month. Binders may be set before or after setup, because they are read only when
 * binding.
 */
package com.elsazo.omp.modules.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.omp.R
import com.elsazo.omp.modules.calendar.model.CalendarDay
import com.elsazo.omp.modules.calendar.model.CalendarMonth
import com.elsazo.omp.modules.calendar.model.DayOwner
import com.elsazo.omp.modules.calendar.ui.CalendarViewContainer
import com.elsazo.omp.modules.calendar.ui.DayViewBinder
import com.elsazo.omp.modules.calendar.ui.MonthViewBinder
import com.elsazo.omp.modules.calendar.ui.ViewConfig
import com.elsazo.omp.modules.calendar.utils.Size
import com.elsazo.omp.modules.calendar.utils.yearMonth
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.temporal.ChronoUnit

/**
 * Months from a start to an end month, one under the other (or side by side, cv_orientation;
 * one month a page with cv_scrollMode "paged"), each a grid of weeks: the day cells
 * come from the day layout and [DayViewBinder], an optional month header and background from
 * their layouts and [MonthViewBinder]s. Layouts are set by the cv_* attributes.
 */
class CalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val viewConfig: ViewConfig
    private var dayBinder: DayViewBinder<*>? = null
    private var monthHeaderBinder: MonthViewBinder<*>? = null
    private var monthBackgroundBinder: MonthViewBinder<*>? = null
    private var monthScrollListener: ((CalendarMonth) -> Unit)? = null
    /**
     * Starts as wrap-content height; setDaySize replaces it, and every bind copies its height onto
     * the day cells.
     */
    private var daySize = daySizeOf(ViewGroup.LayoutParams.WRAP_CONTENT)
    private var months: List<CalendarMonth> = emptyList()
    /**
     * The last month handed to the listener; it is compared by data-class equality, so repeated
     * scroll callbacks within one month report that month only once.
     */
    private var lastReportedMonth: CalendarMonth? = null

    init {
        // Each layout resource defaults to 0 when its attribute is absent, and the adapter skips a
        // header or background whose resource is 0.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView, defStyleAttr, 0)
        viewConfig = ViewConfig(
            a.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0),
            a.getResourceId(R.styleable.CalendarView_cv_monthHeaderResource, 0),
            0,
            a.getResourceId(R.styleable.CalendarView_cv_monthBackgroundResource, 0)
        )
        val orientation = a.getInt(R.styleable.CalendarView_cv_orientation, LinearLayoutManager.VERTICAL)
        // A cv_scrollMode of 1 snaps to one month per page; any other value, or no value, leaves
        // free scrolling.
        val paged = a.getInt(R.styleable.CalendarView_cv_scrollMode, 0) == 1
        a.recycle()
        layoutManager = LinearLayoutManager(context, orientation, false)
        if (paged) {
            PagerSnapHelper().attachToRecyclerView(this)
        }
        adapter = MonthAdapter()
        // Each scroll step checks the first visible month, and reportVisibleMonth drops repeats.
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                reportVisibleMonth()
            }
        })
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        // Both ends are counted: a start and end two months apart give 3 months, equal months give
        // 1, and an end before the start gives 0 or less, which coerceAtLeast turns into no
        // months.
        val count = ChronoUnit.MONTHS.between(startMonth, endMonth).toInt() + 1
        months = (0 until count.coerceAtLeast(0)).map { monthOf(startMonth.plusMonths(it.toLong()), firstDayOfWeek) }
        // Cleared so that the next scroll reports the first visible month again, even when it
        // equals the last month from the old range.
        lastReportedMonth = null
        notifyCalendarChanged()
    }

    fun setDayBinder(binder: DayViewBinder<*>) {
        dayBinder = binder
        notifyCalendarChanged()
    }

    fun setMonthHeaderBinder(binder: MonthViewBinder<*>) {
        monthHeaderBinder = binder
        notifyCalendarChanged()
    }

    fun setMonthBackgroundBinder(binder: MonthViewBinder<*>) {
        monthBackgroundBinder = binder
        notifyCalendarChanged()
    }

    fun setMonthScrollListener(listener: (CalendarMonth) -> Unit) {
        monthScrollListener = listener
    }

    fun setDaySize(size: Size) {
        daySize = size
        notifyCalendarChanged()
    }

    /**
     * Puts the month's top at the start of the list; a month outside the setup range is ignored.
     */
    fun scrollToMonth(month: YearMonth) {
        val index = months.indexOfFirst { it.yearMonth == month }
        if (index >= 0) {
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
            // Posted so the check runs after the layout pass that applies the new position;
            // reading the first visible item right away could still give the old month.
            post { reportVisibleMonth() }
        }
    }

    fun scrollToDate(date: LocalDate, owner: DayOwner = DayOwner.THIS_MONTH) {
        scrollToDay(CalendarDay(date, owner))
    }

    /**
     * Goes to the grid that shows the cell, so a leading or trailing cell scrolls to the
     * neighbour's grid rather than to its own date's month.
     */
    fun scrollToDay(day: CalendarDay) {
        scrollToMonth(day.positionYearMonth)
    }

    /**
     * Before any layout, or with no months, the position is -1, and getOrNull turns that into
     * null.
     */
    fun findFirstVisibleMonth(): CalendarMonth? =
        months.getOrNull((layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())

    fun notifyCalendarChanged() {
        adapter?.notifyDataSetChanged()
    }

    /** Rebinds every month grid that shows the day's date. */
    fun notifyDayChanged(day: CalendarDay) {
        // Matches on the date alone and ignores the given day's owner, so a date shown both as a
        // trailing cell of one grid and as a THIS_MONTH cell of the next rebinds both grids.
        months.forEachIndexed { index, month ->
            if (month.weekDays.any { week -> week.any { it.date == day.date } }) {
                adapter?.notifyItemChanged(index)
            }
        }
    }

    private fun reportVisibleMonth() {
        val month = findFirstVisibleMonth() ?: return
        if (month != lastReportedMonth) {
            lastReportedMonth = month
            monthScrollListener?.invoke(month)
        }
    }

    /**
     * Builds the grid as whole weeks starting on firstDayOfWeek; each cell before the 1st or after
     * the last day gets the neighbouring month as its owner.
     */
    private fun monthOf(yearMonth: YearMonth, firstDayOfWeek: DayOfWeek): CalendarMonth {
        val first = yearMonth.atDay(1)
        // This is the number of days from the week's first day back to the 1st, kept in 0..6 by
        // adding 7 before the modulo: a month that opens on Wednesday (3) gives 2 with Monday (1)
        // weeks and (3-7+7)%7 = 3 with Sunday (7) weeks.
        val lead = (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
        var date = first.minusDays(lead.toLong())
        val weeks = mutableListOf<List<CalendarDay>>()
        // A week is added while its first day is in this month or earlier. For example, a 30-day
        // month opening on Wednesday with Monday weeks gets weeks starting on the 1st minus 2 and
        // on the 6th, 13th, 20th and 27th; the next start is the following month's 4th, so the
        // loop stops. Grids therefore hold four to six weeks.
        while (date.yearMonth <= yearMonth) {
            weeks += (0 until 7).map {
                val cell = date.plusDays(it.toLong())
                val owner = when {
                    cell.yearMonth < yearMonth -> DayOwner.PREVIOUS_MONTH
                    cell.yearMonth > yearMonth -> DayOwner.NEXT_MONTH
                    else -> DayOwner.THIS_MONTH
                }
                CalendarDay(cell, owner)
            }
            date = date.plusWeeks(1)
        }
        return CalendarMonth(yearMonth, weeks)
    }

    /**
     * root stacks the optional header above background; background layers the optional background
     * view under grid, which holds one row per week; header and backgroundView stay null when
     * there is no resource for them.
     */
    private class MonthHolder(val root: LinearLayout, val background: FrameLayout, val grid: LinearLayout) :
        ViewHolder(root) {
        var header: View? = null
        var backgroundView: View? = null
    }

    /**
     * Declared inner so it reads the view's current months, daySize, viewConfig and binders at
     * every bind.
     */
    private inner class MonthAdapter : Adapter<MonthHolder>() {

        override fun getItemCount() = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val root = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
            val background = FrameLayout(parent.context)
            val grid = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
            background.addView(grid, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            val holder = MonthHolder(root, background, grid)
            val inflater = LayoutInflater.from(parent.context)
            // The header is added before the background frame joins root, so it sits above the
            // grid.
            if (viewConfig.monthHeaderRes != 0) {
                holder.header = inflater.inflate(viewConfig.monthHeaderRes, root, false).also { root.addView(it) }
            }
            if (viewConfig.monthBackgroundRes != 0) {
                // Inserted at index 0 so the grid, which was added earlier, draws on top of the
                // background view.
                holder.backgroundView = inflater.inflate(viewConfig.monthBackgroundRes, background, false)
                    .also { background.addView(it, 0) }
            }
            root.addView(background, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            return holder
        }

        /**
         * Holders are reused across months: rows and cells left from an earlier bind are rebound
         * in place, and only missing ones are inflated.
         */
        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val month = months[position]
            // The casts let each binder's own container type pass through as
            // CalendarViewContainer; generics are erased at run time, so nothing is checked here.
            holder.header?.let { bindMonthView(monthHeaderBinder as MonthViewBinder<CalendarViewContainer>?, it, month) }
            holder.backgroundView?.let { bindMonthView(monthBackgroundBinder as MonthViewBinder<CalendarViewContainer>?, it, month) }
            val binder = dayBinder as DayViewBinder<CalendarViewContainer>?
            val inflater = LayoutInflater.from(holder.root.context)
            // A holder that last showed a six-week month keeps only five rows when it binds a
            // five-week month; the surplus rows are removed from the end.
            while (holder.grid.childCount > month.weekDays.size) {
                holder.grid.removeViewAt(holder.grid.childCount - 1)
            }
            month.weekDays.forEachIndexed { weekIndex, week ->
                val row = holder.grid.getChildAt(weekIndex) as LinearLayout? ?: LinearLayout(holder.root.context).also {
                    holder.grid.addView(it, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                }
                week.forEachIndexed { dayIndex, day ->
                    val cell = row.getChildAt(dayIndex) ?: inflater.inflate(viewConfig.dayViewRes, row, false).also {
                        // Width 0 with weight 1 splits each row into seven equal cells.
                        row.addView(it, LinearLayout.LayoutParams(0, daySize.height, 1f))
                    }
                    (cell.layoutParams as LinearLayout.LayoutParams).height = daySize.height
                    if (binder != null) {
                        // The container is made once per cell view and kept in its tag, so later
                        // binds only call bindDay; without a day binder, cells are laid out but
                        // never bound.
                        val container = cell.tag as CalendarViewContainer? ?: binder.createViewHolder(cell).also { cell.tag = it }
                        binder.bindDay(container, day)
                    }
                }
            }
        }

        /**
         * Uses the same tag caching as the day cells; a header or background with no binder keeps
         * its inflated look.
         */
        private fun bindMonthView(binder: MonthViewBinder<CalendarViewContainer>?, view: View, month: CalendarMonth) {
            if (binder != null) {
                val container = view.tag as CalendarViewContainer? ?: binder.createViewHolder(view).also { view.tag = it }
                binder.bindMonth(container, month)
            }
        }
    }

    companion object {
        /** Day cells of the given height, each a seventh of the calendar's width. */
        @JvmStatic
        fun daySizeOf(height: Int) = Size(LayoutParams.MATCH_PARENT, height)
    }
}
