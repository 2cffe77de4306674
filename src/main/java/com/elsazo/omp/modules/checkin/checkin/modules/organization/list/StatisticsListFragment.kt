/*
 * Base fragment for a recycler list of organization check-in statistics, filtered as checked or
 * unchecked by checkStatus. It builds a month-range request from the selected date and
 * organization id, and sends it through a StatisticsPresenter that it creates and attaches after
 * its views exist. The presenter calls updateItems, which refills the shared item list, reports
 * the count to the host activity and redraws the list. Row events either expand a row or open a
 * sign-in detail screen.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.organization.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.elsazo.omp.base.EmptyViewFragment
import com.elsazo.omp.base.adapter.ItemAdapter
import com.elsazo.omp.base.adapter.ItemEventListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.decoration.SpacingItemDecoration
import com.elsazo.omp.base.utils.DateUtils
import com.elsazo.omp.databinding.LayoutRecyclerviewBinding
import com.elsazo.omp.modules.checkin.checkin.model.CheckInRecordData
import com.elsazo.omp.modules.checkin.checkin.modules.organization.contact.OrgCheckInDataView
import com.elsazo.omp.modules.checkin.checkin.modules.organization.contact.OrgCheckInListView
import com.elsazo.omp.modules.checkin.checkin.modules.organization.contact.OrgCheckInView
import com.elsazo.omp.modules.checkin.checkin.modules.organization.contact.StatisticsPresenter
import com.elsazo.omp.modules.checkin.checkin.modules.organization.list.delegate.OrganizationStatisticsDelegate
import com.elsazo.omp.modules.checkin.checkin.modules.organization.model.OrgCheckInRequest
import com.elsazo.omp.modules.checkin.checkin.modules.organization.model.OrganizationStatisticsItem

abstract class StatisticsListFragment : EmptyViewFragment(), OrgCheckInListView, ItemEventListener {
    var title: String? = null
    /**
     * Only the exact value "CHECKED" selects the checked request; null or any other value selects
     * unchecked.
     */
    var checkStatus: String? = null
    var selectedDate: String? = null
    var organizationId: String? = null
    /**
     * Assigned in afterViewsCreated, and loadStatistics relies on it once a date and organization
     * are both set.
     */
    lateinit var presenter: OrgCheckInView
    private lateinit var binding: LayoutRecyclerviewBinding
    /**
     * The same list instance is given to the adapter, so updateItems changes its contents in place
     * instead of replacing it.
     */
    private val items = mutableListOf<IItem>()
    override fun getPageName(): String {
        return "BaseRecordListFragment"
    }

    private fun setupRecycler() {
        with(binding.recyclerView) {
            adapter = ItemAdapter(context, items).apply {
                addDelegate(OrganizationStatisticsDelegate())
                setItemEventListener(this@StatisticsListFragment)
            }
            val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            layoutManager = manager
            addItemDecoration(SpacingItemDecoration())
        }
    }

    override fun initData() {
    }

    /**
     * Reads the date and organization from the "SELECTED_DATE" and "ORGANIZATION" keys, then
     * reloads; a missing key leaves that field null, so no request is sent.
     */
    override fun showCheckInData(extras: Map<String, String>) {
        selectedDate = extras["SELECTED_DATE"]
        organizationId = extras["ORGANIZATION"]
        loadStatistics()
    }

    /**
     * Returns without a request, and without any loading state, when either the date or the
     * organization id is null or empty.
     */
    private fun loadStatistics() {
        val date = selectedDate
        if (date.isNullOrEmpty()) {
            return
        }
        val id = organizationId
        if (id.isNullOrEmpty()) {
            return
        }

        // The first element of the range becomes the request start and the second the end.
        val range = DateUtils.getMonthRangeDot(date)
        val request = OrgCheckInRequest()
        request.organizationId = id
        request.startTime = range[0]
        request.endTime = range[1]
        // A checked request carries signStatus "1" and goes to reportCheckIn, whose results arrive
        // as type 1. Otherwise the request carries "2" and goes to submitCheckIn, whose results
        // arrive as type 0.
        val isChecked = "CHECKED" == checkStatus
        if (isChecked) {
            request.signStatus = "1"
            presenter.reportCheckIn(request)
        } else {
            request.signStatus = "2"
            presenter.submitCheckIn(request)
        }
    }

    /**
     * The presenter is attached before the first load so that results have a view to reach. This
     * load sends only if the date and organization were set on the fragment beforehand.
     */
    override fun afterViewsCreated() {
        super.afterViewsCreated()
        presenter = StatisticsPresenter()
        presenter.attachView(this)

        loadStatistics()
    }

    override fun initView() {
        setupRecycler()
    }

    /**
     * Event type 0 toggles the row's expanded state and redraws just that row. Any other event
     * opens the detail route with the record's travelSignInId, but only when the "data" extra is a
     * CheckInRecordData.
     */
    override fun onItemEvent(eventType: Int, item: IItem?, position: Int, extras: MutableMap<String, Any>?) {
        if (item is OrganizationStatisticsItem) {
            if (eventType == 0) {
                item.expand = !item.expand
                binding.recyclerView.adapter?.notifyItemChanged(position)
            } else {
                val data = extras?.get("data")
                if (data !is CheckInRecordData) {
                    return
                }
                ARouter.getInstance().build("/signIn/detail")
                    .withString("id", data.travelSignInId)
                    .navigation()
            }
        }
    }

    /**
     * After replacing the items, it tells a host activity that implements OrgCheckInDataView how
     * many there are, keyed by filter. For example, five items of type 1 send {"CHECKED": "5"},
     * and type 0 sends the count under "UNCHECKED".
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun updateItems(data: List<IItem>, type: Int) {
        items.clear()
        items.addAll(data)
        (activity as? OrgCheckInDataView)?.showCheckInData(mutableMapOf<String, String>().apply {
            val t = if (type == 1) "CHECKED" else "UNCHECKED"
            put(t, items.size.toString())
        })
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            binding.loading.startLoading()
        } else {
            binding.loading.stopLoading()
        }
    }

    /**
     * The binding is assigned here, so setupRecycler, showLoading and updateItems can use the
     * lateinit binding only after this has run.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = LayoutRecyclerviewBinding.inflate(inflater, container, false)
        return binding.root
    }

}
