/*
 * Runs a check-in screen built as one RecyclerView over a shared `items` list that holds location,
 * tip, photo/remark, work-type, plan-header and plan rows. While the page is resumed, a one-second
 * timer updates the clock. On ticks 0, 3, 6 and so on it also requests a location, refreshes the
 * location row, may reload work plans and reloads the watermark. Row delegates report taps through
 * `onItemEvent`, which changes item state or calls the presenter. The presenter gets the same list
 * in `afterInit` and answers through the `SubmitPlanView` overrides. `buildRequest` decides both
 * whether the submit button is enabled and whether a click submits anything.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.submit

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.adapter.ItemAdapter
import com.elsazo.omp.base.adapter.ItemEventListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.kt.formatTimestamp
import com.elsazo.omp.base.location.LocationDialog
import com.elsazo.omp.base.utils.AppInfoUtils
import com.elsazo.omp.databinding.ActivityCheckInSubmitBinding
import com.elsazo.omp.modules.checkin.checkin.model.CheckInLocationData
import com.elsazo.omp.modules.checkin.checkin.model.CheckInRecordData
import com.elsazo.omp.modules.checkin.checkin.modules.check.model.LocationItem
import com.elsazo.omp.modules.checkin.checkin.modules.submit.contact.CheckInContactPresenter
import com.elsazo.omp.modules.checkin.checkin.modules.submit.contact.CheckInSubmitView
import com.elsazo.omp.modules.checkin.checkin.modules.submit.contact.SubmitPlanView
import com.elsazo.omp.modules.checkin.checkin.modules.submit.delegate.CheckInInfoDelegate
import com.elsazo.omp.modules.checkin.checkin.modules.submit.delegate.LocationItemDelegate
import com.elsazo.omp.modules.checkin.checkin.modules.submit.delegate.PlanItemDelegate
import com.elsazo.omp.modules.checkin.checkin.modules.submit.delegate.PlanTopItemDelegate
import com.elsazo.omp.modules.checkin.checkin.modules.submit.delegate.TipItemDelegate
import com.elsazo.omp.modules.checkin.checkin.modules.submit.delegate.WorkTypeItemDelegate
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.PlanItem
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.PlanTopItem
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.SubmitInfoItem
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.TipItem
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.WorkTypeItem
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.data.BusinessResponse
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.data.CheckInRequest
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.data.SignInTypeGroup
import com.elsazo.omp.modules.checkin.checkin.view.CheckInRecordDialog
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.media.MediaService
import com.elsazo.omp.modules.media.model.WaterMakerData
import com.elsazo.omp.modules.router.RouteDispatcher
import com.elsazo.omp.network.ApiUrls
import com.elsazo.omp.network.ServerTime
import com.elsazo.service.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Registered with ARouter under this path, so other screens open it by path rather than by class.
 */
@Route(path = "/signIn/submit")
class CheckInSubmitActivity : TitleActivity(), SubmitPlanView, ItemEventListener {

    /**
     * Values compared against `actionType` in `onItemEvent`. Row delegates must send these exact
     * numbers for the matching branch to run.
     */
    companion object {
        const val ACTION_TAKE_PHOTO = 1
        const val ACTION_RESET_PHOTO = 2
        const val ACTION_PREVIEW_PHOTO = 3
        const val ACTION_SELECT_WORK_TYPE = 4
        const val ACTION_CLEAR_WORK_TYPE = 5
        const val ACTION_SELECT_PLAN = 6
        const val ACTION_ADD_WORK_PLAN = 7
    }

    lateinit var binding: ActivityCheckInSubmitBinding

    /**
     * Assigned in `afterInit` and set to null in `onBeforeDestroy`. Every use goes through `?.`,
     * so calls made after teardown do nothing.
     */
    var presenter: CheckInSubmitView? = null

    /**
     * Backing list passed by reference to both the adapter and the presenter. Each add or remove
     * here has to be paired with a notify call so the RecyclerView stays in step.
     */
    val items = mutableListOf<IItem>()

    /**
     * Kept as single instances so `indexOf` can locate their rows. Location, tip and info rows are
     * added in `initView`; the work-type and plan-header rows are appended on their first
     * callback.
     */
    val locationItem = LocationItem()
    val submitInfoItem = SubmitInfoItem()
    val workTypeItem = WorkTypeItem()
    val planTopItem = PlanTopItem()

    /**
     * Only this job is cancelled on pause. `startTimer` replaces it on each resume.
     */
    private var timerJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.Default)

    // 服务
    private val locationService = ServiceLocator.getService(LocationService::class.java)

    /**
     * While true, the next valid location fix triggers a plan reload through `cpRequireUpdate`,
     * and the flag is then cleared. `updateWorkPlan` sets it again from `autoSelect`.
     */
    private var locationRetry = true
    /**
     * One mutable object that `requestLocation` overwrites field by field. `refreshLocation`
     * assigns it to `locationItem.data`, so `buildRequest` reads these same values.
     */
    private val checkLocation = CheckInLocationData()
    /**
     * Latest value from `showWaterMark`, handed to the camera in `takePhoto`. It stays null until
     * the first watermark arrives.
     */
    private var cpRequireWaterMarker: WaterMakerData? = null

    /**
     * Set when the user leaves to add a work plan, so the next location refresh reloads plans even
     * when `locationRetry` is already false.
     */
    private var preWorkPlanFlag = false

    override fun getPageName(): String = "CheckInSubmitPage"

    /**
     * Stops the tick loop while the page is hidden, so no location requests or row updates run in
     * the background.
     */
    override fun onPause() {
        super.onPause()
        stopTimer()
    }

    override fun onResume() {
        super.onResume()
        // The count restarts at 0 on each resume, so tick 0 refreshes at once. After that the
        // location work runs every third second (ticks 3, 6, …), while the clock text changes
        // every tick.
        startTimer {
            if (it % 3 == 0) {
                refreshPageData(it)
            }
            upDateTimer()
        }
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            binding.loadingFrame.startLoading()
        } else {
            binding.loadingFrame.stopLoading()
        }
    }

    /**
     * The header is appended only the first time this is called, so it lands after whatever rows
     * exist at that moment. Later calls just update its two flags and rebind that row.
     */
    override fun updatePlanTop(showLoading: Boolean, showEmpty: Boolean) {
        if (items.count { it is PlanTopItem } == 0) {
            items.add(planTopItem)
        }
        planTopItem.showEmpty = showEmpty
        planTopItem.showLoading = showLoading
        notifyListChange(items.indexOf(planTopItem), 1, true)
    }

    /**
     * Only ACTION_DOWN is checked, and the event is still passed to super, so taps outside the
     * field both close the keyboard and reach their target.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            hideKeyboardIfOutside(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun afterInit() {
        // The presenter is handed the same `items` list, so it can read row state such as
        // selections directly.
        presenter = CheckInContactPresenter(items).apply { attachView(this@CheckInSubmitActivity) }
        presenter?.loadSignInTypes()
    }

    override fun initData() {
        super.initData()
        LocationDialog.show(true)
    }

    override fun createContentView(): View {
        binding = ActivityCheckInSubmitBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        setTitle("签到", true)
        // 初始化列表
        items.add(locationItem)
        items.add(TipItem())
        items.add(submitInfoItem)
        initRecyclerView()
        // Runs once the rows exist. With no location data yet, `buildRequest` returns null, so the
        // button starts disabled.
        notifyItemClickLayout()
    }

    override fun initListener() {
        super.initListener()
        binding.clickLayout.setOnClickListener(this::onSubmitClick)
    }

    /**
     * The request is rebuilt at click time from current row state. A null result means a
     * requirement is unmet, and the click is silently ignored.
     */
    private fun onSubmitClick(v: View) {
        val request = buildRequest()
        if (request == null) {
            return
        }
        presenter?.submitCheckIn(request)
    }

    private fun refreshPageData(count: Int) {
        requestLocation {
            refreshLocation()
            // Reload plans when a valid fix arrives while `locationRetry` is true, or after
            // returning from adding a plan. For example, if `locationRetry` is true and the fix is
            // valid, the flag is cleared and plans are requested once. On later ticks only
            // `preWorkPlanFlag` can trigger a reload, until `updateWorkPlan` sets `locationRetry`
            // back.
            if (checkLocation.isValid() && locationRetry || preWorkPlanFlag) {
                if (checkLocation.isValid() && locationRetry) {
                    locationRetry = false
                }
                preWorkPlanFlag = false
                cpRequireUpdate()
            }
            if (count % 3 == 0) {
                // The watermark is reloaded with the fix just received, so a photo taken next uses
                // the current area and address.
                presenter?.loadWaterMark(it.adCode, it.address)
            }
            // Recomputed every refresh because a new fix can make the location valid or invalid.
            notifyItemClickLayout()
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            val recyclerItemAdapter = ItemAdapter(this@CheckInSubmitActivity, items)
            recyclerItemAdapter.addDelegate(LocationItemDelegate())
            recyclerItemAdapter.addDelegate(TipItemDelegate())
            recyclerItemAdapter.addDelegate(CheckInInfoDelegate())
            recyclerItemAdapter.addDelegate(WorkTypeItemDelegate())
            recyclerItemAdapter.addDelegate(PlanTopItemDelegate())
            recyclerItemAdapter.addDelegate(PlanItemDelegate())
            recyclerItemAdapter.setItemEventListener(this@CheckInSubmitActivity)
            adapter = recyclerItemAdapter
            layoutManager = LinearLayoutManager(this@CheckInSubmitActivity)
            // Non-plan rows get 12dp side and top margins. Plan rows get side margins only, so
            // they stack flush, plus a 40dp bottom margin on the final adapter row. For example,
            // with 6 rows and the last `PlanItem` at position 5, `count` is 5 and that row gets
            // 40dp below it.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val position = parent.getChildAdapterPosition(view)
                    // This is the index of the last row, not the number of rows. It is null while
                    // no adapter is set.
                    val count = parent.adapter?.itemCount?.minus(1)
                    val item = items.getOrNull(position)
                    if (item is PlanItem) {
                        outRect.set(
                            12.dpToPxInt(),
                            0,
                            12.dpToPxInt(),
                            if (count == null || position != count) 0 else 40.dpToPxInt()
                        )
                    } else {
                        outRect.set(12.dpToPxInt(), 12.dpToPxInt(), 12.dpToPxInt(), 0)
                    }
                }
            })
        }
    }

    override fun onBeforeDestroy() {
        super.onBeforeDestroy()
        presenter = null
    }

    private fun startTimer(onTick: (count: Int) -> Unit) {
        // Cancels any earlier loop first so two timers never tick together.
        timerJob?.cancel()
        timerJob = scope.launch {
            var count = 0
            while (isActive) {
                withContext(Dispatchers.Main) {
                    onTick.invoke(count)
                }
                // The count increments after the delay, so the values passed to `onTick` run 0, 1,
                // 2… one second apart.
                delay(1_000)
                count++
            }
        }
    }

    private fun stopTimer() {
        timerJob?.cancel()
    }

    // region model data decode

    private fun parsePic(info: String?) {
        if (info.isNullOrBlank()) {
            ToastUtils.showToast("照片上传失败，请重新拍摄")
        }
        // Status 2 is stored even when the URL is blank. A blank URL still fails `buildRequest`,
        // so the button stays disabled.
        submitInfoItem.photoUrl = info
        submitInfoItem.status = 2
        notifyListChange(items.indexOf(submitInfoItem), 1, true)
        notifyItemClickLayout()
    }

    private fun clearCheckInType() {
        // Rebinds the work-type row, then drops every row after it (the plan header and plan
        // rows).
        val index = items.indexOf(workTypeItem)
        notifyListChange(index, 1, true)
        val removeCount = removeListAfter(WorkTypeItem::class.java)
        if (removeCount > 0) {
            binding.recyclerView.adapter?.notifyItemRangeRemoved(index, removeCount)
        }
    }

    private fun takePhoto() {
        val mediaService = ServiceLocator.getService(MediaService::class.java)
        // Opens the camera in photo mode with the latest watermark. The uploaded URL comes back
        // later through `onImageUploaded`.
        mediaService.takeMedia(
            hashMapOf<String, Any?>().apply {
                put("media_call_type", MediaService.MediaType.PHOTO)
                put("media_water_marker", cpRequireWaterMarker)
            },
            object : MediaService.MediaCallback {
                override fun onMediaResult(
                    path: String?,
                    photoPath: String?
                ) {
                    if (path.isNullOrBlank()) {
                        ToastUtils.showToast("照片拍摄失败，请重新拍摄")
                        notifyItemClickLayout()
                        return
                    }
                    // 开始上传
                    submitInfoItem.status = 1
                    notifyListChange(items.indexOf(submitInfoItem), 1, true)
                    presenter?.uploadImage(path)
                }

                override fun onVideoResult(videoPath: String?) {
                }
            })
    }

    // endregion

    // region 定位的数据处理

    private fun upDateTimer() {
        // Uses server time rather than the device clock, formatted as hours, minutes and seconds.
        binding.timeView.text = ServerTime.getServerTimeMillis().toString().formatTimestamp("HH:mm:ss")
    }

    private fun refreshLocation() {
        // Posted to the UI thread before touching the adapter.
        postOnUiThread {
            locationItem.data = checkLocation
            notifyListChange(items.indexOf(locationItem), 1, true)
        }
    }

    private fun requestLocation(callback: ((Location) -> Unit)?) {
        // The fields are copied before `callback` runs, so the callback and any later
        // `buildRequest` see the new fix.
        locationService.startLocation {
            checkLocation.adCode = it.adCode
            checkLocation.address = it.address
            checkLocation.longitude = it.longitude
            checkLocation.latitude = it.latitude
            callback?.invoke(it)
        }
    }

    override fun updateWorkPlan(
        businessResponse: List<BusinessResponse>?,
        autoSelect: Boolean
    ) {
        // Every row after the plan header is dropped and replaced by one new `PlanItem` per
        // response. A previous selection is lost, and a null list leaves no plan rows.
        locationRetry = autoSelect
        removeListAfter(PlanTopItem::class.java)
        businessResponse?.forEach {
            items.add(PlanItem().apply { data = it })
        }
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    // endregion
    // region 提交按钮禁用、启用

    private fun notifyItemClickLayout() {
        // Uses the same check as the submit click, so the button is enabled exactly when a request
        // could be built.
        val enableState = buildRequest() != null
        binding.clickLayout.isEnabled = enableState
        binding.clickLayout.background = DrawableUtils.createRoundDrawable(
            2.dpToPxInt(),
            Color.parseColor(if (enableState) "#FC3F41" else "#FFC6C6")
        )
    }

    /**
     * Checks run in this order: valid location, non-blank photo URL, a selected work type, and,
     * only when that type's `relateBusiness` is 2, a selected plan. For example, a type with
     * `relateBusiness` 1 submits without a plan, with `travelPlanId` left null.
     */
    private fun buildRequest(): CheckInRequest? {
        // 检查数据
        if (locationItem.data?.isValid() != true) {
            // 定位问题
            return null
        }
        if (submitInfoItem.photoUrl.isNullOrBlank()) {
            // 照片丢失
            return null
        }
        val checkInType = workTypeItem.selectedType
        if (checkInType == null) {
            // 签到工作未选择
            return null
        }
        val planItem = items.firstOrNull { it is PlanItem && it.selected }
        if (checkInType.relateBusiness == 2 && planItem == null) {
            // 作业计划不存在
            return null
        }
        val request = CheckInRequest().apply {
            address = locationItem.data?.address
            longitude = locationItem.data?.longitude
            latitude = locationItem.data?.latitude
            pic = submitInfoItem.photoUrl
            cause = submitInfoItem.remark
            // The id is sent as a string, or null if no type is selected.
            signInType = workTypeItem.selectedType?.signInTypeId?.toString()
            travelPlanId = (planItem as? PlanItem)?.data?.travelPlanId
            type = 2
            // Built from the device brand and model, joined by a single space.
            device = AppInfoUtils.getBrand() + " " + AppInfoUtils.getModel()
        }
        return request
    }

    // endregion

    override fun showWaterMark(data: WaterMakerData) {
        cpRequireWaterMarker = data
    }

    /**
     * The row is appended on the first call only. A null list keeps the previously stored groups
     * and only rebinds the row.
     */
    override fun showSignInTypes(list: MutableList<SignInTypeGroup>?) {
        if (items.count { it is WorkTypeItem } == 0) {
            items.add(workTypeItem)
        }
        workTypeItem.title = "选择签到工作类型"
        if (list != null) {
            workTypeItem.signInTypeGroups = list
        }
        notifyListChange(items.indexOf(workTypeItem), 1, true)
    }

    override fun onImageUploaded(url: String?) {
        parsePic(url)
    }

    override fun showRecordDetail(data: CheckInRecordData) {
        val checkInDialog = CheckInRecordDialog.newInstance(data)
        // Routes to `jumpUrl` only when both the shop code and the URL are non-blank. The dialog
        // is dismissed and the page finished in every case.
        checkInDialog.onConfirmListener = {
            // 签到成功后跳转 url
            val shopCode = it?.businessData?.shopCode
            if (!shopCode.isNullOrBlank()) {
                val jumpUrl = it?.businessData?.jumpUrl
                if (!jumpUrl.isNullOrBlank()) {
                    RouteDispatcher.route(jumpUrl)
                }
            }

            checkInDialog.dismiss()

            // 返回上一页
            postOnUiThread { finish() }
        }
        checkInDialog.show(supportFragmentManager, "checkInDialog")
    }

    /**
     * Every branch falls through to `notifyItemClickLayout`, so the button state follows any
     * change made here.
     */
    override fun onItemEvent(actionType: Int, item: IItem?, position: Int, data: Map<String, Any?>?) {
        when (actionType) {
            ACTION_TAKE_PHOTO -> {
                // 拍摄照片
                takePhoto()
            }

            ACTION_RESET_PHOTO -> {
                // 照片重新拍摄
                submitInfoItem.status = 0
                // The blank URL makes `buildRequest` fail until a new photo is uploaded.
                submitInfoItem.photoUrl = ""
                notifyListChange(items.indexOf(submitInfoItem), 1, true)
            }

            ACTION_PREVIEW_PHOTO -> {
                // 照片预览
                ARouter.getInstance().build("/image/preview")
                    .withString("image_path", submitInfoItem.photoUrl)
                    .navigation()
            }

            // Reads `workTypeItem.selectedType` as it stands when the event arrives.
            // `cpRequireUpdate` skips the plan load when that type's `relateBusiness` is 0 or
            // less.
            ACTION_SELECT_WORK_TYPE -> {
                // 选择签到工作类型
                notifyListChange(items.indexOf(workTypeItem), 1, true)
                cpRequireUpdate()
            }

            ACTION_CLEAR_WORK_TYPE -> {
                // 重新选择签到工作类型
                clearCheckInType()
            }

            ACTION_SELECT_PLAN -> {
                // 选择计划
                selectPlan(position)
            }

            ACTION_ADD_WORK_PLAN -> {
                // 新增计划
                val mainHost = ApiUrls.getOmpHost()
                val checkInType = workTypeItem.selectedType?.signInTypeId
                RouteDispatcher.route("$mainHost/workplan/addWorkPlan?type=$checkInType&isBackNative=1")
                // Makes the next location refresh reload plans, so a plan added on that page
                // appears on return.
                preWorkPlanFlag = true
            }
        }
        notifyItemClickLayout()
    }

    /**
     * Removes every row after the first instance of `clazz`, from the end backwards, and returns
     * how many were removed. It returns 0 when no row matches or the match is already last. For
     * example, with 7 rows and the match at index 4, it removes indexes 6 and 5 and returns 2.
     */
    private fun <T : IItem> removeListAfter(clazz: Class<T>): Int {
        val index = items.indexOfFirst { clazz.isInstance(it) }
        if (index == -1 || index >= items.size - 1) {
            return 0
        }
        val num = items.size - index - 1
        for (i in 0 until num) {
            items.removeAt(items.size - 1)
        }
        return num
    }

    /**
     * Plan loading uses the current coordinates stored in `checkLocation` and the selected type
     * id. It does nothing while no type is chosen or the type's `relateBusiness` is 0 or less.
     */
    private fun cpRequireUpdate() {
        val checkInType = workTypeItem.selectedType
        if (checkInType == null || checkInType.relateBusiness <= 0) {
            return
        }
        presenter?.onLocationUpdated(
            checkLocation.longitude,
            checkLocation.latitude,
            checkInType.signInTypeId.toString()
        )
    }

    /**
     * Single-choice toggle. Tapping an unselected plan selects it and clears any other selected
     * plan; tapping the selected one unselects it. For example, with position 5 selected, tapping
     * 7 clears 5 (rebound with payload false) and selects 7.
     */
    private fun selectPlan(position: Int) {
        val item = items[position]
        if (item !is PlanItem) {
            return
        }
        var selectPosition = -1
        var selected = false
        items.forEachIndexed { index, item1 ->
            if (item1 !is PlanItem || !item1.selected) {
                return@forEachIndexed
            }
            if (index != position) {
                item1.selected = false
                selectPosition = index
            } else {
                selected = true
            }
        }
        item.selected = !selected
        if (selectPosition != -1) {
            notifyListChange(selectPosition, 1, false)
        }
        notifyListChange(position, 1, true)
    }

    // region 键盘处理

    private fun hideKeyboardIfOutside(event: MotionEvent?) {
        // Acts only when an EditText holds focus and the press lands outside that field's visible
        // rectangle.
        val currentFocus = currentFocus
        if (currentFocus is EditText) {
            val outRect = Rect()
            currentFocus.getGlobalVisibleRect(outRect)
            if (!outRect.contains((event?.rawX ?: 0).toInt(), (event?.rawY ?: 0).toInt())) {
                currentFocus.clearFocus()
                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(currentFocus.windowToken, 0)
            }
        }
    }

    // endregion

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyListChange(position: Int, range: Int, payload: Any?) {
        // A negative position, such as `indexOf` returning -1 for a row not yet added, falls back
        // to a full refresh. A positive range rebinds that span, and otherwise a single row is
        // rebound.
        if (position < 0) {
            binding.recyclerView.adapter?.notifyDataSetChanged()
        } else if (range > 0) {
            binding.recyclerView.adapter?.notifyItemRangeChanged(position, range, payload)
        } else {
            binding.recyclerView.adapter?.notifyItemChanged(position, payload)
        }
    }
}
