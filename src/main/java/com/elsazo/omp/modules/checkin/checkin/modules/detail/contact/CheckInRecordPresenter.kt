/*
 * Loads one check-in record by id and hands it to the attached view, showing a loading state
 * around the request. The view is kept only between attachView and detachView, and every callback
 * reaches it through a safe call, so responses that arrive after detach do nothing. Errors are
 * shown as a toast.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.detail.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.modules.checkin.checkin.model.CheckInRecordData
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

class CheckInRecordPresenter : CheckInDetailView {

    private var view: CheckInDetailListener? = null

    override fun initialize() {
        MvpHelper.initialize(this)
    }

    override fun attachView(view: MvpView?) {
        // A view that does not implement CheckInDetailListener is ignored, and any view attached
        // earlier stays in place.
        if (view is CheckInDetailListener) {
            this.view = view
        }
    }

    override fun detachView() {
        view = null
    }

    override fun loadRecord(recordId: String?) {
        // A null or blank id returns before the loading indicator is shown, so no request is made.
        if (recordId.isNullOrBlank()) {
            return
        }

        view?.showLoading(true)
        LoaderCache.getInstance().checkInLoader.queryCheckInRecord(recordId)
            .subscribe(object : BaseNetObserver() {
                override fun onObjectData(data: JSONObject) {
                    super.onObjectData(data)

                    // The response object is mapped field by field onto CheckInRecordData before
                    // it is passed to the view.
                    val recordData = data.toJavaObject(CheckInRecordData::class.java)
                    view?.showRecord(recordData)
                }

                override fun onRequestDone() {
                    super.onRequestDone()

                    view?.showLoading(false)
                }

                override fun showError(code: Int, message: String?) {
                    super.showError(code, message)

                    ToastUtils.showToast(message)
                }
            })
    }
}
