/*
 * Loads recommended shop data for a nearby-recommendation screen and pushes the results to the
 * attached view. attachView keeps the view only if it is a RecommendNearbyView. The fetch methods
 * either count shops for a city or area, or load a list by city page or by area code. Each result
 * reaches view only after the network call answers.
 */
package com.elsazo.omp.modules.recommend.home.contact

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.omp.modules.recommend.list.model.net.RecommendListRequest
import com.elsazo.omp.modules.recommend.list.model.net.RecommendListResponse
import com.elsazo.omp.modules.recommend.model.RecommendDetailData
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

class RecommendContactPresenter : RecommendHomeView {

    private var view: RecommendNearbyView? = null

    override fun initialize() {
        this.view = null
    }

    /**
     * Any other view type is ignored, and the view already held, if any, stays attached.
     */
    override fun attachView(view: MvpView?) {
        if (view is RecommendNearbyView) {
            this.view = view
        }
    }

    override fun getCityShopCount(cityCode: String?, adCode: String?) {
        LoaderCache.getInstance().shopLoader.countRecommends(
            RecommendListRequest().also {
                // Missing codes are sent as empty strings rather than null.
                it.cityCode = cityCode ?: ""
                it.adCode = adCode ?: ""
            }).subscribe(object : BaseNetObserver() {
            override fun onObjectData(data: JSONObject) {
                super.onObjectData(data)
                // fastjson's getIntValue yields 0 when the field is absent, so in that case the
                // view is shown a count of 0.
                data.getIntValue("shopLocationDataCount").also {
                    view?.showNearbyCount(it)
                }
            }

            // Failures go no further than the base observer, and the view gets no count.
            override fun showError(code: Int, msg: String?) {
                super.showError(code, msg)
            }
        })
    }

    override fun fetchRecommendLocations(request: RecommendListRequest, isCityFetch: Boolean) {
        if (isCityFetch) {
            loadRecommendListByCity(request)
        } else {
            loadRecommendListByAdCode(request)
        }
    }

    private fun loadRecommendListByCity(request: RecommendListRequest) {
        LogFacade.info("Store", "getRecommendListByCity start")
        LoaderCache.getInstance().shopLoader?.listRecommendPage(request)?.subscribe(object : BaseNetObserver() {
            override fun onObjectData(data: JSONObject) {
                super.onObjectData(data)
                LogFacade.info("Store", "getRecommendListByCity onSuccess")
                // The city endpoint answers with an object whose list field holds the rows.
                val list = data.toJavaObject(RecommendListResponse::class.java).list
                view?.displayNearbyRecommendations(list)
            }

            override fun showError(code: Int, msg: String?) {
                super.showError(code, msg)
                // On failure the view still gets a call, with null in place of a list.
                view?.displayNearbyRecommendations(null)
            }
        })
    }

    private fun loadRecommendListByAdCode(request: RecommendListRequest) {
        LoaderCache.getInstance().shopLoader?.listRecommends(request)?.subscribe(object : BaseNetObserver() {
            // The area-code endpoint answers with a bare JSON array rather than an object.
            override fun onArrayData(data: JSONArray) {
                super.onArrayData(data)
                val list = data.toJavaList(RecommendDetailData::class.java)
                view?.displayNearbyRecommendations(list)
            }

            override fun showError(code: Int, msg: String?) {
                super.showError(code, msg)
                view?.displayNearbyRecommendations(null)
            }
        })
    }

}
