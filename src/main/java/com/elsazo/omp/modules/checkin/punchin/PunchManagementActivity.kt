/*
 * Hosts the punch pages as a non-swipeable pager under a tab bar, with an organization header
 * above them. afterInit creates the presenter and asks it for tabs. showTabs then builds the pager
 * adapter and selects the tab requested by the launching intent. onNewIntent repeats that
 * selection for later intents. The header opens the shop list for a result; the chosen shop goes
 * through showOrganization, which updates the header and passes the data to every page fragment
 * that implements PunchOrganizationContact.
 */
package com.elsazo.omp.modules.checkin.punchin

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.elsazo.omp.databinding.PunchManagementBinding
import com.elsazo.omp.modules.checkin.punchin.contact.PunchContact
import com.elsazo.omp.modules.checkin.punchin.contact.PunchContactPresenter
import com.elsazo.omp.modules.checkin.punchin.contact.PunchOrganizationContact
import com.elsazo.omp.modules.checkin.punchin.contact.PunchTabContact
import com.elsazo.omp.modules.checkin.punchin.model.PunchOrganizationData
import com.elsazo.omp.modules.checkin.punchin.view.PunchPagerAdapter
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.router.RouteDispatcher
import com.elsazo.omp.modules.shop.model.ShopData
import com.elsazo.omp.modules.widget.tab.TabActionListener
import com.elsazo.omp.modules.widget.tab.TabActions
import com.elsazo.omp.modules.widget.tab.TabModel

@Route(path = "/clock/statistics/manager")
class PunchManagementActivity : TitleActivity(), PunchTabContact, TabActionListener,
    PunchOrganizationContact {

    private lateinit var binding: PunchManagementBinding

    /**
     * Created in afterInit and set to null in onBeforeDestroy, so calls made through it use safe
     * calls.
     */
    private var presenter: PunchContact? = null
    /**
     * Stays null until showOrganization stores a value; the header and the copy built in
     * onActivityResult both read it.
     */
    private var organizationData: PunchOrganizationData? = null
    /**
     * Stays null until showTabs runs. onNewIntent and dispatchOrganizationToFragments check it so
     * they do nothing before the pages exist.
     */
    private var pagerAdapter: PunchPagerAdapter? = null

    override fun afterInit() {
        presenter = PunchContactPresenter()
        presenter?.attachView(this)
        // Tab setup and the intent-driven tab choice happen in showTabs, not here.
        presenter?.loadTabs()
    }

    override fun onBeforeDestroy() {
        super.onBeforeDestroy()
        presenter = null
    }

    override fun createContentView(): View {
        binding = PunchManagementBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.organizationLayout.setOnClickListener {
            openShopList()
        }
    }

    /**
     * Reads the requested tab from either extra key; only 0, 1 and 2 are accepted, anything else falls back to 0.
     */
    fun getSelectTabFromIntent(intent: Intent?): Int {
        intent ?: return 0
        // The underscore key is read only when the camel-case key is missing or not an integer.
        // For example, selectTab="x" with select_tab="2" gives 2, but selectTab="5" gives 0
        // without the underscore key being checked.
        val tab = intent.getStringExtra(ROUTE_SELECT_TAB)?.toIntOrNull()
            ?: intent.getStringExtra(ROUTE_SELECT_TAB_UNDERLINE)?.toIntOrNull()
        return tab?.takeIf { it == 0 || it == 1 || it == 2 } ?: 0
    }

    /**
     * Positions other than 0, 1 and 2 leave the current title unchanged.
     */
    private fun setTitleForTab(position: Int) {
        when (position) {
            0 -> setTitle("打卡")
            TAB_STATISTICS -> setTitle("统计")
            TAB_SETTINGS -> setTitle("设置")
        }
    }

    override fun selectTab(type: Int) {
        // Type 0 and unknown types are ignored, so only the statistics and settings tabs can be
        // chosen this way.
        when (type) {
            TAB_STATISTICS -> selectTabDelayed(TAB_STATISTICS)
            TAB_SETTINGS -> selectTabDelayed(TAB_SETTINGS)
            else -> { }
        }
    }

    override fun initView() {
        super.initView()
        setTitle("打卡", true)
        updateOrganizationView()
    }

    fun openShopList() {
        ARouter.getInstance()
            .build("/shop/list")
            .withString("shop_data", organizationData?.organizationId)
            .navigation(this, 1003)
    }

    override fun showTabs(tabModels: List<TabModel>) {
        // The tab bar first shows index 0; the tab requested by the intent is applied afterwards
        // in selectTabDelayed.
        binding.tabView.setTabs(tabModels, 0)

        pagerAdapter = PunchPagerAdapter(supportFragmentManager, tabModels)
        binding.viewPager.setScrollable(false)
        // With a limit of 2, pages up to two positions from the current one stay attached.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = pagerAdapter
        binding.tabView.setTabActionListener(this)

        selectTabDelayed(getSelectTabFromIntent(intent))
    }

    override fun showOrganization(data: PunchOrganizationData) {
        val organizationId = organizationData?.organizationId
        // An identical non-empty id is ignored. If the current id is null or empty, any incoming
        // data replaces it.
        if (!organizationId.isNullOrEmpty() && organizationId == data.organizationId) {
            return
        }
        organizationData = data
        updateOrganizationView()
        dispatchOrganizationToFragments()
    }

    fun dispatchOrganizationToFragments() {
        val data = organizationData ?: return

        // With no adapter the count is 0, so nothing is dispatched. Only fragments that implement
        // PunchOrganizationContact receive the data.
        val count = pagerAdapter?.count ?: 0
        for (i in 0 until count) {
            val fragment: Fragment? = pagerAdapter?.getFragmentAt(i)
            if (fragment is PunchOrganizationContact) {
                fragment.showOrganization(data)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1003 is the request code sent by openShopList.
        if (resultCode == RESULT_OK && requestCode == 1003) {
            data?.getStringExtra("shop_data")?.let {
                val shopData = JSON.parseObject(it, ShopData::class.java)
                // The shop result supplies only the id and code, and the code becomes the shown
                // name. employeeType and canChangeOrg are carried over from the current data.
                PunchOrganizationData().apply {
                    organizationId = shopData.shopId
                    organizationName = shopData.shopCode
                    employeeType = organizationData?.employeeType
                    canChangeOrg = organizationData?.canChangeOrg
                    showOrganization(this)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent means a later showTabs call also reads the newest tab request.
        setIntent(intent)
        intent.getStringExtra("OPEN")?.takeIf { it.isNotBlank() }?.let {
            RouteDispatcher.route(it)
        }
        // Tab selection runs here only once tabs exist; before that, showTabs reads the stored
        // intent itself.
        pagerAdapter?.let {
            selectTabDelayed(getSelectTabFromIntent(intent))
        }
    }

    fun updateOrganizationView() {
        binding.organizationView.text = organizationData?.organizationName
        // Only the exact string "true" enables the header. INVISIBLE hides the arrow but keeps its
        // space in the layout.
        if (organizationData?.canChangeOrg == "true") {
            binding.organizationLayout.isEnabled = true
            binding.organizationArrowView.visibility = View.VISIBLE
        } else {
            binding.organizationLayout.isEnabled = false
            binding.organizationArrowView.visibility = View.INVISIBLE
        }
    }

    override fun onTabSwitched(tabModel: TabModel) {
        // A model the adapter can't place falls back to page 0.
        val index = pagerAdapter?.getPositionByModel(tabModel) ?: 0
        binding.viewPager.currentItem = index
        setTitleForTab(index)
    }

    override fun onNewTabOpened(tabModel: TabModel) {
        TabActions.dispatchTabAction(this, tabModel)
    }

    override fun getPageName(): String = "PunchManagementPage"

    private fun selectTabDelayed(index: Int) {
        if (index < 0) {
            return
        }
        postOnUiThread {
            // getPositionByTab turns the tab index into a pager position; with no adapter it falls
            // back to position 0.
            binding.viewPager.currentItem = pagerAdapter?.getPositionByTab(index) ?: 0
            binding.tabView.setSelectTab(index)
            setTitleForTab(index)
        }
    }

    companion object {
        /**
         * Tab 0 has no named constant and is the default wherever an index is missing or rejected.
         */
        const val TAB_STATISTICS = 1
        const val TAB_SETTINGS = 2

        const val ROUTE_SELECT_TAB = "selectTab"
        const val ROUTE_SELECT_TAB_UNDERLINE = "select_tab"
    }
}
