/*
 * Shows one organization's punch statistics for a single chosen day. The organization comes as
 * JSON in the launching intent, and the day starts at server time. Once the presenter is attached,
 * loadStatistics sends it that day's time range and the current organizationId. The presenter
 * answers through setLoading and onPunchDataLoaded, which refill the shared items list behind
 * PunchCardAdapter. Picking a new date in the picker, choosing a shop in the shop list, or an
 * organization change reported by the H5 handler each reload the statistics. Tapping a card opens
 * the detail page for that day's first or last punch.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import punchcard.PunchCardAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.view.TimePickerView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.PunchCardItem
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.PunchStatisticsRequest
import com.elsazo.omp.modules.checkin.punchin.model.PunchDayDetailData
import com.elsazo.omp.modules.checkin.punchin.model.PunchOnceDetailData
import com.elsazo.omp.modules.checkin.punchin.model.PunchOrganizationData
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.shop.model.ShopData
import com.elsazo.omp.network.ServerTime
import com.elsazo.omp.webview.handler.receiveh5.ChangeOrganizationHandler
import com.elsazo.omp.webview.handler.receiveh5.ChangeOrganizationHandler.OrganizationChangeListener
import presenter.PunchOrganizationPresenter
import presenter.PunchOrganizationPresenterImpl
import presenter.PunchOrganizationView
import com.elsazo.omp.base.utils.DateUtils
import com.elsazo.omp.base.utils.UrlBuilder
import picker.DatePickerBuilder
import com.elsazo.omp.modules.common.stick.VerticalLastMarginMoreDecoration
import router.Navigator
import databinding.PunchOrganizationBinding
import adapter.AdapterCallback
import service.ServiceLocator
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

@Route(path = "/punch/organization")
class PunchOrganizationActivity : TitleActivity(), PunchOrganizationView, VerticalLastMarginMoreDecoration.Callback,
    OrganizationChangeListener, AdapterCallback {
    // UI对象
    private lateinit var binding: PunchOrganizationBinding
    /**
     * Null until initPresenter runs, so any loadStatistics call before then does nothing.
     */
    private var presenter: PunchOrganizationPresenter? = null
    private var adapter: PunchCardAdapter? = null
    // 门店数据
    private var organizationData: PunchOrganizationData? = null
    /**
     * The organization used for filtering; it starts from the intent and is replaced only through
     * onOrganizationChanged.
     */
    private var organizationId: String? = null

    // 时间选择控件
    private var timePicker: TimePickerView? = null
    /**
     * Read once in initView; it becomes both the default selected day and the latest date the
     * picker allows.
     */
    private var serverTimeMillis: Long = 0L
    private var selectedDate: Date? = null

    // 卡片信息
    private val items: MutableList<IItem> = ArrayList()

    override fun createContentView(): View {
        binding = PunchOrganizationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        super.initData()
        // With no extra, organizationData stays null, so the label and organizationId are left
        // null.
        val extra = intent?.getStringExtra("punch_organization")
        extra?.let {
            organizationData = JSON.parseObject(extra).toJavaObject(
                PunchOrganizationData::class.java
            )
        }
        binding.organizationText.text = organizationData?.organizationName
        organizationId = organizationData?.organizationId
    }

    override fun initView() {
        super.initView()
        initTitle("打卡统计", true)
        setTitleBarFlag(true)

        // Read from ServerTime, so the default day and the picker's upper bound follow the server
        // clock rather than the device clock.
        serverTimeMillis = ServerTime.currentTimeMillis()

        selectedDate = Date(serverTimeMillis)
        // selectedDate was assigned on the line above, so the non-null assertion holds here.
        binding.dateText.text = DateUtils.formatDisplayDate(selectedDate!!.time)

        initRecyclerView()
        initTimePicker()
    }

    override fun initListener() {
        super.initListener()
        binding.closeButton.setOnClickListener(this::onCloseClick)
        binding.organizationButton.setOnClickListener(this::onOrganizationClick)
    }

    override fun initPresenter() {
        super.initPresenter()
        presenter = PunchOrganizationPresenterImpl()
        presenter?.attachView(this)

        // This first load comes only after attachView, because loadStatistics needs a non-null
        // presenter.
        loadStatistics()
    }

    override fun releasePresenter() {
        super.releasePresenter()
        presenter?.detach()
    }

    private fun loadStatistics() {
        presenter?.let {
            val request = PunchStatisticsRequest()
            // The selected day is formatted first, then turned into a range: getRangeTime with
            // true gives startTime and with false gives endTime. A null date falls back to time 0.
            val formatted = DateUtils.formatDate(selectedDate?.time ?: 0L)
            request.startTime = DateUtils.getRangeTime(formatted, true)
            request.endTime = DateUtils.getRangeTime(formatted, false)
            request.organizationId = organizationId
            it.requestPunchStatistics(request)
        }
    }

    /**
     * 刷新时间
     */
    private fun refreshDateText() {
        // Only a non-null date updates the label and triggers a reload.
        selectedDate?.let {
            binding.dateText.text = DateUtils.formatDisplayDate(it.time)
            loadStatistics()
        }
    }

    private fun openShopList() {
        // Request code 1003 must match the branch in onActivityResult that reads the chosen shop
        // back.
        ARouter.getInstance().build("/shop/list")
            .withString("shop_data", organizationData?.organizationId)
            .navigation(this, 1003)
    }

    /**
     * 设置进度状态
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            binding.loadingView.show()
        } else {
            binding.loadingView.hide()
        }
    }

    /**
     * 加载打卡数据
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onPunchDataLoaded(data: MutableList<PunchDayDetailData>) {
        // The list is cleared, not appended to, so each load replaces the old cards with one
        // PunchCardItem per day record.
        items.clear()
        data.forEach { items.add(PunchCardItem(it)) }
        adapter?.notifyDataSetChanged()
    }

    /**
     * 初始化列表
     */
    private fun initRecyclerView() {
        // The adapter is given the same items list that onPunchDataLoaded refills, so
        // notifyDataSetChanged can show new data without making a new adapter.
        adapter = PunchCardAdapter(baseContext, items)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@PunchOrganizationActivity.adapter
            // This activity is passed as the decoration's Callback, which answers isLastItem for
            // it.
            addItemDecoration(VerticalLastMarginMoreDecoration(this@PunchOrganizationActivity, 16, 50))
        }
        adapter?.setAdapterCallback(this)
    }

    /**
     * For example, with 3 items only position 2 returns true. With no items it compares against
     * -1, which no valid position matches.
     */
    override fun isLastItem(position: Int): Boolean {
        return items.size - 1 == position
    }

    /**
     * 初始化时间选择控件
     */
    private fun initTimePicker() {
        val startDate = Calendar.getInstance()
        // Calendar.set(1997, 0, 1) sets the earliest selectable day to January 1, 1997; the time
        // of day stays the current time.
        startDate[1997, 0] = 1
        val endDate = Calendar.getInstance()
        endDate.setTimeInMillis(serverTimeMillis)
        // The type array turns on only year, month and day. The picker opens on the server day,
        // and no day after it can be chosen.
        timePicker = DatePickerBuilder(this) { date: Date?, v: View? ->
            onTimeSelected(
                date,
                v
            )
        }
            .setDate(endDate)
            .setRangeDate(startDate, endDate)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText("取消")
            .setCancelColor(Color.parseColor("#9C9EA1"))
            .setSubmitText("确定")
            .setSubmitColor(Color.parseColor("#161C27"))
            .setButtonTextSize(16)
            .setTitleColor(Color.parseColor("#161C27"))
            .setBackgroundColor(Color.parseColor("#F8F8FA"))
            .setContentTextSize(18)
            .setLineSpacingMultiplier(1.5f)
            .setCyclic(false)
            .setDialog(true)
            .setLabel("", "", "", "", "", "")
            .build()
        // In dialog mode, the container is made full width and pinned to the bottom, and the
        // window slides in from the bottom.
        val dialog = timePicker?.dialog
        if (dialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            )
            timePicker?.dialogContainerLayout?.layoutParams = params
            val window = dialog.window
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim)
                window.setGravity(Gravity.BOTTOM)
            }
        }
    }

    /**
     * 选择了日期
     */
    private fun onTimeSelected(date: Date?, v: View?) {
        // A null date from the picker is ignored, so the current day and list stay unchanged.
        if (date != null) {
            selectedDate = date
            refreshDateText()
        }
    }

    private fun openPunchDetail(data: PunchOnceDetailData?) {
        // When the chosen punch record is null, no detail page is opened.
        if (data != null) {
            ARouter.getInstance().build("/punch/detail")
                .withString("punch_data", JSON.toJSONString(data))
                .navigation(this)
        }
    }

    override fun getPageName(): String {
        return "PunchOrganizationPage"
    }

    override fun onOrganizationChanged(
        id: String?,
        name: String?,
        parentId: String?,
        parentName: String?
    ) {
        // Choosing the same id again does nothing: the label is not updated and there is no
        // reload.
        if (id != organizationId) {
            organizationId = id
            binding.organizationText.text = name
            loadStatistics()
        }
    }

    override fun onItemClick(viewType: Int, item: IItem?, index: Int, obj: Map<String, Any>?) {
        if (item is PunchCardItem) {
            // Index 0 opens the first punch of the day; any other index opens the last punch.
            openPunchDetail(if (index == 0) item.punchData.firstCardVo else item.punchData.lastCardVo)
        }
    }

    // region 交互操作
    private fun onCloseClick(view: View) {
        dismissTimePicker()
    }

    private fun onOrganizationClick(view: View) {
        val account: AccountService = ServiceLocator.getService(AccountService::class.java)
        // Employee type "4" picks from the native shop list. Everyone else goes to the H5 page in
        // jump, and nothing happens if jump is empty.
        if (account.userInfo.employeeType == "4") {
            openShopList()
        } else {
            val jump: String = account.userInfo.jump
            if (!TextUtils.isEmpty(jump)) {
                val parmas: MutableMap<String, String> = mutableMapOf(
                    "filterShop" to "1",
                    "filter" to "1",
                    "jumpUrl" to "mxomp://"
                )
                // The listener is registered before navigating, so the H5 page's choice comes back
                // through onOrganizationChanged.
                ChangeOrganizationHandler.registeredOnceListener(this)
                Navigator.open(UrlBuilder.appendParams(jump, parmas))
            }
        }
    }

    private fun dismissTimePicker() {
        // Shows the picker only when it is not already showing, so repeated taps do not stack
        // dialogs.
        timePicker?.run {
            if (!isShowing) {
                show()
            }
        }
    }

    // endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK results for request 1003 are handled; cancelled or unknown results are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1003 -> {
                    if (data != null) {
                        val dataString: String? = data.getStringExtra("shop_data")
                        if (dataString != null) {
                            val shop = JSON.parseObject(dataString, ShopData::class.java)
                            // The shop's shopCode is shown as the organization name, and no parent
                            // values are passed.
                            onOrganizationChanged(shop.shopId, shop.shopCode, null, null)
                        }
                    }
                }
            }
        }
    }
}
