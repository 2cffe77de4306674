/*
 * Shows attendance statistics in one RecyclerView whose backing list, `items`, is shared by the
 * adapter, the item decoration and the presenter, which fills it. Calendar taps and month changes
 * update the stored year, month and day fields and call refreshData. refreshData asks the
 * presenter for month or day statistics, and the presenter then calls refresh or refreshCalendar
 * to redraw. A new organization arrives through showOrganization, which only stores it and raises
 * a flag. The next refreshData switches shop and reloads punch info before any statistics are
 * requested.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.elsazo.log.LogFacade
import com.elsazo.omp.base.EmptyViewFragment
import com.elsazo.omp.base.adapter.ItemAdapter
import com.elsazo.omp.base.adapter.ItemEventListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.databinding.FragmentPunchStatisticsBinding
import com.elsazo.omp.modules.checkin.punchin.contact.PunchOrganizationContact
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.delegate.PunchRecordDelegate
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.calendar.CalendarManager
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.contact.AttendanceOrganizationView
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.contact.AttendanceView
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.contact.PunchStatisticsPresenter
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.delegate.EmptyPunchListDelegate
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.delegate.StatisticsCalendarDelegate
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.delegate.StatisticsEmployeeDelegate
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.delegate.StatisticsTabDelegate
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendanceEmployeeRecord
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.item.StatisticsEmployeeItem
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.item.StatisticsTabItem
import com.elsazo.omp.modules.checkin.punchin.model.PunchOrganizationData

class PunchStatisticsFragment : EmptyViewFragment(), AttendanceOrganizationView, PunchOrganizationContact,
    ItemEventListener {

    private lateinit var binding: FragmentPunchStatisticsBinding
    private var presenter: AttendanceView? = null
    /**
     * Set by showOrganization and cleared by the next refreshData, so each organization change
     * triggers one switchShop and one loadPunchInfo.
     */
    private var dataChanged = false
    private var organization: PunchOrganizationData? = null
    private var adapter: ItemAdapter<IItem>? = null

    private val TAG = "PunchStatisticsFragment"
    /**
     * This same list instance is handed to the presenter and to the adapter, so the presenter's
     * edits change what the adapter shows.
     */
    private val items = mutableListOf<IItem>()
    /**
     * The value -1 means not yet set; refreshData passes these values to the presenter unchanged.
     */
    private var calendarYear = -1
    private var calendarMonth = -1
    private var selectedYear = -1
    private var selectedMonth = -1
    private var selectedDay = -1
    private val calendarManager = CalendarManager().apply {
        // A day tap stores the tapped date and reloads only the day statistics, because the month
        // has not changed.
        onDayClick = { selectedDay ->
            val date = selectedDay.date
            this@PunchStatisticsFragment.selectedYear = date.year
            this@PunchStatisticsFragment.selectedMonth = date.monthValue
            this@PunchStatisticsFragment.selectedDay = date.dayOfMonth
            refreshData(skipMonth = true)
        }

        // A month change reloads only the month statistics; the selected day is kept.
        addMonthListener { year, month ->
            this@PunchStatisticsFragment.calendarYear = year
            calendarMonth = month
            refreshData(skipDay = true)
        }

        // Each calendar day's dot comes from the presenter's status code for that date, or 0 while
        // there is no presenter.
        dayDotProvider = { day ->
            val date = day.date
            presenter?.getStatusCode(date.year, date.monthValue, date.dayOfMonth) ?: 0
        }
    }

    override fun initPresenter() {
        super.initPresenter()
        // The presenter receives the shared list so it can fill the adapter's data directly.
        presenter = PunchStatisticsPresenter(items)
        presenter?.attachView(this)
    }

    /**
     * The organization switch runs even when the fragment is not resumed, while statistics loads
     * wait for resume. For example, showOrganization called while paused leads to switchShop here,
     * and the later onResume call loads both month and day statistics.
     */
    fun refreshData(skipMonth: Boolean = false, skipDay: Boolean = false) {
        LogFacade.info(
            TAG, buildString {
                appendLine("状态信息:")
                appendLine("- 页面状态: isOnResume=${isResumed}")
                appendLine("- 日历: year=$calendarYear, month=$calendarMonth")
                appendLine("- 选中日期: year=$selectedYear, month=$selectedMonth, day=$selectedDay")
                appendLine("- 组织: id=${organization?.organizationId}, changed=$dataChanged")
            }
        )
        if (dataChanged) {
            // The flag is cleared before the id is checked, so a change whose organization has a
            // null id causes no switch.
            dataChanged = false
            organization?.organizationId?.let {
                presenter?.switchShop(it)
                presenter?.loadPunchInfo()
            }
        }
        if (!isResumed) {
            return
        }
        val organizationId = organization?.organizationId
        // With no organization id (null or empty), no statistics are requested and the organization
        // is loaded.
        if (organizationId.isNullOrEmpty()) {
            presenter?.loadOrganization()
            return
        }
        // Day taps and tab events pass skipMonth, so the month statistics are not reloaded for
        // them.
        if (!skipMonth) {
            presenter?.loadMonthStat(calendarYear, calendarMonth)
        }
        // Month changes pass skipDay, so the day statistics are not reloaded for them.
        if (!skipDay) {
            presenter?.loadDayStat(selectedYear, selectedMonth, selectedDay)
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = FragmentPunchStatisticsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initData() {
    }


    override fun initView() {
        adapter = ItemAdapter<IItem>(activity, items).apply {
            addDelegate(StatisticsCalendarDelegate(calendarManager))
            addDelegate(StatisticsTabDelegate())
            addDelegate(PunchRecordDelegate())
            addDelegate(StatisticsEmployeeDelegate())
            addDelegate(EmptyPunchListDelegate())
            setItemEventListener(this@PunchStatisticsFragment)
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@PunchStatisticsFragment.adapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // A view without an adapter position yields no item and gets no bottom offset,
                    // unless the list is empty and the position also equals size - 1.
                    val position = parent.getChildAdapterPosition(view)
                    val item = items.getOrNull(position)
                    // Every row gets 12dp side insets. The last row gets 60dp below it, and each
                    // employee row gets 12dp below it.
                    outRect.set(
                        12.dpToPxInt(),
                        0,
                        12.dpToPxInt(),
                        when {
                            position == items.size - 1 -> 60.dpToPxInt()
                            item is StatisticsEmployeeItem -> 12.dpToPxInt()
                            else -> 0
                        }
                    )
                }
            })
        }
    }


    override fun onItemEvent(eventCode: Int, item: IItem?, position: Int, params: MutableMap<String, Any?>?) {
        // Switching tabs only reloads the day statistics for the current selection.
        if (item is StatisticsTabItem) {
            refreshData(skipMonth = true)
        } else if (eventCode == 3) {
            // Event 3 opens the image preview only when "data" holds a String path.
            val path = params?.get("data") as? String
            if (path != null) {
                ARouter.getInstance().build("/image/preview")
                    .withString("image_path", path)
                    .navigation(activity)
            }

        } else if (eventCode == 12) {
            // If "data" is not an AttendanceEmployeeRecord, navigation still happens with a null
            // employeeId.
            val info = params?.get("data") as? AttendanceEmployeeRecord
            ARouter.getInstance().build("/punch/attendance/record")
                .withString("shopId", organization?.organizationId)
                .withString("shopCode", organization?.organizationName)
                .withString("shopName", organization?.organizationName)
                .withString("employeeId", info?.employeeId)
                .navigation(activity)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun refresh(positionStart: Int, itemCount: Int, payload: Any?) {
        // A negative start redraws the whole list, a positive count redraws that range, and
        // otherwise only the single item at positionStart is updated.
        if (positionStart < 0) {
            binding.recyclerView.adapter?.notifyDataSetChanged()
        } else if (itemCount > 0) {
            binding.recyclerView.adapter?.notifyItemRangeChanged(positionStart, itemCount, payload)
        } else {
            binding.recyclerView.adapter?.notifyItemChanged(positionStart, payload)
        }
    }

    override fun refreshCalendar() {
        // The calendar is refreshed on the next main-thread turn.
        postOnUiThread {
            calendarManager.refresh()
        }
    }

    /**
     * The loaded organization is passed to the activity when it implements
     * PunchOrganizationContact. refreshData then switches shop only if showOrganization has set
     * the flag by that time.
     */
    override fun onOrganizationLoaded(data: PunchOrganizationData) {
        (activity as? PunchOrganizationContact)?.showOrganization(data)
        refreshData()
    }

    override fun showOrganization(data: PunchOrganizationData) {
        // Only stores the organization; the switch and the loads happen on the next refreshData.
        organization = data
        dataChanged = true
    }

    override fun onBeforeDestroy() {
        super.onBeforeDestroy()
        // Releases the calendar and resets the presenter before the fragment is destroyed.
        calendarManager.release()
        presenter?.initialize()
    }

    override fun onResume() {
        super.onResume()
        // Each resume does a full refresh, loading both month and day statistics.
        refreshData()
    }

    override fun getPageName(): String {
        return "PunchStatisticsPage"
    }

}
