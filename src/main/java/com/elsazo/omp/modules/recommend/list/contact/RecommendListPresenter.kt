/*
 * Requests recommendation pages for a location's city code through the shop loader and turns each
 * response into adapter items for the attached view. refreshData restarts at page 1 and sends a
 * count header plus results through appendItems. loadMore asks for the current page and sends
 * results through replaceItems. Every non-empty response advances the shared page counter.
 */
package com.elsazo.omp.modules.recommend.list.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.recommend.list.model.FooterItem
import com.elsazo.omp.modules.recommend.list.model.RecommendCountItem
import com.elsazo.omp.modules.recommend.list.model.RecommendInfoItem
import com.elsazo.omp.modules.recommend.list.model.net.RecommendListRequest
import com.elsazo.omp.modules.recommend.list.model.net.RecommendListResponse
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

/**
 * Loads recommended locations for a city page by page; refreshData and loadMore share the
 * page counter.
 */
class RecommendListPresenter : RecommendListView {

    /**
     * Set only by attachView with a RecommendListAdapterView. Every view call is null-safe, so
     * responses that arrive while it is null are dropped.
     */
    private var view: RecommendListAdapterView? = null

    private var page = 1

    private var pageSize = 20

    override fun attachView(mvpView: MvpView?) {
        if (mvpView is RecommendListAdapterView) {
            view = mvpView
        }
    }

    override fun initialize() {
        // Clears the held view, so later responses reach no view until attachView runs again.
        this.view = null
    }

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    override fun loadMore(location: Location?) {
        val cityCode = location?.cityCode
        // A null or blank city code sends nothing and leaves page unchanged.
        if (cityCode.isNullOrBlank()) {
            return
        }
        val api = LoaderCache.getInstance().shopLoader ?: return

        val request = RecommendListRequest()
        request.cityCode = cityCode
        request.page = page
        request.limit = pageSize

        // Only onObjectData is overridden, so on failure this presenter sends nothing to the view.
        api.listRecommendPage(request)?.subscribe(object : BaseNetObserver() {
            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                appendListItems(jsonObject)
            }
        })
    }

    override fun refreshData(location: Location?, loadAll: Boolean) {
        // Reset before the city-code check, so even a refresh that sends no request makes the next
        // loadMore start at page 1.
        page = 1
        val cityCode = location?.cityCode
        if (cityCode.isNullOrBlank()) {
            return
        }
        val api = LoaderCache.getInstance().shopLoader ?: return
        val request = RecommendListRequest()
        request.cityCode = cityCode
        request.page = page
        request.limit = if (loadAll) 0 else pageSize

        api.listRecommendPage(request)?.subscribe(object : BaseNetObserver() {
            override fun showError(code: Int, message: String?) {
                super.showError(code, message)
                view?.appendItems(null)
            }

            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                handleLocationResponse(location, jsonObject, loadAll)
            }
        })
    }

    private fun appendListItems(json: JSONObject) {
        val response = json.toJavaObject(RecommendListResponse::class.java)
        val list = response.list
        val listData = ArrayList<IItem>()
        if (list.isNullOrEmpty()) {
            listData.add(FooterItem())
            view?.finishRefresh()
        } else {
            list.forEach {
                val item = RecommendInfoItem()
                item.data = it
                listData.add(item)
            }
            // Example: 12 results are below pageSize 20, so the footer is added and finishRefresh
            // is called; a full 20 leaves it off.
            if (listData.size < pageSize) {
                listData.add(FooterItem())
                view?.finishRefresh()
            }
            // An empty page adds only the footer and keeps page, so the next loadMore asks for the
            // same page again.
            page++
        }
        view?.replaceItems(listData)
    }

    fun handleLocationResponse(location: Location?, json: JSONObject, loadAll: Boolean) {
        val response = json.toJavaObject(RecommendListResponse::class.java)
        val list = response.list
        val listData = ArrayList<IItem>()
        val item = RecommendCountItem()
        item.content = "${location?.city}共${response.totalCount}个位置"
        listData.add(item)

        if (list.isNullOrEmpty()) {
            view?.finishRefresh()
        } else {
            list.forEach {
                val infoItem = RecommendInfoItem()
                infoItem.data = it
                listData.add(infoItem)
            }
            // The size counts the header: 18 results give 19 entries, below 20, so the footer is
            // added, while 20 results give 21 and leave it off. loadAll adds the footer for any
            // non-empty result.
            if (listData.size < pageSize || loadAll) {
                listData.add(FooterItem())
                view?.finishRefresh()
            }
            page++
        }
        view?.appendItems(listData)
    }
}
