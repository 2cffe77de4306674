/*
 * Sends recommend-detail updates, audit deletions and contractor lookups through the shop loader,
 * and image files through UploadManager, passing each result to the attached ContractorSelectView.
 * The view is kept only while attached and only if it is a ContractorSelectView. Every callback
 * reaches it through a safe call, so results that arrive after detachView or initialize are
 * dropped. initialize clears the view, so attachView must come after it.
 */
package com.elsazo.omp.modules.recommend.upload.contract

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.recommend.dialog.ContractorData
import com.elsazo.omp.modules.recommend.model.RecommendDetailData
import com.elsazo.omp.modules.upload.UploadManager
import com.elsazo.omp.modules.upload.UploadTask
import com.elsazo.omp.modules.upload.listener.DefaultUploadListener
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

/**
 * Presenter that sends recommend requests through shopLoader and forwards results to a
 * ContractorSelectView, if one is attached.
 */
class RecommendUploadPresenter : UploadView {

    /**
     * Set only by attachView when the given MvpView is a ContractorSelectView; any other view type
     * leaves it as it was.
     */
    private var view: ContractorSelectView? = null

    override fun detachView() {
        // Cleared before the helper detaches, so network callbacks that arrive later find no view.
        view = null
        MvpHelper.detachView(this)
    }

    override fun uploadDetail(data: RecommendDetailData) {
        // The loader call may return null; then nothing is subscribed and the view never gets a
        // callback.
        LoaderCache.getInstance().shopLoader.updateRecommendDetail(data)?.subscribe(object : BaseNetObserver() {
            override fun showError(code: Int, describe: String?) {
                ToastUtils.showToast(describe)
            }

            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                // The response object is mapped back into RecommendDetailData, so the view shows
                // the server's copy rather than the data that was sent.
                val recommendDetailData = jsonObject.toJavaObject(RecommendDetailData::class.java)
                view?.showRecommendDetail(recommendDetailData)
            }

            override fun onComplete() {
                super.onComplete()
            }
        })
    }

    override fun deleteAudit(shopLocationAuditId: String) {
        LoaderCache.getInstance().shopLoader.deleteShopLocationAudit(shopLocationAuditId)?.subscribe(object : BaseNetObserver() {
            override fun showError(code: Int, describe: String?) {
                super.showError(code, describe)
            }

            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                jsonObject.toJavaObject(RecommendDetailData::class.java)
                // Only a successful response closes the dialog; on error the dialog stays open.
                view?.dismissDialog()
            }

            override fun onComplete() {
                super.onComplete()
            }
        })
    }

    override fun uploadImage(tag: String, imagePath: String) {
        UploadManager.uploadTask(UploadTask.createImage(imagePath), object : DefaultUploadListener() {
            override fun onTaskFailed(task: UploadTask, error: String) {
                // A failure reports a null URL under the same tag, so the view can tell which
                // image failed.
                view?.onImageUploaded(tag, null)
            }

            override fun onTaskSuccess(task: UploadTask) {
                view?.onImageUploaded(tag, task.serverUrl)
            }
        })
    }

    override fun initialize() {
        view = null
    }

    override fun attachView(view: MvpView?) {
        if (view is ContractorSelectView) {
            this.view = view
        }
    }

    override fun loadContractors(location: Location) {
        // Coordinates are sent as strings, longitude first and then latitude.
        LoaderCache.getInstance().shopLoader.loadContractors(
            location.longitude.toString(),
            location.latitude.toString()
        )?.subscribe(object : BaseNetObserver() {
            override fun showError(code: Int, describe: String?) {
                super.showError(code, describe)
                ToastUtils.showToast(describe)
                // After the toast, a null list tells the view that the lookup failed.
                view?.showContractors(null)
            }

            override fun onArrayData(jsonArray: JSONArray) {
                super.onArrayData(jsonArray)
                val contractors = jsonArray.toJavaList(ContractorData::class.java)
                view?.showContractors(contractors)
            }
        })
    }
}
