/*
 * Searches stores by phone number and fetches a store's extended detail, then passes the results
 * to an attached StoreSearchListView. Requests go through the store loader in LoaderCache, and
 * results come back through BaseNetObserver callbacks. When a request fails, the view is still
 * called, with null in place of the data. Building the bottom-sheet state and working out a
 * store's location are passed to the wrapped StoreSearchView presenter.
 */
package com.elsazo.omp.modules.store.contract.contact

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.store.compose.StoreDetailBottomSheetState
import com.elsazo.omp.modules.store.contact.StoreSearchPresenter
import com.elsazo.omp.modules.store.contact.StoreSearchView
import com.elsazo.omp.modules.store.model.ShopDetailExtData
import com.elsazo.omp.modules.store.model.StoreInfoData
import com.elsazo.omp.modules.store.model.net.StoreSearchRequest
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

class ContractPersonSearchPresenter(private val storePresenter: StoreSearchView = StoreSearchPresenter()): StoreDetailPresenter {

    companion object {
        private const val TAG: String = "ContractPersonSearchPresenter"
    }

    /**
     * This is set only when the attached view is a StoreSearchListView; any other MvpView leaves
     * it null, and then every callback does nothing.
     */
    private var view: StoreSearchListView? = null

    override fun attachView(view: MvpView?) {
        this.view = view as? StoreSearchListView
    }

    override fun getShopDetailExt(shopId: String?) {
        LogFacade.info(TAG, "getShopDetailExt shopId:$shopId")
        // A null or blank id returns before any request is made, so the view gets no callback at
        // all.
        if (shopId.isNullOrBlank()) {
            return
        }
        // If storeLoader is null, the safe-call chain skips the request, and no callback reaches
        // the view.
        LoaderCache
            .getInstance()
            .storeLoader
            ?.getShopDetailExt(shopId)
            ?.subscribe(object : BaseNetObserver() {
                override fun showError(code: Int, msg: String?) {
                    super.showError(code, msg)
                    LogFacade.error(TAG, "获取门店详情外信息失败: code=${code}, msg=${msg}")
                    // A failed lookup still calls showStoreDetail for the same shopId, with a null
                    // detail.
                    view?.showStoreDetail(shopId, null)
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    val data = jsonObject.toJavaObject(ShopDetailExtData::class.java)
                    view?.showStoreDetail(shopId, data)
                }
            })

    }

    /**
     * The phone value is sent unchanged as mobilePhone; empty or blank values are not filtered out
     * here.
     */
    override fun searchStoresByPhone(phone: String) {
        LoaderCache
            .getInstance()
            .storeLoader
            ?.searchStores(StoreSearchRequest().apply { mobilePhone = phone })
            ?.subscribe(object : BaseNetObserver() {
                override fun showError(code: Int, msg: String?) {
                    super.showError(code, msg)
                    // Errors reuse the list path with null, so the view gets a null list rather
                    // than an empty one.
                    showStoreList(null)
                }

                override fun onArrayData(jsonArray: JSONArray) {
                    super.onArrayData(jsonArray)
                    showStoreList(jsonArray)
                }
            })
    }

    override fun createStoreDetailBottomSheetState(
        store: StoreInfoData,
        loading: Boolean,
        data: ShopDetailExtData?
    ): StoreDetailBottomSheetState {
        return storePresenter.createStoreDetailBottomSheetState(store, loading, data)
    }

    override fun getStoreLocation(store: StoreInfoData): Location {
        return storePresenter.getStoreLocation(store)
    }

    /**
     * This also clears the view reference, so attachView must be called again afterwards for
     * results to reach a view.
     */
    override fun initialize() {
        this.view = null
        storePresenter.initialize()
    }

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    private fun showStoreList(jsonArray: JSONArray?) {
        // A null array gives a null list, and an empty array gives an empty list.
        val storeList = jsonArray?.toJavaList(StoreInfoData::class.java)
        view?.updateSearchStoreList(storeList)
    }
}
