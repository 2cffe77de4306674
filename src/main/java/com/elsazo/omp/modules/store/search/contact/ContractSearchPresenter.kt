/*
 * Decides whether the contact filter is shown. checkContractQueryPermission subscribes a
 * ContractQueryCallback to the user loader's role labels. onArrayData records whether any label,
 * once lowercased, equals "contract_holder_query", and onComplete passes that flag to the attached
 * ContactFilterView. If attachView has not stored a view, the result is dropped.
 */
package com.elsazo.omp.modules.store.search.contact

import com.alibaba.fastjson.JSONArray
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

import java.text.ParseException

class ContractSearchPresenter : ContactView {

    /**
     * Set only by attachView, and only when the view is a ContactFilterView; other MvpView types
     * leave it unchanged.
     */
    private var view: ContactFilterView? = null

    override fun initialize() {
        view = null
    }

    override fun attachView(view: MvpView?) {
        if (view is ContactFilterView) {
            this.view = view
        }
    }

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    override fun checkContractQueryPermission() {
        LoaderCache.getInstance().userLoader.getRoleLabels()
            .subscribe(ContractQueryCallback(this))
    }

    class ContractQueryCallback(private val presenter: ContractSearchPresenter) :
        BaseNetObserver() {

        /**
         * Stays false if onArrayData never runs, so onComplete then passes false. For example, the
         * labels ["CONTRACT_HOLDER_QUERY"] set it to true.
         */
        private var hasContractQuery = false

        @Throws(ParseException::class)
        override fun onArrayData(jsonArray: JSONArray) {
            super.onArrayData(jsonArray)

            // 权限列表中包含合约人查询权限时才显示筛选
            val list = jsonArray.toJavaList(String::class.java)
            hasContractQuery = list?.any { it.lowercase() == "contract_holder_query" } ?: false

        }

        override fun onComplete() {
            super.onComplete()

            presenter.view?.setShowContactFilter(hasContractQuery)

        }
    }

}
