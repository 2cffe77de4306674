/*
 * Loads a shop's shift cycles page by page through punchLoader, wraps each returned entry in a
 * PeriodItem, adds one DescTextItem after them, and hands the batch to the attached view.
 * reloadCycles resets the shared page counter to 1 and sends the response to replacePeriods, which
 * shows either the list or an empty state. loadMoreCycles sends the current page and sends the
 * response to appendPeriods. Both paths advance page only after a non-empty response. Deleting a
 * cycle and renaming a shift show the view's loading indicator while their requests run.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model.DescTextItem
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model.PeriodItem
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model.ShiftManageRequest
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model.ShiftManageResponse
import com.elsazo.omp.modules.main.common.EmptyStateDelegate
import com.elsazo.omp.modules.main.common.MainEmptyType
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

/**
 * 班次数据加载
 */
class ShiftManagePresenter(private val items: MutableList<IItem>) : ShiftManageView {
    /**
     * Set only by attachView when it is given a ShiftListView. Every use is a safe call, so
     * callbacks that arrive with no view attached do nothing.
     */
    private var view: ShiftListView? = null

    /**
     * The next page to request. reloadCycles resets it to 1, and it advances only when a response has
     * periods.
     */
    private var page = 1
    /**
     * Sent as the request limit, and compared with the size of the built list to decide whether
     * loading stays on.
     */
    private var pageSize = 20

    /**
     * Returns the same list passed to the constructor, which showEmpty clears and refills in
     * place.
     */
    fun getItems(): MutableList<IItem> {
        return items
    }

    /**
     * An empty or missing list turns loading off and leaves page unchanged, yet still passes an
     * empty list to showCycleList.
     */
    private fun appendPeriods(response: JSONObject) {
        val shiftManageResponse = response.toJavaObject(ShiftManageResponse::class.java)
        val list: MutableList<IItem> = ArrayList<IItem>()
        val cycles = shiftManageResponse.list
        if (cycles == null || cycles.isEmpty()) {
            view?.setLoading(false)
        } else {
            //拼装数据
            for (bean in cycles) {
                val item = PeriodItem()
                item.data = bean
                list.add(item)
            }
            list.add(DescTextItem())
            // The size includes the trailing DescTextItem: 5 periods give 6 items, which is below
            // 20, so loading stops; 20 periods give 21 items, so loading stays on.
            if (list.size < pageSize) {
                view?.setLoading(false)
            } else {
                view?.setLoading(true)
            }
            page++
        }
        view?.showCycleList(list)
    }

    /**
     * Unlike appendPeriods, an empty result replaces the shared items with an empty-state entry
     * and calls no list method on the view.
     */
    private fun replacePeriods(response: JSONObject) {
        val shiftManageResponse = response.toJavaObject(ShiftManageResponse::class.java)
        val list: MutableList<IItem> = ArrayList<IItem>()
        val cycles = shiftManageResponse.list
        if (cycles == null || cycles.isEmpty()) {
            view?.setLoading(false)
            showEmpty()
        } else {
            //拼装数据
            for (bean in cycles) {
                val item = PeriodItem()
                item.data = bean
                list.add(item)
            }
            list.add(DescTextItem())
            if (list.size < pageSize) {
                view?.setLoading(false)
            } else {
                view?.setLoading(true)
            }
            page++
            view?.showShiftList(list)
        }
    }

    private fun showEmpty(emptyType: MainEmptyType? = null) {
        items.clear()
        items.add(EmptyStateDelegate.create(emptyType))
        view?.setLoading(false)
    }

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    override fun initialize() {
        view = null
    }

    override fun attachView(view: MvpView?) {
        if (view is ShiftListView) {
            this.view = view
        }
    }

    /**
     * On success the view is only told that the cycle is gone. On error the server message is
     * shown as a toast, and the loading indicator is hidden once the request finishes.
     */
    override fun deleteCycle(cycleId: String?) {
        view?.showLoading(true)
        LoaderCache.getInstance().punchLoader?.deleteShiftCycle(cycleId)
            ?.subscribe(object :
                BaseNetObserver() {
                override fun showError(code: Int, msg: String?) {
                    super.showError(code, msg)
                    ToastUtils.showToast(msg)
                }

                override fun onRequestDone() {
                    super.onRequestDone()
                    view?.showLoading(false)
                }

                override fun onObjectData(data: JSONObject) {
                    super.onObjectData(data)
                    view?.onCycleDeleted()
                }
            })
    }

    override fun renameShift(shopId: String?, shiftId: String?, shiftName: String?) {
        // A null or blank shopId sends no request.
        if (!shopId.isNullOrBlank()) {
            view?.showLoading(true)
            LoaderCache.getInstance().punchLoader.updateShift(shopId, shiftId, shiftName)
                .subscribe(object : BaseNetObserver() {
                    override fun showError(code: Int, msg: String?) {
                        super.showError(code, msg)
                        ToastUtils.showToast(msg)
                    }

                    override fun onRequestDone() {
                        super.onRequestDone()
                        view?.showLoading(false)

                    }

                    override fun onObjectData(data: JSONObject) {
                        super.onObjectData(data)
                        // Shows the name that was sent, not one read from the response.
                        view?.showShiftName(shiftName)
                    }
                })
        }
    }

    override fun reloadCycles(request: ShiftManageRequest) {
        //检索班次
        page = 1
        // If punchLoader is null no request is sent, although page has already been reset.
        LoaderCache.getInstance().punchLoader?.let { api ->
            request.page = page
            request.limit = pageSize
            api.getShiftCycleList(request)?.subscribe(object : BaseNetObserver() {
                override fun onObjectData(data: JSONObject) {
                    super.onObjectData(data)
                    replacePeriods(data)
                }

                // A failed reload passes null to showShiftList, and page stays at 1.
                override fun showError(code: Int, msg: String?) {
                    super.showError(code, msg)
                    view?.showShiftList(null)
                }
            })
        }
    }

    /**
     * There is no error override here, so a failed page leaves page as it was and the same page is
     * requested next time.
     */
    override fun loadMoreCycles(request: ShiftManageRequest) {
        LoaderCache.getInstance().punchLoader?.let { api ->
            request.page = page
            request.limit = pageSize
            api.getShiftCycleList(request)?.subscribe(object : BaseNetObserver() {

                override fun onObjectData(data: JSONObject) {
                    super.onObjectData(data)
                    appendPeriods(data)
                }
            })
        }
    }
}
