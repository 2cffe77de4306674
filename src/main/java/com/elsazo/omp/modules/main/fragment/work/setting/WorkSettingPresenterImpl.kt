/*
 * Loads the common apps and the application groups with two requests, merges them into one flat
 * list of WorkItem rows, and saves the common app ids back. loadData resets a counter and fires
 * both requests, and each success adds its own weight through onDataLoaded. buildItems runs and
 * hands the list to the attached view only once both responses have arrived. The common section
 * comes first, then an add row and each group's header with its apps, and apps that are already
 * common are left out of their group. attachView must run before loadData, because every callback
 * goes through the nullable view.
 */
package com.elsazo.omp.modules.main.fragment.work.setting

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.main.fragment.home.model.net.ApplicationModel
import com.elsazo.omp.modules.main.fragment.work.adapter.WorkItem
import com.elsazo.omp.modules.main.fragment.work.setting.model.ApplicationGroup
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

internal class WorkSettingPresenterImpl : WorkSettingView {

    /**
     * Set only when the attached view implements WorkSettingCallback. Every callback is a safe
     * call, so responses that arrive after initialize clears it are dropped.
     */
    private var view: WorkSettingCallback? = null

    /**
     * Holds the summed weights of the responses received since the last loadData: 1 for common
     * apps and 2 for groups.
     */
    private var loadCounter: Int = 0

    private val groups: MutableList<ApplicationGroup> = mutableListOf()

    private val commonApps: MutableList<ApplicationModel> = mutableListOf()

    override fun attachView(mvpView: MvpView?) {
        if (mvpView is WorkSettingCallback) {
            view = mvpView
        }
    }

    override fun initialize() {
        view = null
    }

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    override fun saveCommonApps(itemList: List<WorkItem>) {
        // Only type 3 rows, the ones built from common apps, are sent, as their application ids in
        // the current list order. Headers and group apps are dropped.
        val items = itemList
            .filter { it.type == 3 }
            .map {
                it.name
            }
        view?.showLoading(true)
        // onObjectData closes the page through onFinish. onRequestDone hides the loader after the
        // request completes.
        LoaderCache.getInstance().getWorkLoader()
            .saveCommonApplications(items)
            .subscribe(object : BaseNetObserver() {
                override fun showError(code: Int, message: String?) {
                    super.showError(code, message)
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    view?.onFinish()
                }

                override fun onRequestDone() {
                    super.onRequestDone()
                    view?.showLoading(false)
                }
            })
    }

    override fun loadData() {
        view?.showLoading(true)
        // Resetting here lets a reload count afresh. The two requests may complete in either
        // order.
        loadCounter = 0
        requestApplicationGroups()
        requestCommonApps()
    }

    private fun requestApplicationGroups() {
        LoaderCache.getInstance().getWorkLoader()
            .getApplicationGroups()
            .subscribe(object : BaseNetObserver() {
                override fun showError(code: Int, message: String?) {
                    super.showError(code, message)
                    // A failure only hides the loader. The counter stays below 3, so no list is
                    // built.
                    view?.showLoading(false)
                }

                override fun onArrayData(jsonArray: JSONArray) {
                    super.onArrayData(jsonArray)
                    val data = jsonArray.toJavaList(ApplicationGroup::class.java)
                    onDataLoaded(2, groups = data)
                }
            })
    }

    private fun requestCommonApps() {
        LoaderCache.getInstance().getWorkLoader()
            .getCommonApplications()
            .subscribe(object : BaseNetObserver() {
                override fun showError(code: Int, message: String?) {
                    super.showError(code, message)
                    view?.showLoading(false)
                }

                override fun onArrayData(jsonArray: JSONArray) {
                    super.onArrayData(jsonArray)
                    val data: List<ApplicationModel> =
                        jsonArray.toJavaList(ApplicationModel::class.java)
                    onDataLoaded(1, applications = data)
                }
            })
    }

    // Common apps report 1 and groups report 2; items are built once both have arrived.
    private fun onDataLoaded(
        enabled: Int,
        applications: List<ApplicationModel>? = null,
        groups: List<ApplicationGroup>? = null
    ) {
        // The weights 1 and 2 push the sum above 2 only once both kinds have arrived. Common apps
        // alone give 1, groups alone give 2, and both together give 3.
        loadCounter += enabled
        if (enabled == 1) {
            commonApps.clear()
            applications?.apply {
                commonApps.addAll(this)
            }
        }
        if (enabled == 2) {
            // this.groups is the field, while the unqualified groups on the next line is the
            // parameter. That is why the addAll inside apply names the field through the class
            // label.
            this.groups.clear()
            groups?.apply {
                this@WorkSettingPresenterImpl.groups.addAll(this)
            }
        }
        if (loadCounter > 2) {
            view?.showLoading(false)
            buildItems()
        }
    }

    private fun buildItems() {
        val items: MutableList<WorkItem> = mutableListOf()
        val common: MutableList<WorkItem> = mutableListOf()
        val more: MutableList<WorkItem> = mutableListOf()
        val array: MutableList<WorkItem> = mutableListOf()
        // Both rows built with type 0 here are section rows. The common apps follow as type 3 rows
        // keyed by application id.
        val commonItem = WorkItem().apply {
            type = 0
            text = "常用"
            description = "common"
        }
        common.add(commonItem)
        if (commonApps.isNotEmpty()) {
            for (application in commonApps) {
                val item = WorkItem().apply {
                    name = application.applicationId.nonEmptyOrDefault()
                    type = 3
                    text = application.applicationName.nonEmptyOrDefault()
                    imageUrl = application.applicationIcon.nonEmptyOrDefault()
                }
                common.add(item)
            }
        }
        val addCommon = WorkItem().apply {
            type = 0
            // items is still empty at this point, so state is 0.
            state = items.size
            text = "添加常用"
        }
        more.add(addCommon)
        for (group in groups) {
            // The scratch list is reused for each group. more.addAll copies its elements out
            // before the next clear.
            array.clear()
            val description = group.applicationGroupId.toString()
            // Group header row. enabled is set only here, which gives these rows the 8 dp top gap
            // in the activity's decoration.
            val item = WorkItem().apply {
                type = 1
                this.description = description
                enabled = true
                text = group.applicationGroupName.nonEmptyOrDefault()
            }
            array.add(item)
            val applications = group.applicationVos
            if (!applications.isNullOrEmpty()) {
                for ((index, value) in applications.withIndex()) {
                    // Apps already in the common list only get their group position updated.
                    val exists = common.find { it.name == value.applicationId }
                    if (exists == null) {
                        val workItem = WorkItem().apply {
                            name = value.applicationId.nonEmptyOrDefault()
                            type = 2
                            this.description = description
                            state = index
                            text = value.applicationName.nonEmptyOrDefault()
                            imageUrl = value.applicationIcon.nonEmptyOrDefault()
                        }
                        array.add(workItem)
                    } else {
                        exists.state = index
                        exists.description = description
                    }
                }
            }
            more.addAll(array)
        }
        // Final order: common header, common apps, the add row, then each group's header followed
        // by its non-common apps.
        items.addAll(common)
        items.addAll(more)
        view?.showGroupList(items)
    }
}
