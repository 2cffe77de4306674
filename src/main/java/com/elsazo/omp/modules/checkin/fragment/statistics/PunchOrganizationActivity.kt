/*
 * Shows daily punch-card records for one organization on one chosen day, with yesterday selected
 * at start. The organization comes from a JSON intent extra and the day from a year-month-day
 * picker. Changing either one builds a new PunchStatisticsRequest for the presenter, and the
 * presenter answers through updatePunchStatisticsInfo, which refills the shared items list behind
 * the adapter. The organization can be switched in one of two ways, depending on employee type.
 * One opens a shop list for a result, and the other routes to a jump URL and waits for
 * ChangeOrganizationHandler to call back. Tapping a card opens the detail page for its first or
 * last punch.
 */
package com.elsazo.omp.modules.checkin.fragment.statistics

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.OnActionListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.utils.DateUtils
import com.elsazo.omp.base.utils.UrlBuilder
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.checkin.fragment.statistics.contact.IPunchOrganizationPresenter
import com.elsazo.omp.modules.checkin.fragment.statistics.contact.IPunchOrganizationalView
import com.elsazo.omp.modules.checkin.fragment.statistics.contact.PunchOrganizationPresenter
import com.elsazo.omp.modules.checkin.fragment.statistics.model.PunchCardItem
import com.elsazo.omp.modules.checkin.fragment.statistics.model.PunchStatisticsRequest
import com.elsazo.omp.modules.checkin.model.PunchDayDetailData
import com.elsazo.omp.modules.checkin.model.PunchOnceDetailData
import com.elsazo.omp.modules.checkin.model.PunchOrganizationData
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.common.stick.VerticalLastMarginMoreDecoration
import com.elsazo.omp.modules.router.RouteDispatcher
import com.elsazo.omp.modules.shop.model.ShopData
import com.elsazo.omp.network.ServerTime
import com.elsazo.omp.webview.handler.receiveh5.ChangeOrganizationHandler
import com.elsazo.service.ServiceManager
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap

@Route(path = "/punch/organization")
class PunchOrganizationActivity : TitleActivity(), IPunchOrganizationalView, VerticalLastMarginMoreDecoration.OnDrawLastItemListener, ChangeOrganizationHandler.OnChangeOrganizationListener, OnActionListener {

    private var punchCardAdapter: PunchCardAdapter? = null
    private var presenter: IPunchOrganizationPresenter? = null
    /**
     * Holds the selected day. It is used both for the day label and for the request's day.
     */
    private var calendar: Date? = null
    private var organizationId: String? = null
    private var pickerView: TimePickerView? = null
    private var organizationData: PunchOrganizationData? = null
    /**
     * Latest selectable moment, in milliseconds. It is set in initView before initDatePicker reads
     * it as the picker's upper bound and default.
     */
    private var endDate = 0L
    private val items = mutableListOf<IItem>()

    override fun getLayoutId(): Int = R.layout.activity_organizational_punch

    override fun getStatisticPage(): String {
        return "PunchOrganizationPage"
    }

    override fun initView() {
        super.initView()
        setTitleText("打卡统计")
        setBackVisible(true)
        setTitleBarVisible(true)

        // 默认选中前一天
        endDate = ServerTime.currentTimeMillis() - 24 * 60 * 60 * 1000
        calendar = Date(endDate)
        val calendarView = findViewById<TextView>(R.id.calendarView)
        calendarView.text = DateUtils.formatDisplayDay(calendar!!.time)

        initRecyclerView()
        initDatePicker()
    }

    override fun initData() {
        super.initData()
        val intent = getIntent()
        if (intent != null) {
            val stringExtra = intent.getStringExtra("punch_organization")
            if (stringExtra != null) {
                // If the extra is absent, organizationData stays null, so the name label is set to
                // null and organizationId is null in the first request.
                organizationData = JSON.parseObject(stringExtra).toJavaObject(PunchOrganizationData::class.java)
            }
        }
        findViewById<TextView>(R.id.organizationView).text = organizationData?.organizationName
        organizationId = organizationData?.organizationId
    }

    override fun initPresenter() {
        super.initPresenter()
        presenter = PunchOrganizationPresenter()
        presenter?.attachView(this)
        // The first load runs as soon as the view is attached. It reads organizationId and
        // calendar, so it relies on initData and initView having set them.
        loadPunchStatistics()
    }

    override fun initListener() {
        super.initListener()
        val calendarLayout = findViewById<LinearLayout>(R.id.calendarLayout)
        calendarLayout.setOnClickListener { this.showTimePickerDialog() }

        val organizationLayout = findViewById<ConstraintLayout>(R.id.organizationLayout)
        organizationLayout.setOnClickListener {
            val accountService = ServiceManager.getService(AccountService::class.java)
            val userInfo = accountService.userInfo
            // Only employee type "4" opens the native shop list. Everyone else goes through the
            // jump URL, and if that is empty, the tap does nothing.
            if ("4" == userInfo.employeeType) {
                handleSwitchOrganization()
            } else {
                val jump = accountService.userInfo.jump
                if (!TextUtils.isEmpty(jump)) {
                    val params: MutableMap<String, String> = LinkedHashMap()
                    params["filterShop"] = "1"
                    params["filter"] = "1"
                    params["jumpUrl"] = "mxomp://"

                    // The listener is registered before routing so the page opened from the jump
                    // URL can report the new organization back through onChangeOrganization.
                    ChangeOrganizationHandler.registeredOnceListener(this@PunchOrganizationActivity)
                    RouteDispatcher.route(UrlBuilder.appendParams(jump, params))
                }
            }
        }
    }

    override fun releasePresenter() {
        super.releasePresenter()
        presenter?.release()
    }

    override fun updatePunchStatisticsInfo(data: List<PunchDayDetailData>) {
        // The list is cleared and refilled in place rather than replaced, because the adapter was
        // built around this same list instance.
        items.clear()
        for (item in data) {
            items.add(PunchCardItem(item))
        }
        punchCardAdapter?.notifyDataSetChanged()
    }

    override fun onChangeOrganization(organizationId: String?, organizationName: String?) {
        // A repeated or unchanged id, including null against null, skips the label update and the
        // reload.
        if (organizationId != this.organizationId) {
            this.organizationId = organizationId
            val organizationView = findViewById<TextView>(R.id.organizationView)
            organizationView.text = organizationName
            loadPunchStatistics()
        }
    }

    override fun isLastPosition(position: Int): Boolean {
        // For an empty list this compares against -1, so no position counts as last.
        return items.size - 1 == position

    }

    override fun onAction(actionType: Int, item: IItem?, position: Int, extra: MutableMap<String, Any>?) {
        if (item is PunchCardItem) {
            val data = item.getPunchData()
            // Position 0 opens the first punch of the day, and any other position opens the last
            // one.
            navigatePunchDetail(if (position == 0) data.firstCardVo else data.lastCardVo)
        }
    }

    private fun loadPunchStatistics() {
        presenter?.let {
            val request = PunchStatisticsRequest()
            // A null calendar falls back to 0L. The one formatted day string then yields both
            // request bounds, with the boolean choosing which end of that day.
            val day = DateUtils.formatDay(calendar?.time ?: 0L)
            request.startTime = DateUtils.toDayBoundary(day, true)
            request.endTime = DateUtils.toDayBoundary(day, false)
            request.organizationId = organizationId
            it.getPunchStatistics(request)
        }
    }

    private fun handleDateChange() {
        // Nothing happens while no date is selected. Otherwise the label and the data are
        // refreshed together.
        calendar?.let { date ->
            val calendarView = findViewById<TextView>(R.id.calendarView)
            calendarView.text = DateUtils.formatDisplayDay(date.time)
            loadPunchStatistics()
        }
    }

    private fun handleSwitchOrganization() {
        val data = organizationData?.organizationId

        // The request code 1003 must match the check in onActivityResult. The extra sent is the id
        // from the launching intent, not a later switched id.
        ARouter.getInstance().build("/shop/list")
            .withString("shop_data", data)
            .navigation(this, 1003)
    }

    private fun initDatePicker() {
        // 设置时间选择器可选范围
        val startCalendar = Calendar.getInstance()
        // Calendar months are zero-based, so this is January 1, 1997. The hour and minute fields
        // keep the current time of day.
        startCalendar.set(1997, 0, 1)
        val endCalendar = Calendar.getInstance()
        endCalendar.timeInMillis = endDate
        // Using endDate as both the default and the range end means today and later days cannot be
        // picked. The callback ignores a null date.
        pickerView = TimePickerBuilder(
            this
        ) { date: Date?, _: View? ->
            if (date != null) {
                calendar = date
                handleDateChange()
            }
        }.setDate(endCalendar) // 当前选择时间
            .setRangDate(startCalendar, endCalendar)
            .setType(booleanArrayOf(true, true, true, false, false, false)) // 只显示年月日
            .setCancelText("取消")
            .setCancelColor(Color.parseColor("#9C9EA1"))
            .setSubmitText("确定")
            .setSubmitColor(Color.parseColor("#161C27"))
            .setSubCalSize(16)
            .setTextColorCenter(Color.parseColor("#161C27"))
            .setDividerColor(Color.parseColor("#F8F8FA"))
            .setContentTextSize(18)
            .setLineSpacingMultiplier(1.5f)
            .isCyclic(false)
            .isDialog(true)
            .setLabel("", "", "", "", "", "") // 不显示单位
            .build();
        // The dialog window is anchored to the bottom with a slide animation. Its container fills
        // the width and wraps its height.
        if (pickerView != null && pickerView!!.dialog != null) {
            val window = pickerView!!.dialog!!.window
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim)
                window.setGravity(Gravity.BOTTOM)
            }
            val customView = pickerView!!.dialogContainerLayout
            if (customView != null) {
                customView.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                )
            }
        }
    }

    private fun initRecyclerView() {
        // The adapter is given the items list itself, which updatePunchStatisticsInfo later
        // mutates.
        punchCardAdapter = PunchCardAdapter(baseContext, items)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = punchCardAdapter

        // The decoration is given this activity, which answers isLastPosition.
        val decoration = VerticalLastMarginMoreDecoration(this, 16, 50)
        recyclerView.addItemDecoration(decoration)
        punchCardAdapter?.setOnActionListener(this)
    }

    private fun showTimePickerDialog() {
        pickerView?.let {
            // The picker is shown only when it is not already visible, so repeated taps do not
            // stack it.
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results, other request codes, and empty data are ignored. The shop's shopId
        // and shopCode are passed on as the new organization id and name.
        if (resultCode == RESULT_OK && requestCode == 1003 && data != null) {
            data.getStringExtra("shop_data")?.let {
                val shopData = JSON.parseObject(it, ShopData::class.java)
                onChangeOrganization(shopData.shopId, shopData.shopCode)
            }
        }
    }

    private fun navigatePunchDetail(data: PunchOnceDetailData?) {
        // A card without the chosen punch record does not navigate. Otherwise the record is sent
        // to the detail page as a JSON string.
        if (data != null) {
            ARouter.getInstance().build("/punch/detail")
                .withString("punch_data", JSON.toJSONString(data))
                .navigation(this)
        }
    }
}
