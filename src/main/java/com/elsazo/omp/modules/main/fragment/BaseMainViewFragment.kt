/*
 * Base behaviour for the main tabs: it turns clicks on workbench card entries and top-bar
 * application icons into routing, a third-party auth hand-off, or a location-permission prompt.
 * Every click goes through handleItemClick. It is throttled, may be intercepted by a subclass, and
 * is tracked. It then asks for location (and re-runs the click from the dialog's dismiss
 * callback), passes auth items to the presenter, or routes through onTabDetailClick. On each
 * resume, while logged in, it rebinds the top bar's user info and application icons. A rebind is
 * skipped when the view instance and the cached data are unchanged.
 */
package com.elsazo.omp.modules.main.fragment

import com.alibaba.fastjson.JSONArray
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.mvp.BasePresenter
import com.elsazo.mxbase.utils.SpUtils
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.EmptyViewFragment
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.kt.parseInt
import com.elsazo.omp.base.location.LocationDialogCallback
import com.elsazo.omp.base.location.LocationDialog
import com.elsazo.omp.base.model.ElapsedTimer
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.main.common.MainBaseItem
import com.elsazo.omp.modules.main.contact.TabDetailClickListener
import com.elsazo.omp.modules.main.contact.TabDetailSelectListener
import com.elsazo.omp.modules.main.contact.ThirdPartyAuthView
import com.elsazo.omp.modules.main.dialog.MainDialogManager
import com.elsazo.omp.modules.main.fragment.contact.ContactListCallback
import com.elsazo.omp.modules.main.fragment.home.model.HomeTopBarItem
import com.elsazo.omp.modules.main.fragment.home.model.net.ApplicationModel
import com.elsazo.omp.modules.main.fragment.home.widget.HomeTopBarView
import com.elsazo.omp.modules.router.RouteDispatcher
import com.elsazo.omp.modules.router.RouteTable
import com.elsazo.omp.modules.track.EventTracker
import com.elsazo.omp.modules.track.builder.TrackEventBuilder
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver
import com.elsazo.service.ServiceLocator

/**
 * Subclasses supply the presenter, which may also act as TabDetailSelectListener or
 * ThirdPartyAuthView, and the tab name used when reporting clicks.
 */
abstract class BaseMainViewFragment : EmptyViewFragment(), TabDetailClickListener {
    private val TAG = "BaseMainViewFragment"
    private val clickIntervalMillis = 500L
    /**
     * Stays null until the first click, so the first click is never throttled.
     */
    private var clickTimer: ElapsedTimer? = null
    /**
     * Identity hash of the top-bar view last bound with user data; 0 until the first bind.
     */
    private var userViewHash = 0
    /**
     * These three cached values are compared in updateUserView to decide whether bindData must run
     * again.
     */
    private var cachedAvatarUrl: String? = null
    private var cachedEmployeeName: String? = null
    private var cachedJobText: String? = null
    private var iconViewHash = 0
    private var cachedIconSignature: String? = null

    companion object {
        /**
         * Preferences key holding the epoch millis of the last refused location dialog.
         */
        const val lastRefuseLocationTimeKey = "last_refuse_location_time"
        /**
         * 86,400,000 ms, an Int; it forms the 24-hour window in which automatic requests are
         * skipped.
         */
        const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000
        /**
         * Held in the companion, so one automatic request is shared by every instance of every
         * subclass in the process.
         */
        var autoRequestedLocation = false
    }

    abstract fun getPresenter(): BasePresenter?
    abstract fun getTabName(): String?

    private fun isClickThrottled(): Boolean {
        val timer = clickTimer
        return if (timer == null) {
            clickTimer = ElapsedTimer()
            false
        } else {
            if (timer.getElapsedTime() > clickIntervalMillis) {
                timer.reset()
                false
            } else {
                true
            }
        }
    }

    /**
     * Runs after throttling but before tracking; returning true consumes the click entirely.
     */
    protected open fun interceptItemClick(item: CardDataItem.TabDetailItem): Boolean = false

    fun handleItemClick(model: IItem?, position: Int) {
        // The retry that the permission dialog triggers also comes through this check.
        if (isClickThrottled()) return
        val item = model as? MainBaseItem ?: return
        // position indexes the card's detail list; an out-of-range position ends the click
        // silently.
        val tabDetailItem = item.cardItem?.tabDataStructureDetails?.getOrNull(position) ?: return

        LogFacade.debug(TAG, "处理 item 点击，item:${item.cardItem?.cardTitle}, position:$position, tabDetailItem:$tabDetailItem")
        if (interceptItemClick(tabDetailItem)) return
        trackEvent(tabDetailItem.eventInfo, "work_bench")
        if (needsLocationPermission(tabDetailItem) && !locationService.hasPermission()) {
            // The first request in the process goes through the automatic path, so it is skipped
            // inside 24 hours of a recorded refusal. It also sets autoRequestedLocation, even when
            // it is skipped.
            if (!autoRequestedLocation) {
                requestLocationPermission(false) {
                    handleItemClick(model, position)
                }
            } else {
                // This class never clears locationPending, so each instance shows the dialog from
                // a click once; later clicks on such items only get the toast.
                if (!locationPending) {
                    locationPending = true
                    requestLocationPermission(true) {
                        handleItemClick(model, position)
                    }
                } else {
                    ToastUtils.showToast("使用该功能，需获取位置信息")
                }
            }
        } else if (1 == tabDetailItem.isAuth) {
            (getPresenter() as? TabDetailSelectListener)?.onTabDetailSelect(tabDetailItem)
        } else {
            onTabDetailClick(tabDetailItem)
        }
    }

    /**
     * Jumps to these scheme URLs are treated as needing location, whatever the item's flag says.
     */
    private val locationFreeRoutes: Set<String> = setOf(
        RouteTable.toSchemeUrl("/recommended/location/main"),
        RouteTable.toSchemeUrl("/shop/map/search")
    )

    fun needsLocationPermission(tabDetailItem: CardDataItem.TabDetailItem): Boolean {
        // True when the flag is 1 or the jump exactly matches one of the two routes.
        return 1 == tabDetailItem.isNeedLocation || locationFreeRoutes.contains(tabDetailItem.jump)
    }

    fun updateTopBarIcons(data: List<ApplicationModel>) {
        val topBarView = findChildView<HomeTopBarView>(R.id.topBar) ?: return
        // The click handler is set on every call, even when the icons are not rebound.
        topBarView.onIconClick = { openApplication(it) }
        // Comparing identity hashes lets a recreated top-bar view get the icons even when the data
        // signature is unchanged.
        val viewId = System.identityHashCode(topBarView)
        val dataSignature = buildIconSignature(data)
        // Only rebind the icons when the view instance or the icon data changed
        if (viewId != iconViewHash || dataSignature != cachedIconSignature) {
            iconViewHash = viewId
            cachedIconSignature = dataSignature
            topBarView.setIcons(data)
        }
    }

    private fun buildIconSignature(list: List<ApplicationModel>): String {
        // Null fields become empty strings, fields are joined with '#' and items with '|'. For
        // example, two items with ids "a" and "b" and all other fields null give
        // "a######|b######".
        return list.joinToString("|") { item ->
            listOf(
                item.applicationId ?: "",
                item.applicationIcon ?: "",
                item.applicationName ?: "",
                item.applicationUrl ?: "",
                item.auth ?: "",
                item.needLocation ?: "",
                item.reportBehavior ?: ""
            ).joinToString("#")
        }
    }

    private fun openApplication(item: ApplicationModel) {
        // The application is wrapped as a one-entry card and clicked at position 0, so icons get
        // the same throttle, location, auth and routing handling as card entries. The URL serves
        // as both jump and thirdAuthUrl.
        val cardItem = CardDataItem().apply {
            tabDataStructureDetails = ArrayList<CardDataItem.TabDetailItem>().apply {
                add(CardDataItem.TabDetailItem().apply {
                    // String flags are parsed with 0 as the default.
                    isAuth = item.auth.parseInt(0)
                    thirdAuthUrl = item.applicationUrl
                    isNeedLocation = item.needLocation.parseInt(0)
                    isReportBehavior = item.reportBehavior.parseInt(0)
                    jump = item.applicationUrl
                })
            }
        }
        handleItemClick(HomeTopBarItem(cardItem), 0)
    }

    private fun notifyPortraitClick() {
        (activity as? ContactListCallback)?.onPortraitClick()
    }

    protected fun trackEvent(eventInfo: CardDataItem.EventInfo?, eventName: String) {
        // No event is sent when the event id is null or blank, or when the fragment has no
        // activity.
        if (eventInfo?.eventId.isNullOrBlank()) return
        activity?.let {
            EventTracker.sendEvent(it,
                TrackEventBuilder(eventName).setEventId(eventInfo?.eventId))
        }
    }

    private fun loadApplications() {
        // Without a top bar, the application list is not requested at all.
        findChildView<HomeTopBarView>(R.id.topBar) ?: return
        // Nothing is subscribed when the cached home loader or its application source is null.
        LoaderCache.getInstance().homeLoader?.specialApplication?.subscribe(object : BaseNetObserver() {
            override fun onArrayData(jsonArray: JSONArray) {
                super.onArrayData(jsonArray)
                updateTopBarIcons(jsonArray.toJavaList(ApplicationModel::class.java))
            }
        })
    }

    private val accountService = ServiceLocator.getService(AccountService::class.java)
    val locationService: LocationService = ServiceLocator.getService(LocationService::class.java)

    var locationPending = false

    /**
     * Checks run in this order: login, existing permission, then, for automatic requests only, the
     * once-per-process flag and the 24-hour window. A clicked request skips the last two. The
     * callback runs only from the dialog's onDismiss, so every early return drops the retry.
     */
    fun requestLocationPermission(clicked: Boolean = false, callback: (() -> Unit)? = null) {
        try {
            val isLoggedIn = accountService.isLogin()
            val hasLocPermission = locationService.hasPermission()
            if (!isLoggedIn) {
                LogFacade.info(TAG, "用户未登录，暂不申请定位权限")
                return
            }
            if (hasLocPermission) {
                LogFacade.info(TAG, "已有定位权限，无需申请")
                return
            }
            LogFacade.info(TAG, "开始申请定位权限 - 用户点击:${if (clicked) "是" else "否"}, 已自动请求过:${if (autoRequestedLocation) "是" else "否"}")
            if (!clicked) {
                if (autoRequestedLocation) {
                    LogFacade.debug(TAG, "已自动请求过定位权限，本次跳过")
                    return
                } else {
                    // The flag is set before the refusal window is checked, so a request blocked
                    // by the window still uses up the one automatic attempt.
                    autoRequestedLocation = true
                    val lastRefuseTime = SpUtils.getInstance().getLong(lastRefuseLocationTimeKey, 0L)
                    val currentTime = System.currentTimeMillis()
                    val timeSinceLastRefuse = currentTime - lastRefuseTime
                    if (timeSinceLastRefuse < ONE_DAY_MILLIS) {
                        // Integer division floors the result. A refusal at 10:00 checked at 15:30
                        // leaves 18.5 hours, which is logged as 18.
                        val remainingHours = ((ONE_DAY_MILLIS - timeSinceLastRefuse) / (60 * 60 * 1000))
                        LogFacade.debug(TAG, "距离上次拒绝定位权限不足24小时（剩余${remainingHours}小时），暂不申请")
                        return
                    }
                    LogFacade.debug(TAG, "标记已自动请求定位权限")
                }
            }
            showLocationDialog(callback)
        } catch (e: Exception) {
            // Failures are logged and swallowed; the callback is not invoked.
            LogFacade.errorWithThrowable(TAG, "申请定位权限异常: ${e.message}", e)
        }
    }

    /**
     * Both onHide and onCancel call this, and the stored time feeds the 24-hour check above.
     */
    private fun recordRefuseTime() {
        val currentTime = System.currentTimeMillis()
        SpUtils.getInstance().putLong(lastRefuseLocationTimeKey, currentTime)
        LogFacade.debug(TAG, "保存上次拒绝定位权限的时间: $currentTime")
    }

    private fun showLocationDialog(callback: (() -> Unit)?) {
        try {
            val locationDialog = LocationDialog.create(true, true, true,
                object : LocationDialogCallback {
                    override fun onConfirm() {
                        // the outcome of the request that follows is what counts here
                    }

                    override fun onHide() {
                        LogFacade.debug(TAG, "用户拒绝定位权限")
                        recordRefuseTime()
                    }

                    override fun onDismiss() {
                        LogFacade.info(TAG, "用户授予定位权限")
                        // The pending click is replayed here by calling handleItemClick again.
                        callback?.invoke()
                    }

                    override fun onCancel() {
                        LogFacade.debug(TAG, "用户取消定位权限申请")
                        recordRefuseTime()
                    }

                    override fun onShow() {
                        // sent to the system settings: nothing recorded until the user comes back
                    }
                })
            val tag = "locationDialog"
            // The dialog is queued under a fixed tag in MainDialogManager rather than shown
            // directly.
            MainDialogManager.enqueue(
                locationDialog,
                tag,
                0,
                null,
                true,
            )

        } catch (e: Exception) {
            LogFacade.errorWithThrowable(TAG, "显示定位权限对话框异常: ${e.message}", e)
        }
    }

    override fun releasePresenter() {
        super.releasePresenter()
        // a request still running when the tab's view goes (tabs rebuilt) reaches no view
        getPresenter()?.initialize()
    }

    override fun onResume() {
        super.onResume()
        // Each resume re-checks login and refreshes the user info and icons.
        refreshOnResume()
    }

    protected fun refreshOnResume() {
        // Nothing is refreshed while logged out, so the top bar keeps whatever it last showed.
        if (accountService.isLogin()) {
            updateUserView()
            loadApplications()
        }
    }

    private fun updateUserView() {
        val topBarView = findChildView<HomeTopBarView>(R.id.topBar)
        val userInfo = accountService.userInfo ?: return
        if (topBarView == null) return
        // Employee type "4" shows the job name alone. Other types join organization level and job
        // name with "·" and drop empty parts, so "Sales" and "Manager" give "Sales·Manager".
        val isMerchantAssistant = "4" == userInfo.employeeType
        val jobText = if (isMerchantAssistant) {
            userInfo.jobName.nonBlankOrDefault()
        } else {
            val organizationLevelText = userInfo.organizationLevelName.nonBlankOrDefault()
            val jobNameText = userInfo.jobName.nonBlankOrDefault()
            listOfNotNull(
                organizationLevelText.takeIf { it.isNotEmpty() },
                jobNameText.takeIf { it.isNotEmpty() }
            ).joinToString("·")
        }
        val viewId = System.identityHashCode(topBarView)
        // bindData runs only when the view instance, avatar, name or job text differs from the
        // cached values.
        if (viewId != userViewHash
            || userInfo.avatarUrl != cachedAvatarUrl
            || userInfo.employeeName != cachedEmployeeName
            || jobText != cachedJobText
        ) {
            userViewHash = viewId
            cachedAvatarUrl = userInfo.avatarUrl
            cachedEmployeeName = userInfo.employeeName
            cachedJobText = jobText
            topBarView.bindData(userInfo.avatarUrl, userInfo.employeeName, jobText)
        }
        // The portrait handler is reattached on every call, including when no rebind happened.
        topBarView.onPortraitClick = { notifyPortraitClick() }
    }

    override fun onTabDetailClick(tabDetailItem: CardDataItem.TabDetailItem) {
        // A blank jump ends here, with no behaviour report and no routing.
        if (tabDetailItem.jump.isNullOrBlank()) return
        // The report is sent only when the flag is 1 and the presenter implements
        // ThirdPartyAuthView.
        if (1 == tabDetailItem.isReportBehavior) {
            (getPresenter() as? ThirdPartyAuthView)?.reportEvent("click", getTabName().nonEmptyOrDefault(), tabDetailItem.eventInfo?.eventId.nonEmptyOrDefault())
        }
        RouteDispatcher.route(tabDetailItem.jump)
    }
}
