/*
 * Loads a shop's shift list page by page through the cached punch loader and turns each returned
 * entry into a ShiftItem for an attached PunchSettingDataView; it also sends pending-schedule,
 * rename and delete requests and reports their results to that view. reloadShifts resets the
 * shared page counter to 1 and replaces the list, while loadMoreShifts sends the current counter
 * and appends. Both move the counter forward only after a non-empty response. attachView has to
 * receive a PunchSettingDataView first, or every view call is skipped by the null-safe getView()
 * calls.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.model.PunchSettingRequest
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.model.PunchSettingResponse
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.model.ShiftItem
import com.elsazo.omp.modules.main.common.EmptyStateDelegate
import com.elsazo.omp.modules.main.common.MainEmptyType
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

/**
 * items is the caller's list, and replaceWithEmpty mutates it in place rather than building a new
 * list.
 */
class PunchSettingPresenter(val items: MutableList<IItem>) : PunchSettingView {

    /**
     * Set only by attachView when it receives a PunchSettingDataView, and cleared by initialize.
     */
    private var view: PunchSettingDataView? = null
    /**
     * Next page number to request: starts at 1, reset by reloadShifts, and incremented after each
     * non-empty shift response.
     */
    private var page = 1
    /**
     * Sent as the request limit and compared with the returned count to decide whether refreshing
     * stays on.
     */
    private val pageSize = 20

    /**
     * Replaces the whole shared list with a single empty-state row built from emptyType, which is
     * null by default.
     */
    private fun replaceWithEmpty(emptyType: MainEmptyType? = null) {
        this.items.clear()
        this.items.add(EmptyStateDelegate.create(emptyType))
        getView()?.setRefreshing(false)
    }

    private fun getView(): PunchSettingDataView? {
        return view
    }

    /**
     * Handles a load-more response: a null or empty list stops refreshing, leaves page unchanged
     * and still calls showDetailList with an empty list.
     */
    private fun appendShifts(json: JSONObject) {
        val list = json.toJavaObject(PunchSettingResponse::class.java).list
        val newItems = ArrayList<IItem>()
        if (list.isNullOrEmpty()) {
            getView()?.setRefreshing(false)
        } else {
            list.forEach {
                val item = ShiftItem()
                item.data = it
                newItems.add(item)
            }
            // A full page keeps refreshing on and a short one turns it off, e.g. 20 entries give
            // setRefreshing(true) and 7 give setRefreshing(false).
            if (newItems.size < pageSize) {
                getView()?.setRefreshing(false)
            } else {
                getView()?.setRefreshing(true)
            }
            page++
        }
        getView()?.showDetailList(newItems)
    }

    /**
     * Handles a first-page response: an empty list swaps the shared items for the empty-state row
     * and never calls showItemList.
     */
    private fun replaceShifts(json: JSONObject) {
        val list = json.toJavaObject(PunchSettingResponse::class.java).list
        val newItems = ArrayList<IItem>()
        if (list.isNullOrEmpty()) {
            getView()?.setRefreshing(false)
            replaceWithEmpty()
        } else {
            list.forEach {
                val item = ShiftItem()
                item.data = it
                newItems.add(item)
            }
            if (newItems.size < pageSize) {
                getView()?.setRefreshing(false)
            } else {
                getView()?.setRefreshing(true)
            }
            // After a non-empty first page, page goes from 1 to 2, so the next loadMoreShifts
            // call fetches page 2.
            page++
            getView()?.showItemList(newItems)
        }
    }

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    /**
     * Fills in page and limit on the caller's request object before sending it.
     */
    override fun loadMoreShifts(request: PunchSettingRequest) {
        // When punchLoader is null, no request is sent and page stays as it is.
        LoaderCache.getInstance().punchLoader?.let {
            request.page = page
            request.limit = pageSize
            it.queryShiftList(request)
                ?.subscribe(object : BaseNetObserver() {
                    override fun onObjectData(jsonObject: JSONObject) {
                        super.onObjectData(jsonObject)
                        appendShifts(jsonObject)
                    }
                })
        }
    }


    /**
     * Drops the view reference, so later responses update nothing until attachView runs again.
     */
    override fun initialize() {
        view = null
    }

    override fun updatePendingSchedule(shopId: String?, allowManagerSchedule: String?, pendingScheduleEnabled: String?) {
        // Edits with no shopId or switch value are dropped before the loading indicator is shown.
        if (shopId.isNullOrBlank() || pendingScheduleEnabled.isNullOrBlank()) {
            return
        }
        // Shown before the request; onRequestDone hides it.
        getView()?.showLoading(true)
        LoaderCache.getInstance().punchLoader.updatePunchSetting(
            shopId,
            allowManagerSchedule,
            pendingScheduleEnabled
        )
            .subscribe(object : BaseNetObserver() {
                override fun showError(code: Int, errorMessage: String?) {
                    ToastUtils.showToast(errorMessage)
                }

                override fun onRequestDone() {
                    super.onRequestDone()
                    getView()?.showLoading(false)
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    // The view gets the switch value that was sent, not one read from the
                    // response.
                    getView()?.showPendingSchedule(pendingScheduleEnabled)
                }
            })

    }

    /**
     * shiftId is passed to the loader as given, null included, and onShiftDeleted is called only
     * on a data response.
     */
    override fun deleteShift(shiftId: String?) {
        getView()?.showLoading(true)
        LoaderCache.getInstance().punchLoader.deleteShift(shiftId)
            .subscribe(object : BaseNetObserver() {
                override fun showError(code: Int, errorMessage: String?) {
                    ToastUtils.showToast(errorMessage)
                }

                override fun onRequestDone() {
                    super.onRequestDone()
                    getView()?.showLoading(false)
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    getView()?.onShiftDeleted()
                }
            })
    }


    /**
     * Any other MvpView type is ignored and the previous view is kept.
     */
    override fun attachView(mvpView: MvpView?) {
        if (mvpView is PunchSettingDataView) {
            view = mvpView
        }
    }

    override fun reloadShifts(request: PunchSettingRequest) {
        // Reset happens before the loader check, so page is 1 even when no request is sent.
        page = 1
        LoaderCache.getInstance().punchLoader?.let {
            request.page = page
            request.limit = pageSize
            it.queryShiftList(request)
                ?.subscribe(object : BaseNetObserver() {
                    override fun showError(code: Int, errorMessage: String?) {
                        super.showError(code, errorMessage)
                        // On failure the view gets a null list instead of the previous rows.
                        getView()?.showItemList(null)
                    }

                    override fun onObjectData(jsonObject: JSONObject) {
                        super.onObjectData(jsonObject)
                        replaceShifts(jsonObject)
                    }
                })
        }
    }

    /**
     * Renames are dropped only for a blank shopId; shiftId and shiftName are sent as given.
     */
    override fun renameShift(shopId: String?, shiftId: String?, shiftName: String?) {
        if (shopId.isNullOrBlank()) {
            return
        }
        getView()?.showLoading(true)
        LoaderCache.getInstance().punchLoader.updateShift(shopId, shiftId, shiftName)
            .subscribe(object : BaseNetObserver() {
                override fun showError(code: Int, errorMessage: String?) {
                    super.showError(code, errorMessage)
                    ToastUtils.showToast(errorMessage)
                    // The error path hides loading itself, because onComplete only handles the
                    // completion path.
                    getView()?.showLoading(false)
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    // The view gets the shiftId from the response, paired with the shiftName that
                    // was sent.
                    val id = jsonObject.getString("shiftId")
                    getView()?.showTimeRange(id, shiftName)
                }

                // Hides the loading indicator once the stream completes.
                override fun onComplete() {
                    super.onComplete()
                    getView()?.showLoading(false)
                }
            })

    }

}
