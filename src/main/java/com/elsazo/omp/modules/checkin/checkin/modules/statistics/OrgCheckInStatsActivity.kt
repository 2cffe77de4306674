/*
 * Shows organization check-in statistics in two ViewPager tabs, checked and unchecked, filtered by
 * a chosen day and organization. initView takes the current server time as the date and loads the
 * user's own organization. It then builds a date picker bounded by that time and creates the pager
 * over the tab ids. Whenever the date or organization changes, dispatchToFragments pushes both
 * values to each page fragment through StatisticsListener.onCountsUpdated. The activity's own
 * onCountsUpdated reads CHECKED and UNCHECKED counts into the tab labels. Organization changes
 * arrive from ChangeOrganizationHandler or from an activity result carrying shop JSON.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.statistics

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.view.TimePickerView
import com.elsazo.omp.R
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.checkin.checkin.modules.statistics.model.OrgCheckInData
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.shop.model.ShopData
import com.elsazo.omp.network.ServerTime
import com.elsazo.omp.webview.handler.receiveh5.ChangeOrganizationHandler
import databinding.CheckInStatsBinding
import drawable.DrawableUtils
import navigator.Navigator
import pager.PageSelectedListener
import pager.StatsPagerAdapter
import picker.DatePickerBuilder
import service.ServiceManager
import statslistener.StatisticsListener
import tab.TabHolder
import com.elsazo.omp.base.utils.DateUtils
import com.elsazo.omp.base.utils.UrlBuilder
import java.util.Calendar
import java.util.Date

/**
 * 组织签到统计
 */
@Route(path = "/signIn/organization")
class OrgCheckInStatsActivity : TitleActivity(),
    StatisticsListener,
    TabHolder.OnTabSelectedListener,
    ChangeOrganizationHandler.OrganizationChangeListener {

    companion object {
        /**
         * Tab ids; setupViewPager adds them to tabIds in this order, so each id equals its page
         * position.
         */
        const val TAB_CHECKED = 0          // 已签到
        const val TAB_UNCHECKED = 1        // 未签到
    }

    private lateinit var binding: CheckInStatsBinding
    private val accountService: AccountService = ServiceManager.getService(AccountService::class.java)

    /**
     * Maps page position to tab id; indexOf maps an id back to its position.
     */
    private val tabIds = mutableListOf<Int>()
    private val tabHolders = mutableListOf<TabHolder>()
    private var pagerAdapter: StatsPagerAdapter? = null
    private var datePicker: TimePickerView? = null
    /**
     * Server time captured once in initSelectedDate and used as the picker's latest selectable
     * day; picking a date does not move it.
     */
    private var selectedTime: Long = 0L
    /**
     * Currently chosen day, sent to fragments as its millisecond value in string form.
     */
    private var selectedDate: Date? = null
    /**
     * Holds the current organization; its id is compared in onOrganizationChanged to skip repeats.
     */
    private var data: OrgCheckInData = OrgCheckInData()

    fun getAccountService(): AccountService = accountService

    override fun createContentView(): View {
        binding = CheckInStatsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initPresenter() {
        super.initPresenter()
        // Pushes the current date and organization to the page fragments; fragments that do not
        // implement StatisticsListener are skipped.
        dispatchToFragments()
    }

    override fun onPageHide() {
        super.onPageHide()
    }

    override fun initListener() {
        super.initListener()
        // 日期选择
        binding.dateLayout.setOnClickListener {
            showDatePicker()
        }

        // 组织选择
        binding.organizationLayout.setOnClickListener {
            openOrganizationPicker()
        }

        // tab切换
        tabHolders.forEach { it.setListener(this) }
        // Highlights the checked tab. Only holders that setupViewPager has already added get a
        // listener, so if that list is empty no tab reacts to taps.
        selectTab(TAB_CHECKED)
        binding.viewPager.addOnPageChangeListener(object : PageSelectedListener() {
            override fun onPageSelected(position: Int) {
                // Keeps tab styling in step with swipes by turning the page position back into a
                // tab id.
                selectTab(tabIds[position])
            }
        })
        // Both labels start at zero until counts arrive through onCountsUpdated.
        updateTabCounts("0", "0")
    }

    override fun initView() {
        super.initView()
        initTitle("组织签到统计", true)
        setTitleBarEnabled(true)

        // 背景
        binding.backgroundLayout.background = DrawableUtils.createRoundDrawable(
            ScreenUtils.dpToPxInt(2), Color.parseColor("#269ea5bb")
        )
        // initSelectedDate must run before setupDatePicker, which uses selectedTime as the range
        // end, and before setupViewPager, which passes selectedDate to the adapter.
        // bindOrganization supplies the organization id the adapter receives.
        initSelectedDate()
        bindOrganization()
        setupDatePicker()
        setupViewPager()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1003 with RESULT_OK is handled, and its shop_data extra is parsed as
        // ShopData JSON.
        if (resultCode == RESULT_OK && requestCode == 1003) {
            val shopDataStr = data?.getStringExtra("shop_data")
            if (shopDataStr != null) {
                val shopData = JSON.parseObject(shopDataStr, ShopData::class.java)
                // shopCode goes into the name parameter, so it is what the organization label
                // shows; the two trailing arguments are not used by onOrganizationChanged.
                onOrganizationChanged(shopData.shopId, shopData.shopCode, null, null)
            }
        }
    }

    override fun initData() {
    }

    override fun getPageName(): String {
        return "CheckInStatisticsActivity"
    }

    override fun onCountsUpdated(extras: Map<String, String>) {
        // Each key is optional and applied on its own, so a map with only CHECKED leaves the
        // unchecked label as it was.
        extras["CHECKED"]?.let {
            updateTabCounts(it, null)
        }

        extras["UNCHECKED"]?.let {
            updateTabCounts(null, it)
        }
    }


    /**
     * 组织变更
     */
    override fun onOrganizationChanged(
        organizationId: String?,
        organizationName: String?,
        extra1: String?,
        extra2: String?
    ) {
        // A repeat of the current id returns early, so the fragments are not refreshed for the
        // same organization.
        if (organizationId == data.organizationId) {
            return
        }
        // Only the id and the label change here; data.organizationName keeps the value set by
        // bindOrganization.
        data.organizationId = organizationId
        binding.organizationText.text = organizationName
        dispatchToFragments()
    }

    /**
     * 分发告知子fragment
     */
    private fun dispatchToFragments() {
        // Iterates tab positions, not ids: with tabIds [0, 1] it asks the adapter for fragments 0
        // and 1.
        tabIds.forEachIndexed { index, _ ->
            val fragment = pagerAdapter?.getFragmentAt(index)
            if (fragment is StatisticsListener) {
                // A null selectedDate becomes the string "null" through toString on a nullable
                // value, and the organization id may itself be null.
                fragment.onCountsUpdated(
                    mapOf(
                        "SELECTED_DATE" to selectedDate?.time.toString(),
                        "ORGANIZATION" to data.organizationId
                    )
                )
            }
        }
    }

    /**
     * 更新标签计数
     */
    private fun updateTabCounts(checkedCount: String? = null, uncheckedCount: String? = null) {
        // A null argument leaves that label untouched: updateTabCounts("5", null) sets only the
        // checked text, to 已签到（5）.
        checkedCount?.let {
            binding.checkedText.text = "已签到（$it）"
        }

        uncheckedCount?.let {
            binding.uncheckedText.text = "未签到（$it）"
        }
    }

    private fun openOrganizationPicker() {
        val jump = accountService.userInfo.jump
        // Nothing opens without a jump URL in the user info. The once-listener is registered
        // before navigating, ahead of the page that may report a change back through
        // onOrganizationChanged.
        if (!TextUtils.isEmpty(jump)) {
            val params = mutableMapOf<String, String>()
            params["filterShop"] = "1"
            params["filter"] = "1"
            params["jumpUrl"] = "mxomp://"
            ChangeOrganizationHandler.registeredOnceListener(this)
            val url = UrlBuilder.appendParams(jump, params)
            Navigator.navigate(url)
        }
    }

    /**
     * 初始化日期
     */
    private fun initSelectedDate() {
        selectedTime = ServerTime.currentTimeMillis()
        selectedDate = Date(selectedTime)
        binding.dateText.text = DateUtils.formatDate(selectedDate?.time ?: 0L)
    }

    /**
     * 绑定组织信息
     */
    private fun bindOrganization() {
        // Starts from the logged-in user's own organization.
        data.organizationName = accountService.userInfo.organizationName
        data.organizationId = accountService.userInfo.organizationId
        binding.organizationText.text = data.organizationName
    }

    /**
     * 选择日期
     */
    private fun showDatePicker() {
        // Does nothing if setupDatePicker has not built the picker yet or the dialog is already
        // showing.
        if (datePicker != null && !datePicker!!.isShowing) {
            datePicker?.show()
        }
    }

    /**
     * 设置选择器
     */
    private fun setupDatePicker() {
        // Calendar months are zero-based, so 0 is January; the range runs from 1 January 1997 to
        // the day in selectedTime.
        val startDate = Calendar.getInstance().apply {
            set(1997, 0, 1) // 1997年1月1日
        }
        val endDate = Calendar.getInstance().apply {
            timeInMillis = this@OrgCheckInStatsActivity.selectedTime
        }

        // On confirm, a non-null date replaces selectedDate and updateDateText re-dispatches it;
        // selectedTime stays unchanged. The type array turns on only the year, month and day
        // columns, and the empty labels show no units.
        val builder = DatePickerBuilder(this) { date, _ ->
            date?.let {
                selectedDate = date
                updateDateText()
            }
        }.setDate(endDate)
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
            .setLabels("", "", "", "", "", "")

        datePicker = builder.build()

        // Applies only in dialog mode: the container spans the full width at the bottom, and the
        // window slides in with the picker animation style.
        datePicker?.dialog?.let {
            datePicker?.dialogContainerLayout?.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            it.window?.apply {
                setWindowAnimations(R.style.picker_view_slide_anim)
                setGravity(Gravity.BOTTOM)
            }
        }
    }

    /**
     * viewPager设置
     */
    private fun setupViewPager() {
        // Insertion order sets page order: position 0 is TAB_CHECKED, position 1 is TAB_UNCHECKED.
        tabIds.add(TAB_CHECKED)
        tabIds.add(TAB_UNCHECKED)

        tabHolders.add(TabHolder(binding.checkedTab, TAB_CHECKED))
        tabHolders.add(TabHolder(binding.uncheckedTab, TAB_UNCHECKED))

        // The adapter receives the initial date and organization id; later changes reach the
        // fragments only through dispatchToFragments.
        pagerAdapter = StatsPagerAdapter(
            supportFragmentManager,
            selectedDate?.time.toString(),
            data.organizationId,
            tabIds
        )
        binding.viewPager.adapter = pagerAdapter
        // With only two pages, a limit of 2 keeps both pages alive once they are created.
        binding.viewPager.offscreenPageLimit = 2
        // Works as a position because TAB_CHECKED is 0 and comes first in tabIds.
        binding.viewPager.currentItem = TAB_CHECKED
    }




    /**
     * 更新日期文本
     */
    private fun updateDateText() {
        // Skipped when no date is set; otherwise the label and every fragment are updated
        // together.
        selectedDate?.let {
            binding.dateText.text = DateUtils.formatDate(it.time)
            dispatchToFragments()
        }
    }


    /**
     * 选中tab
     */
    override fun selectTab(tabId: Int) {
        // An id missing from tabIds leaves the pager on its current page.
        val position = tabIds.indexOf(tabId)
        if (position != -1) {
            binding.viewPager.currentItem = position
        }

        // 重置所有标签样式
        listOf(binding.checkedText, binding.uncheckedText).forEach {
            // Both labels are reset first. An id other than the two constants then falls to the
            // else branch, leaving no tab highlighted.
            it.setTextColor(Color.parseColor("#626D80"))
            it.paint.isFakeBoldText = false
        }
        listOf(binding.checkedIndicator, binding.uncheckedIndicator).forEach {
            it.visibility = View.INVISIBLE
        }

        // 设置选中标签样式
        val (textView, bgView) = when (tabId) {
            TAB_CHECKED -> binding.checkedText to binding.checkedIndicator
            TAB_UNCHECKED -> binding.uncheckedText to binding.uncheckedIndicator
            else -> null to null
        }
        textView?.setTextColor(Color.parseColor("#161C27"))
        textView?.paint?.isFakeBoldText = true
        bgView?.visibility = View.VISIBLE
    }
}
