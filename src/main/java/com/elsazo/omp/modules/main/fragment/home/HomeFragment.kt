/*
 * Runs the home tab: a card list drawn by many item delegates, a filter bar for organization and
 * date, optional web content for some category tabs, and a floating bar with an in-store timer and
 * an invite message. HomePresenter is created in afterViewsCreated and calls back through the
 * HomeContentView methods (showCards, showList, updateCard, showFloatingCard and others), while
 * the fragment passes its current organization and date filters into presenter calls. Organization
 * fields come from UserSession until onOrganizationChanged supplies them. refreshPage is the
 * shared reload path for pull-to-refresh, the page date picker, organization changes and
 * refresh(). A main-thread Handler re-runs the in-store timer while the fragment is resumed.
 */
package com.elsazo.omp.modules.main.fragment.home

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.mvp.BasePresenter
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.mxbase.utils.SpUtils
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.ThrottledClickListener
import com.elsazo.omp.base.adapter.ItemAdapter
import com.elsazo.omp.base.adapter.ItemEventListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.kt.ShapeDrawables
import com.elsazo.omp.base.kt.formatTimestamp
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.kt.parseBoolean
import com.elsazo.omp.base.kt.parseInt
import com.elsazo.omp.base.kt.parseLong
import com.elsazo.omp.base.utils.DateUtils
import com.elsazo.omp.base.utils.UrlBuilder
import com.elsazo.omp.base.widget.date.dialog.DatePickerDialog
import com.elsazo.omp.base.widget.date.dialog.NormalDatePickerDialog
import com.elsazo.omp.databinding.FragmentHomeBinding
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.account.UserSession
import com.elsazo.omp.modules.checkin.service.ActionListener
import com.elsazo.omp.modules.checkin.service.CheckInService
import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.common.model.UserInfo
import com.elsazo.omp.modules.dialog.MessageDialog
import com.elsazo.omp.modules.main.MainActivity
import com.elsazo.omp.modules.main.common.EmptyStateDelegate
import com.elsazo.omp.modules.main.common.MainBaseItem
import com.elsazo.omp.modules.main.common.MainDateBaseItem
import com.elsazo.omp.modules.main.common.MainEmptyItem
import com.elsazo.omp.modules.main.common.MainEmptyType
import com.elsazo.omp.modules.main.common.Refreshable
import com.elsazo.omp.modules.main.dialog.MainDialogManager
import com.elsazo.omp.modules.main.fragment.BaseMainViewFragment
import com.elsazo.omp.modules.main.fragment.home.compose.HomeCardUtils.CategoryResult
import com.elsazo.omp.modules.main.fragment.home.contact.HomeContactView
import com.elsazo.omp.modules.main.fragment.home.contact.HomeContentView
import com.elsazo.omp.modules.main.fragment.home.contact.HomePresenter
import com.elsazo.omp.modules.main.fragment.home.delegate.HomeAchievementDelegate
import com.elsazo.omp.modules.main.fragment.home.delegate.HomeAnnouncementDelegate
import com.elsazo.omp.modules.main.fragment.home.delegate.HomeAreaDelegate
import com.elsazo.omp.modules.main.fragment.home.delegate.HomeBICoreSimpleDataDelegate
import com.elsazo.omp.modules.main.fragment.home.delegate.HomeBiCoreDelegate
import com.elsazo.omp.modules.main.fragment.home.delegate.HomeCardDelegate
import com.elsazo.omp.modules.main.fragment.home.delegate.HomeComplaintDelegate
import com.elsazo.omp.modules.main.fragment.home.delegate.HomeCoverRateDelegate
import com.elsazo.omp.modules.main.fragment.home.delegate.HomeFlexNewDelegate
import com.elsazo.omp.modules.main.fragment.home.delegate.HomeInStoreManageStatisticsDelegate
import com.elsazo.omp.modules.main.fragment.home.delegate.HomeInfoDelegate
import com.elsazo.omp.modules.main.fragment.home.delegate.HomeLimitDelegate
import com.elsazo.omp.modules.main.fragment.home.delegate.HomeOneItemDelegate
import com.elsazo.omp.modules.main.fragment.home.delegate.HomeRefreshDelegate
import com.elsazo.omp.modules.main.fragment.home.delegate.HomeRevenueDelegate
import com.elsazo.omp.modules.main.fragment.home.delegate.HomeRiskDelegate
import com.elsazo.omp.modules.main.fragment.home.delegate.HomeTwoColumnDelegate
import com.elsazo.omp.modules.main.fragment.home.delegate.HomeWebViewDelegate
import com.elsazo.omp.modules.main.fragment.home.delegate.AuditOverviewDelegate
import com.elsazo.omp.modules.main.fragment.home.delegate.DataHomeDelegate
import com.elsazo.omp.modules.main.fragment.home.delegate.FlexFourHomeDelegate
import com.elsazo.omp.modules.main.fragment.home.delegate.FlexHomeDelegate
import com.elsazo.omp.modules.main.fragment.home.delegate.LineChartDelegate
import com.elsazo.omp.modules.main.fragment.home.delegate.SaleHomeDelegate
import com.elsazo.omp.modules.main.fragment.home.delegate.SelfInspectionOverviewDelegate
import com.elsazo.omp.modules.main.fragment.home.delegate.StaffHomeDelegate
import com.elsazo.omp.modules.main.fragment.home.model.HomeAnnouncementItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeFlexNewItem
import com.elsazo.omp.modules.main.fragment.home.model.net.ApplicationModel
import com.elsazo.omp.modules.main.fragment.home.model.net.EmployeeInviteMessage
import com.elsazo.omp.modules.main.fragment.home.model.net.HomeInStoreFloatingCardInfo
import com.elsazo.omp.modules.main.fragment.home.person.PersonWorkDialog
import com.elsazo.omp.modules.main.fragment.homebiz.delegate.GroupEmptyDelegate
import com.elsazo.omp.modules.main.fragment.homebiz.delegate.GroupHeaderDelegate
import com.elsazo.omp.modules.main.fragment.homebiz.delegate.HealthDelegate
import com.elsazo.omp.modules.main.fragment.homebiz.delegate.HomeBizAttendanceDelegate
import com.elsazo.omp.modules.main.fragment.homebiz.delegate.HomeBizContractStatDelegate
import com.elsazo.omp.modules.main.fragment.homebiz.delegate.HomeBizMaterialDelegate
import com.elsazo.omp.modules.main.fragment.homebiz.delegate.HomeBizPieDelegate
import com.elsazo.omp.modules.main.fragment.homebiz.delegate.HomeBizQualificationDelegate
import com.elsazo.omp.modules.main.fragment.homebiz.delegate.HomeBizRankingDelegate
import com.elsazo.omp.modules.main.fragment.homebiz.delegate.HomeBizSummaryDelegate
import com.elsazo.omp.modules.main.fragment.homebiz.delegate.InspectionDelegate
import com.elsazo.omp.modules.main.fragment.homebiz.delegate.LineDelegate
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizBaseItem
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizGroupEmptyItem
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizGroupHeaderItem
import com.elsazo.omp.modules.router.RouteDispatcher
import com.elsazo.omp.modules.router.RouteTable
import com.elsazo.omp.network.ServerTime
import com.elsazo.threadpool.ThreadPoolHelper
import com.elsazo.omp.webview.OmpWebViewClient
import com.elsazo.omp.webview.ProxyBridgeWebView
import com.elsazo.omp.webview.handler.GetBusInfoHandler
import com.elsazo.omp.webview.handler.receiveh5.ChangeOrganizationHandler
import com.elsazo.omp.webview.handler.receiveh5.RefreshPageHandler
import com.elsazo.service.ServiceLocator
import java.util.concurrent.TimeUnit

class HomeFragment : BaseMainViewFragment(), HomeContentView, Refreshable, ItemEventListener,
    ChangeOrganizationHandler.OrganizationListener, ActionListener {
    /**
     * Used for the organization jump URL and for the travel-plan permission check in the reminder
     * dialog.
     */
    private val accountService = ServiceLocator.getService(AccountService::class.java)
    private val logTag = "HomeFragment"
    private var functionalTypeId: String? = null
    private var queryType: String? = null
    private var isVirtual: Int? = null // 1 表示虚拟组织
    /**
     * Set by onOrganizationChanged and cleared by resetFilters; while it is true and both
     * organizationLevelName and organizationId are non-blank, loadOrgInfo keeps the current values
     * instead of reading UserSession again.
     */
    private var hasOrgInfo = false
    /**
     * Page-wide date range in epoch milliseconds, passed to the presenter; a null endTime means a
     * single day, and refreshDateText sets both to null whenever the calendar is hidden.
     */
    private var startTime: Long? = null
    private var endTime: Long? = null
    private var datePickerDialog: DatePickerDialog? = null
    private var monthPickerDialog: NormalDatePickerDialog? = null
    /**
     * 86,400,000 ms; a picked end less than this after the start is stored as null, so the range
     * counts as one day.
     */
    private val oneDayMillis = 24 * 60 * 60 * 1000
    /**
     * Upper bounds on DateUtils.daysBetween in isRangeTooLong: 364 days for most users, 30 days
     * for employee type "4".
     */
    private val maxYearDays = 364L
    private val maxMonthDays = 30L
    /**
     * Whether the current category shows the calendar; refreshDateText reads it to show the date
     * or clear the range.
     */
    private var showTabResults = false
    /**
     * False while a category tab shows web content instead of the list; updateViewsVisibility
     * keeps the filter card hidden while it is false.
     */
    private var listVisible = true
    /**
     * Reused while it is still added; showItems forwards paged results to it.
     */
    var shopSearchDialog: PersonWorkDialog? = null
    /**
     * Last value from showInviteMessage; its h5JumpUrl is routed when the message view is tapped.
     */
    private var employeeInviteMessage: EmployeeInviteMessage? = null

    private lateinit var binding: FragmentHomeBinding
    /**
     * Created on first use by loadWebUrl and destroyed in onDestroyView; currentWebUrl keeps the
     * same URL from loading twice.
     */
    private var webView: ProxyBridgeWebView? = null
    private var currentWebUrl: String? = null
    /**
     * Latest card from showFloatingCard; updateInStoreCountdown reads it on every tick, and
     * resetFilters clears it.
     */
    private var inStoreFloatingCard: HomeInStoreFloatingCardInfo? = null

    // 列表滚动时悬浮按钮是否处于收起状态
    private var webViewShown = false

    /**
     * Null until afterViewsCreated, so presenter calls made earlier through ?. do nothing.
     */
    private var presenter: HomeContactView? = null
    private var adapter: ItemAdapter<IItem>? = null
    private var organizationId: String? = null
    private var organizationLevelName: String? = null
    private var organizationChain: List<UserInfo.OrganizationChain>? = null
    /**
     * The same list object is handed to the adapter and read by the item decoration, so showList
     * changes it in place instead of replacing it.
     */
    private val items = mutableListOf<IItem>()
    /**
     * Categories from showCards, indexed by the tab position in onCategoryTabClick.
     */
    private var tabResults: List<CategoryResult> = emptyList()
    private val refreshHandler = Handler(Looper.getMainLooper())
    /**
     * The runnable calls updateInStoreCountdown(true), which posts it again, so one tick schedules
     * the next; onPause and clearInStoreCard remove it.
     */
    private val refreshRunnable = Runnable { updateInStoreCountdown(true) }

    override fun getPageName() = "HomePage"

    override fun getTabName() = "home"

    override fun getPresenter(): BasePresenter? = presenter

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * resetFilters blanks the organization fields and clears hasOrgInfo first, so loadOrgInfo then
     * reads them from UserSession.
     */
    override fun initData() {
        resetFilters()
        loadOrgInfo()
    }

    override fun initListener() {
        // Registers this fragment as a one-time organization listener before routing, so the
        // chosen organization comes back through onOrganizationChanged; with a blank jump URL
        // nothing happens.
        binding.orgLayout.setOnClickListener(object : ThrottledClickListener() {
            override fun onValidClick(v: View) {
                LogFacade.debug(logTag, "切换组织，组织跳转链接:${accountService.getUserInfo()?.jump}")
                accountService.getUserInfo()?.jump?.takeIf { it.isNotBlank() }?.let {
                    ChangeOrganizationHandler.registeredOnceListener(this@HomeFragment)
                    RouteDispatcher.route(it)
                }
            }
        })
        binding.calendarView.setOnClickListener(object : ThrottledClickListener() {
            override fun onValidClick(v: View) = onClickCalendar()
        })
        // Tab taps go to onCategoryTabClick, which switches between the card list and web content.
        binding.categoryTabLayout.onTabSelected = { index -> onCategoryTabClick(index) }
        // Pull-to-refresh goes through refreshPage, which does the reload. The spinner is ended by
        // finishRefresh(true) in showList.
        binding.includeRefresh.layout.setOnRefreshListener { refreshPage() }
        // Card events from the delegates arrive in onItemEvent.
        adapter?.itemEventListener = this

        binding.messageContentView.setOnClickListener(object : ThrottledClickListener() {
            override fun onValidClick(v: View) {
                val url = employeeInviteMessage?.h5JumpUrl
                // A missing or blank jump URL makes the tap do nothing.
                if (url.isNullOrBlank().not()) {
                    RouteDispatcher.route(employeeInviteMessage?.h5JumpUrl)
                }
            }
        })
        // Opens the in-store management page through ARouter.
        binding.storeContentLayout.setOnClickListener(InStoreManageClickListener())

        // 列表滚动时收起悬浮按钮，停止滚动后恢复
        binding.includeRefresh.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Dragging or settling pushes the floating icon aside once; returning to idle brings
            // it back once.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (webViewShown) {
                            animateFloatingIcon(false)
                            webViewShown = false
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                        if (!webViewShown) {
                            animateFloatingIcon(true)
                            webViewShown = true
                        }
                    }
                }
            }
        })
    }

    override fun initView() {
        // Each delegate draws its own item types; apply sets this adapter on the RecyclerView
        // while keeping the adapter as the expression result.
        adapter = ItemAdapter<IItem>(context, items)
            .addDelegate(EmptyStateDelegate(MainEmptyType.EMPTY_COMMON))
            .addDelegate(HomeLimitDelegate())
            .addDelegate(SaleHomeDelegate())
            .addDelegate(HomeOneItemDelegate())
            .addDelegate(HomeTwoColumnDelegate())
            .addDelegate(HomeInfoDelegate())
            .addDelegate(HomeCardDelegate())
            .addDelegate(StaffHomeDelegate())
            .addDelegate(LineChartDelegate())
            .addDelegate(FlexHomeDelegate())
            .addDelegate(DataHomeDelegate())
            .addDelegate(HomeRefreshDelegate())
            .addDelegate(HomeAreaDelegate())
            .addDelegate(HomeFlexNewDelegate())
            .addDelegate(HomeCoverRateDelegate())
            .addDelegate(HomeRiskDelegate())
            .addDelegate(HomeRevenueDelegate())
            .addDelegate(HomeAchievementDelegate())
            .addDelegate(HomeWebViewDelegate())
            .addDelegate(HomeBiCoreDelegate())
            .addDelegate(AuditOverviewDelegate())
            .addDelegate(FlexFourHomeDelegate())
            .addDelegate(HomeInStoreManageStatisticsDelegate())
            .addDelegate(HomeBICoreSimpleDataDelegate())
            .addDelegate(SelfInspectionOverviewDelegate())
            .addDelegate(HomeAnnouncementDelegate())
            .addDelegate(GroupHeaderDelegate())
            .addDelegate(GroupEmptyDelegate())
            .addDelegate(HomeBizSummaryDelegate())
            .addDelegate(LineDelegate())
            .addDelegate(HomeBizRankingDelegate())
            .addDelegate(HomeBizPieDelegate())
            .addDelegate(HealthDelegate())
            .addDelegate(InspectionDelegate())
            .addDelegate(HomeBizContractStatDelegate())
            .addDelegate(HomeBizMaterialDelegate())
            .addDelegate(HomeBizQualificationDelegate())
            .addDelegate(HomeBizAttendanceDelegate())
            .addDelegate(HomeComplaintDelegate())
            .apply { binding.includeRefresh.recyclerView.adapter = this }

        // 纵向列表布局
        binding.includeRefresh.recyclerView.layoutManager = LinearLayoutManager(binding.includeRefresh.recyclerView.context, RecyclerView.VERTICAL, false)

        // 添加 ItemDecoration 来控制公告卡片和BIZ分组的间距
        binding.includeRefresh.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)

                // A view not yet bound gives position -1, so getOrNull returns null and the else
                // branch applies the default spacing.
                val position = parent.getChildAdapterPosition(view)
                val item = items.getOrNull(position)
                // The last item always gets a 40 dp bottom margin in every spacing branch except
                // the empty state.
                val isLastItem = parent.adapter?.let { position == it.itemCount - 1 } == true
                val isFirstItem = position == 0
                val bottomSpacing = if (isLastItem) DisplayUtils.dpToPxInt(40) else 0

                when (item) {
                    is HomeAnnouncementItem -> {
                        // 公告卡片的间距：左右 12dp，无上边距
                        val horizontalSpacing = DisplayUtils.dpToPxInt(12)
                        outRect.set(horizontalSpacing, 0, horizontalSpacing, bottomSpacing)
                    }
                    is HomeBizGroupHeaderItem -> {
                        // BIZ 分组头：12dp 上边距，左右 12dp
                        // 第一个元素例外：上边距为 0
                        val horizontalSpacing = DisplayUtils.dpToPxInt(12)
                        // For example, a group header at position 0 gets no top gap, while one at
                        // position 5 gets 12 dp.
                        val topSpacing = if (isFirstItem) 0 else DisplayUtils.dpToPxInt(12)
                        outRect.set(horizontalSpacing, topSpacing, horizontalSpacing, bottomSpacing)
                    }
                    is HomeBizBaseItem, is HomeBizGroupEmptyItem -> {
                        // BIZ 卡片：无上边距，左右 12dp
                        val horizontalSpacing = DisplayUtils.dpToPxInt(12)
                        outRect.set(horizontalSpacing, 0, horizontalSpacing, bottomSpacing)
                    }
                    is MainEmptyItem -> {
                        // 空状态保持原样
                    }
                    else -> {
                        // 默认间距：左右上各 12dp
                        val spacing = DisplayUtils.dpToPxInt(12)
                        outRect.set(spacing, spacing, spacing, bottomSpacing)
                    }
                }
            }
        })

        // All three backgrounds are solid white, differing only in which corners are rounded.
        binding.filterCard.background = ShapeDrawables.gradientDrawable(
            startColor = "#FFFFFF",
            endColor = "#FFFFFF",
            cornerTopLeft = 8f
        )
        binding.storeContentLayout.background = ShapeDrawables.gradientDrawable(
            startColor = "#FFFFFF",
            endColor = "#FFFFFF",
            cornerTopRight = 16f,
            cornerBottomRight = 16f,
            cornerBottomLeft = 16f,
            strokeWidth = 1f
        )

        // 设置留言内容视图背景
        binding.messageContentView.background = ShapeDrawables.gradientDrawable(
            startColor = "#FFFFFF",
            endColor = "#FFFFFF",
            cornerTopLeft = 25f
        )

        // Only pull-to-refresh is used; load more is off because the list arrives whole through
        // showList.
        binding.includeRefresh.layout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(false)
        }
    }

    private fun scrollToTop() {
        binding.includeRefresh.recyclerView.run {
            // Stops any fling first so it cannot carry on after the jump.
            stopScroll()
            val layoutManager = layoutManager
            if (layoutManager is LinearLayoutManager) {
                // An offset of 0 puts the top of the first item exactly at the top of the list.
                layoutManager.scrollToPositionWithOffset(0, 0)
            } else {
                scrollToPosition(0)
            }
        }
    }

    private fun showCardMonthPicker(item: MainDateBaseItem, position: Int) {
        if (activity == null) {
            return
        }

        // The month range runs from one year before server time up to server time.
        val minTimeMs = com.elsazo.omp.base.utils.DateUtils.subtractOneYear(
            ServerTime.getServerTimeMillis()
        )
        val maxTime = ServerTime.getServerTimeMillis()
        // The picker opens on the card's own month when it has a positive startTime, otherwise on
        // the current server time.
        val currentMonthTime = item.startTime?.takeIf { it > 0 } ?: ServerTime.getServerTimeMillis()

        // Dismisses any earlier month picker so only one is open at a time.
        monthPickerDialog?.dismiss()
        monthPickerDialog = NormalDatePickerDialog.Builder().apply {
            title = "选择月份"
            cancelText = "取消"
            chooseText = "确定"
            labelType = 3
            displayTypes = intArrayOf(0, 1)
            format = "yyyy.MM"
            wrapSelectorWheel = false
            minTime = minTimeMs
            this.maxTime = maxTime
            defaultTime = currentMonthTime
            // Only startTime changes on the card; its endTime stays as it was, and the card is
            // rebound in its loading state.
            chooseListener = { time ->
                item.startTime = time
                item.setShowLoading(true)
                adapter?.notifyItemChanged(position)
                monthPickerDialog?.dismiss()
                monthPickerDialog = null
            }
            cancelListener = {
                monthPickerDialog?.dismiss()
                monthPickerDialog = null
            }
        }.build()

        monthPickerDialog?.show(childFragmentManager, "CardMonthPicker")
    }

    /**
     * Sends the tapped card with the page's current date and organization filters to the
     * presenter.
     */
    private fun onItemClickPost(position: Int, item: IItem) {
        presenter?.updateItemDetail(
            position,
            item,
            startTime,
            endTime,
            organizationId,
            functionalTypeId,
            queryType
        )
    }

    private fun onCategoryTabClick(index: Int) {
        // An index beyond tabResults is ignored.
        val category = tabResults.getOrNull(index) ?: return
        showTabResults = category.showCalendar
        val biAuthState = category.biAuthState
        // Categories with a BI auth state show web content: the list and filter card are hidden,
        // and the spinner stays until loadWebUrl finishes the page or the failure callback hides
        // it.
        if (biAuthState != null) {
            binding.includeRefresh.root.visibility = View.GONE
            binding.filterCard.visibility = View.GONE
            listVisible = false
            binding.webViewContainer.visibility = View.VISIBLE
            showLoading(true)
            presenter?.thirdAuthUrlForTab(
                biAuthState,
                { authorizedUrl -> loadWebUrl(authorizedUrl) },
                { showLoading(false) }
            )
        } else {
            binding.webViewContainer.visibility = View.GONE
            binding.includeRefresh.root.visibility = View.VISIBLE
            listVisible = true
            // Other categories go back to the list and tell the presenter which tab is selected.
            presenter?.setSelectedTab(index)
        }
        // Runs last so the filter card sees the new listVisible and showTabResults.
        refreshTopBarAndVisibility()
    }

    override fun showCards(results: List<CategoryResult>, visible: Boolean) {
        tabResults = results
        // The calendar state follows the first category, which is the one shown first; an empty
        // list hides the calendar.
        showTabResults = results.firstOrNull()?.showCalendar == true
        refreshTopBarAndVisibility()
        if (visible) {
            binding.categoryTabLayout.setResults(results)
            binding.categoryTabLayout.visibility = View.VISIBLE
        } else {
            binding.categoryTabLayout.visibility = View.GONE
        }
    }

    override fun showNoPlanReminder() {
        // The dialog is queued through MainDialogManager rather than shown at once.
        MessageDialog.newInstance(
            "今日暂无工作计划，请及时添加",
            "关闭",
            "去添加",
            "温馨提示",
            "今日不再提示"
        ).apply {
            setCancelListener { closeDialog(this) }
            setConfirmListener { onTravelDialogAction(this) }
            // The "do not remind today" checkbox stores its state under the key given by the
            // presenter's page title.
            val workPlanFlag = presenter?.getPageTitle()
            checkboxListener = { isChecked ->
                SpUtils.getInstance().putBoolean(workPlanFlag, isChecked)
            }
            isCancelable = false
        }.also { MainDialogManager.enqueue(it, "work_plan", 2, 0) }
    }

    private fun closeDialog(dialog: MessageDialog) {
        dialog.dismiss()
    }

    private fun onTravelDialogAction(dialog: MessageDialog) {
        try {
            // Only when the travel plan is open does confirming switch MainActivity to tab index
            // 6.
            if (accountService.getPermissionInfo().isOpenTravelPlan) {
                (dialog.activity as? MainActivity)?.setSelectTab(6)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the organization level name on the top bar; tapping it routes the jump URL with
     * isNeedAll=0 and returns the choice through onOrganizationChanged.
     */
    private fun updateShopFilterView(showOrgFilter: Boolean) {
        binding.topBar.apply {
            if (showOrgFilter) {
                setShopCode(organizationLevelName.nonEmptyOrDefault())
                setShopVisible(true)
                onShopClick = {
                    accountService.getUserInfo()?.jump?.takeIf { it.isNotBlank() }?.let { jumpUrl ->
                        ChangeOrganizationHandler.registeredOnceListener(this@HomeFragment)
                        val params = LinkedHashMap<String, Any>()
                        params["isNeedAll"] = "0"
                        RouteDispatcher.route(UrlBuilder.appendParams(jumpUrl, params))
                    }
                }
            } else {
                setShopVisible(false)
                onShopClick = null
            }
        }
    }

    private fun refreshTopBarAndVisibility() {
        val userInfo = UserSession.getUserInfo()
        // Employee type "4" gets the organization filter on the top bar, and the same flag hides
        // the organization row and the filter card.
        val showOrgFilter = "4" == userInfo?.getEmployeeType()
        updateShopFilterView(showOrgFilter)
        updateViewsVisibility(showOrgFilter)
    }

    override fun onBeforeDestroy() {
        super.onBeforeDestroy()
        presenter?.initialize()
    }

    override fun onDestroyView() {
        // The web view is destroyed and its reference cleared so the next loadWebUrl builds a new
        // one inside the new binding; clearing currentWebUrl makes that URL load again.
        webView?.destroy()
        webView = null
        currentWebUrl = null
        // Stops the in-store timer before the view goes away.
        clearInStoreCard()
        super.onDestroyView()
    }

    override fun showFloatingCard(info: HomeInStoreFloatingCardInfo?) {
        inStoreFloatingCard = info
        // While not resumed the card is only stored; onResume starts the timer from it.
        if (isResumed) {
            updateInStoreCountdown(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // No timer ticks run while paused.
        refreshHandler.removeCallbacks(refreshRunnable)
    }

    override fun onResume() {
        super.onResume()
        // Pull-to-refresh is triggered when RefreshPageHandler has flagged the home tab scheme
        // URL.
        if (RefreshPageHandler.checkNeedRefresh(RouteTable.toSchemeUrl("/home/tab"))) {
            binding.includeRefresh.layout.autoRefresh()
        }
        presenter?.loadInviteMessage()
        presenter?.loadFloatingCard()
        // Restarts the timer from the cached card at once, before the new floating card arrives.
        if (inStoreFloatingCard != null) {
            updateInStoreCountdown(true)
        }
        requestLocationPermission()
    }

    override fun afterViewsCreated() {
        // The presenter is created here, so presenter calls made before this point do nothing.
        presenter = HomePresenter().apply { attachView(this@HomeFragment) }
        presenter?.reportEvent("view", "home", "")
        presenter?.refreshData(true)
        loadOrgInfo()
        refreshTopBarAndVisibility()
        presenter?.checkWorkPlan()
        presenter?.loadFloatApplications()
    }

    override fun updateCard(item: CardDataItem?, position: Int) {
        (items[position] as? MainBaseItem)?.run {
            cardItem = item
            isRefreshed = true
            (this as? MainDateBaseItem)?.setShowLoading(false)
        }
        // The position is rebound even when the item is not a MainBaseItem.
        adapter?.notifyItemChanged(position)
    }

    override fun onUserInfoRefreshed() {
        // loadOrgInfo reads UserSession again only when hasOrgInfo is false or the name or id is
        // blank.
        loadOrgInfo()
        refreshTopBarAndVisibility()
        refreshOnResume()
    }

    override fun refresh() {
        // resetFilters clears the organization state, so refreshPage reads it from UserSession
        // again and the date range returns to today.
        resetFilters()
        scrollToTop()
        refreshPage()
        presenter?.reportEvent("view", "home", "")
        presenter?.checkWorkPlan()
    }

    override fun onAction() {
        // Pull-to-refresh is triggered when the work tab scheme URL has been flagged for refresh.
        if (RefreshPageHandler.checkNeedRefresh(RouteTable.toSchemeUrl("/work/tab"))) {
            binding.includeRefresh.layout.autoRefresh()
        }
    }

    override fun showApplications(floatingIcons: List<ApplicationModel>) {
        // 默认隐藏并清理点击事件
        binding.ivSnowKing.isVisible = false
        binding.ivSnowKing.setOnClickListener(null)

        // Only the first application is used; an empty list or a blank icon URL keeps the icon
        // hidden.
        val app = floatingIcons.getOrNull(0) ?: return
        val iconUrl = app.applicationIcon

        if (iconUrl.isNullOrBlank()) return

        val url = iconUrl
        // A blank application URL becomes an empty route, and then the icon gets no click
        // listener.
        val route = app.applicationUrl.nonBlankOrDefault("")

        ImageLoader.loadBitmap(url, object : ImageLoader.BitmapCallback {
            override fun onBitmapLoaded(bitmap: Bitmap?) = ThreadPoolHelper.getInstance().runOnUiThread {
                // The bitmap arrives on a pool thread: the views are changed on the main thread,
                // only while the fragment is still added and resumed. A bitmap that arrives while
                // paused is dropped and the icon stays hidden.
                if (isAdded && isResumed) {
                    try {
                        if (bitmap != null && !bitmap.isRecycled) {
                            binding.ivSnowKing.background = BitmapDrawable(resources, bitmap)
                            binding.ivSnowKing.isVisible = true
                            // Clears any earlier listener so a new icon never keeps an old route.
                            binding.ivSnowKing.setOnClickListener(null)
                            if (route.isNotEmpty()) {
                                binding.ivSnowKing.setOnClickListener {
                                    RouteDispatcher.route(route)
                                }
                            }
                        } else {
                            binding.ivSnowKing.isVisible = false
                        }
                    } catch (e: Exception) {
                        LogFacade.error(logTag, "设置悬浮按钮异常: ${e.message}")
                        binding.ivSnowKing.isVisible = false
                    }
                }
            }

            override fun onLoadFailed() = ThreadPoolHelper.getInstance().runOnUiThread {
                // A failed load hides the icon only while the fragment is added and not detached.
                if (isAdded && !isDetached) {
                    binding.ivSnowKing.isVisible = false
                }
            }
        })
    }

    override fun onItemEvent(
        eventType: Int,
        item: IItem,
        position: Int,
        data: Map<String, Any>?
    ) {
        // Code 1 is a card tap, 6 the card's calendar, 7 the staff work action, 2 a detail reload;
        // other codes are ignored.
        when (eventType) {
            1 -> handleItemClick(item, position)
            6 -> onClickItemCalendar(item, position)
            7 -> onCardStaffWorkClick(item)
            2 -> {
                // Posted to the RecyclerView so the presenter call runs after the current event
                // and layout pass.
                binding.includeRefresh.recyclerView.post { onItemClickPost(position, item) }
            }
        }
    }

    private fun onCardStaffWorkClick(item: IItem) {
        // Only HomeFlexNewItem cards with the action "Card_Staff_Work" open the staff dialog.
        if (item is HomeFlexNewItem && item.action == "Card_Staff_Work") {
            val model = item as HomeFlexNewItem
            showShopSearchDialog(
                model.cardItem.cardId,
                model.timeContent,
                model.startTime,
                model.endTime
            )
        }
    }

    override fun showItems(
        items: List<IItem>,
        totalShop: Int,
        totalStaff: Int
    ) {
        // Dropped when no dialog has been created.
        shopSearchDialog?.showData(items, totalShop, totalStaff)
    }

    private fun onClickCalendar() {
        LogFacade.debug(logTag, "当前时间范围，开始时间:$startTime, 结束时间:$endTime")
        // For example, picking the same start and end day gives a difference below oneDayMillis,
        // so endTime becomes null and the page loads one day.
        showTimePicker(startTime, endTime) { start, end ->
            startTime = start
            endTime = if (end - start < oneDayMillis) null else end
            LogFacade.debug(logTag, "更换后的时间范围，开始时间:$startTime, 结束时间:$endTime")
            refreshPage()
            datePickerDialog?.dismiss()
        }
    }

    private fun onClickItemCalendar(item: IItem, position: Int) {
        // Items without dates ignore the calendar event.
        val dateItem = item as? MainDateBaseItem ?: return

        // Cards flagged for month selection get the month picker; the rest get the day-range
        // picker capped at the card's maxTime or the device clock.
        if (dateItem.useMonthPicker) {
            showCardMonthPicker(dateItem, position)
        } else {
            showTimePicker(
                dateItem.startTime,
                dateItem.endTime,
                maxTime = dateItem.maxTime ?: System.currentTimeMillis()
            ) { start, end ->
                dateItem.startTime = start
                // As on the page picker, an end less than a day after the start is stored as null.
                dateItem.endTime = if (end - start < oneDayMillis) null else end
                dateItem.setShowLoading(true)
                adapter?.notifyItemChanged(position)
                datePickerDialog?.dismiss()
            }
        }
    }

    private fun resetFilters() {
        // The blank strings and a cleared hasOrgInfo make the next loadOrgInfo read UserSession
        // again.
        organizationId = ""
        organizationLevelName = ""
        functionalTypeId = ""
        queryType = ""
        // An endTime of 0 counts as no end date in refreshDateText and showTimePicker, because
        // both keep only positive values.
        endTime = 0
        hasOrgInfo = false
        isVirtual = null
        startTime = System.currentTimeMillis()

        // Clearing the card also cancels the timer and hides the store bar.
        inStoreFloatingCard = null
        clearInStoreCard()

        // Goes back to the list view in case a web tab was showing.
        binding.webViewContainer.visibility = View.GONE
        binding.includeRefresh.root.visibility = View.VISIBLE
    }

    private class InStoreManageClickListener : ThrottledClickListener() {
        override fun onValidClick(v: View) {
            // Plain route call; the listener holds no reference to the fragment.
            ARouter.getInstance().build("/contractor/InStore/Manage").navigation()
        }
    }

    private fun showShopSearchDialog(cardId: String?, type: String, startTime: Long?, endTime: Long?) {
        // 创建并显示弹窗
        if (shopSearchDialog == null || !shopSearchDialog!!.isAdded) {
            shopSearchDialog = PersonWorkDialog.newInstance(type)
            shopSearchDialog?.show(childFragmentManager, "shopSearchDialog")
            // The dates and cardId come from the tapped card through the parameters, which shadow
            // the fragment's own range; the organization fields are the fragment's, read each time
            // a page loads.
            shopSearchDialog?.pageLoader = object : PersonWorkDialog.PageLoader {
                override fun onLoadData(page: Int, pageSize: Int) {
                    presenter?.loadPersonWork(
                        startTime, endTime,
                        cardId, organizationId, functionalTypeId, queryType, page, pageSize
                    )
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showList(data: List<IItem>) {
        // Changes the shared list in place and redraws everything, since the new data can differ
        // in length and types.
        items.clear()
        items.addAll(data)
        adapter?.notifyDataSetChanged()

        // 列表更新完毕才结束上次那个refresh
        binding.includeRefresh.layout.finishRefresh(true)
    }

    /**
     * 通用的日期范围选择器方法
     * @param initialStartTime 初始开始时间
     * @param initialEndTime 初始结束时间
     * @param maxTime 最大可选日期
     * @param onDateRange 日期范围选择完成回调
     */
    private fun showTimePicker(
        initialStartTime: Long?,
        initialEndTime: Long?,
        maxTime: Long = System.currentTimeMillis(),
        onDateRange: ((start: Long, end: Long) -> Unit)? = null,
    ) {
        // Does nothing if the fragment is not attached to an activity.
        if (activity == null) {
            return
        }

        // A missing or non-positive start falls back to now, and a missing end falls back to the
        // start, so the picker opens on a single-day range.
        val effectiveInitialStart = initialStartTime?.takeIf { it > 0 } ?: System.currentTimeMillis()
        val effectiveEndTime = initialEndTime?.takeIf { it > 0 } ?: effectiveInitialStart

        // The tip names a one-month limit for employee type "4" and one year for everyone else,
        // matching isRangeTooLong.
        val timeTip = "最长可选时间跨度为${if ("4" == UserSession.getUserInfo().getEmployeeType()) "一月" else "一年"}"
        datePickerDialog = DatePickerDialog.Builder()
            .setNormalTextColor(Color.parseColor("#7C8AA1"))
            .setSelectTextColor(Color.parseColor("#161C27"))
            .setStartTime(effectiveInitialStart)
            .setEndTime(effectiveEndTime)
            .setDefaultMillisecond(effectiveInitialStart)
            .setMinTime(1640966400000L)  // 写死2022.01.01
            .setMaxTime(maxTime)
            .setFormat("yyyy.MM.dd")
            .setDisplayTypes(0, 1, 2)
            .setTitleText("时间选择")
            .setTipText(timeTip)
            .setWrapSelectorWheel(false)
            .setChooseButton("确定", { start, end ->
                when {
                    end < start -> ToastUtils.showToast("结束时间应不小于开始时间")
                    isRangeTooLong(start, end) -> {
                    }
                    else -> onDateRange?.invoke(start, end)
                }
            })
            .setCancelButton("", { datePickerDialog?.dismiss() })
            .build()
        datePickerDialog?.show(childFragmentManager, "DatePickerDialog")
    }

    /**
     * 判断时间范围是否过长
     * @return true 如果时间范围过长，false 如果时间范围在允许范围内
     */
    private fun isRangeTooLong(start: Long, end: Long): Boolean {
        // For example, a 45-day span fails for employee type "4" with the one-month message but
        // passes for other users, whose limit is 364 days.
        val userInfo = UserSession.getUserInfo()
        val dayDiff: Long = DateUtils.daysBetween(start, end)
        return when {
            "4" == userInfo.employeeType && dayDiff > maxMonthDays -> {
                ToastUtils.showToast("时间跨度不能大于1月")
                true
            }
            dayDiff > maxYearDays -> {
                ToastUtils.showToast("时间跨度不能大于1年")
                true
            }
            else -> false
        }
    }

    override fun showInviteMessage(message: EmployeeInviteMessage?) {
        employeeInviteMessage = message
        // The view is hidden first, so a null message or one without existsInvite "1" leaves it
        // hidden.
        binding.messageContentView.isVisible = false

        if (message?.existsInvite == "1") {
            binding.messageContentView.isVisible = true
            // A count above zero is shown next to the label, such as "待处理邀请 3"; otherwise only the
            // label is shown.
            val count = message.invitedNum.parseInt()
            binding.messageContentView.text = if (count > 0) "待处理邀请 ${message.invitedNum}" else "待处理邀请"
        }
        // The floating bar may need to show or hide after this view changes.
        updateBottomBarVisibility()
    }

    /**
     * 设置浮标图标的动画效果
     * @param shown true 表示半透明并向右缩进一半宽度，false 表示恢复原状
     */
    private fun animateFloatingIcon(shown: Boolean) {
        // 获取图标宽度
        val iconWidth = binding.ivSnowKing.width
        // The width is 0 before layout, and then no animation runs.
        if (iconWidth <= 0) return

        // 计算目标状态
        val targetAlpha = if (shown) 0.5f else 1f
        // For example, an 80 px icon moves 40 px to the right and fades to half opacity.
        val targetTranslateX = if (shown) iconWidth * 0.5f else 0f

        // 执行动画
        binding.ivSnowKing.animate()
            .alpha(targetAlpha)
            .translationX(targetTranslateX)
            .setDuration(200)
            .withLayer()
            .start()
    }

    override fun showLoading(show: Boolean) {
        if (show) binding.loading.startLoading() else binding.loading.stopLoading()
    }

    private fun refreshDateText() {
        // With the calendar hidden the range becomes null, so presenter calls carry no dates.
        if (!showTabResults) {
            binding.calendarContainer.isVisible = false

            // 当不显示 Tab 结果时，清空时间参数
            startTime = null
            endTime = null
            return
        }

        binding.calendarContainer.isVisible = true

        // A missing or zero start becomes now and is written back, so later requests use the date
        // that is shown.
        val start = startTime?.takeIf { it > 0 } ?: System.currentTimeMillis()
        startTime = start

        var dateText = start.toString().formatTimestamp("yyyy.MM.dd")
        // The end date is added only when it is at least a full day after the start, such as
        // "2024.05.01-2024.05.07"; otherwise one date is shown.
        endTime?.takeIf { it > 0 && it - start >= oneDayMillis }?.let { time ->
            val endFormatted = time.toString().formatTimestamp("yyyy.MM.dd")
            dateText += "-$endFormatted"
        }
        binding.calendarView.text = dateText
    }

    private fun updateViewsVisibility(shouldHide: Boolean) {
        updateOrgNameView(shouldHide)
        refreshDateText()
        // The filter card shows only when the top bar is not handling the organization, at least
        // one filter row is visible, and the list is showing.
        binding.filterCard.isVisible =
            !shouldHide && (binding.orgLayout.isVisible || binding.calendarContainer.isVisible)
                    && listVisible
    }

    private fun updateBottomBarVisibility() {
        // The bar shows when the store timer or the invite message is visible.
        binding.floatingBarLayout.isVisible =
            binding.storeContentLayout.isVisible || binding.messageContentView.isVisible
    }

    override fun refreshPage() {
        // 刷新时切换参数
        loadOrgInfo()

        refreshTopBarAndVisibility()

        // The first load in afterViewsCreated passes true; every refresh passes false.
        presenter?.refreshData(false)
        presenter?.loadFloatingCard()
        // Also restarts the check-in service with the home page as its source.
        CheckInService.startCheckInService("首页")

        presenter?.loadFloatApplications()
    }

    private fun updateInStoreCountdown(shouldSchedule: Boolean) {
        // Any pending tick is removed first, so at most one is queued.
        refreshHandler.removeCallbacks(refreshRunnable)
        val card = inStoreFloatingCard
        // Only a card whose inStore parses to true keeps the store bar; anything else clears it.
        if (card?.inStore?.parseBoolean(false) != true) {
            clearInStoreCard()
            return
        }
        val serverTimeMillis = ServerTime.getServerTimeMillis()
        val startTime = card.maxInStoreDate?.parseLong(0L) ?: 0L
        val currentPunchTime = card.currentPunchDate?.parseLong(0L) ?: 0L

        // A positive maxInStoreDate already before server time means the stay is over, so the bar
        // is cleared; 0 or a missing value means no end.
        if (1 <= startTime && startTime < serverTimeMillis) {
            clearInStoreCard()
            return
        }
        binding.storeContentLayout.isVisible = true
        updateBottomBarVisibility()
        binding.storeCodeView.text = "驻店中 ${card.shopCode.nonEmptyOrDefault()}"
        // Elapsed time since the punch, measured on server time.
        binding.storeCountView.text =
            DateUtils.formatDuration(serverTimeMillis - currentPunchTime)

        if (shouldSchedule) {
            val startSeconds = currentPunchTime / 1000
            val currentSeconds = serverTimeMillis / 1000
            val seconds = startSeconds % 60
            val nowInSeconds = currentSeconds % 60
            // Ticks line up with the punch second. Punch at second 15, now at second 40: wait 60 -
            // 25 = 35 s. Now at second 10: wait 5 s. Equal seconds: wait a full 60 s.
            val delaySeconds = when {
                nowInSeconds < seconds -> seconds - nowInSeconds
                nowInSeconds == seconds -> 60L
                else -> 60L - (nowInSeconds - seconds)
            }

            refreshHandler.postDelayed(
                refreshRunnable,
                TimeUnit.SECONDS.toMillis(delaySeconds)
            )
        }
    }

    private fun clearInStoreCard() {
        // Cancels the timer as well, so a hidden bar is never updated.
        refreshHandler.removeCallbacks(refreshRunnable)
        binding.storeContentLayout.isVisible = false
        binding.storeCountView.text = ""      // 驻店计时
        binding.storeCodeView.text = ""       // 门店编号
        updateBottomBarVisibility()
    }

    // 组织信息回调
    override fun onOrganizationChanged(
        organizationId: String?,
        organizationLevelName: String?,
        functionalTypeId: String?,
        queryType: String?,
        isVirtual: Int?,
        organizationChain: List<UserInfo.OrganizationChain>?
    ) {
        // GetBusInfoHandler always gets the new values, even when the fragment sees no change.
        GetBusInfoHandler.setOrganizationId(organizationId)
        GetBusInfoHandler.setOrganizationLevelName(organizationLevelName)
        GetBusInfoHandler.setFunctionalTypeId(functionalTypeId)
        GetBusInfoHandler.setQueryType(queryType)
        GetBusInfoHandler.setIsVirtual(isVirtual)
        GetBusInfoHandler.setOrganizationChain(organizationChain)

        hasOrgInfo = true
        // The same name and id count as no change: hasOrgInfo is still set, but no refresh runs.
        if (this.organizationLevelName == organizationLevelName && this.organizationId == organizationId) {
            return
        }

        this.organizationLevelName = organizationLevelName
        this.organizationChain = organizationChain
        this.organizationId = organizationId
        this.functionalTypeId = functionalTypeId
        this.queryType = queryType
        this.isVirtual = isVirtual
        // refreshPage now keeps these values because hasOrgInfo is true.
        refreshPage()
    }

    private fun updateOrgNameView(hideOrgLayout: Boolean) {
        if (hideOrgLayout) {
            binding.orgLayout.isVisible = false
            return
        }

        // Only the last "-" segment is shown, so "A-B-C" shows "C"; a blank result hides the row.
        val orgLevelName = organizationLevelName?.split("-")?.lastOrNull() ?: ""
        if (orgLevelName.isBlank()) {
            binding.orgLayout.isVisible = false
            return
        }
        binding.orgLayout.isVisible = true
        // The text update goes through postOnUiThread rather than running inline.
        postOnUiThread { updateOrgNameText(orgLevelName) }
    }

    private fun updateOrgNameText(orgName: String) {
        // Screen width minus fixed margins of 12, 14, 4 and 12 dp.
        val dateWidth = ScreenUtils.getScreenWidth() -
                DisplayUtils.dpToPxInt(12) - DisplayUtils.dpToPxInt(14) - DisplayUtils.dpToPxInt(4) - DisplayUtils.dpToPxInt(12)
        // For a virtual organization the name also leaves room for the virtual tag plus a 4 dp
        // gap, using the tag's measured width.
        val maxWidth = if (isVirtual != null && isVirtual == 1) {
            dateWidth - (DisplayUtils.dpToPxInt(4) + binding.virtualView.measuredWidth)
        } else {
            dateWidth
        }
        binding.orgView.maxWidth = maxWidth
        binding.orgView.text = orgName

        binding.virtualView.run {
            // The tag is shown only when isVirtual is exactly 1.
            if (isVirtual == null || isVirtual != 1) {
                isVisible = false
            } else {
                isVisible = true
                background = ShapeDrawables.gradientDrawable(
                    startColor = "#FFFAE8",
                    endColor = "#FFFAE8",
                    cornerTopLeft = 2f
                )
            }
        }
    }

    private fun loadOrgInfo() {
        // The session values are read only when hasOrgInfo is false or the name or id is blank.
        if (!organizationLevelName.isNullOrBlank() && !organizationId.isNullOrBlank() && hasOrgInfo) {
            return
        }

        val userInfo = UserSession.getUserInfo()
        organizationLevelName = userInfo.getOrganizationLevelName()
        organizationId = userInfo.getOrganizationId()
        functionalTypeId = userInfo.getFunctionalTypeId()
        queryType = userInfo.getQueryType()
        isVirtual = userInfo.getIsVirtual()
    }

    private fun loadWebUrl(url: String) {
        // The web view is built on first use and fills webViewContainer; its client hides the
        // spinner when a page finishes.
        if (webView == null) {
            webView = ProxyBridgeWebView(requireContext()).apply {
                webViewClient = HomeWebViewClient(this, this@HomeFragment)
            }.also {
                binding.webViewContainer.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
        // A repeated URL is not reloaded; the spinner is hidden at once because no page-finished
        // callback will come.
        if (url != currentWebUrl) {
            currentWebUrl = url
            webView?.loadUrl(url)
        } else {
            showLoading(false)
        }
    }

    /**
     * Extends OmpWebViewClient and hides the fragment's spinner after each page has finished, once
     * the base handling is done.
     */
    class HomeWebViewClient(webView: ProxyBridgeWebView, val fragment: HomeFragment) : OmpWebViewClient(webView) {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            fragment.showLoading(false)
        }
    }
}
