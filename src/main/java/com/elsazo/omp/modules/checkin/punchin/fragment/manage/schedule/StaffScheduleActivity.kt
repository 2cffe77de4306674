/*
 * Shows one organization's staff shifts for a month as a grid: names in a left column, one row of
 * day cells per staff member, and a day header that follows the grid's horizontal scroll. initData
 * reads the organization and an add flag from the intent. afterInit creates the presenter, and
 * each loadSchedule asks it for the selected month. showStaffSchedule rebuilds every view from the
 * list it receives and then scrolls to today's column. The month picker changes selectedDate and
 * reloads the grid. When adding is enabled, clicking a future cell routes to the schedule edit
 * page with that person and date.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.ThrottledClickListener
import com.elsazo.omp.base.adapter.ItemEventListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.utils.DateUtils
import com.elsazo.omp.base.widget.date.dialog.NormalDatePickerDialog
import com.elsazo.omp.databinding.StaffScheduleBinding
import com.elsazo.omp.modules.checkin.punchin.contact.PunchOrganizationContact
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.contact.SchedulePeriodView
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.contact.ScheduleStaffPresenter
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.contact.ScheduleStaffView
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.model.ScheduleStaffData
import com.elsazo.omp.modules.checkin.punchin.model.PunchOrganizationData
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.shop.model.ShopData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * ARouter opens this screen by this path.
 */
@Route(path = "/punch/staff/schedule")
class StaffScheduleActivity : TitleActivity(), ScheduleStaffView, ItemEventListener,
    PunchOrganizationContact {

    /**
     * Holds the dialog that is currently open so the confirm and cancel callbacks can dismiss it;
     * each call to showMonthYearPicker replaces it.
     */
    @JvmField
    var datePickerDialog: NormalDatePickerDialog? = null
    /**
     * Passed to the presenter's constructor; the activity itself never reads it.
     */
    @JvmField
    val items: MutableList<IItem> = mutableListOf()
    /**
     * Null until afterInit; loadSchedule and onBeforeDestroy use safe calls, so they do nothing
     * before then.
     */
    @JvmField
    var presenter: SchedulePeriodView? = null
    /**
     * Only initData assigns this, from organizationData. It is sent with every schedule request
     * and as "id" to the edit page.
     */
    @JvmField
    var organizationId: String? = null
    /**
     * True only when the "content" extra equals "1"; it shows the new-schedule button and lets
     * future cells open the editor.
     */
    var addEnabled: Boolean = false
    @JvmField
    var organizationData: PunchOrganizationData? = null

    private lateinit var binding: StaffScheduleBinding

    /**
     * The picker's lower bound is two years before now, and maxCalendar sets the upper bound two
     * years after.
     */
    private val minCalendar = Calendar.getInstance().apply { add(Calendar.YEAR, -2) }
    private val maxCalendar = Calendar.getInstance().apply { add(Calendar.YEAR, 2) }
    /**
     * Adding zero months leaves the current instant, so selectedDate and currentDate start out
     * equal.
     */
    private val defaultCalendar = Calendar.getInstance().apply { add(Calendar.MONTH, 0) }
    /**
     * The month shown in the grid and the label; only the picker's confirm callback changes it.
     */
    private var selectedDate: Date = defaultCalendar.time
    /**
     * Fixed "now", used to find today's column and to decide whether the shown month is the
     * current one.
     */
    private var currentDate: Date = defaultCalendar.time
    /**
     * One map per day of the selected month with keys "date", "week" and "day"; a day's list index
     * is its column index, which onCellClick relies on.
     */
    var monthDays = listOf<Map<String, String>>()
    val cellWidth = DisplayUtils.dpToPxInt(45)
    val cellHeight = DisplayUtils.dpToPxInt(50)
    /**
     * One LayoutParams instance shared by every header and body cell.
     */
    val cellParams = TableRow.LayoutParams(cellWidth, cellHeight)
    val monthFormat = SimpleDateFormat("yyyy年MM月", Locale.getDefault())

    /**
     * binding is lateinit, so every other method that touches binding needs this inflate to have
     * run first.
     */
    override fun createContentView(): View {
        binding = StaffScheduleBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String {
        return "SalaryManageActivity"
    }

    override fun showLoading(b: Boolean) {
        if (b) binding.loading.startLoading() else binding.loading.hide()
    }

    override fun initView() {
        super.initView()
        setTitle("人员排班", true, null, -1)
    }

    override fun initListener() {
        super.initListener()
        // refreshOrganizationView disables this layout, so after initData this listener gets no
        // clicks.
        binding.organizationLayout.setOnClickListener { this.openShopList() }
        binding.calendarLayout.setOnClickListener(object : ThrottledClickListener() {
            override fun onValidClick(view: View?) {
                showMonthYearPicker()
            }
        })
        // Null arguments make openScheduleEdit use the title "add" and send no employee or date.
        binding.newScheduleView.setOnClickListener { openScheduleEdit(null, null, null) }
    }

    override fun initData() {
        super.initData()
        // The "data" extra is JSON of PunchOrganizationData; if it is absent, organizationData
        // stays null and the organization label is empty.
        val dataJson = intent?.getStringExtra("data")
        if (dataJson != null) {
            JSON.parseObject(dataJson).toJavaObject(PunchOrganizationData::class.java)?.let {
                organizationData = it
            }
        }
        // If the "content" extra is absent, addEnabled keeps its default of false.
        val content = intent?.getStringExtra("content")
        if (content != null) {
            addEnabled = "1" == content
        }
        organizationId = organizationData?.organizationId
        binding.newScheduleView.visibility = if (addEnabled) View.VISIBLE else View.GONE
        refreshOrganizationView()
        loadInitialData()
    }

    fun loadInitialData() {
        afterDataLoad()
    }

    override fun afterInit() {
        super.afterInit()
        // Attaches the new presenter before updateDateText, whose loadSchedule needs a non-null
        // presenter to send the first request.
        presenter = ScheduleStaffPresenter(items).also { it.attachView(this) }
        updateDateText()
    }

    fun afterDataLoad() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Accepts only RESULT_OK for request 1003, the code used by openShopList.
        if (resultCode != Activity.RESULT_OK || requestCode != 1003 || data == null) return
        // A result without "shop_data" is ignored.
        val stringExtra = data.getStringExtra("shop_data") ?: return
        val shopData: ShopData = JSON.parseObject(
            stringExtra,
            ShopData::class.java
        )
        // Wraps the chosen shop as an organization, using shopCode as the display name and keeping
        // the current employee type and change flag; showOrganization skips it if the id matches.
        showOrganization(PunchOrganizationData().apply {
            organizationId = shopData.shopId
            organizationName = shopData.shopCode
            employeeType = organizationData?.employeeType
            canChangeOrg = organizationData?.canChangeOrg
        })
    }

    override fun onResume() {
        super.onResume()
        loadSchedule()
    }

    override fun onBeforeDestroy() {
        super.onBeforeDestroy()
        presenter?.let { it.initialize() }
    }

    override fun onItemEvent(eventType: Int, iItem: IItem?, index: Int, data: Map<String, Any>?) {
        // Only event type 6 is handled: it opens the period edit page with a fixed title.
        if (eventType == 6) {
            val postcard = ARouter.getInstance().build("/punch/period/edit")
            postcard.withString("title", "编辑周期").navigation(this)
        }
    }

    override fun showMessage(type: String) {
    }

    override fun showOrganization(data: PunchOrganizationData) {
        val currentOrganizationId = this.organizationData?.organizationId
        // The same organization is already shown
        if (!currentOrganizationId.isNullOrEmpty() && currentOrganizationId == data.organizationId) {
            return
        }
        this.organizationData = data
        refreshOrganizationView()
    }

    private fun openShopList() {
        val postcard = ARouter.getInstance().build("/shop/list")
        // Sends the current organization id under "shop_data" with request code 1003, which
        // onActivityResult checks.
        postcard.withString("shop_data", organizationData?.organizationId).navigation(this, 1003)
    }

    private fun refreshOrganizationView() {
        binding.organizationView.text = organizationData?.organizationName
        // The layout is disabled and its arrow hidden on every refresh, whatever the organization
        // data holds.
        binding.organizationLayout.isEnabled = false
        binding.organizationArrowView.visibility = View.INVISIBLE
    }

    fun updateDateText() {
        binding.calendarView.text = monthFormat.format(selectedDate)
        loadSchedule()
    }

    fun loadSchedule() {
        // The request uses organizationId and selectedDate; nothing happens while the presenter is
        // null.
        presenter?.onDateSelected(organizationId, selectedDate)
    }

    override fun showStaffSchedule(list: List<ScheduleStaffData>?) {
        // Clearing all three containers first keeps repeated calls from stacking old rows under
        // new ones.
        binding.llLeft.removeAllViews()
        binding.tableRight.removeAllViews()
        binding.tableHeader.removeAllViews()

        // Clears the calendar and then sets its time, so it holds exactly selectedDate's instant;
        // buildMonthDays works on a copy.
        val calendar = Calendar.getInstance().apply {
            clear()
            time = selectedDate
        }
        monthDays = buildMonthDays(calendar)

        // 顶部日期头
        val headerRow = TableRow(this)
        // One header cell per day of the month, showing the weekday label over the day number.
        for (day in monthDays) {
            val header = LayoutInflater.from(this)
                .inflate(R.layout.item_schedule_date_header, headerRow, false) as LinearLayout
            header.layoutParams = cellParams
            header.setBackgroundResource(R.color.white)
            val weekTv = header.findViewById<TextView>(R.id.weekTv)
            val dateTv = header.findViewById<TextView>(R.id.dateTv)
            weekTv.text = day["week"].toString()
            dateTv.text = day["day"].toString()
            headerRow.addView(header)
        }
        binding.tableHeader.addView(headerRow)

        // Column dates are matched to this string by equality and ordered against it with
        // compareTo; that order matches date order only if formatCompactDay gives fixed-width,
        // year-first text.
        val today = DateUtils.formatCompactDay(currentDate.time)
        val cornerRadius = ScreenUtils.dpToPxInt(4)
        val strokeWidth = ScreenUtils.dpToPx(0.3f)
        // A single rounded, stroked drawable instance is set as the background of every body cell.
        val itemBg = DrawableUtils.createRoundStrokeDrawable(cornerRadius, strokeWidth,
            Color.parseColor("#FFD7DCF5"),
            Color.parseColor("#FFF3F4FA"))
        val drawableAdd = ContextCompat.getDrawable(this, R.drawable.ic_schedule_add)
        val drawableAddUnable = ContextCompat.getDrawable(this, R.drawable.ic_schedule_add_unable)

        // Stays -1 when the list is empty or no column is today; scrollToDay then does not scroll
        // within the current month.
        var todayColumnIndex = -1
        var staffIndex = 0
        // A null list is treated as empty: the header is still built but no names or rows.
        for (staffData in list.orEmpty()) {
            val name = staffData.employeeName
            val nameView = LayoutInflater.from(this)
                .inflate(R.layout.item_schedule_staff, binding.llLeft, false) as TextView
            nameView.text = name
            binding.llLeft.addView(nameView)
            val row = TableRow(this)
            binding.tableRight.addView(row)
            val calendarList = staffData.calendarScheduleVoList
            for ((columnIndex, dayInfo) in monthDays.withIndex()) {
                val dateStr = dayInfo["date"]
                // Recomputed for each staff member, but it always finds the same column.
                if (dateStr == today) todayColumnIndex = columnIndex
                var shiftText = ""
                if (calendarList != null) {
                    // The loop does not stop at a match, so if several entries share this date the
                    // last one sets the text. Shift names are joined by newlines, so two shifts
                    // named A and B show as "A\nB".
                    for (schedule in calendarList) {
                        if (schedule.scheduleDate == dateStr) {
                            val vos = schedule.scheduleVoList
                            shiftText = vos?.joinToString("\n") { item ->
                                item.shiftName.nonEmptyOrDefault()
                            }.orEmpty()
                        }
                    }
                }
                val cellView = LayoutInflater.from(this)
                    .inflate(R.layout.item_schedule_cell, row, false) as LinearLayout
                // apply changes the shared cellParams object and returns it, so every cell uses
                // the same params with 1dp margins on each side.
                val params = cellParams.apply {
                    leftMargin = DisplayUtils.dpToPxInt(1)
                    rightMargin = DisplayUtils.dpToPxInt(1)
                    topMargin = DisplayUtils.dpToPxInt(1)
                    bottomMargin = DisplayUtils.dpToPxInt(1)
                }
                cellView.layoutParams = params
                cellView.gravity = Gravity.CENTER
                cellView.background = itemBg

                val tvContent = cellView.findViewById<TextView>(R.id.tvContent)
                tvContent.text = shiftText
                styleCell(tvContent, dateStr, today, shiftText, drawableAdd, drawableAddUnable)

                // Stores the staff and column indexes so the click handler can look up this cell's
                // person and date.
                cellView.tag = CellPosition(staffIndex, columnIndex)
                // The listener captures the full list, so a click indexes into the same data that
                // built the row.
                cellView.setOnClickListener { view ->
                    onCellClick(view, list.orEmpty(), today)
                }
                row.addView(cellView)
            }
            staffIndex++
        }

        bindScrollListeners()

        // Posting waits until layout has run, so the header cells have measured left positions
        // before scrollToDay reads them.
        binding.tableRight.post { scrollToDay(todayColumnIndex) }
    }

    fun styleCell(
        tvContent: TextView,
        dateStr: String?,
        today: String,
        shiftText: String,
        drawableAdd: Drawable?,
        drawableAddUnable: Drawable?,
    ) {
        // Only dates strictly after today are enabled and dark; today and earlier days are greyed.
        // Empty cells get the add icon in the matching state, and cells with shifts lose their
        // background.
        if (dateStr != null && dateStr.compareTo(today) > 0) {
            tvContent.isEnabled = true
            tvContent.setTextColor(Color.parseColor("#FF5A6073"))
            if (shiftText.isEmpty()) tvContent.background = drawableAdd else tvContent.setBackgroundResource(0)
        } else {
            tvContent.isEnabled = false
            tvContent.setTextColor(Color.parseColor("#FFBBC0CF"))
            if (shiftText.isEmpty()) tvContent.background = drawableAddUnable else tvContent.setBackgroundResource(0)
        }
    }

    fun bindScrollListeners() {
        // Consuming every touch stops manual scrolling of the header; it moves only through the
        // scroll-changed listener below, which copies the body's scrollX.
        binding.headerScrollView.setOnTouchListener { _, _ -> true }
        binding.horizontalScrollView.viewTreeObserver.addOnScrollChangedListener {
            binding.headerScrollView.scrollTo(binding.horizontalScrollView.scrollX, 0)
        }
    }

    fun onCellClick(view: View, list: List<ScheduleStaffData>, today: String) {
        // A view without a CellPosition tag is ignored.
        val position = (view.tag as? CellPosition) ?: return
        val staffData = list[position.staffIndex]
        val scheduleList = staffData.calendarScheduleVoList
        val dateStr = monthDays.getOrNull(position.columnIndex)?.get("date")
        // Opens the editor only for dates after today when adding is enabled. If today is the
        // 15th, the 16th's cell opens it and the 15th's does not.
        if (addEnabled && dateStr != null && dateStr.compareTo(today) > 0) {
            openScheduleEdit(staffData.employeeName, staffData.employeeId, dateStr)
        }
    }

    fun openScheduleEdit(employeeName: String?, employeeId: String?, scheduleDate: String?) {
        // A null or empty name, as from the new-schedule button, gives "add"; a named staff member
        // gives "update".
        val title = if (employeeName.isNullOrEmpty()) "add" else "update"
        ARouter.getInstance().build("/punch/schedule/edit")
            .withString("title", title)
            .withString("employeeName", employeeName)
            .withString("employeeId", employeeId)
            .withString("scheduleDate", scheduleDate)
            .withString("id", organizationId)
            .navigation(this)
    }

    @SuppressLint("DefaultLocale")
    fun buildMonthDays(calendar: Calendar): List<Map<String, String>> {
        val result = mutableListOf<Map<String, String>>()
        // Works on a clone so the caller's calendar is not moved.
        val cal = calendar.clone() as Calendar
        // Moving to day 1 before getActualMaximum gives the length of this month, such as 29 for
        // February in a leap year, which yields 29 maps.
        cal.set(Calendar.DATE, 1)
        val max = cal.getActualMaximum(Calendar.DATE)
        for (day in 1..max) {
            cal.set(Calendar.DATE, day)
            val date = DateUtils.formatCompactDay(cal.timeInMillis)
            val dayText = day.toString()
            // Maps the weekday to a single-character label; any other value gives an empty label.
            val week = when (cal.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> "日"
                Calendar.MONDAY -> "一"
                Calendar.TUESDAY -> "二"
                Calendar.WEDNESDAY -> "三"
                Calendar.THURSDAY -> "四"
                Calendar.FRIDAY -> "五"
                Calendar.SATURDAY -> "六"
                else -> ""
            }
            result.add(mapOf("date" to date, "week" to week, "day" to dayText))
        }
        return result
    }

    fun showMonthYearPicker() {
        // The picker is bounded by the two-year range and opens at selectedDate. Confirming sets
        // the new date, refreshes the label, reloads the grid and closes the dialog.
        datePickerDialog = createDatePickerDialog(
            minCalendar.timeInMillis, maxCalendar.timeInMillis, selectedDate.time
        ) { millis ->
            selectedDate = Date(millis)
            updateDateText()
            datePickerDialog?.dismiss()
        }
        datePickerDialog?.show(supportFragmentManager, "DatePickerDialog")
    }

    fun scrollToDay(index: Int) {
        // The grid counts as the current month only when both year and month of selectedDate match
        // currentDate; any other month scrolls back to the first column.
        val cal = Calendar.getInstance().apply { time = selectedDate }
        val currentCal = Calendar.getInstance().apply { time = currentDate }
        val isCurrentMonth = cal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR) &&
                cal.get(Calendar.MONTH) == currentCal.get(Calendar.MONTH)
        if (!isCurrentMonth) {
            binding.horizontalScrollView.smoothScrollTo(0, 0)
            return
        }
        // The header row is the table header's first child; an index outside its cells is ignored.
        val headerRow = binding.tableHeader.getChildAt(0) as? TableRow ?: return
        if (index < 0 || index >= headerRow.childCount) return
        val view = headerRow.getChildAt(index)
        val x = view.left
        // Scrolls the body and the header to the same x so the columns stay aligned.
        binding.horizontalScrollView.smoothScrollTo(x, 0)
        binding.headerScrollView.smoothScrollTo(x, 0)
    }

    fun createDatePickerDialog(
        min: Long, max: Long, current: Long, listener: (Long) -> Unit
    ): NormalDatePickerDialog {
        return NormalDatePickerDialog.Builder().apply {
            cancelText = "取消"
            chooseText = "确定"
            titleColor = Color.parseColor("#9C9EA1")
            chooseColor = Color.parseColor("#161C27")
            minTime = min
            maxTime = max
            defaultTime = current
            displayTypes = intArrayOf(0, 1)
            labelType = 1
            wrapSelectorWheel = false
            chooseListener = listener
            // Cancel closes the dialog through the field set by showMonthYearPicker.
            cancelListener = { datePickerDialog?.dismiss() }
        }.build()
    }

    /**
     * The row index into the staff list and the column index into monthDays, stored as a cell's
     * tag.
     */
    data class CellPosition(
        val staffIndex: Int,
        val columnIndex: Int,
    )
}
