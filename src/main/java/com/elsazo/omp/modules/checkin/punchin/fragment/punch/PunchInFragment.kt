/*
 * Runs a punch-in screen: it loads punch info through a presenter, keeps a shared request object
 * filled with device, location, shop and shift data, and lets the user submit a punch with a
 * camera photo. The presenter fills the same item list the adapter shows, and item events from the
 * list drive the actions: punching, changing shift, viewing rules, refreshing location or
 * previewing an image. A punch goes through a network check, then a set of permission checks, then
 * a distance check, then a photo capture, and only then the presenter's submit call. While the
 * fragment is resumed, a once-a-second timer loads punch info, polls location and refreshes the
 * punch item. A successful result switches to a success view and reloads the punch info.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.punch

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.EmptyViewFragment
import com.elsazo.omp.base.adapter.ItemAdapter
import com.elsazo.omp.base.adapter.ItemEventListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.kt.parseInt
import com.elsazo.omp.base.location.LocationDialog
import com.elsazo.omp.base.permission.PermissionUtils
import com.elsazo.omp.base.utils.AppInfoUtils
import com.elsazo.omp.base.utils.NetworkUtils
import com.elsazo.omp.databinding.PunchInFragmentBinding
import com.elsazo.omp.modules.checkin.punchin.contact.PunchOrganizationContact
import com.elsazo.omp.modules.checkin.punchin.contact.PunchTabContact
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model.CycleInfo
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.contact.PunchInfoView
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.contact.PunchInPresenter
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.contact.PunchSubmitView
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.delegate.PunchLocationDelegate
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.delegate.PunchShiftDelegate
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchInResultResponse
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchInfoResponseNew
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchRequestNew
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchRulesResponse
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.item.PunchInLocationItem
import com.elsazo.omp.modules.checkin.punchin.model.PunchOrganizationData
import com.elsazo.omp.modules.checkin.punchin.widget.AttendanceRulesDialog
import com.elsazo.omp.modules.checkin.punchin.widget.ShiftChangeDialog
import com.elsazo.omp.modules.dialog.MessageDialog
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.media.MediaService
import com.elsazo.omp.modules.media.model.WaterMakerData
import com.elsazo.service.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the view for both the presenter's info and submit callbacks and as the adapter's item
 * event listener, so the presenter's results and the list's clicks all come back here.
 */
class PunchInFragment : EmptyViewFragment(), PunchInfoView, PunchOrganizationContact, ItemEventListener {

    companion object {
        const val PAGE_SIZE = 100
        /**
         * Fallback allowed distance, used until punch info supplies a parsable limit or when it
         * supplies none.
         */
        const val DEFAULT_DISTANCE_LIMIT = 500
    }

    private lateinit var binding: PunchInFragmentBinding

    /**
     * Shared with both the adapter and the presenter, so presenter changes to this list show up
     * once the adapter is notified.
     */
    private val items = mutableListOf<IItem>()
    private var adapter: ItemAdapter<IItem>? = null

    private var punchInfo: PunchInfoResponseNew? = null
    private var punchDistanceLimit: Int = DEFAULT_DISTANCE_LIMIT
    /**
     * True from photo capture until a submit result arrives; while set, the punch item is disabled
     * so a second submit cannot start.
     */
    private var isPunching = false

    /**
     * Long-lived and changed in place by location updates, punch info and organization callbacks;
     * submitPunch copies it instead of sending it directly.
     */
    private val punchRequest = PunchRequestNew()
    private val locationService = ServiceLocator.getService(LocationService::class.java)
    /**
     * Timer coroutines run here and switch to the main thread for each tick.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private var timerJob: Job? = null

    /**
     * Shift choices from the latest punch info, replaced as a whole on each update and offered by
     * the shift change dialog.
     */
    private val availableShifts = mutableListOf<CycleInfo>()

    private var presenter: PunchSubmitView? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = PunchInFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
        initAdapter()
    }

    override fun getPageName(): String {
        return "PunchInPage"
    }

    /**
     * The device string is set before any request is built; the first info load happens later, on
     * the timer's first tick in onResume.
     */
    override fun initData() {
        refreshDevice()
        LocationDialog.show(needRequestOnConfirm = true)
    }

    override fun initListener() {
        super.initListener()
        binding.confirmView.setOnClickListener { onRetryClick(it) }
    }

    /**
     * Shop id goes first, because updateShopId must see whether a shop id was already known before
     * it overwrites it.
     */
    override fun showPunchInfo(response: PunchInfoResponseNew) {
        punchInfo = response

        updateShopId(response)
        updateDistanceLimit(response)
        updateShiftInfo(response)
    }

    override fun showPunchRules(response: PunchRulesResponse) {
        showRulesDialog(response)
    }

    /**
     * While the success view is showing, loading changes are ignored, so a background reload does
     * not cover the success screen.
     */
    override fun showLoading(show: Boolean) {
        if (binding.punchSuccessView.visibility == View.VISIBLE) {
            return
        }
        if (show) {
            binding.loading.startLoading()
        } else {
            binding.loading.hide()
        }
    }

    override fun showOrganization(data: PunchOrganizationData) {
        punchRequest.shopId = data.organizationId
    }

    /**
     * The presenter gets the same items list that the adapter was built with in initView.
     */
    override fun afterViewsCreated() {
        presenter = PunchInPresenter(items)
        presenter?.attachView(this)
    }

    /**
     * Takes a copy of the shared request now, so the location polling that runs while the camera
     * is open cannot change the coordinates sent with this punch.
     */
    private fun submitPunch() {
        val request = PunchRequestNew().apply {
            shopId = punchRequest.shopId
            adCode = punchRequest.adCode
            address = punchRequest.address
            latitude = punchRequest.latitude
            longitude = punchRequest.longitude
            device = punchRequest.device
            shiftId = punchRequest.shiftId
            cycleId = punchRequest.cycleId
            restDay = punchRequest.restDay
        }

        val mediaService = ServiceLocator.getService(MediaService::class.java)
        mediaService.takeMedia(mapOf(
            "media_call_type" to MediaService.MediaType.PHOTO,
            "camera_selector" to 2,
            "media_water_marker" to WaterMakerData().apply {
                clientGetWaterInfo = true
            }
        ), object : MediaService.MediaCallback {
            override fun onMediaResult(originUrl: String?, clientUrl: String?) {
                // The item is disabled before the submit starts, and onPunchInResult enables it
                // again.
                isPunching = true
                refreshPunchItem()
                presenter?.submitPunch(request.apply {
                    image = originUrl
                    faceImage = clientUrl
                })
            }

            // A video result submits nothing, so the punch item stays as it is.
            override fun onVideoResult(videoPath: String?) {}
        })
    }

    /**
     * Missing or unparsable target coordinates and a missing own location all turn into 0.0, so
     * the distance is still computed instead of failing.
     */
    private fun calculateDistance(locationLatitude: String?, locationLongitude: String?): Double {
        val targetLongitude = locationLongitude?.toDoubleOrNull() ?: 0.0
        val targetLatitude = locationLatitude?.toDoubleOrNull() ?: 0.0

        val selfLongitude = punchRequest.longitude ?: 0.0
        val selfLatitude = punchRequest.latitude ?: 0.0

        val currentLocation = Location().apply {
            longitude = targetLongitude
            latitude = targetLatitude
        }
        val myLocation = Location().apply {
            longitude = selfLongitude
            latitude = selfLatitude
        }

        // The unit of the result is whatever getDistance returns, and verifyPunchDistance compares
        // it to punchDistanceLimit.
        return locationService.getDistance(currentLocation, myLocation)
    }

    private fun refreshDevice() {
        punchRequest.device = "${AppInfoUtils.getBrand()} ${AppInfoUtils.getModel()}"
    }

    /**
     * Without an active network the flow stops at a toast, and nothing below runs.
     */
    private fun checkNetworkAndPunch() {
        if (!NetworkUtils.getInstance().isActiveNetworkConnected) {
            ToastUtils.showToast("\u8bbe\u5907\u65e0\u7f51\u7edc\u8fde\u63a5\uff0c\u8bf7\u6253\u5f00\u7f51\u7edc\uff01")
            return
        }
        checkPunchAllowed()
    }

    /**
     * Checks run in order: the boss flag wins first, then shift mode without a current shift, and
     * only after both pass is the distance checked. For example, with boss "0", punchMode "1" and
     * no current shift, only a toast is shown.
     */
    private fun checkPunchAllowed() {
        // The boss value is turned into an int through parseInt with 0 and compared to 1; a null
        // punchInfo makes this false.
        val shouldShowContactDialog = punchInfo?.boss?.parseInt(0) == 1
        val isShiftMode = punchInfo?.punchMode == "1"
        val hasSelectedShift = punchInfo?.currentShift != null

        when {
            shouldShowContactDialog -> showContactDialog()
            isShiftMode && !hasSelectedShift -> ToastUtils.showToast("\u8bf7\u5148\u9009\u62e9\u6392\u73ed")
            else -> verifyPunchDistance()
        }
    }

    private fun showContactDialog() {
        MessageDialog.newInstance(
            content = "为确保合同人驻店经营统计时长准确，请您返回工作台-选择【合同人驻店经营】内完成打卡。",
            confirmContent = "我知道了",
            title = "\u6e29\u99a8\u63d0\u793a",
            type = 1,
        ).apply {
            setCancelListener { dismiss() }
            setConfirmListener { dismiss() }
            isCancelable = true
        }.showAllowingStateLoss(childFragmentManager, "displayContactDialog")
    }

    /**
     * Only a distance above 0.0 and no more than the limit submits. With a limit of 500, 320
     * submits, while 0.0 or 612 shows the out-of-range dialog.
     */
    private fun verifyPunchDistance() {
        val distance = calculateDistance(punchInfo?.latitude, punchInfo?.longitude)
        LogFacade.info("DEV", "verifyEmployeePunchDistance distance = $distance")

        if (distance > 0.0 && distance <= punchDistanceLimit) {
            submitPunch()
        } else {
            showOutOfRangeDialog()
        }
    }

    private fun showOutOfRangeDialog() {
        MessageDialog.newInstance(
            content = "\u5f53\u524d\u4f4d\u7f6e\u672a\u5728\u95e8\u5e97\u8303\u56f4\u5185\uff0c\u65e0\u6cd5\u6253\u5361",
            confirmContent = "\u7a0d\u540e\u6253\u5361",
            title = "\u6e29\u99a8\u63d0\u793a",
            type = 1,
        ).apply {
            setConfirmListener { dismiss() }
            isCancelable = true
        }.showAllowingStateLoss(childFragmentManager, "displayOutOfRangeDialog")
    }

    /**
     * isPunching is cleared for every code, so the punch item is enabled again whatever the
     * outcome.
     */
    override fun onPunchInResult(response: PunchInResultResponse?, code: Int, msg: String?) {
        isPunching = false
        when (code) {
            -1 -> {
                // For code -1, a non-null response counts as success; a null one shows the server
                // message, or a default toast when the message is blank.
                if (response == null) {
                    if (msg.isNullOrBlank()) {
                        ToastUtils.showToast("\u6253\u5361\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
                    } else {
                        ToastUtils.showToast(msg)
                    }
                } else {
                    showPunchSuccess(response)
                }
            }
            1 -> ToastUtils.showToast("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
            // Codes other than -1, 1 and 2 show nothing, but the punch item is still refreshed
            // below.
            2 -> showFaceInfoDialog()
        }
        refreshPunchItem()
    }

    private fun showFaceInfoDialog() {
        MessageDialog.newInstance(
            content = "\u5408\u540c\u4eba\u60a8\u597d\uff0c\u6b64\u6b21\u6253\u5361\u672a\u8bc6\u522b\u5230\u6709\u6548\u4eba\u8138\u4fe1\u606f\uff0c\u5c06\u4e0d\u4f1a\u88ab\u7edf\u8ba1\u5728\u5230\u5e97\u7ecf\u8425\u8bb0\u5f55\uff0c\u662f\u5426\u91cd\u65b0\u6253\u5361\uff1f\u6216\u68c0\u67e5\u4eba\u8138\u4fe1\u606f\u5f55\u5165",
            confirmContent = "\u91cd\u65b0\u6253\u5361",
            cancelContent = "\u68c0\u67e5\u4eba\u8138\u4fe1\u606f",
            title = "\u6e29\u99a8\u63d0\u793a"
        ).apply {
            setCancelListener {
                dismiss()

                // 缺少人脸信息，跳转到人脸录入界面
                (activity as? PunchTabContact)?.selectTab(1)
            }
            setConfirmListener {
                dismiss()
                // Confirming starts again at the permission checks, skipping the network check.
                checkPunchAllowed()
            }
            isCancelable = true
        }.showAllowingStateLoss(childFragmentManager, "showFaceInfoDialog")
    }

    /**
     * A negative position redraws the whole list; any other position updates only that row.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun notifyItemChanged(position: Int) {
        if (position < 0) {
            adapter?.notifyDataSetChanged()
        } else {
            adapter?.notifyItemChanged(position)
        }
    }

    /**
     * Only the first PunchInLocationItem is updated, and if none is in the list the call does
     * nothing.
     */
    private fun refreshPunchItem() {
        val itemIndex = items.indexOfFirst { it is PunchInLocationItem }
        if (itemIndex == -1) return
        val item = items[itemIndex]
        if (item !is PunchInLocationItem) return
        item.data = punchRequest
        // The item is enabled only when no punch is in progress and fine location permission is
        // granted; this is checked again on every timer tick.
        item.enable = !isPunching && PermissionUtils.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        item.punchInfoResponse = punchInfo
        // Passing false as the payload lets the delegate do a partial update instead of a full
        // rebind.
        adapter?.notifyItemChanged(itemIndex, false)
    }

    private fun showPunchSuccess(response: PunchInResultResponse) {
        binding.apply {
            recyclerView.visibility = View.INVISIBLE
            punchSuccessView.visibility = View.VISIBLE
            timeView.text = response.time.toString()
        }

        // The result's status fields are copied into the cached info before the reload, so the
        // check below reads the new punch-out time.
        punchInfo?.apply {
            punchMode = response.punchMode
            punchInTime = response.punchInTime
            punchOutTime = response.punchOutTime
            punchInStatus = response.punchInStatus
            punchInStatusText = response.punchInStatusText
            punchOutStatus = response.punchOutStatus
            punchOutStatusText = response.punchOutStatusText
        }

        var shiftId: String? = punchRequest.shiftId
        var cycleId: String? = punchRequest.cycleId
        // Once a punch-out time exists, the reload is sent with null shift and cycle ids instead
        // of the ones from the request.
        if (!punchInfo?.punchOutTime.isNullOrBlank()) {
            shiftId = null
            cycleId = null
        }

        presenter?.loadPunchInfo(
            punchRequest.shopId,
            shiftId,
            cycleId
        )
    }

    private fun showRulesDialog(response: PunchRulesResponse) {
        val rulesDialog = AttendanceRulesDialog().apply {
            withRulesData(response)
        }
        rulesDialog.showDialog(childFragmentManager, "attendance_rules_dialog")
    }

    private fun showShiftChangeDialog(cycleList: List<CycleInfo>) {
        ShiftChangeDialog().apply {
            updateCycleList(cycleList)
            // Choosing a shift only reloads punch info for it; the shared request's shift fields
            // change when showPunchInfo handles the reply.
            onConfirmListener = { data ->
                presenter?.loadPunchInfo(
                    punchRequest.shopId,
                    data.shiftId,
                    data.cycleId
                )
            }
        }.showDialog(childFragmentManager, "shift_change_dialog")
    }

    private fun updateDistanceLimit(pirn: PunchInfoResponseNew) {
        // A null limit or a failed parse both fall back to the default of 500.
        punchDistanceLimit = pirn.punchDistanceLimit?.parseInt(DEFAULT_DISTANCE_LIMIT) ?: DEFAULT_DISTANCE_LIMIT
    }

    private fun updateShiftInfo(pirn: PunchInfoResponseNew) {
        punchRequest.shiftId = pirn.currentShift?.shiftId
        punchRequest.cycleId = pirn.currentShift?.cycleId
        // A null current shift clears both ids, which then makes checkPunchAllowed block a
        // shift-mode punch.
        punchRequest.restDay = pirn.restDay

        availableShifts.apply {
            clear()
            addAll(pirn.availableShifts ?: emptyList())
        }
    }

    private fun updateShopId(pirn: PunchInfoResponseNew) {
        // The host activity is told about the organization only when no shop id was known yet, for
        // example on the first load before showOrganization has set one.
        if (punchRequest.shopId.isNullOrEmpty()) {
            fillOrganization(pirn)
        }
        // Overwrites any shop id that showOrganization set earlier, and a null shop id becomes an
        // empty string.
        punchRequest.shopId = pirn.shopId ?: ""
    }

    private fun fillOrganization(pirn: PunchInfoResponseNew) {
        (activity as? PunchOrganizationContact)?.let {
            val data = PunchOrganizationData().apply {
                organizationId = pirn.shopId
                // The organization name comes from shopCode, not from a name field.
                organizationName = pirn.shopCode
                canChangeOrg = pirn.canChangeOrg
            }
            it.showOrganization(data)

        }
    }

    private fun requestLocation() {
        locationService.startLocation { location ->
            applyLocation(location)
        }
    }

    /**
     * Only the shared request is updated; the punch item shows the new values on its next refresh.
     */
    private fun applyLocation(location: Location) {
        punchRequest.longitude = location.longitude
        punchRequest.latitude = location.latitude
        punchRequest.adCode = location.adCode
        punchRequest.address = location.address
    }

    private fun initAdapter() {
        adapter = ItemAdapter<IItem>(activity, items).apply {
            addDelegate(PunchLocationDelegate())
            addDelegate(PunchShiftDelegate())
            setItemEventListener(this@PunchInFragment)
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@PunchInFragment.adapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val position = parent.getChildAdapterPosition(view)
                    val item = items.getOrNull(position)
                    // The last row gets 60dp of bottom space and every row gets 12dp left, top and
                    // right. For three items, position 2 is the last row.
                    val isLastItem = position == items.size - 1
                    outRect.set(12.dpToPxInt(), 12.dpToPxInt(), 12.dpToPxInt(), if (isLastItem) 60.dpToPxInt() else 0)
                }
            })
        }
    }

    /**
     * Event codes are matched as plain numbers; codes not listed here are ignored.
     */
    override fun onItemEvent(eventType: Int, item: IItem?, position: Int, params: Map<String, Any?>?) {
        when(eventType) {
            1 -> checkNetworkAndPunch()
            8 -> {
                // An empty shift list shows a toast and returns before any dialog is built.
                if (availableShifts.isEmpty()) {
                    ToastUtils.showToast("\u6682\u65e0\u53ef\u66f4\u6362\u73ed\u6b21")
                    return
                }
                showShiftChangeDialog(availableShifts)
            }
            7 -> {
                presenter?.loadPunchRules(
                    punchRequest.shopId,
                    punchRequest.shiftId,
                    punchRequest.cycleId
                )
            }
            2 -> {
                LocationDialog.show(needRequestOnConfirm = true)
                requestLocation()
            }
            3 -> {
                (params?.get("data") as? String)?.let {
                    // Only runs when params has a String under "data"; otherwise nothing is
                    // opened.
                    ARouter.getInstance().build("/image/preview")
                        .withString("image_path", it)
                        .navigation(activity)
                }
            }
        }
    }

    /**
     * Cancels any earlier timer first, so only one counting loop is ever running. The count starts
     * at 0 and goes up by one after each one-second delay.
     */
    private fun startTimer(onCount: (Int) -> Unit) {
        timerJob?.cancel()
        timerJob = scope.launch {
            var count = 0
            while (isActive) {
                // The callback is switched to the main thread because it touches views and the
                // adapter.
                withContext(Dispatchers.Main) {
                    onCount(count)
                }
                delay(1000)
                count++
            }
        }
    }

    private fun stopTimer() {
        timerJob?.cancel()
    }

    /**
     * After the presenter is reset and set to null, any later presenter call from a timer tick or
     * a dialog becomes a no-op.
     */
    override fun onBeforeDestroy() {
        super.onBeforeDestroy()
        presenter?.initialize()
        presenter = null
    }

    override fun onPause() {
        super.onPause()
        stopTimer()
    }

    /**
     * Every resume restarts the count at 0, so each resume triggers a new punch info load.
     */
    override fun onResume() {
        super.onResume()
        startTimer { second ->
            if (second == 0) {
                presenter?.loadPunchInfo(
                    punchRequest.shopId,
                    punchRequest.shiftId,
                    punchRequest.cycleId
                )
            }
            if (second % 3 == 0) {
                requestLocation()
            }
            refreshPunchItem()
        }
    }

    /**
     * Brings back the list and hides the success view, which also lets showLoading work again.
     */
    private fun onRetryClick(view: View) {
        binding.apply {
            recyclerView.visibility = View.VISIBLE
            punchSuccessView.visibility = View.GONE
        }
    }

}
