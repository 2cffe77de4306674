/*
 * Edits one punch shift, either a new one or one passed in as JSON under the "data" extra. The
 * name is edited on the "/punch/input" route and returned through onActivityResult with request
 * code 1002. Start and end times come from a NormalDatePickerDialog, with timeType recording which
 * field the pick belongs to. Saving builds a PunchShiftRequest from shiftData and the displayed
 * times and sends it to the presenter. The presenter replies through onShiftSaved, which either
 * re-enables saving or finishes with RESULT_OK. refreshView reads the lateinit binding, so
 * createContentView must run before initData.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.edit

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.ThrottledClickListener
import com.elsazo.omp.base.utils.DateUtils
import com.elsazo.omp.base.widget.date.dialog.NormalDatePickerDialog
import com.elsazo.omp.databinding.PunchShiftEditBinding
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.edit.contact.PunchShiftEditPresenter
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.edit.model.PunchShiftRequest
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.edit.contact.ShiftEditCallback
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.edit.contact.ShiftEditContact
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.model.PunchShiftData
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.dialog.MessageDialog
import java.util.Calendar
import java.util.Date

@Route(path = "/punch/shift/edit")
class ShiftEditActivity : TitleActivity(), ShiftEditCallback {
    /**
     * Null until afterInit; listeners call it through safe calls, so clicks before that do
     * nothing.
     */
    private var presenter: ShiftEditContact? = null
    private lateinit var binding: PunchShiftEditBinding

    /**
     * Holds only the last picked time; refreshView writes it into whichever field timeType names.
     */
    private var selectedDate: Date? = null//当前选中的日期
    private var timeType: String? = null//时间类型

    private var shiftId: String? = null
    /**
     * Starts empty, so refreshView and save still work when there is no "data" extra. It is
     * replaced only when parsing gives a non-null object.
     */
    private var shiftData: PunchShiftData = PunchShiftData()
    /**
     * Kept so that showTimePickerDialog can check isAdded and avoid opening a second picker.
     */
    private var datePickerDialog: NormalDatePickerDialog? = null

    //==============================================================================================
    // Activity
    //==============================================================================================
    override fun initData() {
        super.initData()
        val dataJsonString = intent?.getStringExtra("data")
        if (null != dataJsonString) {
            JSON.parseObject(dataJsonString).toJavaObject(PunchShiftData::class.java)?.let { shiftData = it }
        }
        shiftId = intent?.getStringExtra("id")
        refreshView()
    }

    override fun initView() {
        super.initView()
        setTitle("门店排班设置", true, null, -1)
    }

    override fun initListener() {
        super.initListener()
        // Passes the current name as the initial input; request code 1002 must match the check in
        // onActivityResult.
        binding.shiftTypeItem.setOnClickListener {
            ARouter.getInstance()
                .build("/punch/input")
                .withString("input", shiftData.shiftName)
                .withString("title", "班次名称")
                .navigation(this, 1002)
        }

        binding.startTimeItem.setOnClickListener {
            // timeType is set before the picker opens so that the pick is later written to the
            // start field. The field's current text is parsed as HH:mm to give the picker's
            // default; a null result falls back to midnight.
            timeType = "start_time"
            showTimePickerDialog(DateUtils.parseMillis(binding.startTimeContentView.text.toString(), "HH:mm"))
        }

        binding.endTimeItem.setOnClickListener {
            timeType = "end_time"
            showTimePickerDialog(DateUtils.parseMillis(binding.endTimeContentView.text.toString(), "HH:mm"))
        }

        binding.deleteView.setOnClickListener {
            showDeleteConfirmDialog()
        }

        // The button is disabled before submitting and is re-enabled only when onShiftSaved
        // receives "fail"; the throttle also blocks rapid double taps.
        binding.saveView.setOnClickListener(object : ThrottledClickListener() {
            override fun onValidClick(v: View?) {
                disableSubmitButton()
                // The times come from the text views as displayed rather than from selectedDate,
                // because selectedDate holds only the most recent pick.
                presenter?.submitShift(PunchShiftRequest().apply {
                    name = shiftData.shiftName
                    organizationId = shiftData.shopId
                    punchCardConfigRecordId = shiftData.shiftId
                    startTime = binding.startTimeContentView.text.toString()
                    endTime = binding.endTimeContentView.text.toString()
                })
            }
        })
    }

    override fun afterInit() {
        super.afterInit()
        // The presenter is created and attached here, after the listeners are set up.
        presenter = PunchShiftEditPresenter()
        presenter?.attachView(this)
    }

    override fun onBeforeDestroy() {
        super.onBeforeDestroy()
        presenter?.initialize()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for request 1002 is handled; a null "input" extra leaves the name
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            val result = data?.getStringExtra("input")
            if (null != result) {
                shiftData.shiftName = result
                refreshView()
            }
        }
    }

    override fun createContentView(): View {
        binding = PunchShiftEditBinding.inflate(layoutInflater)
        return binding.root
    }

    //==============================================================================================
    // ShiftEdit Callback
    //==============================================================================================
    override fun onShiftSaved(type: String) {
        // "fail" re-enables saving so the user can retry. "add", "update" and "delete" show a
        // toast, and any other string finishes silently, still returning RESULT_OK.
        if (type == "fail") {
            binding.saveView.isEnabled = true
        } else {
            when (type) {
                "add" -> {
                    ToastUtils.showToast("保存成功")
                }
                "update" -> {
                    ToastUtils.showToast("保存成功")
                }
                "delete" -> {
                    ToastUtils.showToast("删除成功")
                }
            }
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun getPageName(): String {
        return "PunchShiftEditPage"
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            binding.loading.startLoading()
        } else {
            binding.loading.hide()
        }
    }

    private fun disableSubmitButton() {
        binding.saveView.isEnabled = false
    }

    private fun showDeleteConfirmDialog() {
        // Confirming deletes by shiftData.shiftId; the outcome arrives later through
        // onShiftSaved("delete").
        val dialog = MessageDialog.newInstance(
            title = "是否删除当前班次？",
            cancelContent = "取消",
            confirmContent = "确定",
            type = 2
        )

        dialog.setConfirmListener({
            presenter?.deleteShift(shiftData.shiftId)
            dialog.dismiss()
        })

        dialog.isCancelable = true
        dialog.showDialog(this.supportFragmentManager, "showDeleteConfirmDialog")
    }


    private fun showTimePickerDialog(defaultTime: Long?) {
        // Returns early while a picker is already showing, so repeated taps open no second dialog.
        if (datePickerDialog?.isAdded == true) {
            return
        }

        val title = when (timeType) {
            "start_time" -> "选择上班时间"
            else -> "选择下班时间"
        }

        // clear() resets every field, so this is midnight at the start of the epoch in local time.
        // The range therefore runs from 00:00 to 23:59 of that same day.
        val calendarStart = Calendar.getInstance().apply {
            clear()
            set(Calendar.HOUR, 0)
        }

        datePickerDialog = NormalDatePickerDialog.Builder()
            .apply {
                cancelText = "取消"
                chooseText = "确定"
                this.title = title
                titleColor = Color.parseColor("#9C9EA1")
                chooseColor = Color.parseColor("#161C27")
                minTime = calendarStart.timeInMillis
                maxTime = (calendarStart.clone() as Calendar).apply { set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59) }.timeInMillis
                this.defaultTime = defaultTime ?: calendarStart.timeInMillis
                displayTypes = intArrayOf(3, 4)
                labelType = 1
                wrapSelectorWheel = false

                // Stores the picked millis; refreshView then formats them as hour and minute into
                // the field chosen by timeType.
                chooseListener = {
                    selectedDate = Date(it)
                    refreshView()
                    datePickerDialog?.dismiss()
                }
                cancelListener = { datePickerDialog?.dismiss() }
            }
            .build()
        datePickerDialog?.show(supportFragmentManager, "DatePickerDialog")
    }

    private fun refreshView() {
        // The delete button is shown only when shiftData has a non-blank shiftId, meaning an
        // existing shift.
        if (shiftData.shiftId.isNullOrBlank()) {
            binding.deleteView.visibility = View.GONE
        } else {
            binding.deleteView.visibility = View.VISIBLE
        }

        binding.shiftTypeContentView.apply {
            // A non-blank name is shown in dark text; a null or blank name shows the grey "请输入"
            // placeholder.
            shiftData.shiftName?.takeIf { it.isNotBlank() }?.let {
                setTextColor(Color.parseColor("#191C27"))
                text = shiftData.shiftName
            } ?: let {
                setTextColor(Color.parseColor("#9BA3B2"))
                text = "请输入"
            }
        }

        // Before any pick, selectedDate is null and both time views keep their current text. A
        // timeType other than "start_time" or "end_time" writes nothing.
        selectedDate?.let {
            val currentTimeString = DateUtils.formatHourMinute(it.time)
            if (timeType == "start_time") {
                setTimeText(binding.startTimeContentView, currentTimeString)
            } else if (timeType == "end_time") {
                setTimeText(binding.endTimeContentView, currentTimeString)
            }
        }

        // The duration is always reset to "--" and is never computed from the chosen times.
        resetHoursText()
    }

    private fun setTimeText(view: TextView, timeText: String?) {
        // Null or blank text shows the grey "请选择" placeholder instead.
        if (timeText.isNullOrBlank()) {
            view.setTextColor(Color.parseColor("#9BA3B2"))
            view.text = "请选择"
        } else {
            view.setTextColor(Color.parseColor("#191C27"))
            view.text = timeText
        }
    }

    private fun resetHoursText() {
        binding.totalDurationView.text = "--"
    }
}
