/*
 * Shows a month calendar of the user's punch-in records and, below it, the punch details of one
 * chosen day, with views found fresh by id on every access. The presenter is created in
 * initPresenter and supplies per-day detail through getPunchDayDetail; it calls back into
 * updatePunchCalendar and updateSelectedPunchDetail. Two day fields are shared: `selectDay` is
 * fixed to the launch date and limits which days get status dots and which months load statistics,
 * while `today` follows the user's clicks and drives the highlighted cell and the detail panel.
 * Every onResume reloads the organization data and the visible month's statistics.
 */
package com.elsazo.omp.modules.checkin.fragment.statistics

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.elsazo.omp.R
import com.elsazo.omp.base.BaseFragment
import com.elsazo.omp.base.utils.DateUtils
import com.elsazo.omp.modules.calendar.CalendarUtils
import com.elsazo.omp.modules.calendar.CalendarView
import com.elsazo.omp.modules.calendar.model.CalendarDay
import com.elsazo.omp.modules.calendar.model.DayOwner
import com.elsazo.omp.modules.calendar.ui.DayBinder
import com.elsazo.omp.modules.calendar.ui.ViewContainer
import com.elsazo.omp.modules.checkin.contact.OnOrganizationChangeListener
import com.elsazo.omp.modules.checkin.fragment.statistics.contact.IPunchStatisticsPresenter
import com.elsazo.omp.modules.checkin.fragment.statistics.contact.IPunchStatisticsView
import com.elsazo.omp.modules.checkin.fragment.statistics.contact.PunchStatisticsPresenter
import com.elsazo.omp.modules.checkin.model.PunchDayDetailData
import com.elsazo.omp.modules.checkin.model.PunchOnceDetailData
import com.elsazo.omp.modules.checkin.model.PunchOrganizationData
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter

class PunchStatisticsFragment : BaseFragment(), IPunchStatisticsView, OnOrganizationChangeListener {
    /**
     * Each of these getters calls requireView().findViewById on every access, so none of them may
     * be read before the fragment's view exists or after it is destroyed.
     */
    private val calendarView: CalendarView get() = requireView().findViewById(R.id.calendarView)
    private val weekLayout: View get() = requireView().findViewById(R.id.weekLayout)
    private val currentDateView: TextView get() = requireView().findViewById(R.id.currentDateView)
    private val statisticsView: View get() = requireView().findViewById(R.id.statisticsView)
    private val punchInDetailsLayout: View get() = requireView().findViewById(R.id.punchInDetailsLayout)
    private val scheduleForTheDayView: TextView get() = requireView().findViewById(R.id.scheduleForTheDayView)
    private val workingHoursView: TextView get() = requireView().findViewById(R.id.workingHoursView)
    private val punchInShiftView: TextView get() = requireView().findViewById(R.id.punchInShiftView)
    private val lineDividerView: View get() = requireView().findViewById(R.id.lineDividerView)
    private val startPunchingLayout: View get() = requireView().findViewById(R.id.startPunchingLayout)
    private val startPunchingInTimeView: TextView get() = requireView().findViewById(R.id.startPunchingInTimeView)
    private val startPunchingNameView: TextView get() = requireView().findViewById(R.id.startPunchingNameView)
    private val startPunchingStatusView: TextView get() = requireView().findViewById(R.id.startPunchingStatusView)
    private val endPunchingLayout: View get() = requireView().findViewById(R.id.endPunchingLayout)
    private val endPunchingInTimeView: TextView get() = requireView().findViewById(R.id.endPunchingInTimeView)
    private val endPunchingNameView: TextView get() = requireView().findViewById(R.id.endPunchingNameView)
    private val endPunchingStatusView: TextView get() = requireView().findViewById(R.id.endPunchingStatusView)

    /**
     * Fixed when the fragment is created; it is the scroll target and the centre of the four-year
     * calendar range.
     */
    private val currentMonth = YearMonth.now()

    private var selectDay: CalendarDay? = null
    private var today: CalendarDay? = null
    private var selectPunchDayDetailData: PunchDayDetailData? = null
    private var punchOrganizationData: PunchOrganizationData? = null
    private var presenter: IPunchStatisticsPresenter? = null

    /**
     * Keyed by DayOfWeek.name so the header labels follow whatever order CalendarUtils.daysOfWeek
     * returns; a name missing from the map gives a null label.
     */
    private val weekMap = mapOf(
        "MONDAY" to "一",
        "TUESDAY" to "二",
        "WEDNESDAY" to "三",
        "THURSDAY" to "四",
        "FRIDAY" to "五",
        "SATURDAY" to "六",
        "SUNDAY" to "日"
    )

    /**
     * Requests statistics for the scrolled-to month, identified by the cell at row 1, column 1 of
     * its grid, and only when that month is not later than the month of `selectDay`. For example,
     * with `selectDay` in March, scrolling to April loads nothing while February loads. Nothing
     * loads before `selectDay` is set.
     */
    private fun getPunchMonthStatistics() {
        val visibleMonth = calendarView.visibleMonth
        if (visibleMonth != null) {
            val dayNum = visibleMonth.weekDays[1][1]
            if (selectDay != null) {
                // 当前展示日期 <= 当前选中月
                if (!YearMonth.from(dayNum.date).isAfter(YearMonth.from(selectDay!!.date))) {
                    presenter?.loadMonthStatistics(dayNum)
                }
            }
        }
    }

    private fun initCalendarView() {
        // The radius comes from the calendar width, so it is computed inside the posted block: for
        // a 1080 px width, integer division gives 1080/7 = 154 and 154/12 = 12 px. The drawable is
        // the single lazy instance, so every highlighted day shares this radius.
        post {
            val selectedDrawable = selectedBackground
            calendarView.let {
                val size = it.width / 7 / 12
                selectedDrawable.cornerRadius = size.toFloat()
            }
        }

        val weeks = CalendarUtils.daysOfWeek()
        // Index i is used both for the layout's children and for `weeks`, so weekLayout must hold
        // no more children than there are weekdays, and each child must be a TextView.
        for (i in 0 until (weekLayout as ViewGroup).childCount) {
            ((weekLayout as ViewGroup).getChildAt(i) as TextView).apply {
                text = weekMap[weeks[i].name]
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setTextColor(Color.parseColor("#7C8AA1"))
            }
        }
        // The range runs two years either side of `currentMonth`, and it is set before scrolling
        // to the current month.
        calendarView.setup(currentMonth.minusYears(2), currentMonth.plusYears(2), weeks.toList())
        calendarView.scrollToMonth(currentMonth)

        class DayViewContainer(view: View) : ViewContainer(view) {
            // Will be set when this container is bound. See the dayBinder.
            lateinit var day: CalendarDay

            init {
                view.setOnClickListener {
                    handleCalendarClick(day)
                }
            }
        }

        // bind runs again for each cell on refreshDay and refreshMonth, so all styling is
        // recomputed from `today`, `selectDay` and the presenter's data rather than accumulated.
        calendarView.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.day = day
                val dayBack = container.containerView.findViewById<View>(R.id.dayBackView)
                val dayView = container.containerView.findViewById<TextView>(R.id.dayContent)
                val dayDot = container.containerView.findViewById<View>(R.id.dayDot)
                // 重置背景
                dayBack.background = null
                dayDot.background = null
                dayView.text = "${day.date.dayOfMonth}"
                // 只显示当前月份的数据
                if (day.owner == DayOwner.THIS_MONTH) {
                    CalendarUtils.show(dayBack)
                    CalendarUtils.show(dayDot)
                    CalendarUtils.show(dayView)
                } else {
                    CalendarUtils.hide(dayBack)
                    CalendarUtils.hide(dayDot)
                    CalendarUtils.hide(dayView)
                }

                // 单个日期数据
                val punchDayDetail = presenter?.getPunchDayDetail(day)
                // 不晚于 selectDay 的日期: 状态为 1 显示灰点, 否则显示红点
                if (day.date.isBefore(selectDay?.date) || day.date.isEqual(selectDay?.date)) {
                    if (punchDayDetail?.status == "1") {
                        dayDot.setBackgroundResource(R.drawable.bg_circle_solid_b0b9cb_4)
                    } else {
                        dayDot.setBackgroundResource(R.drawable.bg_circle_solid_fc3f41)
                    }
                }
                // The clicked day replaces its grey or red dot with a white one and gets the
                // shared rounded background with white text; all other days get dark text.
                if (day == today) {
                    dayBack.background = selectedBackground
                    if (day.date.isBefore(selectDay?.date) || day.date.isEqual(selectDay?.date)) {
                        dayDot.setBackgroundResource(R.drawable.bg_circle_solid_ffffff_4)
                    }
                    CalendarUtils.setTextColorRes(dayView, R.color.white)
                } else {
                    CalendarUtils.setTextColorRes(dayView, R.color.black_161C27)
                }
            }
        }

        // On each scroll, month statistics are re-requested under the rule in
        // getPunchMonthStatistics, and the header shows the new year and month.
        calendarView.monthScrollListener = {
            getPunchMonthStatistics()
            currentDateView.text = "${it.year}年${it.month}月"
        }
    }

    /**
     * Does nothing until onOrganizationChange has stored data; the object is passed to the route
     * as a JSON string extra.
     */
    private fun navigateOrganizationalPunch() {
        punchOrganizationData?.let {
            ARouter.getInstance()
                .build("/punch/organization")
                .withString("punch_organization", JSON.toJSONString(it))
                .navigation(activity)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_punch_statistics
    }

    override fun getTrackSubPage(): String {
        return "PunchStatisticsPage"
    }

    override fun initView() {
    }

    /**
     * Called from onResume; the organization id is null until onOrganizationChange has run, and it
     * is passed on as is.
     */
    private fun refreshPageData() {
        presenter?.loadOrganizationPunch(punchOrganizationData?.organizationId)
        getPunchMonthStatistics()
    }

    override fun initPresenter() {
        super.initPresenter()
        presenter = PunchStatisticsPresenter()
        presenter?.attachView(this)
    }

    /**
     * The calendar is set up first; only afterwards are both `today` and `selectDay` set to the
     * current date. From then on, clicks move only `today`.
     */
    override fun initData() {
        initCalendarView()
        today = CalendarDay(LocalDate.now(), DayOwner.THIS_MONTH)
        selectDay = today
    }

    override fun releasePresenter() {
        super.releasePresenter()
        presenter?.release()
    }

    override fun onResume() {
        super.onResume()
        refreshPageData()
    }

    /**
     * Fills the detail panel from the presenter's data for `today`, the clicked day. When there is
     * no data, the schedule line and the details layout are made invisible and every other view
     * keeps its old content.
     */
    override fun updateSelectedPunchDetail() {
        today?.let { data ->
            selectPunchDayDetailData = presenter?.getPunchDayDetail(data)
            if (selectPunchDayDetailData == null) {
                scheduleForTheDayView.visibility = View.INVISIBLE
                punchInDetailsLayout.visibility = View.INVISIBLE
            } else {
                punchInDetailsLayout.visibility = View.VISIBLE
                scheduleForTheDayView.visibility = View.VISIBLE
                scheduleForTheDayView.text =
                    "当日排班：${selectPunchDayDetailData?.defaultPunchInDateConfig ?: ""}-${selectPunchDayDetailData?.defaultPunchOutDateConfig ?: ""}"
                // Status "1" gives dark text and any other value red, the same split as the grey
                // and red calendar dots.
                workingHoursView.setTextColor(
                    Color.parseColor(
                        if (selectPunchDayDetailData?.status == "1") "#161C27" else "#FC3F41"
                    )
                )
                // A missing value becomes -1, which shows a dash instead of a formatted duration.
                val manHour: Int = selectPunchDayDetailData?.manHour?.toInt() ?: -1
                if (manHour < 0) {
                    workingHoursView.text = "工时（-）"
                } else {
                    workingHoursView.text = "工时（${DateUtils.formatDuration(manHour)}）"
                }
                punchInShiftView.text =
                    "打卡班次：${selectPunchDayDetailData?.punchInDateConfig ?: ""}-${selectPunchDayDetailData?.punchOutDateConfig ?: ""}"
                startPunchingInTimeView.text =
                    if (!selectPunchDayDetailData?.punchInDate.isNullOrEmpty()) {
                        DateUtils.formatTime(selectPunchDayDetailData?.punchInDate!!)
                    } else {
                        ""
                    }

                // A late flag takes precedence: if beLate is "1" and firstCardVo is also null, the
                // status reads late and the time view keeps the actual punch time. Only with no
                // late flag and no card does the label change to not punched, with the configured
                // punch-in time shown instead.
                if (selectPunchDayDetailData?.beLate == "1" || selectPunchDayDetailData?.firstCardVo == null) {
                    startPunchingNameView.setTextColor(Color.parseColor("#FC3F41"))
                    startPunchingStatusView.setTextColor(Color.parseColor("#FC3F41"))

                    if (selectPunchDayDetailData?.beLate == "1") { // 迟到
                        startPunchingStatusView.text = "迟到"
                    } else { // 未打卡
                        startPunchingStatusView.text = "未打卡"
                        startPunchingInTimeView.text = selectPunchDayDetailData?.punchInDateConfig
                    }
                } else {
                    startPunchingNameView.setTextColor(Color.parseColor("#161C27"))
                    startPunchingStatusView.setTextColor(Color.parseColor("#7C8AA1"))
                    startPunchingStatusView.text = "正常打卡"
                }

                endPunchingInTimeView.text =
                    if (!selectPunchDayDetailData?.punchOutDate.isNullOrEmpty()) {
                        DateUtils.formatTime(selectPunchDayDetailData?.punchOutDate!!)
                    } else {
                        ""
                    }
                // The same rule as for punch-in, using leaveEarly, lastCardVo and the configured
                // punch-out time.
                if (selectPunchDayDetailData?.leaveEarly == "1" || selectPunchDayDetailData?.lastCardVo == null) {
                    endPunchingNameView.setTextColor(Color.parseColor("#FC3F41"))
                    endPunchingStatusView.setTextColor(Color.parseColor("#FC3F41"))

                    if (selectPunchDayDetailData?.leaveEarly == "1") { // 早退
                        endPunchingStatusView.text = "早退"
                    } else { // 未打卡
                        endPunchingStatusView.text = "未打卡"
                        endPunchingInTimeView.text = selectPunchDayDetailData?.punchOutDateConfig
                    }
                } else {
                    endPunchingNameView.setTextColor(Color.parseColor("#161C27"))
                    endPunchingStatusView.setTextColor(Color.parseColor("#7C8AA1"))
                    endPunchingStatusView.text = "正常打卡"
                }

                // All three views are made visible first, because an earlier call for the launch
                // date may have hidden them.
                lineDividerView.visibility = View.VISIBLE
                startPunchingLayout.visibility = View.VISIBLE
                endPunchingLayout.visibility = View.VISIBLE
                val currentPunchDate = selectPunchDayDetailData?.currentPunchDate
                // The date must be in yyyy.MM.dd form, or LocalDate.parse throws. Only when it
                // equals the launch date are layouts with no card hidden; on other days a missing
                // card is shown as not punched. The divider is hidden together with the punch-in
                // layout only.
                if (currentPunchDate != null && currentPunchDate.isNotEmpty()) {
                    val currentDate = LocalDate.parse(
                        currentPunchDate,
                        DateTimeFormatter.ofPattern("yyyy.MM.dd")
                    )
                    if (selectDay?.date == currentDate) {
                        if (null == selectPunchDayDetailData?.firstCardVo) {
                            startPunchingLayout.visibility = View.GONE
                            lineDividerView.visibility = View.GONE
                        }
                        if (null == selectPunchDayDetailData?.lastCardVo) {
                            endPunchingLayout.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        statisticsView.setOnClickListener {
            navigateOrganizationalPunch()
        }

        // Both click handlers read `selectPunchDayDetailData` when clicked, so they open the
        // currently shown day; a null card makes navigatePunchDetail do nothing.
        startPunchingLayout.setOnClickListener {
            navigatePunchDetail(selectPunchDayDetailData?.firstCardVo)
        }

        endPunchingLayout.setOnClickListener {
            navigatePunchDetail(selectPunchDayDetailData?.lastCardVo)
        }
    }

    /**
     * 选择日期逻辑
     *
     * @param day
     */
    private fun handleCalendarClick(day: CalendarDay) {
        // The previously clicked day is rebound before the new one so that the highlight moves
        // instead of being left on two cells.
        val oldDate = today
        today = day

        // 先刷新之前选中的日期
        if (oldDate != null) {
            calendarView.refreshDay(oldDate)
        }

        // 再刷新新选中的日期
        if (today != null) {
            calendarView.refreshDay(today!!)
        }

        // The detail panel is not filled here; that happens when the presenter calls
        // updateSelectedPunchDetail.
        presenter?.selectDay(day)
    }

    /**
     * 打卡日历
     *
     * @param day
     */
    override fun updatePunchCalendar(day: CalendarDay) {
        // 刷新整月
        calendarView.refreshMonth(day.positionYearMonth)
        // 该日期没有打卡班次配置时, 重新选中已选日期
        val selectedDay = today
        // The check reads the detail of the refreshed `day`, but the day passed to selectDay is
        // the clicked day held in `today`.
        if (selectedDay != null) {
            val punchDayDetail = presenter?.getPunchDayDetail(day)
            if (punchDayDetail?.punchInDateConfig.isNullOrEmpty()) {
                presenter?.selectDay(selectedDay)
            }
        }
    }

    /**
     * Only stores the data; the next refreshPageData and the statistics click use it, and no
     * reload is started here.
     */
    override fun onOrganizationChange(data: PunchOrganizationData) {
        punchOrganizationData = data
    }

    /**
     * The punch record goes to the detail route as a JSON string extra; null input opens nothing.
     */
    private fun navigatePunchDetail(data: PunchOnceDetailData?) {
        data?.let {
            ARouter.getInstance()
                .build("/punch/detail")
                .withString("punch_data", JSON.toJSONString(it))
                .navigation(activity)
        }
    }

    /**
     * Created once on first access, which must happen while a context exists, because a null
     * result cannot be cast to GradientDrawable. ContextCompat returns a new drawable on each
     * call, but lazy keeps this single instance, so the cornerRadius set in initCalendarView
     * applies wherever it is used.
     */
    private val selectedBackground by lazy {
        context?.let { ContextCompat.getDrawable(it, R.drawable.calendar_single_selected_bg) } as GradientDrawable
    }
}
