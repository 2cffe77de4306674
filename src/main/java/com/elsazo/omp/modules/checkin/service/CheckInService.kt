/*
 * Runs a background loop that, while the main activity is on top, keeps requesting a location fix
 * and a list of work-plan tasks. It submits a check-in automatically for the first task within 100
 * m. ACTION_START_CHECK_IN clears the task cache and starts the loop. Each pass stores the fix in
 * lastLocation, then reads tasks through a 15-second cache and compares distances. Polling stops
 * when there are no tasks, when fetching fails with no cache, or before each submission. A
 * successful submission shows a tip dialog whose cancel restarts polling, and a failed one
 * restarts polling for up to MAX_RETRY retries.
 */
package com.elsazo.omp.modules.checkin.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.log.LogFacade
import com.elsazo.omp.base.AppContext
import com.elsazo.omp.base.activity.ActivityStack
import com.elsazo.omp.base.kt.parseDouble
import com.elsazo.omp.base.utils.AppInfoUtils
import com.elsazo.mxbase.utils.VibrationUtils
import com.elsazo.omp.modules.account.district.DistrictManager
import com.elsazo.omp.modules.checkin.checkin.model.CheckInRecordData
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.data.BusinessResponse
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.data.CheckInRequest
import com.elsazo.omp.modules.dialog.CheckInTipDialog
import com.elsazo.omp.modules.dialog.CommonDialog
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.main.MainActivity
import com.elsazo.omp.modules.router.RouteDispatcher
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver
import com.elsazo.omp.webview.handler.receiveh5.CheckInHandler
import com.elsazo.service.ServiceLocator
import com.elsazo.threadpool.ThreadPoolHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 自动签到Service
 */
class CheckInService : Service() {
    // 最大重试次数
    private val MAX_RETRY = 3
    /**
     * Created in onCreate on Dispatchers.Default with its own Job, then cancelled and nulled in
     * onDestroy, after which scope?.launch starts nothing.
     */
    private var scope: CoroutineScope? = null
    private var pollJob: Job? = null
    private lateinit var locationService: LocationService
    /**
     * Kept so that canShowCheckIn and handleCheckInResult can skip work while a tip is already
     * visible.
     */
    private var tipDialog: CheckInTipDialog? = null

    /**
     * Written by the location callback and read by checkNearbyTasks; if the callback arrives after
     * fetchTasks reads it, that pass uses the previous fix.
     */
    private var lastLocation: Location? = null
    /**
     * Counts consecutive failed submissions. For example, failures one to three raise it to 1, 2
     * and 3 and each restarts polling; the fourth finds 3 < 3 false, resets it to 0 and does not
     * restart.
     */
    private var pendingCount: Int = 0
    // 缓存相关变量
    private var cachedTasks: List<BusinessResponse>? = null
    /**
     * Time of the last successful fetch; 0 makes the next pass refetch.
     */
    private var lastFetchTime: Long = 0
    private val cacheTimeoutMs = 15 * 1000L  // 15秒缓存超时
    /**
     * Pause after every loop pass, including one that threw.
     */
    private var retryDelayMs = 3 * 1000L  // 3秒重试延迟变量，默认3秒

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        initResources()
    }

    override fun onDestroy() {
        super.onDestroy()
        LogFacade.info(TAG, "[onDestroy]")
        // Cancelling the scope also cancels pollJob, which is a child of the scope's Job.
        scope?.cancel()
        scope = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 启动服务，处理外部操作
        when (intent?.action) {
            ACTION_START_CHECK_IN -> {
                // 清空缓存，确保获取最新的签到任务
                cachedTasks = null
                lastFetchTime = 0
                startPolling()
                // START_STICKY lets the system recreate the service after it is killed. The
                // recreated service gets a null intent, falls into the else branch and does not
                // poll.
                return START_STICKY
            }
            else -> {
                LogFacade.info(TAG, "忽略无效启动 intent:${intent?.action}")
            }
        }
        return START_NOT_STICKY
    }

    private fun initResources() {
        LogFacade.info(TAG, "初始化资源")
        scope = CoroutineScope(Dispatchers.Default + Job())
        locationService = ServiceLocator.getService(LocationService::class.java) as LocationService
    }

    @Synchronized
    private fun startPolling() {
        LogFacade.info(TAG, "启动轮询")
        // Cancelling first keeps at most one loop. If canShowCheckIn fails, the old loop stays
        // cancelled and no new one starts.
        pollJob?.cancel()

        if (canShowCheckIn()) {
            pollJob = scope?.launch {
                // Once stopPolling cancels the job, isActive turns false and delay throws
                // CancellationException, so the loop ends.
                while (isActive) {
                    try {
                        LogFacade.info(TAG, "开始轮询定位")
                        // 1. 获取当前位置信息
                        locationService.startLocationWithoutReGeo {
                            onLocationReceived(it)
                        }
                        // 2. 获取签到列表
                        fetchTasks()
                    } catch (e: Exception) {
                        LogFacade.errorWithThrowable(TAG, "轮询过程中发生异常", e)
                    }
                    // With the default 3 s, a location request and a cache check happen about
                    // every three seconds until cancelled.
                    delay(retryDelayMs)
                }
            }
        }
    }

    private fun onLocationReceived(location: Location) {
        LogFacade.info(TAG, "获取到定位信息:$location")
        this.lastLocation = location

        // Any other code still updates lastLocation, and checkNearbyTasks then filters the fix
        // through isValid.
        if (this.lastLocation?.code == 11) {
            // 没有定位权限
            stopPolling("没有定位权限")
        }
    }

    private fun fetchTasks() {
        val currentTime = System.currentTimeMillis()
        // Only a non-empty list younger than cacheTimeoutMs is reused. Fetched at 1000 ms, a pass
        // at 15999 ms (diff 14999) uses the cache, and one at 16000 ms (diff 15000) refetches.
        if (cachedTasks?.isNotEmpty() == true && (currentTime - lastFetchTime) < cacheTimeoutMs) {
            // 缓存有效，直接使用缓存数据
            LogFacade.info(TAG, "使用缓存的签到列表")
            cachedTasks?.let { checkNearbyTasks(it) }
            return
        }

        LogFacade.info(TAG, "获取新的签到列表")
        // 查询签到列表
        LoaderCache.getInstance().checkInLoader.getWorkPlans(mutableMapOf<String, Any>("relateShop" to "1")).subscribe(object : BaseNetObserver() {
            override fun showError(code: Int, tip: String) {
                super.showError(code, tip)
                LogFacade.error(TAG, "获取签到任务失败: $tip")
                // 如果请求失败但有缓存，使用缓存数据
                if (cachedTasks?.isNotEmpty() == true) {
                    LogFacade.info(TAG, "使用缓存的签到列表")
                    cachedTasks?.let { checkNearbyTasks(it) }
                } else {
                    stopPolling("签到任务获取失败")
                }
            }

            override fun onArrayData(data: JSONArray) {
                super.onArrayData(data)
                val tasks = data.toJavaList(BusinessResponse::class.java)
                // 更新缓存
                cachedTasks = tasks
                lastFetchTime = System.currentTimeMillis()

                if (tasks.isEmpty()) {
                    stopPolling("没有签到任务")
                } else {
                    checkNearbyTasks(tasks)
                }
            }
        })
    }

    private fun checkNearbyTasks(list: List<BusinessResponse>) {
        LogFacade.info(TAG, "签到位置检查 当前定位:$lastLocation")
        // Nothing is checked until a valid fix exists; one Location object is reused to hold each
        // task's coordinates.
        lastLocation?.let {
            if (!it.isValid()) {
                return
            }
            val location = Location()
            list.forEach { task ->
                try {
                    location.longitude = task.longitude.parseDouble()
                    location.latitude = task.latitude.parseDouble()
                    val distance = locationService.getDistance(
                        lastLocation,
                        location
                    )
                    LogFacade.info(TAG, "任务:${task.travelPlanId} distance:$distance")
                    // 小于等于100米，自动签到
                    if (distance > 0.0 && distance <= 100.0) {
                        postCheckIn(it, task)
                        return
                    }
                } catch (e: Exception) {
                    LogFacade.errorWithThrowable(TAG, "自动签到，计算距离异常", e, 1)
                    e.printStackTrace()
                }
            }
        }
    }

    private fun postCheckIn(location: Location, task: BusinessResponse) {
        LogFacade.info(TAG, "[postCheckIn] 任务:${task.travelPlanId}开始签到")
        // Stopping first keeps the loop from submitting again while this request is in flight. It
        // resumes only through the retry branch, the tip dialog's cancel listener or a new start
        // command.
        stopPolling("进行自动签到")
        val request = CheckInRequest().apply {
            this.device = "${AppInfoUtils.getBrand()} ${AppInfoUtils.getModel()}"
            this.address = location.address
            this.latitude = location.latitude
            this.longitude = location.longitude
            this.travelPlanId = task.travelPlanId
            this.signInType = task.signInType
            this.type = 1
        }
        LoaderCache.getInstance().checkInLoader.submitCheckIn(request).subscribe(object : BaseNetObserver() {

            override fun showError(code: Int, tip: String?) {
                super.showError(code, tip)
                if (pendingCount < MAX_RETRY) {
                    pendingCount++
                    LogFacade.info(TAG, "[postCheckIn] 签到失败，尝试重试")
                    // startPolling checks canShowCheckIn again, so no new loop starts if the main
                    // activity is no longer on top, though the count has already risen.
                    startPolling()
                } else {
                    pendingCount = 0
                    LogFacade.info(TAG, "[postCheckIn] 签到失败")
                }
            }

            override fun onObjectData(data: JSONObject) {
                super.onObjectData(data)
                // If the data converts to null, no dialog is shown, yet the counter is still
                // reset.
                val record = data.toJavaObject(CheckInRecordData::class.java)
                record?.let {
                    handleCheckInResult(it)
                }
                pendingCount = 0
            }
        })
    }

    private fun handleCheckInResult(record: CheckInRecordData) {
        // 自动签到完成，弹窗显示
        LogFacade.info(TAG, "[handleCheckInResult] 自动签到完成 $record")
        val topActivity = ActivityStack.INSTANCE.getTopActivity()
        // When another activity is on top, the result is only logged and nothing on this path
        // restarts polling.
        if (topActivity !is MainActivity) {
            return
        }
        if (tipDialog?.isVisible == true) {
            // 已显示弹窗，直接返回
            return
        }
        // The visibility check above runs on the calling thread, while the dialog is built and
        // shown on the UI thread.
        ThreadPoolHelper.getInstance().runOnUiThread {
            tipDialog = CheckInTipDialog.newInstance(record).apply {
                cancelListener = CommonDialog.OnCancelListener {
                    CheckInHandler.notifyCheckIn(true)
                    LogFacade.info(TAG, "[postCheckIn] 关闭弹窗，开启轮询")
                    // 关闭弹窗后重启轮询
                    startPolling()
                }
                // Confirm routes to the record's jump URL and, unlike cancel, does not restart
                // polling.
                confirmListener = CommonDialog.OnConfirmListener {
                    CheckInHandler.notifyCheckIn(false)
                    val url = record.businessData?.jumpUrl
                    LogFacade.info(TAG, "[postCheckIn] 进行跳转:$url")
                    RouteDispatcher.route(url)
                }
            }
            // showAllowingStateLoss lets the dialog appear even after the activity has saved its
            // state.
            tipDialog?.showAllowingStateLoss(topActivity.supportFragmentManager, "checkTipDialog")
            VibrationUtils.vibrate(AppContext.application, 1000)
        }
    }

    private fun canShowCheckIn(): Boolean {
        val topActivity = ActivityStack.INSTANCE.getTopActivity()
        if (topActivity !is MainActivity) {
            return false
        }
        LogFacade.info(TAG, "首页检测正常")
        // With no dialog yet, this is null, which passes the check.
        val isVisible = tipDialog?.isVisible
        if (isVisible == true) {
            return false
        }
        LogFacade.info(TAG, "弹窗检测正常")
        return true
    }

    @Synchronized
    private fun stopPolling(tip: String = "") {
        LogFacade.info(TAG, "取消轮询:$tip")
        // Only the job is cancelled; the scope stays, so startPolling can launch a new loop later.
        pollJob?.cancel()
    }

    companion object {
        const val TAG = "CheckInService"
        const val ACTION_START_CHECK_IN = "action_start_check_in"
        /**
         * 启动签到service
         */
        fun startCheckInService(from: String) {
            LogFacade.info(TAG, "$from 准备启动轮询签到Service")
            if (!DistrictManager.isDefaultDistrict()) {
                LogFacade.info(TAG, "$from 海外账号不支持自动签到")
                return
            }
            val topActivity = ActivityStack.INSTANCE.getCurrentActivity()
            // Uses getCurrentActivity and also requires it to be resumed, a stricter test than the
            // top-activity checks inside the service.
            if (topActivity == null || topActivity !is MainActivity || !topActivity.isResumed()) {
                LogFacade.info(TAG, "没有前台Activity或不是MainActivity，取消启动服务")
                return
            }

            try {
                val intent = Intent(topActivity, CheckInService::class.java).apply {
                    action = ACTION_START_CHECK_IN
                }
                // A failure to start the service is logged and otherwise ignored.
                topActivity.startService(intent)
            } catch (e: Exception) {
                LogFacade.errorWithThrowable(TAG, "启动服务失败", e)
            }
        }

        /**
         * 停止轮询签到
         */
        fun stopCheckInService() {
            LogFacade.info(TAG, "[stopCheckService]")
            val topActivity = ActivityStack.INSTANCE.getTopActivity()
            // stopService leads to onDestroy, which cancels the scope; with no top activity,
            // nothing is stopped.
            topActivity?.stopService(Intent(topActivity, CheckInService::class.java))
        }
    }
}
