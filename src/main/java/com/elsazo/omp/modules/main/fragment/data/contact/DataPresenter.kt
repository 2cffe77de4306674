/*
 * Turns the data tab's card list into a web page address for its view. refreshData loads the card
 * array, and loadCards passes each Card_Data_BI_Data_Panel card to updateItem. updateItem queries
 * that card's refreshUrl with the cached location, then handleTabContent hands the first detail's
 * content to the view as a URL. An error on either request sends its code to the view's showCount.
 * All view calls are null-safe, so callbacks do nothing until attachView has received a
 * DataContactView.
 */
package com.elsazo.omp.modules.main.fragment.data.contact

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.main.common.MainBaseItem
import com.elsazo.omp.modules.main.common.MainBaseJumpItem
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver
import com.elsazo.service.ServiceLocator

class DataPresenter(
    val items: MutableList<IItem>,
) : DataRefreshView {

    /**
     * Set only by attachView and cleared by initialize; callbacks that arrive while it is null are
     * dropped.
     */
    private var view: DataContactView? = null

    override fun initialize() {
        view = null
    }

    override fun refreshData(refresh: Boolean) {
        // Without a login no request is made, and the view keeps whatever count it already shows.
        if (!ServiceLocator.getService(AccountService::class.java).isLogin) {
            return
        }
        // If either the loader or its request is null, nothing is subscribed and no callback
        // follows.
        LoaderCache.getInstance().getDataTabLoader()
            ?.dataTab
            ?.subscribe(object : BaseNetObserver() {
                override fun showError(code: Int, msg: String?) {
                    super.showError(code, msg)
                    view?.showCount(code)
                }

                override fun onArrayData(data: JSONArray) {
                    super.onArrayData(data)
                    loadCards(data)
                }

            })
    }

    private fun loadCards(data: JSONArray) {
        items.clear()
        val list = data.toJavaList<CardDataItem>(CardDataItem::class.java)
        list.forEach {
            // Each matching card starts its own detail request; if several match, whichever
            // response is handled last decides the loaded page.
            if (it.cardType == "Card_Data_BI_Data_Panel") {
                val item = MainBaseJumpItem(it)
                item.isRefreshed = false
                updateItem(0, item)
            }
        }
    }

    override fun updateItem(position: Int, item: IItem?) {
        // Items that are not MainBaseItem, or that lack a card or refreshUrl, are skipped without
        // any callback to the view.
        if (item !is MainBaseItem) return
        val cardDataItem = item.cardItem ?: return
        val refreshUrl = cardDataItem.refreshUrl ?: return
        // Only the URL, the card id and the location vary between calls; the other arguments are
        // fixed.
        LoaderCache.getInstance().getHomeLoader()
            ?.queryStatisticsDetail(
                refreshUrl,
                0,
                0,
                "",
                cardDataItem.cardId,
                locationJson,
                "",
                ""
            )
            ?.subscribe(object : BaseNetObserver() {
                override fun showError(code: Int, msg: String?) {
                    super.showError(code, msg)
                    view?.showCount(code)
                }

                override fun onObjectData(data: JSONObject) {
                    super.onObjectData(data)
                    val dataItem = data.toJavaObject<CardDataItem>(CardDataItem::class.java)
                    handleTabContent(item, dataItem)
                }
            })
    }

    private fun handleTabContent(item: MainBaseItem, dataItem: CardDataItem) {
        // Only index 0 is checked. Example: details whose first content is blank and second is a
        // real address load nothing. A missing list or null content also leaves the view
        // unchanged.
        dataItem.tabDataStructureDetails?.getOrNull(0)?.content?.takeIf(String::isNotBlank)?.let {
            view?.loadUrl(it)
            view?.showCount(-1)
        }
    }

    override fun attachView(view: MvpView?) {
        // Views of any other type are ignored, and a previously attached view stays in place.
        if (view is DataContactView) {
            this.view = view
        }
    }

    /**
     * Recomputed on each read. An invalid cached location gives an empty string instead of JSON;
     * latitude 31.2 with longitude 121.5 gives an object holding those two numbers.
     */
    private val locationJson: String
        get() {
            val location = ServiceLocator.getService(LocationService::class.java)
            return if (location.cacheLocation.isValid) """{
    "latitude": ${location.cacheLocation.latitude},
    "longitude": ${location.cacheLocation.longitude}
}"""
            else ""
        }

}
