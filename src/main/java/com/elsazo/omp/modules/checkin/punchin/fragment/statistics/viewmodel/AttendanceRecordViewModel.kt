/*
 * Drives a shop attendance-record screen. initialize checks the shop and staff ids, loads the
 * shop's employee briefs and picks the logged-in staff member. It then loads that employee's month
 * statistic and turns its shift list into day groups, each shift with a start and end punch row.
 * Every result lands in one immutable UI state held in a MutableStateFlow and replaced through
 * copy; the screen only reads it. selectEmployee and selectMonth change the selection and reload
 * the month, and requestSeq makes only the newest month request touch the state.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.viewmodel

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.compose.activity.BaseViewModel
import com.elsazo.omp.base.compose.components.title.TitleViewState
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendanceDayUiModel
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendanceEmployeeBrief
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendanceEmployeeMonthStat
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendanceEmployeeUiModel
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendanceMonthStatisticRequest
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendancePunchDetail
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendancePunchStatus
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendancePunchUiModel
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendanceRecordUiState
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendanceShiftDetail
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendanceShiftUiModel
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * AttendanceRecord 打卡记录 ViewModel。
 */
class AttendanceRecordViewModel : BaseViewModel() {
    /**
     * Each change goes through update with copy, so collectors always receive a whole new snapshot
     * rather than a mutated one.
     */
    private val mutableState = MutableStateFlow(AttendanceRecordUiState())

    /**
     * Read-only view of the same flow; only this class can change the state.
     */
    val state: StateFlow<AttendanceRecordUiState> = mutableState

    /** 当前门店 ID。 */
    private var shopId: String = ""

    /** 当前登录员工 ID。 */
    private var currentStaffId: String = ""

    /** 当前查看的员工 ID。 */
    private var selectedStaffId: String = ""

    /** 当前请求序列号，用于避免旧异步结果覆盖新状态。 */
    private var requestSeq = 0

    /**
     * 初始化页面标题、门店信息和当前员工列表。
     */
    fun initialize(shopId: String?, shopCode: String?, staffId: String?) {
        // Null becomes "", so the isBlank guards below cover both missing and blank ids.
        this.shopId = shopId.orEmpty()
        this.currentStaffId = staffId.orEmpty()
        // The raw current instant is stored; truncating it to the month's start happens later, in
        // getMonthRange.
        val currentMonthMillis = Calendar.getInstance().timeInMillis
        // Title, month and loading flags are reset before the guards, so a failed initialize still
        // shows the title and the month label.
        mutableState.update {
            it.copy(
                titleState = TitleViewState(title = "打卡记录", showLine = false),
                shopCode = shopCode.orEmpty(),
                yearMonthText = formatMonth(currentMonthMillis),
                yearMonthMillis = currentMonthMillis,
                isInitialLoading = true,
                isRecordLoading = false,
                errorMessage = null
            )
        }
        // Each guard clears isInitialLoading, sets errorMessage and returns before any request;
        // the shop is checked first, so when both ids are missing only the shop error is shown.
        if (this.shopId.isBlank()) {
            LogFacade.warn(TAG, "initialize: shopId is blank")
            ToastUtils.showToast("门店信息缺失")
            mutableState.update { it.copy(isInitialLoading = false, errorMessage = "门店信息缺失") }
            return
        }
        if (currentStaffId.isBlank()) {
            LogFacade.warn(TAG, "initialize: employeeId is blank")
            ToastUtils.showToast("员工信息缺失")
            mutableState.update { it.copy(isInitialLoading = false, errorMessage = "员工信息缺失") }
            return
        }
        fetchEmployeeList()
    }

    /**
     * 选择员工后重新拉取该员工的打卡汇总。
     */
    fun selectEmployee(staffId: String) {
        // Selecting the employee already shown does nothing, which avoids a duplicate month
        // request.
        if (staffId.isBlank() || staffId == selectedStaffId) {
            return
        }
        // Only ids from the loaded list are accepted; before fetchEmployeeList succeeds the list
        // is empty, so every call returns here without changes.
        val selectedEmployee = mutableState.value.employeeList
            .firstOrNull { it.employeeId == staffId }
            ?: return
        selectedStaffId = selectedEmployee.employeeId
        // The old employee's count and days are cleared before the request, so they are never
        // shown under the new employee.
        mutableState.update {
            it.copy(
                employee = selectedEmployee,
                recordCount = 0,
                days = emptyList(),
                errorMessage = null
            )
        }
        // This bumps requestSeq, so a late response for the previous employee is dropped.
        fetchAttendanceRecord()
    }

    /**
     * 选择月份后重新拉取打卡汇总。
     */
    fun selectMonth(monthMillis: Long) {
        // There is no equality check, so picking the same month refetches; old days stay visible
        // until the new response arrives.
        mutableState.update {
            it.copy(
                yearMonthText = formatMonth(monthMillis),
                yearMonthMillis = monthMillis
            )
        }
        // If selectedStaffId is still blank, this returns early and only the month label changes.
        fetchAttendanceRecord()
    }


    /**
     * 获取指定月份的起止时间。
     */
    private fun getMonthRange(monthMillis: Long): Pair<String, String> {
        // Truncates any instant to the first day of its month at 00:00:00.000 in the device's
        // default time zone.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = monthMillis
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val startTime = calendar.timeInMillis
        // Adding one month and then subtracting one second lands on the month's last second,
        // whatever its length; for a 30-day month the range runs from day 01 00:00:00 to day 30
        // 23:59:59.
        calendar.add(Calendar.MONTH, 1)
        calendar.add(Calendar.SECOND, -1)
        val endTime = calendar.timeInMillis
        // Both bounds are formatted with DATE_TIME_FORMAT, so the request receives "yyyy-MM-dd
        // HH:mm:ss" strings.
        val format = SimpleDateFormat(DATE_TIME_FORMAT, Locale.CHINA)
        return format.format(startTime) to format.format(endTime)
    }

    /**
     * 将排班日期转成 UI 日期文案。
     */
    private fun formatShiftDate(date: String?): String {
        val rawDate = date.orEmpty()
        if (rawDate.isBlank()) {
            return rawDate
        }
        // Input shaped like "yyyy-MM-dd HH:mm:ss" becomes "yyyy.MM.dd" (the first ten characters
        // after replacing hyphens), which serves as the grouping key and the displayed day.
        return rawDate.replace('-', '.').take(10)
    }

    /**
     * 将排班列表按日期分组并倒序排序。
     */
    private fun groupShiftsByDate(shiftDetailList: List<AttendanceShiftDetail>?): List<AttendanceDayUiModel> {
        val details = shiftDetailList.orEmpty()
        if (details.isEmpty()) {
            return emptyList()
        }
        // LinkedHashMap keeps shifts that share a date in their input order within that day.
        val map = LinkedHashMap<String, MutableList<AttendanceShiftUiModel>>()
        details.forEach { item ->
            val key = formatShiftDate(item.date)
            map.getOrPut(key) { mutableListOf() }.add(buildShiftItem(item))
        }
        // Keys are compared as strings in descending order; because "yyyy.MM.dd" is zero-padded,
        // string order matches date order, so the newest day comes first and an empty-date group
        // comes last.
        return map.entries
            .sortedWith(compareBy<Map.Entry<String, MutableList<AttendanceShiftUiModel>>> { it.key }.reversed())
            .map { entry ->
                AttendanceDayUiModel(
                    date = entry.key,
                    shifts = entry.value
                )
            }
    }

    /**
     * 使用员工月度打卡汇总覆盖页面内容。
     */
    private fun applyMonthStat(result: AttendanceEmployeeMonthStat?) {
        // A null result still gets applied and produces zero records and no days.
        val days = groupShiftsByDate(result?.shiftDetailList)
        // The count comes straight from the server field; it is not derived from the grouped days.
        val recordCount = result?.recordDetailVoListCount ?: 0
        mutableState.update {
            it.copy(
                employee = it.employee.copy(
                    employeeName = result?.employeeName.nonEmptyOrDefault(),
                    avatarUrl = result?.avatarUrl.nonEmptyOrDefault(),
                    tag = it.employee.tag.ifBlank {
                        result?.jobName.nonEmptyOrDefault()
                    }
                ),
                recordCount = recordCount,
                days = days
            )
        }
    }

    /**
     * 构建员工选择项 UI 数据。
     */
    private fun buildEmployeeItem(item: AttendanceEmployeeBrief): AttendanceEmployeeUiModel {
        // The avatar is left empty here; applyMonthStat fills it in for whichever employee is
        // selected.
        val employeeId = item.employeeId.orEmpty()
        return AttendanceEmployeeUiModel(
            employeeId = employeeId,
            employeeName = item.employeeName.nonEmptyOrDefault(),
            avatarUrl = "",
            tag = if (employeeId == currentStaffId) {
                "本人"
            } else {
                item.jobName.orEmpty()
            }
        )
    }

    /**
     * 构建上下班单条打卡 UI 数据。
     */
    private fun buildPunchRecord(
        title: String,
        detail: AttendancePunchDetail?
    ): AttendancePunchUiModel {
        // A missing detail gives a null status and therefore MISSING, so an absent punch renders
        // as "缺卡" with "--".
        val status = parsePunchStatus(detail?.status)
        return AttendancePunchUiModel(
            typeText = title,
            statusText = detail?.statusText.nonBlankOrDefault(
                when (status) {
                    AttendancePunchStatus.NORMAL -> "正常"
                    AttendancePunchStatus.LATE -> "迟到"
                    AttendancePunchStatus.EARLY_LEAVE -> "早退"
                    AttendancePunchStatus.MISSING -> "缺卡"
                }
            ),
            punchTimeText = extractPunchTime(detail?.punchTime, status),
            status = status
        )
    }

    /**
     * 构建排班卡片 UI 数据。
     */
    private fun buildShiftItem(item: AttendanceShiftDetail): AttendanceShiftUiModel {
        // The title reads "shiftName：timeRange", or just the range when the shift name is blank;
        // the range is split separately for the left and right times.
        val timeRange = item.timeRange.orEmpty()
        val (startTime, endTime) = splitTimeRange(timeRange)
        val title = buildString {
            if (!item.shiftName.isNullOrBlank()) {
                append(item.shiftName)
                append("：")
            }
            append(timeRange)
        }
        // Only the first detail of each punch type is used; further details of the same type are
        // ignored.
        val details = item.punchDetailList.orEmpty()
        // 打卡类型 "1" 为上班打卡，"2" 为下班打卡
        return AttendanceShiftUiModel(
            titleText = title,
            startTime = startTime,
            endTime = endTime,
            startPunch = buildPunchRecord(
                title = "上班",
                detail = details.firstOrNull { it.punchType == "1" }
            ),
            endPunch = buildPunchRecord(
                title = "下班",
                detail = details.firstOrNull { it.punchType == "2" }
            )
        )
    }

    /**
     * 拉取门店员工列表，并确定当前查看员工。
     */
    private fun fetchEmployeeList() {
        if (shopId.isBlank()) {
            return
        }
        LoaderCache.getInstance().api
            .fetchEmployeeBriefs(shopId, true)
            .subscribe(
                object : BaseNetObserver() {
                    override fun onArrayData(array: JSONArray) {
                        // A null list from the conversion becomes empty, which then fails the
                        // current-employee lookup below.
                        val employeeList = array.toJavaList(AttendanceEmployeeBrief::class.java)
                            .orEmpty()
                            .map { buildEmployeeItem(it) }
                        // The logged-in staff member must be in the shop's list; otherwise the
                        // whole selection is cleared and no month request is made.
                        val currentEmployee = employeeList.firstOrNull { it.employeeId == currentStaffId }
                        if (currentEmployee == null) {
                            // With selectedStaffId blank and the list empty, later
                            // fetchAttendanceRecord and selectEmployee calls both return early.
                            selectedStaffId = ""
                            mutableState.update {
                                it.copy(
                                    employee = AttendanceEmployeeUiModel(),
                                    canSelectEmployee = false,
                                    recordCount = 0,
                                    employeeList = emptyList(),
                                    days = emptyList(),
                                    isInitialLoading = false,
                                    errorMessage = "暂无该员工信息"
                                )
                            }
                            return
                        }
                        selectedStaffId = currentEmployee.employeeId
                        mutableState.update {
                            it.copy(
                                employee = currentEmployee,
                                canSelectEmployee = employeeList.any { item ->
                                    item.employeeId != currentEmployee.employeeId
                                },
                                employeeList = employeeList,
                                isInitialLoading = false,
                                errorMessage = null
                            )
                        }
                        // First month load, for the logged-in employee.
                        fetchAttendanceRecord()
                    }

                    // The employee list and selection stay as they were; only the loading flag and
                    // message change.
                    override fun showError(code: Int, message: String?) {
                        LogFacade.error(TAG, "fetchEmployeeList failed: $code, $message")
                        ToastUtils.showToast(message.nonBlankOrDefault("人员信息获取失败"))
                        mutableState.update {
                            it.copy(
                                isInitialLoading = false,
                                errorMessage = message.nonBlankOrDefault("人员信息获取失败")
                            )
                        }
                    }
                }
            )
    }

    /**
     * 拉取当前员工某月打卡汇总，并按日期倒序设置打卡记录。
     */
    private fun fetchAttendanceRecord() {
        // Returns before touching isRecordLoading, so nothing on screen changes when either id is
        // blank.
        if (shopId.isBlank() || selectedStaffId.isBlank()) {
            return
        }
        // Uses the stored month instant, so selectMonth must update state before calling this.
        val (startTime, endTime) = getMonthRange(mutableState.value.yearMonthMillis)
        val request = AttendanceMonthStatisticRequest()
        request.startTime = startTime
        request.endTime = endTime
        request.shopId = shopId
        request.employeeId = selectedStaffId
        // Each request captures a unique, increasing number. Example: a month change sends seq 1,
        // then an employee change sends seq 2; when response 1 arrives late, 1 != 2 and it is
        // ignored.
        val currentSeq = ++requestSeq
        // The flag is cleared only in onRequestDone of the newest request.
        mutableState.update { it.copy(isRecordLoading = true, errorMessage = null) }
        LoaderCache.getInstance().api
            .fetchMonthStat(request)
            .subscribe(
                object : BaseNetObserver() {
                    override fun onObjectData(result: JSONObject) {
                        if (currentSeq != requestSeq) {
                            return
                        }
                        applyMonthStat(result.toJavaObject(AttendanceEmployeeMonthStat::class.java))
                    }

                    override fun showError(code: Int, message: String?) {
                        if (currentSeq != requestSeq) {
                            return
                        }
                        LogFacade.error(TAG, "fetchAttendanceRecord failed: $code, $message")
                        ToastUtils.showToast(message.nonBlankOrDefault("网络异常，请稍后重试"))
                        // Unlike the toast, the stored message has no fallback, so a null message
                        // leaves errorMessage null; previous days stay on screen.
                        mutableState.update { it.copy(errorMessage = message) }
                    }

                    override fun onRequestDone() {
                        super.onRequestDone()
                        // A stale request's completion leaves the flag alone, so a newer request
                        // in flight keeps its loading indicator.
                        if (currentSeq == requestSeq) {
                            mutableState.update { it.copy(isRecordLoading = false) }
                        }
                    }
                }
            )
    }

    /**
     * 拆分排班时间文案，用于页面展示为左右时间。
     */
    private fun splitTimeRange(timeRange: String): Pair<String, String> {
        // Splits on a hyphen, a full-width wave dash or a tilde; "09:00-18:00" gives "09:00" and
        // "18:00", while text with no separator gives the whole text on the left and "" on the
        // right.
        val parts = timeRange.split("-", "～", "~").map { it.trim() }
        return parts.getOrNull(0).orEmpty() to parts.getOrNull(1).orEmpty()
    }

    /**
     * 将接口返回的打卡时间转换为页面展示时间。
     */
    private fun extractPunchTime(
        punchTime: String?,
        status: AttendancePunchStatus
    ): String {
        if (status == AttendancePunchStatus.MISSING || punchTime.isNullOrBlank()) {
            return "--"
        }
        // Takes the part after the first space, or the whole string when there is no space, then
        // keeps five characters: "yyyy-MM-dd 09:03:12" and "09:03:12" both become "09:03".
        return punchTime.substringAfter(' ', punchTime).take(5)
    }

    /**
     * 将打卡状态文案转换为页面状态。
     */
    private fun parsePunchStatus(status: String?): AttendancePunchStatus {
        if (status.isNullOrBlank()) {
            return AttendancePunchStatus.MISSING
        }
        // Uppercasing with Locale.ROOT makes the English codes case-insensitive; any unrecognised
        // value, including an unknown code, counts as NORMAL.
        return when (status.uppercase(Locale.ROOT)) {
            "迟到", "LATE" -> AttendancePunchStatus.LATE
            "早退", "EARLY", "EARLY_LEAVE" -> AttendancePunchStatus.EARLY_LEAVE
            "缺卡", "MISSING" -> AttendancePunchStatus.MISSING
            else -> AttendancePunchStatus.NORMAL
        }
    }


    /**
     * 格式化月份文案。
     */
    private fun formatMonth(millis: Long): String {
        // Produces the "yyyy.MM" month label shown on the page.
        return SimpleDateFormat(MONTH_FORMAT, Locale.CHINA).format(millis)
    }

    companion object {
        const val TAG = "AttendanceRecordViewModel"
        const val MONTH_FORMAT = "yyyy.MM"
        const val DAY_FORMAT = "yyyy.MM.dd"
        /**
         * Pattern of the month range bounds sent in the month request.
         */
        const val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"
    }
}
