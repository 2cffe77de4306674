/*
 * Runs the contact-person search for an attached ContractPersonView. searchContractPersons asks
 * the loader held by LoaderCache for results and subscribes a BaseNetObserver, which hands the
 * view either the parsed list or null on error.
 */
package com.elsazo.omp.modules.store.search.fragment.contract.contact

import com.alibaba.fastjson.JSONArray
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.omp.modules.store.search.fragment.contract.model.ContractPersonData
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

class ContractPersonPresenter : ContractSearchView {

    /**
     * Set only when attachView receives a ContractPersonView and cleared by detachView; once it is
     * null, callbacks are dropped.
     */
    private var contractView: ContractPersonView? = null
    override fun initialize() {
        MvpHelper.initialize(this)
    }

    override fun detachView() {
        contractView = null
    }

    override fun attachView(view: MvpView?) {
        if (view is ContractPersonView) {
            contractView = view
        }
    }

    override fun searchContractPersons(keyword: String?) {
        // Blank input returns without a callback, so the view keeps what it already shows.
        if (keyword.isNullOrBlank()) {
            return
        }
        // If the cache holds no loader, the whole chain is skipped and the view gets no callback.
        LoaderCache.getInstance().contractPersonLoader?.getFranchiseeGradeInfos(keyword)
            ?.subscribe(object : BaseNetObserver() {
                override fun showError(code: Int, msg: String?) {
                    super.showError(code, msg)
                    // Null tells the view the request failed.
                    contractView?.updateContractPersonList(null)
                }

                override fun onArrayData(jsonArray: JSONArray) {
                    super.onArrayData(jsonArray)
                    // Each element of the array is converted to ContractPersonData.
                    contractView?.updateContractPersonList(jsonArray.toJavaList(ContractPersonData::class.java))
                }
            })
    }


}
