/*
 * Shows one organization's clock-in setup as a single list built from three sections (header,
 * titles and footer) and routes item clicks to the shift edit and shift setup screens. initData
 * parses the "punch_organization" extra and shows the organization's name. onResume then asks the
 * presenter for all three sections by organization id, so returning from another screen reloads
 * them. Each show callback replaces only its own section and rebuilds the combined list, so the
 * sections may arrive in any order and still display header first and footer last.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.setting

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.modules.checkin.punchin.fragment.setting.model.PunchShiftItem
import com.elsazo.omp.modules.checkin.punchin.fragment.setting.model.PunchTitleItem
import com.elsazo.omp.modules.checkin.punchin.model.PunchOrganizationData
import com.elsazo.omp.modules.checkin.punchin.model.PunchShiftData
import com.elsazo.omp.modules.common.TitleActivity
import punchsetting.PunchStoreManagementPresenter
import punchsetting.PunchStoreManagementPresenterImpl
import punchsetting.PunchStoreManagementView
import delegate.ItemShiftDelegate
import delegate.ItemTitleDelegate
import router.RouteResolver
import databinding.PunchStoreManagementBinding
import baseadapter.AdapterCallback
import com.elsazo.omp.base.adapter.ItemAdapter

@Route(path = "/punch/store/management")
class PunchStoreManagementActivity : TitleActivity(), PunchStoreManagementView, AdapterCallback {

    private var presenter: PunchStoreManagementPresenter? = null

    private lateinit var binding: PunchStoreManagementBinding
    private val items = mutableListOf<IItem>()
    /**
     * Each section list keeps the latest data for that part. refreshItems rebuilds items from them
     * in header, title, footer order.
     */
    private var headerItems = mutableListOf<IItem>()
    private var titleItems = mutableListOf<IItem>()
    private var footerItems = mutableListOf<IItem>()
    private var adapter: ItemAdapter<IItem>? = null
    private var organizationData: PunchOrganizationData? = null

    override fun createContentView(): View {
        binding = PunchStoreManagementBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initPresenter() {
        super.initPresenter()
        presenter = PunchStoreManagementPresenterImpl()
        presenter?.attachView(this)
    }

    override fun initView() {
        super.initView()
        initTitleBar("门店打卡管理", true)
        initRecyclerView()
    }

    override fun initData() {
        super.initData()
        // If the extra is missing, organizationData stays null; the name is not shown and onResume
        // loads nothing.
        intent?.getStringExtra("punch_organization")?.let {
            val jsonObject = JSON.parseObject(it)
            organizationData = jsonObject.toJavaObject(PunchOrganizationData::class.java)
        }
        organizationData?.let {
            binding.organizationName.text = it.organizationName
        }
    }

    /**
     * Runs on every resume, not once. It is skipped entirely when there is no organization or its
     * id is null.
     */
    override fun onResume() {
        super.onResume()
        organizationData?.let {
            it.organizationId?.let { organizationId ->
                presenter?.loadHeader(organizationId)
                presenter?.loadTitles(organizationId)
                presenter?.loadFooter(organizationId)
            }
        }
    }

    private fun initRecyclerView() {
        val adapter = ItemAdapter(baseContext, items)
            .addDelegate(ItemTitleDelegate())
            .addDelegate(ItemShiftDelegate())
        adapter.setCallback(this)
        this.adapter = adapter
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Key 1 with a PunchTitleItem opens the edit screen for a new shift. Key 2 with a
     * PunchShiftItem opens the edit or setup screen, passing the item's own extra as
     * "punch_shift". Other keys and item types are ignored.
     */
    override fun onItemClick(key: Int, data: IItem?, extra: Int, payload: MutableMap<String, Any>?) {
        when(key) {
            1 -> {
                if (data is PunchTitleItem) {
                    if (RouteResolver.resolve("/punch/shift/edit") == data.jump) {
                        ARouter.getInstance().build("/punch/shift/edit")
                            .withString("punch_shift", JSON.toJSONString(PunchShiftData().apply {
                                organizationId = organizationData?.organizationId
                            }))
                            .navigation(this)
                    }
                }
            }
            2 -> {
                if (data is PunchShiftItem) {
                    if (RouteResolver.resolve("/punch/shift/edit") == data.jump) {
                        ARouter.getInstance().build("/punch/shift/edit")
                            .withString("punch_shift", data.extra)
                            .navigation(this)
                    } else if (RouteResolver.resolve("/punch/shift/setup") == data.jump) {
                        // The setup screen parses this same "punch_shift" extra as a
                        // PunchStoreSchedulingData.
                        ARouter.getInstance().build("/punch/shift/setup")
                            .withString("punch_shift", data.extra)
                            .navigation(this)
                    }

                }
            }
        }
    }

    override fun showHeaderItems(data: List<IItem>) {
        headerItems.clear()
        headerItems.addAll(data)
        refreshItems()
    }

    override fun showTitleItems(data: List<IItem>) {
        titleItems.clear()
        titleItems.addAll(data)
        refreshItems()
    }

    override fun showFooterItems(data: List<IItem>) {
        footerItems.clear()
        footerItems.addAll(data)
        refreshItems()
    }

    /**
     * Clears and refills items, the list the adapter was built with, then redraws the whole list.
     * For example, 1 header, 3 title and 2 footer items give 6 rows in that order.
     */
    private fun refreshItems() {
        items.clear()
        items.addAll(headerItems)
        items.addAll(titleItems)
        items.addAll(footerItems)
        adapter?.notifyDataSetChanged()
    }

    override fun releasePresenter() {
        super.releasePresenter()
        presenter?.release()
    }

    override fun getPageName(): String {
        return "PunchStoreManagementPage"
    }
}
