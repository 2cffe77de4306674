/*
 * The activity and PunchSalaryPresenter share one items list: the presenter is constructed around
 * it, the adapter displays it, and each view callback rewrites it before notifying the adapter.
 * The organisation comes from the "data" extra as JSON parsed with fastjson. initView must run
 * before initListener and initData, since they read organizationData and call the presenter that
 * initView attaches. Saving sends only the employee rows, and onSalarySaved then closes the
 * screen.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.salary

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.elsazo.omp.base.adapter.ItemAdapter
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.databinding.ActivitySalaryManageBinding
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.salary.contact.PunchSalaryPresenter
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.salary.contact.SalaryDataView
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.salary.delegate.SalaryDescTextDelegate
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.salary.delegate.SalaryEmployeeDelegate
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.salary.model.DescTextItem
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.salary.model.EmployeeItem
import com.elsazo.omp.modules.checkin.punchin.model.PunchOrganizationData
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.main.common.EmptyStateDelegate
import com.elsazo.omp.modules.main.common.MainEmptyType

/**
 * 薪资管理: the employees of the organisation handed in as "data" with their hourly wages, edited in
 * place and saved together.
 */
@Route(path = "/punch/salary/manage")
class SalaryManageActivity : TitleActivity(), SalaryDataView {

    private lateinit var binding: ActivitySalaryManageBinding
    private val items: MutableList<IItem> = mutableListOf()
    /**
     * Receives the same list object the adapter displays, so every change made here is seen by
     * both.
     */
    private val presenter = PunchSalaryPresenter(items)
    private lateinit var adapter: ItemAdapter<IItem>
    private var organizationData: PunchOrganizationData? = null

    override fun createContentView(): View {
        binding = ActivitySalaryManageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String = "SalaryManagePage"

    override fun initView() {
        super.initView()
        setTitle("薪资管理")
        // Without the extra, organizationData stays null and every request carries a null
        // organization id.
        organizationData = intent?.getStringExtra("data")?.let {
            JSON.parseObject(it).toJavaObject(PunchOrganizationData::class.java)
        }
        binding.organizationView.text = organizationData?.organizationName
        adapter = ItemAdapter(this, items)
            .addDelegate(SalaryDescTextDelegate())
            .addDelegate(SalaryEmployeeDelegate())
            .addDelegate(EmptyStateDelegate(MainEmptyType.EMPTY_COMMON)) as ItemAdapter<IItem>
        binding.includeRefresh.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.includeRefresh.recyclerView.adapter = adapter
        presenter.attachView(this)
    }

    override fun initListener() {
        super.initListener()
        binding.includeRefresh.layout.setOnRefreshListener {
            // Pull-to-refresh passes false to refreshData, while the first load in initData passes
            // true; both use the same organization id.
            presenter.refreshData(false, organizationData?.organizationId)
        }
        binding.saveView.setOnClickListener {
            // filterIsInstance drops the description and empty-state rows, so only employee rows
            // are sent.
            presenter.saveSalaries(organizationData?.organizationId, items.filterIsInstance<EmployeeItem>())
        }
    }

    override fun initData() {
        super.initData()
        presenter.refreshData(true, organizationData?.organizationId)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun showEmployeeList(itemList: List<EmployeeItem>) {
        // The description row always comes first, so employee i sits at adapter position i + 1.
        items.clear()
        items.add(DescTextItem())
        items.addAll(itemList)
        notifyDataChange(-1, true)
    }

    /**
     * Null counts as not loading; the non-null overload below forwards here.
     */
    override fun showLoading(show: Boolean?) {
        if (show == true) binding.loading.startLoading() else binding.loading.stopLoading()
    }

    override fun showLoading(show: Boolean) {
        showLoading(show as Boolean?)
    }

    override fun hideLoading() {
        binding.loading.stopLoading()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyDataChange(position: Int, isAll: Boolean) {
        // A negative position or isAll rebinds the whole list; showEmployeeList and showEmptyView
        // always pass -1 and true.
        if (isAll || position < 0) adapter.notifyDataSetChanged() else adapter.notifyItemChanged(position)
    }

    override fun showEmptyView() {
        binding.includeRefresh.layout.finishRefresh()
        // The list becomes the single empty-state row only when no employee row is present, so an
        // empty answer after an earlier successful load keeps the employees on screen.
        if (items.none { it is EmployeeItem }) {
            items.clear()
            items.add(EmptyStateDelegate.create(MainEmptyType.EMPTY_COMMON))
        }
        notifyDataChange(-1, true)
    }

    override fun onSalarySaved() {
        finish()
    }
}
