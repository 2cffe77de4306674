/*
 * Loads punch rules and punch home info for a shop, shift and cycle through the punch loader,
 * turns the home info into list items written into the shared items list, and submits a punch
 * after uploading its image. The view is held only after attachView receives a PunchInfoView, and
 * every callback reaches it through view?, so results that arrive after initialize has cleared it
 * are dropped. Submitting runs in a fixed order: uploadImages builds one upload task from
 * request.image, on full success fillImagesFromTasks writes the server URLs back into the request,
 * and only then sendPunch posts it and reports a status code to the view.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.punch.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchInResultResponse
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchInfoResponseNew
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchRequestNew
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchRulesResponse
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.item.PunchInLocationItem
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.item.PunchShiftItem
import com.elsazo.omp.modules.upload.UploadManager
import com.elsazo.omp.modules.upload.UploadTask
import com.elsazo.omp.modules.upload.listener.DefaultUploadListener
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

/**
 * items is changed in place: attachView appends to it and buildPunchItems clears and refills it,
 * so anything holding the same list instance sees these changes.
 */
class PunchInPresenter(
    private val items: MutableList<IItem>
) : PunchSubmitView {

    companion object {
        const val TAG = "PunchInPresenter"
        const val FACE_TASK_KEY = "faceTask"
        /**
         * STATE_FACE_FAILED is reported when the image upload does not fully succeed;
         * STATE_OUT_OF_RANGE is reported when the punch call fails with code 10014.
         */
        const val STATE_FACE_FAILED = 1
        const val STATE_OUT_OF_RANGE = 2

    }

    private var view: PunchInfoView? = null

    /**
     * 获取打卡规则
     */
    override fun loadPunchRules(
        shopId: String?,
        shiftId: String?,
        cycleId: String?
    ) {
        // Loading is switched on before the request and switched off in onRequestDone, not in the
        // data or error branch.
        view?.showLoading(true)
        LoaderCache.getInstance().punchLoader
            .getPunchRules(shopId, shiftId, cycleId)
            .subscribe(object : BaseNetObserver() {
                override fun onObjectData(jsonObject: JSONObject) {
                    val data = jsonObject.toJavaObject(PunchRulesResponse::class.java)
                    view?.showPunchRules(data)
                }

                override fun showError(code: Int, message: String?) {
                    // On error only a toast is shown and showPunchRules is not called.
                    ToastUtils.showToast(message)
                }

                override fun onRequestDone() {
                    super.onRequestDone()
                    view?.showLoading(false)
                }
            })
    }

    private fun applyPunchInfo(punchInfoResponse: PunchInfoResponseNew?){
        buildPunchItems(punchInfoResponse)
    }

    /**
     * A null response leaves items untouched. Otherwise the list becomes [shift, location] when
     * punchMode is "1" and [location] for any other mode. The location item starts disabled, so
     * PunchLocationDelegate keeps its punch button inactive until enable is set true.
     */
    private fun buildPunchItems(punchInfoResponse: PunchInfoResponseNew?) {
        punchInfoResponse?.let {
            val shiftItem = PunchShiftItem()
            shiftItem.data = it.currentShift
            shiftItem.canChangeShift = it.canChangeShift
            shiftItem.restDay = it.restDay
            shiftItem.punchMode = it.punchMode

            //定位
            val locationItem = PunchInLocationItem()
            locationItem.punchInfoResponse = it
            locationItem.setEnable(false)
            //清空数据
            items.clear()

            if (it.punchMode == "1") {
                // 排班模式才显示班次
                items.add(shiftItem)
            }

            items.add(locationItem)

            view?.notifyItemChanged(-1)
        }
    }

    /**
     * Each attachView call appends one empty location item; the next buildPunchItems clears the
     * list and replaces it.
     */
    private fun addLocationItem() {
        items.add(PunchInLocationItem())
    }

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    /**
     * Clearing view makes every later network or upload callback skip its view call.
     */
    override fun initialize() {
        this.view = null
    }

    //提交打卡请求
    private fun sendPunch(request: PunchRequestNew) {
        LoaderCache.getInstance().punchLoader
            .punchIn(request)
            .subscribe(object : BaseNetObserver(){
                override fun onObjectData(jsonObject: JSONObject) {
                    val punchInResultResponse = jsonObject.toJavaObject(PunchInResultResponse::class.java)
                    // A successful punch is reported with STATUS_NONE and no message.
                    view?.onPunchInResult(punchInResultResponse, PunchInfoView.STATUS_NONE, null)
                }

                override fun showError(code: Int, message: String?) {
                    // Code 10014 becomes STATE_OUT_OF_RANGE with a null message; any other code
                    // keeps STATUS_NONE and passes the server message on for display.
                    if(code == 10014){
                        view?.onPunchInResult(null, STATE_OUT_OF_RANGE, null)
                    }else{
                        view?.onPunchInResult(null, PunchInfoView.STATUS_NONE, message)
                    }
                }
            })
    }

    //提交打卡
    override fun submitPunch(request: PunchRequestNew) {
        // Uploading must finish first, because a successful upload replaces prn.image with the
        // remote URL before sendPunch sends it. On failure no punch request is made.
        uploadImages(request) { success ->
            if (success) {
                sendPunch(request)
            } else {
                view?.onPunchInResult(null, STATE_FACE_FAILED, null)
            }
        }
    }

    /**
     * A view of any other type leaves the current view unchanged, but the location item is still
     * added.
     */
    override fun attachView(view: MvpView?) {
        if (view is PunchInfoView) {
            this.view = view
        }
        addLocationItem()
    }

    /**
     * 上传图片到文件服务器
     */
    private fun uploadImages(prn: PunchRequestNew, function: (Boolean) -> Unit) {
        // The batch holds exactly one task, so the success check below needs successTasks.size ==
        // 1.
        val list = mutableListOf<UploadTask>()

        list.add(
            UploadTask.createImage(prn.image)
        )

        val listener = object : DefaultUploadListener() {
            override fun onBatchFinished(
                successTasks: List<UploadTask>,
                failedTasks: List<UploadTask>
            ) {
                // Only a batch where every task succeeded updates the request; a partly failed
                // batch reports false and leaves prn unchanged.
                if (successTasks.size == list.size) {
                    fillImagesFromTasks(prn, successTasks)
                    function(true)
                } else {
                    function(false)
                }
            }

            override fun onTaskFailed(task: UploadTask, error: String) {
                function(false)
            }
        }

        UploadManager.uploadTasks(list, listener)
    }

    // 填充打卡信息内图片
    private fun fillImagesFromTasks(prn: PunchRequestNew, successTasks: List<UploadTask>) {
        // A task tagged FACE_TASK_KEY sets faceImage; a task with any other tag replaces image
        // with its server URL.
        successTasks.forEach {
            if (it.tag == FACE_TASK_KEY) {
                prn.faceImage = it.serverUrl
            } else {
                prn.image = it.serverUrl
            }
        }
    }

    override fun loadPunchInfo(
        shopId: String?,
        shiftId: String?,
        cycleId: String?
    ) {
        LoaderCache.getInstance().punchLoader.getPunchHome(
            shopId,
            shiftId,
            cycleId
        ).subscribe(object : BaseNetObserver() {
            override fun onObjectData(jsonObject: JSONObject) {
                val punchInfoResponse: PunchInfoResponseNew? =
                    jsonObject.toJavaObject(PunchInfoResponseNew::class.java)
                // The items are rebuilt before showPunchInfo, so the view already finds the new
                // list when it handles the response. Unlike loadPunchRules, no loading indicator
                // is shown here.
                if (punchInfoResponse != null) {
                    applyPunchInfo(punchInfoResponse)
                    view?.showPunchInfo(punchInfoResponse)
                }
            }

            override fun showError(code: Int, message: String?) {
                ToastUtils.showToast(message)
            }

        })
    }

}
