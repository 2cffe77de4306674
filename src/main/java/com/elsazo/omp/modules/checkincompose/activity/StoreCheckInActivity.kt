/*
 * Drives the store check-in screen: it renders StoreCheckInScreen from the view model's state,
 * turns screen callbacks into view-model calls, and answers the view model's one-off event flows
 * with dialogs, toasts and navigation. A punch runs in stages: a check result picks a dialog, the
 * confirm dialog calls startFaceVerify, a certify id from certifyIdFlow starts liveness
 * verification, and a passed verification submits the punch, whose outcome returns through
 * punchResultEvent. While resumed, a one-second timer asks the location service for a fresh fix on
 * every third tick and hands it to the view model. The timer is cancelled in onPause and restarted
 * from zero in onResume.
 */
package com.elsazo.omp.modules.checkincompose.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.compose.activity.BaseComposeActivity
import com.elsazo.omp.base.kt.parseDateToMillis
import com.elsazo.omp.base.kt.parseLong
import com.elsazo.omp.base.widget.date.dialog.NormalDatePickerDialog
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchInRequest
import com.elsazo.omp.modules.checkincompose.model.PunchCheckResult
import com.elsazo.omp.modules.checkincompose.model.DurationStatUiModel
import com.elsazo.omp.modules.checkincompose.model.HistoryListItemUiModel
import com.elsazo.omp.modules.checkincompose.model.PunchResultEvent
import com.elsazo.omp.modules.checkincompose.model.StoreItemUiModel
import com.elsazo.omp.modules.checkincompose.ui.StoreCheckInScreen
import com.elsazo.omp.modules.checkincompose.viewmodel.StoreCheckInViewModel
import com.elsazo.omp.modules.dialog.MessageDialog
import com.elsazo.omp.modules.face.AliyunFaceManager
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.router.RouteDispatcher
import com.elsazo.omp.modules.shop.ShopSwitchListActivity
import com.elsazo.omp.modules.shop.model.ShopData
import com.elsazo.omp.network.ServerTime
import com.elsazo.service.ServiceLocator
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/contractor/InStore/Manage")
class StoreCheckInActivity : BaseComposeActivity() {

    private val viewModel: StoreCheckInViewModel by viewModels()
    /**
     * The only work launched in this scope is the countdown loop, which switches to the main
     * thread for each tick.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Holds the running timer loop so that pausing can cancel it and a restart can replace it.
     */
    private var countdownJob: Job? = null
    @Suppress("DEPRECATION")
    private val locationService = ServiceLocator.getService(LocationService::class.java)
    /**
     * Registered when the activity is constructed, because result launchers must be registered
     * before the activity reaches STARTED.
     */
    private val shopSwitchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onShopSwitchResult(result)
    }
    /**
     * Non-null only while a picker built by showDatePicker is open; both picker buttons reset it
     * to null.
     */
    private var datePickerDialog: NormalDatePickerDialog? = null

    companion object {
        private const val TAG = "StoreCheckInActivity"
    }

    /**
     * Opens a year-and-month picker that starts at the month the current tab shows and is bounded
     * by 1 January 1997 and the current server time.
     */
    private fun showDatePicker() {
        val existingDialog = datePickerDialog
        // A second tap while the picker is attached does nothing, so two pickers never stack.
        if (existingDialog?.isAdded == true) return

        // Reads the selector text in the same "yyyy.MM" format the picker uses, with 0L passed to
        // parseLong.
        val defaultTimeMillis = viewModel.uiState.value.currentTabState.dateInfo.dateSelectorText
            .parseDateToMillis("yyyy.MM")
            .parseLong(0L)

        // Calendar months count from zero, so month 0 is January.
        val minTimeMillis = Calendar.getInstance().apply {
            set(1997, 0, 1)
        }.timeInMillis

        datePickerDialog = NormalDatePickerDialog.Builder()
            .setDisplayTypes(0, 1)
            .setLabelType(3)
            .setFormat("yyyy.MM")
            .setDefaultTime(defaultTimeMillis)
            .setMinTime(minTimeMillis)
            .setMaxTime(ServerTime.getServerTimeMillis())
            .setWrapSelectorWheel(false)
            .setChooseButton { timeMillis ->
                viewModel.onDateSelected(timeMillis)
                // Clearing the field lets the next showDatePicker call build a fresh dialog rather
                // than return early.
                datePickerDialog?.dismiss()
                datePickerDialog = null
            }
            .setCancelButton {
                datePickerDialog?.dismiss()
                datePickerDialog = null
            }
            .build()
        datePickerDialog?.show(supportFragmentManager, "StoreCheckInDatePicker")
    }

    /**
     * Not cancelable, so the only way to close it is the confirm button.
     */
    private fun showRiskDeviceDialog() {
        val dialog = MessageDialog.newInstance(
            content = "该设备检测到疑似存在高风险特征，建议更换设备后重试。",
            confirmContent = "我知道了",
            type = 1,
            title = "温馨提示"
        )
        dialog.setConfirmListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.showDialog(supportFragmentManager, "showRiskDeviceDialog")
    }

    /**
     * Each tick runs onTick on the main thread and then waits a second, so the counts run 0, 1, 2
     * at roughly 0 s, 1 s and 2 s. The first tick fires at once.
     */
    private fun startTimer(onTick: (count: Int) -> Unit) {
        // Cancelling any earlier loop first keeps a single timer running across repeated onResume
        // calls.
        countdownJob?.cancel()
        countdownJob = coroutineScope.launch {
            var count = 0
            while (isActive) {
                withContext(Dispatchers.Main) {
                    onTick.invoke(count)
                }
                delay(1000)
                count++
            }
        }
    }

    private fun cancelTimer() {
        countdownJob?.cancel()
    }

    /**
     * Requests a location from the service and forwards the result to the optional callback. A
     * null callback discards the result.
     */
    private fun startLocation(callback: ((location: com.elsazo.omp.modules.location.location.Location) -> Unit)? = null) {
        locationService.startLocation { location ->
            callback?.invoke(location)
        }
    }

    /**
     * Feeds each new location into the view model. The count argument is not read here.
     */
    private fun refreshPageData(count: Int) {
        startLocation(callback = { location ->
            viewModel.updateLocation(location)
        })
    }

    /**
     * Shown when the punch result reports code 2. The cancel button opens face collection, and the
     * confirm button starts the punch flow again through onPunchClick.
     */
    private fun showFaceInfoDialog() {
        val dialog = MessageDialog.newInstance(
            content = "合同人您好，此次打卡未识别到有效人脸信息，将不会被统计在到店经营记录，是否重新打卡？或检查人脸信息录入",
            cancelContent = "采集人脸信息",
            confirmContent = "重新打卡",
            title = "温馨提示"
        )
        dialog.setCancelListener {
            dialog.dismiss()
            navigateToFaceCollect()
        }
        dialog.setConfirmListener {
            dialog.dismiss()
            viewModel.onPunchClick()
        }
        dialog.setCancelable(true)
        dialog.showDialog(supportFragmentManager, "showFaceInfoDialog")
    }

    /**
     * Shown for NO_FACE_INFO. Only the confirm button leads to face collection.
     */
    private fun showNoFaceInfoDialog() {
        val dialog = MessageDialog.newInstance(
            content = "合同人您好，为确保此次打卡为有效在店经营记录，请先补全个人打卡信息",
            cancelContent = "取消",
            confirmContent = "补全信息",
            title = "温馨提示"
        )
        dialog.setCancelListener {
            dialog.dismiss()
        }
        dialog.setConfirmListener {
            navigateToFaceCollect()
            dialog.dismiss()
        }
        dialog.setCancelable(true)
        dialog.showDialog(supportFragmentManager, "showNoFaceInfoDialog")
    }

    /**
     * Shown for OUT_OF_RANGE, and it only informs the user: its single button just closes it.
     */
    private fun showOutOfRangeDialog() {
        val dialog = MessageDialog.newInstance(
            content = "当前位置未在门店范围内，无法打卡",
            confirmContent = "稍后打卡",
            type = 1,
            title = "温馨提示"
        )
        dialog.setConfirmListener { dialog.dismiss() }
        dialog.setCancelable(true)
        dialog.showDialog(supportFragmentManager, "showOutOfRangeDialog")
    }

    /**
     * Confirming goes on to the normal confirm dialog, so the punch continues only after both
     * dialogs are accepted. An empty store name from the view model still produces a readable
     * message.
     */
    private fun showUnfinishedPunchDialog() {
        val storeName = viewModel.getOtherUnFinishShopName().orEmpty()
        val dialog = MessageDialog.newInstance(
            content = "",
            cancelContent = "稍后再来",
            confirmContent = "仍要打卡",
            type = 2,
            title = "温馨提示"
        )
        dialog.setCancelListener {
            dialog.dismiss()
        }
        dialog.setConfirmListener {
            dialog.dismiss()
            showConfirmDialog()
        }
        dialog.setCancelable(true)
        dialog.showDialog(supportFragmentManager, "showUnfinishedPunchDialog")
        // The dialog is created with empty content, and the styled text is set only after
        // showDialog.
        dialog.setContent(buildUnfinishedSpan(storeName))
    }

    /**
     * Styles three fixed parts of the warning: the bracketed store name, the auto-end phrase and
     * the red not-counted phrase. Each is found with indexOf and left unstyled when it is absent.
     */
    private fun buildUnfinishedSpan(storeName: String): SpannableString {
        val message = "检测到您在【${storeName}】门店的进店打卡尚未完成离店操作。若直接在本店打卡，系统将自动结束上一门店的计时（即不纳入驻店时长统计），并开始本店的驻店计时。\n是否仍要开始进行当前门店打卡？"
        val spannable = SpannableString(message)
        val blackColor = Color.parseColor("#191C27")
        val redColor = Color.parseColor("#FC3F41")
        // 门店名称：加粗 + 黑色
        val nameStart = message.indexOf("【$storeName】")
        if (nameStart >= 0) {
            // The span length adds 2 for the two bracket characters. For a store named "AB", the
            // span covers 4 characters starting at the opening bracket.
            spannable.setSpan(ForegroundColorSpan(blackColor), nameStart, nameStart + storeName.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), nameStart, nameStart + storeName.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // "自动结束上一门店的计时"：加粗 + 黑色
        val boldText = "自动结束上一门店的计时"
        // indexOf returns -1 when the text is missing, so the guard skips the span and avoids an
        // out-of-range index.
        val boldStart = message.indexOf(boldText)
        if (boldStart >= 0) {
            spannable.setSpan(ForegroundColorSpan(blackColor), boldStart, boldStart + boldText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), boldStart, boldStart + boldText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // "即不纳入驻店时长统计"：红色
        val redText = "即不纳入驻店时长统计"
        val redStart = message.indexOf(redText)
        if (redStart >= 0) {
            spannable.setSpan(ForegroundColorSpan(redColor), redStart, redStart + redText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * Loads the page first, then collects the four event flows while the activity is at least
     * STARTED.
     */
    override fun initData() {
        super.initData()
        setStatusBar(Color.parseColor("#FFFFFF"), false)
        viewModel.onReloadClick()
        // 监听一次性事件
        lifecycleScope.launch {
            // Each flow gets its own child coroutine so that one suspended collector does not
            // block the others. All four stop when the activity drops below STARTED and restart
            // when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.punchCheckResultEvents.collect { handlePunchCheckResult(it) } }
                launch { viewModel.punchResultEvent.collect { handlePunchResult(it) } }
                launch { viewModel.uiEffectFlow.collect { handleUiEffect(it) } }
                launch { viewModel.certifyIdFlow.collect { certifyId -> startFaceCheck(certifyId) } }
            }
        }
    }

    /**
     * Passes the current organization id under "shop_data"; onShopSwitchResult reads the reply
     * under the same key.
     */
    private fun openShopSwitch() {
        val intent = Intent(this, ShopSwitchListActivity::class.java).apply {
            putExtra("shop_data", viewModel.getOrganizationId())
            putExtra("is_contractor_in_store", "1")
        }
        shopSwitchLauncher.launch(intent)
    }

    /**
     * Check results other than the four listed are ignored.
     */
    private fun handlePunchCheckResult(result: PunchCheckResult) {
        LogFacade.info(TAG, "处理打卡检查结果：$result")
        when (result) {
            PunchCheckResult.SUCCESS -> showConfirmDialog()
            PunchCheckResult.OUT_OF_RANGE -> showOutOfRangeDialog()
            PunchCheckResult.UNFINISHED_PUNCH -> showUnfinishedPunchDialog()
            PunchCheckResult.NO_FACE_INFO -> showNoFaceInfoDialog()
            else -> {}
        }
    }

    /**
     * Any error code other than 1 to 4 produces no UI.
     */
    private fun handlePunchResult(event: PunchResultEvent) {
        LogFacade.info(TAG, "处理打卡结果：errorCode=${event.errorCode}")
        when (event.errorCode) {
            1 -> ToastUtils.showToast("图片上传失败，请重试")
            2 -> showFaceInfoDialog()
            3 -> {
                // The server message is shown when it has text; otherwise a generic retry message
                // is shown.
                val msg = event.errorMessage.ifBlank { "打卡失败，请重试" }
                ToastUtils.showToast(msg)
            }
            4 -> showRiskDeviceDialog()
        }
    }

    /**
     * Reacts only to RESULT_OK with a non-null "shop_data" extra, parsed as ShopData JSON. Any
     * other result leaves the organization unchanged.
     */
    private fun onShopSwitchResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val shopDataStr = result.data?.getStringExtra("shop_data")
            if (shopDataStr != null) {
                val shopData = JSON.parseObject(shopDataStr, ShopData::class.java)
                viewModel.onOrganizationChanged(shopData.shopId, shopData.shopName)
            }
        }
    }

    private fun navigateToFaceCollect() {
        ARouter.getInstance().build("/capture/face/collect").navigation(this)
    }

    /**
     * Stopping the timer here halts location polling while the screen is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        cancelTimer()
    }

    override fun onResume() {
        super.onResume()
        // The restarted timer begins at count 0, so a refresh happens at once and then at counts
        // 3, 6 and so on, about every three seconds.
        startTimer(onTick = { count ->
            if (count % 3 == 0) {
                refreshPageData(count)
            }
        })
        // Reloads the current page on every resume, including the return from face collection or
        // the shop switcher.
        viewModel.refreshCurrentPage()
    }

    /**
     * collectAsState recomposes the screen each time uiState emits. The location-refresh callback
     * calls refreshPageData(0) for a single update outside the timer.
     */
    @Composable
    override fun renderContent() {
        val uiState by viewModel.uiState.collectAsState()
        StoreCheckInScreen(
            uiState = uiState,
            onDateClick = { showDatePicker() },
            onOrganizationClick = { openShopSwitch() },
            onStoreInfoClick = { navigateToFaceCollect() },
            onRuleClick = { viewModel.showRuleSheet() },
            onRuleSheetDismiss = { viewModel.hideRuleSheet() },
            onPunchClick = { viewModel.onPunchClick() },
            onLocationRefresh = { refreshPageData(0) },
            onBottomTabSelected = { viewModel.onBottomTabSelected(it) },
            onHistoryTabSelected = { viewModel.switchHistoryTab(it) },
            onHistoryRefresh = { viewModel.refreshHistory(it) },
            onHistoryLoadMore = { viewModel.loadMoreHistory(it) },
            onHistoryItemClick = { handleHistoryClick(it) },
            onDurationStatClick = { handleDurationClick(it) },
            onTaskClick = { viewModel.onTaskClick(it) },
            onStoreClick = { handleStoreClick(it) },
            onViewMoreClick = { onMoreStoresClick() },
            onRetry = { viewModel.onReloadClick() },
            onPunchSuccessConfirm = { viewModel.refreshCurrentPage() },
        )
    }

    private fun handleStoreClick(item: StoreItemUiModel) {
        LogFacade.info(TAG, "处理门店点击：$item")
        RouteDispatcher.route(item.jumpUrl)
    }

    private fun handleHistoryClick(item: HistoryListItemUiModel) {
        LogFacade.info(TAG, "处理历史点击：$item")
        // A blank jumpUrl makes the click do nothing. handleDurationClick applies the same rule,
        // while handleStoreClick routes without this check.
        if (item.jumpUrl.isNotBlank()) {
            RouteDispatcher.route(item.jumpUrl)
        }
    }

    private fun handleDurationClick(stat: DurationStatUiModel) {
        LogFacade.info(TAG, "处理时长统计点击：$stat")
        if (stat.jumpUrl.isNotBlank()) {
            RouteDispatcher.route(stat.jumpUrl)
        }
    }

    /**
     * Opens the store list only when the tab has multi-store data and a contractor id is present.
     * Otherwise it shows a toast and stops. The list receives the id and the total store count.
     */
    private fun onMoreStoresClick() {
        val multiStore = viewModel.uiState.value.currentTabState.multiStore
        if (multiStore == null) {
            ToastUtils.showToast("暂无更多门店")
            return
        }
        val contractorId = viewModel.contractorId
        if (contractorId.isNullOrBlank()) {
            ToastUtils.showToast("合同人信息缺失")
            return
        }
        ARouter.getInstance().build("/contractor/InStore/storeList")
            .withString("id", contractorId)
            .withInt("count", multiStore.totalStoreCount)
            .navigation(this)
    }

    /**
     * Dismisses any open date picker before the base class releases the activity.
     */
    override fun onReleased() {
        datePickerDialog?.dismiss()
        datePickerDialog = null
        super.onReleased()
    }

    /**
     * Starts liveness verification with video for the given certify id. On a pass, the same
     * certify id goes into the PunchInRequest sent to submitPunchIn.
     */
    private fun startFaceCheck(certifyId: String) {
        AliyunFaceManager.startVerify(
            activity = this,
            certifyId = certifyId,
            useVideo = true,
            callback = object : AliyunFaceManager.VerifyCallback {
                override fun onResult(success: Boolean, code: Int, message: String?) {
                    // Code 2006 is treated as a pass, just like success.
                    if (success || code == 2006) {
                        LogFacade.info(TAG, "活体检测成功，提交打卡")
                        val request = PunchInRequest().apply {
                            this.certifyId = certifyId
                        }
                        viewModel.submitPunchIn(request)
                    } else {
                        LogFacade.error(TAG, "活体检测失败: code=$code, reason=$message")
                        // On failure the submitting flag is reset so the screen leaves its
                        // submitting state, and a message derived from the code is shown.
                        viewModel.updatePunchSubmitting(false)
                        ToastUtils.showToast(AliyunFaceManager.getMessage(code, message))
                    }
                }
            }
        )
    }

    /**
     * Reached from a SUCCESS check result and from the unfinished-punch dialog. Its confirm button
     * is what starts face verification.
     */
    private fun showConfirmDialog() {
        val dialog = MessageDialog.newInstance(
            content = "合同人您好，打卡拍照前请确保本人已到店并身着工装",
            confirmContent = "立即打卡",
            type = 1,
            title = "温馨提示"
        )
        dialog.setConfirmListener {
            dialog.dismiss()
            viewModel.startFaceVerify()
        }
        dialog.setCancelable(true)
        dialog.showDialog(supportFragmentManager, "checkDistanceAndConfirm")
    }

}
