/*
 * Loads and exports a shop's monthly punch report for the attached ReportListView. loadMonthReport
 * sends the month and shop id to the punch loader. An array reply becomes a list of employees
 * whose calendar lists are padded to one entry per day of that month, each flagged against the
 * server's current day, before the list is handed to the view. exportReport sends the same kind of
 * request to a separate export call and only notifies the view when an object reply arrives. The
 * view reference is the only shared state; callbacks reach it through null-safe calls, so replies
 * arriving after initialize clears it are ignored.
 */
package com.elsazo.omp.modules.checkin.punchin.record.fragment.report.contact

import androidx.compose.runtime.internal.StabilityInferred
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.utils.DateUtils
import com.elsazo.omp.modules.checkin.punchin.record.fragment.report.model.ExportRecordRequest
import com.elsazo.omp.modules.checkin.punchin.record.fragment.report.model.PunchEmployeeCalendarData
import com.elsazo.omp.modules.checkin.punchin.record.fragment.report.model.PunchEmployeeData
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.ServerTime
import com.elsazo.omp.network.base.BaseNetObserver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@StabilityInferred(parameters = 0)
class ContactReportPresenter : ReportView {

    /**
     * Assigned only by attachView, and only when the given view is a ReportListView; any other
     * MvpView leaves the previous value in place.
     */
    private var view: ReportListView? = null

    override fun initialize() {
        view = null
    }

    override fun attachView(mvpView: MvpView?) {
        if (mvpView is ReportListView) {
            this.view = mvpView
        }
    }

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    /**
     * Returns one compact day string per calendar day of a "yyyyMM" month, so a 30-day month
     * yields 30 strings in order from day 1.
     */
    private fun listDaysOfMonth(date: String): List<String> {
        val simpleDateFormat = SimpleDateFormat("yyyyMM", Locale.getDefault())
        val calendar = Calendar.getInstance()
        calendar.time = simpleDateFormat.parse(date) ?: Date()
        // The day is pinned to 1 before reading the month's length, so getActualMaximum measures
        // the parsed month itself.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val dayList = mutableListOf<String>()
        val maxMonth = calendar.getActualMaximum(Calendar.DATE)
        for (i in 1..maxMonth) {
            calendar.set(Calendar.DAY_OF_MONTH, i)
            // buildCalendarDays parses these strings with the pattern "yyyyMMdd" and looks up
            // server records by them as scheduleDate keys.
            val monthDay = DateUtils.formatCompactDay(calendar.timeInMillis)
            dayList.add(monthDay)
        }
        return dayList
    }

    override fun loadMonthReport(
        scheduleMonth: String,
        shopId: String?
    ) {
        // A null or blank shop id returns at once, without showing loading or calling the loader.
        if (shopId.isNullOrBlank()) return
        view?.showLoading(true)
        val request = ExportRecordRequest()
        request.scheduleMonth = scheduleMonth
        request.shopId = shopId

        LoaderCache.getInstance().punchLoader?.exportPunchRecords(request)?.subscribe(object :
            BaseNetObserver() {
            override fun showError(code: Int, msg: String?) {
                super.showError(code, msg)
                ToastUtils.showToast(msg)
                // On failure the message is toasted and the view gets null, clearing any
                // previously shown list.
                view?.showEmployeeList(null)
            }

            // Loading is turned off here, outside both the error and data branches.
            override fun onRequestDone() {
                super.onRequestDone()
                view?.showLoading(false)
            }

            override fun onArrayData(jsonArray: JSONArray) {
                super.onArrayData(jsonArray)
                applyEmployeeData(scheduleMonth, jsonArray)
            }
        })

    }

    private fun applyEmployeeData(scheduleMonth: String, jsonArray: JSONArray) {
        // fastjson converts each array element into a PunchEmployeeData.
        val employees = jsonArray.toJavaList(PunchEmployeeData::class.java)
        val data = attachCalendarData(scheduleMonth, employees)
        view?.showEmployeeList(data)
    }

    private fun attachCalendarData(
        scheduleMonth: String,
        employees: MutableList<PunchEmployeeData>?
    ): List<PunchEmployeeData> {
        // A null or empty reply gives the view an empty list rather than null.
        if (employees.isNullOrEmpty()) {
            return emptyList()
        }
        val dayStrings = listDaysOfMonth(scheduleMonth)
        // Server time is cut back to local midnight so it can be compared with days parsed from
        // "yyyyMMdd", which also land on midnight; a server time of 15:30 therefore becomes 00:00
        // of the same day.
        val todayCalendar = Calendar.getInstance().apply {
            time = Date(ServerTime.getServerTimeMillis())
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val todayDate = todayCalendar.time

        // The same employee objects are changed in place and returned. Their scroll state is reset
        // so each row starts again from the first day.
        return employees.map { employee ->
            val records = employee.exportCalendarRecordDetailVoList ?: emptyList()
            employee.exportCalendarRecordDetailVoList = buildCalendarDays(dayStrings, records, todayDate)
            employee.scrollPosition = 0
            employee.scrollPixelOffset = 0
            employee
        }
    }

    override fun exportReport(
        scheduleMonth: String,
        shopId: String?
    ) {
        if (shopId.isNullOrBlank()) return
        view?.showLoading(true)
        val request = ExportRecordRequest()
        request.scheduleMonth = scheduleMonth
        request.shopId = shopId
        LoaderCache.getInstance().punchLoader?.exportRecords(request)?.subscribe(object :
            BaseNetObserver() {
            override fun showError(code: Int, msg: String?) {
                super.showError(code, msg)
                // Export failures are only toasted; the view is not told.
                ToastUtils.showToast(msg)
            }

            override fun onRequestDone() {
                super.onRequestDone()
                view?.showLoading(false)
            }

            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                view?.onExported()
            }
        })
    }

    /**
     * Produces one entry per day string. A server record is reused when its scheduleDate equals
     * the day string; otherwise a blank placeholder with an empty detail list is created. If
     * several records share a scheduleDate, associateBy keeps the last one. Records dated outside
     * the month are dropped.
     */
    private fun buildCalendarDays(
        dayStrings: List<String>,
        records: List<PunchEmployeeCalendarData>,
        today: Date
    ): MutableList<PunchEmployeeCalendarData> {
        val recordMap = records
            .associateBy { it.scheduleDate }
            .toMutableMap()

        val formatter = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return dayStrings.map { dayString ->
            val date = formatter.parse(dayString) ?: Date()
            // Date equality compares milliseconds, so this is true only for the day whose parsed
            // midnight equals the truncated server midnight.
            val isToday = date == today
            val isAfterDay = date.after(today)

            // A matching record is updated in place rather than copied.
            recordMap[dayString]?.apply {
                this.isAfterDay = isAfterDay
                this.isToday = isToday
            } ?: PunchEmployeeCalendarData().apply {
                this.isAfterDay = isAfterDay
                this.isToday = isToday
                exportRecordDetailVoList = emptyList()
                scheduleDate = dayString
            }
        }.toMutableList()
    }

}
