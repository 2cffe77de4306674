/*
 * Lists the shop's shifts through PunchSettingPresenter, which shares the items list that
 * ShiftDelegate rows and an empty-state row are drawn from. A refresh replaces the rows through
 * showItemList, load-more appends through showDetailList, and setRefreshing switches load-more on
 * or off. Shift rows raise event 10 to delete and 11 to open the shift's periods. Every list
 * request carries only the organization id as shopId. After a delete, and on each return to the
 * screen once rows exist, the first page is read again.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.ItemAdapter
import com.elsazo.omp.base.adapter.ItemEventListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.databinding.PunchSettingBinding
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.contact.PunchSettingDataView
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.contact.PunchSettingPresenter
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.delegate.ShiftDelegate
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.model.PunchSettingRequest
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.model.PunchSettingResponse
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.model.PunchShiftData
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.model.ShiftItem
import com.elsazo.omp.modules.checkin.punchin.model.PunchOrganizationData
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.main.common.EmptyStateDelegate
import com.elsazo.omp.modules.main.common.MainEmptyType

/**
 * 考勤管理设置: the shifts of the organisation handed in as "data", paged; a shift opens its
 * periods (/punch/shift/manage), and a new one is made in the shift editor; the pre-scheduling
 * switch is kept.
 */
@Route(path = "/punch/setting")
class PunchSettingActivity : TitleActivity(), PunchSettingDataView, ItemEventListener {

    private lateinit var binding: PunchSettingBinding
    private val items: MutableList<IItem> = mutableListOf()
    private val presenter = PunchSettingPresenter(items)
    private lateinit var adapter: ItemAdapter<IItem>
    private var organizationData: PunchOrganizationData? = null
    /**
     * Set only through showPendingSchedule, first from the "content" extra in initView; the switch
     * click reads it to choose which value to request.
     */
    private var pendingScheduleEnabled: String? = null

    override fun createContentView(): View {
        binding = PunchSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String = "PunchSettingPage"

    override fun initView() {
        super.initView()
        setTitle("考勤管理设置")
        organizationData = intent?.getStringExtra("data")?.let {
            JSON.parseObject(it).toJavaObject(PunchOrganizationData::class.java)
        }
        binding.organizationView.text = organizationData?.organizationName
        // the manage page hands in the shop's pre-scheduling switch as "content"
        showPendingSchedule(intent?.getStringExtra("content"))
        adapter = ItemAdapter(this, items)
            .addDelegate(ShiftDelegate())
            .addDelegate(EmptyStateDelegate(MainEmptyType.EMPTY_COMMON)) as ItemAdapter<IItem>
        adapter.setItemEventListener(this)
        binding.includeRefresh.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.includeRefresh.recyclerView.adapter = adapter
        presenter.attachView(this)
    }

    override fun initListener() {
        super.initListener()
        binding.includeRefresh.layout.setOnRefreshListener { presenter.reloadShifts(request()) }
        binding.includeRefresh.layout.setOnLoadMoreListener { presenter.loadMoreShifts(request()) }
        binding.shiftSwitch.setOnClickListener {
            // The click only asks for the opposite of the kept state ("1" becomes "0", anything
            // else becomes "1"); the image and pendingScheduleEnabled change only when
            // showPendingSchedule is called back.
            presenter.updatePendingSchedule(organizationData?.organizationId, null,
                if (pendingScheduleEnabled == "1") "0" else "1")
        }
        binding.addShiftLayout.setOnClickListener {
            // a new shift of this shop: the editor saves it under the shift's shopId
            val shift = PunchShiftData().also { it.shopId = organizationData?.organizationId }
            ARouter.getInstance().build("/punch/shift/edit").withString("data", JSON.toJSONString(shift))
                .navigation(this)
        }
    }

    override fun initData() {
        super.initData()
        presenter.reloadShifts(request())
    }

    override fun onResume() {
        super.onResume()
        // Back from the shift editor or a shift's periods the list is read again.
        if (items.isNotEmpty()) presenter.reloadShifts(request())
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * A new request is built for every call, so no page request carries fields set on an earlier
     * one; shopId is null when no organization was handed in.
     */
    private fun request() = PunchSettingRequest().also { it.shopId = organizationData?.organizationId }

    override fun onItemEvent(eventType: Int, item: IItem?, position: Int, params: Map<String, Any>?) {
        // Events from rows that are not shifts, or from shifts without data, are ignored.
        val shift = (item as? ShiftItem)?.data ?: return
        if (eventType == 10) {
            presenter.deleteShift(shift.shiftId)
        } else if (eventType == 11) {
            // The periods screen receives the organization id as "id", together with the shift's
            // id and name.
            ARouter.getInstance().build("/punch/shift/manage")
                .withString("id", organizationData?.organizationId)
                .withString("shiftId", shift.shiftId)
                .withString("shiftName", shift.shiftName)
                .navigation(this)
        }
    }

    override fun showSettingData(data: PunchSettingResponse) {
        // A null list maps to null, which showItemList treats as keeping the current rows.
        showItemList(data.list?.map { ShiftItem().apply { this.data = it } })
    }

    override fun showPendingSchedule(enabled: String?) {
        // the pre-scheduling switch as kept ("1" on)
        pendingScheduleEnabled = enabled
        binding.shiftSwitch.setImageResource(if (enabled == "1") R.drawable.icon_switch_on else R.drawable.icon_switch_off)
    }

    override fun showLoading(show: Boolean) {
        if (show) binding.loading.startLoading() else binding.loading.stopLoading()
    }

    override fun onShiftDeleted() {
        // a shift was deleted: the list is read again
        binding.loading.stopLoading()
        presenter.reloadShifts(request())
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showItemList(itemList: List<IItem>?) {
        binding.includeRefresh.layout.finishRefresh()
        // Null keeps the rows on screen but still ends the refresh and redraws; an empty list
        // clears the rows.
        if (itemList != null) {
            items.clear()
            items.addAll(itemList)
        }
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showDetailList(detailList: List<IItem>?) {
        binding.includeRefresh.layout.finishLoadMore()
        // Appends the next page after the rows already shown; a null page adds nothing.
        detailList?.let { items.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    override fun setRefreshing(status: Boolean) {
        binding.includeRefresh.layout.finishRefresh()
        // The refresh spinner ends either way, and load-more is switched on or off as the
        // presenter reports.
        binding.includeRefresh.layout.setEnableLoadMore(status)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyListChanged() {
        adapter.notifyDataSetChanged()
    }

    override fun showTimeRange(startTime: String?, endTime: String?) {
        binding.defaultTimeView.text = endTime
    }
}
