/*
 * Loads one shop location audit record by id and hands it to an attached RecommendInfoHandler.
 * loadDetail shows loading and asks the shop loader for the record. On data, the JSON is converted
 * to RecommendDetailData for displayDetail and the empty view is hidden. On error, the message is
 * toasted and the empty view is shown. onComplete hides loading. Every view call is null-safe, so
 * results that arrive after initialize has cleared the view reach nothing.
 */
package com.elsazo.omp.modules.recommend.info.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.modules.recommend.model.RecommendDetailData
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

class ContactPresenterImpl: RecommendInfoView {

    /**
     * This is set only when attachView receives a RecommendInfoHandler.
     */
    private var view: RecommendInfoHandler? = null

    /**
     * A null or blank id returns early, so no request starts and loading is never shown.
     */
    override fun loadDetail(shopLocationAuditId: String?) {
        if (shopLocationAuditId.isNullOrBlank()) return
        view?.showLoading(true)
        LoaderCache
            .getInstance()
            .shopLoader
            .getShopLocationAudit(shopLocationAuditId)
            .subscribe(object: BaseNetObserver() {

                override fun showError(code: Int, msg: String?) {
                    super.showError(code, msg)
                    ToastUtils.showToast(msg)
                    view?.showEmptyView()
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    showDetail(jsonObject)
                    // The empty view is hidden only after the detail has been handed to the view.
                    view?.showEmptyView(false)
                }

                override fun onComplete() {
                    super.onComplete()
                    view?.showLoading(false)
                }
            })
    }

    fun showDetail(jsonObject: JSONObject) {
        val recommendDetailData = jsonObject.toJavaObject(RecommendDetailData::class.java)
        view?.displayDetail(recommendDetailData)
    }

    override fun attachView(mvpView: MvpView?) {
        // Any other MvpView type is ignored, and the previously attached view stays in place.
        if (mvpView is RecommendInfoHandler) {
            this.view = mvpView
        }
    }

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    /**
     * Clearing the view here means in-flight network callbacks update no screen.
     */
    override fun initialize() {
        this.view = null
    }

}
