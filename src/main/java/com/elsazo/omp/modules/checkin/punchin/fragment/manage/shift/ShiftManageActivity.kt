/*
 * Pages through one shift's periods with ShiftManagePresenter, which shares the items list of
 * period, description and empty-state rows. The shop and shift ids are read lazily from the intent
 * and go into every request. The shift name is taken from the intent once; after that it lives
 * only in shiftNameView, which the rename dialog and new periods read. A refresh replaces the rows
 * through showShiftList, load-more appends through showCycleList, and a delete or a return to the
 * screen reloads the first page.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.elsazo.omp.base.adapter.ItemAdapter
import com.elsazo.omp.base.adapter.ItemEventListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.databinding.ShiftManageBinding
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.contact.ShiftListView
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.contact.ShiftManagePresenter
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.delegate.PeriodItemDelegate
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.delegate.SalaryDescDelegate
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model.CycleInfo
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model.DescTextItem
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model.PeriodItem
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model.ShiftManageRequest
import com.elsazo.omp.modules.checkin.punchin.widget.ShiftNameEditDialog
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.main.common.EmptyStateDelegate
import com.elsazo.omp.modules.main.common.MainEmptyType

/**
 * 排班管理: the periods of one shift ("id" the shop, "shiftId", "shiftName"), paged; a period opens
 * in the period editor, and a new one is added there; a period is deleted, the shift renamed.
 */
@Route(path = "/punch/shift/manage")
class ShiftManageActivity : TitleActivity(), ShiftListView, ItemEventListener {

    private lateinit var binding: ShiftManageBinding
    private val items: MutableList<IItem> = mutableListOf()
    private val presenter = ShiftManagePresenter(items)
    private lateinit var adapter: ItemAdapter<IItem>
    /**
     * Lazy, so the intent is read at first use, when the activity already has it; both values stay
     * null without their extras.
     */
    private val shopId: String? by lazy { intent?.getStringExtra("id") }
    private val shiftId: String? by lazy { intent?.getStringExtra("shiftId") }

    override fun createContentView(): View {
        binding = ShiftManageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String = "ShiftManagePage"

    override fun initView() {
        super.initView()
        setTitle("排班管理")
        binding.shiftNameView.text = intent?.getStringExtra("shiftName")
        adapter = ItemAdapter(this, items)
            .addDelegate(PeriodItemDelegate())
            .addDelegate(SalaryDescDelegate())
            .addDelegate(EmptyStateDelegate(MainEmptyType.EMPTY_COMMON)) as ItemAdapter<IItem>
        adapter.setItemEventListener(this)
        binding.includeRefresh.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.includeRefresh.recyclerView.adapter = adapter
        presenter.attachView(this)
    }

    override fun initListener() {
        super.initListener()
        binding.includeRefresh.layout.setOnRefreshListener { presenter.reloadCycles(request()) }
        binding.includeRefresh.layout.setOnLoadMoreListener { presenter.loadMoreCycles(request()) }
        binding.addPeriodLayout.setOnClickListener { openPeriod(null) }
        binding.editNameLayout.setOnClickListener {
            // Prefills the dialog with the name now on screen, which after a rename is the new
            // name.
            val dialog = ShiftNameEditDialog().withTexts("班次名称", "班次名称", binding.shiftNameView.text.toString())
            // The confirmed text goes to the presenter; the label changes only when showShiftName
            // is called back.
            dialog.listener = ShiftNameEditDialog.NameConfirmListener { presenter.renameShift(shopId, shiftId, it) }
            dialog.show(supportFragmentManager, "edit_name_dialog")
        }
    }

    override fun initData() {
        super.initData()
        presenter.reloadCycles(request())
    }

    override fun onResume() {
        super.onResume()
        // Back from the period editor the list is read again.
        if (items.isNotEmpty()) presenter.reloadCycles(request())
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * Both ids come from the lazy fields, and a missing extra sends null.
     */
    private fun request() = ShiftManageRequest().also {
        it.shopId = shopId
        it.shiftId = shiftId
    }

    private fun openPeriod(item: PeriodItem?) {
        // a new period belongs to this shift
        val cycle = item?.data ?: CycleInfo().also {
            it.shiftId = shiftId
            it.shiftName = binding.shiftNameView.text.toString()
        }
        // The editor receives the shop id, a title that tells adding from editing, and the period
        // serialised as JSON with fastjson.
        ARouter.getInstance().build("/punch/period/edit").withString("id", shopId)
            .withString("title", if (item == null) "新增周期" else "编辑周期")
            .withString("content", JSON.toJSONString(cycle))
            .navigation(this)
    }

    override fun onItemEvent(eventType: Int, item: IItem?, position: Int, params: Map<String, Any>?) {
        // Event 6 on a period row opens it in the editor and event 5 deletes it; other events and
        // other row types are ignored.
        if (eventType == 6 && item is PeriodItem) {
            openPeriod(item)
        } else if (eventType == 5 && item is PeriodItem) {
            presenter.deleteCycle(item.data?.cycleId)
        }
    }

    override fun showShiftName(name: String?) {
        // the shift's new name, kept
        binding.shiftNameView.text = name
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showShiftList(data: List<IItem>?) {
        binding.includeRefresh.layout.finishRefresh()
        // Null keeps the current rows, while an empty list clears them.
        if (data != null) {
            items.clear()
            items.addAll(data)
        }
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showCycleList(data: List<IItem>?) {
        binding.includeRefresh.layout.finishLoadMore()
        // A null or empty page changes nothing but still ends load-more and redraws.
        if (!data.isNullOrEmpty()) {
            // each page ends with the description row: only the last one stays
            items.removeAll { it is DescTextItem }
            items.addAll(data)
        }
        adapter.notifyDataSetChanged()
    }

    override fun setLoading(isLoading: Boolean) {
        binding.includeRefresh.layout.finishRefresh()
        // Ends the refresh either way, then switches load-more on or off as told.
        binding.includeRefresh.layout.setEnableLoadMore(isLoading)
    }

    override fun showLoading(show: Boolean) {
        if (show) binding.loadingView.startLoading() else binding.loadingView.stopLoading()
    }

    override fun onCycleDeleted() {
        // a period was deleted: the list is read again
        binding.loadingView.stopLoading()
        presenter.reloadCycles(request())
    }
}
