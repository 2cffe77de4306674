/*
 * A fragment that lets the user pick a month and an organization, loads that month's per-employee
 * punch report into a list, and can export it. Organization JSON passed in arguments sets the
 * organization id and name. Choosing a month, or returning with a shop, changes `selectedDate` or
 * `organizationId` and reloads through the presenter. The presenter reports back through
 * `showEmployeeList`, `showLoading`, `showEmptyView` and `onExported`.
 */
package com.elsazo.omp.modules.checkin.punchin.record.fragment.report

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.elsazo.omp.base.EmptyViewFragment
import com.elsazo.omp.base.ThrottledClickListener
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.base.kt.parseBoolean
import com.elsazo.omp.base.utils.DateUtils
import com.elsazo.omp.base.widget.date.dialog.NormalDatePickerDialog
import com.elsazo.omp.databinding.FragmentExportReportBinding
import com.elsazo.omp.modules.checkin.punchin.model.PunchOrganizationData
import com.elsazo.omp.modules.checkin.punchin.record.PunchRecordActivity
import com.elsazo.omp.modules.checkin.punchin.record.fragment.report.adapter.PunchEmployeeAdapter
import com.elsazo.omp.modules.checkin.punchin.record.fragment.report.contact.ContactReportPresenter
import com.elsazo.omp.modules.checkin.punchin.record.fragment.report.contact.ReportListView
import com.elsazo.omp.modules.checkin.punchin.record.fragment.report.contact.ReportView
import com.elsazo.omp.modules.checkin.punchin.record.fragment.report.model.PunchEmployeeData
import com.elsazo.omp.modules.shop.model.ShopData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@SuppressLint("NotifyDataSetChanged")
class ExportReportFragment : EmptyViewFragment(), ReportListView {

    companion object {
        /**
         * Stores the organization JSON under the "data" key, which `initData` reads back and
         * passes to `applyOrganizationData`.
         */
        fun newInstance(organizationData: String): ExportReportFragment {
            return ExportReportFragment().apply {
                arguments = Bundle().apply {
                    putString("data", organizationData)
                }
            }
        }
    }

    private var organizationId: String? = null
    private var canChangeOrg: String? = null
    private var organizationName: String? = null
    private lateinit var binding: FragmentExportReportBinding
    private lateinit var presenter: ReportView
    private var datePickerDialog: NormalDatePickerDialog? = null
    val monthFormat = SimpleDateFormat("yyyy.MM", Locale.getDefault())

    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * The picker's earliest selectable time is two years before the moment the fragment was built.
     */
    private val minDate = Calendar.getInstance().apply {
        add(Calendar.YEAR, -2)
    }

    /**
     * These calendars are built once, with the fragment, and are not refreshed each time the
     * picker opens.
     */
    private val maxDate = Calendar.getInstance() // 当前日期

    private val defaultDate = Calendar.getInstance().apply {
        add(Calendar.MONTH, -1)  // 上个月
    }

    /**
     * Starts one month back from construction time, so the first load asks for the previous month.
     */
    private var selectedDate: Date = defaultDate.time
    /**
     * The adapter holds this same list, so `showEmployeeList` changes it in place and notifies
     * instead of setting a new adapter.
     */
    private val employees: MutableList<PunchEmployeeData> = mutableListOf()

    override fun getPageName() = "ExportReportPage"

    override fun initData() {
        arguments?.getString("data")?.let {
            applyOrganizationData(it)
        }
    }

    override fun initListener() {
        super.initListener()
        binding.calendarLayout.setOnClickListener(object : ThrottledClickListener() {
            override fun onValidClick(v: View?) {
                showMonthYearPicker()
            }
        })
        binding.organizationLayout.setOnClickListener {
            navigateToShopList()
        }
        binding.exportView.setOnClickListener {
            // `organizationId` can still be null here when no organization data was applied.
            presenter.exportReport(DateUtils.compactMonthFormat.format(selectedDate.time), organizationId)
        }
    }

    fun applyOrganizationData(json: String) {
        val organizationData = JSON.parseObject(json).toJavaObject(PunchOrganizationData::class.java)
        // The flag is overwritten with "false" before it is read, so the arrow below is always
        // hidden and `navigateToShopList` never navigates after this runs.
        organizationData?.canChangeOrg = "false"
        organizationId = organizationData?.organizationId
        organizationName = organizationData?.organizationName
        canChangeOrg = organizationData?.canChangeOrg
        binding.organizationView.text = organizationName.nonBlankOrDefault()
        binding.organizationArrowView.visibility =
            if (canChangeOrg.parseBoolean(false)) View.VISIBLE else View.GONE
    }

    fun navigateToShopList() {
        // Opens the shop list with request code 1003 and passes the current id under "shop_data".
        if (canChangeOrg.parseBoolean(false)) {
            ARouter.getInstance()
                .build("/shop/list")
                .withString("shop_data", organizationId)
                .navigation(activity, 1003)
        }
    }

    override fun afterViewsCreated() {
        // The presenter must be created and attached before `updateDateText`, because that call
        // goes on to `loadReport`, which uses the presenter.
        presenter = ContactReportPresenter()
        presenter.attachView(this)
        updateDateText()
    }

    /**
     * Does nothing when the intent, its "shop_data" extra, or either the shop id or shop code is
     * missing or blank. Otherwise it uses the shop code as the displayed name and reloads the
     * report for the new id.
     */
    fun onShopResult(data: Intent?) {
        if (data != null) {
            val shopDataJson = data.getStringExtra("shop_data")
            if (shopDataJson != null) {
                val shopData =
                    JSON.parseObject(shopDataJson, ShopData::class.java)
                if (!shopData.shopId.isNullOrBlank() && !shopData.shopCode.isNullOrBlank()) {
                    organizationId = shopData.shopId
                    organizationName = shopData.shopCode
                    binding.organizationView.text = organizationName.nonBlankOrDefault()
                    loadReport()
                }
            }
        }
    }

    override fun showEmptyView(show: Boolean) {
        if (show) {
            // With no data, `bottomLayout` is hidden and the empty view shows its message. The
            // else branch shows `bottomLayout` again and hides the empty view.
            binding.bottomLayout.visibility = View.GONE
            binding.emptyView.setTextStyle("暂无人员及考勤记录信息")
        } else {
            binding.bottomLayout.visibility = View.VISIBLE
            binding.emptyView.hide()
        }
    }

    override fun initView() {
        val smartRefresh = binding.include3.refreshLayout
        // Pull-to-refresh and load-more are both turned off, so the list changes only when a
        // report loads.
        smartRefresh.setEnableLoadMore(false)
        smartRefresh.setEnableRefresh(false)
        val recyclerView = binding.include3.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(
            recyclerView.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        recyclerView.adapter = PunchEmployeeAdapter(employees, recycledViewPool)
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            binding.loading.startLoading()
        } else {
            binding.loading.hide()
        }
    }

    /**
     * Switches the host to page 1, the export list, and does nothing when the host is not a
     * PunchRecordActivity.
     */
    override fun onExported() {
        (activity as? PunchRecordActivity)?.selectPage(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base teardown. The presenter created in `afterViewsCreated` is not
        // replaced here.
        presenter.initialize()
    }

    override fun createContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?
    ): View {
        // Inflates with the fragment's own `layoutInflater`, not the `inflater` argument.
        binding = FragmentExportReportBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun showEmployeeList(data: List<PunchEmployeeData>?) {
        // Clears the list first, so rows from an earlier organization or month do not stay when
        // the new result is null or empty.
        employees.clear()
        if (data.isNullOrEmpty()) {
            showEmptyView()
        } else {
            showEmptyView(false)
            employees.addAll(data)
        }
        // Notifies on every call, including the empty case, so cleared rows disappear from the
        // screen.
        binding.include3.recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun createDatePickerDialog(
        startTime: Long,
        endTime: Long,
        defaultTime: Long,
        onChooseListener: (Long) -> Unit
    ): NormalDatePickerDialog {
        val builder = NormalDatePickerDialog.Builder().apply {
            cancelText = "取消"
            chooseText = "确定"
            titleColor = Color.parseColor("#9C9EA1")
            chooseColor = Color.parseColor("#161C27")
            minTime = startTime
            maxTime = endTime
            this.defaultTime = defaultTime
            displayTypes = intArrayOf(0, 1)
            labelType = 1
            wrapSelectorWheel = false
            chooseListener = onChooseListener
            // The lambda reads the `datePickerDialog` field when cancel is pressed. By then
            // `showMonthYearPicker` has stored the built dialog there.
            val dismissDialogFunction: () -> Unit = {
                datePickerDialog?.dismiss()
            }
            cancelListener = dismissDialogFunction
        }
        return builder.build()
    }

    private fun showMonthYearPicker() {
        // Picking a month stores it, updates the label, reloads the report and closes the dialog.
        val onChooseListener: (Long) -> Unit = { time ->
            selectedDate = Date(time)
            updateDateText()
            datePickerDialog?.dismiss()
        }
        // A new dialog is built on every open. It is bounded by the two-year window and starts on
        // the current selection, so reopening shows the last choice.
        datePickerDialog = createDatePickerDialog(
            startTime = minDate.timeInMillis,
            endTime = maxDate.timeInMillis,
            defaultTime = selectedDate.time,
            onChooseListener = onChooseListener
        )
        datePickerDialog?.show(childFragmentManager, "DatePickerDialog")
    }

    private fun updateDateText() {
        // The label uses `monthFormat`, while requests to the presenter use
        // `DateUtils.compactMonthFormat`. Every label update also reloads the report.
        binding.calendarView.text = monthFormat.format(selectedDate)
        loadReport()
    }

    private fun loadReport() {
        val date = DateUtils.compactMonthFormat.format(selectedDate.time)
        // Reads `organizationId` at call time, so a reload after a shop result uses the new id.
        presenter.loadMonthReport(date, organizationId)
    }
}
