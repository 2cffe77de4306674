/*
 * Saves and deletes punch shift records for an edit screen. Each request turns on the attached
 * view's loading state and subscribes an observer to the punch service call. The observer reports
 * the outcome to the view through onShiftSaved as "add", "update", "delete" or "fail". The view is
 * used only between attachView setting it and initialize clearing it, and every callback reaches
 * it through a nullable call, so results arriving after clearing are dropped.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.edit.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.edit.model.PunchShiftRequest
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

class PunchShiftEditPresenter : ShiftEditContact {

    /**
     * Set only by attachView when the given view implements ShiftEditCallback; any other view
     * leaves the previous value in place.
     */
    var view: ShiftEditCallback? = null

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    override fun submitShift(shift: PunchShiftRequest) {
        view?.showLoading(true)
        // The observer keeps the request so that, after the save returns, it can choose between
        // add and update from the record id, e.g. a blank id reports "add".
        LoaderCache.getInstance().punchService().savePunchShift(shift).subscribe(
            PunchShiftSaveObserver(shift, this)
        )
    }

    override fun initialize() {
        // Clears the view, so observer callbacks that arrive afterwards touch nothing.
        view = null
    }

    override fun attachView(view: MvpView?) {
        if (view is ShiftEditCallback) {
            this.view = view
        }
    }

    /**
     * 排班保存结果订阅
     */
    class PunchShiftSaveObserver(
        val request: PunchShiftRequest,
        val presenter: PunchShiftEditPresenter
    ) : BaseNetObserver() {

        override fun showError(code: Int, msg: String?) {
            ToastUtils.showToast(msg)
            // The error path hides loading itself instead of leaving it to onComplete.
            presenter.view?.onShiftSaved("fail")
            presenter.view?.showLoading(false)
        }

        override fun onObjectData(jsonObject: JSONObject) {
            super.onObjectData(jsonObject)
            // 没有recordId视为新增，否则视为编辑
            val action = if (request.punchCardConfigRecordId.isNullOrBlank()) "add" else "update"
            presenter.view?.onShiftSaved(action)
        }

        override fun onComplete() {
            super.onComplete()
            presenter.view?.showLoading(false)
        }
    }

    /**
     * The id is passed to the loader as is; null or blank sends no request and shows no
     * loading.
     */
    override fun deleteShift(punchCardConfigRecordId: String?) {
        if (punchCardConfigRecordId.isNullOrBlank()) {
            return
        }
        view?.showLoading(true)
        LoaderCache.getInstance().punchService().deletePunchCardConfigRecord(punchCardConfigRecordId).subscribe(
            object : BaseNetObserver() {
                override fun showError(code: Int, msg: String?) {
                    ToastUtils.showToast(msg)
                    this@PunchShiftEditPresenter.view?.onShiftSaved("fail")
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    this@PunchShiftEditPresenter.view?.onShiftSaved("delete")
                }

                // Loading is turned off only in this hook; showError here reports "fail" without
                // touching it.
                override fun onRequestDone() {
                    super.onRequestDone()
                    this@PunchShiftEditPresenter.view?.showLoading(false)
                }
            }
        )
    }
}
