/*
 * Handles actions on a tab detail item from search: it reports tracking events and resolves a
 * third-party auth URL before the click is passed on. reportEvent posts a report once a location
 * result comes back. onTabDetailSelect shows loading, fetches the dynamic URL, writes it into the
 * item and hands the item to the view.
 */
package com.elsazo.omp.modules.search.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.omp.R
import com.elsazo.omp.base.utils.kt.ValueUtils
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.main.contact.TabDetailClickListener
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver
import com.elsazo.service.ServiceLocator

class TabDetailActionPresenter : SearchViewContract {

    /**
     * Both services are looked up once, when the presenter is created; the cast throws if the
     * locator returns another type.
     */
    private val accountService = ServiceLocator.getService(AccountService::class.java) as AccountService
    private val locationService = ServiceLocator.getService(LocationService::class.java) as LocationService

    /**
     * Only a SearchLoadingView is stored; the auth observer also checks whether it implements
     * TabDetailClickListener.
     */
    private var view: SearchLoadingView? = null

    override fun initialize() {
        view = null
    }

    override fun attachView(mvpView: MvpView?) {
        if (mvpView is SearchLoadingView) {
            view = mvpView
        }
    }

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    override fun reportEvent(action: String, page: String, item: String) {
        // No report is sent when the app string resource equals "omp" or when the user is not
        // logged in.
        if (ValueUtils.getStringRes(R.string.app) == "omp") return
        if (!accountService.isLogin()) return
        locationService.startLocation {
            val params = hashMapOf<String, Any>()
            // A null location still sends the report, with 0.0 for both coordinates.
            params["latitude"] = it?.latitude ?: 0.0
            params["longitude"] = it?.longitude ?: 0.0
            params["eventType"] = action
            params["businessCategories"] = page
            params["businessDetailCategories"] = item
            LoaderCache.getInstance().getSystemLoader()
                ?.postReport(params)
                ?.subscribe(TrackingObserver())
        }
    }

    override fun onTabDetailSelect(tabDetailItem: CardDataItem.TabDetailItem) {
        val thirdAuthUrl = tabDetailItem.getThirdAuthUrl()
        // Items without a third auth URL are ignored, so loading is never shown for them.
        if (thirdAuthUrl.isNullOrBlank()) return

        view?.showLoading(true)
        LoaderCache.getInstance().getHomeLoader()
            ?.getDynamicUrlData(tabDetailItem.getThirdAuthUrl())?.subscribe(ThirdAuthObserver(tabDetailItem))
    }

    private class TrackingObserver : BaseNetObserver() {
        override fun showError(code: Int, message: String?) {
            super.showError(code, message)
        }

        override fun onObjectData(jsonObject: JSONObject) {
            super.onObjectData(jsonObject)
        }
    }

    /**
     * Inner so it can reach the presenter's view; onRequestDone hides the loading that
     * onTabDetailSelect showed.
     */
    private inner class ThirdAuthObserver(private val tabDetailItem: CardDataItem.TabDetailItem) :
        BaseNetObserver() {
        override fun onObjectData(jsonObject: JSONObject) {
            super.onObjectData(jsonObject)
            // The passed item's jump field is overwritten with the response's url before the view
            // receives the item.
            tabDetailItem.jump = jsonObject.getString("url")
            // A view that is not a TabDetailClickListener gets no click, though onRequestDone
            // still clears its loading.
            view.takeIf { it is TabDetailClickListener }
                ?.let { it as TabDetailClickListener }
                ?.onTabDetailClick(tabDetailItem)
        }

        override fun onRequestDone() {
            super.onRequestDone()
            view?.showLoading(false)
        }
    }
}
