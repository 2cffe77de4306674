/*
 * Fetches the current user's shops through the contrastive analysis loader, turns each returned
 * ShopData into a ShopCardItem and hands the list to the attached ShopListContract view. The view
 * is held only after attachView receives a ShopListContract. Until then, and after detachView or
 * initialize, results are dropped through the ?. calls.
 */
package com.elsazo.omp.modules.shop.contact

import com.alibaba.fastjson.JSONArray
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.modules.shop.model.ShopCardItem
import com.elsazo.omp.modules.shop.model.ShopData
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

class ShopContactPresenterImpl : ShopListView {
    private var contactView: ShopListContract? = null

    override fun detachView() {
        this.contactView = null
        MvpHelper.detachView(this)
    }

    override fun getShopList(shopCode: String?, shopId: String?, from: String?, isContractorInStore: String?) {
        LoaderCache.getInstance().contrastiveAnalysisLoader.getCurrentUserShops(shopCode, shopId, isContractorInStore).subscribe(object : BaseNetObserver() {
            override fun showError(code: Int, message: String?) {
                super.showError(code, message)
            }

            override fun onArrayData(jsonArray: JSONArray) {
                super.onArrayData(jsonArray)
                // Parses each array element into ShopData; an empty array gives an empty list, so
                // the view still receives an empty item list.
                val shopList = jsonArray.toJavaList(ShopData::class.java)
                showShops(shopList, from)
            }
        })
    }

    fun showShops(shopList: List<ShopData>, from: String?) {
        val iItemList = mutableListOf<IItem>()
        for (shopData in shopList) {
            iItemList.add(ShopCardItem(shopData))
        }
        // Only the exact string "dialog" routes to showMoreShops; null or any other value, such as
        // "Dialog", goes to showShops.
        if (from == "dialog") {
            this.contactView?.showMoreShops(iItemList)
        } else {
            this.contactView?.showShops(iItemList)
        }
    }

    override fun initialize() {
        this.contactView = null
    }

    override fun attachView(mvpView: MvpView?) {
        if (mvpView is ShopListContract) {
            this.contactView = mvpView
        }
    }
}
