/*
 * Loads and caches an organization's check-in calendar for the statistics screen. loadMonth
 * fetches one month's per-day summaries into calendarDataMap, keyed by organization id plus a
 * yyyy-MM-dd date. onDaySelected then fills a cached day with its record list and scheduling info
 * on demand. Results go back through the attached CheckInStatisticsCallback, so attachView must
 * run before any load. Both loads do nothing until setOrganizationId supplies a non-empty id.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.statistics.contact

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.omp.base.utils.DateUtils
import com.elsazo.omp.modules.calendar.model.CalendarDay
import com.elsazo.omp.modules.checkin.checkin.model.CheckInRecordData
import com.elsazo.omp.modules.checkin.checkin.modules.organization.model.OrgCheckInRequest
import com.elsazo.omp.modules.checkin.checkin.modules.statistics.model.CheckInCalendarData
import com.elsazo.omp.modules.checkin.checkin.modules.statistics.model.CheckInDayRecordResponse
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

class CheckInContactPresenter : CheckInStatisticsView {

    /**
     * Only set when the attached view is a CheckInStatisticsCallback; every callback below is
     * skipped while it is null.
     */
    private var view: CheckInStatisticsCallback? = null
    private var organizationId: String? = null
    /**
     * Per-day entries use "org-yyyy-MM-dd"; a month counts as loaded once an entry exists under
     * its "org-yyyy-MM-00" key.
     */
    private val calendarDataMap = mutableMapOf<String, CheckInCalendarData>()
    /**
     * Marks keys whose request is in flight; onDaySelected sets and clears them.
     */
    private val loadingDays = mutableMapOf<String, Boolean>()


    override fun attachView(mvpView: MvpView?) {
        if (mvpView is CheckInStatisticsCallback) {
            view = mvpView
        }
    }

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    /**
     * Drops the view reference, so later results update nothing until attachView runs again.
     */
    override fun initialize() {
        view = null
    }

    override fun getCalendarData(day: CalendarDay): CheckInCalendarData? {
        return calendarDataMap[buildDateKey(day)]
    }

    override fun loadMonth(day: CalendarDay) {
        if (organizationId?.isNotEmpty() != true) {
            return
        }

        // For organization "A" and month 3 this gives "A-<year>-03-00"; day 00 never clashes with
        // a real day key.
        val key = buildKey(String.format("%d-%02d-00", day.positionYearMonth.year, day.positionYearMonth.month.value))
        if (calendarDataMap[key] != null) {
            // 已拉取，回调刷新
            view?.onDayClicked(day)
        } else if (loadingDays[key] == true) {
            return
        } else {
            val month = (day.positionYearMonth.month.value).toString()
            val year = day.positionYearMonth.year.toString()

            val checkInApi = LoaderCache.getInstance().checkInLoader
            val startRequest = OrgCheckInRequest().apply {
                startTime = DateUtils.formatMonthBoundaryDot(year.toInt(), month.toInt(), true, true)
                endTime = DateUtils.formatMonthBoundaryDot(year.toInt(), month.toInt(), false, false)
                organizationId = this@CheckInContactPresenter.organizationId
            }

            // 拉取组织签到数据
            checkInApi.getSignInCalendar(startRequest).subscribe(object : BaseNetObserver() {

                override fun onArrayData(jsonArray: JSONArray) {
                    super.onArrayData(jsonArray)
                    // A reply for an organization that was replaced while the request ran is
                    // discarded rather than mixed into the new organization's cache.
                    if (startRequest.organizationId != this@CheckInContactPresenter.organizationId) return

                    val data = jsonArray.toJavaList(CheckInCalendarData::class.java)
                    data?.forEach {
                        // getCalendarData finds these entries only if signTime has the same
                        // yyyy-MM-dd text that buildDateKey produces.
                        calendarDataMap[buildKey(it.signTime)] = it
                    }
                    // An empty month stores no month marker, so the next loadMonth for that month
                    // requests it again.
                    if (data.isNotEmpty())
                        calendarDataMap[key] = data[0]

                    view?.onDayClicked(day)
                }

                override fun showError(code: Int, msg: String?) {
                    super.showError(code, msg)
                }
            })
        }
    }

    override fun onDaySelected(day: CalendarDay) {
        if (organizationId?.isNotEmpty() != true) {
            return
        }
        val key = buildDateKey(day)
        val date = day.date.toString()

        val calendarData = calendarDataMap[key]

        // Nothing is fetched for a day the month load did not return, or for one whose records are
        // already filled; the calendar is just redrawn.
        if (calendarData == null || !calendarData.checkInRecordList.isNullOrEmpty()) {
            view?.refreshCalendar()
            return
        } else if (loadingDays[key] == true) {
            return
        } else {
            view?.showLoading(true)
            loadingDays[key] = true
            val checkInApi = LoaderCache.getInstance().checkInLoader
            val startRequest = OrgCheckInRequest().apply {
                startTime = DateUtils.getDayBoundaryDot(date, true)
                endTime = DateUtils.getDayBoundaryDot(date, false)
                organizationId = this@CheckInContactPresenter.organizationId
            }

            // 拉取组织签到数据
            checkInApi.getSignInList(startRequest).subscribe(object : BaseNetObserver() {
                // Clearing the flag here lets a later selection of the same day fetch again.
                override fun onRequestDone() {
                    super.onRequestDone()
                    loadingDays[key] = false
                    view?.showLoading(false)
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    val entity = jsonObject.toJavaObject(CheckInDayRecordResponse::class.java)

                    // A missing signInVos becomes an empty list. Because the check above only
                    // skips non-empty lists, a day with no records is fetched again each time it
                    // is selected.
                    val signInVos = mutableListOf<CheckInRecordData>()

                    entity.signInVos?.let {
                        signInVos.addAll(it)
                    }

                    // calendarData is the object already held in the map, so its fields are
                    // updated in place; the put only stores it again under the same key.
                    calendarData.let {
                        it.schedulingInfo = entity.schedulingInfo
                        it.checkInRecordList = signInVos
                        calendarDataMap[key] = it
                    }
                    view?.refreshCalendar()
                }
            })
        }
    }

    /**
     * Clearing the cache stops an old organization's days from being reused; loadingDays is kept.
     */
    override fun setOrganizationId(organizationId: String?) {
        this.organizationId = organizationId
        calendarDataMap.clear()
    }
    /**
     * Passing isMonth = true gives the "-00" day that loadMonth uses for its month key.
     */
    private fun buildDateKey(day: CalendarDay, isMonth: Boolean = false) = buildKey(StringBuilder().apply {
        append(day.date.year).append("-")
        append(String.format("%02d", day.date.monthValue)).append("-")
        append(String.format("%02d", if (isMonth) 0 else day.date.dayOfMonth))
    }.toString())

    /**
     * Prefixing the organization id keeps the caches of different organizations apart; a null id
     * becomes the text "null".
     */
    private fun buildKey(key: String?): String {
        return StringBuilder().apply {
            append(organizationId).append("-")
            append(key)
        }.toString()
    }
}
