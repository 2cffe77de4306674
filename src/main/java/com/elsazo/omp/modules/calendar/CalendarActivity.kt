/*
 * A bottom-panel date-range picker that takes optional ISO start and end dates from the intent and
 * shows a scrollable calendar from 120 months back to the current month. The user taps days up to
 * today to pick a start and an end. Day cells are drawn from the startDate and endDate fields on
 * every bind, so each handler changes those fields and then calls notifyCalendarChanged to redraw.
 * The panel slides up once its layout is measured, and it slides down over a fading backdrop
 * before finish. Confirm passes both dates as strings to the static selectionCallback, which
 * onDestroy clears.
 */
package com.elsazo.omp.modules.calendar

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat.getDrawable
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.mxbase.utils.LogUtil
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.R
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.omp.base.utils.StatusBarUtils
import com.elsazo.omp.databinding.CalendarActivityBinding
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.calendar.model.CalendarDay
import com.elsazo.omp.modules.calendar.model.CalendarMonth
import com.elsazo.omp.modules.calendar.model.DayOwner
import com.elsazo.omp.modules.calendar.ui.CalendarViewContainer
import com.elsazo.omp.modules.calendar.ui.DayViewBinder
import com.elsazo.omp.modules.calendar.ui.MonthViewBinder
import com.elsazo.omp.modules.calendar.utils.toYearMonth
import com.elsazo.service.ServiceLocator
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

@Route(path = "/widget/calendar")
class CalendarActivity : AppCompatActivity() {

    companion object {
        /**
         * Static, so every instance of this activity shares it. Confirm invokes it and onDestroy
         * sets it to null, so a listener has to be set again before each launch.
         */
        var selectionCallback: CalendarService.DateSelectedListener? = null
    }

    private lateinit var binding: CalendarActivityBinding


    /**
     * Selection state, where null startDate means nothing is picked. Click handling keeps endDate
     * strictly after startDate, but values read from the intent are stored as given.
     */
    private var startDate: LocalDate? = null
    private var endDate: LocalDate? = null
    /**
     * Captured once at creation; both the grey-out check in bindDay and the click guard in
     * DayContainer compare against this value.
     */
    private val today = LocalDate.now()


    /**
     * Last month the calendar shows; there are no future months.
     */
    private val currentMonth: YearMonth = YearMonth.now()

    //週一~週日
    private val weekdayNames = mapOf(
        DayOfWeek.MONDAY.name to "一",
        DayOfWeek.TUESDAY.name to "二",
        DayOfWeek.WEDNESDAY.name to "三",
        DayOfWeek.THURSDAY.name to "四",
        DayOfWeek.FRIDAY.name to "五",
        DayOfWeek.SATURDAY.name to "六",
        DayOfWeek.SUNDAY.name to "日"
    )


    /**
     * The intent dates are parsed before initCalendar, so the first bind of day cells already sees
     * them. updateConfirmButton runs last so the button matches the parsed state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)

        binding = CalendarActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        binding.waterView.setWaterMarkText(ServiceLocator.getService(AccountService::class.java).getWaterMarker())

        intent?.let { intent ->
            val startDate: String? = intent.getStringExtra("startDate")
            val endDate: String? = intent.getStringExtra("endDate")

            // Both parses share one try block, so a bad end string leaves an already parsed start
            // in place. A bad start string skips the end as well.
            try {
                startDate?.takeIf { it.isNotEmpty() }?.let { start ->
                    val parseStart = LocalDate.parse(start)
                    this.startDate = parseStart
                    // Posted with a delay instead of run at once, so the scroll happens after
                    // initCalendar later in this onCreate has called setup.
                    binding.calendarView.postDelayed({
                        binding.calendarView.scrollToDate(parseStart, DayOwner.THIS_MONTH)
                    }, 30)
                }
                endDate?.takeIf { it.isNotEmpty() }?.let { end ->
                    this.endDate = LocalDate.parse(end)
                }
            } catch (e: Exception) {
                LogUtil.error(e.message)
            }
        }

        // Registered before the first layout pass; the listener then runs once and animates the
        // panel in.
        addLayoutListener()
        initCalendar()
        initListener()
        updateConfirmButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the static listener so it does not outlive this instance.
        selectionCallback = null
    }

    /**
     * Target y for the slide-up animation, computed in layoutListener as root height minus panel
     * height, which rests the panel on the bottom edge; it stays -1 until then.
     */
    private var bottomOffset = -1f

    private fun initCalendar() {
        // Posted so the calendar width is known. The corner radius is one twelfth of one column:
        // for example, width 1080 px gives 1080/7 = 154, then 154/12 = 12 px, using integer
        // division at each step.
        binding.calendarView.post {
            singleBackground.cornerRadius = (binding.calendarView.width / 7 / 12).toFloat()
            // The start drawable rounds only its left corners and the end drawable only its right
            // ones, so a range reads as one band with rounded ends.
            startBackground.setCornerRadii(
                topLeft = (binding.calendarView.width / 7 / 12).toFloat(),
                bottomLeft = (binding.calendarView.width / 7 / 12).toFloat()
            )
            endBackground.setCornerRadii(
                topRight = (binding.calendarView.width / 7 / 12).toFloat(),
                bottomRight = (binding.calendarView.width / 7 / 12).toFloat()
            )
            binding.calendarView.setDaySize(CalendarView.daySizeOf(ScreenUtils.dpToPxInt(70)))

        }
        val daysOfWeek = getDaysOfWeek()
        // Header labels are filled by position: the i-th child gets the Chinese name of the i-th
        // day from getDaysOfWeek, looked up through weekdayNames by the enum name.
        for (i in 0 until (binding.weekLayout.root as ViewGroup).childCount) {
            ((binding.weekLayout.root as ViewGroup).getChildAt(i) as TextView).apply {
                text = weekdayNames[daysOfWeek[i].name]
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setTextColor(Color.parseColor("#474747"))
            }
        }
        // Ten years back from the current month.
        val startMonth = currentMonth.minusMonths(120)
        val endMonth = currentMonth
        // 设置日历
        binding.calendarView.setup(startMonth, endMonth, daysOfWeek.first())

        // 渲染日期单元格
        binding.calendarView.setDayBinder(object : DayViewBinder<DayContainer> {
            override fun createViewHolder(view: View) = DayContainer(this@CalendarActivity, view)
            // Cells are recycled, so text and background are cleared first, before any branch sets
            // them again.
            override fun bindDay(container: DayContainer, day: CalendarDay) {
                container.day = day
                val dayContent = container.view.findViewById<TextView>(R.id.dayContent)
                val dayFlag = container.view.findViewById<TextView>(R.id.dayFlag)
                dayContent.apply {
                    text = null
                    background = null
                }
                // Copied into locals so the null checks below smart-cast; the fields are mutable
                // properties.
                val tempStartDate = startDate
                val tempEndDate = endDate
                when (day.owner) {
                    DayOwner.THIS_MONTH -> {
                        dayContent.text = day.day.toString()
                        dayFlag.visibility = View.GONE
                        // Future dates are tested first, so they are drawn grey even if a date
                        // from the intent falls on them.
                        if (day.date.isAfter(today)) {
                            dayContent.setTextColor(Color.parseColor("#BEBEBE"))
                        } else if (tempStartDate != null && tempStartDate == day.date && tempEndDate == null) {
                            dayContent.setTextColorRes(R.color.white)
                            dayContent.background = singleBackground
                        } else if (day.date == tempStartDate) {
                            dayContent.apply {
                                setTextColorRes(R.color.white)
                                background = startBackground
                            }
                            dayFlag.apply {
                                text = "开始"
                                visibility = View.VISIBLE
                            }
                        } else if (tempStartDate != null && tempEndDate != null && day.date > tempStartDate && day.date < tempEndDate) {
                            dayContent.setTextColor(Color.parseColor("#f1002e"))
                            dayContent.setBackgroundResource(R.drawable.calendar_selected_bg_middle)
                        } else if (day.date == tempEndDate) {
                            dayContent.apply {
                                setTextColorRes(R.color.white)
                                background = endBackground
                            }
                            dayFlag.apply {
                                text = "结束"
                                visibility = View.VISIBLE
                            }

                        } else if (day.date == today) {
                            dayContent.setTextColor(Color.parseColor("#474747"))
                        } else {
                            dayContent.setTextColor(Color.parseColor("#474747"))
                        }
                    }

                    // Filler cells from the previous month show no text, but they get the band
                    // when the range crosses into the displayed month, so the band reaches the row
                    // edge.
                    DayOwner.PREVIOUS_MONTH -> {
                        if (tempStartDate != null && tempEndDate != null && isInPreviousMonthRange(
                                day.date,
                                tempStartDate,
                                tempEndDate
                            )
                        ) {
                            dayContent.setBackgroundResource(R.drawable.calendar_selected_bg_middle)
                        }
                    }

                    DayOwner.NEXT_MONTH -> {
                        if (tempStartDate != null && tempEndDate != null && isInNextMonthRange(
                                day.date,
                                tempStartDate,
                                tempEndDate
                            )
                        ) {
                            dayContent.setBackgroundResource(R.drawable.calendar_selected_bg_middle)
                        }
                    }
                }
            }
        })

        binding.calendarView.setMonthHeaderBinder(MonthHeaderBinder())
        binding.calendarView.setMonthBackgroundBinder(MonthBackgroundBinder())
    }

    /**
     * Holds the activity so a click can update its selection and trigger a redraw.
     */
    class DayContainer(activity: CalendarActivity, view: View) : CalendarViewContainer(view) {

        lateinit var day: CalendarDay // Will be set when this container is bound.

        init {
            view.setOnClickListener {
                // Only days of the displayed month on or before today react to taps.
                if (day.owner == DayOwner.THIS_MONTH && (day.date == activity.today || day.date.isBefore(activity.today))) {
                    val selectedDay = day.date
                    val selectStartLocalDate = activity.startDate
                    if (selectStartLocalDate == null) {
                        activity.startDate = selectedDay
                    } else {
                        // A tap before the current start, or any tap once a range is complete,
                        // restarts the selection with this day as the new start.
                        if (selectedDay < selectStartLocalDate || activity.endDate != null) {
                            activity.startDate = selectedDay
                            activity.endDate = null
                        } else {
                            // Tapping the start again changes nothing but still redraws. For a
                            // later day, the offset must be under 30. For example, with the start
                            // on the 1st, the 30th (offset 29) is accepted, but the 31st (offset
                            // 30) shows the toast and returns without a redraw.
                            if (selectedDay != selectStartLocalDate) {
                                val offset =
                                    selectedDay.toEpochDay() - selectStartLocalDate.toEpochDay()
                                if (offset < 30) {
                                    activity.endDate = selectedDay
                                } else {
                                    ToastUtils.showToast("最多可选30天")
                                    return@setOnClickListener
                                }
                            }
                        }
                    }
                    activity.binding.calendarView.notifyCalendarChanged()
                    activity.updateConfirmButton()
                }

            }
        }

    }

    /**
     * 判断日期是否在两个日期之间
     */
    private fun isInPreviousMonthRange(
        date: LocalDate,
        startDate: LocalDate,
        endDate: LocalDate
    ): Boolean {
        // When start and end share a month, no leading filler cell is ever shaded.
        if (startDate.toYearMonth() == endDate.toYearMonth()) {
            return false
        }
        // Filler dates in the start's month are shaded, whatever their day.
        if (date.toYearMonth() == startDate.toYearMonth()) {
            return true
        }
        // date plus one month gives the displayed month, and its first day is checked. For
        // example, with a start on Feb 20 and an end on Apr 10, April's filler Mar 30 gives Apr 1,
        // which lies within the range and is not the start, so it is shaded.
        val endFirstDay = date.plusMonths(1).toYearMonth().atDay(1)
        return endFirstDay >= startDate && endFirstDay <= endDate && startDate != endFirstDay

    }

    /**
     * Mirror of isInPreviousMonthRange for trailing filler cells. Filler in the end's month is
     * shaded; otherwise the last day of the displayed month must lie in the range and differ from
     * the end. For example, with a start on Jan 25 and an end on Mar 5, January's filler Feb 3
     * gives Jan 31, so it is shaded.
     */
    private fun isInNextMonthRange(date: LocalDate, startDate: LocalDate, endDate: LocalDate): Boolean {
        if (startDate.toYearMonth() == endDate.toYearMonth()) {
            return false
        }
        if (date.toYearMonth() == endDate.toYearMonth()) {
            return true
        }
        val endFirstDay = date.minusMonths(1).toYearMonth().atEndOfMonth()
        return endFirstDay >= startDate && endFirstDay <= endDate && endDate != endFirstDay
    }

    class MonthHeaderContainer(view: View) : CalendarViewContainer(view) {

        val textView: TextView = view.findViewById(R.id.monthHeaderContent)
    }

    class MonthBackgroundContainer(view: View) : CalendarViewContainer(view) {
        val textView: TextView = view.findViewById(R.id.monthBackgroundContent)
    }

    class MonthHeaderBinder : MonthViewBinder<MonthHeaderContainer> {

        override fun createViewHolder(view: View) = MonthHeaderContainer(view)

        override fun bindMonth(container: MonthHeaderContainer, month: CalendarMonth) {
            // Month title in the form year年month月.
            container.textView.text = "${month.year}年${month.month}月"
        }
    }

    class MonthBackgroundBinder : MonthViewBinder<MonthBackgroundContainer> {

        override fun createViewHolder(view: View) = MonthBackgroundContainer(view)

        override fun bindMonth(container: MonthBackgroundContainer, month: CalendarMonth) {
            // Shows only the month number.
            container.textView.text = "${month.month}"
        }
    }


    /**
     * Each lazy drawable is cast to GradientDrawable so initCalendar can set its radii. It is
     * created on first access, which happens in the posted block in initCalendar. One instance is
     * shared by every cell that shows it.
     */
    private val startBackground by lazy {
        getDrawable(
            this,
            R.drawable.calendar_selected_bg_start
        ) as GradientDrawable
    }
    private val singleBackground by lazy {
        getDrawable(
            this,
            R.drawable.calendar_single_selected_bg
        ) as GradientDrawable
    }
    private val endBackground by lazy {
        getDrawable(
            this,
            R.drawable.calendar_selected_bg_end
        ) as GradientDrawable
    }

    /**
     * Removes itself first so it runs only on the first global layout. It then moves the panel
     * just below the root and animates y up to bottomOffset over 150 ms with deceleration. The
     * animation is posted so it starts after the off-screen y has been set.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        removeLayoutListener()
        val rootHeight = binding.rootLayout.height
        val calendarHeight = binding.calendarLayout.height
        bottomOffset = (rootHeight - calendarHeight).toFloat()
        binding.calendarLayout.y = binding.rootLayout.height.toFloat()
        binding.calendarLayout.post {
            val animator = ObjectAnimator.ofFloat(
                binding.calendarLayout,
                "y",
                binding.calendarLayout.y,
                bottomOffset
            )
            animator.apply {
                duration = 150
                setAutoCancel(true)
                interpolator = DecelerateInterpolator(2f)
            }
            animator.start()
        }
    }


    private fun removeLayoutListener() {
        binding.calendarLayout.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    private fun addLayoutListener() {
        binding.calendarLayout.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    private fun initListener() {
        binding.calendarView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Keeps the title text in step with the first month visible while scrolling.
                val month = binding.calendarView.findFirstVisibleMonth()
                if (month != null) {
                    binding.currentDate.text = "${month.year}年${month.month}月"
                }
            }
        })
        binding.resetBtn.setOnClickListener {
            // Reset makes today the start instead of clearing it, so confirm stays enabled. It
            // reads LocalDate.now() rather than the cached today.
            startDate = LocalDate.now()
            endDate = null
            binding.calendarView.scrollToDay(CalendarDay(LocalDate.now(), DayOwner.THIS_MONTH))
            binding.calendarView.notifyCalendarChanged()
            updateConfirmButton()
        }
        binding.confirmBtn.setOnClickListener {

            // Dates are sent as ISO strings, or null when unset; nothing is sent if no listener is
            // set.
            selectionCallback?.onDateSelected(startDate?.toString(), endDate?.toString())

            hideCalendar()
        }
        binding.closeIcon.setOnClickListener {
            hideCalendar()
        }
        binding.rootLayout.setOnTouchListener { _, touchEvent ->
            val calendarRect = Rect()
            binding.calendarLayout.getGlobalVisibleRect(calendarRect)
            // A touch outside the panel's on-screen rectangle closes the picker. Returning false
            // leaves the event unconsumed.
            if (!calendarRect.contains(touchEvent.rawX.toInt(), touchEvent.rawY.toInt())) {
                hideCalendar()
            }
            return@setOnTouchListener false
        }
    }


    /**
     * Slides the panel below the root while fading the root background from full to zero alpha.
     * Both animations run 150 ms.
     */
    private fun hideCalendar() {
        val animator = ObjectAnimator.ofFloat(
            binding.calendarLayout,
            "y",
            binding.calendarLayout.y,
            binding.rootLayout.height.toFloat()
        )
        animator.duration = 150
        animator.start()
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 150
            addUpdateListener {
                if (binding.rootLayout == null) return@addUpdateListener
                val alpha = it.animatedValue as Float
                binding.rootLayout.applyBackgroundAlpha(alpha)
                // At the final frame the root is hidden, so nothing shows before finish.
                if (alpha == 0f) {
                    binding.rootLayout.visibility = View.GONE
                }
            }
            start()
        }
        // Finish is timed to the animation length rather than tied to the animator ending.
        binding.rootLayout.postDelayed({
            finish()
        }, 150)
    }

    private fun updateConfirmButton() {
        // Confirm needs only a start; the end is optional.
        binding.confirmBtn.isEnabled = startDate != null
    }


    private fun View.applyBackgroundAlpha(alpha: Float) {
        // mutate() gives this view its own drawable state, so the alpha change does not reach
        // other users of the same resource. Alpha 0..1 maps to 0..255; for example, 0.5 gives 127.
        background?.let {
            it.mutate().setAlpha((alpha * 255).toInt())
        }
    }
}
