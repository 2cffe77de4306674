/*
 * Builds three rows (location, day record, plan count) into the caller's `items` list, then fills
 * the record and count rows from two network loads and asks the view to redraw. `attachView` must
 * run before `refresh` or `loadDayRecords`. Until then `recordItem` and `planCountItem` are null,
 * and the updates in `updateCount` and `updateRecord` do nothing. Each load goes through
 * `LoaderCache.instance.checkInLoader`. Results come back to anonymous `BaseNetObserver`s, which
 * copy them into the row objects held in the shared list.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.check.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.kt.parseInt
import com.elsazo.omp.modules.checkin.checkin.modules.check.model.LocationItem
import com.elsazo.omp.modules.checkin.checkin.modules.check.model.PlanCountItem
import com.elsazo.omp.modules.checkin.checkin.modules.check.model.RecordItem
import com.elsazo.omp.modules.checkin.checkin.modules.statistics.model.CheckInDayRecordResponse
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

class ContactPresenter(val items: MutableList<IItem>) : CheckContactView {

    private var view: CheckContactCallback? = null

    private var recordItem: RecordItem? = null

    private var planCountItem: PlanCountItem? = null

    /**
     * Reads both counts as strings; a key missing from the JSON yields 0 through `?: 0`. For
     * example, allCount "10" and signInCount "3" give content "3/10". The jump URL is copied as is
     * and may be null.
     */
    private fun updateCount(jsonObject: JSONObject) {
        val countAll = jsonObject.getString("allCount")?.parseInt(0) ?: 0
        val count = jsonObject.getString("signInCount")?.parseInt(0) ?: 0
        val jumpUrl = jsonObject.getString("jumpUrl")
        planCountItem?.apply {
            show = true
            content = "$count/$countAll"
            this.jumpUrl = jumpUrl
        }
        view?.notifyItemChanged(-1)
    }

    private fun updateRecord(response: CheckInDayRecordResponse? = null) {
        // A null response leaves the record row untouched, so a row never filled stays hidden.
        if (response == null) {
            return
        }
        recordItem?.apply {
            show = true
            schedulingInfo = response.schedulingInfo
            recordsList = response.signInVos
        }
        view?.notifyItemChanged(-1)
    }

    /**
     * The callback is kept only when the view implements `CheckContactCallback`; otherwise row
     * updates still change `items` but nothing asks for a redraw. Each call appends three more
     * rows and points both fields at the newest ones.
     */
    override fun attachView(mvpView: MvpView?) {
        if (mvpView is CheckContactCallback) {
            this.view = mvpView as CheckContactCallback?
        }
        items.add(LocationItem())
        recordItem = RecordItem().also { items.add(it) }

        planCountItem = PlanCountItem().also { items.add(it) }
    }

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    override fun initialize() {
        this.view = null
    }

    override fun refresh() {
        LoaderCache.instance.checkInLoader.planCount.subscribe(object : BaseNetObserver() {
            override fun showError(code: Int, msg: String?) {
                super.showError(code, msg)
            }

            override fun onRequestDone() {
                super.onRequestDone()
            }

            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                updateCount(jsonObject)
            }
        })
    }

    override fun loadDayRecords(params: Map<String?, Any?>) {
        // The spinner is cleared in `onRequestDone` rather than in the data or error callbacks.
        view?.showLoading(true)
        LoaderCache.instance.checkInLoader.getDayRecords(params).subscribe(object : BaseNetObserver() {
            override fun showError(code: Int, msg: String?) {
                super.showError(code, msg)
                ToastUtils.showToast(msg)
            }

            override fun onRequestDone() {
                super.onRequestDone()
                view?.showLoading(false)
            }

            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                // fastjson maps the JSON object onto the response class before the row is updated.
                val response = jsonObject.toJavaObject(CheckInDayRecordResponse::class.java)
                updateRecord(response)
            }
        })

    }
}
