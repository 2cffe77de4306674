/*
 * Runs a check-in page whose list starts with a location item, followed by whatever the presenter
 * puts into the shared items list. On resume it locates the device, stores the result in
 * checkInRequest, and asks the presenter for watermark data and work plans. It also starts a
 * one-second polling task that rebinds the location item while resumed, and pause stops that task.
 * Adapter actions take a watermarked photo and submit it, open the record page, relocate, or
 * follow a plan's jump URL. The presenter answers through refreshItem, updateWaterMaker,
 * showLoading and onCheckInResult.
 */
package com.elsazo.omp.modules.checkin.checkin

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.modules.checkin.checkin.contact.CheckInPresenter
import com.elsazo.omp.modules.checkin.checkin.model.CheckInRequest
import com.elsazo.omp.modules.checkin.checkin.modules.home.model.LocationItem
import com.elsazo.omp.modules.checkin.checkin.modules.home.model.PlanItem
import com.elsazo.omp.modules.checkin.checkin.modules.home.model.net.CheckInWorkPlanRequest
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.media.MediaService
import com.elsazo.omp.modules.media.model.WaterMakerData
import adapter.AdapterCallback
import com.elsazo.omp.base.adapter.ItemAdapter
import databinding.ActivityCheckInBinding
import delegate.LocationItemDelegate
import delegate.PlanEmptyDelegate
import delegate.PlanItemDelegate
import presenter.CheckInPresenterContract
import router.Navigator
import service.ServiceManager
import util.DensityUtils
import com.elsazo.omp.base.utils.NetworkUtils
import util.ToastUtils
import view.CheckInView

@Route(path = "/signIn/plans")
class CheckInActivity : TitleActivity(), CheckInView, AdapterCallback {

    private lateinit var binding: ActivityCheckInBinding

    /**
     * The same list is given to the adapter and, in initPresenter, to the presenter. Index 0 must
     * hold the LocationItem added in initData, because refreshLocationItem only looks there.
     */
    private val items = mutableListOf<IItem>()
    // 当前打卡数据
    private val checkInRequest = CheckInRequest()
    // 位置服务
    private val locationService = ServiceManager.getService(LocationService::class.java)
    // 拍照水印数据
    private val waterMakerData = WaterMakerData()
    private var adapter: ItemAdapter<IItem>? = null
    private var photoTaken = false
    /**
     * Gates only the body of refreshTask; the task keeps rescheduling itself until stopPolling
     * removes it.
     */
    private var resumed = false

    /**
     * Each run posts itself again 1000 ms later, so one post starts an endless chain; the remove
     * call in stopPolling is the only thing that ends it.
     */
    private val refreshTask = object : Runnable {
        override fun run() {
            if (resumed) {
                refreshLocationItem()
            }
            com.elsazo.threadpool.ThreadPoolManager.getInstance().postDelayed(this, 1000)
        }
    }

    private lateinit var presenter: CheckInPresenterContract

    override fun createContentView(): View {
        binding = ActivityCheckInBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        initTitle("签到", true)
        // 初始化适配器
        val adapter = ItemAdapter<IItem>(baseContext, items)
        adapter.addDelegate(LocationItemDelegate())
        adapter.addDelegate(PlanItemDelegate())
        adapter.addDelegate(PlanEmptyDelegate())
        adapter.setCallback(this)
        this.adapter = adapter
        // RecyclerView
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            setAdapter(adapter)
            // 间隔 12
            val spacing = DensityUtils.dp2px(12)
            addItemDecoration(ItemSpacingDecoration(spacing))
        }
    }

    /**
     * waterMakerData is a val, so the incoming values are copied into that one instance; the next
     * photo uses whatever was copied last.
     */
    override fun updateWaterMaker(data: WaterMakerData) {
        waterMakerData.employeeName = data.employeeName
        waterMakerData.action = data.action
        waterMakerData.date = data.date
        waterMakerData.time = data.time
        waterMakerData.week = data.week
        waterMakerData.weather = data.weather
        waterMakerData.temperature = data.temperature
        waterMakerData.city = data.city
        waterMakerData.address = data.address
        waterMakerData.describe = data.describe
    }

    /**
     * With no network the method returns before building the request or opening the camera.
     */
    private fun takePhotoAndSubmit() {
        if (!NetworkUtils.getInstance().isNetworkConnected()) {
            ToastUtils.show("设备无网络连接，请打开网络！")
            return
        }
        // Location values are captured here when the action fires, not when the photo returns;
        // type is "2" here and "1" in refreshPageData.
        val request = CheckInWorkPlanRequest().apply {
            address = checkInRequest.address
            latitude = checkInRequest.latitude.toString()
            longitude = checkInRequest.longitude.toString()
            pic = checkInRequest.image
            type = "2"
        }
        ServiceManager.getService(MediaService::class.java)
            .takePhotoWithWater(waterMakerData, object : MediaService.Callback {
                override fun onPhotoTaken(filePath: String?, mediaId: String?) {
                    super.onPhotoTaken(filePath, mediaId)
                    photoTaken = true
                    // Replaces the initial checkInRequest.image with the photo's file path, which
                    // may be null, before submitting.
                    request.pic = filePath
                    presenter.submitCheckIn(request)
                }
            })
    }

    /**
     * Action codes 1 to 3 are checked first, so they never navigate even on a PlanItem. Any other
     * action navigates only for a PlanItem with a non-null jumpUrl; for example, action 0 on such
     * an item opens its URL.
     */
    override fun onItemAction(action: Int, item: IItem?, position: Int, extras: Map<String, Any?>?) {
        if (action == 1) {
            takePhotoAndSubmit()
        } else if (action == 2) {
            openRecord()
        } else if (action == 3) {
            locate(null)
        } else if (item is PlanItem) {
            val data = item.data
            val url = data?.jumpUrl
            if (url != null) {
                Navigator.navigate(url)
            }
        }
    }

    // 打开打卡记录页
    private fun openRecord() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/signIn/record").navigation()
    }

    // 打开打卡结果页
    private fun openResult(result: Boolean) {
        // The outcome travels to the result page as the boolean extra "result".
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/signIn/result")
            .withBoolean("result", result)
            .navigation()
    }

    private fun locate(listener: ((Location) -> Unit)?) {
        locationService.startLocation { onLocationReceived(listener, it) }
    }

    /**
     * Code 11 only adds a toast; the request fields are still overwritten and the listener still
     * runs.
     */
    private fun onLocationReceived(listener: ((Location) -> Unit)?, location: Location) {
        if (location.code == 11) {
            ToastUtils.show("位置获取失败，自动签到等部分功能无法使用，建议您在系统设置中开启APP位置权限后重试。")
        }
        checkInRequest.adCode = location.adCode
        checkInRequest.address = location.address
        checkInRequest.longitude = location.longitude
        checkInRequest.latitude = location.latitude
        listener?.invoke(location)
    }

    /**
     * onLocationReceived updates checkInRequest before invoking this listener, so
     * requestWaterMaker already sees the new address and coordinates.
     */
    private fun refreshPageData() {
        locate { location ->
            presenter.requestWaterMaker(checkInRequest)
            val request = CheckInWorkPlanRequest().apply {
                address = location.address
                longitude = location.longitude.toString()
                latitude = location.latitude.toString()
                type = "1"
            }
            presenter.loadWorkPlans(request)
        }
    }

    private fun startPolling() {
        com.elsazo.threadpool.ThreadPoolManager.getInstance().post(refreshTask)
    }

    private fun stopPolling() {
        com.elsazo.threadpool.ThreadPoolManager.getInstance().remove(refreshTask)
    }

    private fun refreshLocationItem() {
        // Returns quietly if the list is empty or its first entry is not a LocationItem; the false
        // payload requests a partial rebind of position 0.
        val item = items.getOrNull(0) as? LocationItem ?: return
        item.setData(checkInRequest)
        adapter?.notifyItemChanged(0, false)
    }

    /**
     * Passing false removes the polling chain; passing true posts a new one.
     */
    private fun setResumed(resumed: Boolean) {
        this.resumed = resumed
        if (resumed) {
            startPolling()
        } else {
            stopPolling()
        }
    }

    override fun showLoading(show: Boolean?) {
        if (show == true) {
            binding.loadingView.show()
        } else {
            binding.loadingView.hide()
        }
    }

    override fun initPresenter() {
        super.initPresenter()
        // The presenter receives the same items list the adapter displays.
        presenter = CheckInPresenter(items)
        presenter.attachView(this)
    }

    override fun getPageName(): String {
        return "CheckInActivity"
    }

    override fun initListener() {
        super.initListener()
    }

    override fun initData() {
        items.add(LocationItem())
        // -1 selects the full notifyDataSetChanged branch of refreshItem.
        refreshItem(-1)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refreshItem(position: Int) {
        // Any negative position refreshes the whole list; a position of zero or more refreshes
        // just that row.
        if (position < 0) {
            adapter?.notifyDataSetChanged()
        } else {
            adapter?.notifyItemChanged(position)
        }
    }

    override fun onCheckInResult(result: Boolean) {
        // Hides the loading view before leaving for the result page, whether the check-in
        // succeeded or failed.
        showLoading(false)
        openResult(result)
    }

    override fun onRelease() {
        super.onRelease()
        // Detaches the view so later presenter callbacks no longer reach this activity.
        presenter.detachView()
    }

    override fun onPause() {
        super.onPause()
        setResumed(false)
    }

    override fun onResume() {
        super.onResume()
        // The flag is set before the location refresh; setResumed(true) then starts polling, and
        // onPause removes it again.
        resumed = true
        // 刷新一次页面数据（主要是定位）
        refreshPageData()
        setResumed(true)
    }

    private class ItemSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val adapter = parent.adapter
            // getChildAdapterPosition can return RecyclerView.NO_POSITION, which falls through to
            // the plain side-spacing branch.
            val position = parent.getChildAdapterPosition(view)
            // The position 0 check comes first, so a list holding a single item gets spacing on
            // all four sides and no 40 dp bottom gap.
            if (position == 0) {
                // 第一个 item 四周增加间隔
                outRect.set(spacing, spacing, spacing, spacing)
            } else if (adapter != null && position == adapter.itemCount - 1) {
                // 最后一个 item 左右增加间隔, 底部增加 40 的间隔
                outRect.set(spacing, 0, spacing, DensityUtils.dp2px(40))
            } else {
                // 其他 item 左右两边增加间隔
                outRect.set(spacing, 0, spacing, 0)
            }
        }
    }
}
