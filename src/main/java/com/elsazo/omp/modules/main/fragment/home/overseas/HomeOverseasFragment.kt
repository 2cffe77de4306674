/*
 * Shows the overseas home page as a pull-to-refresh list of cards whose content comes from an
 * OverseasPresenter. The presenter pushes the whole list through showItems and fills single cards
 * by position through showCard. Both of these change the shared items list that backs the adapter,
 * then notify it. Row events from the adapter go to the base click handler, to the presenter for
 * per-row loading, or to date pickers that store the chosen time on the item, mark it loading and
 * redraw that row. Range choices are capped at one month for employee type "4" and one year
 * otherwise.
 */
package com.elsazo.omp.modules.main.fragment.home.overseas

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.mxbase.mvp.BasePresenter
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.adapter.ItemAdapter
import com.elsazo.omp.base.adapter.ItemEventListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.utils.DateUtils
import com.elsazo.omp.base.widget.date.dialog.DatePickerDialog
import com.elsazo.omp.base.widget.date.dialog.NormalDatePickerDialog
import com.elsazo.omp.databinding.HomeOverseasFragmentBinding
import com.elsazo.omp.modules.account.UserSession
import com.elsazo.omp.modules.account.district.DistrictManager
import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.main.common.EmptyStateDelegate
import com.elsazo.omp.modules.main.common.MainBaseItem
import com.elsazo.omp.modules.main.common.MainDateBaseItem
import com.elsazo.omp.modules.main.common.MainEmptyType
import com.elsazo.omp.modules.main.fragment.BaseMainViewFragment
import com.elsazo.omp.modules.main.fragment.home.delegate.HomeAreaDelegate
import com.elsazo.omp.modules.main.fragment.home.delegate.HomeCoverRateDelegate
import com.elsazo.omp.modules.main.fragment.home.model.HomeInStoreManageStatisticsItem
import com.elsazo.omp.network.ServerTime

class HomeOverseasFragment : BaseMainViewFragment(), OverseasSectionView, ItemEventListener {

    /**
     * Backing list handed to the adapter in initView, so it must be changed in place rather than
     * replaced, or the adapter would keep showing the old list.
     */
    private val items = mutableListOf<IItem>()
    private var adapter: ItemAdapter<IItem>? = null
    private var presenter: OverseasHomeView? = null
    /**
     * Set by resetQueryTime during initData and passed to the presenter with every type-2 row
     * event.
     */
    private var queryStartTime: Long? = null
    private var queryEndTime: Long? = null
    private var pendingRefresh: Boolean = false
    private var timeRangePickerDialog: DatePickerDialog? = null
    private var monthPickerDialog: NormalDatePickerDialog? = null
    private lateinit var binding: HomeOverseasFragmentBinding
    /**
     * 86,400,000 ms fits in an Int, and it is compared against Long differences in
     * onCalendarItemClick.
     */
    private val dayMillis = 24 * 60 * 60 * 1000
    /**
     * Compared against DateUtils.daysBetween in checkSpanValid; the month cap applies only to
     * employee type "4".
     */
    private val maxYearSpanDays = 364L
    private val maxMonthSpanDays = 30L

    override fun getPageName(): String = "HomePageOverseas"

    override fun getPresenter(): BasePresenter? = presenter

    override fun initData() {
        resetQueryTime()
    }

    override fun initListener() {
        super.initListener()
        binding.includeRefresh.layout.setOnRefreshListener { onRefresh() }
        // Relies on initView having already created the adapter; if it is still null, the ?. call
        // registers nothing and row events are never delivered.
        adapter?.setItemEventListener(this)
    }

    override fun afterViewsCreated() {
        presenter = OverseasPresenter().apply {
            attachView(this@HomeOverseasFragment)
        }
        // The first load passes true, while pull-to-refresh goes through reload and passes false.
        presenter?.refreshData(true)
    }

    override fun initView() {
        adapter = ItemAdapter<IItem>(context, items)
            .addDelegate(EmptyStateDelegate(MainEmptyType.EMPTY_COMMON))
            .addDelegate(HomeCoverRateDelegate())
            .addDelegate(HomeAreaDelegate())

        binding.includeRefresh.recyclerView.adapter = adapter
        binding.includeRefresh.recyclerView.layoutManager = LinearLayoutManager(
            binding.includeRefresh.recyclerView.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.includeRefresh.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                val item = items.getOrNull(position)
                // Every row gets 12dp on the left, top and right; only the bottom differs. With 3
                // rows, position 2 gets a 40dp bottom and positions 0 and 1 get 0.
                val side = 12.dpToPxInt()
                // 最后一项底部留出额外间距
                val isLast = parent.adapter?.let { position == it.itemCount - 1 } ?: false
                val bottom = if (isLast) {
                    40.dpToPxInt()
                } else {
                    0
                }
                outRect.set(side, side, side, bottom)
            }
        })
        binding.includeRefresh.layout.setEnableRefresh(true)
        binding.includeRefresh.layout.setEnableLoadMore(false)
        binding.includeRefresh.layout.setBackgroundColor(Color.parseColor("#F0F1F5"))
        updateRegionName()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showItems(data: List<MainBaseItem>) {
        items.clear()
        items.addAll(data)
        adapter?.notifyDataSetChanged()
        // Ends the refresh animation started by a pull or by autoRefresh in onResume.
        binding.includeRefresh.layout.finishRefresh(true)
    }

    override fun showCard(item: CardDataItem?, position: Int) {
        // Returns silently when the position is out of range or the row is not a MainBaseItem, for
        // example when the list was replaced before a card arrived.
        val current = items.getOrNull(position) as? MainBaseItem ?: return
        current.cardItem = item
        current.isRefreshed = true
        if (current is MainDateBaseItem) {
            current.showLoading = false
        }
        // Redraws only this row, so the other cards keep their state.
        adapter?.notifyItemChanged(position)
    }

    override fun reload() {
        presenter?.refreshData(false)
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            binding.loadingView.startLoading()
        } else {
            binding.loadingView.stopLoading()
        }
    }

    fun showMessage(msg: String) {
        ToastUtils.showToast(msg)
    }

    override fun onItemEvent(eventType: Int, item: IItem, position: Int, extra: Map<String, Any>?) {
        // Codes without a branch here are ignored.
        when (eventType) {
            // 点击交给基类处理
            1 -> handleItemClick(item, position)
            // Asks the presenter to load this row's card with the page-level query times and the
            // current employee id; the result is expected to come back through showCard at the
            // same position.
            2 -> presenter?.updateItem(
                position,
                item,
                queryStartTime,
                queryEndTime,
                UserSession.getUserInfo().employeeId
            )
            6 -> onCalendarItemClick(item, position)
            7 -> onItemExtraAction(item, position)
            else -> Unit
        }
    }

    override fun onBeforeDestroy() {
        super.onBeforeDestroy()
        presenter?.initialize()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses any open picker so it does not outlive the view it changes.
        timeRangePickerDialog?.dismiss()
        monthPickerDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Starts the pull-to-refresh on each resume, which runs the listener set in initListener,
        // and re-reads the region label in case the district changed.
        binding.includeRefresh.layout.autoRefresh()
        updateRegionName()
    }

    override fun getTabName(): String = "home_overseas"

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = HomeOverseasFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * 重置查询时间：开始为当前时间，结束为 0。
     */
    private fun resetQueryTime() {
        queryStartTime = System.currentTimeMillis()
        queryEndTime = 0L
        pendingRefresh = false
    }

    fun onItemExtraAction(item: IItem, position: Int) {
    }

    override fun onTabDetailClick(tabDetailItem: CardDataItem.TabDetailItem) {
        super.onTabDetailClick(tabDetailItem)
    }

    /**
     * Returns true when the span is over its limit, after showing a toast; callers then abort. For
     * example, a 45-day span is rejected for type "4" with the one-month message but accepted for
     * other types, and a 400-day span is rejected for everyone.
     */
    private fun checkSpanValid(startTimeLong: Long, endTimeLong: Long): Boolean {
        val userInfo = UserSession.getUserInfo()
        val span = DateUtils.daysBetween(startTimeLong, endTimeLong)
        if ("4" == userInfo.employeeType && span > maxMonthSpanDays) {
            showMessage("时间跨度不能大于1月")
            return true
        }
        if (span > maxYearSpanDays) {
            showMessage("时间跨度不能大于1年")
            return true
        }
        return false
    }

    private fun onRefresh() {
        reload()
    }

    private fun onCalendarItemClick(item: IItem, position: Int) {
        when (item) {
            is HomeInStoreManageStatisticsItem -> {
                showInStoreMonthPicker(item, position)
            }
            is MainDateBaseItem -> {
                showTimePicker(
                    item.startTime,
                    item.endTime,
                    item.maxTime ?: System.currentTimeMillis()
                ) { start, end ->
                    item.startTime = start
                    // A range shorter than one day is stored as a single start date with no end.
                    // For example, start and end both at the same midnight differ by 0, so end
                    // becomes null; end at the next midnight differs by exactly 86,400,000, so it
                    // is kept.
                    item.endTime = if (end - start < dayMillis) null else end
                    // Marks the row loading so that its delegate can request fresh data for the
                    // new range.
                    item.showLoading = true
                    adapter?.notifyItemChanged(position)
                    timeRangePickerDialog?.dismiss()
                }
            }
        }
    }

    private fun showTimePicker(
        start: Long?,
        end: Long?,
        currentTime: Long = System.currentTimeMillis(),
        onResult: ((startTime: Long, endTime: Long) -> Unit)? = null
    ) {
        if (activity == null) return
        // A null or non-positive start falls back to now, and a missing end falls back to the
        // start, so the picker always opens on a valid single day.
        val startTime = start?.takeIf { it > 0 } ?: System.currentTimeMillis()
        val endTime = end?.takeIf { it > 0 } ?: startTime
        // The hint text follows the same employee-type rule that checkSpanValid enforces.
        val tip = if (UserSession.getUserInfo().employeeType == "4") "最长可选时间跨度为一月" else "最长可选时间跨度为一年"
        timeRangePickerDialog = DatePickerDialog.Builder()
            .setNormalTextColor(Color.parseColor("#7C8AA1"))
            .setSelectTextColor(Color.parseColor("#161C27"))
            .setStartTime(startTime)
            .setEndTime(endTime)
            .setDefaultMillisecond(startTime)
            .setMinTime(1640966400000L)
            .setMaxTime(currentTime)
            .setFormat("yyyy.MM.dd")
            .setDisplayTypes(0, 1, 2)
            .setTitleText("时间选择")
            .setTipText(tip)
            .setWrapSelectorWheel(false)
            .setChooseButton("确定") { startTime, endTime ->
                // 使用开始和结束时间
                if (endTime < startTime) {
                    showMessage("结束时间应不小于开始时间")
                } else {
                    // An invalid span stops here, so onResult never runs and the item keeps its
                    // previous range.
                    if (checkSpanValid(startTime, endTime)) {
                        return@setChooseButton
                    }
                    onResult?.invoke(startTime, endTime)
                }
            }
            .setCancelButton("") {
                timeRangePickerDialog?.dismiss()
            }
            .build()
        timeRangePickerDialog?.show(childFragmentManager, "DatePickerDialog")
    }

    private fun updateRegionName() {
        val current = DistrictManager.getCurrentDistrict()
        val org = current?.regionName
        val region = current?.countryName
        val text = run {
            // Shows only the org name when either part is blank or the country is "全部"; a null org
            // then shows as empty text. For example, org "A" with country "B" shows "A - B".
            if (org.isNullOrBlank() || region.isNullOrBlank() || region == "全部") {
                org ?: ""
            } else {
                "$org - $region"
            }
        }
        binding.orgView.text = text
    }

    fun showInStoreMonthPicker(item: HomeInStoreManageStatisticsItem, position: Int) {
        if (activity == null) return
        // Unlike showTimePicker, this picker uses server time for its bounds, so months range from
        // one year before server now up to server now.
        val minTime = DateUtils.subtractOneYear(ServerTime.getServerTimeMillis())
        val maxTime = ServerTime.getServerTimeMillis()
        val defaultTime = item.startTime?.takeIf { it > 0 } ?: ServerTime.getServerTimeMillis()
        // Closes any earlier month picker before building a new one; both listeners also clear the
        // reference so a closed dialog is not dismissed again later.
        monthPickerDialog?.dismiss()
        val builder = NormalDatePickerDialog.Builder()
        builder.title = "选择月份"
        builder.cancelText = "取消"
        builder.chooseText = "确定"
        builder.labelType = 3
        builder.displayTypes = intArrayOf(0, 1)
        builder.format = "yyyy.MM"
        builder.wrapSelectorWheel = false
        builder.minTime = minTime
        builder.maxTime = maxTime
        builder.defaultTime = defaultTime
        // Only startTime is set, holding the chosen month's millis; the row is marked loading and
        // redrawn so that it can reload for that month.
        builder.chooseListener = { millis ->
            item.startTime = millis
            item.showLoading = true
            adapter?.notifyItemChanged(position)
            monthPickerDialog?.dismiss()
            monthPickerDialog = null
        }
        builder.cancelListener = {
            monthPickerDialog?.dismiss()
            monthPickerDialog = null
        }
        monthPickerDialog = builder.build()
        monthPickerDialog?.show(childFragmentManager, "InStoreMonthPicker")
    }
}
