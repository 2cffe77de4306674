/*
 * Drives an attendance statistics screen by editing a caller-owned item list in place. The list's
 * first two entries, a calendar item and a tab item, always stay; everything after them is rebuilt
 * as employee rows or a single empty placeholder. Month punch-day lists and per-day record lists
 * come from punchLoader and go into an in-memory Cache keyed by shop, tab and date. getStatusCode
 * reads only that cache, so loadMonthStat must fill it first, and the calendar is redrawn through
 * refreshCalendar. switchShop must supply a shop id first, because getStatusCode, the day and
 * month loads and loadPunchInfo stop early on a null or empty shopId.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.contact

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.log.LogFacade.debug
import com.elsazo.log.LogFacade.errorWithThrowable
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.kt.formatTimestamp
import com.elsazo.omp.base.kt.parseBoolean
import com.elsazo.omp.base.kt.parseDateToMillis
import com.elsazo.omp.base.utils.DateUtils
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchInfoResponseNew
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendanceCalendarRequest
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendanceEmployeeRecord
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendanceRecordRequest
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.PunchDayData
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.item.PunchEmptyItem
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.item.StatisticsCalendarItem
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.item.StatisticsEmployeeItem
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.item.StatisticsTabItem
import com.elsazo.omp.modules.checkin.punchin.model.PunchOrganizationData
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.ServerTime
import com.elsazo.omp.network.base.BaseNetObserver
import java.util.Calendar

/**
 * The constructor appends the calendar and tab items to items. Every later rebuild keeps exactly
 * those two types and replaces the rest.
 */
class PunchStatisticsPresenter(
    val items: MutableList<IItem>,
) : AttendanceView {
    /**
     * getStatus and getRecords return null both for an absent key and for a stored null. Callers
     * treat either as not yet loaded. Entries are never removed here.
     */
    class Cache {
        private val statusCache = mutableMapOf<String, List<Int>?>()
        private val recordCache = mutableMapOf<String, List<AttendanceEmployeeRecord>?>()

        fun getStatus(key: String) = statusCache[key]
        fun getRecords(key: String) = recordCache[key]
        fun putStatus(key: String, list: List<Int>?) {
            statusCache[key] = list
        }

        fun putRecords(key: String, list: List<AttendanceEmployeeRecord>?) {
            recordCache[key] = list
        }
    }

    companion object {
        const val TAG = "PunchStatisticsPresenter"
        const val MODE_NONE = 0
        const val MODE_DEFAULT = 1 shl 0
    }

    private var view: AttendanceOrganizationView? = null
    private var shopId: String? = null
    /**
     * currentMonth and today are computed once from server time when the presenter is built and
     * never recomputed. Zero-padded "yyyy-MM" strings compare in calendar order character by
     * character, so month "09" sorts before "10"; getStatusCode relies on this.
     */
    private val currentMonth = ServerTime.getServerTimeMillis().toString().formatTimestamp("yyyy-MM")
    private val today = ServerTime.getServerTimeMillis().toString().formatTimestamp("yyyy-MM-dd")
    private val cache = Cache()
    private val calendarItem = StatisticsCalendarItem()
    private val tabItem = StatisticsTabItem()
    private var loading = false
    /**
     * Holds the cache key of the day whose records are on screen. Async replies for any other key
     * update the cache only.
     */
    private var currentRecordKey: String? = null


    init {
        items.add(calendarItem)
        items.add(tabItem)
    }

    override fun initialize() {
        view = null
    }

    override fun attachView(mvpView: MvpView?) {
        view = mvpView as? AttendanceOrganizationView
    }

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    override fun switchShop(shopId: String?) {
        // 切换门店处理
        if (this.shopId != shopId) {
            // Cache keys start with shopId, so entries for the previous shop stay in memory but
            // are never matched for the new one.
            this.shopId = shopId
            tabItem.reset()
        }
    }

    override fun loadOrganization() {
        // Blocks overlapping organization requests. The flag is cleared in onRequestDone, which
        // runs on both success and failure.
        if (loading) return
        loading = true
        LoaderCache.getInstance().punchLoader.getPunchHome(null, null, null)
            .subscribe(object : BaseNetObserver() {
                override fun showError(code: Int, message: String?) {
                    super.showError(code, message)
                    showEmptyView()
                }

                override fun onRequestDone() {
                    super.onRequestDone()
                    loading = false
                }

                override fun onObjectData(data: JSONObject) {
                    val result = data.toJavaObject(PunchInfoResponseNew::class.java)
                    result?.let {
                        val organization = it.toOrganizationData()
                        // A response without an organization id is treated like a failed load and
                        // shows the placeholder instead of notifying the view.
                        if (organization.organizationId.isNullOrEmpty()) {
                            showEmptyView()
                            return
                        }
                        view?.onOrganizationLoaded(organization)
                    } ?: showEmptyView()
                }
            })
    }

    /**
     * Returns -1 when no shop is set, the month is after the current one, or that month is not
     * cached yet. Otherwise it returns 1 if the day had punches and 2 if not. With a cached list
     * of [3, 5], day 5 gives 1 and day 4 gives 2. Month keys always use tab 1, whatever tab is
     * selected.
     */
    override fun getStatusCode(year: Int, month: Int, day: Int): Int {
        if (shopId.isNullOrEmpty()) {
            return -1
        }
        val date = DateUtils.formatYearMonth(year, month, null, "yyyy-MM")
        debug(TAG, "查询指定月份: $date")
        if (date > currentMonth) {
            return -1
        }
        val cacheKey = buildCacheKey(
            tab = 1,
            date = date
        )
        debug(TAG, "查询指定日期: $cacheKey")
        val value = cache.getStatus(cacheKey) ?: return -1
        debug(TAG, "缓存数据: $value")
        return if (value.contains(day)) 1 else 2
    }

    override fun loadDayStat(year: Int, month: Int, day: Int) {
        // Cleared first so that replies for the previously selected day, arriving after an early
        // return here, cannot replace the list.
        currentRecordKey = null
        if (shopId.isNullOrEmpty()) {
            showEmptyView()
            return
        }
        val date = formatDate(year, month, day)
        val compare = DateUtils.compareDates(date, today, "yyyy-MM-dd")
        if (compare == DateUtils.DateCompareResult.GREATER) {
            // 查询日期超出当前日期
            showEmptyView()
            debug(TAG, "查询日期超出当前日期: $date > $today")
            return
        }
        val tab = tabItem.selectTab
        val cacheKey = buildCacheKey(
            tab = tab,
            date = date
        )
        debug(TAG, "查询打卡记录: $cacheKey")
        currentRecordKey = cacheKey
        val records = cache.getRecords(cacheKey)
        if (records != null) {
            debug(TAG, "使用缓存数据")
            // Cached rows are shown at once. The request below may still follow and replace them.
            updateRecordList(records)
        }
        // Today is always re-fetched, even when cached, because punches can still be added. A past
        // day with a cache hit makes no request.
        if (records == null || compare == DateUtils.DateCompareResult.EQUAL) {
            debug(TAG, "从服务器获取数据")
            loadRecords(
                date = date,
                tab = tab,
                cacheKey = cacheKey,
            )
        }
    }

    /**
     * Fetches a month when it is not cached. The current month is fetched every time, so the
     * calendar picks up new punches.
     */
    override fun loadMonthStat(year: Int, month: Int) {
        if (shopId.isNullOrEmpty()) return
        val date = DateUtils.formatYearMonth(year, month, null, "yyyy-MM")
        if (DateUtils.compareDates(date, currentMonth, "yyyy-MM") == DateUtils.DateCompareResult.GREATER) {
            // 超出当前月份
            debug(TAG, "查询月份超出当前月份: $date > $currentMonth")
            return
        }
        val cacheKey = buildCacheKey(tab = 1, date = date)
        if (cache.getStatus(cacheKey) == null) {
            loadCalendar(date, cacheKey)
        } else if (DateUtils.compareDates(date, currentMonth, "yyyy-MM") == DateUtils.DateCompareResult.EQUAL) {
            // 查询的当前月份，允许更新数据
            loadCalendar(date, cacheKey)
        }
    }

    private fun loadCalendar(date: String, cacheKey: String) {
        // getMonthRange is read as a pair: index 0 is the request start and index 1 the end.
        val range = DateUtils.getMonthRange(date.parseDateToMillis("yyyy-MM"))
        val request = AttendanceCalendarRequest()
        request.startTime = range[0]
        request.endTime = range[1]
        request.shopId = shopId
        LoaderCache.getInstance().punchLoader.getAttendanceCalendar(request)
            .subscribe(object : BaseNetObserver() {
                override fun onArrayData(data: JSONArray) {
                    parseDayData(data, cacheKey)
                }
            })
    }

    private fun formatDate(year: Int, month: Int, day: Int): String {
        // If any part is -1, the date falls back to today.
        return if (year == -1 || month == -1 || day == -1) {
            today
        } else {
            DateUtils.formatYearMonth(year, month, day, "yyyy-MM-dd")
        }
    }

    /**
     * Shop A, tab 2 and a day string give "A-2-<day>". Status and record maps are separate, so
     * month and day keys never mix.
     */
    private fun buildCacheKey(tab: Int, date: String): String {
        return "$shopId-$tab-$date"
    }

    private fun showEmptyView() {
        // Removes all rows except the calendar and tab items, then appends one placeholder.
        items.removeAll { it !is StatisticsCalendarItem && it !is StatisticsTabItem }
        items.add(PunchEmptyItem())
        view?.refresh(-1, MODE_NONE, null)
    }

    private fun loadRecords(date: String, tab: Int, cacheKey: String) {
        val request = AttendanceRecordRequest()
        // Covers the whole selected day. The tab number is sent as the full flag.
        request.startTime = "$date 00:00:00"
        request.endTime = "$date 23:59:59"
        request.full = tab.toString()
        request.shopId = shopId
        LoaderCache.getInstance().punchLoader.getAttendanceRecords(request)
            .subscribe(object : BaseNetObserver() {
                override fun showError(code: Int, message: String?) {
                    super.showError(code, message)
                    // The placeholder appears only if the failed request is still for the
                    // displayed day and nothing is cached for it. This keeps cached rows visible
                    // after a failed refresh.
                    if (cacheKey == currentRecordKey && cache.getRecords(cacheKey) == null) {
                        showEmptyView()
                    }
                }
                override fun onArrayData(data: JSONArray) {
                    parseRecords(data, tab, cacheKey)
                }
            })
    }

    /**
     * Turns each entry's dot-formatted date into its day of month, logs and drops entries that
     * fail to parse, and sorts the result. An empty or null reply stores an empty list, so
     * getStatusCode then returns 2 for every day rather than -1.
     */
    private fun parseDayData(result: JSONArray, cacheKey: String) {
        val data = result.toJavaList(PunchDayData::class.java)
            ?.mapNotNull {
                try {
                    it.date
                        ?.let { item -> DateUtils.parseDotDay(item) }
                        ?.let { parse ->
                            val calendar = Calendar.getInstance()
                            calendar.time = parse
                            calendar[Calendar.DATE]
                        }
                } catch (e: Exception) {
                    errorWithThrowable(TAG, "解析打卡日期异常: ${it.date}", e)
                    null
                }
            }
            ?.sorted()
            ?.toList()
            ?: emptyList()
        // The cache is written and the calendar redrawn only when the day set actually changed.
        if (!isSameList(cache.getStatus(cacheKey), data)) {
            debug(TAG, "更新打卡状态缓存: $data")
            cache.putStatus(cacheKey, data)
            view?.refreshCalendar()
        }
    }

    private fun parseRecords(result: JSONArray, tab: Int, cacheKey: String) {
        // A null parse becomes an empty list, so the day counts as loaded and shows the
        // placeholder.
        var data: List<AttendanceEmployeeRecord>? = result.toJavaList(AttendanceEmployeeRecord::class.java)
        if (data == null) {
            data = emptyList()
        }
        // Uses list equality, which depends on AttendanceEmployeeRecord's equals, to skip
        // rebuilding when a reply matches the cached rows.
        if (data != cache.getRecords(cacheKey)) {
            cache.putRecords(cacheKey, data)
            // Only the day currently on screen rebuilds the list. Replies for other days are just
            // cached.
            if (cacheKey == currentRecordKey) {
                updateRecordList(data)
            }
        }
    }

    /**
     * Replaces every row after the calendar and tab items with one employee item per record, or
     * with the placeholder when the list is empty.
     */
    private fun updateRecordList(records: List<AttendanceEmployeeRecord>) {
        items.removeAll { it !is StatisticsCalendarItem && it !is StatisticsTabItem }
        if (records.isEmpty()) {
            items.add(PunchEmptyItem())
        } else {
            items.addAll(records.map { StatisticsEmployeeItem(it) })
        }
        view?.refresh(-1, MODE_NONE, null)
    }

    /**
     * Both null counts as equal; one null does not. After a size check, sorted copies are
     * compared, so [3, 1] equals [1, 3], while duplicates must match in count.
     */
    private fun isSameList(list1: List<Int>?, list2: List<Int>?): Boolean {
        if (list1 == null && list2 == null) {
            return true
        }
        if (list1 == null || list2 == null) {
            return false
        }
        if (list1.size != list2.size) {
            return false
        }
        return list1.sorted() == list2.sorted()
    }

    private fun applyPunchInfo(punchInfo: PunchInfoResponseNew) {
        val shopManager = punchInfo.shopManager
        // && binds tighter than ||. The tab shows for boss "1", or for a manager whose shopManager
        // parses true when allowManagerSchedule is "1".
        tabItem.showTab = punchInfo.boss == "1" || shopManager.parseBoolean(false) && punchInfo.allowManagerSchedule == "1"
        // Refreshes only the tab item's current position in items, passing true as the payload.
        view?.refresh(items.indexOf(tabItem), MODE_NONE, true)
    }

    private fun PunchInfoResponseNew.toOrganizationData(): PunchOrganizationData {
        return PunchOrganizationData()
            .also {
                it.organizationId = shopId
                it.organizationName = shopCode
                it.employeeType = employeeType
                it.canChangeOrg = canChangeOrg
            }
    }

    /**
     * Uses the current shop id. Failures are left to BaseNetObserver's default handling, so
     * showTab stays as it was.
     */
    override fun loadPunchInfo() {
        if (shopId.isNullOrEmpty()) return
        LoaderCache.getInstance().punchLoader.getPunchHome(shopId, null, null)
            .subscribe(object : BaseNetObserver() {
                override fun onObjectData(data: JSONObject) {
                    val result = data.toJavaObject(PunchInfoResponseNew::class.java)
                    result?.let {
                        applyPunchInfo(it)
                    }
                }
            })
    }
}
