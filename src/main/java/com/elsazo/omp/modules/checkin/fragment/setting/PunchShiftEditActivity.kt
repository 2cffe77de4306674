/*
 * Lets the user create or edit one punch shift, made up of a name, a start time and an end time.
 * The shift arrives as JSON in the intent and is held in punchShiftData. A new name comes back
 * from the input screen as an activity result, and a new time comes from the bottom time picker.
 * Every change is written into that object, then the row list and the total-duration text are
 * rebuilt from it. Row taps arrive in onAction through the adapter, and the row's jump value
 * decides what opens. Save and delete go through the presenter, which reports back in
 * onOperateCallback.
 */
package com.elsazo.omp.modules.checkin.fragment.setting

import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.MultiTypeAdapter
import com.elsazo.omp.base.adapter.OnActionListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.utils.DateUtils
import com.elsazo.omp.base.OnViewClickListener
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.modules.checkin.fragment.setting.contact.IPunchShiftEditPresenter
import com.elsazo.omp.modules.checkin.fragment.setting.contact.PunchShiftEditPresenterImpl
import com.elsazo.omp.modules.checkin.fragment.setting.contact.IPunchShiftEditView
import com.elsazo.omp.modules.checkin.fragment.setting.delegate.DeleteItemDelegate
import com.elsazo.omp.modules.checkin.fragment.setting.delegate.PunchShiftDelegate
import com.elsazo.omp.modules.checkin.fragment.setting.delegate.PunchTitleDelegate
import com.elsazo.omp.modules.checkin.fragment.setting.model.PunchDeleteItem
import com.elsazo.omp.modules.checkin.fragment.setting.model.PunchShiftItem
import com.elsazo.omp.modules.checkin.fragment.setting.model.PunchTitleItem
import com.elsazo.omp.modules.checkin.model.PunchShiftData
import com.elsazo.omp.modules.checkin.model.PunchShiftRequest
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.router.RouterHelper
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

@Route(path = "/punch/shift/edit")
class PunchShiftEditActivity : TitleActivity(), OnActionListener, IPunchShiftEditView {

    /**
     * Backing list handed to the adapter; updateItemView clears and refills it in place rather
     * than replacing it, so the adapter keeps reading the same list.
     */
    private val items: MutableList<IItem> = ArrayList()
    private var adapter: MultiTypeAdapter<IItem>? = null
    /**
     * Single source of truth for the form; starts empty, which the screen treats as adding a new
     * shift because punchCardConfigId is null.
     */
    private var punchShiftData: PunchShiftData = PunchShiftData()
    private var presenter: IPunchShiftEditPresenter? = null

    /**
     * These two tags are set as the ids of the start and end time rows, and compared against
     * currentType when the picker is shown and when its result is applied.
     */
    private val typeIn = "type_in"
    private val typeOut = "type_out"
    /**
     * Records which time row opened the picker; set in onAction before showTimePickerDialog and
     * read again in applySelectedTime.
     */
    private var currentType: String? = null
    private var timePickerView: TimePickerView? = null
    private var selectedDate: Date? = null

    override fun getLayoutId(): Int = R.layout.activity_punch_shift_edit

    override fun getStatisticPage(): String = "PunchShiftEditPage"

    override fun initData() {
        super.initData()
        // If there is no "punch_shift" extra, or it parses to null, the empty PunchShiftData stays
        // and the page opens in add mode.
        intent?.let {
            val shiftJson = it.getStringExtra("punch_shift")
            shiftJson?.let { json ->
                val data = JSON.parseObject(json).toJavaObject(PunchShiftData::class.java)
                data?.let { data ->
                    punchShiftData = data
                }
            }
        }
        // Build the rows and the duration text once from whatever data was loaded; adapter is a
        // nullable safe call here, so the notify is skipped if the list view is not set up yet.
        updateItemView()
        updateTotalDurationView()
    }

    override fun initListener() {
        super.initListener()
        findViewById<TextView>(R.id.saveView).setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(v: View?) {
                submitShift()
            }
        })
    }

    override fun initPresenter() {
        super.initPresenter()
        presenter = PunchShiftEditPresenterImpl()
        presenter?.attachView(this)
    }

    override fun initView() {
        super.initView()
        setTitleBarVisible(true)
        initRecyclerView()
        initDatePicker()
    }

    override fun releasePresenter() {
        super.releasePresenter()
        presenter?.release()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1002 matches the request code used when opening the name input screen in onAction; only
        // an OK result carrying "punch_input" renames the shift.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            data?.getStringExtra("punch_input")?.let {
                punchShiftData.name = it
                updateItemView()
            }
        }
    }

    /**
     * Action codes come from the row delegates: 3 is sent by the delete row and 2 by a tappable
     * shift row; other codes are ignored.
     */
    override fun onAction(actionType: Int, data: IItem?, position: Int, typeData: Map<String, Any>?) {
        // 3: delete item, 2: item click
        when (actionType) {
            3 -> deleteShift()
            2 -> {
                val item = data
                if (item is PunchShiftItem) {
                    // The jump string set in updateItemView decides the action: the built input
                    // path opens the name editor, and the dialog marker opens the time picker for
                    // the row's id.
                    when (item.jump) {
                        RouterHelper.buildPath("/punch/input") -> {
                            ARouter.getInstance().build("/punch/input")
                                    .withString("punch_input", item.extra)
                                    .withString("punch_input_title", "班次名称")
                                    .navigation(this, 1002)
                        }
                        "punch_action_dialog_time_select" -> {
                            currentType = item.id
                            showTimePickerDialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * Only "fail" keeps the screen open and re-enables the save button disabled in submitShift;
     * any other value, including one not listed below, sets RESULT_OK and closes, with a toast
     * only for delete, update or add.
     */
    override fun onOperateCallback(operateType: String) {
        if (operateType == "fail") {
            findViewById<TextView>(R.id.saveView).isEnabled = true
            return
        }
        when (operateType) {
            "delete" -> ToastUtils.showToast("删除成功")
            "update",
            "add" -> ToastUtils.showToast("保存成功")
        }
        setResult(RESULT_OK)
        finish()
    }

    private fun deleteShift() {
        // Without a config id the shift was never saved, so there is nothing to delete and the
        // call returns silently.
        presenter?.deletePunchShift(punchShiftData.punchCardConfigId ?: return)
    }

    private fun submitShift() {
        // All three fields must be filled before any request is sent.
        if (punchShiftData.name.isNullOrEmpty() || punchShiftData.startTime.isNullOrEmpty() || punchShiftData.endTime.isNullOrEmpty()) {
            ToastUtils.showToast("请完善班次信息")
            return
        }
        val startTimeValue = DateUtils.parseTimeValue(punchShiftData.startTime)
        // The end must parse strictly later than the start, so equal times, or an end before the
        // start such as a shift crossing midnight, are refused.
        if (DateUtils.parseTimeValue(punchShiftData.endTime) <= startTimeValue) {
            ToastUtils.showToast("下班时间需晚于上班时间")
            return
        }
        // type is always sent as "1"; punchCardConfigId is null for a new shift and set for an
        // edit, and the presenter gets both cases through savePunchShift.
        presenter?.savePunchShift(PunchShiftRequest().apply {
            type = "1"
            organizationId = punchShiftData.organizationId
            punchCardConfigId = punchShiftData.punchCardConfigId
            name = punchShiftData.name
            startTime = punchShiftData.startTime
            endTime = punchShiftData.endTime
        })
        // Disabled after the request is sent so repeated taps can't send more saves;
        // onOperateCallback turns it back on only on failure.
        findViewById<TextView>(R.id.saveView).isEnabled = false
    }

    private fun initRecyclerView() {
        // Each delegate renders one of the item classes added in updateItemView: title, shift row
        // or delete row.
        adapter = MultiTypeAdapter(baseContext, items)
                .addDelegate(PunchTitleDelegate())
                .addDelegate(PunchShiftDelegate())
                .addDelegate(DeleteItemDelegate())
        adapter?.setActionListener(this)
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            this.adapter = this@PunchShiftEditActivity.adapter
        }
    }

    private fun initDatePicker() {
        // Calendar cleared to its base value with the hour at zero; it is used as the initial date
        // and as both ends of the range.
        val now = Calendar.getInstance()
        now.clear()
        now.set(Calendar.HOUR, 0)
        // Built once and reused; each confirmed selection stores the date and routes through
        // applySelectedTime.
        timePickerView = TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                selectedDate = date
                applySelectedTime()
            }
        }).apply {
            setDate(now)
            setRangDate(now, now)
            setTitleColor(Color.parseColor("#161C27"))
            setTitleSize(16)
            setCancelText("取消")
            setCancelColor(Color.parseColor("#AAAAAA"))
            setSubmitText("确定")
            setSubmitColor(Color.parseColor("#7C8AA1"))
            setSubCalSize(14)
            setContentTextSize(16)
            setTextColorCenter(Color.parseColor("#161C27"))
            setTextColorOut(Color.parseColor("#AAAAAA"))
            setDividerColor(Color.parseColor("#E6E6E6"))
            setLineSpacingMultiplier(3F)
            setItemVisibleCount(5)
            isCyclic(false)
            isDialog(true)
            setLabel("", "", "", "", "", "")
            // only hours and minutes are selectable
            setType(booleanArrayOf(false, false, false, true, true, false))
        }.build().apply {
            // Styles the built dialog to span the full width and slide in at the bottom of the
            // screen.
            timePickerView = this
            dialog?.run {
                dialogContainerLayout?.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM
                )
                window?.run {
                    setWindowAnimations(R.style.picker_view_slide_anim)
                    setGravity(Gravity.BOTTOM)
                }
            }
        }
    }

    private fun showTimePickerDialog() {
        timePickerView?.let {
            // Guards against stacking a second show while the dialog is already open; an unknown
            // currentType leaves the previous title in place.
            if (!it.isShowing) {
                when (currentType) {
                    typeIn -> it.setTitleText("选择上班时间")
                    typeOut -> it.setTitleText("选择下班时间")
                }
                it.show()
            }
        }
    }

    /**
     * Rebuilds every row from punchShiftData, so any change to the data only needs this call to
     * show up. Row order is title, type, name, start time, end time, then optionally delete.
     */
    private fun updateItemView() {
        items.clear()
        items.add(PunchTitleItem().apply {
            view = PunchTitleItem.VIEW.HINT
            name = "班次设置"
            titleBold = false
        })
        items.add(PunchShiftItem().apply {
            name = "班次类型"
            textBold = true
            content = "固定班次"
            lineShow = true
            viewType = PunchShiftItem.TYPE.TOP
        })
        items.add(PunchShiftItem().apply {
            name = "班次名称"
            textBold = true
            // An empty value shows a hint instead of content; extra carries the current value to
            // the input screen or picker.
            if (punchShiftData.name.isNullOrEmpty()) hint = "请输入"
            else content = punchShiftData.name
            jump = RouterHelper.buildPath("/punch/input")
            extra = punchShiftData.name
            lineShow = true
            arrowShow = true
            viewType = PunchShiftItem.TYPE.MIDDLE
        })
        items.add(PunchShiftItem().apply {
            name = "上班时间"
            textBold = true
            if (punchShiftData.startTime.isNullOrEmpty()) hint = "未设置"
            else content = punchShiftData.startTime
            jump = "punch_action_dialog_time_select"
            extra = punchShiftData.startTime
            id = typeIn
            lineShow = true
            arrowShow = true
            viewType = PunchShiftItem.TYPE.MIDDLE
        })

        items.add(PunchShiftItem().apply {
            name = "下班时间"
            textBold = true
            if (punchShiftData.endTime.isNullOrEmpty()) hint = "未设置"
            else content = punchShiftData.endTime
            jump = "punch_action_dialog_time_select"
            extra = punchShiftData.endTime
            id = typeOut
            lineShow = false
            arrowShow = true
            viewType = PunchShiftItem.TYPE.BOTTOM
        })

        // A config id means an existing shift: the title switches to edit mode, and a delete row
        // appears only when status is "0".
        if (punchShiftData.punchCardConfigId != null) {
            setPageTitle("编辑打卡班次")
            if (punchShiftData.status == "0") {
                items.add(PunchDeleteItem())
            }
        } else {
            setPageTitle("新增班次")
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * A null selectedDate leaves the data unchanged, but the rows and duration are still redrawn.
     */
    private fun applySelectedTime() {
        selectedDate?.let {
            val timeText = DateUtils.formatTime(it.time)
            when (currentType) {
                typeIn -> punchShiftData.startTime = timeText
                typeOut -> punchShiftData.endTime = timeText
            }
        }
        updateItemView()
        updateTotalDurationView()
    }

    private fun updateTotalDurationView() {
        // Reset to "-" first so a stale duration never remains when a time is missing or the range
        // is not positive.
        findViewById<TextView>(R.id.totalDurationView).text = "-"
        if (punchShiftData.startTime.isNullOrEmpty() || punchShiftData.endTime.isNullOrEmpty()) return
        val startTimeValue = DateUtils.parseTimeValue(punchShiftData.startTime)
        val endTimeValue = DateUtils.parseTimeValue(punchShiftData.endTime)
        val duration = endTimeValue - startTimeValue
        // Same rule as submitShift: a zero or negative difference, such as an end equal to the
        // start, shows "-" instead of a duration.
        if (duration <= 0) return
        findViewById<TextView>(R.id.totalDurationView).text = DateUtils.formatDuration(duration)
    }
}
