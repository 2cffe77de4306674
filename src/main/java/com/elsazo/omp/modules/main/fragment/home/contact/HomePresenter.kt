/*
 * Drives the home screen. It loads the card configuration, groups it into categories through
 * HomeCardUtils and pushes the category tabs and the selected tab's items to the attached
 * HomeContentView. The shared `categories` and `items` fields carry that state along one path:
 * refreshData or loadMockData, then setCategories, then setSelectedTab(0). showEmptyState resets
 * both fields to a single empty-state entry. The remaining methods each make one independent
 * request (person work pages, invite message, work-plan reminder, floating applications, floating
 * card, card detail refresh, third-party auth URLs, event reports) and hand the result straight to
 * the view. Every view call goes through `view?`, so results arriving before attachView or after
 * initialize are dropped.
 */
package com.elsazo.omp.modules.main.fragment.home.contact

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.SpUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.kt.formatTimestamp
import com.elsazo.omp.base.utils.kt.ValueUtils
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.main.common.EmptyStateDelegate
import com.elsazo.omp.modules.main.common.MainBaseItem
import com.elsazo.omp.modules.main.common.MainDateBaseItem
import com.elsazo.omp.modules.main.common.MainEmptyType
import com.elsazo.omp.modules.main.fragment.home.compose.HomeCardUtils
import com.elsazo.omp.modules.main.fragment.home.mock.HomeMockData
import com.elsazo.omp.modules.main.fragment.home.model.net.ApplicationModel
import com.elsazo.omp.modules.main.fragment.home.model.net.EmployeeInviteMessage
import com.elsazo.omp.modules.main.fragment.home.model.net.HomeInStoreFloatingCardInfo
import com.elsazo.omp.modules.main.fragment.home.person.PersonWorkItem
import com.elsazo.omp.modules.main.fragment.home.person.PersonWorkResponse
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver
import com.elsazo.service.ServiceLocator

/**
 * 首页表现层实现，负责协调数据加载、权限校验与业务事件上报。
 */
class HomePresenter : HomeContactView {

    companion object {
        private const val DEBUG = false
    }

    /**
     * Set only by attachView when the argument is a HomeContentView; any other MvpView leaves the
     * previous reference in place.
     */
    private var view: HomeContentView? = null
    /**
     * Log tag used by the error and debug logging in loadMockData, refreshMockCard and
     * reportEvent.
     */
    private val TAG = "HomePresenter"

    private val accountService = ServiceLocator.getService(AccountService::class.java)
    private val locationService = ServiceLocator.getService(LocationService::class.java)
    /**
     * One mutable list reused for every showList call, so the view always receives this same
     * instance. It is cleared and refilled rather than replaced.
     */
    private var items: MutableList<IItem> = mutableListOf()
    /**
     * Categories currently shown as tabs, after the default-category filtering in setCategories.
     * setSelectedTab indexes into this list, and showEmptyState empties it.
     */
    private var categories: List<HomeCardUtils.CategoryResult> = emptyList()

    override fun attachView(mvpView: MvpView?) {
        if (mvpView is HomeContentView) {
            view = mvpView
        }
    }

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    override fun initialize() {
        // Drops the view reference. Until attachView runs again, every view callback in this
        // presenter is skipped.
        view = null
    }

    /**
     * The view is told only through the completion callback, so onUserInfoRefreshed fires after
     * AccountService finishes its refresh.
     */
    override fun refreshUserInfo() {
        accountService.refreshUserInfo {
            view?.onUserInfoRefreshed()
        }
    }

    override fun refreshData(retry: Boolean) {
        // On retry the empty state is shown first, so stale cards are cleared before the new
        // request starts. If the user is logged out, that empty state is what remains.
        if (retry) {
            showEmptyState()
        }
        // Logged-out users get no user-info refresh and no card request.
        if (!accountService.isLogin) {
            return
        }
        refreshUserInfo()
        // When homeLoader is null nothing is requested, and the screen keeps its current content.
        LoaderCache.getInstance().homeLoader?.getIndexTab()?.subscribe(object : BaseNetObserver() {
            override fun onArrayData(jsonArray: JSONArray) {
                // Cards are parsed before the base observer's handling runs. An empty array ends
                // in showEmptyState inside parseCards.
                parseCards(jsonArray)
                super.onArrayData(jsonArray)
            }

            override fun showError(code: Int, error: String?) {
                // The error code is mapped to an empty-state type, so the placeholder can differ
                // per failure. The categories are cleared at the same time.
                super.showError(code, error)
                showEmptyState(MainEmptyType.fromErrorCode(code))
            }
        })
    }

    /**
     * Builds the screen from an inline JSON card list instead of the network, going through the
     * same setCategories path as refreshData.
     */
    fun loadMockData() {
        try {
            val json = """
[
  {
    "panelGroupCategoryId": "100",
    "panelGroupCategoryName": "经营统计",
    "panelGroupCategorySort": 1,
    "cardId": "mock_calendar",
    "cardType": "Card_Calendar_Show",
    "cardTitle": "日历",
    "cardSort": 0
  },
  {
    "panelGroupCategoryId": "100",
    "panelGroupCategoryName": "经营统计",
    "panelGroupCategorySort": 1,
    "cardId": "mock_announcement",
    "cardType": "Card_Announcement",
    "cardTitle": "系统公告",
    "cardSort": 1,
    "thirdAuthUrl": "",
    "tabDataStructureDetails": [
      { "title": "公告", "content": "本周五 22:00-24:00 系统升级,请提前保存数据", "jump": "mxbc://h5/announcement/1" },
      { "title": "公告", "content": "4 月门店自查表单已更新,请各店长按时提交", "jump": "mxbc://h5/announcement/2" },
      { "title": "公告", "content": "新品「雪王雪顶杨梅」已上架,可在商品中心查看", "jump": "mxbc://h5/announcement/3" }
    ]
  },
  {
    "panelGroupCategoryId": "100",
    "panelGroupCategoryName": "经营统计",
    "panelGroupCategorySort": 1,
    "panelGroupId": "",
    "panelGroupName": "",
    "cardType": "Card_Home_Complaint",
    "cardId": "customer_complaint",
    "cardTitle": "待处理客诉",
    "cardSort": 1,
    "isDefaultGroup": 1,
    "thirdAuthUrl": "",
    "jump": "mxbc://h5/bi_home",
    "extra": "{\"action\":{\"text\":\"营收对账\",\"jump\":\"mxbc://h5/revenue_reconciliation\"}}",
    "eventInfo": { "eventId": "home_customer_complaint" },
    "tabDataStructureDetails": [
      { "title": "待处理客诉", "content": "32", "jump": "mxbc://h5/announcement/1" }
    ]
  },
  {
    "panelGroupCategoryId": "100",
    "panelGroupCategoryName": "经营统计",
    "panelGroupCategorySort": 1,
    "panelGroupId": "1",
    "panelGroupName": "经营分析",
    "cardType": "Card_Biz_Summary",
    "cardId": "biz_summary",
    "cardTitle": "经营分析",
    "cardSort": 1,
    "thirdAuthUrl": "",
    "jump": "mxbc://h5/bi_home",
    "extra": "{\"action\":{\"text\":\"营收对账\",\"jump\":\"mxbc://h5/revenue_reconciliation\"}}",
    "eventInfo": { "eventId": "home_biz_summary" },
    "tabDataStructureDetails": [
      { "title": "营业额(元)", "content": "1022330.23", "subContent": "", "jump": "mxbc://h5/bi_revenue" },
      { "title": "实收金额", "content": "19800", "subContent": "", "jump": "mxbc://h5/bi_actual" },
      { "title": "订单数量", "content": "888.00", "subContent": "", "jump": "mxbc://h5/bi_order" },
      { "title": "下单用户", "content": "888", "subContent": "", "jump": "mxbc://h5/bi_user" }
    ]
  },
  {
    "panelGroupCategoryId": "100",
    "panelGroupCategoryName": "经营统计",
    "panelGroupCategorySort": 1,
    "panelGroupId": "1",
    "panelGroupName": "经营分析",
    "cardType": "Card_Biz_Line",
    "cardId": "biz_line",
    "cardTitle": "近30天营业额",
    "cardSort": 2,
    "jump": "",
    "extra": "",
    "thirdAuthUrl": "",
    "tabDataStructureDetails": [
      { "title": "03.17", "content": "15230.00" },
      { "title": "03.18", "content": "18500.50" },
      { "title": "03.19", "content": "21350.00" },
      { "title": "03.20", "content": "19800.00" },
      { "title": "03.21", "content": "22100.00" },
      { "title": "03.22", "content": "25680.00" },
      { "title": "03.23", "content": "24320.00" },
      { "title": "03.24", "content": "18900.00" },
      { "title": "03.25", "content": "20150.00" },
      { "title": "03.26", "content": "22800.00" },
      { "title": "03.27", "content": "19650.00" },
      { "title": "03.28", "content": "23400.00" },
      { "title": "03.29", "content": "27890.00" },
      { "title": "03.30", "content": "26100.00" },
      { "title": "03.31", "content": "21200.00" },
      { "title": "04.01", "content": "19850.00" },
      { "title": "04.02", "content": "22100.00" },
      { "title": "04.03", "content": "24500.00" },
      { "title": "04.04", "content": "28900.00" },
      { "title": "04.05", "content": "31200.00" },
      { "title": "04.06", "content": "29800.00" },
      { "title": "04.07", "content": "23500.00" },
      { "title": "04.08", "content": "21800.00" },
      { "title": "04.09", "content": "24300.00" },
      { "title": "04.10", "content": "26100.00" },
      { "title": "04.11", "content": "28500.00" },
      { "title": "04.12", "content": "32100.00" },
      { "title": "04.13", "content": "30500.00" },
      { "title": "04.14", "content": "25800.00" },
      { "title": "04.15", "content": "24200.00" }
    ]
  },
  {
    "panelGroupCategoryId": "100",
    "panelGroupCategoryName": "经营统计",
    "panelGroupCategorySort": 1,
    "panelGroupId": "1",
    "panelGroupName": "经营分析",
    "cardType": "Card_Biz_Ranking",
    "cardId": "biz_ranking",
    "cardSort": 3,
    "jump": "",
    "thirdAuthUrl": "",
    "extra": "{\"categories\":[{\"id\":\"HOT\",\"title\":\"商品排行\",\"tag\":\"HOT\",\"jump\":\"mxbc://h5/hot_ranking\"},{\"id\":\"NEW\",\"title\":\"新品排行\",\"tag\":\"NEW\",\"jump\":\"mxbc://h5/new_ranking\"}]}",
    "tabDataStructureDetails": [
      { "title": "雪王雪顶杨梅", "content": "1", "categoryId": "HOT", "jump": "mxbc://h5/product/1001" },
      { "title": "杨梅香柠", "content": "2", "categoryId": "HOT", "jump": "mxbc://h5/product/1002" },
      { "title": "冰鲜柠檬水可真的好喝呀快来买啊买买", "content": "3", "categoryId": "HOT", "jump": "mxbc://h5/product/1003" },
      { "title": "雪王雪顶杨梅", "content": "1", "categoryId": "NEW", "jump": "mxbc://h5/product/2001" },
      { "title": "杨梅香柠", "content": "2", "categoryId": "NEW", "jump": "mxbc://h5/product/2002" },
      { "title": "冰鲜柠檬水可真的好喝呀快来买啊买买…", "content": "3", "categoryId": "NEW", "jump": "mxbc://h5/product/2003" }
    ]
  },
  {
    "panelGroupCategoryId": "100",
    "panelGroupCategoryName": "经营统计",
    "panelGroupCategorySort": 1,
    "panelGroupId": "1",
    "panelGroupName": "经营分析",
    "cardType": "Card_Biz_Pie",
    "cardId": "biz_pie",
    "cardTitle": "订单渠道",
    "cardSort": 4,
    "jump": "mxbc://h5/order_channel_detail",
    "extra": "",
    "thirdAuthUrl": "",
    "tabDataStructureDetails": [
      { "title": "美团团购外送", "content": "70" },
      { "title": "美团外卖", "content": "12" },
      { "title": "饿了么", "content": "8" },
      { "title": "到店自提", "content": "5" },
      { "title": "其他", "content": "5" }
    ]
  },
  {
    "panelGroupCategoryId": "100",
    "panelGroupCategoryName": "经营统计",
    "panelGroupCategorySort": 1,
    "panelGroupId": "2",
    "panelGroupName": "质量安全管控",
    "cardType": "Card_Qlt_Health",
    "cardId": "qlt_health",
    "cardTitle": "质量安全管控",
    "cardSort": 1,
    "jump": "",
    "thirdAuthUrl": "",
    "extra": "{\"levels\":[{\"min\":0,\"max\":60,\"label\":\"高风险\"},{\"min\":60,\"max\":80,\"label\":\"中风险\"},{\"min\":80,\"max\":100,\"label\":\"低风险\"}],\"action\":{\"text\":\"更多\",\"jump\":\"mxbc://h5/health_detail\"}}",
    "tabDataStructureDetails": [
      { "title": "门店健康指数/风险值", "content": "2026.01.01", "subContent": "分", "extra": "healthScore", "icon": "88" },
      { "title": "待处理客诉", "content": "32", "subContent": "去处理", "jump": "mxbc://native/complaint_list", "extra": "waitComplaint" }
    ]
  },
  {
    "panelGroupCategoryId": "100",
    "panelGroupCategoryName": "经营统计",
    "panelGroupCategorySort": 1,
    "panelGroupId": "2",
    "panelGroupName": "质量安全管控",
    "cardType": "Card_Qlt_Inspection",
    "cardId": "qlt_inspection",
    "cardTitle": "当日质量安全自查",
    "cardSort": 2,
    "jump": "",
    "extra": "",
    "thirdAuthUrl": "",
    "tabDataStructureDetails": [
      { "title": "食安自查", "content": "10", "subContent": "8", "jump": "mxbc://h5/food_safety" },
      { "title": "环境卫生", "content": "10", "subContent": "7", "jump": "mxbc://h5/env_health" },
      { "title": "设备清洗", "content": "10", "subContent": "6", "jump": "mxbc://h5/equip_clean" }
    ]
  },
  {
    "panelGroupCategoryId": "100",
    "panelGroupCategoryName": "经营统计",
    "panelGroupCategorySort": 1,
    "panelGroupId": "2",
    "panelGroupName": "质量安全管控",
    "cardType": "Card_Qlt_ContractStat",
    "cardId": "qlt_contract_stat",
    "cardTitle": "合同人驻店统计",
    "cardSort": 3,
    "jump": "mxbc://h5/contract_stat_detail",
    "extra": "",
    "thirdAuthUrl": "",
    "tabDataStructureDetails": [
      { "title": "驻店记录", "content": "32", "subContent": "次" },
      { "title": "累计时长", "content": "32", "subContent": "小时" },
      { "title": "覆盖门店", "content": "100%", "subContent": "" },
      { "title": "驻店记录", "content": "100", "subContent": "次" }
    ]
  },
  {
    "panelGroupCategoryId": "100",
    "panelGroupCategoryName": "经营统计",
    "panelGroupCategorySort": 1,
    "panelGroupId": "3",
    "panelGroupName": "风险预警",
    "cardType": "Card_Rsk_Material",
    "cardId": "rsk_material",
    "cardTitle": "异常物料",
    "cardSort": 1,
    "jump": "",
    "thirdAuthUrl": "",
    "extra": "{\"action\":{\"text\":\"更多\",\"jump\":\"mxbc://h5/abnormal_material_list\"}}",
    "tabDataStructureDetails": [
      { "title": "[01]橄榄汁橄榄汁橄榄汁橄榄汁橄榄汁橄榄汁橄榄汁橄榄汁", "content": "临期", "subContent": "30天后过期", "extra": "{\"state\":\"1\"}" },
      { "title": "[02]全脂奶粉 25kg", "content": "过期", "subContent": "已过期3天", "extra": "{\"state\":\"2\"}" },
      { "title": "[03]椰果粒罐装500g", "content": "过期", "subContent": "已过期7天", "extra": "{\"state\":\"2\"}" },
      { "title": "[04]草莓果酱1L装", "content": "临期", "subContent": "15天后过期", "extra": "{\"state\":\"1\"}" },
      { "title": "[05]焦糖糖浆750ml焦糖糖浆750ml焦糖糖浆750ml焦糖糖浆750ml", "content": "过期", "subContent": "已过期1天", "extra": "{\"state\":\"2\"}" },
      { "title": "[06]红茶茶叶500g袋装", "content": "临期", "subContent": "25天后过期", "extra": "{\"state\":\"1\"}" },
      { "title": "[07]抹茶粉200g日式", "content": "过期", "subContent": "已过期10天", "extra": "{\"state\":\"2\"}" },
      { "title": "[08]芒果浓缩汁2L", "content": "临期", "subContent": "5天后过期", "extra": "{\"state\":\"1\"}" },
      { "title": "[09]珍珠粉圆3kg装珍珠粉圆3kg装珍珠粉圆3kg装珍珠粉圆3kg装", "content": "过期", "subContent": "已过期2天", "extra": "{\"state\":\"2\"}" },
      { "title": "[10]柠檬汁鲜榨1L", "content": "临期", "subContent": "20天后过期", "extra": "{\"state\":\"1\"}" }
    ]
  },
  {
    "panelGroupCategoryId": "100",
    "panelGroupCategoryName": "经营统计",
    "panelGroupCategorySort": 1,
    "panelGroupId": "3",
    "panelGroupName": "风险预警",
    "cardType": "Card_Rsk_Qualification",
    "cardId": "rsk_qualification",
    "cardSort": 2,
    "cardTitle": "资质证件",
    "jump": "mxbc://h5/qualification_list",
    "extra": "",
    "thirdAuthUrl": "",
    "tabDataStructureDetails": [
      { "title": "营业执照", "content": "已上传", "subContent": "长期有效", "extra": "{\"state\":\"1\"}" },
      { "title": "许可证", "content": "已上传", "subContent": "2025.11.12到期", "extra": "{\"state\":\"1\"}" },
      { "title": "健康证", "content": "异常", "subContent": "4/5", "extra": "{\"state\":\"2\"}" }
    ]
  },
  {
    "panelGroupCategoryId": "100",
    "panelGroupCategoryName": "经营统计",
    "panelGroupCategorySort": 1,
    "panelGroupId": "3",
    "panelGroupName": "风险预警",
    "cardType": "Card_Rsk_Attendance",
    "cardId": "rsk_attendance",
    "cardSort": 3,
    "cardTitle": "持证上岗",
    "jump": "",
    "thirdAuthUrl": "",
    "extra": "{\"action\":{\"text\":\"考勤记录\",\"jump\":\"mxbc://h5/attendance_record\"}}",
    "tabDataStructureDetails": [
      { "title": "张三",   "content": "https://cdn.teashop.example/avatar/1001.png", "subContent": "雪王门店·店长", "jump": "mxbc://h5/staff/1001", "extra": "{\"badges\":[{\"text\":\"健康证\",\"valid\":true,\"type\":1},{\"text\":\"培训证\",\"valid\":true,\"type\":2}]}" },
      { "title": "李四",   "content": "https://cdn.teashop.example/avatar/1002.png", "subContent": "雪王门店·店员", "jump": "mxbc://h5/staff/1002", "extra": "{\"badges\":[{\"text\":\"健康证\",\"valid\":true,\"type\":1},{\"text\":\"培训证\",\"valid\":true,\"type\":2}]}" },
      { "title": "王五",   "content": "https://cdn.teashop.example/avatar/1003.png", "subContent": "雪王门店·店长", "jump": "mxbc://h5/staff/1003", "extra": "{\"badges\":[{\"text\":\"健康证\",\"valid\":true,\"type\":1},{\"text\":\"培训证\",\"valid\":true,\"type\":2}]}" },
      { "title": "赵六",   "content": "https://cdn.teashop.example/avatar/1004.png", "subContent": "雪王门店·店长", "jump": "mxbc://h5/staff/1004", "extra": "{\"badges\":[{\"text\":\"健康证\",\"valid\":true,\"type\":1},{\"text\":\"培训证\",\"valid\":true,\"type\":2}]}" },
      { "title": "孙七",   "content": "https://cdn.teashop.example/avatar/1005.png", "subContent": "雪王门店·店长", "jump": "mxbc://h5/staff/1005", "extra": "{\"badges\":[{\"text\":\"健康证\",\"valid\":true,\"type\":1},{\"text\":\"培训证\",\"valid\":true,\"type\":2}]}" },
      { "title": "周八",   "content": "https://cdn.teashop.example/avatar/1006.png", "subContent": "雪王门店·店长", "jump": "mxbc://h5/staff/1006", "extra": "{\"badges\":[{\"text\":\"健康证\",\"valid\":true,\"type\":1},{\"text\":\"培训证\",\"valid\":true,\"type\":2}]}" },
      { "title": "吴九",   "content": "https://cdn.teashop.example/avatar/1007.png", "subContent": "雪王门店·店长", "jump": "mxbc://h5/staff/1007", "extra": "{\"badges\":[{\"text\":\"健康证\",\"valid\":true,\"type\":1},{\"text\":\"培训证\",\"valid\":true,\"type\":2}]}" },
      { "title": "郑十",   "content": "https://cdn.teashop.example/avatar/1008.png", "subContent": "雪王门店·店长", "jump": "mxbc://h5/staff/1008", "extra": "{\"badges\":[{\"text\":\"健康证\",\"valid\":true,\"type\":1},{\"text\":\"培训证\",\"valid\":true,\"type\":2}]}" },
      { "title": "陈十一", "content": "https://cdn.teashop.example/avatar/1009.png", "subContent": "雪王门店·店长", "jump": "mxbc://h5/staff/1009", "extra": "{\"badges\":[{\"text\":\"健康证\",\"valid\":true,\"type\":1},{\"text\":\"培训证\",\"valid\":true,\"type\":2}]}" },
      { "title": "孙十二", "content": "https://cdn.teashop.example/avatar/1010.png", "subContent": "雪王门店·店长", "jump": "mxbc://h5/staff/1010", "extra": "{\"badges\":[{\"text\":\"健康证\",\"valid\":true,\"type\":1},{\"text\":\"培训证\",\"valid\":true,\"type\":2}]}" }
    ]
  },
  {
    "panelGroupCategoryId": "200",
    "panelGroupCategoryName": "经营分析",
    "panelGroupCategorySort": 2,
    "cardId": "mock_bi_dashboard",
    "cardType": "Card_BI_Dashboard",
    "cardTitle": "经营分析BI看板",
    "cardSort": 1,
    "thirdAuthUrl": "",
    "jump": "https://bi.teashop.example/h5/analysis"
  }
]
"""
            // A null result from toJavaList becomes an empty list. setCategories then ends in the
            // empty state, since no categories can be built.
            val cards: List<CardDataItem> = JSON.parseArray(json).toJavaList(CardDataItem::class.java) ?: emptyList()
            setCategories(HomeCardUtils.buildCategories(cards))
            // After setCategories, `items` holds the first tab's entries, or one empty-state
            // entry. Only MainBaseItem entries get flagged as refreshed, and the list is shown
            // again with those flags set.
            items.forEach { item ->
                if (item is MainBaseItem) {
                    item.isRefreshed = true
                }
            }
            view?.showList(items)
        } catch (t: Throwable) {
            // Any parse or build failure is logged and replaced by the empty state, so the screen
            // never keeps half-built mock content.
            LogFacade.error(TAG, "loadMockData failed: ${t.message}")
            showEmptyState()
        }
    }

    /**
     * 解析卡片配置并生成展示列表。
     */
    private fun parseCards(array: JSONArray) {
        // An empty configuration short-circuits to the empty state without touching HomeCardUtils.
        // A non-empty one may still end empty if no categories come out of buildCategories.
        val cards: List<CardDataItem> = array.toJavaList(CardDataItem::class.java) ?: emptyList()
        if (cards.isEmpty()) {
            showEmptyState()
            return
        }
        setCategories(HomeCardUtils.buildCategories(cards))
    }

    /**
     * 应用新的分类列表并默认选中第一项。
     */
    private fun setCategories(categories: List<HomeCardUtils.CategoryResult>) {
        // Default categories are hidden whenever at least one non-default category exists.
        // Example: [A(default), B, C] shows [B, C] with the flag true. [A(default)] alone shows
        // [A] with the flag false.
        val hasVisibleCategories = categories.any { !it.info.isDefault }
        this.categories = if (hasVisibleCategories) {
            categories.filter { !it.info.isDefault }
        } else {
            categories
        }
        // Only reachable when buildCategories returned nothing, because the fallback branch keeps
        // every input category.
        if (this.categories.isEmpty()) {
            showEmptyState()
            return
        }
        view?.showCards(this.categories, hasVisibleCategories)
        // Always starts on the first tab, so a refresh resets any earlier tab choice.
        setSelectedTab(0)
    }

    /**
     * 显示空态并刷新列表。
     */
    private fun showEmptyState(type: MainEmptyType? = null) {
        // Clearing `categories` also makes later setSelectedTab calls return early until new
        // categories are set.
        categories = emptyList()
        view?.showCards(categories, false)
        items.clear()
        // After this step `items` holds exactly one entry; type is null for plain resets and
        // error-derived for failed requests.
        val currentItem = EmptyStateDelegate.create(type)
        items.add(currentItem)
        view?.showList(items)
    }

    override fun reportEvent(action: String, page: String, item: String) {
        // Skips reporting entirely when the app string resource equals "omp"; only other app
        // builds report.
        if (ValueUtils.getStringRes(R.string.app) == "omp") {
            return
        }
        if (accountService.isLogin) {
            LogFacade.debug(TAG, "reportEvent")
            // The report is sent from the location callback, so nothing is posted until a location
            // attempt finishes.
            locationService.startLocation { location ->
                // 定位完成后上报业务事件
                val map = HashMap<String, Any>()
                // A null location is still reported, with 0.0 for both latitude and longitude.
                map["latitude"] = location?.latitude ?: 0.0
                map["longitude"] = location?.longitude ?: 0.0
                map["eventType"] = action
                map["businessCategories"] = page
                map["businessDetailCategories"] = item
                // If systemLoader is null no report is posted; the observer ignores the response
                // beyond base handling.
                LoaderCache.getInstance().systemLoader?.postReport(map)?.subscribe(ReportEventObserver())
            }
        }
    }

    /**
     * 处理 mock 数据下的卡片刷新事件。
     */
    fun refreshMockCard(item: MainBaseItem, index: Int) {
        // Returns silently when the item has no card, the card has no type, or no mock JSON exists
        // for that type.
        val cardItem = item.getCardItem() ?: return
        val cardType = cardItem.cardType ?: return
        val mockJson = HomeMockData.getCardJsonByType()[cardType] ?: return
        try {
            // The card parsed from the mock JSON replaces the one at the caller's index; a parse
            // failure leaves the card unchanged and is only logged.
            val newCard = JSON.parseObject(mockJson).toJavaObject(CardDataItem::class.java)
            view?.updateCard(newCard, index)
        } catch (t: Throwable) {
            LogFacade.error(TAG, "mockBizRefresh[$cardType] failed: ${t.message}")
        }
    }

    /**
     * 异步获取第三方授权链接。
     */
    fun fetchThirdAuthUrl(authUrl: String, onSuccess: (String) -> Unit, onError: () -> Unit) {
        // When homeLoader is null no request is made, and neither onSuccess nor onError runs.
        LoaderCache.getInstance().homeLoader?.getDynamicUrlData(authUrl)?.subscribe(
            ThirdAuthUrlObserver(
                onSuccess = onSuccess,
                onError = onError
            )
        )
    }

    /**
     * 获取某个状态关联的 BI 链接，优先命中缓存。
     */
    override fun thirdAuthUrlForTab(
        biAuthState: HomeCardUtils.BiAuthState,
        onSuccess: (String) -> Unit,
        onError: (() -> Unit)?
    ) {
        // Only a successful fetch is cached, so a failed lookup is retried on the next call. A
        // cached hit calls onSuccess synchronously. The !! assumes isValid implies url is set.
        if (biAuthState.isValid()) {
            onSuccess(biAuthState.url!!)
            return
        }
        // onError is optional; when it is null a failed fetch is silently ignored.
        fetchThirdAuthUrl(biAuthState.thirdAuthUrl, onSuccess = { url ->
            biAuthState.updateUrl(url)
            onSuccess(url)
        }, onError = {
            onError?.invoke()
        })
    }

    override fun onTabDetailSelect(tabDetailItem: CardDataItem.TabDetailItem) {
        // A tab detail without an auth URL does nothing here; no click is forwarded to the view.
        if (!tabDetailItem.thirdAuthUrl.isNullOrBlank()) {
            view?.showLoading(true)
            // On success the fetched URL overwrites the item's jump before onTabDetailClick, so
            // the view navigates to the freshly issued link. The loading indicator is hidden on
            // both outcomes.
            fetchThirdAuthUrl(tabDetailItem.thirdAuthUrl!!, onSuccess = {
                tabDetailItem.jump = it
                view?.onTabDetailClick(tabDetailItem)
                view?.showLoading(false)
            }, onError = {
                view?.showLoading(false)
            })
        }
    }

    override fun setSelectedTab(index: Int) {
        // An out-of-range index, including any index while `categories` is empty, leaves `items`
        // and the screen unchanged.
        val category = categories.getOrNull(index) ?: return
        items.clear()
        // The list takes the category's items directly, not copies, so later flag changes such as
        // isRefreshed apply to the category's own objects.
        items.addAll(category.items)
        view?.showList(items)
    }

    /**
     * 分页请求人员工作数据。
     */
    override fun loadPersonWork(
        startTime: Long?,
        endTime: Long?,
        cardId: String?,
        organizationId: String?,
        functionalTypeId: String?,
        queryType: String?,
        page: Int,
        pageSize: Int
    ) {
        // The indicator is hidden only in onRequestDone, so it stays up for both success and
        // error.
        view?.showLoading(true)
        LoaderCache.getInstance().homeLoader?.queryStatistics(
            startTime,
            endTime,
            cardId,
            organizationId,
            functionalTypeId,
            queryType,
            page,
            pageSize
        )?.subscribe(object : BaseNetObserver() {
            // Base handling runs first; the page is then parsed and sent to the view by
            // onWorkPlanLoaded.
            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                jsonObject.let {
                    onWorkPlanLoaded(it)
                }
            }

            override fun onRequestDone() {
                super.onRequestDone()
                view?.showLoading(false)
            }

            override fun showError(code: Int, error: String?) {
                super.showError(code, error)
            }
        })
    }

    /**
     * 解析人员工作分页数据并交给界面展示。
     */
    private fun onWorkPlanLoaded(jsonObject: JSONObject) {
        // fastjson's getIntValue returns 0 for a missing key, so absent paging fields reach the
        // view as page 0 with a total of 0.
        val list = ArrayList<IItem>()
        val totalCount = jsonObject.getIntValue("totalCount")
        val currPage = jsonObject.getIntValue("currPage")
        val responses = jsonObject.getJSONArray("list").toJavaList(PersonWorkResponse::class.java)
        // Each response row is wrapped in its own PersonWorkItem, in server order, and the view
        // receives the page together with currPage and totalCount for paging.
        responses?.forEach { response ->
            val workItem = PersonWorkItem()
            workItem.data = response
            list.add(workItem)
        }
        view?.showItems(list, currPage, totalCount)
    }

    /**
     * 请求员工邀请消息。
     */
    override fun loadInviteMessage() {
        // Logged-out users get no request, and the view is left as it was.
        if (!accountService.isLogin) {
            return
        }
        LoaderCache.getInstance().messageLoader?.getInviteMessage()?.subscribe(
            object : BaseNetObserver() {
                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    // The whole response object is mapped onto EmployeeInviteMessage and passed on
                    // without checks.
                    val message = jsonObject.toJavaObject(EmployeeInviteMessage::class.java)
                    view?.showInviteMessage(message)
                }

                override fun showError(code: Int, error: String?) {
                    super.showError(code, error)
                }
            }
        )
    }

    /**
     * 检查请求返回结果并根据需要展示交互。
     */
    override fun checkWorkPlan() {
        // Runs at most one request per check and only for logged-in users.
        if (!accountService.isLogin) {
            return
        }
        // The flag key from getPageTitle combines the user id and today's date, so a stored true
        // suppresses the check only for that user on that day. This presenter only reads the flag.
        if (SpUtils.getInstance().getBoolean(getPageTitle(), false)) {
            return
        }
        LoaderCache.getInstance().homeLoader?.hasTravelPlan()?.subscribe(object : BaseNetObserver() {
            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                // Both false and a missing hasWorkPlan value trigger the reminder; only an
                // explicit true suppresses it.
                if (jsonObject.getBoolean("hasWorkPlan") != true) {
                    view?.showNoPlanReminder()
                }
            }

            override fun showError(code: Int, error: String?) {
                super.showError(code, error)
            }
        })
    }

    /**
     * 加载首页应用列表。
     */
    override fun loadFloatApplications() {
        if (!accountService.isLogin) {
            return
        }
        LoaderCache.getInstance().homeLoader?.getFloatApplications()?.subscribe(object : BaseNetObserver() {
            override fun onArrayData(jsonArray: JSONArray) {
                super.onArrayData(jsonArray)
                // The whole array is mapped to ApplicationModel and shown; a failed request leaves
                // the current applications untouched.
                val applications = jsonArray.toJavaList(ApplicationModel::class.java)
                view?.showApplications(applications)
            }
        })
    }

    /**
     * 获取页面缓存标题，供本地存储 key 使用。
     */
    override fun getPageTitle(): String {
        // Produces a key of the form "WorkPlan-<user_id>-<current time formatted with
        // yyyy-MM-dd>", so it changes once per day and per stored user id.
        return "WorkPlan-${SpUtils.getInstance().getString("user_id", "")}-${System.currentTimeMillis().toString().formatTimestamp("yyyy-MM-dd")}"
    }

    override fun updateItemDetail(
        index: Int,
        item: IItem?,
        startTime: Long?,
        endTime: Long?,
        organizationId: String?,
        functionalTypeId: String?,
        queryType: String?
    ) {
        // Null items and items that are not MainBaseItem are ignored.
        val currentItem = item as? MainBaseItem ?: return
        var st = startTime
        var et = endTime
        // A dated card with useCardTime uses its own time range and overrides the caller's
        // startTime and endTime. Example: a call with a week range on such a card queries the
        // card's stored range instead.
        if (currentItem is MainDateBaseItem && currentItem.useCardTime) {
            st = currentItem.startTime
            et = currentItem.endTime
        }
        val cardItem = currentItem.getCardItem() ?: return
        val refreshUrl = cardItem.refreshUrl
        // Cards without a refresh URL cannot be refreshed, so no request is made.
        if (refreshUrl.isNullOrBlank()) {
            return
        }
        LoaderCache.getInstance().homeLoader?.queryStatisticsDetail(
            refreshUrl,
            st,
            et,
            organizationId,
            cardItem.cardId,
            "",
            functionalTypeId,
            queryType
        )?.subscribe(object : BaseNetObserver() {
            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                // The refreshed card replaces the one at `index`; the caller has to keep that
                // index pointing at the same item until the response arrives.
                val cardData = jsonObject.toJavaObject(CardDataItem::class.java)
                view?.updateCard(cardData, index)
            }
        })
    }

    /**
     * 店长身份下请求在店悬浮卡片信息，否则隐藏悬浮卡片。
     */
    override fun loadFloatingCard() {
        // Only users whose isBoss equals 1 get the floating card. Logged-out users, missing user
        // info or any other value hide it immediately.
        if (!accountService.isLogin || accountService.getUserInfo()?.isBoss != 1) {
            view?.showFloatingCard(null)
            return
        }
        LoaderCache.getInstance().homeLoader?.getFloatingCard()?.subscribe(object : BaseNetObserver() {
            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                val cardInfo = jsonObject.toJavaObject(HomeInStoreFloatingCardInfo::class.java)
                view?.showFloatingCard(cardInfo)
            }

            override fun showError(code: Int, error: String?) {
                super.showError(code, error)
                // A failed request also hides the card, so an outdated one is never left on
                // screen.
                view?.showFloatingCard(null)
            }
        })
    }

    /**
     * 上报事件日志的网络观察者。
     */
    private class ReportEventObserver : BaseNetObserver() {

        /**
         * Responses are passed to the base observer only; the report result is not used elsewhere.
         */
        override fun onObjectData(jsonObject: JSONObject) {
            super.onObjectData(jsonObject)
        }

        override fun showError(code: Int, error: String?) {
            super.showError(code, error)
        }
    }

    /**
     * 获取第三方权限地址的网络观察者。
     */
    private class ThirdAuthUrlObserver(
        private val onSuccess: (String) -> Unit,
        private val onError: () -> Unit
    ) : BaseNetObserver() {

        override fun onObjectData(jsonObject: JSONObject) {
            super.onObjectData(jsonObject)
            // A missing or blank "url" counts as a failure and calls onError, so onSuccess always
            // receives a non-blank string.
            val url = jsonObject.getString("url")
            if (url.isNullOrBlank()) {
                onError()
            } else {
                onSuccess(url)
            }
        }

        override fun showError(code: Int, error: String?) {
            super.showError(code, error)
            // onError runs after the base error handling, so callers such as onTabDetailSelect can
            // hide their loading indicator on network failure.
            onError()
        }
    }
}
