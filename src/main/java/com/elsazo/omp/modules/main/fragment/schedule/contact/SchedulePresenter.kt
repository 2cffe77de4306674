/*
 * Loads schedule cards for a calendar view and rebuilds a shared item list that the view renders.
 * When the user is logged in, refreshData fetches the card list. Each calendar card then triggers
 * a statistics query for the view's selected date. Its result replaces the items with task rows or
 * a placeholder, plus an optional action row, and the view is asked to redraw. The constructor's
 * list is changed in place, so the presenter and whoever holds that list see the same contents.
 * attachView has to run before a refresh, because the date is read from the view.
 */
package com.elsazo.omp.modules.main.fragment.schedule.contact

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.utils.kt.ValueUtils
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.main.common.EmptyStateDelegate
import com.elsazo.omp.modules.main.common.MainBaseItem
import com.elsazo.omp.modules.main.common.MainEmptyType
import com.elsazo.omp.modules.main.contact.TabDetailClickListener
import com.elsazo.omp.modules.main.fragment.schedule.model.ScheduleData
import com.elsazo.omp.modules.main.fragment.schedule.model.TaskActionItem
import com.elsazo.omp.modules.main.fragment.schedule.model.TaskItem
import com.elsazo.omp.modules.main.fragment.schedule.model.TaskNoItem
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver
import com.elsazo.service.ServiceLocator

import org.threeten.bp.ZoneId

class SchedulePresenter constructor(private val items : MutableList<IItem>) : ScheduleListView {

    /**
     * Set only by attachView with a ScheduleCalendarView and cleared by initialize; every notify
     * call is skipped while it is null.
     */
    private var view : ScheduleCalendarView? = null
    private val logTag = "SchedulePresenter"
    private val accountService =  ServiceLocator.getService(AccountService::class.java)
    private val locationService =  ServiceLocator.getService(LocationService::class.java)
    override fun initialize() {
        view = null
    }


    /**
     * 刷新数据
     */
    override fun refreshData(reset: Boolean) {
        // A reset clears the list to a single empty-state item before the request starts, so stale
        // rows are not shown while loading.
        if (reset) {
            showEmptyState()
        }
        // When logged out, no request is made and the list stays as it is, which after a reset
        // means the empty state.
        if (accountService.isLogin) {
            LoaderCache.getInstance().GetScheduleService()?.getScheduleCards()?.subscribe(object : BaseNetObserver() {
                override fun showError(code: Int, message: String?) {
                    super.showError(code, message)
                    // The error code picks the empty-state variant that replaces all items.
                    showEmptyState(MainEmptyType.fromErrorCode(code))
                }

                override fun onArrayData(jsonArray: JSONArray) {
                    super.onArrayData(jsonArray)
                    processCardList(jsonArray)
                }
            })
        }
    }

    /**
     * 解析卡片列表
     */
    private fun processCardList(array: JSONArray) {
        val cardList = array.toJavaList(CardDataItem::class.java)
        cardList.forEach {
            // A "Card_Calendar_Market" card passes both checks, so refreshCalendarCard runs twice
            // for it, while a "Card_Calendar_Train" card runs once.
            if ("Card_Calendar_Market" == it.cardType || "Card_Calendar_Train" == it.cardType) {
                refreshCalendarCard(it)
            }
            if (it.cardType == "Card_Calendar_Market") {
                refreshCalendarCard(it)
            }
        }
    }

    /**
     * 更新日历卡片数据
     */
    fun refreshCalendarCard(cardDataItem: CardDataItem) {
        val selectedDate = view?.getSelectedDate()
        val time = selectedDate?.atStartOfDay()
        // Requires an attached view that returns a date; otherwise time is null and the !! throws.
        val instant = time!!.atZone(ZoneId.systemDefault()).toInstant()
        // Midnight of the selected day in the device zone, so in a UTC+8 zone the millis equal
        // 16:00 UTC on the previous day.
        val timestamp = instant.toEpochMilli()
        val refreshUrl = cardDataItem.refreshUrl
        if (refreshUrl != null) {
            val calendarService =
                LoaderCache.getInstance().GetCalendarService() ?: return
            // The same timestamp goes into both time arguments, and locationJson adds the cached
            // position or an empty string.
            calendarService.queryStatisticsDetail(
                refreshUrl,
                timestamp,
                timestamp,
                "",
                cardDataItem.cardId,
                locationJson,
                "",
                ""
            )?.subscribe(object : BaseNetObserver() {
                // The view is notified from this hook as well as from applyScheduleData.
                override fun onRequestDone() {
                    super.onRequestDone()
                    view?.notifyDataChange(0, true)
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    // The JSONObject is serialized back to text and parsed into ScheduleData.
                    val scheduleData =
                        JSON.parseObject(jsonObject.toString(), ScheduleData::class.java)
                    applyScheduleData(scheduleData)
                }
            })
        }
    }

    /**
     * Delegates to MvpHelper; the view field itself is not cleared here.
     */
    override fun detachView() {
        MvpHelper.detachView(this)
    }

    override fun attachView(view: MvpView?) {
        // Views of any other type are ignored, and the previous view reference is kept.
        if (view is ScheduleCalendarView) {
            this.view = view
        }
    }

    /**
     * 显示异常状态
     */
    private fun showEmptyState(type: MainEmptyType? = null) {
        // Replaces the whole list with exactly one item; a null type comes from a reset.
        items.clear()
        items.add(EmptyStateDelegate.create(type))
        view?.notifyDataChange(0, true)
    }

    /**
     * Intentionally empty: single-item updates are not handled by this presenter.
     */
    override fun notifyItemChanged(position: Int, item: IItem?) {

    }

    /**
     * 定位后上报事件
     */
    override fun reportEvent(action: String, page: String, item: String) {
        // Does nothing when the app string resource equals "omp", so neither location nor
        // reporting runs.
        if (ValueUtils.getStringRes(R.string.app) == "omp") {
            return
        }
        if (accountService.isLogin) {
            LogFacade.debug(logTag, "reportEvent")
            // The report is sent from the location callback, which may deliver a null location.
            locationService.startLocation { location: Location? ->
                reportLocationEvent(
                    action,
                    page,
                    item,
                    location
                )
            }
        }
    }

    /**
     * 事件上报
     */
    private fun reportLocationEvent(
        action: String,
        page: String,
        item: String,
        location: Location?
    ) {
        val params = HashMap<String, Any?>()
        // A missing location is reported as 0.0, 0.0.
        params["latitude"] = location?.latitude ?: 0.0
        params["longitude"] = location?.longitude ?: 0.0
        params["eventType"] = action
        params["businessCategories"] = page
        params["businessDetailCategories"] = item

        // ReportCallback only calls super, so the response is not used.
        LoaderCache.getInstance().GetReportService()?.postReport(params)?.subscribe(ReportCallback())
    }

    /**
     * 应用日程卡片
     */
    private fun applyScheduleData(scheduleData: ScheduleData) {
        // Resulting order is task rows or one TaskNoItem, then at most one TaskActionItem; for
        // example, two tasks plus a generateReport value give three items.
        items.clear()
        val tasks = scheduleData.tasks
        if (tasks != null && tasks.isNotEmpty()) {
            tasks.forEach {
                val data = TaskItem(
                    it.workType,
                    it.workTypeName,
                    it.shopCode,
                    it.shopAddress,
                    it.startTime,
                    it.endTime,
                    it.status,
                    it.statusName,
                    it.functionalTypeCode,
                    it.functionalTypeName
                )
                items.add(data)
            }
        } else {
            // 无任务时展示占位项
            items.add(TaskNoItem())
        }

        val organizeMemberSchedule = scheduleData.organizeMemberSchedule
        val generateReport = scheduleData.generateReport
        val addSchedule = scheduleData.addSchedule

        // The action row is added when either field is present, and addSchedule is sent to the
        // view separately.
        if (organizeMemberSchedule != null || generateReport != null) {
            items.add(TaskActionItem(organizeMemberSchedule, generateReport))
        }

        view?.updateActionData(addSchedule)
        view?.notifyDataChange(0, true)
    }

    override fun onTabDetailSelect(tabDetailItem: CardDataItem.TabDetailItem) {
        // Only a non-blank auth URL starts the request; the loading indicator shown here is hidden
        // in ThirdAuthCallback.onRequestDone.
        if (!tabDetailItem.thirdAuthUrl.isNullOrBlank()){
            view?.showLoading()
            LoaderCache.getInstance().GetCalendarService()?.getDynamicUrlData(tabDetailItem.thirdAuthUrl)?.subscribe(ThirdAuthCallback(tabDetailItem,this@SchedulePresenter))
        }
    }
    /**
     * Keeps the presenter in order to reach its private view once the request finishes.
     */
    private class ThirdAuthCallback(private val tabDetailItem: CardDataItem.TabDetailItem,private val presenter : SchedulePresenter) : BaseNetObserver(){
        override fun showError(code: Int, message: String?) {
            super.showError(code, message)
            ToastUtils.showToast(message)
        }
        override fun onRequestDone() {
            super.onRequestDone()
            presenter.view?.showLoading(false)
        }
        override fun onObjectData(jsonObject: JSONObject) {
            super.onObjectData(jsonObject)
            // Writes the resolved URL into the passed item's jump field, then forwards the item
            // when the view implements TabDetailClickListener.
            tabDetailItem.jump = jsonObject.getString("url")
            val tabDetailClickListener = presenter.view as? TabDetailClickListener
            tabDetailClickListener?.onTabDetailClick(tabDetailItem)
        }
    }

    /**
     * Returns the same mutable list the presenter rebuilds, not a copy.
     */
    fun getItems(): List<IItem> {
        return items
    }

    /**
     * Empty string when the cached location is invalid; otherwise a JSON object with latitude and
     * longitude, with common indentation removed by trimIndent.
     */
    private val locationJson: String
        get() {
            var json = ""
            val currentLocation =
                locationService.cacheLocation
            if (currentLocation.isValid) {
                json = """
                {
                    "latitude": ${currentLocation.latitude},
                    "longitude": ${currentLocation.longitude}
                }
                """.trimIndent()
            }
            return json
        }

    private class ReportCallback : BaseNetObserver() {
        override fun showError(code: Int, message: String?) {
            super.showError(code, message)
        }

        override fun onObjectData(jsonObject: JSONObject) {
            super.onObjectData(jsonObject)
        }
    }
    /**
     * Returns the first item whose MainBaseItem card id matches; non-MainBaseItem entries yield
     * null, so a null cardId matches the first of them.
     */
    private fun findCardIndex(cardId : String?) : IndexedValue<IItem>? {
        return items.withIndex().find { (_, item) ->
            (item as? MainBaseItem)?.cardItem?.cardId == cardId
        }
    }
}
