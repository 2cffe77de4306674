/*
 * Drives a store check-in screen. One StoreCheckInUiState is held in a StateFlow and changed only
 * through copy-based transforms, while one-shot events (punch check results, punch results,
 * certify ids, toasts) go out on shared flows. A reload fetches the user's contractor type, which
 * sets labelCode and contractorId, and the punch config for organizationId. The config reply fixes
 * the organization and then loads single-store tasks when labelCode parses below 3, or multi-store
 * duration otherwise. A punch runs local checks in onPunchClick, an optional face-verify request
 * that yields a certifyId, then submitPunchIn, which posts directly or uploads two images first.
 * History keeps per-tab page numbers, has-more flags and in-flight sets keyed by 'all',
 * 'completed' and 'uncompleted', and refresh and load-more read them before any request.
 */
package com.elsazo.omp.modules.checkincompose.viewmodel

import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.AppContext
import com.elsazo.omp.base.compose.activity.BaseViewModel
import com.elsazo.omp.base.compose.components.tab.TabItem
import com.elsazo.omp.base.compose.components.tab.TopTabItem
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.base.kt.parseInt
import com.elsazo.omp.base.utils.AppInfoUtils
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchInRequest
import com.elsazo.omp.modules.checkincompose.model.ContractorTypeDto
import com.elsazo.omp.modules.checkincompose.model.toMultiStoreSummary
import com.elsazo.omp.modules.checkincompose.model.toResidentTaskItems
import com.elsazo.omp.modules.checkincompose.model.CurrentTabUiState
import com.elsazo.omp.modules.checkincompose.model.HistoryListItemUiModel
import com.elsazo.omp.modules.checkincompose.model.HistoryTabUiState
import com.elsazo.omp.modules.checkincompose.model.LocationFailReason
import com.elsazo.omp.modules.checkincompose.model.LocationState
import com.elsazo.omp.modules.checkincompose.model.MonthlyResidentTaskDto
import com.elsazo.omp.modules.checkincompose.model.MultiStoreMonthlyTaskDto
import com.elsazo.omp.modules.checkincompose.model.MultiStoreUiModel
import com.elsazo.omp.modules.checkincompose.model.PunchCheckResult
import com.elsazo.omp.modules.checkincompose.model.PunchResultEvent
import com.elsazo.omp.modules.checkincompose.model.ResidentDurationDto
import com.elsazo.omp.modules.checkincompose.model.RuleSheetUiModel
import com.elsazo.omp.modules.checkincompose.model.StoreCheckInUiState
import com.elsazo.omp.modules.checkincompose.model.StoreContractorDto
import com.elsazo.omp.modules.checkincompose.model.StoreInfoDto
import com.elsazo.omp.modules.checkincompose.model.TaskItemUiModel
import com.elsazo.omp.modules.checkincompose.model.TaskLimitDto
import com.elsazo.omp.modules.face.AliyunFaceManager
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.upload.UploadManager
import com.elsazo.omp.modules.upload.UploadTask
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.ServerTime
import com.elsazo.omp.network.base.BaseNetObserver
import com.elsazo.service.ServiceLocator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 门店打卡总 ViewModel */
class StoreCheckInViewModel(
) : BaseViewModel() {

    /**
     * Constants shared by the checks below. MONTH_PATTERN formats the date selector text.
     * DEFAULT_EFFECTIVE_DISTANCE is the punch radius used when the store config has no parsable
     * value. FACE_TASK_ID tags the face image upload so its server URL can be told apart from the
     * scene image's.
     */
    companion object {
        const val TAG = "StoreCheckInViewModel"
        const val MONTH_PATTERN = "yyyy.MM"
        const val DEFAULT_EFFECTIVE_DISTANCE = 100.0
        const val LOCATION_ERROR_MESSAGE = "\u65e0\u6cd5\u83b7\u53d6\u4f4d\u7f6e\u4fe1\u606f"
        const val OUT_OF_RANGE_MESSAGE = "\u8d85\u51fa\u6709\u6548\u6253\u5361\u8303\u56f4"
        const val FACE_TASK_ID = "faceTask"
    }

    /**
     * Single source of truth for the screen. Every change goes through updateUiState, whose
     * StateFlow.update applies each transform atomically, so concurrent changes are not lost.
     */
    private val _uiState = MutableStateFlow(StoreCheckInUiState())
    val uiState: StateFlow<StoreCheckInUiState> = _uiState

    /**
     * Carries the result of the local pre-punch checks. A MutableSharedFlow with default settings
     * has no replay and no buffer: emit suspends until current collectors take the value, and a
     * value emitted while nothing collects is dropped.
     */
    private val _punchCheckResult = MutableSharedFlow<PunchCheckResult>()
    val punchCheckResultEvents: SharedFlow<PunchCheckResult> = _punchCheckResult

    /**
     * Declared internal rather than private, so other code in the module can emit punch outcomes
     * into it. The UI reads the read-only punchResultEvent view.
     */
    internal val punchResultFlow = MutableSharedFlow<PunchResultEvent>()
    val punchResultEvent: SharedFlow<PunchResultEvent> = punchResultFlow

    /** certifyId for the face check that precedes a punch */
    internal val certifyIdFlow = MutableSharedFlow<String>()

    /**
     * Messages for the UI to show as toasts. Like the other shared flows, a message emitted while
     * nothing collects is lost.
     */
    private val _toast = MutableSharedFlow<String>()
    val toastFlow: SharedFlow<String> = _toast

    //合同ID
    var contractorId: String? = null
        /**
         * Only fetchUserInfo writes this, from the contractor type reply, so it stays null until
         * that reply arrives. loadMultiStoreDuration makes no request while it is null or blank.
         */
        private set
    /**
     * Set from onOrganizationChanged, then overwritten from the server's shop info in
     * updatePageCheckUi. nonBlankOrDefault keeps it non-null. isPunchEnabled and the title text
     * depend on it.
     */
    private var organizationName: String = ""
    /**
     * Key for the punch config request, the history guard in loadHistoryTab and the punch request.
     * It starts empty, so the first config request in a session goes out with an empty id.
     */
    private var organizationId: String = ""
    /**
     * Last value passed to updateLocation, where null means locating is still in progress.
     * isPunchEnabled needs it to have a valid address, and submitPunchIn copies its coordinates,
     * adCode and address into the request.
     */
    private var currentLocation: Location? = null
    /**
     * Latest punch config reply, or null after a failed request. checkPunchResult, showRuleSheet,
     * onTaskClick and the face and unfinished-shop getters all read it at call time.
     */
    private var storeInfo: StoreInfoDto? = null
    /**
     * Either 'current' or 'history', the same ids initPageTitle gives the bottom tabs.
     * refreshCurrentPage reloads only when it is 'current'.
     */
    internal var currentTabId: String = "current"
    /**
     * Selected history sub-tab. It is kept across bottom-tab switches, so going back to history
     * reopens the same sub-tab.
     */
    private var historyTabKey: String = "all"
    /**
     * Item cache seeded with the three sub-tab keys that loadHistoryTab maps to a status filter.
     */
    internal val historyItemsByTab: MutableMap<String, List<HistoryListItemUiModel>> = mutableMapOf(
        "all" to emptyList(),
        "completed" to emptyList(),
        "uncompleted" to emptyList()
    )

    /**
     * Initial history description. It lists only the 'all' tab, although refreshing and loading
     * flags are seeded for all three keys.
     */
    val historyTabState: HistoryTabUiState = HistoryTabUiState(
        tabs = listOf(TopTabItem("all", "\u5168\u90e8")),
        selectedKey = "all",
        refreshingStates = mapOf("all" to false, "completed" to false, "uncompleted" to false),
        loadingStates = mapOf("all" to false, "completed" to false, "uncompleted" to false)
    )
    //用户身份标签
    private var labelCode: String? = null

    //已加载过的Tab
    private val loadedHistoryTabs = mutableSetOf<String>()
    //正在首次加载数据的Tab
    internal val initialLoadingTabs = mutableSetOf<String>()
    //正在刷新中的Tab
    internal val refreshingTabs = mutableSetOf<String>()
    //正在加载更多中的Tab
    internal val loadingMoreTabs = mutableSetOf<String>()
    /**
     * Mirrors the flag last passed to updatePunchSubmitting. updateLocation reads it when it
     * recomputes canPunch.
     */
    private var punchSubmitting: Boolean = false

    // 分页相关变量
    private val pageLimit = 10 // 每页数据量
    /**
     * Next page to request for each sub-tab, starting at 1. refreshHistory resets it to 1 and
     * loadMoreHistory increments it before each request, so after two load-more calls on 'all' the
     * next request asks for page 3.
     */
    internal val pageIndexMap = mutableMapOf(
        "all" to 1,
        "completed" to 1,
        "uncompleted" to 1
    )
    /**
     * Whether a sub-tab may still have more pages. loadMoreHistory returns early only when the
     * value is false. A key missing from the map reads as null, which is not false, so load-more
     * goes ahead for such a tab.
     */
    internal val hasMoreMap = mutableMapOf(
        "all" to true,
        "completed" to true,
        "uncompleted" to true
    )




//刷新当前页
fun refreshCurrentPage() {
    // On the 'current' tab, re-runs onOrganizationChanged with the stored id and name, which
    // clears the old punch data and requests the config again. On 'history' nothing is reloaded.
    LogFacade.info(TAG, "refreshCurrentPage: \u5f53\u524dtab=$currentTabId")
    
    // 只处理当前tab的刷新，避免重复请求
    when (currentTabId) {
        "current" -> {
            LogFacade.info(TAG, "\u5f53\u524d\u5728 current tab\uff0c\u7acb\u5373\u5237\u65b0\u6570\u636e")
            // 刷新页面数据
            onOrganizationChanged(organizationId, organizationName)

        }
        "history" -> {
            //不需要刷新
        }

    }

}

/**
 * Clears all three in-flight marks for the tab, then pushes a history update with clearItems set.
 * That update empties all three sub-tab lists, not only the list for targetTabKey.
 */
private fun resetTabLoading(targetTabKey: String) {
        // 重置loading状态
        initialLoadingTabs.remove(targetTabKey)
        refreshingTabs.remove(targetTabKey)
        loadingMoreTabs.remove(targetTabKey)

        updateHistoryTabState(loading = true, refreshing = true, loadingMore = true, clearItems = true)
}

    /** 用户点击重新加载 */
    fun onReloadClick() {
        // Retries the whole page load, including the user info request, not only the punch config.
        LogFacade.info(TAG, "\u7528\u6237\u70b9\u51fb\u91cd\u65b0\u52a0\u8f7d")
        initialize()
    }

    //初始化页面数据
    private fun initialize() {
        // 重置状态，确保页面能正确显示
        updateUiState(LoadingStateUpdater)
        // Passing null drops the old location and sets LOADING. isPunchEnabled is then false, so
        // canPunch stays off until a new location arrives.
        updateLocation(null)
        
        // 获取用户信息和打卡配置
        fetchUserInfo()
        // The user info and config requests run in parallel. The config reply reads labelCode and
        // contractorId to choose a mode, so the mode it picks depends on whether the user info
        // reply has already set them.
        loadPunchButtonConfig()
    }

    /**
     * Tapping the tab that is already selected does nothing: no config reload and no history
     * fetch.
     */
    fun onBottomTabSelected(tabId: String) {
        if (currentTabId == tabId) return
        
        val oldTab = currentTabId
        currentTabId = tabId
        LogFacade.info(TAG, "\u5e95\u90e8Tab\u5207\u6362\uff1a$oldTab -> $tabId")
        // The state switches tabs before any loading starts. 'current' then reloads the
        // organization, and 'history' goes through switchHistoryTab, which fetches a sub-tab only
        // the first time it is opened.
        updateUiState(BottomTabSelectionUpdater(tabId))
        
        when (tabId) {
            "current" -> {
                // 切换到当前组织，重新加载打卡配置
                onOrganizationChanged(organizationId, organizationName)
            }
            "history" -> switchHistoryTab(historyTabKey)
        }
    }

    /**
     * onTaskClick shows the overlay before the task limit request and hides it again in that
     * request's onRequestDone.
     */
    internal fun showLoading(visible: Boolean = true) {
        updateUiState(ShowLoadingUpdate(visible))
    }

    /**
     * Accepts null or blank values, which nonBlankOrDefault replaces with its default. The store
     * code shows the new name at once, while punch type, durations, tasks, multi-store data and
     * any success banner are cleared before the new config is requested. The config reply then
     * overwrites the id and name from the server's shop info, so these arguments only select which
     * config is fetched.
     */
    fun onOrganizationChanged(newOrganizationId: String?, newOrganizationName: String?) {
        LogFacade.info(TAG, "\u7ec4\u7ec7\u5207\u6362\uff1a$newOrganizationName (ID: $newOrganizationId)")
        
        // 更新组织信息
        this.organizationId = newOrganizationId.nonBlankOrDefault()
        this.organizationName = newOrganizationName.nonBlankOrDefault()
        
        // 清空旧的打卡数据，避免显示旧数据
        updateCurrentTabState {
            it.copy(
                storeInfo = it.storeInfo.copy(
                    storeCode = organizationName
                ),
                punchInfo = it.punchInfo.copy(
                    date = ServerTime.getServerTimeMillis(),
                    punchType = ""
                ),
                durationStats = emptyList(),
                taskList = emptyList(),
                multiStore = null,
                showPunchSuccess = false,
                punchSuccessInfo = null
            )
        }
        
        // 加载新组织的打卡配置
        loadPunchButtonConfig()
    }

    /** 没有位置或组织信息时不可打卡 */
    fun isPunchEnabled(): Boolean {
        // Needs both a non-blank organization name and a location with a valid address. A location
        // with valid coordinates but no usable address still fails here, which matches the ADDRESS
        // reason that updateLocation sets for that case.
        return organizationName.isNotBlank() && currentLocation?.isValidAddress() == true
    }

    fun onTimeTick(now: Long) {
    }

    /**
     * 当打卡按钮点击时调用
     * 
     * 该方法执行以下操作：
     * 1. 检查打卡按钮是否可用
     * 2. 执行打卡检查逻辑，并返回检查结果
     */
    fun onPunchClick() {
        LogFacade.info(TAG, "\u7528\u6237\u70b9\u51fb\u6253\u5361\u6309\u94ae")
        // This return emits no check result. The only sign of this case to the user is the
        // canPunch state that updateLocation computes.
        if (!isPunchEnabled()) {
            LogFacade.info(TAG, "\u65e0\u6cd5\u6253\u5361\uff1a\u57fa\u7840\u6761\u4ef6\u4e0d\u6ee1\u8db3\uff08\u5b9a\u4f4d\u6216\u95e8\u5e97\u4fe1\u606f\u4e3a\u7a7a\uff09")
            return
        }
        // checkPunchResult itself is synchronous; the coroutine is needed only because emit on the
        // shared flow is a suspend call.
        viewModelScope.launch {
            val result = checkPunchResult()
            LogFacade.info(TAG, "\u6253\u5361\u68c0\u67e5\u7ed3\u679c\uff1a$result")
            _punchCheckResult.emit(result)
        }
    }

    /**
     * 检查打卡结果
     * 
     * 该方法执行以下检查：
     * 1. 检查是否添加了人脸信息
     * 2. 检查是否有未完成的离店打卡
     * 3. 检查是否在有效打卡范围内
     */
    private fun checkPunchResult(

    ): PunchCheckResult {
        // Checks run in a fixed order and the first failure wins: face info, then an unfinished
        // punch at another store, then distance.
        val punchCardShopInfo = storeInfo?.punchCardShopInfo
        val addFace = punchCardShopInfo?.addFace

        // If storeInfo or its shop info is null, addFace is null and the first condition already
        // returns NO_FACE_INFO. The null test also lets the compiler smart-cast punchCardShopInfo
        // as non-null for the lines below.
        if (addFace != "1" || punchCardShopInfo == null) {
            LogFacade.info(TAG, "\u6253\u5361\u68c0\u67e5\u5931\u8d25\uff1a\u672a\u6dfb\u52a0\u4eba\u8138\u4fe1\u606f\uff0cisAddFace=$addFace")
            return PunchCheckResult.NO_FACE_INFO
        }
        // Any non-blank shop name here stops the punch, whatever the distance.
        val otherUnFinishShopName = punchCardShopInfo.otherUnFinishPunchCardShopName
        if (!otherUnFinishShopName.isNullOrBlank()) {
            LogFacade.info(TAG, "\u6253\u5361\u68c0\u67e5\u5931\u8d25\uff1a\u6709\u672a\u5b8c\u6210\u7684\u79bb\u5e97\u6253\u5361\uff0c\u95e8\u5e97\u540d\u79f0=$otherUnFinishShopName")
            return PunchCheckResult.UNFINISHED_PUNCH
        }
        // A missing or non-numeric coordinate becomes 0.0, so the distance is then measured to
        // that point rather than failing at this step.
        val latitude = punchCardShopInfo.latitude?.toDoubleOrNull() ?: 0.0
        val longitude = punchCardShopInfo.longitude?.toDoubleOrNull() ?: 0.0
        val distance = calculateDistance(latitude, longitude)
        // A missing or unparsable radius falls back to DEFAULT_EFFECTIVE_DISTANCE: null gives
        // 100.0, while a config value of "50" gives 50.0.
        val effectiveDistance = punchCardShopInfo.punchCardEffectiveDistance?.toDoubleOrNull() ?: DEFAULT_EFFECTIVE_DISTANCE

        // A distance of zero or less is treated as having no location. It shows
        // LOCATION_ERROR_MESSAGE but returns OUT_OF_RANGE, so the caller gets the same result as
        // for a real out-of-range distance.
        if (distance <= 0.0) {
            showToast(LOCATION_ERROR_MESSAGE)
            LogFacade.info(TAG, "\u6253\u5361\u68c0\u67e5\u5931\u8d25\uff1a\u65e0\u6cd5\u83b7\u53d6\u4f4d\u7f6e\u4fe1\u606f\uff0cdistance=$distance")
            return PunchCheckResult.OUT_OF_RANGE
        }
        // The radius is inclusive: with an effective distance of 100.0, a distance of 100.0 passes
        // and 100.1 returns OUT_OF_RANGE.
        if (distance > effectiveDistance) {
            LogFacade.info(TAG, "\u6253\u5361\u68c0\u67e5\u5931\u8d25\uff1a\u8d85\u51fa\u6709\u6548\u6253\u5361\u8303\u56f4\uff0cdistance=$distance, effectiveDistance=$effectiveDistance")
            return PunchCheckResult.OUT_OF_RANGE
        }
        return PunchCheckResult.SUCCESS
    }

    /** 计算当前位置到指定坐标的距离 */
    fun calculateDistance(latitude: Double, longitude: Double): Double {
        // Builds a Location that holds only the target coordinates and asks LocationService for
        // its distance from currentLocation. currentLocation can still be null at this point, and
        // the result is whatever the service returns for that pair.
        val target = Location()
        target.latitude = latitude
        target.longitude = longitude
        return ServiceLocator.getService(LocationService::class.java).getDistance(currentLocation, target)
    }



    /** 选择月份：日期选择器显示所选月份并刷新当前页 */
    fun onDateSelected(timeMillis: Long) {
        // Creates a new SimpleDateFormat in the device locale on each call, so the text is the
        // four-digit year, a dot, then the two-digit month. Only the selector label changes here;
        // refreshCurrentPage then reloads the current organization if the 'current' tab is
        // selected.
        val month = SimpleDateFormat(MONTH_PATTERN, Locale.getDefault()).format(Date(timeMillis))
        updateCurrentTabState { it.copy(dateInfo = it.dateInfo.copy(dateSelectorText = month)) }
        refreshCurrentPage()
    }

    /**
     * 显示规则弹窗
     */
    fun showRuleSheet() {
        LogFacade.info(TAG, "\u663e\u793a\u89c4\u5219\u5f39\u7a97")
        // Title and content are read from the stored config when the sheet opens. If the config
        // failed to load, both fall back to the default of nonBlankOrDefault.
        updateCurrentTabState {
            it.copy(
                ruleSheet = RuleSheetUiModel(
                    isVisible = true,
                    title = storeInfo?.punchCardInfo?.ruleDesc.nonBlankOrDefault(),
                    content = storeInfo?.punchCardInfo?.ruleDetail.nonBlankOrDefault()
                )
            )
        }
    }

    /**
     * 隐藏规则弹窗
     */
    fun hideRuleSheet() {
        LogFacade.info(TAG, "\u9690\u85cf\u89c4\u5219\u5f39\u7a97")
        updateCurrentTabState(HideRuleSheetUpdater)
    }

    /**
     * 开始活体检测流程
     * 
     * 该方法执行以下操作：
     * 1. 初始化阿里云人脸识别SDK
     * 2. 获取certifyId用于验证
     */
    fun startFaceVerify() {
        LogFacade.info(TAG, "\u5f00\u59cb\u6d3b\u4f53\u68c0\u6d4b\u6d41\u7a0b")
        
        // Three preconditions are checked before any network call: an application context,
        // non-blank meta info from the face SDK, and a non-blank employee id. Each failure clears
        // the submitting flag, shows a toast from viewModelScope and returns.
        val application = AppContext.application
        if (application == null) {
            LogFacade.error(TAG, "ApplicationContext\u4e3a\u7a7a\uff0c\u65e0\u6cd5\u521d\u59cb\u5316SDK")
            viewModelScope.launch {
                updatePunchSubmitting(false)
                ToastUtils.showToast("\u83b7\u53d6\u8bbe\u5907\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
            }
            return
        }

        // 初始化SDK（如果未初始化）
        if (!AliyunFaceManager.isInitialized()) {
            AliyunFaceManager.install(application)
        }

        val base64Data = AliyunFaceManager.getMetaInfos(application)
        if (base64Data.isNullOrBlank()) {
            LogFacade.error(TAG, "\u83b7\u53d6MetaInfos\u5931\u8d25")
            viewModelScope.launch {
                updatePunchSubmitting(false)
                ToastUtils.showToast("\u83b7\u53d6\u8bbe\u5907\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
            }
            return
        }

        // The employee id comes from the current AccountService user info at call time.
        val employeeId = ServiceLocator.getService(AccountService::class.java).userInfo.employeeId
        if (employeeId.isNullOrBlank()) {
            LogFacade.error(TAG, "\u83b7\u53d6\u5458\u5de5ID\u5931\u8d25")
            viewModelScope.launch {
                updatePunchSubmitting(false)
                ToastUtils.showToast("\u83b7\u53d6\u5458\u5de5ID\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
            }
            return
        }

        // 开始获取certifyId
        updatePunchSubmitting(true)

        // The submitting flag is set just before this request, so the punch button stays disabled
        // while the certify id is fetched. Server errors go to onFaceVerifyFailed with the
        // message, or an empty string when it is null.
        LoaderCache.getInstance().punchLoader.initFaceVerify(base64Data, employeeId)
            .subscribe(object : BaseNetObserver() {
                override fun showError(code: Int, msg: String?) {
                    LogFacade.error(TAG, "\u83b7\u53d6certifyId\u5931\u8d25: code=$code, msg=$msg")
                    viewModelScope.launch {
                        onFaceVerifyFailed(msg.orEmpty())
                    }
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    // The id is read from the "CertifyId" key of the reply object.
                    val certifyId = jsonObject.getString("CertifyId")
                    if (certifyId.isNullOrBlank()) {
                        LogFacade.error(TAG, "\u83b7\u53d6certifyId\u5931\u8d25")
                        viewModelScope.launch {
                            onFaceVerifySuccess()
                        }
                        return
                    }

                    // Only the first ten characters of the id are logged. The full id is passed on
                    // through emitCertifyId.
                    LogFacade.info(TAG, "\u83b7\u53d6certifyId\u6210\u529f: ${certifyId.take(10)}...")
                    viewModelScope.launch {
                        emitCertifyId(certifyId)
                    }
                }
            })
    }

    /** 更新页面状态 */
    private fun updateUiState(transform: (StoreCheckInUiState) -> StoreCheckInUiState) {
        // MutableStateFlow.update may run the transform more than once if another update lands in
        // between, so transforms passed here should have no side effects.
        _uiState.update(transform)
    }

    /**
     * Applies a transform to the current-tab part of the state only and leaves the rest of the
     * page state as it is.
     */
    private fun updateCurrentTabState(transform: (CurrentTabUiState) -> CurrentTabUiState) {
        updateUiState { it.copy(currentTabState = transform(it.currentTabState)) }
    }

    /**
     * Stores the flag in punchSubmitting before the state update, so a later updateLocation reads
     * the new value. The optional transform lets a caller pass current-tab changes along with the
     * flag.
     */
    fun updatePunchSubmitting(
        submitting: Boolean,
        transform: (CurrentTabUiState) -> CurrentTabUiState = { it }
    ) {
        punchSubmitting = submitting
        updateUiState(UpdatePunchSubmittingTransform(transform, submitting, this))
    }

    /** 更新定位信息 */
    fun updateLocation(location: Location?) {
        currentLocation = location
        val locationState: LocationState
        val locationFailReason: LocationFailReason
        // null gives LOADING, and a valid address gives SUCCESS. Otherwise the state is FAILED,
        // with reason ADDRESS when the coordinates are valid but the address is not, and
        // COORDINATE when the coordinates are invalid. The LOADING and SUCCESS branches also set
        // COORDINATE, because the reason field is always assigned.
        if (location == null) {
            locationState = LocationState.LOADING
            locationFailReason = LocationFailReason.COORDINATE
        } else if (location.isValidAddress()) {
            locationState = LocationState.SUCCESS
            locationFailReason = LocationFailReason.COORDINATE
        } else {
            locationState = LocationState.FAILED
            locationFailReason = if (location.isValid())
                LocationFailReason.ADDRESS else LocationFailReason.COORDINATE
        }
        updateCurrentTabState {
            val currentPunchInfo = it.punchInfo

            val updatedAddress = currentLocation?.address.nonBlankOrDefault()
            // canPunch is recomputed on every location change but forced to false while a
            // submission is in progress. A new location therefore cannot turn the button back on
            // mid-submit.
            val enabled = if (punchSubmitting) false else isPunchEnabled()

            val updatedPunchInfo = currentPunchInfo.copy(
                locationState = locationState,
                locationFailReason = locationFailReason,
                address = updatedAddress,
                canPunch = enabled
            )

            // 返回更新后的 CurrentTabUiState
            it.copy(punchInfo = updatedPunchInfo)
        }
    }

    /**
     * 更新门店信息
     * 
     * 该方法执行以下操作：
     * 1. 保存门店信息
     * 2. 更新组织信息和打卡状态
     * 3. 加载驻店时长统计
     * 4. 根据模式加载相应的任务列表
     */
    private fun updatePageCheckUi(dto: StoreInfoDto?) {
        // A null dto, which comes from a failed config request, clears storeInfo, so a later
        // checkPunchResult returns NO_FACE_INFO. The server's shop info overwrites the
        // organization id and name chosen in onOrganizationChanged.
        storeInfo = dto
        organizationName = dto?.punchCardShopInfo?.organizationName.nonBlankOrDefault()
        organizationId = dto?.punchCardShopInfo?.organizationId.nonBlankOrDefault()
        // Punch type and rule text use the server values, or the nonBlankOrDefault default when
        // those are blank.
        val punchType = dto?.punchCardInfo?.punchCardDesc.nonBlankOrDefault()
        val ruleText = dto?.punchCardInfo?.ruleDesc.nonBlankOrDefault()

        updateCurrentTabState {
            it.copy(
                storeInfo = it.storeInfo.copy(
                    storeCode = organizationName,
                    isShowStoreSelector = true
                ),
                punchInfo = it.punchInfo.copy(
                    date = ServerTime.getServerTimeMillis(),
                    punchType = punchType,
                    ruleText = ruleText
                )
            )
        }

        // Follow-up loads run only for a non-empty organization id. Resident duration loads in
        // both modes. labelCode below 3 loads this store's monthly tasks, and 3 or more loads
        // multi-store duration for contractorId, the same split initPageTitle uses for the title.
        // For example, labelCode "2" is single-store and "3" is multi-store.
        if (organizationId.isNotEmpty()) {
            // 更新驻店时长统计信息
            loadResidentDuration(organizationId)
            if (labelCode.parseInt(0) < 3) {
                    LogFacade.info(TAG, "\u5355\u5e97\u6a21\u5f0f")
                loadMonthlyResidentTasks(organizationId)
            } else {
                LogFacade.info(TAG, "\u591a\u5e97\u6a21\u5f0f")
                loadMultiStoreDuration(contractorId)

            }
        }
   }

    /**
     * 更新任务列表
     * 
     * 该方法执行以下操作：
     * 1. 设置任务列表
     * 2. 更新UI状态显示
     * 
     * @param list 任务UI模型列表
     */
    private fun updateTaskList(list: List<TaskItemUiModel>) {
        LogFacade.info(TAG, "\u66f4\u65b0\u4efb\u52a1\u5217\u8868\uff0c\u6570\u91cf\uff1a${list.size}")
        
        updateCurrentTabState { it.copy(taskList = list) }
    }

    /**
     * 当任务项被点击时调用
     * 
     * 该方法执行以下操作：
     * 1. 检查任务是否有跳转链接
     * 2. 无需验证时直接跳转，需要验证时先检查任务上限
     * 3. 如果没有跳转链接则不执行任何操作
     * 
     * @param task 被点击的任务UI模型
     */
    fun onTaskClick(task: TaskItemUiModel) {
        LogFacade.info(TAG, "\u5904\u7406\u4efb\u52a1\u70b9\u51fb\uff1ataskId=${task.id}, title=${task.title},needVerify=${task.needVerify},\u8df3\u8f6c\u5230\uff1a${task.jumpUrl}")
        
        // A task without a link ignores the click silently. A task that needs verification first
        // asks the server for its task limit and navigates only when the limit is "0".
        if (task.jumpUrl.isBlank()) return
        
        // 根据 needVerify 参数决定是否需要验证
        if (!task.needVerify) {
            // 不需要验证，直接跳转
            navigate(task.jumpUrl)
        } else {
            // 需要验证，检查任务上限
            val shopId = storeInfo?.punchCardShopInfo?.organizationId
            // The shop id comes from the loaded config, not from organizationId. Clicking a
            // verified task before the config arrives, or after it failed, shows an error toast.
            if (shopId.isNullOrBlank()) {
                LogFacade.warn(TAG, "\u4efb\u52a1\u70b9\u51fb\u5931\u8d25\uff1a\u7f3a\u5c11\u95e8\u5e97ID")
                showToast("\u95e8\u5e97\u4fe1\u606f\u4e0d\u5b8c\u6574")
                return
            }
            
            if (task.jumpUrl.isBlank()) {
                LogFacade.warn(TAG, "\u4efb\u52a1\u70b9\u51fb\u5931\u8d25\uff1ajumpUrl\u4e3a\u7a7a")
                showToast("\u4efb\u52a1\u94fe\u63a5\u4e0d\u5b58\u5728")
                return
            }
            
            LogFacade.info(TAG, "\u5f00\u59cb\u68c0\u67e5\u4efb\u52a1\u4e0a\u9650\uff1ashopId=$shopId")
            // The loading overlay stays up for the limit request and is hidden in onRequestDone.
            showLoading(true)
            
            LoaderCache.getInstance().checkInLoader.checkTaskLimit(shopId).subscribe(object : BaseNetObserver() {
                override fun showError(errorCode: Int, message: String) {
                    LogFacade.error(TAG, "\u4efb\u52a1\u4e0a\u9650\u68c0\u67e5\u5931\u8d25\uff1aerrorCode=$errorCode, message=$message")
                    showToast("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
                }

                override fun onRequestDone() {
                    super.onRequestDone()
                    showLoading(false)
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    // The reply is bound to TaskLimitDto with fastjson. limit and msg are read as
                    // strings.
                    val taskLimitDto = jsonObject.toJavaObject(TaskLimitDto::class.java)
                    // A missing limit counts as "0" and allows navigation. "1" shows the server
                    // message, or a default text when the message is blank. Any other value, such
                    // as "2", shows a generic status toast and does not navigate.
                    val limit = taskLimitDto.limit ?: "0"
                    val msg = taskLimitDto.msg ?: ""
                    
                    LogFacade.info(TAG, "\u4efb\u52a1\u4e0a\u9650\u68c0\u67e5\u7ed3\u679c\uff1alimit=$limit, msg=$msg")
                    
                    when (limit) {
                        "0" -> {
                            // 可以继续操作，跳转到原界面
                            navigate(task.jumpUrl)
                        }
                        "1" -> {
                            // 达到上限，显示错误信息
                            LogFacade.info(TAG, "\u4efb\u52a1\u5df2\u4e0a\u9650\uff0c\u63d0\u793a\uff1a$msg")
                            showToast(msg.ifBlank { "\u4efb\u52a1\u6570\u91cf\u5df2\u8fbe\u4e0a\u9650" })
                        }
                        else -> {
                            // 其他值，默认不跳转
                            LogFacade.warn(TAG, "\u672a\u77e5\u7684limit\u503c\uff1a$limit")
                            showToast("\u4efb\u52a1\u72b6\u6001\u5f02\u5e38")
                        }
                    }
                }
            })
        }
    }


    //获取打卡按钮配置信息
    private fun loadPunchButtonConfig() {
        LogFacade.info(TAG, "\u5f00\u59cb\u83b7\u53d6\u6253\u5361\u6309\u94ae\u914d\u7f6e\u4fe1\u606f")
        // Uses organizationId as it is at call time, which is empty on the first load. Success and
        // failure both go to updatePageCheckUi, failure with null, so the page is reset rather
        // than left showing the previous store.
        LoaderCache.getInstance().checkInLoader.getPunchCardButton(organizationId).subscribe(object : BaseNetObserver() {
            override fun onObjectData(jsonObject: JSONObject) {
                val info = jsonObject.toJavaObject(StoreInfoDto::class.java)
                updatePageCheckUi(info)
            }

            override fun showError(errorCode: Int, message: String?) {
                LogFacade.error(TAG, "\u83b7\u53d6\u6253\u5361\u914d\u7f6e\u4fe1\u606f\u5931\u8d25\uff1acode=$errorCode, msg=$message")
                updatePageCheckUi(null)
            }
        })
    }

    //获取月度驻店任务列表
    private fun loadMonthlyResidentTasks(shopId: String) {
        LogFacade.info(TAG, "\u5f00\u59cb\u83b7\u53d6\u6708\u5ea6\u9a7b\u5e97\u4efb\u52a1\u5217\u8868\uff0cshopId=$shopId")
        LoaderCache.getInstance().checkInLoader.getMonthlyResidentTasks(shopId).subscribe(object : BaseNetObserver() {
            // On a request error the task list keeps its current value; onOrganizationChanged has
            // already emptied it when the store changed.
            override fun showError(errorCode: Int, message: String?) {
                LogFacade.error(TAG, "\u83b7\u53d6\u6708\u5ea6\u9a7b\u5e97\u4efb\u52a1\u5217\u8868\u5931\u8d25\uff1acode=$errorCode, msg=$message")
            }

            override fun onArrayData(jsonArray: JSONArray) {
                // Parsing and mapping are wrapped in a try block, so a malformed array is logged
                // instead of being thrown out of the callback.
                try {
                    LogFacade.info(TAG, "\u83b7\u53d6\u6708\u5ea6\u9a7b\u5e97\u4efb\u52a1\u5217\u8868\u6210\u529f\uff0c\u6570\u636e\u91cf\uff1a${jsonArray.size}")
                    // Each array element is bound to MonthlyResidentTaskDto, then
                    // toResidentTaskItems maps the list to UI items.
                    val taskList = jsonArray.toJavaList(MonthlyResidentTaskDto::class.java)
                    val taskItems = taskList.toResidentTaskItems()
                    LogFacade.info(TAG, "\u8f6c\u6362\u540e\u4efb\u52a1\u6570\u91cf\uff1a${taskItems.size}")
                    updateTaskList(taskItems)
                } catch (e: Exception) {
                    LogFacade.error(TAG, "\u89e3\u6790\u6708\u5ea6\u9a7b\u5e97\u4efb\u52a1\u5217\u8868\u5931\u8d25\uff1a${e.message}")
                }
            }
        })
    }

    /**
     * 上传打卡图片
     * 
     * 该方法执行以下操作：
     * 1. 创建上传任务列表
     * 2. 使用 UploadManager 上传图片
     * 3. 上传完成后回调通知结果
     * 
     * @param req 打卡请求参数
     * @param onFinish 上传完成后的回调，参数为上传是否成功
     */
    private fun uploadPunchImages(req: PunchInRequest, onFinish: (Boolean) -> Unit) {
        LogFacade.info(TAG, "\u5f00\u59cb\u4e0a\u4f20\u6253\u5361\u56fe\u7247\uff0cisBoss=${req.isBoss}")

        // Exactly two uploads are queued, the scene image first and then the face image tagged
        // FACE_TASK_ID. attachUploadedImages uses that tag to write each server URL back to the
        // right field.
        val uploadTasks = mutableListOf<UploadTask>()
        uploadTasks.add(UploadTask.createImage(req.image))
        uploadTasks.add(UploadTask.createImage(req.faceImage).apply {
            tag = FACE_TASK_ID
        })
        // All-or-nothing: UploadCallback attaches the server URLs to the request only when every
        // upload succeeds, then reports the outcome through onFinish.
        UploadManager.uploadTasks(uploadTasks, UploadCallback(uploadTasks, this, req, onFinish))
    }

    internal fun attachUploadedImages(
        req: PunchInRequest,
        tasks: List<UploadTask>
    ) {
        // Any task without the face tag overwrites req.image. With the two tasks built above,
        // image gets the scene URL and faceImage gets the face URL, both written in place on the
        // request object that postPunch then sends.
        tasks.forEach { task ->
            if (FACE_TASK_ID == task.tag) {
                req.faceImage = task.serverUrl
            } else {
                req.image = task.serverUrl
            }
        }
    }

    /**
     * 提交打卡信息
     * 
     * 该方法执行以下操作：
     * 1. 设置请求参数（组织ID、地址、位置信息等）
     * 2. 如果使用活体检测，直接提交打卡
     * 3. 如果使用图片上传，先上传图片再提交
     * 4. 处理打卡结果并显示成功信息
     * 
     * @param punchInRequest 打卡请求参数
     */
    fun submitPunchIn(punchInRequest: PunchInRequest) {
        LogFacade.info(TAG, "\u5f00\u59cb\u63d0\u4ea4\u6253\u5361\u4fe1\u606f")
        // Location fields are read from currentLocation at submit time. A null location gives null
        // coordinates and default strings for adCode and address.
        punchInRequest.organizationId = organizationId
        punchInRequest.adCode = currentLocation?.adCode.nonBlankOrDefault()
        punchInRequest.address = currentLocation?.address.nonBlankOrDefault()
        punchInRequest.latitude = currentLocation?.latitude
        punchInRequest.longitude = currentLocation?.longitude
        // The device string is the brand and the model separated by one space.
        punchInRequest.device = AppInfoUtils.getBrand() + " " + AppInfoUtils.getModel()

        //老板模式
        punchInRequest.isBoss = true

        // 开始执行，标记旋转并禁用打卡按钮
        updatePunchSubmitting(true)

        // 检查是否使用活体检测
        if (!punchInRequest.certifyId.isNullOrBlank()) {
            // A non-blank certifyId means the face check has already run, so no images are
            // uploaded. Otherwise both images must upload before postPunch, and an upload failure
            // goes to onPunchInRequestFailed instead.
            LogFacade.info(TAG, "\u6d3b\u4f53\u68c0\u6d4b\u6a21\u5f0f\uff0c\u76f4\u63a5\u63d0\u4ea4\u6253\u5361")
            // 活体检测模式，直接提交打卡
            postPunch(punchInRequest)
        } else {
            // 图片上传模式，先上传图片再提交
            uploadPunchImages(punchInRequest) { success ->
                if (success) {
                    postPunch(punchInRequest)
                } else {
                    LogFacade.error(TAG, "\u56fe\u7247\u4e0a\u4f20\u5931\u8d25")
                    viewModelScope.launch {
                        onPunchInRequestFailed()
                    }
                }
            }
        }


    }

    /**
     * The same addFace test as the first step of checkPunchResult, here for callers outside this
     * class.
     */
    fun isAddFaceEnabled(): Boolean {
        return storeInfo?.punchCardShopInfo?.addFace == "1"
    }

    fun getOtherUnFinishShopName(): String? {
        return storeInfo?.punchCardShopInfo?.otherUnFinishPunchCardShopName
    }

    /**
     * Returns the non-null organizationId through a nullable type. The value is empty until
     * something sets it.
     */
    fun getOrganizationId(): String? {
        return organizationId
    }


    //执行打卡接口。
    private fun postPunch(req: PunchInRequest) {
            LogFacade.info(TAG, "\u5f00\u59cb\u63d0\u4ea4\u6253\u5361\u63a5\u53e3\u8bf7\u6c42")

        LoaderCache.getInstance().checkInLoader.punchIn(req).subscribe(object : BaseNetObserver() {
            override fun showError(code: Int, msg: String?) {
                // Maps server error codes to the failure type passed to reportPunchFailure: 10014
                // gives 2, 10206 gives 4, and every other code gives 3.
                val type = when (code) {
                    10014 -> 2
                    10206 -> 4
                    else -> 3
                }
                LogFacade.error(TAG, "\u6253\u5361\u5931\u8d25\uff1acode=$code, msg=$msg")
                viewModelScope.launch {
                    reportPunchFailure(type, msg)
                }
            }

            // The reply is not parsed here; the raw JSON goes to postPunchOnSuccess on
            // viewModelScope.
            override fun onObjectData(jsonObject: JSONObject) {
                viewModelScope.launch {
                    postPunchOnSuccess(jsonObject)
                }
            }
        })
    }

    /**
     * 加载历史打卡记录
     * 
     * @param tab 目标标签页类型 (all: 全部, completed: 已完成, uncompleted: 未完成)
     * @param refresh 是否刷新列表
     * @param append 是否追加数据
     */
    fun loadHistoryTab(tab: String, refresh: Boolean = false, append: Boolean = false) {
        // Without an organization id no request is sent. finishTabLoading still clears the tab's
        // in-flight marks, so later refresh and load-more calls on that tab are not blocked.
        if (organizationId.isBlank()) {
            LogFacade.warn(TAG, "\u5386\u53f2Tab\u5237\u65b0\u5931\u8d25\uff1a\u7f3a\u5c11\u95e8\u5e97 id")
            finishTabLoading(tab)
            return
        }
        
        // 根据Tab类型确定状态参数
        val status = when (tab) {
            "all" -> null
            "completed" -> "1"
            "uncompleted" -> "0"
            else -> null
        }

        // Status filter: 'completed' sends "1", 'uncompleted' sends "0", and 'all' or any unknown
        // key sends null. The page comes from pageIndexMap, which the caller has already reset or
        // incremented. For example, the second loadMoreHistory on 'completed' asks for page 3,
        // status "1", 10 items.
        loadHistoryList(organizationId, tab, status, pageIndexMap[tab] ?: 1, pageLimit, refresh, append)
    }


    /** 获取最新用户身份信息 */
    private fun fetchUserInfo() {
        LogFacade.info(TAG, "\u5f00\u59cb\u83b7\u53d6\u7528\u6237\u8eab\u4efd\u4fe1\u606f")
        // The contractor type reply must set labelCode before initPageTitle runs, because the
        // title choice depends on it.
        LoaderCache.getInstance().checkInLoader.getContractorType()
            .subscribe(object : BaseNetObserver() {
                override fun onObjectData(jsonObject: JSONObject) {
                    try {
                        LogFacade.info(TAG, "\u83b7\u53d6\u7528\u6237\u8eab\u4efd\u4fe1\u606f\u6210\u529f\uff1a" + jsonObject)
                        val contractorTypeDto = jsonObject.toJavaObject(ContractorTypeDto::class.java)
                        // Both fields are overwritten on every successful reply, including with
                        // null when the reply lacks them.
                        labelCode = contractorTypeDto?.labelCode
                        contractorId = contractorTypeDto?.contractorId
                        LogFacade.info(TAG, "\u7528\u6237\u8eab\u4efdlabelCode=$labelCode")
                        updateUiState(FetchUserInfoOnSuccessUpdater)
                        initPageTitle(labelCode)

                    } catch (e: Exception) {
                        LogFacade.error(TAG, "\u89e3\u6790\u7528\u6237\u8eab\u4efd\u4fe1\u606f\u5931\u8d25\uff1a${e.message}")
                        updateUiState(FetchUserInfoOnSuccessParseErrorUpdater)
                    }

                }

                override fun showError(errorCode: Int, message: String?) {
                    LogFacade.error(TAG, "\u83b7\u53d6\u7528\u6237\u8eab\u4efd\u4fe1\u606f\u5931\u8d25\uff1acode=$errorCode, msg=$message")
                    // Error code 11002 shows the server message, or a default text when the
                    // message is null. Every other code gets the network failure state. A reply
                    // that cannot be parsed gets its own updater, separate from both.
                    if (errorCode == 11002) {
                        updateUiState(FetchUserInfoOnFailedMsgUpdater(message ?: "\u52a0\u8f7d\u5931\u8d25"))
                    } else {
                        updateUiState(FetchUserInfoOnFailedNetworkUpdater)
                    }
                }
            })
    }

    private fun initPageTitle(labelCode: String?) {
        val appContext = AppContext.application
        val singleStoreTitle = appContext.resources.getString(R.string.compose_check_in_title)
        val multiStoreTitle = appContext.resources.getString(R.string.compose_multiple_store_title)
        // labelCode that parses to 3 or more picks the multi-store title; anything else picks the
        // single-store title.
        val title = if (labelCode.parseInt(0) >= 3) multiStoreTitle else singleStoreTitle

        //初始化底部Tab Item
        val currentTabDesc = appContext.resources.getString(R.string.compose_check_in_tab_current)
        val currentTab = TabItem("current", currentTabDesc, R.drawable.icon_compose_check_in_selected, R.drawable.icon_compose_check_in_unselected)

        val historyDesc = appContext.resources.getString(R.string.compose_check_in_tab_history)
        val historyTab = TabItem("history", historyDesc, R.drawable.icon_compose_record_selected, R.drawable.icon_compose_record_unselected)

        // The two bottom tabs use ids 'current' and 'history', the same strings that
        // onBottomTabSelected and refreshCurrentPage switch on.
        val navigationBarTabs = listOf(currentTab, historyTab)

        updateUiState(PageTitleStateUpdater(title, navigationBarTabs, this))
    }




    /** tab切换 */
    fun switchHistoryTab(tab: String) {
        LogFacade.info(TAG, "\u5386\u53f2Tab\u5207\u6362\uff1atabKey=$tab")
        val isSameKey = historyTabKey == tab
        val alreadyLoaded = loadedHistoryTabs.contains(tab)
        historyTabKey = tab
        // The tab is selected in state before any check, so switching to an already loaded tab
        // only changes what is shown.
        updateHistoryTabState(tabKey = tab)

        if (alreadyLoaded) {
            if (isSameKey) {
                LogFacade.info(TAG, "\u5386\u53f2Tab[$tab]\u5df2\u9996\u6b21\u52a0\u8f7d\u8fc7\uff0c\u5ffd\u7565\u91cd\u590d\u8bf7\u6c42")
            } else {
                LogFacade.info(TAG, "\u5386\u53f2Tab[$tab]\u5df2\u52a0\u8f7d\u8fc7\uff0c\u672c\u6b21\u4ec5\u5207\u6362\u5c55\u793a")
            }
            return
        }
        // A tab is marked loaded before its first request, so a failed first load is not retried
        // by switching back. Only refreshHistory requests that tab again.
        loadedHistoryTabs.add(tab)
        initialLoadingTabs.add(tab)
        updateHistoryTabState(loading = true) // 首次加载显示 loading
        LogFacade.info(TAG, "\u5386\u53f2Tab[$tab]\u9996\u6b21\u52a0\u8f7d\uff0c\u663e\u793aloading\u72b6\u6001")

        loadHistoryTab(tab, refresh = false, append = false)
    }

    /**  下拉刷新 */
    fun refreshHistory(tab: String) {
        // At most one refresh runs per tab. A pull while a refresh is in flight is dropped until
        // finishTabLoading removes the mark.
        if (refreshingTabs.contains(tab)) {
            LogFacade.info(TAG, "\u5386\u53f2Tab[$tab]\u6b63\u5728\u5237\u65b0\u4e2d\uff0c\u5ffd\u7565\u91cd\u590d\u8bf7\u6c42")
            return
        }
        refreshingTabs.add(tab)
        updateHistoryTabState(refreshing = true) // 刷新显示专用状态

        // 重置分页状态
        pageIndexMap[tab] = 1
        hasMoreMap[tab] = true
        LogFacade.info(TAG, "\u5386\u53f2Tab[$tab]\u4e0b\u62c9\u5237\u65b0\uff1a\u91cd\u7f6e\u5206\u9875\u72b6\u6001\uff0cpageIndex=1")

        loadHistoryTab(tab, refresh = true, append = false)
    }

    /** 列表加载更多 */
    fun loadMoreHistory(tab: String) {
        // Skips while a load-more is in flight for this tab, or after the tab has reported that no
        // pages remain.
        if (loadingMoreTabs.contains(tab)) {
            LogFacade.info(TAG, "\u5386\u53f2Tab[$tab]\u6b63\u5728\u52a0\u8f7d\u66f4\u591a\uff0c\u5ffd\u7565\u91cd\u590d\u8bf7\u6c42")
            return
        }
        if (hasMoreMap[tab] == false) {
            LogFacade.info(TAG, "\u5386\u53f2Tab[$tab]\u6ca1\u6709\u66f4\u591a\u6570\u636e")
            return
        }
        loadingMoreTabs.add(tab)
        updateHistoryTabState(loadingMore = true) // 加载更多显示专用状态

        // 增加页码
        pageIndexMap[tab] = (pageIndexMap[tab] ?: 1) + 1
        LogFacade.info(
            TAG,
            "\u5386\u53f2Tab[$tab]\u52a0\u8f7d\u66f4\u591a\uff1apageIndex=${pageIndexMap[tab]}"
        )

        loadHistoryTab(tab, refresh = false, append = true)
    }




    /**
     * Builds one UpdateHistoryTabStateTransform per call and hands it the view model itself.
     * clearItems replaces all three lists with empty lists; otherwise the given lists, null
     * included, are passed as they are.
     */
    private fun updateHistoryTabState(
        tabKey: String? = null,
        loading: Boolean = false,
        refreshing: Boolean = false,
        loadingMore: Boolean = false,
        clearItems: Boolean = false,
        allItems: List<HistoryListItemUiModel>? = null,
        completedItems: List<HistoryListItemUiModel>? = null,
        uncompletedItems: List<HistoryListItemUiModel>? = null
    ) {
        updateUiState(
            UpdateHistoryTabStateTransform(
                loading, refreshing, loadingMore, true, tabKey,
                if (clearItems) emptyList() else allItems,
                if (clearItems) emptyList() else completedItems,
                if (clearItems) emptyList() else uncompletedItems,
                this
            )
        )
    }

    /** 推送三个历史Tab的列表数据 */
    internal fun updateTabLists(
        all: List<HistoryListItemUiModel>?,
        completed: List<HistoryListItemUiModel>?,
        uncompleted: List<HistoryListItemUiModel>?
    ) {
        // Passes the three lists with every loading-flag argument left at its default of false.
        updateHistoryTabState(allItems = all, completedItems = completed, uncompletedItems = uncompleted)
    }

    /** 请求结束：清除该Tab的加载标记 */
    internal fun finishTabLoading(tab: String) {
        // Removing the tab from all three in-flight sets is what lets the next refresh or
        // load-more on that tab go ahead.
        initialLoadingTabs.remove(tab)
        refreshingTabs.remove(tab)
        loadingMoreTabs.remove(tab)
        updateHistoryTabState(loading = true, refreshing = true, loadingMore = true)
    }

    /**
     * 处理门店合同人数据
     * 
     * @param data 门店合同人数据列表
     */
    private fun handleStoreContractorsData(label: String?, data: List<StoreContractorDto>, forceRefresh: Boolean = false) {
        viewModelScope.launch {
            applyStoreContractors(data, !forceRefresh, historyTabKey)
        }
    }

    /**
     * 加载单店驻店时长统计
     * 
     * 该方法执行以下操作：
     * 1. 获取驻店时长统计数据
     * 2. 解析后更新驻店时长统计
     * 
     * @param shopId 门店ID
     */
    private fun loadResidentDuration(shopId: String) {
        // Errors are only logged. The shown stats stay as they are; onOrganizationChanged already
        // cleared them on a store switch.
        LoaderCache.getInstance().checkInLoader.getResidentDuration(shopId).subscribe(object : BaseNetObserver() {
            override fun showError(errorCode: Int, message: String?) {
                LogFacade.error(TAG, "\u83b7\u53d6\u9a7b\u5e97\u65f6\u957f\u7edf\u8ba1\u4fe1\u606f\u5931\u8d25\uff1acode=$errorCode, msg=$message")
            }
            
            override fun onObjectData(jsonObject: JSONObject) {
                try {
                    // A reply that fails to parse is caught below and logged.
                    val dto = jsonObject.toJavaObject(ResidentDurationDto::class.java)
                    updateDurationStats(dto)

                } catch (e: Exception) {
                    LogFacade.error(TAG, "\u89e3\u6790\u9a7b\u5e97\u65f6\u957f\u7edf\u8ba1\u4fe1\u606f\u5931\u8d25\uff1a${e.message}")
                }
            }
        })
    }

    private fun updateDurationStats(dto: ResidentDurationDto?) {
        // A null dto leaves the current stats untouched.
        if (dto == null) return
        updateCurrentTabState(UpdateDurationStatsUpdate(dto, this))
    }

    private fun updateMultiStoreData(multiStoreSummary: MultiStoreUiModel) {
        LogFacade.info(TAG, "\u66f4\u65b0\u591a\u5e97\u6570\u636e\uff0c\u95e8\u5e97\u6570\u91cf\uff1a${multiStoreSummary.totalStoreCount}")
        updateCurrentTabState { it.copy(multiStore = multiStoreSummary) }
    }

    private fun loadMultiStoreDuration(contractorId: String?) {
        LogFacade.info(TAG, "\u5f00\u59cb\u83b7\u53d6\u591a\u5e97\u6708\u5ea6\u9a7b\u5e97\u65f6\u957f\u7edf\u8ba1\u5217\u8868\uff0ccontractorId=$contractorId")
        // Returns without a request when contractorId is null or blank. This can happen when the
        // config reply lands before the user info reply has set contractorId, and multiStore then
        // stays null.
        if (contractorId.isNullOrBlank()) {
            return
        }
        LoaderCache.getInstance().checkInLoader.getMultiStoreMonthlyDuration(contractorId)
            .subscribe(object : BaseNetObserver() {
                override fun showError(errorCode: Int, message: String?) {
                    LogFacade.error(TAG, "\u83b7\u53d6\u591a\u5e97\u6708\u5ea6\u9a7b\u5e97\u65f6\u957f\u7edf\u8ba1\u5931\u8d25\uff1acode=$errorCode, msg=$message")
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    try {
                        LogFacade.info(TAG, "\u83b7\u53d6\u591a\u5e97\u6708\u5ea6\u9a7b\u5e97\u65f6\u957f\u7edf\u8ba1\u5217\u8868\u6210\u529f")
                        val dto = jsonObject.toJavaObject(MultiStoreMonthlyTaskDto::class.java)
                        // A null parse result is logged, and multiStore keeps its current value.
                        if (dto != null) {
                            val uiModel = dto.toMultiStoreSummary()
                            updateMultiStoreData(uiModel)
                        } else {
                            LogFacade.error(TAG, "\u591a\u5e97\u7edf\u8ba1\u6570\u636e\u4e3a\u7a7a")
                        }
                    } catch (e: Exception) {
                        LogFacade.errorWithThrowable(TAG, "\u89e3\u6790\u591a\u5e97\u6708\u5ea6\u9a7b\u5e97\u65f6\u957f\u7edf\u8ba1\u5931\u8d25\uff1a${e.message}", e)
                    }
                }
            })

    }

    fun loadHistoryList(
        shopId: String,
        tab: String,
        status: String? = null,
        pageIndex: Int = 1,
        pageLimit: Int = 10,
        isRefresh: Boolean = false,
        isLoadMore: Boolean = false
    ) {
        // loadType is used only in the log line below.
        val loadType = when {
            isRefresh -> "\u4e0b\u62c9\u5237\u65b0"
            isLoadMore -> "\u52a0\u8f7d\u66f4\u591a"
            else -> "\u9996\u6b21\u52a0\u8f7d"
        }
        
        LogFacade.info(TAG, "\u5f00\u59cb\u83b7\u53d6\u5355\u5e97\u5408\u540c\u4eba\u9a7b\u5e97\u7ecf\u8425\u5217\u8868\uff1ashopId=$shopId, tabKey=$tab, status=$status, pageIndex=$pageIndex, pageLimit=$pageLimit, loadType=$loadType")
        // The reply is handled by PageFetchCallback, which receives the page size, the view model,
        // the tab key and whether this request is a load-more.
        LoaderCache.getInstance().checkInLoader.getResidentHistoryList(pageIndex, pageLimit, status)
            .subscribe(
                PageFetchCallback(pageLimit, this, tab, isLoadMore)
            )
    }

}
