/*
 * Holds a caller-supplied, shared list of rows and rebuilds parts of it from check-in results and
 * work plans fetched through NetManager, then asks the attached CheckInView to refresh. A check-in
 * submission first uploads the photo, then posts the request with the uploaded URL, and reports
 * success or failure to the attached PunchView. Results reach a view only while it is attached;
 * detachView clears both slots, so later callbacks do nothing.
 */
package com.elsazo.omp.modules.checkin.checkin.contact

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.modules.checkin.checkin.model.CheckInRequest
import com.elsazo.omp.modules.checkin.checkin.modules.home.model.LocationItem
import com.elsazo.omp.modules.checkin.checkin.modules.home.model.PlanCountItem
import com.elsazo.omp.modules.checkin.checkin.modules.home.model.PlanItem
import com.elsazo.omp.modules.checkin.checkin.modules.home.model.net.CheckInWorkPlanRequest
import com.elsazo.omp.modules.checkin.checkin.modules.record.model.CheckInData
import com.elsazo.omp.modules.checkin.checkin.modules.result.model.ResultItem
import com.elsazo.omp.modules.media.model.WaterMakerData
import com.elsazo.omp.modules.upload.UploadManager
import com.elsazo.omp.modules.upload.UploadTask
import checkincontract.CheckInPresenterContract
import checkincontract.CheckInView
import punch.PunchView
import mvp.MvpView
import upload.UploadListener
import network.NetManager
import subscriber.ApiSubscriber

/**
 * The list is changed in place, so whoever passed it in, and anyone reading it through getItems,
 * sees every added or removed row.
 */
class CheckInPresenter(private val items: MutableList<IItem>) : CheckInPresenterContract {

    private var view: CheckInView? = null
    private var punchView: PunchView? = null

    override fun loadCheckInResult() {
        NetManager.getInstance().checkInService().queryCheckInResult().subscribe(object : ApiSubscriber() {
            override fun onArrayResult(jsonArray: JSONArray) {
                super.onArrayResult(jsonArray)
                val dataList = jsonArray.toJavaList(CheckInData::class.java)
                handleCheckInResult(dataList)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // A failed query is treated like an empty result, so stale plan rows are still
                // removed and the list still refreshes.
                handleCheckInResult(null)
            }
        })
    }

    override fun attachView(mvpView: MvpView?) {
        // One view object may implement both interfaces and then fills both slots; any other type
        // leaves the current views untouched.
        if (mvpView is CheckInView) {
            view = mvpView
        }
        if (mvpView is PunchView) {
            punchView = mvpView
        }
    }

    /**
     * Drops every row except ResultItem entries, then appends one count header and one PlanItem
     * per record; for three records the header shows 3, followed by three plan rows after the kept
     * results.
     */
    private fun handleCheckInResult(list: List<CheckInData>?) {
        // keep only the result items
        items.removeAll { it !is ResultItem }
        // With a null or empty list no header is added, leaving only the kept result rows.
        if (list.isNullOrEmpty().not()) {
            items.add(PlanCountItem().apply {
                content = "今日签到工作计划（${list?.size}）"
            })
            list?.forEach {
                items.add(PlanItem().apply {
                    data = it
                })
            }
        }
        // Refresh runs on every path, including failure, so the view never shows removed rows.
        view?.refreshList(-1)
    }

    override fun loadDailyCheckInData(request: CheckInWorkPlanRequest) {
        NetManager.getInstance().checkInService().queryWorkPlans(request).subscribe(object : ApiSubscriber() {
            override fun onArrayResult(jsonArray: JSONArray) {
                super.onArrayResult(jsonArray)
                val dataList = jsonArray.toJavaList(CheckInData::class.java)
                handleDailyCheckInData(dataList)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                handleDailyCheckInData(null)
            }
        })
    }

    /**
     * Works like handleCheckInResult but keeps LocationItem rows instead of result rows.
     */
    private fun handleDailyCheckInData(list: List<CheckInData>?) {
        // keep only the location items
        items.removeAll { it !is LocationItem }
        if (list.isNullOrEmpty().not()) {
            items.add(PlanCountItem().apply {
                content = "工作计划（${list?.size}）"
            })
            list?.forEach {
                items.add(PlanItem().apply {
                    data = it
                })
            }
        }
        view?.refreshList(-1)
    }

    /**
     * Returns the same list instance the presenter edits, not a copy.
     */
    fun getItems(): MutableList<IItem> {
        return items
    }

    // 上传图片和签到
    override fun submitCheckIn(request: CheckInWorkPlanRequest) {
        // The loading state is shown before the upload; both an upload failure and a server
        // failure report false through onCheckInResult.
        punchView?.showLoading()
        val task = UploadTask.create(request.pic)
        UploadManager.upload(task, object : UploadListener() {
            override fun onUploadSuccess(task: UploadTask) {
                // The request is modified here, so it carries the uploaded URL rather than the
                // local picture from now on.
                request.pic = task.getResultUrl()
                NetManager.getInstance().checkInService().checkInWorkPlan(request).subscribe(object : ApiSubscriber() {
                    override fun onObjectResult(jsonObject: JSONObject) {
                        super.onObjectResult(jsonObject)
                        punchView?.onCheckInResult(true)
                    }

                    override fun onFailure(code: Int, message: String?) {
                        punchView?.onCheckInResult(false)
                    }
                })
            }

            override fun onUploadFailed(task: UploadTask, error: String) {
                punchView?.onCheckInResult(false)
            }
        })
    }

    override fun loadWaterMaker(checkInRequest: CheckInRequest) {
        // Only a successful response is handled; on failure no watermark reaches the view.
        NetManager.getInstance().mediaService().getWaterMaker(checkInRequest.adCode, checkInRequest.address).subscribe(object : ApiSubscriber() {
            override fun onObjectResult(jsonObject: JSONObject) {
                super.onObjectResult(jsonObject)
                // The watermark reaches the view attached as PunchView.
                val data = jsonObject.toJavaObject(WaterMakerData::class.java)
                punchView?.showWaterMaker(data)
            }
        })
    }

    override fun detachView() {
        view = null
        punchView = null
    }
}
