/*
 * Shows one organization's sign-in statistics for one day as two pages, signed and unsigned, in a
 * ViewPager whose header tabs stay in sync with both swipes and taps. The organization comes from
 * the account service and the date from server time. Both are handed to the pager adapter at
 * setup, then pushed to every page fragment through refreshTabFragments whenever the date picker
 * or an organization change alters them. Pages report counts back through showCheckInData, which
 * rewrites the tab titles. initDate and initUserInfo must run before initTabs, because the adapter
 * is built from their values.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.organization

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.kt.formatTimestamp
import com.elsazo.omp.base.utils.UrlBuilder
import com.elsazo.omp.base.widget.date.dialog.NormalDatePickerDialog
import com.elsazo.omp.databinding.ActivityOrganizationStatisticsBinding
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.checkin.checkin.modules.organization.adapter.CheckInPagerAdapter
import com.elsazo.omp.modules.checkin.checkin.modules.organization.adapter.OrgPageChangeListener
import com.elsazo.omp.modules.checkin.checkin.modules.organization.contact.OrgCheckInDataView
import com.elsazo.omp.modules.checkin.checkin.modules.organization.model.OrgCheckInData
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.common.model.UserInfo
import com.elsazo.omp.modules.router.RouteDispatcher
import com.elsazo.omp.modules.shop.model.ShopData
import com.elsazo.omp.network.ServerTime
import com.elsazo.omp.webview.handler.receiveh5.ChangeOrganizationHandler
import com.elsazo.service.ServiceLocator
import java.util.Calendar
import java.util.Date

/**
 *
 * @description:组织签到统计
 */
@Route(path = "/signIn/organization")
class OrganizationStatisticsActivity : TitleActivity(), OrgCheckInDataView, TabItem.OnTabSelectedListener,
    ChangeOrganizationHandler.OrganizationListener {

    /**
     * Tab ids are shared by TabItem, the tab header and the pager; tabIndexes maps pager position
     * to these ids.
     */
    companion object {
        const val TAB_SIGNED = 0
        const val TAB_UNSIGNED = 1
    }

    private lateinit var binding: ActivityOrganizationStatisticsBinding
    /**
     * Filled in initTabs in pager order, so position 0 is TAB_SIGNED and position 1 is
     * TAB_UNSIGNED; indexOf and the index lookup convert between the two.
     */
    private val tabIndexes = mutableListOf<Int>()

    private val tabItems = mutableListOf<TabItem>()

    private var adapter: CheckInPagerAdapter? = null

    private var datePickerDialog: NormalDatePickerDialog? = null

    /**
     * Holds the organization currently shown; its id goes into the adapter and into every fragment
     * refresh.
     */
    private var orgCheckInData = OrgCheckInData()

    private var selectedDate: Date? = null
    /**
     * Set once from server time in initDate and never updated by the picker, so it stays the
     * latest date that can be chosen.
     */
    private var selectedTimeMillis: Long = 0L
    val accountService: AccountService = ServiceLocator.getService(AccountService::class.java)

    override fun initView() {
        super.initView()
        setTitle("组织签到统计", true)
        setTitleDividerVisible(true)
        binding.backgroundView.background =
            DrawableUtils.createRoundDrawable(DisplayUtils.dpToPxInt(2),
                Color.parseColor("#269ea5bb"))
        // Order matters: if initTabs ran first, the adapter would receive the string "null" for
        // the date and no organization id.
        initDate()
        initUserInfo()
        initTabs()
    }

    override fun afterInit() {
        super.afterInit()
        // Runs after setup so the fragments created by the adapter receive the current date and
        // organization.
        refreshTabFragments()
    }

    override fun onBeforeDestroy() {
        super.onBeforeDestroy()
    }

    override fun initListener() {
        super.initListener()
        binding.calendarLayout.setOnClickListener { showDatePicker() }
        binding.organizationLayout.setOnClickListener { jumpToOrganization() }
        for (item in tabItems) {
            item.listener = this
        }
        // Overrides currentItem = 0 from initTabs, so the screen opens on the unsigned page with
        // its header highlighted.
        onTabSelected(TAB_UNSIGNED)
        binding.viewPager.addOnPageChangeListener(object : OrgPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Converts the swiped position back to a tab id, which keeps the header highlight
                // in step with the page.
                onTabSelected(tabIndexes[position])
            }
        })
        // Shows zero counts until a page reports real numbers through showCheckInData.
        updateCounts("0", "0")
    }

    override fun createContentView(): View {
        binding = ActivityOrganizationStatisticsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String {
        return "OrganizationStatisticsPage"
    }

    override fun initData() {

    }

    /**
     * Resets both headers, then highlights only the one matching index; an unknown index leaves
     * both plain and the pager where it was.
     */
    override fun onTabSelected(index: Int) {
        val position = tabIndexes.indexOf(index)
        if (position != -1) {
            binding.viewPager.currentItem = position
        }
        for (textView in listOf(
            binding.startTitleView,
            binding.endTitleView
        )) {
            textView.setTextColor(Color.parseColor("#5A6073"))
            textView.paint.isFakeBoldText = false
        }
        for (lineView in listOf(binding.startLineView, binding.endLineView)) {
            lineView.visibility = View.INVISIBLE
        }
        var selectedTextView: TextView? = null
        var selectedLineView: View? = null
        when (index) {
            TAB_SIGNED -> {
                selectedTextView = binding.startTitleView
                selectedLineView = binding.startLineView
            }
            TAB_UNSIGNED -> {
                selectedTextView = binding.endTitleView
                selectedLineView = binding.endLineView
            }
        }
        selectedTextView?.setTextColor(Color.parseColor("#191C27"))
        selectedTextView?.paint?.isFakeBoldText = true
        selectedLineView?.visibility = View.VISIBLE
    }

    private fun updateDateText() {
        // Does nothing while no date is set; otherwise the title shows the date as yyyy.MM.dd and
        // every page is refreshed for the new date.
        selectedDate?.apply {
            binding.calendarView.text = time.toString().formatTimestamp("yyyy.MM.dd")
            refreshTabFragments()
        }
    }

    /**
     * 初始化日期
     */
    private fun initDate() {
        //初始化当前日期
        selectedTimeMillis = ServerTime.getServerTimeMillis()
        selectedDate = Date(selectedTimeMillis)
        binding.calendarView.text = (selectedDate?.time?.toString()?.formatTimestamp("yyyy.MM.dd"))
    }

    /**
     * 初始化标签
     */
    private fun initTabs() {
        tabIndexes.add(TAB_SIGNED)
        tabIndexes.add(TAB_UNSIGNED)
        tabItems.add(TabItem(binding.startLayout, TAB_SIGNED))
        tabItems.add(TabItem(binding.endLayout, TAB_UNSIGNED))
        adapter = CheckInPagerAdapter(
            supportFragmentManager, selectedDate?.time.toString(),
            orgCheckInData.organizationId, tabIndexes)
        binding.viewPager.apply {
            adapter = this@OrganizationStatisticsActivity.adapter
            // A limit of 2 keeps both pages alive, so a refresh can reach both fragments.
            offscreenPageLimit = 2
            currentItem = 0
        }
    }

    override fun showCheckInData(extras: MutableMap<String, String>) {
        // Either key may be missing; only the count that is present is rewritten. For example,
        // {"CHECKED": "5"} sets the first title to 已签到(5) and leaves the other title as it was.
        extras.apply {
            get("CHECKED")?.let { updateCounts(checkedCount = it, null) }
            get("UNCHECKED")?.let { updateCounts(null, uncheckedCount = it) }
        }
    }

    /***
     * 更新签到统计数
     * @param checkedCount 已签到数
     * @param uncheckedCount 未签到数
     */
    private fun updateCounts(checkedCount: String? = null, uncheckedCount: String? = null) {
        // A null count leaves that title unchanged, so each count can be updated on its own.
        checkedCount?.apply {
            binding.startTitleView.text = "已签到($checkedCount)"
        }
        uncheckedCount?.apply {
            binding.endTitleView.text = "未签到($uncheckedCount)"
        }
    }

    /**
     * 刷新各标签页fragment
     */
    private fun refreshTabFragments() {
        tabIndexes.forEachIndexed { index, _ ->
            val fragment = adapter?.getFragmentAt(index)
            if (fragment is OrgCheckInDataView) {
                // The date is sent as epoch milliseconds in a string; a null date would be sent as
                // the text "null".
                fragment.showCheckInData(mutableMapOf("SELECTED_DATE" to selectedDate?.time.toString(),
                    "ORGANIZATION" to orgCheckInData.organizationId))
            }
        }
    }

    /**
     * 初始化用户信息
     */
    private fun initUserInfo() {
        orgCheckInData.organizationName = accountService.getUserInfo().organizationName
        orgCheckInData.organizationId = accountService.getUserInfo().organizationId
        binding.organizationView.text = orgCheckInData.organizationName
    }

    /**
     * 跳转到组织选择
     */
    private fun jumpToOrganization() {
        val jump: String = accountService.userInfo.jump
        // With no jump target for the user, tapping the organization row does nothing.
        if (!TextUtils.isEmpty(jump)) {
            val params = mutableMapOf<String, Any>()
            params["filterShop"] = "1"
            params["filter"] = "1"
            params["jumpUrl"] = "mxomp://"
            // Registered before routing so that the selection made on the routed page comes back
            // through onOrganizationChanged.
            ChangeOrganizationHandler.registeredOnceListener(this)
            RouteDispatcher.route(UrlBuilder.appendParams(jump, params))
        }
    }

    /**
     * 显示日期选择框
     */
    private fun showDatePicker() {
        // Calendar months start at 0, so this is 1 January 1997 at the current time of day.
        val minDate = Calendar.getInstance().apply { set(1997, 0, 1) }
        // The upper bound is the server time taken in initDate, so days after that point cannot be
        // picked.
        val maxDate = Calendar.getInstance().apply { timeInMillis = selectedTimeMillis }
        datePickerDialog = NormalDatePickerDialog.Builder().run {
            cancelText = "取消"
            chooseText = "确定"
            titleColor = Color.parseColor("#9C9EA1")
            chooseColor = Color.parseColor("#161C27")
            defaultTime = System.currentTimeMillis()
            minTime = minDate.timeInMillis
            maxTime = maxDate.timeInMillis
            displayTypes = intArrayOf(0, 1, 2)
            labelType = 1
            wrapSelectorWheel = false
            // The listener reads datePickerDialog when a date is chosen, after build() has
            // returned and the field has been assigned.
            chooseListener = {
                selectedDate = Date(it)
                updateDateText()
                datePickerDialog?.dismiss()
            }

            cancelListener = {
                datePickerDialog?.dismiss()
            }
            build()
        }
        datePickerDialog?.show(supportFragmentManager, "DatePickerDialog")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1003 -> {
                    // The shop's id becomes the organization id and its code becomes the displayed
                    // name; the other organization fields are passed empty.
                    data?.getStringExtra("shop_data")?.let {
                        val shopData = JSON.parseObject(it, ShopData::class.java)
                        this.onOrganizationChanged(shopData.shopId,
                            shopData.shopCode,
                            null,
                            null,
                            0,
                            null)
                    }
                }
            }
        }
    }

    override fun onOrganizationChanged(
        organizationId: String?,
        organizationName: String?,
        parentOrganizationId: String?,
        parentOrganizationName: String?,
        departmentLevel: Int?,
        organizationChain: List<UserInfo.OrganizationChain>?,
    ) {
        // Choosing the organization already shown changes nothing and triggers no refresh.
        if (organizationId != orgCheckInData.organizationId) {
            orgCheckInData.organizationId = organizationId
            binding.organizationView.text =
                (organizationName)?.split("-")?.lastOrNull()
                    ?: organizationName
            refreshTabFragments()
        }
    }

}
