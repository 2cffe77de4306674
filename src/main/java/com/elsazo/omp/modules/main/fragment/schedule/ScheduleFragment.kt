/*
 * Shows the schedule tab: a collapsible month calendar above a pull-to-refresh list of task cards
 * for the selected day. The fragment owns the items list. SchedulePresenter gets that same list,
 * rebuilds it for getSelectedDate, calls notifyDataChange so the adapter redraws, and calls
 * updateActionData to show or hide the floating add button. Every reload runs through reload,
 * whether it comes from onResume, pull-to-refresh, a tapped day or Refreshable.refresh. Row events
 * of type 8 open their jumpUrl through RouteDispatcher.
 */
package com.elsazo.omp.modules.main.fragment.schedule

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.mxbase.mvp.BasePresenter
import com.elsazo.omp.base.adapter.ItemAdapter
import com.elsazo.omp.base.adapter.ItemEventListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.databinding.FragmentScheduleLayoutBinding
import com.elsazo.omp.modules.main.common.EmptyStateDelegate
import com.elsazo.omp.modules.main.common.MainEmptyType
import com.elsazo.omp.modules.main.common.Refreshable
import com.elsazo.omp.modules.main.fragment.BaseMainViewFragment
import com.elsazo.omp.modules.main.fragment.schedule.contact.ScheduleCalendarView
import com.elsazo.omp.modules.main.fragment.schedule.contact.ScheduleListView
import com.elsazo.omp.modules.main.fragment.schedule.contact.SchedulePresenter
import com.elsazo.omp.modules.main.fragment.schedule.delegate.TaskActionDelegate
import com.elsazo.omp.modules.main.fragment.schedule.delegate.TaskItemDelegate
import com.elsazo.omp.modules.main.fragment.schedule.delegate.TaskNoDelegate
import com.elsazo.omp.modules.main.fragment.schedule.model.TaskActionItem
import com.elsazo.omp.modules.router.RouteDispatcher
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/**
 * 行程
 */
@SuppressLint("NotifyDataSetChanged")
class ScheduleFragment : BaseMainViewFragment(), ScheduleCalendarView, Refreshable, ItemEventListener {

    /**
     * This is set in createContentView, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentScheduleLayoutBinding

    /**
     * The presenter is typed as the ScheduleListView contract. It is null before initPresenter and
     * after onDestroyView, so every call goes through ?. and does nothing in those windows.
     */
    private var schedulePresenter: ScheduleListView? = null
    private var adapter: ItemAdapter<IItem>? = null
    /**
     * This one list instance is shared by the adapter and the presenter. It must only be changed
     * in place and never replaced, or the two would stop seeing the same rows.
     */
    private val items = mutableListOf<IItem>()

    /**
     * Only the first load clears the list before requesting, as on the todo tab.
     */
    private var firstLoad = true

    override fun getPresenter(): BasePresenter? = schedulePresenter

    override fun getTabName(): String = "schedule"

    override fun getPageName(): String = "SchedulePage"

    /**
     * attachToParent is false because the fragment host adds the returned view itself.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentScheduleLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initPresenter() {
        super.initPresenter()
        // The presenter rebuilds the list the adapter wraps, then calls notifyDataChange.
        schedulePresenter = SchedulePresenter(items)
        schedulePresenter?.attachView(this)
    }

    /**
     * Load-more is off, so the only completion the refresh layout is told about is finishRefresh
     * in notifyDataChange.
     */
    override fun initView() {
        binding.includeRefresh.layout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(false)
        }
        // Four delegates are registered on the shared list: the schedule empty state and the three
        // task row kinds.
        adapter = ItemAdapter<IItem>(context, items)
            .addDelegate(EmptyStateDelegate(MainEmptyType.EMPTY_SCHEDULE))
            .addDelegate(TaskItemDelegate())
            .addDelegate(TaskActionDelegate())
            .addDelegate(TaskNoDelegate())
        binding.includeRefresh.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@ScheduleFragment.adapter
        }
        // The header texts are filled from the calendar's starting state before any listener
        // fires, so they are correct on first show.
        showMonth(binding.collapsibleMonthView.currentMonth)
        showDate(binding.collapsibleMonthView.selectedDate)
        // Hidden until the cards name an add-schedule action.
        binding.floatingView.visibility = View.GONE
    }

    override fun initListener() {
        adapter?.setItemEventListener(this)
        binding.includeRefresh.layout.setOnRefreshListener {
            reload()
        }
        // Paging between months only updates the header. Cards are reloaded only when a day is
        // tapped.
        binding.collapsibleMonthView.onMonthChangeListener = { showMonth(it) }
        // Each tapped day loads that day's cards.
        binding.collapsibleMonthView.onDateClickListener = {
            showDate(it.date)
            reload()
        }
    }

    /**
     * monthValue runs 1 to 12 and is printed without zero padding, so March shows as 3月, not 03月.
     */
    private fun showMonth(month: YearMonth) {
        binding.yearMonthTextView.text = "${month.year}年${month.monthValue}月"
    }

    /**
     * Shows only the month and day, so the 5th of March reads 3月5日; the year stays in the month
     * header.
     */
    private fun showDate(date: LocalDate) {
        binding.dateTextView.text = "${date.monthValue}月${date.dayOfMonth}日"
    }

    /**
     * 8 carries the report jump of the action row under "jumpUrl".
     */
    override fun onItemEvent(eventType: Int, item: IItem?, position: Int, params: Map<String, Any>?) {
        // Other event types are ignored. A missing or non-string jumpUrl becomes null through as?,
        // and that null is passed to RouteDispatcher.route as it is.
        when (eventType) {
            8 -> RouteDispatcher.route(params?.get("jumpUrl") as? String)
        }
    }

    /**
     * The presenter asks the calendar for the day each time instead of keeping its own copy, so
     * the calendar is the single source of the selected day.
     */
    override fun getSelectedDate(): LocalDate {
        return binding.collapsibleMonthView.selectedDate
    }

    override fun updateActionData(data: TaskActionItem.ActionData?) {
        // The floating button shows only with an add-schedule jump, and opens it.
        if (data == null || data.jumpUrl.isNullOrBlank()) {
            binding.floatingView.visibility = View.GONE
            // Clearing the listener drops the lambda that held an older data object.
            binding.floatingView.setOnClickListener(null)
        } else {
            binding.floatingView.visibility = View.VISIBLE
            // The lambda captures this data, so a later updateActionData call replaces it with the
            // newer jump.
            binding.floatingView.setOnClickListener { RouteDispatcher.route(data.jumpUrl) }
        }
    }

    /**
     * Only an explicit true starts the loading frame; false and null both stop it.
     */
    override fun showLoading(showRefreshing: Boolean?) {
        if (showRefreshing == true) {
            binding.loadingFrame.startLoading()
        } else {
            binding.loadingFrame.stopLoading()
        }
    }

    /**
     * As on the todo tab, this reloads the cards for the selected day.
     */
    override fun reload() {
        // firstLoad is passed before it is cleared, so exactly the first reload gets true and all
        // later ones get false, whichever path triggered them.
        schedulePresenter?.refreshData(firstLoad)
        firstLoad = false
    }

    override fun notifyDataChange(index: Int, loadMore: Boolean) {
        // The presenter rebuilds the whole list, so every row is rebound.
        adapter?.notifyDataSetChanged()
        // index is not used here. Only calls with loadMore true end the pull-to-refresh, so the
        // presenter has to pass true when a refresh completes or the layout is never told it
        // finished.
        if (loadMore) {
            binding.includeRefresh.layout.finishRefresh(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // This reloads on every resume, so the cards are fetched again whenever the tab comes back
        // into view.
        reload()
    }

    override fun refresh() {
        reload()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching and then nulling the presenter stops it from calling back into a view whose
        // binding is gone. firstLoad is not reset here.
        schedulePresenter?.detachView()
        schedulePresenter = null
    }
}
