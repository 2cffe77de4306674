/*
 * Drives a month calendar view: it sets the scrollable month range, styles each day cell, tracks
 * one selected day and passes month scroll events to registered listeners. initCalendarView must
 * run first. It stores the view, installs the day binder whose holders report clicks back to this
 * manager, selects today and scrolls to the target month once layout is done. Day cells read
 * selectedDay, today and dayDotProvider when they bind, so after changing the provider call
 * refresh to redraw them. release drops the listeners and the view reference.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.calendar

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.modules.calendar.CalendarView
import com.elsazo.omp.modules.calendar.WeekdayNames
import com.elsazo.omp.modules.calendar.getDaysOfWeek
import com.elsazo.omp.modules.calendar.invisible
import com.elsazo.omp.modules.calendar.visible
import com.elsazo.omp.modules.calendar.model.CalendarDay
import com.elsazo.omp.modules.calendar.model.DayOwner
import com.elsazo.omp.modules.calendar.ui.CalendarViewContainer
import com.elsazo.omp.modules.calendar.ui.DayViewBinder
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

class CalendarManager {
    private val whiteColor = Color.parseColor("#FFFFFF")
    private val blueColor = Color.parseColor("#3A54FF")
    private val redColor = Color.parseColor("#FC3F41")
    private val darkColor = Color.parseColor("#191C27")
    /**
     * Lazy, so each drawable is only built the first time a bound cell needs it.
     */
    private val todayBackground by lazy {
        DrawableUtils.createRoundDrawable(4.dpToPxInt(), Color.parseColor("#E5E9FF"))
    }
    private val selectedBackground by lazy {
        DrawableUtils.createRoundDrawable(4.dpToPxInt(), blueColor)
    }
    private val whiteDotDrawable by lazy {
        DrawableUtils.createRoundDrawable(2.dpToPxInt(), whiteColor)
    }
    private val blueDotDrawable by lazy {
        DrawableUtils.createRoundDrawable(2.dpToPxInt(), blueColor)
    }
    private val redDotDrawable by lazy {
        DrawableUtils.createRoundDrawable(2.dpToPxInt(), redColor)
    }
    private val daysOfWeek = getDaysOfWeek()
    private val currentMonth = YearMonth.now()
    /**
     * Captured once at construction, so a manager that outlives the day keeps treating the old
     * date as today.
     */
    private val today = CalendarDay(LocalDate.now(), DayOwner.THIS_MONTH)
    /**
     * A set, so adding the same lambda instance twice still calls it once per scroll.
     */
    private val listeners = mutableSetOf<(year: Int, month: Int) -> Unit>()
    var selectedDay: CalendarDay? = null
        private set
    private var calendarView: CalendarView? = null
    fun refresh() {
        calendarView?.notifyCalendarChanged()
    }

    fun release() {
        listeners.clear()
        calendarView = null
    }

    /**
     * Should return one of the DOT_ constants; any other value clears the dot's background. It is
     * only asked about days up to and including today.
     */
    var dayDotProvider: (CalendarDay) -> Int = { DOT_NONE }
    var onDayClick: (CalendarDay) -> Unit = {}

    fun addMonthListener(listener: (year: Int, month: Int) -> Unit) {
        listeners.add(listener)
    }

    fun initCalendarView(month: YearMonth? = null, calendarView: CalendarView) {
        this.calendarView = calendarView
        // A null month falls back to the month captured at construction, not the month when this
        // runs.
        val targetM = month ?: currentMonth
        // The range runs from 120 months before to 12 months after the target, so the user cannot
        // scroll earlier than ten years back.
        val startDate = targetM.minusMonths(120)
        val endDate = targetM.plusMonths(12)
        val firstDayOfWeek = daysOfWeek.first()
        calendarView.setup(startDate, endDate, firstDayOfWeek)
        calendarView.setMonthScrollListener {
            listeners.forEach { listener ->
                listener(it.year, it.month)
            }
        }

        calendarView.setDayBinder(object : DayViewBinder<DayViewHolder> {
            override fun createViewHolder(view: View): DayViewHolder {
                return DayViewHolder(view) {
                    // The old day is redrawn first so it loses its highlight, then the new day so
                    // it gains it. Clicking the day that is already selected notifies that same
                    // day twice.
                    val oldDate = selectedDay
                    selectedDay = it
                    if (oldDate != null) {
                        calendarView.notifyDayChanged(oldDate)
                    }

                    selectedDay?.let { day ->
                        calendarView.notifyDayChanged(day)
                    }
                    // Runs after both redraw requests are queued.
                    onDayClick(it)
                }
            }

            override fun bindDay(container: DayViewHolder, day: CalendarDay) {
                container.bind(day)
            }
        })
        // Set after the binder is installed without notifying, so the first bind pass draws today
        // as selected.
        selectedDay = today
        // Deferred with post so the scroll happens after the view has been laid out.
        calendarView.post { calendarView.scrollToMonth(targetM) }
    }

    fun bindWeekHeader(weekLayout: View) {
        // Expects a ViewGroup whose children are all TextViews and no more of them than daysOfWeek
        // has entries. Otherwise a cast or the index lookup throws.
        val titlesContainer = weekLayout as ViewGroup
        val count = titlesContainer.childCount
        for (i in 0 until count) {
            val textView = titlesContainer.getChildAt(i) as TextView
            textView.text = WeekdayNames.INSTANCE.weekdayNames[daysOfWeek[i].name]
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            textView.setTextColor(Color.parseColor("#7C8AA1"))
        }
    }

    inner class DayViewHolder(
        view: View,
        val onClick: (CalendarDay) -> Unit
    ) : CalendarViewContainer(view) {
        val dayBackView: View = view.findViewById(R.id.dayBackView)
        val dayContent: TextView = view.findViewById(R.id.dayContent)
        val dayDot: View = view.findViewById(R.id.dayDot)
        var dotType = DOT_NONE
        var day: CalendarDay? = null
        /**
         * Holders are recycled, so styles are reset before being reapplied. Days from other months
         * are hidden but still take their space. Future days skip applyDot, so they never show a
         * dot.
         */
        fun bind(day: CalendarDay) {
            this.day = day

            when (day.owner) {
                DayOwner.THIS_MONTH -> {
                    view.visible()
                    dayContent.text = day.date.dayOfMonth.toString()
                    resetStyle()
                    if (day.date.isBefore(today.date) || day.date.isEqual(today.date)) {
                        applyDot(day)
                    }
                    applySelectionStyle(day)
                }

                else -> view.invisible()
            }
        }

        fun applySelectionStyle(day: CalendarDay) {
            // Selection takes priority, so a selected today gets the selected style, not the today
            // style.
            if (day == selectedDay) {
                dayBackView.visible()
                dayBackView.background = selectedBackground
                dayContent.setTextColor(whiteColor)
                dayContent.typeface = Typeface.DEFAULT_BOLD
            } else if (day == today) {
                dayBackView.visible()
                dayBackView.background = todayBackground
                dayContent.setTextColor(blueColor)
                dayContent.typeface = Typeface.DEFAULT_BOLD
            } else {
                dayBackView.invisible()
            }
        }

        fun applyDot(day: CalendarDay) {
            val dotT = dayDotProvider(day)
            this.dotType = dotT
            dayDot.visible()
            // On the blue selected background a normal dot turns white for contrast, while an
            // alert dot stays red.
            if (day == selectedDay) {
                if (dotT == DOT_NORMAL) {
                    dayDot.background = whiteDotDrawable
                } else if (dotT == DOT_ALERT) {
                    dayDot.background = redDotDrawable
                } else {
                    dayDot.background = null
                }
            } else {
                when (dotT) {
                    DOT_NORMAL -> dayDot.background = blueDotDrawable
                    DOT_ALERT -> dayDot.background = redDotDrawable
                    else -> dayDot.background = null
                }
            }
        }

        fun resetStyle() {
            dayDot.invisible()
            dayBackView.invisible()
            dayContent.setTextColor(darkColor)
            dayContent.typeface = Typeface.DEFAULT
        }

        init {
            // Clicks before the first bind are ignored because day is still null.
            view.setOnClickListener {
                this.day?.let {
                    onClick(it)
                }
            }
        }
    }

    companion object {
        const val DOT_NORMAL = 1

        const val DOT_ALERT = 2

        const val DOT_NONE = -1
    }
}
