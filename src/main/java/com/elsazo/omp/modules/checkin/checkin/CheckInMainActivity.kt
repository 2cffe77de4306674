/*
 * Hosts the check-in screen, reached through the "/signIn/plans" route, as a tab strip above a
 * view pager. Its content comes from view binding, and `afterInit` then creates the presenter,
 * attaches this activity as its view and starts it. The presenter reports the tabs through
 * `showTabs`, which builds the pager adapter and selects the first tab. From then on, tab-strip
 * events move the pager and refresh the title.
 */
package com.elsazo.omp.modules.checkin.checkin

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.omp.databinding.CheckInMainActivityBinding
import com.elsazo.omp.modules.checkin.checkin.main.contact.CheckInMainPresenter
import com.elsazo.omp.modules.checkin.checkin.main.contact.CheckInMainPresenterImpl
import com.elsazo.omp.modules.checkin.checkin.main.contact.CheckInMainView
import com.elsazo.omp.modules.checkin.checkin.view.CheckInPagerAdapter
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.widget.tab.TabActionListener
import com.elsazo.omp.modules.widget.tab.TabActions
import com.elsazo.omp.modules.widget.tab.TabModel

@Route(path = "/signIn/plans")
class CheckInMainActivity : TitleActivity(), CheckInMainView, TabActionListener {
    private var presenter: CheckInMainPresenter? = null
    lateinit var binding: CheckInMainActivityBinding
    private var pagerAdapter: CheckInPagerAdapter? = null

    override fun initView() {
        super.initView()
        setTitle("签到", true)
    }

    override fun initListener() {
        super.initListener()
    }

    override fun createContentView(): View {
        binding = CheckInMainActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String = "CheckInMainPage"

    override fun afterInit() {
        presenter = CheckInMainPresenterImpl()
        // The view is attached before `initialize` so the presenter has a view to deliver tabs to.
        presenter!!.attachView(this)
        presenter?.initialize()
    }

    override fun onBeforeDestroy() {
        super.onBeforeDestroy()
        // Only the reference is dropped here; no detach call is made on the presenter.
        presenter = null
    }

    override fun showTabs(tabModels: List<TabModel>) {
        binding.run {
            tabView.setTabs(tabModels, 0)
            // Later index-to-position lookups in `selectTab` and `onTabSwitched` depend on this
            // adapter.
            pagerAdapter = CheckInPagerAdapter(supportFragmentManager, tabModels)

            viewPager.run {
                // Swiping is turned off, so pages change only through the tab strip.
                setScrollable(false)
                // Keeps up to two pages on each side of the current one alive.
                offscreenPageLimit = 2
                adapter = pagerAdapter
            }
            tabView.setTabActionListener(this@CheckInMainActivity)
        }
        selectTab(0)
    }

    private fun selectTab(index: Int) {
        // A negative index is ignored.
        if (index >= 0) {
            runOnUiThread {
                // The tab index is mapped to a pager position; position 0 is used while no adapter
                // exists.
                binding.viewPager.setCurrentItem(pagerAdapter?.getPositionByTab(index) ?: 0)
                binding.tabView.setSelectTab(index)
                updateTitle(index)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onTabSwitched(tabModel: TabModel) {
        // The pager position doubles as the title index, and is 0 if no adapter exists.
        val index = pagerAdapter?.getPositionByModel(tabModel) ?: 0
        binding.viewPager.setCurrentItem(index)
        updateTitle(index)
    }

    override fun onNewTabOpened(model: TabModel) {
        TabActions.dispatchTabAction(this, model)
    }

    fun updateTitle(index: Int) {
        // Indices other than 0 and 1 leave the current title unchanged.
        when (index) {
            0 -> {
                setTitle("签到")
            }

            1 -> {
                setTitle("签到")
            }
        }
    }
}
