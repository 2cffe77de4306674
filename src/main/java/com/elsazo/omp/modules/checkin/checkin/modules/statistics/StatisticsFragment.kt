/*
 * Shows a month calendar of check-in statistics for the user's organization. Each past day can
 * carry a dot whose drawable depends on its sign-in count, the selected day is highlighted, and a
 * detail panel lists that day's records. Data flows through the presenter: onResume and month
 * scrolls call requestMonthData, which asks it to load the visible month, and the
 * CheckInStatisticsCallback method refreshCalendar redraws the grid and fills the panel. A tap
 * goes from DayViewContainer to selectDay and then updateSelectedDay, which redraws the old and
 * new cells and informs the presenter.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.statistics

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.mxbase.utils.SpUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.EmptyViewFragment
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.kt.parseInt
import com.elsazo.omp.databinding.CheckInStatisticsBinding
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.calendar.getDaysOfWeek
import com.elsazo.omp.modules.calendar.invisible
import com.elsazo.omp.modules.calendar.model.CalendarDay
import com.elsazo.omp.modules.calendar.model.DayOwner
import com.elsazo.omp.modules.calendar.setTextColorRes
import com.elsazo.omp.modules.calendar.ui.DayViewBinder
import com.elsazo.omp.modules.calendar.visible
import com.elsazo.omp.modules.checkin.checkin.modules.statistics.contact.CheckInContactPresenter
import com.elsazo.omp.modules.checkin.checkin.modules.statistics.contact.CheckInStatisticsCallback
import com.elsazo.omp.modules.checkin.checkin.modules.statistics.contact.CheckInStatisticsView
import com.elsazo.omp.modules.checkin.checkin.modules.statistics.model.CheckInCalendarData
import com.elsazo.service.ServiceLocator
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

class StatisticsFragment : EmptyViewFragment(), CheckInStatisticsCallback {

    /**
     * Fixed when the fragment is created; it is the centre of the calendar's scroll range and the
     * month shown at start.
     */
    private val currentMonth = YearMonth.now()

    /**
     * Null until initData runs; requestMonthData returns without loading while it is null, and
     * bindDay compares against it to decide which days may get a dot.
     */
    private var today: CalendarDay? = null
    /**
     * Set to today in initData and compared by equality in bindDay to choose the highlighted cell.
     */
    private var selectedDay: CalendarDay? = null
    private var selectedData: CheckInCalendarData? = null

    private lateinit var binding: CheckInStatisticsBinding
    private lateinit var presenter: CheckInStatisticsView

    /**
     * Keyed by day-of-week enum names, so initCalendar can look up each header label from
     * getDaysOfWeek.
     */
    private val weekNameMap = mapOf(
        "MONDAY" to "一",
        "TUESDAY" to "二",
        "WEDNESDAY" to "三",
        "THURSDAY" to "四",
        "FRIDAY" to "五",
        "SATURDAY" to "六",
        "SUNDAY" to "日"
    )

    /**
     * Built once and reused as the background of whichever cell is currently selected.
     */
    private val selectedBackground = DrawableUtils.createRoundDrawable(dpToPxInt(4), Color.parseColor("#FC3F41"))
    val accountService = ServiceLocator.getService(AccountService::class.java)

     override fun getPageName(): String {
        return "CheckInStatisticsPage"
    }

    override fun createContentView(inflater: LayoutInflater?, container: ViewGroup?): View {
        binding = CheckInStatisticsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.background.setBackground(
            DrawableUtils.createRoundDrawable(
                dpToPxInt(2),
                Color.parseColor("#269ea5bb")
            )
        )
        initCalendar()
        initTipView()
    }

    /**
     * The presenter is created here and attached with this fragment as its view. Because it is
     * lateinit, the day binder, onResume and every other use must run after this point.
     */
    override fun afterViewsCreated() {
        super.afterViewsCreated()
        presenter = CheckInContactPresenter().also {
            it.attachView(this)
        }
    }

    override fun initData() {
        binding.organization.setText(accountService.getUserInfo().getOrganizationName())
        today = CalendarDay(LocalDate.now(), DayOwner.THIS_MONTH)
        // Today doubles as the initial selection, so the current day is highlighted until the user
        // picks another.
        selectedDay = today
    }

    override fun initListener() {
        super.initListener()
        binding.statistics.setOnClickListener(this::onOrganizationClick)
    }

    /**
     * Entry point used by DayViewContainer when a cell is tapped.
     */
    fun selectDay(day: CalendarDay) {
        updateSelectedDay(day)
    }

    /**
     * Scrolls to the clicked day's month. When that day has no records, the previously selected
     * day is passed back to the presenter, and the selectedDay field is not changed here.
     */
    override fun onDayClicked(day: CalendarDay) {
        // 切换视角
        binding.calendar.scrollToMonth(day.positionYearMonth)
        selectedDay?.let { currentSelectedDay ->
            val calendarData = presenter.getCalendarData(day)
            // 当天可见记录为0，重新选择当前有记录日期
            if (calendarData?.checkInRecordList.isNullOrEmpty()) {
                presenter.onDaySelected(currentSelectedDay)
            }
        }
    }

    /**
     * Redraws every cell, then rebuilds the detail panel for selectedDay; nothing after the first
     * line runs while selectedDay is null.
     */
    override fun refreshCalendar() {
        binding.calendar.notifyCalendarChanged()
        selectedDay?.let {
            selectedData = presenter.getCalendarData(it)
            // The panel, shift line and count appear only when the day has at least one record.
            // For example, three records show a count of 3, and none hides the panel.
            if (!selectedData?.checkInRecordList.isNullOrEmpty()) {
                binding.details.visibility = View.VISIBLE
                if (selectedData?.schedulingInfo.isNullOrBlank()) {
                    binding.shift.visibility = View.GONE
                } else {
                    binding.shift.visibility = View.VISIBLE
                    binding.shift.text = selectedData?.schedulingInfo.nonEmptyOrDefault()
                }
                binding.count.text = "签到记录（${selectedData?.checkInRecordList?.size ?: 0}）"
            } else {
                binding.details.visibility = View.GONE
            }
            // Called even when the day has no records, in which case a null or empty list is
            // passed. Tapping a record opens the sign-in detail route with that record's
            // travelSignInId.
            binding.recordLayout.bindRecords(
                records = selectedData?.checkInRecordList,
                index = dpToPxInt(12),
                showFirstLine = false
            ) { record ->
                ARouter.getInstance()
                    .build("/signIn/detail")
                    .withString("id", record.travelSignInId)
                    .navigation()
            }
        }
    }

    override fun onBeforeDestroy() {
        super.onBeforeDestroy()
        presenter.initialize()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from another page shows fresh data for the visible
        // month.
        refreshData()
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            binding.loading.startLoading()
        } else {
            binding.loading.stopLoading()
        }
    }

    private fun onTipCloseClick(view: View) {
        binding.tipLayout.visibility = View.GONE
        // Stores false under the key that initTipView reads with a default of true, so once closed
        // the legend stays hidden on later visits.
        SpUtils.getInstance().putBoolean("check_in_tip", false)
    }

    /**
     * 导航到组织页面
     */
    private fun navigateToOrganization() {
        ARouter.getInstance()
            .build("/signIn/organization")
            .navigation()

    }

    /**
     * 点击组织
     */
    private fun onOrganizationClick(view: View) {
        navigateToOrganization()
    }

    private fun initTipView() {
        val isShowTip = SpUtils.getInstance().getBoolean("check_in_tip", true)
        if (isShowTip) {
            binding.tipLayout.visibility = View.VISIBLE
            // The legend describes the two dot drawables that bindDay picks with the same
            // threshold of 2 sign-ins.
            binding.blueContent.text = "当日签到记录次数≥2"
            binding.redContent.text = "当日签到记录次数<2"
            binding.tipLayout.background = DrawableUtils.createRoundDrawable(
                dpToPxInt(2),
                Color.WHITE
            )
            binding.blue.background = DrawableUtils.createRoundDrawable(
                dpToPxInt(3),
                Color.parseColor("#3a54ff")
            )
            binding.red.background = DrawableUtils.createRoundDrawable(
                dpToPxInt(3),
                Color.parseColor("#FC3F41")
            )
            binding.closeTip.setOnClickListener(this::onTipCloseClick)
        } else {
            binding.tipLayout.visibility = View.GONE
        }
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        // The organization id is set before the month request, so the load uses the current user's
        // organization.
        presenter.setOrganizationId(accountService.getUserInfo().getOrganizationId())
        requestMonthData()
    }

    /**
     * 初始化日历
     */
    private fun initCalendar() {
        val daysOfWeek = getDaysOfWeek()
        // Fills each header TextView by position from getDaysOfWeek, so the header order matches
        // the first day of week passed to setup below. The header must not have more children than
        // that list has entries.
        for (index in 0 until (binding.week.root as ViewGroup).childCount) {
            val textView = (binding.week.root as ViewGroup).getChildAt(index) as TextView
            textView.text = weekNameMap[daysOfWeek[index].name]
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            textView.setTextColor(Color.parseColor("#7C8AA1"))
        }
        // The scroll range spans two years before and two years after currentMonth.
        binding.calendar.setup(
            currentMonth.minusYears(2L),
            currentMonth.plusYears(2L),
            daysOfWeek.first()
        )
        binding.calendar.scrollToMonth(currentMonth)
        binding.calendar.setDayBinder(object : DayViewBinder<DayViewContainer> {
            override fun createViewHolder(view: View): DayViewContainer {
                return DayViewContainer(this@StatisticsFragment, view)
            }

            override fun bindDay(container: DayViewContainer, day: CalendarDay) {
                container.day = day
                val dayBackView = container.view.findViewById<View>(R.id.dayBackView)
                val dayView = container.view.findViewById<TextView>(R.id.dayContent)
                val dotView = container.view.findViewById<View>(R.id.dayDot)
                // Containers are rebound for different days, so the background and dot are cleared
                // first to drop styling left over from an earlier day.
                dayBackView.background = null
                dotView.background = null
                dayView.text = day.date.dayOfMonth.toString()
                // Cells that pad the grid with days of other months stay in the layout but are
                // hidden, which keeps the grid aligned.
                if (day.owner == DayOwner.THIS_MONTH) {
                    dayBackView.visible()
                    dotView.visible()
                    dayView.visible()
                } else {
                    dayBackView.invisible()
                    dotView.invisible()
                    dayView.invisible()
                }
                // 设置日期下的点
                val calendarData = presenter.getCalendarData(day)
                val dayDate = day.date
                // True for today and earlier days; a later day gets no count dot even if its data
                // has sign "1".
                val isGiveUp = dayDate.isBefore(today?.date) || dayDate.isEqual(today?.date)
                if (isGiveUp && calendarData?.sign == "1") {
                    // signInCount is parsed with 0 as the fallback. A value of "2" or more picks
                    // one drawable, while "1" or an unparsable value picks the other.
                    if (calendarData.signInCount.parseInt(0) >= 2) {
                        dotView.setBackgroundResource(R.drawable.bg_circle_solid_3a53ff)
                    } else {
                        dotView.setBackgroundResource(R.drawable.bg_circle_solid_fc3f41)
                    }
                }
                // Selection styling runs after the dot step. When sign is "1" it replaces the dot
                // drawable, so a selected day shows the highlight variant instead of its count
                // colour.
                if (day == selectedDay) {
                    // 选中日期，设置状态
                    dayBackView.background = selectedBackground
                    if (calendarData?.sign == "1") {
                        dotView.setBackgroundResource(R.drawable.bg_circle_solid_ffffff_4)
                    }
                    dayView.setTextColorRes(R.color.white)
                } else {
                    dayView.setTextColorRes(R.color.black_161C27)
                }
            }
        })
        // Each scroll to a month triggers a load and updates the header label with that month's
        // year and month.
        binding.calendar.setMonthScrollListener {
            requestMonthData()
            binding.currentDate.text = "${it.year}年${it.month}月"
        }
    }

    /**
     * 补充月份签到数据
     */
    private fun requestMonthData() {
        val visibleMonth = binding.calendar.findFirstVisibleMonth()
        if (visibleMonth != null) {
            // A day from the second week row is used, because the first row can begin with days of
            // the previous month.
            val date = visibleMonth.weekDays[1][1]
            val todayDate = today?.date ?: return
            // Only the current month and earlier ones are requested. For example, if today is in
            // month 5, scrolling to month 6 of the same year sends no load.
            if (date.date.year < todayDate.year ||
                (date.date.year == todayDate.year && date.date.monthValue <= todayDate.monthValue)
            ) {
                presenter.loadMonth(date)
            }
        }
    }

    private fun updateSelectedDay(day: CalendarDay) {
        val oldDate = selectedDay
        selectedDay = day
        // Both the old and new cells are notified, so the old one loses its highlight and the new
        // one gains it before the presenter hears of the new selection.
        oldDate?.let { binding.calendar.notifyDayChanged(it) }
        selectedDay?.let { binding.calendar.notifyDayChanged(it) }
        presenter.onDaySelected(day)
    }

}
