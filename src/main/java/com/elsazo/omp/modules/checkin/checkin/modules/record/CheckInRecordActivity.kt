/*
 * Shows a check-in history for the signed-in user's organization as a month calendar, with a red
 * dot on signed days and a list of the records for the selected day. The activity is the view side
 * of a presenter. It asks the presenter to load records on resume and to load or select days.
 * While binding cells it reads per-day data back through getCheckInData, and it redraws the record
 * list in updateSelectedDaliyDetail. Taps on day cells go through the view holder into
 * setSelectedDay, which rebinds the old and new cells and forwards the day to the presenter. The
 * today and selectedDay fields are shared state that the cell binder reads on every bind.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.record

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.calendar.model.CalendarDay
import com.elsazo.omp.modules.calendar.model.DayOwner
import com.elsazo.omp.modules.checkin.checkin.modules.record.model.CheckInCalendarData
import com.elsazo.omp.modules.checkin.punchin.model.PunchOnceDetailData
import com.elsazo.omp.modules.common.TitleActivity
import checkinrecord.BasePresenter
import checkinrecord.CheckInRecordPresenter
import checkinrecord.CheckInRecordView
import graphics.DrawableUtils
import navigation.Navigator
import calendarbinder.DayBinder
import calendarbinder.DayViewHolder
import databinding.CheckInRecordBinding
import adapter.AdapterCallback
import services.ServiceManager
import calendarext.daysOfWeek
import calendarext.hide
import calendarext.setTextColorRes
import calendarext.show
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/**
 * Registered with ARouter at this path; openOrganizationPage navigates the same way to the
 * organization page.
 */
@Route(path = "/signIn/record")
class CheckInRecordActivity : TitleActivity(), CheckInRecordView, AdapterCallback {
    /**
     * Created and attached in initPresenter; every load, selection and per-day lookup goes through
     * it, so it has to exist before the calendar binds or a day is tapped.
     */
    private lateinit var presenter: BasePresenter
    private lateinit var binding: CheckInRecordBinding
    /**
     * Fixed when the activity is constructed; the calendar spans two years either side of it and
     * starts scrolled to it.
     */
    private val currentMonth = YearMonth.now()

    /**
     * Keyed by DayOfWeek.name so setupCalendar can label header cells in whatever order
     * daysOfWeek() returns.
     */
    private val weekDayNames = mapOf(
        DayOfWeek.MONDAY.name to "一",
        DayOfWeek.TUESDAY.name to "二",
        DayOfWeek.WEDNESDAY.name to "三",
        DayOfWeek.THURSDAY.name to "四",
        DayOfWeek.FRIDAY.name to "五",
        DayOfWeek.SATURDAY.name to "六",
        DayOfWeek.SUNDAY.name to "日"
    )

    /**
     * Built once and reused for whichever cell is selected: a rounded fill with a 4dp radius.
     */
    private val selectedBackground =
        DrawableUtils.createRoundedDrawable(ScreenUtils.dpToPxInt(4), Color.parseColor("#FC3F41"))
    val accountService: AccountService = ServiceManager.getService(AccountService::class.java) as AccountService

    private class CalendarDayViewHolder(
        private val activity: CheckInRecordActivity,
        view: View
    ) : DayViewHolder(view) {
        /**
         * Assigned on every bind, so a click reports the day the recycled view currently shows
         * rather than the one it was created for.
         */
        lateinit var day: CalendarDay

        init {
            view.setOnClickListener {
                activity.setSelectedDay(day)
            }
        }
    }

    private var selectedDay: CalendarDay? = null

    private var today: CalendarDay? = null

    private var checkInCalendarData: CheckInCalendarData? = null

    private fun syncFirstDayOfMonth() {
        val month = binding.calendar.visibleMonth ?: return
        // Takes the cell at row 1, column 1 of the visible month's grid as the day to select.
        val firstDayOfMouth = month.weekDays[1][1]
        // Selects it only when its month is not after today's month. For example, with today in
        // May 2024, a cell in June 2024 is skipped, while April 2024 or any 2023 date passes. A
        // null today makes the check false.
        if (today?.date?.let { firstDayOfMouth.date.year < it.year || (firstDayOfMouth.date.year == it.year && firstDayOfMouth.date.monthValue <= it.monthValue) } == true) {
            presenter.selectDay(firstDayOfMouth)
        }
    }

    private fun setSelectedDay(day: CalendarDay?) {
        val oldDay = selectedDay
        selectedDay = day
        // Both the old and the new cell are rebound so the highlight moves; notifying only the new
        // one would leave the old cell drawn as selected.
        oldDay?.let { binding.calendar.notifyDayChanged(it) }
        selectedDay?.let { binding.calendar.notifyDayChanged(it) }

        // Forwards the new day to the presenter even when it is null.
        presenter.loadDay(day)
    }

    private fun setupCalendar() {
        val daysOfWeek = daysOfWeek()
        // Child i of the header row is labelled with daysOfWeek[i], so the row must not have more
        // children than daysOfWeek returns.
        for (i in 0..<binding.weekRow.root.childCount) {
            val tv = binding.weekRow.root.getChildAt(i) as TextView
            tv.text = weekDayNames[daysOfWeek[i].name]
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            tv.setTextColor(Color.parseColor("#7C8AA1"))
        }

        binding.calendar.setup(
            currentMonth.minusYears(2),
            currentMonth.plusYears(2),
            daysOfWeek.toList()
        )
        binding.calendar.scrollToMonth(currentMonth)
        binding.calendar.dayBinder = object : DayBinder<CalendarDayViewHolder> {
            override fun create(view: View): CalendarDayViewHolder = CalendarDayViewHolder(
                this@CheckInRecordActivity, view
            )

            override fun bind(container: CalendarDayViewHolder, day: CalendarDay) {
                container.day = day
                val backView = container.view.findViewById<View>(R.id.dayBackView)
                val textView = container.view.findViewById<TextView>(R.id.dayContent)
                val pointView = container.view.findViewById<View>(R.id.dayDot)

                // Views are recycled, so backgrounds from an earlier day are cleared before
                // anything is drawn.
                backView.background = null
                pointView.background = null

                textView.text = day.date.dayOfMonth.toString()

                // Days from neighbouring months stay in the grid but are hidden.
                if (day.owner == DayOwner.THIS_MONTH) {
                    backView.show()
                    pointView.show()
                    textView.show()
                } else {
                    backView.hide()
                    pointView.hide()
                    textView.hide()
                }

                val checkInData = presenter.getCheckInData(day)

                val date = day.date
                val todayDay = today?.date
                // Signed days after today get no red dot; for example, with today the 10th, a
                // signed 12th shows nothing unless it is selected.
                val isBeforeOrEqual = date.isBefore(todayDay) || date.isEqual(todayDay)

                if (isBeforeOrEqual && checkInData?.sign == "1") {
                    pointView.setBackgroundResource(R.drawable.bg_circle_solid_fc3f41)
                }

                // The selected day replaces the red dot with a white one so it stays visible on
                // the red background, and its text turns white.
                if (day == selectedDay) {
                    // 被选中
                    backView.background = selectedBackground
                    if (checkInData?.sign == "1") {
                        pointView.setBackgroundResource(R.drawable.bg_circle_solid_ffffff_4)
                    }
                    textView.setTextColorRes(R.color.white)
                } else {
                    textView.setTextColorRes(R.color.black_161C27)
                }
            }

        }

        // Each month change re-runs the first-day selection and rewrites the header, for example
        // 2024年5月.
        binding.calendar.monthScrollListener = { month ->
            syncFirstDayOfMonth()
            binding.monthText.text = "${month.year}年${month.month}月"
        }
    }

    override fun getPageName(): String {
        return "CheckInRecordPage"
    }

    override fun createContentView(): View {
        binding = CheckInRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initPresenter() {
        super.initPresenter()
        presenter = CheckInRecordPresenter().apply {
            attachView(this@CheckInRecordActivity)
        }
    }

    override fun initListener() {
        super.initListener()
        binding.punchButton.setOnClickListener {
            openOrganizationPage()
        }
    }

    override fun initView() {
        super.initView()
        initTitle("签到记录", true)
        setLightStatusBar(true)
        binding.tagBackground.background = DrawableUtils.createRoundedDrawable(ScreenUtils.dpToPxInt(2), Color.parseColor("#269ea5bb"))
        binding.orgNameText.text = accountService.userInfo.organizationName
        setupCalendar()

        // today and selectedDay are set only after setupCalendar and are assigned directly, so no
        // loadDay is issued here for today.
        today = CalendarDay(LocalDate.now(), DayOwner.THIS_MONTH)
        selectedDay = today
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // Records are reloaded on every resume, so the data refreshes each time the page returns
        // to the foreground.
        loadData()
    }

    override fun onRelease() {
        super.onRelease()
        // Lets the presenter clean up when the page is released.
        presenter.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    override fun updateSelectedDaliyDetail() {
        val day = selectedDay ?: return
        checkInCalendarData = presenter.getCheckInData(day)
        // When the selected day has no records, the whole record section is hidden. Otherwise the
        // header shows the count, for example 签到记录（3）.
        if (checkInCalendarData?.data.isNullOrEmpty()) {
            binding.recordLayout.visibility = View.GONE
        } else {
            binding.recordLayout.visibility = View.VISIBLE
            binding.countText.text = "签到记录（${checkInCalendarData?.data?.size ?: 0}）"
        }

        // The list is updated in both branches. Tapping an item opens its jumpUrl through
        // Navigator only when the URL is non-null.
        binding.recordList.setData(
            R.layout.item_check_in_record,
            checkInCalendarData?.data,
            ScreenUtils.dpToPxInt(12),
            false
        ) {
            it.jumpUrl?.run { Navigator.open(this) }
        }
    }

    override fun onDaySelected(day: CalendarDay) {
        // Scrolls the calendar to the day's positionYearMonth before any reload is considered.
        binding.calendar.smoothScrollToMonth(day.positionYearMonth)
        selectedDay?.let { oldDay ->
            val oldCheckInCalendarData = presenter.getCheckInData(day)
            if (oldCheckInCalendarData?.data.isNullOrEmpty()) {
                presenter.loadDay(oldDay)
            }
        }
    }

    override fun onItemEvent(code: Int, item: IItem?, position: Int, extras: Map<String, Any>?) {

    }

    private fun openOrganizationPage() {
        ARouter.getInstance().build("/signIn/organization").navigation()
    }

    private fun handlePunchDetail(data: PunchOnceDetailData) {

    }

    private fun loadData() {
        // Loads records for the signed-in user's organization, then re-runs the first-day check
        // against the month currently visible.
        presenter.loadRecords(accountService.userInfo.organizationId)
        syncFirstDayOfMonth()
    }
}
