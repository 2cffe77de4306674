package com.elsazo.omp.modules.main.contact

import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.omp.R
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.account.district.DistrictManager
import com.elsazo.omp.modules.widget.tab.TabModel
import com.elsazo.service.ServiceLocator

class MainTabPresenter: ContactView {

    private var currentView: TabListView? = null

    private val tabs: MutableList<TabModel> = mutableListOf()

    private val accountService: AccountService = ServiceLocator.getService(AccountService::class.java)

    /**
     * Any other MvpView is ignored and the previous currentView stays in place, so showTabs may go
     * to an older view or to none.
     */
    override fun attachView(baseView: MvpView) {
        if (baseView is TabListView) {
            this.currentView = baseView
        }
    }

    override fun detachView() {
         MvpHelper.detachView(this)
    }

    /**
     * Runs only in the default district and only when permission info exists. Example:
     * isOpenTravelPlan is true but no Card_Calendar tab is present, so hasCalendarTabChanged is
     * true and the tabs are rebuilt in the non-overseas layout.
     */
    override fun reloadTabsIfPermissionsChanged() {
        if (!DistrictManager.isDefaultDistrict()) {
            return
        }

        val info = accountService.permissionInfo ?: return
        val canUsePackageFood = info.isOpenPosMaterial
        val hasFoodTab = tabs.any { it.tabTag == "tab_material" }
        val hasFoodTabChanged = canUsePackageFood != hasFoodTab

        val canUseCalendar = info.isOpenTravelPlan
        val hasCalendarTab = tabs.any { it.tabTag == "Card_Calendar" }
        val hasCalendarTabChanged = canUseCalendar != hasCalendarTab

        // 权限与现有Tab不一致时重建Tab
        if (hasCalendarTabChanged || hasFoodTabChanged) {
            loadData(false)
        }
    }

    override fun hideEmptyState() {

    }

    override fun initialize() {
        // Only the view reference is dropped, and tabs keeps its last contents.
        currentView = null
    }

    override fun loadData(isOverseas: Boolean) {
        tabs.clear()

        if (isOverseas) {
            // 海外业务Tab
            tabs.add(
                TabModel(
                "tab_overseas",
                5,
                "海外首页",
                R.drawable.icon_tab_home))
        } else {
            // 首页
            tabs.add(
                TabModel(
                    "tab_home",
                    0,
                    "数据",
                    R.drawable.icon_tab_home
                ))

            val info = accountService.permissionInfo

            // 赏味期
            if (info?.isOpenPosMaterial == true) {
                tabs.add(
                    TabModel(
                        "tab_material",
                        3,
                        "赏味期",
                        R.drawable.icon_tab_material
                    ))
            }

            // 行程
            if (info?.isOpenTravelPlan == true) {
                tabs.add(
                    TabModel(
                        "Card_Calendar",
                        6,
                        "行程",
                        R.drawable.icon_tab_schedule
                    ))
            }

            // 待办
            tabs.add(TabModel(
                "tab_todo",
                2,
                "待办",
                R.drawable.icon_tab_todo
            ))

            // 应用
            tabs.add(TabModel(
                "tab_work",
                4,
                "应用",
                R.drawable.icon_tab_work
            ))
        }

        // With no view attached, the list is still rebuilt but nothing is shown.
        currentView?.showTabs(tabs, isOverseas)
    }
}
