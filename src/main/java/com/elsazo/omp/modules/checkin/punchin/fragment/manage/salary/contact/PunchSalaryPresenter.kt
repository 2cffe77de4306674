/*
 * Loads and saves employee hourly wages for a shop and drives a salary view. The caller owns the
 * item list and shares it with this presenter. showEmptyState replaces the list's contents with a
 * single empty-state item, while fetched employees go to the view and not into this list.
 * refreshData with isInit true resets the list before it fetches. saveSalaries wraps its request
 * in a loading state and toasts errors.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.salary.contact

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.salary.model.EmployeeItem
import com.elsazo.omp.modules.main.common.EmptyStateDelegate
import com.elsazo.omp.modules.main.common.MainEmptyType
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

/**
 * items is changed in place, so the caller sees each clear and add made here.
 */
class PunchSalaryPresenter constructor(
    val items: MutableList<IItem>
) : SalaryView {

    private var view: SalaryDataView? = null

    override fun attachView(mvpView: MvpView?) {
        if (mvpView is SalaryDataView) this.view = mvpView
    }

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    override fun initialize() { view = null }

    override fun refreshData(isInit: Boolean, shopId: String?) {
        // When isInit is false, the current items stay in place while the new request runs.
        if (isInit) {
            showEmptyState()
        }
        requestData(shopId)
    }

    private fun showEmptyState(mainEmptyType: MainEmptyType? = null) {
        items.clear()
        // The only caller passes no type, so create receives null here.
        items.add(EmptyStateDelegate.create(mainEmptyType))
        view?.showEmptyView()
    }

    override fun saveSalaries(shopId: String?, employees: List<EmployeeItem>?) {
        view?.showLoading(true)
        // No blank check is made, so a null shopId or a null employee list goes straight to the
        // loader.
        LoaderCache.getInstance().getPunchLoader().saveEmployeeSalary(shopId, employees).subscribe(
            object : BaseNetObserver() {
                override fun showError(code: Int, message: String?) {
                    super.showError(code, message)
                    ToastUtils.showToast(message)
                }

                override fun onRequestDone() {
                    super.onRequestDone()
                    view?.showLoading(false)
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    view?.onSalarySaved()
                }
            }
        )
    }

    /**
     * Fetches the employee wage list for shopId, which may be null, and hands it to the view.
     */
    override fun requestData(shopId: String?) {
        LoaderCache.getInstance().getPunchLoader().getEmployeeSalaryList(shopId).subscribe(object : BaseNetObserver() {
            override fun onRequestDone() {
                super.onRequestDone()
                // showEmptyView is called when the request finishes, separately from the list
                // delivered in onArrayData.
                view?.showEmptyView()
            }

            override fun onArrayData(jsonArray: JSONArray) {
                super.onArrayData(jsonArray)
                // Each array element is mapped to an EmployeeItem, so an empty array gives an
                // empty list.
                val data = jsonArray.toJavaList(EmployeeItem::class.java)
                view?.showEmployeeList(data)
            }
        })
    }

    override fun notifyItemChanged(position: Int, item: IItem?) {}
}
