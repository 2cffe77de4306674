/*
 * Loads organization check-in statistics over the network and hands them to an attached list view.
 * submitCheckIn asks the check-in loader for unchecked statistics and reportCheckIn asks for
 * checked ones. Both show loading while the request runs, parse the JSON array into
 * OrganizationStatisticsData, and pass it to deliverStatistics with type 0 for unchecked or 1 for
 * checked. The view is kept only between attachView and detachView, and every callback reaches it
 * through a null-safe reference, so responses arriving after detach update nothing.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.organization.contact

import com.alibaba.fastjson.JSONArray
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.omp.modules.checkin.checkin.modules.organization.model.OrgCheckInRequest
import com.elsazo.omp.modules.checkin.checkin.modules.organization.model.OrganizationStatisticsData
import com.elsazo.omp.modules.checkin.checkin.modules.organization.model.OrganizationStatisticsItem
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

class StatisticsPresenter : OrgCheckInView {

    /**
     * Stays null until attachView receives an OrgCheckInListView, and is cleared again by
     * detachView.
     */
    private var view: OrgCheckInListView? = null

    override fun detachView() {
        view = null
    }

    override fun submitCheckIn(request: OrgCheckInRequest) {
        view?.showLoading(true)
        LoaderCache.getInstance().checkInLoader.getUncheckedStatistics(request).subscribe(object: BaseNetObserver() {
            // Ends the loading indicator that was started before the request was subscribed.
            override fun onRequestDone() {
                super.onRequestDone()
                view?.showLoading(false)
            }

            override fun onArrayData(jsonArray: JSONArray) {
                super.onArrayData(jsonArray)
                val list = jsonArray.toJavaList(OrganizationStatisticsData::class.java)
                deliverStatistics(list, 0)
            }
        })
    }

    override fun reportCheckIn(request: OrgCheckInRequest) {
        view?.showLoading(true)
        LoaderCache.getInstance().checkInLoader.getCheckedStatistics(request).subscribe(object: BaseNetObserver() {
            override fun onRequestDone() {
                super.onRequestDone()
                view?.showLoading(false)
            }

            override fun onArrayData(jsonArray: JSONArray) {
                super.onArrayData(jsonArray)
                val list = jsonArray.toJavaList(OrganizationStatisticsData::class.java)
                deliverStatistics(list, 1)
            }
        })
    }

    /**
     * Any other MvpView type is ignored, and the previously attached view stays in place.
     */
    override fun attachView(view: MvpView?) {
        if (view is OrgCheckInListView) {
            this.view = view
        }
    }

    override fun initialize() {
        super.initialize()
    }

    /**
     * Wraps every entry, null entries included, in a new item tagged with the type. For example,
     * three entries delivered with type 1 become three items of type 1. A null list still reaches
     * the view as an empty update.
     */
    private fun deliverStatistics(dataList: List<OrganizationStatisticsData?>?, type: Int) {
        val list = mutableListOf<OrganizationStatisticsItem>().also {
            dataList?.forEach { data ->
                val item = OrganizationStatisticsItem()
                item.data = data
                item.type = type
                it.add(item)
            }
        }
        view?.updateItems(list, type)
    }
}
