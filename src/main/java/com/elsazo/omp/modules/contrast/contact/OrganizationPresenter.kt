/*
 * Expands an organization picker one level at a time. selectOrganization requests the children of
 * the chosen node, and applyOrganizations hangs them under that node before handing it to the
 * view. The tree is built in place on the passed OrganizationData, so the caller's node and its
 * parent's next link are changed.
 */
package com.elsazo.omp.modules.contrast.contact

import com.alibaba.fastjson.JSONArray
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.omp.modules.contrast.bean.ContrastiveEntity
import com.elsazo.omp.modules.contrast.bean.OrganizationData
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

class OrganizationPresenter : OrganizationSelectPresenter {

    private var view: OrganizationSelectView? = null

    override fun initialize() {
        MvpHelper.initialize(this)
    }

    override fun detachView() {
        view = null
    }

    override fun attachView(view: MvpView?) {
        if (view is OrganizationSelectView) {
            this.view = view
        }
    }

    override fun selectOrganization(organizationData: OrganizationData) {
        LoaderCache.getInstance().contrastiveAnalysisLoader.getChildOrganizations(organizationData.id).subscribe(object: BaseNetObserver() {

            override fun onArrayData(array: JSONArray) {
                super.onArrayData(array)
                val dataList = array.toJavaList(ContrastiveEntity::class.java)
                applyOrganizations(organizationData, dataList)
            }

            override fun showError(code: Int, msg: String?) {
                super.showError(code, msg)
            }
        })
    }

    /**
     * All children share prev.childes as their brothers list. The first child clears that list, so
     * a reload replaces the old children, and it becomes prev.next. A null or empty response
     * leaves the old children in place.
     */
    private fun applyOrganizations(prev: OrganizationData, dataList: List<ContrastiveEntity>?) {
        dataList?.apply {
            for ((index, value) in this.withIndex()) {
                val organizationData = OrganizationData()
                organizationData.id = value.organizationId
                organizationData.name = value.organizationName
                organizationData.brothers = prev.childes

                if (index == 0) {
                    organizationData.brothers.clear()
                    prev.next = organizationData
                }
                organizationData.prev = prev
                prev.childes.add(organizationData)
            }
        }
        // Points the parent's next at prev, so walking next from an ancestor reaches this node.
        prev.prev?.next = prev
        view?.showOrganization(prev)
    }
}
