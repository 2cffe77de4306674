package com.elsazo.omp.modules.main.fragment.todo.contact

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.kt.parseInt
import com.elsazo.omp.base.utils.kt.ValueUtils
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.main.common.EmptyStateDelegate
import com.elsazo.omp.modules.main.common.MainBaseItem
import com.elsazo.omp.modules.main.common.MainEmptyType
import com.elsazo.omp.modules.main.contact.TabDetailClickListener
import com.elsazo.omp.modules.main.fragment.todo.model.ImportantItem
import com.elsazo.omp.modules.main.fragment.todo.model.InfoItem
import com.elsazo.omp.modules.main.fragment.todo.model.TodoComplaintItem
import com.elsazo.omp.modules.main.fragment.todo.model.WorkOrderItem
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver
import com.elsazo.service.ServiceLocator

class TodoPresenter(private val items: MutableList<IItem>) : TodoView {

    /**
     * Set only by attachView and cleared by initialize. Every callback calls it through ?., so
     * responses that arrive while it is null are dropped.
     */
    private var view: TodoLoadingView? = null

    private val tag: String = "TodoPresenter"

    private val accountService: AccountService = ServiceLocator.getService(
        AccountService::class.java)
    private val locationService: LocationService = ServiceLocator.getService(
        LocationService::class.java)

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    override fun initialize() {
        view = null
    }

    override fun attachView(view: MvpView?) {
        if (view is TodoLoadingView) {
            this.view = view
        }
    }

    /**
     * Rebuilds the whole list from a card array. Card types other than the four listed are skipped
     * without creating an item.
     */
    fun parseCardList(jsonArray: JSONArray) {
        val cardList = jsonArray.toJavaList(CardDataItem::class.java)
        if (cardList.isNullOrEmpty()) {
            showEmpty()
        } else {
            items.clear()
            cardList.forEach {
                when(it.cardType) {
                    "Card_Message", "Card_ToDo" -> {
                        items.add(InfoItem(it))
                    }
                    "Card_Todo_Complaint" -> {
                        items.add(TodoComplaintItem(it))
                    }
                    "Card_Importance_ToDo" -> {
                        items.add(ImportantItem(it))
                    }
                    "Card_Work_Task" -> {
                        items.add(WorkOrderItem(it))
                    }
                }
            }
            // Sends -1 so the adapter redraws everything, and true to end the refresh animation.
            view?.notifyDataChange(-1, true)
        }
    }

    fun getItems(): List<IItem> {
        return items
    }

    /**
     * Builds a JSON object with the latitude and longitude of the cached location, but only when
     * that location is valid. Otherwise the string keeps its initial value.
     */
    private fun buildLocationJson(): String {
        val location = locationService.cacheLocation
        var postData = ""
        if (location.isValid) {
            postData = """
            {
                "latitude": ${location.latitude},
                "longitude": ${location.longitude}
            }
        """.trimIndent()
        }
        return postData
    }

    /**
     * Returns the first list entry, with its index, whose card id equals cardId. Entries that are
     * not MainBaseItem compare as null.
     */
    private fun findItemByCardId(cardId: String?): IndexedValue<IItem>? {
        return items.withIndex().filter {
            (it.value as? MainBaseItem)?.cardItem?.cardId == cardId
        }.find { true }
    }

    /**
     * Replaces the whole list with a single empty-state item of the given type and redraws it all.
     */
    private fun showEmpty(type: MainEmptyType? = null) {
        items.clear()
        items.add(EmptyStateDelegate.create(type))
        view?.notifyDataChange(-1, true)
    }

    override fun loadTodoCount() {
        // Requests the todo count and passes it to the view. Nothing happens when logged out.
        if (accountService.isLogin) {
            LoaderCache.getInstance()
                .backlogLoader?.backlogCount?.subscribe(object : BaseNetObserver() {
                override fun showError(statusCode: Int, errorMsg: String?) {
                    super.showError(statusCode, errorMsg)
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    val count = jsonObject.getString("count").parseInt()
                    view?.showTodoCount(count)
                }

            })
        }
    }

    /**
     * showEmpty is true only on the fragment's first reload. It puts the placeholder up straight
     * away, and a later response replaces it.
     */
    override fun refreshData(showEmpty: Boolean) {
        if (showEmpty) {
            showEmpty()
        }
        loadTodoCount()
        if (accountService.isLogin) {
            LoaderCache.getInstance()
                .backlogLoader?.backlogTab?.subscribe(object : BaseNetObserver() {
                    override fun showError(statusCode: Int, errorMsg: String?) {
                        super.showError(statusCode, errorMsg)
                        // A failed load turns into an empty state chosen by the HTTP status code,
                        // so the list is never left showing stale cards after an error.
                        showEmpty(MainEmptyType.fromErrorCode(statusCode))
                    }

                    override fun onArrayData(jsonArray: JSONArray) {
                        super.onArrayData(jsonArray)
                        parseCardList(jsonArray)
                    }

                })
        }
    }

    /**
     * Returns early unless the item is a MainBaseItem with a card. No request is made when the
     * card has no refreshUrl.
     */
    override fun updateItem(position: Int, item: IItem?) {
        val cardItem = (item as? MainBaseItem)?.cardItem ?: return
        val refreshUrl = cardItem.refreshUrl
        if (refreshUrl != null) {
            LoaderCache.getInstance().homeLoader?.queryStatisticsDetail(
                refreshUrl, 0, 0, "", cardItem.cardId, buildLocationJson(), "", ""
            )?.subscribe(object : BaseNetObserver() {
                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    val cardDataItem = jsonObject.toJavaObject(CardDataItem::class.java)
                    // The cast cannot fail here, because the check at the start of the method
                    // already confirmed the item is a MainBaseItem.
                    onCardUpdated(item as MainBaseItem, cardDataItem)
                }
            })
        }
    }

    /**
     * Finds the card again by id rather than by the original position, because the list may have
     * been rebuilt while the request was in flight. If the card is gone, the response is ignored.
     */
    fun onCardUpdated(item: MainBaseItem, cardData: CardDataItem) {
        val index = findItemByCardId(item.cardItem.cardId)
        val current = index?.value as? MainBaseItem
        if (index != null && current != null) {
            current.isRefreshed = true
            // InfoItems are replaced by one row per tab detail. Other card types keep their row
            // and only take the new data.
            if (current is InfoItem) {
                replaceWithTabDetails(index, cardData)
            } else {
                current.cardItem = cardData
                view?.notifyDataChange(index.index)
            }
        }
    }

    fun replaceWithTabDetails(index: IndexedValue<IItem>, card: CardDataItem) {
        // Each tab detail becomes its own InfoItem that holds a card with that single detail. For
        // example, 3 details replace one row with 3 rows. A null detail list removes the row and
        // adds nothing.
        val newItems = card.tabDataStructureDetails?.flatMap {
            listOf(InfoItem().apply {
                cardItem = CardDataItem().apply {
                    tabDataStructureDetails = arrayListOf<CardDataItem.TabDetailItem>().also { list ->
                        list.add(it)
                    }
                }
                isRefreshed = true
            })
        } ?: emptyList()
        // The new rows are inserted right after the old item before it is removed, so they end up
        // exactly where the old item was.
        items.addAll(index.index + 1, newItems)
        items.remove(index.value)
        // Called with its default arguments, after rows were added and removed.
        view?.notifyDataChange()
    }

    override fun reportEvent(action: String, page: String, item: String) {
        // Reporting is skipped entirely when the app string resource equals "omp".
        if ("omp" == ValueUtils.getStringRes(R.string.app)) {
            return
        }
        if (accountService.isLogin) {
            LogFacade.debug(tag, "reportEvent")
            // The report is sent from inside the location callback, so it is only posted after a
            // location attempt completes.
            locationService.startLocation {
                val requestBodyMap = HashMap<String, Any>()
                // A missing location is reported as 0.0 for both coordinates instead of stopping
                // the report.
                requestBodyMap["latitude"] = it?.latitude ?: 0.0
                requestBodyMap["longitude"] = it?.longitude ?: 0.0
                requestBodyMap["eventType"] = action
                requestBodyMap["businessCategories"] = page
                requestBodyMap["businessDetailCategories"] = item
                LoaderCache.getInstance()
                    .systemLoader?.postReport(requestBodyMap)?.subscribe(
                        ReportEventCallback()
                    )
            }
        }
    }

    /**
     * A tab detail with no third-party auth URL is not handled here at all.
     */
    override fun onTabDetailSelect(tabDetailItem: CardDataItem.TabDetailItem) {
        if (tabDetailItem.thirdAuthUrl.isNullOrBlank()) {
            return
        }
        // The loading indicator shown here is hidden again in TabAuthCallback.onRequestDone.
        view?.showLoading()
        LoaderCache.getInstance().homeLoader
            ?.getDynamicUrlData(tabDetailItem.thirdAuthUrl)
            ?.subscribe(TabAuthCallback(tabDetailItem, this))
    }

    class ReportEventCallback : BaseNetObserver() {
        override fun showError(statusCode: Int, errorMsg: String?) {
            super.showError(statusCode, errorMsg)
        }

        override fun onObjectData(jsonObject: JSONObject) {
            super.onObjectData(jsonObject)
        }
    }

    /**
     * Holds the presenter so it can reach the presenter's current view when the response arrives,
     * rather than a view captured when the request started.
     */
    class TabAuthCallback(private val tabDetailItem: CardDataItem.TabDetailItem, private val presenter: TodoPresenter): BaseNetObserver() {
        override fun showError(statusCode: Int, errorMsg: String?) {
            super.showError(statusCode, errorMsg)
            ToastUtils.showToast(errorMsg)
        }

        override fun onRequestDone() {
            super.onRequestDone()
            presenter.view?.showLoading(false)
        }

        override fun onObjectData(jsonObject: JSONObject) {
            super.onObjectData(jsonObject)
            // Stores the returned URL on the tab detail before handing it on. The hand-off only
            // happens if the current view also implements TabDetailClickListener.
            tabDetailItem.jump = jsonObject.getString("url")
            (presenter.view as? TabDetailClickListener)?.onTabDetailClick(tabDetailItem)
        }
    }
}
