/*
 * Loads the staff schedule grid for the month of a picked date and hands the parsed rows to the
 * attached ScheduleStaffView. Each pick formats the date to a month string with DateUtils, stores
 * it in latestMonth and requests that month. When an answer arrives, it is drawn only if its month
 * is still the latest, so quick picks cannot leave an older month on screen. A blank shopId ends
 * the call before anything is shown or sent.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.contact

import com.alibaba.fastjson.JSONArray
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.utils.DateUtils
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.model.ScheduleStaffData
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver
import java.util.Date

class ScheduleStaffPresenter(val items: MutableList<IItem>) : SchedulePeriodView {

    private var view: ScheduleStaffView? = null

    /** The month last asked for: an earlier month's answer that comes after it is not drawn. */
    private var latestMonth: String? = null

    override fun attachView(view: MvpView?) {
        if (view is ScheduleStaffView) {
            this.view = view
        }
    }

    override fun initialize() {
        view = null
    }


    override fun onDateSelected(shopId: String?, selectedDate: Date) {
        if (shopId.isNullOrBlank()) {
            return
        }

        val month = DateUtils.formatCompactMonth(selectedDate.time)
        // Set before the request goes out: picking month A and then month B makes latestMonth B,
        // so A's answer, arriving later, is dropped.
        latestMonth = month

        view?.showLoading(true)
        LoaderCache.getInstance().scheduleLoader.getStaffSchedule(shopId, month)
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
                    // the grid draws the month picked last: another month's rows would sit under its days
                    if (month != latestMonth) return
                    val staffSchedule = jsonArray.toJavaList(ScheduleStaffData::class.java)

                    view?.showStaffSchedule(staffSchedule)
                }
            })
    }

}
