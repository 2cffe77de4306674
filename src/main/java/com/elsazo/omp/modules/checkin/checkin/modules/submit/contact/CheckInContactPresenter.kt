/*
 * Drives the check-in submit screen by turning view requests into network or upload calls and
 * passing each result back to a SubmitPlanView. Work plans are fetched when a location update
 * arrives with a sign-in type, and sign-in types, watermark data and the final check-in are loaded
 * on demand, each through a BaseNetObserver whose callbacks push results to the view. The only
 * shared state is the view reference: attachView must run before results can reach the screen, and
 * after detachView every callback still runs but its view calls do nothing.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.submit.contact

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.modules.checkin.checkin.model.CheckInRecordData
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.data.BusinessResponse
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.data.CheckInRequest
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.data.SignInTypeGroup
import com.elsazo.omp.modules.media.model.WaterMakerData
import com.elsazo.omp.modules.upload.UploadManager
import com.elsazo.omp.modules.upload.UploadTask
import com.elsazo.omp.modules.upload.listener.DefaultUploadListener
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

class CheckInContactPresenter(val items: MutableList<IItem>) : CheckInSubmitView {

    /**
     * Held only while attached; each callback reads it when it fires, so a response that arrives
     * after detach is dropped.
     */
    private var view: SubmitPlanView? = null

    override fun attachView(mvpView: MvpView?) {
        // Any other MvpView is ignored, and an earlier view reference stays in place.
        if (mvpView is SubmitPlanView) {
            view = mvpView
        }
    }

    override fun detachView() {
        view = null
    }

    override fun onLocationUpdated(longitude: Double?, latitude: Double?, signInType: String?) {
        // With a null or blank type no request is made and the plan header is left as it was.
        if (signInType.isNullOrBlank()) {
            return
        }
        // The header gets true as its first flag here, and false from either callback below; its
        // second flag stays true unless a non-empty plan list arrives.
        view?.updatePlanTop(true, true)
        val param: MutableMap<String, Any?> = mutableMapOf()
        // Both coordinates must be present to be sent. For example, latitude 30.5 with a null
        // longitude sends neither, and noLocation is true.
        val noLocation = if (latitude == null || longitude == null) {
            true
        } else {
            param["longitude"] = longitude
            param["latitude"] = latitude
            false
        }
        param["signInType"] = signInType
        LoaderCache.getInstance().checkInLoader.getWorkPlans(param)
            .subscribe(object : BaseNetObserver() {
                override fun showError(code: Int, errorMessage: String?) {
                    super.showError(code, errorMessage)
                    // Errors reset the header's first flag but keep the second true, the same
                    // flags an empty result gives.
                    view?.updatePlanTop(false, true)
                }

                override fun onArrayData(jsonArray: JSONArray) {
                    super.onArrayData(jsonArray)
                    // toJavaList may give null, which isNullOrEmpty below treats as empty. The
                    // noLocation captured from the outer call goes to the view with the list.
                    val list = jsonArray.toJavaList(BusinessResponse::class.java)
                    view?.updatePlanTop(false, list.isNullOrEmpty())
                    view?.updateWorkPlan(list, noLocation)
                }
            })
    }

    override fun loadSignInTypes() {
        // Hidden in onRequestDone, not in the data callback, so the loading state is not cleared
        // only when data arrives.
        view?.showLoading(true)
        LoaderCache.getInstance().checkInLoader.getSignInTypes()
            .subscribe(object : BaseNetObserver() {

                override fun showError(code: Int, errorMessage: String?) {
                    super.showError(code, errorMessage)
                    // The toast shows the server message as it comes, even when it is null.
                    ToastUtils.showToast(errorMessage)
                }

                override fun onRequestDone() {
                    super.onRequestDone()
                    view?.showLoading(false)
                }

                override fun onArrayData(jsonArray: JSONArray) {
                    super.onArrayData(jsonArray)
                    val list = jsonArray.toJavaList(SignInTypeGroup::class.java)
                    view?.showSignInTypes(list)
                }
            })
    }

    /**
     * Fetches watermark data for this area code and address. Errors get only the base observer's
     * handling.
     */
    override fun loadWaterMark(adCode: String?, address: String?) {
        // Uses punchLoader, not the checkInLoader used by the other requests.
        LoaderCache.getInstance().punchLoader.getWaterMarkInfo(adCode, address)
            .subscribe(object : BaseNetObserver() {

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    val data = jsonObject.toJavaObject(WaterMakerData::class.java)
                    view?.showWaterMark(data)
                }
            })
    }

    /**
     * Uploads the image at imagePath. The view gets the uploaded URL, or null when the upload
     * fails.
     */
    override fun uploadImage(imagePath: String) {
        UploadManager.uploadTask(
            UploadTask.createImage(imagePath),
            object : DefaultUploadListener() {

                // The error text is ignored; the view gets only null.
                override fun onTaskFailed(task: UploadTask, error: String) {
                    view?.onImageUploaded(null)
                }

                override fun onTaskSuccess(task: UploadTask) {
                    view?.onImageUploaded(task.serverUrl)
                }
            })
    }

    override fun submitCheckIn(checkInRequest: CheckInRequest) {
        // Paired with showLoading(false) in onRequestDone below.
        view?.showLoading(true)
        LoaderCache.getInstance().checkInLoader.submitCheckIn(checkInRequest)
            .subscribe(object : BaseNetObserver() {

                override fun showError(code: Int, errorMessage: String?) {
                    super.showError(code, errorMessage)
                    // A null or blank server message falls back to the fixed text on the next
                    // line, so a failed submit always raises a toast.
                    if (errorMessage.isNullOrBlank()) {
                        ToastUtils.showToast("签到失败，请重试")
                    } else {
                        ToastUtils.showToast(errorMessage)
                    }
                }

                override fun onRequestDone() {
                    super.onRequestDone()
                    view?.showLoading(false)
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    // The response object is turned into a CheckInRecordData and handed to the
                    // view as the record detail.
                    val data = jsonObject.toJavaObject(CheckInRecordData::class.java)
                    view?.showRecordDetail(data)
                }
            })
    }
}
