/*
 * Shows one store's punch-card management screen as a single scrolling list built from three
 * sections: scheduling, punch shifts and punch personnel. The organization arrives as a JSON
 * string extra that initData parses, and each onResume asks the presenter for all three sections
 * by that organization's id. The presenter answers through the three update methods. Each answer
 * replaces only its own section before the shown list is rebuilt, so the answers can arrive in any
 * order. Taps on rows come back through onAction and open the shift edit or setup screens.
 */
package com.elsazo.omp.modules.checkin.fragment.setting

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.MultiTypeAdapter
import com.elsazo.omp.base.adapter.OnActionListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.modules.checkin.fragment.setting.contact.IPunchStoreManagementPresenter
import com.elsazo.omp.modules.checkin.fragment.setting.contact.IPunchStoreManagementView
import com.elsazo.omp.modules.checkin.fragment.setting.contact.PunchStoreManagementPresenter
import com.elsazo.omp.modules.checkin.fragment.setting.delegate.PunchShiftDelegate
import com.elsazo.omp.modules.checkin.fragment.setting.delegate.PunchTitleDelegate
import com.elsazo.omp.modules.checkin.fragment.setting.model.PunchShiftItem
import com.elsazo.omp.modules.checkin.fragment.setting.model.PunchTitleItem
import com.elsazo.omp.modules.checkin.model.PunchOrganizationData
import com.elsazo.omp.modules.checkin.model.PunchShiftData
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.router.RouterHelper

@Route(path = "/punch/store/management")
class PunchStoreManagementActivity : TitleActivity(), IPunchStoreManagementView, OnActionListener {

    /**
     * Parsed from the "punch_organization" extra. While this or its organizationId is null,
     * onResume issues no queries and the list stays empty.
     */
    private var punchOrganizationData: PunchOrganizationData? = null

    private var presenter: IPunchStoreManagementPresenter? = null

    /**
     * Combined rows handed to the adapter. It is a val, so the list instance given to the adapter
     * never changes; only its contents do.
     */
    private val mItems: MutableList<IItem> = mutableListOf()
    /**
     * Each section list holds the latest rows from its own presenter callback and is replaced
     * wholesale by the next one.
     */
    private var scheduleList: MutableList<IItem> = mutableListOf()
    private var shiftList: MutableList<IItem> = mutableListOf()
    private var employeeList: MutableList<IItem> = mutableListOf()

    private var mAdapter: MultiTypeAdapter<IItem>? = null

    private fun initRecyclerView() {
        mAdapter = MultiTypeAdapter(baseContext, mItems)
            .register(PunchTitleDelegate())
            .register(PunchShiftDelegate())
        // Row actions raised through the adapter are delivered to onAction on this activity.
        mAdapter?.setOnActionListener(this)

        findViewById<RecyclerView>(R.id.recyclerView).let {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.adapter = mAdapter
        }
    }

    private fun updateListView() {
        // Rebuilds the rows in a fixed order of schedule, shift and employee, whichever callback
        // ran. For example, 2 schedule rows, 3 shift rows and no employees give 5 rows: positions
        // 0–1 are scheduling and 2–4 are shifts.
        mItems.clear()
        mItems.addAll(scheduleList)
        mItems.addAll(shiftList)
        mItems.addAll(employeeList)
        mAdapter?.notifyDataSetChanged()
    }

    override fun onAction(actionType: Int, item: IItem?, position: Int, extra: MutableMap<String, Any>?) {
        when (actionType) {
            // Action 1 comes from a title row. It opens the editor only when the row's jump equals
            // the resolved edit path, and then passes a fresh PunchShiftData with only this
            // store's organizationId set.
            1 -> {
                (item as? PunchTitleItem)
                    ?.takeIf { RouterHelper.getPath("/punch/shift/edit") == it.jump }
                    ?.let {
                        ARouter.getInstance().build("/punch/shift/edit")
                            .withString("punch_shift", JSON.toJSONString(
                                PunchShiftData().apply {
                                    organizationId = punchOrganizationData?.organizationId
                                })
                            )
                            .navigation(this)
                    }
            }
            // Action 2 comes from a shift row. The row's own extra string is forwarded unchanged
            // as "punch_shift" to the edit or the setup screen, chosen by comparing its jump with
            // each resolved path. A jump that matches neither does nothing.
            2 -> {
                (item as? PunchShiftItem)?.let {
                    when {
                        RouterHelper.getPath("/punch/shift/edit") == it.jump -> {
                            ARouter.getInstance().build("/punch/shift/edit")
                                .withString("punch_shift", it.extra)
                                .navigation(this)
                        }
                        RouterHelper.getPath("/punch/shift/setup") == it.jump -> {
                            ARouter.getInstance().build("/punch/shift/setup")
                                .withString("punch_shift", it.extra)
                                .navigation(this)
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun getStatisticPage(): String = "PunchStoreManagementPage"

    override fun initData() {
        super.initData()

        val data = this.intent
        if (data != null) {
            val punchOrganization = data.getStringExtra("punch_organization")
            // A missing extra leaves punchOrganizationData null and the organization label
            // untouched.
            if (punchOrganization != null) {
                this.punchOrganizationData =
                    (JSON.parseObject(punchOrganization)).toJavaObject(PunchOrganizationData::class.java)
            }
        }

        val organizationData = punchOrganizationData
        if (organizationData != null) {
            findViewById<TextView>(R.id.organizationView).text = organizationData.organizationName
        }
    }

    override fun initPresenter() {
        super.initPresenter()
        this.presenter = PunchStoreManagementPresenter()
        this.presenter?.attachView(this)
    }

    override fun initView() {
        super.initView()

        setTitleText("门店打卡管理")
        setBackVisible(true)
        initRecyclerView()
    }

    override fun getLayoutId(): Int = R.layout.activity_punch_store_management

    override fun updateStoreScheduling(data: List<IItem>) {
        scheduleList.clear()
        scheduleList.addAll(data)
        updateListView()
    }

    override fun updateStorePunchShift(data: List<IItem>) {
        shiftList.clear()
        shiftList.addAll(data)
        updateListView()
    }

    override fun updateStorePunchPersonnel(data: List<IItem>) {
        employeeList.clear()
        employeeList.addAll(data)
        updateListView()
    }

    /**
     * Queries run on every resume, not just once, so coming back to this screen reloads all three
     * sections.
     */
    override fun onResume() {
        super.onResume()

        val organizationId = punchOrganizationData?.organizationId
        if (organizationId != null) {
            presenter?.queryStoreScheduling(organizationId)
            presenter?.queryStorePunchShift(organizationId)
            presenter?.queryStorePunchPersonnel(organizationId)
        }
    }

    /**
     * Releases the presenter that initPresenter attached to this view.
     */
    override fun releasePresenter() {
        super.releasePresenter()
        this.presenter?.release()
    }
}
