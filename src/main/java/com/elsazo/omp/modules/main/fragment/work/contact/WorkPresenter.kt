/*
 * Drives the workbench screen: it loads card lists from the network, turns them into banner and
 * grid items in the shared items list, and tells the attached view to redraw after each change.
 * reloadData fetches the tabs and hands them to handleCardList, or shows an empty state on error.
 * updateItem refreshes one card from its refresh url and merges the answer through refreshItem,
 * where grid cards are split per category by groupTabsIntoGrids. Tabs with a third-party auth url
 * are resolved through ThirdAuthSubscriber. Events are reported together with the current
 * location.
 */
package com.elsazo.omp.modules.main.fragment.work.contact

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.utils.kt.ValueUtils
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.main.common.EmptyStateDelegate
import com.elsazo.omp.modules.main.common.MainBaseItem
import com.elsazo.omp.modules.main.common.MainEmptyType
import com.elsazo.omp.modules.main.fragment.work.model.WorkBannerItem
import com.elsazo.omp.modules.main.fragment.work.model.WorkGridItem
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver
import com.elsazo.service.ServiceLocator

class WorkPresenter(
    val items: MutableList<IItem>
) : WorkView {

    /**
     * Set only by attachView when it gets a WorkLoadingView and cleared by detachView; every view
     * call is null-safe, so updates made while no view is attached are dropped.
     */
    var view: WorkLoadingView? = null
    private val tag = "WorkPresenter"

    private val accountService = ServiceLocator.getService(AccountService::class.java)

    private val locationService = ServiceLocator.getService(LocationService::class.java)

    /**
     * Splits the tabs of a grid card into one grid per category and puts them in place of the given item.
     */
    fun groupTabsIntoGrids(item: IndexedValue<IItem>, cardItem: CardDataItem) {
        // A linked map keeps categories in first-seen order, so grids appear in the order their
        // categories first occur; a null categoryId falls into the "" group.
        val map = linkedMapOf<String, MutableList<CardDataItem.TabDetailItem>>()
        val tabs = cardItem.tabDataStructureDetails?.toMutableList() ?: mutableListOf()
        tabs.forEach {
            val key = it.categoryId.orEmpty()
            var list = map[key]
            if (list == null) {
                list = mutableListOf()
                map[key] = list
            }
            (list as MutableList<CardDataItem.TabDetailItem>).add(it)
        }
        val result = mutableListOf<MainBaseItem>()
        map.forEach {
            result.add(WorkGridItem(
                CardDataItem().also { tmpItem ->
                    tmpItem.cardId = it.key
                    // Indexing [0] holds because each list is created only when a tab is added to
                    // it.
                    tmpItem.cardTitle = it.value[0].categoryName
                    tmpItem.tabDataStructureDetails = arrayListOf<CardDataItem.TabDetailItem>().also { list ->
                        list.addAll(it.value)
                    }
                }).also { tmpItem -> tmpItem.isRefreshed = true })
        }
        // Example: the item sits at index 2 and its tabs have categories A, B, A; grids A and B
        // are inserted at 3 and 4, and removing the original moves them to 2 and 3. With no tabs,
        // the item is only removed.
        if (result.size > 0) {
            items.addAll(item.index + 1, result)
        }
        // Removal is by value rather than by index because the insertion above may have shifted
        // later positions.
        items.remove(item.value)
        view?.notifyDataChange()
    }

    override fun reportEvent(action: String, page: String, item: String) {
        // Nothing is reported when the app string resource equals "omp" or when no user is logged
        // in.
        if (ValueUtils.getStringRes(R.string.app) == "omp") {
            return
        }
        if (accountService.isLogin()) {
            LogFacade.debug(tag, "reportEvent")
            // A missing location is sent as 0.0 for both coordinates.
            locationService.startLocation {
                val params = hashMapOf<String, Any>(
                    "latitude" to (it?.latitude ?: 0.0),
                    "longitude" to (it?.longitude ?: 0.0),
                    "eventType" to action,
                    "businessCategories" to page,
                    "businessDetailCategories" to item
                )
                LoaderCache.instance.reportLoader
                    ?.postReport(params)
                    ?.subscribe(ReportSubscriber())
            }
        }
    }

    override fun onTabDetailSelect(tabDetailItem: CardDataItem.TabDetailItem) {
        // Tabs without a third-party auth url return here, before any loading indicator is shown.
        if (tabDetailItem.thirdAuthUrl.isNullOrBlank()) {
            return
        }
        view?.showLoading()
        LoaderCache.instance.cardLoader
            ?.getDynamicUrlData(tabDetailItem.thirdAuthUrl)
            ?.subscribe(ThirdAuthSubscriber(tabDetailItem, this))
    }

    private fun showEmptyState(type: MainEmptyType? = null) {
        items.clear()
        items.add(EmptyStateDelegate.create(type))
        view?.notifyDataChange(-1, true)
    }

    /**
     * Produces a JSON object text with latitude and longitude for queryStatisticsDetail, or an
     * empty string when the cached location is not valid.
     */
    private fun getCacheLocationJson(): String {
        return locationService.cacheLocation.run {
            if (isValid) {
                "{\n" +
                        "    \"latitude\": $latitude,\n" +
                        "    \"longitude\": $longitude\n" +
                        "}"
            } else {
                ""
            }
        }
    }

    /**
     * Returns the first match; a null cardId also matches items that are not a MainBaseItem or
     * that have no card.
     */
    private fun findItemByCardId(cardId: String?): IndexedValue<IItem>? {
        items.forEachIndexed { index, item ->
            if ((item as? MainBaseItem)?.cardItem?.cardId == cardId) {
                return IndexedValue(index, item)
            }
        }
        return null
    }

    /**
     * The response is placed by looking the card up again by id in refreshItem, so it lands on the
     * card's current position even if items changed while the request ran.
     */
    override fun updateItem(index: Int, item: IItem?) {
        if (item !is MainBaseItem) {
            return
        }
        // Items without card data or without a refresh url are left as they are.
        val cardId = item.cardItem ?: return
        val url = cardId.refreshUrl ?: return

        LoaderCache.instance.cardLoader
            ?.queryStatisticsDetail(
                url, 0, 0, "", cardId.cardId,
                getCacheLocationJson(), "", ""
            )?.subscribe(object : BaseNetObserver() {
                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    val newCardItem = jsonObject.toJavaObject(CardDataItem::class.java)
                    refreshItem(item, newCardItem)
                }
            })
    }

    private fun refreshItem(item: MainBaseItem, newCardItem: CardDataItem) {
        // If the card is no longer in items, for example after a reload, the response is
        // discarded.
        val target = findItemByCardId(item.cardItem.cardId) ?: return
        val current = target.value as? MainBaseItem ?: return
        current.isRefreshed = true
        // Grid cards are replaced by one grid per category; other cards get the new data in place
        // and only their own position is redrawn.
        if (current is WorkGridItem) {
            groupTabsIntoGrids(target, newCardItem)
        } else {
            current.cardItem = newCardItem
            view?.notifyDataChange(target.index)
        }
    }

    override fun reloadData() {
        LogFacade.debug(tag, "工作台页面刷新")
        locationService.startLocation { }
        // When nobody is logged in, no tabs are requested and items stay unchanged.
        if (accountService.isLogin()) {
            LoaderCache.instance.workLoader
                ?.getWorkbenchTab()
                ?.subscribe(object : BaseNetObserver() {
                    override fun showError(code: Int, message: String?) {
                        super.showError(code, message)
                        // An error replaces the whole list with a single empty-state item chosen
                        // from the error code.
                        showEmptyState(MainEmptyType.fromErrorCode(code))
                    }

                    override fun onArrayData(jsonArray: JSONArray) {
                        super.onArrayData(jsonArray)
                        handleCardList(jsonArray)
                    }
                })
        }
    }

    fun handleCardList(array: JSONArray) {
        val list = array.toJavaList(CardDataItem::class.java)
        if (list.isNullOrEmpty()) {
            showEmptyState()
            return
        }
        items.clear()
        list.forEach {
            // Only "Card_Banners" and "Card_Work_New_Grid" cards are kept; if every card has
            // another type, items ends up empty rather than showing the empty state.
            when (it.cardType) {
                "Card_Banners" -> {
                    items.add(WorkBannerItem(it))
                }
                "Card_Work_New_Grid" -> {
                    items.add(WorkGridItem(it))
                }
            }
        }
        view?.notifyDataChange(-1, true)
    }

    override fun initialize() {
        MvpHelper.initialize(this)
    }

    override fun attachView(view: MvpView?) {
        // Views of any other type are ignored and the previously attached view stays in place.
        if (view is WorkLoadingView) {
            this.view = view
        }
    }

    override fun detachView() {
        view = null
    }

}
