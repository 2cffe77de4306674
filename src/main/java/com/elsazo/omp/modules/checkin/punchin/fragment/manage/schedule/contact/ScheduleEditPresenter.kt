/*
 * Drives the schedule edit screen by calling the schedule loader from LoaderCache and subscribing
 * a BaseNetObserver to each call. Every call except updateSchedule first checks its ids, and then
 * each one shows the loading state before it sends. Errors go to a toast, onRequestDone turns the
 * loading state off, and parsed lists or a save tag go back to the attached ScheduleDataView.
 * attachView must come first for results to reach a screen; initialize drops the view, after which
 * callbacks still run but reach no screen.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.contact

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.model.ScheduleUpdateRequest
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.model.StaffBean
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model.CycleInfo
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

class ScheduleEditPresenter : ScheduleUpdateView {

    /**
     * Set only by attachView; it is null before that and after initialize, so every view?. call is
     * then skipped.
     */
    var view: ScheduleDataView? = null

    /**
     * A view that is not a ScheduleDataView is ignored and leaves any earlier view in place.
     */
    override fun attachView(view: MvpView?) {
        if (view is ScheduleDataView) {
            this.view = view
        }
    }

    override fun initialize() {
        view = null
    }


    /**
     * Returns before the loading state is shown when shopId is null or blank, so no request is
     * made; startDate and endDate are passed on unchecked.
     */
    override fun matchCycles(shopId: String?, startDate: String?, endDate: String?) {
        if (shopId.isNullOrBlank()) {
            return
        }

        view?.showLoading(true)
        LoaderCache.getInstance().scheduleLoader.matchScheduleCycles(shopId, startDate, endDate)
            .subscribe(object : BaseNetObserver() {
                override fun showError(code: Int, msg: String?) {
                    ToastUtils.showToast(msg)
                }

                override fun onRequestDone() {
                    super.onRequestDone()
                    view?.showLoading(false)
                }

                // fastjson turns each array element into a CycleInfo, and the whole list goes to
                // the view in one call.
                override fun onArrayData(jsonArray: JSONArray) {
                    super.onArrayData(jsonArray)
                    val cycleList = jsonArray.toJavaList(CycleInfo::class.java)

                    view?.showCycleList(cycleList)
                }
            })
    }

    override fun loadStaffList(shopId: String?) {
        if (shopId.isNullOrBlank()) {
            return
        }

        view?.showLoading(true)
        LoaderCache.getInstance().scheduleLoader.fetchEmployeeBriefs(shopId, false)
            .subscribe(object : BaseNetObserver() {
                override fun showError(code: Int, msg: String?) {
                    ToastUtils.showToast(msg)
                }

                override fun onRequestDone() {
                    super.onRequestDone()
                    view?.showLoading(false)
                }

                override fun onArrayData(jsonArray: JSONArray) {
                    super.onArrayData(jsonArray)
                    val staffList = jsonArray.toJavaList(StaffBean::class.java)

                    view?.showStaffList(staffList)
                }
            })
    }

    /**
     * Needs both ids, and if either is null or blank nothing is sent. Success calls onSaved with
     * the tag "delete", while updateSchedule uses "update".
     */
    override fun clearSchedules(shopId: String?, employeeId: String?) {
        if (shopId.isNullOrBlank() || employeeId.isNullOrBlank()) {
            return
        }

        view?.showLoading(true)
        LoaderCache.getInstance().scheduleLoader.deleteSchedule(shopId, employeeId)
            .subscribe(object : BaseNetObserver() {
                override fun showError(code: Int, msg: String?) {
                    ToastUtils.showToast(msg)
                }

                override fun onRequestDone() {
                    super.onRequestDone()
                    view?.showLoading(false)
                }

                // Only the arrival of an object answer is used; none of its fields are read here.
                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    view?.onSaved("delete")
                }
            })
    }

    /**
     * Unlike the other calls, no field of request is checked before it is sent.
     */
    override fun updateSchedule(request: ScheduleUpdateRequest) {

        view?.showLoading(true)
        LoaderCache.getInstance().scheduleLoader.updateSchedule(request)
            .subscribe(object : BaseNetObserver() {
                override fun showError(code: Int, msg: String?) {
                    ToastUtils.showToast(msg)
                }

                override fun onRequestDone() {
                    super.onRequestDone()
                    view?.showLoading(false)
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    view?.onSaved("update")
                }
            })
    }
}
