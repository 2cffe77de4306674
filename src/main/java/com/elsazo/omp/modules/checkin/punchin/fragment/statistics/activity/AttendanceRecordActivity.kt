/*
 * Shows an attendance-record screen in Compose, reached through a router path, and passes the
 * launching intent's shop and employee extras to a view model during data initialisation. The
 * screen renders from the view model's state flow and hands back, month and employee taps to this
 * activity. The activity opens a picker dialog for each tap and reports the choice to the view
 * model. The month picker is kept in a field so repeat taps are ignored while it shows and it can
 * be dismissed on release; the staff picker is created anew each time.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.activity

import android.graphics.Color
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.omp.base.compose.activity.BaseComposeActivity
import com.elsazo.omp.base.widget.date.dialog.NormalDatePickerDialog
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.ui.AttendanceRecordScreen
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.viewmodel.AttendanceRecordViewModel
import com.elsazo.omp.modules.checkin.punchin.widget.StaffPickerDialog
import com.elsazo.omp.network.ServerTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Route(path = "/punch/attendance/record")
class AttendanceRecordActivity : BaseComposeActivity() {

    private val viewModel: AttendanceRecordViewModel by viewModels()
    private var datePickerDialog: NormalDatePickerDialog? = null

    override fun initData() {
        super.initData()
        setStatusBar(Color.parseColor("#FFFFFF"), false)
        val shopId = intent.getStringExtra("shopId")
        // Shop code falls back to the "shopName" extra when "shopCode" is missing, so callers can
        // use either key.
        val shopCode = intent.getStringExtra("shopCode") ?: intent.getStringExtra("shopName")
        val employeeId = intent.getStringExtra(EXTRA_EMPLOYEE_ID)
        viewModel.initialize(shopId, shopCode, employeeId)
    }

    @Composable
    override fun renderContent() {
        val state by viewModel.state.collectAsState()
        AttendanceRecordScreen(
            uiState = state,
            onBackClick = { finish() },
            onDateClick = { showDatePicker() },
            onEmployeeClick = { showStaffChooseDialog() }
        )
    }

    private fun showDatePicker() {
        // Keeps a second picker from stacking on top when the month is tapped again while one is
        // already shown.
        if (datePickerDialog?.isAdded == true) return
        // Opens on the month currently displayed; blank or unparseable text opens on the current
        // time instead.
        val initMillis = parseMonthMillis(viewModel.state.value.yearMonthText)
        // Earliest selectable month: January, two years back
        val yearEarly = Calendar.getInstance().apply {
            // Only the year and month move, so the day and time of day stay as they are now.
            add(Calendar.YEAR, -2)
            set(Calendar.MONTH, Calendar.JANUARY)
        }
        datePickerDialog = NormalDatePickerDialog.Builder()
            .setDisplayTypes(0, 1)
            .setLabelType(3)
            .setFormat("yyyy.MM")
            .setDefaultTime(initMillis)
            .setMinTime(yearEarly.timeInMillis)
            .setMaxTime(ServerTime.getServerTimeMillis())
            .setWrapSelectorWheel(false)
            .setChooseButton { yearMonth ->
                viewModel.selectMonth(yearMonth)
                datePickerDialog?.dismiss()
                // Clearing the field lets the next tap build a fresh picker.
                datePickerDialog = null
            }
            .setCancelButton {
                datePickerDialog?.dismiss()
                datePickerDialog = null
            }
            .build()
        datePickerDialog?.show(supportFragmentManager, "AttendanceRecordDatePicker")
    }

    private fun showStaffChooseDialog() {
        val state = viewModel.state.value
        // Taps are ignored without feedback when employee selection is disabled.
        if (!state.canSelectEmployee) return
        val dialog = StaffPickerDialog()
        dialog.staffNames = state.employeeList.map { it.employeeName }
        dialog.listener = object : StaffPickerDialog.ItemSelectListener {
            override fun onItemSelected(position: Int) {
                // Uses the list captured when the dialog opened, so positions match the names
                // shown; out-of-range positions are ignored.
                state.employeeList.getOrNull(position)?.let { viewModel.selectEmployee(it.employeeId) }
            }
        }
        dialog.show(supportFragmentManager, "staff_choose_dialog")
    }

    private fun parseMonthMillis(monthText: String): Long {
        if (monthText.isBlank()) return System.currentTimeMillis()
        return try {
            // Same pattern as the picker's format, so a month chosen there parses back.
            SimpleDateFormat("yyyy.MM", Locale.CHINA).parse(monthText)?.time
                ?: System.currentTimeMillis()
        } catch (e: Exception) {
            System.currentTimeMillis()
        }
    }

    override fun onReleased() {
        datePickerDialog?.dismiss()
        datePickerDialog = null
        super.onReleased()
    }

    companion object {
        /**
         * Intent extra key that callers use to preselect an employee.
         */
        const val EXTRA_EMPLOYEE_ID = "employeeId"
    }
}
