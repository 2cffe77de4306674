/*
 * Sends the punch management requests for one organization and reports results to an attached
 * view. getPunchManageConfig loads the config and passes the parsed response to the view.
 * punchNewSettingUpdate sends a setting change and, on success, echoes the sent flag back. Both
 * requests toast server errors, and results reach the view only while the view field is set.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.main.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.main.model.PunchManageResponse
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

class PunchManageMainPresenter : PunchManageContact {
    /**
     * Nullable, so results that arrive while no view is set are dropped by the safe calls.
     */
    private var view: PunchManageResultContact? = null

    override fun attachView(mvpView: MvpView?) {
        // Any other view type is ignored, and the current view stays in place.
        if (mvpView is PunchManageResultContact) {
            view = mvpView
        }
    }

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    override fun initialize() { view = null }

    override fun getPunchManageConfig(organizationId: String?) {
        // A null or blank organization id sends no request, so the view gets no callback.
        if (organizationId.isNullOrBlank()) return
        LoaderCache.getInstance().getPunchLoader().getPunchManageConfig(organizationId).subscribe(
            object : BaseNetObserver() {
                override fun showError(code: Int, message: String?) = ToastUtils.showToast(message)

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    // fastjson maps the whole response object to PunchManageResponse before the
                    // view sees it.
                    val data = jsonObject.toJavaObject(PunchManageResponse::class.java)
                    view?.showManageData(data)
                }
            }
        )
    }

    override fun punchNewSettingUpdate(organizationId: String?, allowManagerSchedule: String?, pendingScheduleEnabled: String?) {
        // Both the organization id and the manager-schedule flag are required, or nothing is sent.
        if (organizationId.isNullOrBlank() || allowManagerSchedule.isNullOrBlank()) return
        // pendingScheduleEnabled is not checked, so it may be passed on as null or blank.
        LoaderCache.getInstance().getPunchLoader().updatePunchSetting(organizationId, allowManagerSchedule, pendingScheduleEnabled).subscribe(
            object : BaseNetObserver() {
                override fun showError(code: Int, message: String?) = ToastUtils.showToast(message)

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    // The view receives the allowManagerSchedule value that was sent, not a value
                    // read from the response.
                    view?.showManagerSchedule(allowManagerSchedule)
                }
            }
        )
    }

}
