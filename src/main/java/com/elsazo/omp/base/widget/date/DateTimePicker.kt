/*
 * Keeps one Calendar as the picked time and rebuilds every wheel from it in refresh, which each
 * setter and each wheel change calls. refresh clamps the Calendar between the bounds, then walks
 * the wheels from year to second and narrows a wheel's range only while every earlier wheel sits
 * on a bound. A wheel change writes into the Calendar, refreshes, then reports the time, so the
 * setters can be called in any order.
 */
package com.elsazo.omp.base.widget.date

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elsazo.omp.base.widget.date.number_picker.NumberPicker
import com.elsazo.omp.databinding.DatePickerGlobalizationBinding
import com.elsazo.omp.databinding.DtLayoutDatePickerBinding
import java.util.Calendar

/**
 * Date and time picker made of up to six wheels (year, month, day, hour, minute, second). The
 * wheels only offer values between the minimum and the maximum time, a day wheel never goes past
 * the last day of its month, and each change is reported as milliseconds.
 */
class DateTimePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val YEAR = 0
        const val MONTH = 1
        const val DAY = 2
        const val HOUR = 3
        const val MIN = 4
        const val SECOND = 5

        /** Wheels in Chinese order, year first. */
        const val GLOBAL_CHINA = 1

        /** Labels on the date wheels, on the time wheels, or on all of them. */
        const val LABEL_TYPE_DATE = 1
        const val LABEL_TYPE_TIME = 2
        const val LABEL_TYPE_FULL = 3

        private const val FIRST_YEAR = 1900
        private const val LAST_YEAR = 2100
    }

    /**
     * Indexed by the type constants, so the arrays built in setGlobal must list the wheels from
     * year to second.
     */
    private var wheels: Array<NumberPicker> = emptyArray()
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * A value of 0 or less means no bound; bound turns it into the start of FIRST_YEAR or the end
     * of LAST_YEAR.
     */
    private var minMillis = 0L
    private var maxMillis = 0L
    private var displayTypes = intArrayOf(YEAR, MONTH, DAY, HOUR, MIN, SECOND)
    private var labels = arrayOf("年", "月", "日", "时", "分", "秒")
    private var labelType = LABEL_TYPE_DATE
    private var wrapSelectorWheel = true
    private var onDateTimeChanged: ((Long) -> Unit)? = null

    init {
        // The wheels exist from construction on, so any setter can refresh at once.
        setGlobal(GLOBAL_CHINA)
    }

    /**
     * Picks the wheel layout: Chinese order for [GLOBAL_CHINA], month and day before the year
     * otherwise.
     */
    fun setGlobal(global: Int) {
        // The old wheels are removed so that switching layouts never leaves two sets attached, and
        // refresh then gives the new wheels the current state.
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        wheels = if (global == GLOBAL_CHINA) {
            DtLayoutDatePickerBinding.inflate(inflater, this, true).run {
                arrayOf(yearPicker, monthPicker, dayPicker, hourPicker, minutePicker, secondPicker)
            }
        } else {
            DatePickerGlobalizationBinding.inflate(inflater, this, true).run {
                arrayOf(yearPicker, monthPicker, dayPicker, hourPicker, minutePicker, secondPicker)
            }
        }
        wheels.forEachIndexed { type, wheel ->
            wheel.setOnValueChangedListener { _, _, value -> onWheelChanged(type, value) }
        }
        refresh()
    }

    fun setLabelText(year: String, month: String, day: String, hour: String, min: String, second: String) {
        labels = arrayOf(year, month, day, hour, min, second)
        refresh()
    }

    fun setLabelType(type: Int) {
        labelType = type
        refresh()
    }

    /**
     * Shows only the wheels of the given types; an empty array keeps the wheels shown as they are.
     */
    fun setDisplayType(types: IntArray) {
        if (types.isEmpty()) return
        displayTypes = types
        refresh()
    }

    fun setMinMillisecond(millis: Long) {
        minMillis = millis
        refresh()
    }

    fun setMaxMillisecond(millis: Long) {
        maxMillis = millis
        refresh()
    }

    /** A time of 0 or less keeps the time shown (now, when nothing was set). */
    fun setDefaultMillisecond(millis: Long) {
        if (millis > 0) calendar.timeInMillis = millis
        refresh()
    }

    fun setWrapSelectorWheel(wrap: Boolean) {
        wrapSelectorWheel = wrap
        refresh()
    }

    fun setOnDateTimeChangedListener(listener: ((Long) -> Unit)?) {
        onDateTimeChanged = listener
    }

    /** The time the wheels show. */
    fun getMillisecond(): Long = calendar.timeInMillis

    private fun field(type: Int) = when (type) {
        YEAR -> Calendar.YEAR
        MONTH -> Calendar.MONTH
        DAY -> Calendar.DAY_OF_MONTH
        HOUR -> Calendar.HOUR_OF_DAY
        MIN -> Calendar.MINUTE
        else -> Calendar.SECOND
    }

    private fun onWheelChanged(type: Int, value: Int) {
        // Month wheels show 1 to 12 while Calendar.MONTH counts from 0, hence value - 1. The day
        // is moved to 1 first because a lenient Calendar would roll over: from 31 January 2023,
        // choosing 2 gives 28 February, not 3 March.
        if (type == MONTH) {
            // The day is kept where the new month has it, else it becomes the month's last day.
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.MONTH, value - 1)
            calendar.set(Calendar.DAY_OF_MONTH, minOf(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
        } else if (type == YEAR) {
            // The same guard covers leap years: 29 February 2024 moved to 2023 becomes 28
            // February.
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.YEAR, value)
            calendar.set(Calendar.DAY_OF_MONTH, minOf(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
        } else {
            // Day, hour, minute and second are set directly, because their wheels offer only
            // values valid for the current month and bounds.
            calendar.set(field(type), value)
        }
        // Refreshing first means the listener sees the time after it is clamped to the bounds.
        refresh()
        onDateTimeChanged?.invoke(calendar.timeInMillis)
    }

    /**
     * A positive millis is the bound itself. Otherwise the year picks the edge, 1 January 1900
     * 00:00:00 or 31 December 2100 23:59:59, and clear() zeroes the milliseconds.
     */
    private fun bound(millis: Long, year: Int): Calendar = Calendar.getInstance().apply {
        if (millis > 0) {
            timeInMillis = millis
        } else {
            clear()
            set(year, if (year == FIRST_YEAR) Calendar.JANUARY else Calendar.DECEMBER, if (year == FIRST_YEAR) 1 else 31,
                if (year == FIRST_YEAR) 0 else 23, if (year == FIRST_YEAR) 0 else 59, if (year == FIRST_YEAR) 0 else 59)
        }
    }

    /**
     * Brings the time into the bounds, then gives each wheel the range that the wheels before it
     * leave open, and its label.
     */
    private fun refresh() {
        if (wheels.isEmpty()) return
        val min = bound(minMillis, FIRST_YEAR)
        val max = bound(maxMillis, LAST_YEAR)
        // The wheels stop at seconds, so the time is cut to a whole second before it is compared
        // with the bounds.
        calendar.set(Calendar.MILLISECOND, 0)
        if (calendar.before(min)) calendar.timeInMillis = min.timeInMillis
        if (calendar.after(max)) calendar.timeInMillis = max.timeInMillis
        // atMin and atMax stay true only while every earlier wheel equals the bound's value. With
        // a minimum of 15 March 2024 and 20 March shown, year and month stay at the bound, the day
        // wheel starts at 15, and from the hour on the wheels span their full range.
        var atMin = true
        var atMax = true
        for (type in YEAR..SECOND) {
            val f = field(type)
            val offset = if (type == MONTH) 1 else 0
            // The actual limits follow the Calendar's current month, so the day wheel offers 1 to
            // 28 in February 2023. The year's actual limits are never used, because atMin and
            // atMax are both true at the first wheel.
            var low = calendar.getActualMinimum(f) + offset
            var high = calendar.getActualMaximum(f) + offset
            if (atMin) low = min.get(f) + offset
            if (atMax) high = max.get(f) + offset
            val value = calendar.get(f) + offset
            atMin = atMin && value == low
            atMax = atMax && value == high
            val wheel = wheels[type]
            // The old labels are dropped before the range moves, and a new array of exactly high -
            // low + 1 entries is set once the range is in place.
            wheel.displayedValues = null
            wheel.minValue = low
            wheel.maxValue = high
            val label = if (showsLabel(type)) labels[type] else ""
            wheel.displayedValues = Array(high - low + 1) {
                // Years are shown plainly and the others with two digits: under the default
                // labels, 2024 gives "2024年" and month 3 gives "03月".
                if (type == YEAR) "${low + it}$label" else String.format("%02d%s", low + it, label)
            }
            wheel.value = value
            wheel.wrapSelectorWheel = wrapSelectorWheel
            // Hidden wheels still get a range and a value, so every field of the time stays within
            // the bounds.
            wheel.visibility = if (type in displayTypes) View.VISIBLE else View.GONE
        }
    }

    private fun showsLabel(type: Int) = when (labelType) {
        LABEL_TYPE_DATE -> type <= DAY
        LABEL_TYPE_TIME -> type >= HOUR
        LABEL_TYPE_FULL -> true
        else -> false
    }
}
