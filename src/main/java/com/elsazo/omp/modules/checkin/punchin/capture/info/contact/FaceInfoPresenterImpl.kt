/*
 * Fetches face info through the punch loader and pushes the result to an attached FaceInfoView.
 * onNextStep turns loading on, then subscribes. Object data is converted to FaceInfoData and
 * passed to the view, and errors are shown as a toast. onRequestDone turns loading off. Each
 * callback goes through view?., so nothing reaches the UI once view is null.
 */
package com.elsazo.omp.modules.checkin.punchin.capture.info.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.modules.checkin.punchin.capture.info.model.FaceInfoData
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

class FaceInfoPresenterImpl : FaceInfoContact {
    private var view: FaceInfoView? = null

    override fun attachView(view: MvpView?) {
        // A view that is not a FaceInfoView is ignored, and the previous value is kept.
        if (view is FaceInfoView) {
            this.view = view
        }
    }

    override fun initialize() {
        view = null
    }

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    override fun onNextStep() {
        view?.showLoading(true)
        LoaderCache.getInstance().getPunchLoader()
            .getFaceInfo()
            .subscribe(object : BaseNetObserver() {
                override fun showError(code: Int, message: String?) {
                    super.showError(code, message)
                    ToastUtils.showToast(message)
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    // The JSON is mapped straight onto FaceInfoData, and the view decides what to
                    // do with the result.
                    val data = jsonObject.toJavaObject(FaceInfoData::class.java)
                    view?.showFaceInfo(data)
                }

                // The loading indicator is turned off here rather than in the data or error
                // branch.
                override fun onRequestDone() {
                    super.onRequestDone()
                    view?.showLoading(false)
                }
            })
    }

}
