/*
 * Saves an edited punch period through the punch loader and reports the outcome to the attached
 * PeriodMessageView, showing a loading state around the request. Only views that implement
 * PeriodMessageView are attached; any other view is ignored.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.period.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.period.model.PeriodEditRequest
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

class PunchPeriodPresenter : PeriodEditView {

    private var view: PeriodMessageView? = null

    override fun attachView(mvpView: MvpView?) {
        if (mvpView is PeriodMessageView) view = mvpView
    }

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    override fun initialize() { view = null }

    override fun savePeriodEdit(request: PeriodEditRequest) {
        // Loading is shown before the request, and onRequestDone hides it again.
        view?.showLoading(true)
        LoaderCache.getInstance().getPunchLoader().editPunchPeriod(request).subscribe(object : BaseNetObserver() {
            // Server errors only toast the message, and onSaved is not called for them.
            override fun showError(code: Int, message: String?) { ToastUtils.showToast(message) }

            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                // On this path the view always gets the fixed tag "update", whatever the request
                // held.
                view?.onSaved("update")
            }

            override fun onRequestDone() {
                super.onRequestDone()
                view?.showLoading(false)
            }
        })
    }
}
