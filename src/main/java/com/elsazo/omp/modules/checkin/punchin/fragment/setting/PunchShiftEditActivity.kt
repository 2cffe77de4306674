/*
 * Shows a form that creates or edits one punch-card shift and sends it to the presenter for saving
 * or deleting. The shift arrives as JSON in the launching intent and is held in punchShift.
 * buildItems turns punchShift into list rows for an ItemAdapter that shares the items list. Row
 * taps come back through onItemAction: the name row opens an input screen whose result returns in
 * onActivityResult, and the time rows open an hour-and-minute picker whose choice lands in
 * onTimeChosen. Each edit writes into punchShift, rebuilds the rows and, for times, the duration
 * label. onSaveResult either re-enables saving or closes the screen with RESULT_OK.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.setting

import a4.DatePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import aa.PunchShiftPresenter
import aa.PunchShiftPresenterImpl
import aa.SaveResultView
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ba.ItemShiftDelegate
import ba.ItemTitleDelegate
import ba.PunchDeleteItemBinder
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.modules.checkin.punchin.fragment.setting.model.PunchDeleteItem
import com.elsazo.omp.modules.checkin.punchin.fragment.setting.model.PunchShiftItem
import com.elsazo.omp.modules.checkin.punchin.fragment.setting.model.PunchTitleItem
import com.elsazo.omp.modules.checkin.punchin.model.PunchShiftData
import com.elsazo.omp.modules.checkin.punchin.model.PunchShiftRequest
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.base.utils.DateUtils
import k7.ToastUtils
import nd.RouteResolver
import r8.ActivityPunchShiftEditBinding
import s7.SingleClickListener
import u7.AdapterCallback
import com.elsazo.omp.base.adapter.ItemAdapter
import java.util.Calendar
import java.util.Date

@Route(path = "/punch/shift/edit")
class PunchShiftEditActivity : TitleActivity(), AdapterCallback, SaveResultView {

    /**
     * Backing list handed to itemAdapter in initRecyclerView, so buildItems mutates it in place
     * and then notifies the adapter rather than replacing it.
     */
    private val items: MutableList<IItem> = mutableListOf()

    private var itemAdapter: ItemAdapter<IItem>? = null
    /**
     * Starts as an empty shift, so a launch without the "punch_shift" extra is treated as a new
     * shift.
     */
    private var punchShift: PunchShiftData = PunchShiftData()
    private var presenter: PunchShiftPresenter? = null

    private lateinit var binding: ActivityPunchShiftEditBinding
    private var timePicker: TimePickerView? = null
    private var selectedDate: Date? = null
    /**
     * Set from the tapped row's id just before the picker opens, so the picker callback knows
     * whether to write startTime or endTime.
     */
    private var currentTimeType: String? = null
    /**
     * These two values serve both as row ids in buildItems and as currentTimeType values, so they
     * must stay identical in both places.
     */
    private val typeIn: String = "type_in"
    private val typeOut: String = "type_out"

    override fun createContentView(): View {
        binding = ActivityPunchShiftEditBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        initRecyclerView()
        initTimePicker()
    }

    override fun initData() {
        super.initData()
        intent?.apply {
            val shiftNow = getStringExtra("punch_shift")
            shiftNow?.let {
                // The extra is parsed as a JSON object and mapped onto PunchShiftData; if the
                // mapping yields null, the default empty shift is kept.
                val shift = JSON.parseObject(it).toJavaObject(PunchShiftData::class.java)
                shift?.let { item ->
                    punchShift = item
                }
            }
        }
        buildItems()
        updateDuration()
    }

    override fun initPresenter() {
        super.initPresenter()
        // Attached here and detached in onRelease, so save and delete results reach onSaveResult
        // only while the screen is alive.
        presenter = PunchShiftPresenterImpl().apply { attachView(this@PunchShiftEditActivity) }
    }

    override fun getPageName(): String = "PunchShiftEditPage"

    override fun initListener() {
        super.initListener()

        binding.saveButton.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                submit()
            }
        })
    }

    override fun onRelease() {
        super.onRelease()
        presenter?.detachView()
    }

    override fun onSaveResult(type: String) {
        // "fail" only re-enables the save button that submit disabled. Any other type, including
        // one with no matching toast, marks the result OK and closes the screen.
        when (type) {
            "fail" -> {
                binding.saveButton.isEnabled = true
            }
            else -> {
                when (type) {
                    "add",
                    "update" -> {
                        ToastUtils.show("保存成功")
                    }
                    "delete" -> {
                        ToastUtils.show("删除成功")
                    }
                }
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun submit() {
        // Name, start and end are checked in that order, and the first missing one stops the save
        // with the same incomplete-info toast.
        if (punchShift.name.isNullOrEmpty()) {
            ToastUtils.show("请完善班次信息")
            return
        }
        if (punchShift.startTime.isNullOrEmpty()) {
            ToastUtils.show("请完善班次信息")
            return
        }
        if (punchShift.endTime.isNullOrEmpty()) {
            ToastUtils.show("请完善班次信息")
            return
        }
        val timeIn = DateUtils.timeToInt(punchShift.startTime)
        val timeOut = DateUtils.timeToInt(punchShift.endTime)
        // Equal times are rejected too: with start and end both set to the same time, timeOut
        // equals timeIn and the save stops with the end-must-be-later toast.
        if (timeOut <= timeIn) {
            ToastUtils.show("下班时间需晚于上班时间")
            return
        }
        // The request copies only the listed fields from punchShift. For a new shift
        // punchCardConfigId is null, and that null is passed through unchanged.
        presenter?.saveShift(
            PunchShiftRequest().apply {
                type = "1"
                organizationId = punchShift.organizationId
                punchCardConfigId = punchShift.punchCardConfigId
                name = punchShift.name
                startTime = punchShift.startTime
                endTime = punchShift.endTime
            }
        )
        // Disabled after the call so repeated taps cannot send duplicate saves; it comes back on
        // only through a "fail" result.
        binding.saveButton.isEnabled = false
    }

    private fun deleteShift() {
        // Nothing happens for a shift without punchCardConfigId. buildItems only adds the delete
        // row when that id exists, so such a shift has no way to trigger this.
        punchShift.punchCardConfigId?.also {
            presenter?.deleteShift(it)
        }
    }

    private fun initTimePicker() {
        val calendar = Calendar.getInstance()
        calendar.clear() // 清除信息
        calendar.set(Calendar.HOUR, 0)

        // The picker callback only stores the date. onTimeChosen reads it back and formats only
        // its time part.
        timePicker = DatePickerBuilder(this) { date, v ->
            selectedDate = date
            onTimeChosen()
        }
        .setDate(calendar)
        .setRangeDate(calendar, calendar)
        .setTitleColor(Color.parseColor("#161C27"))
        .setTitleSize(16)
        .setCancelText("取消")
        .setCancelColor(Color.parseColor("#AAAAAA"))
        .setSubmitText("确定")
        .setSubmitColor(Color.parseColor("#7C8AA1"))
        .setButtonTextSize(14)
        .setContentTextSize(16)
        .setTextColorCenter(Color.parseColor("#161C27"))
        .setTextColorOut(Color.parseColor("#AAAAAA"))
        .setDividerColor(Color.parseColor("#E6E6E6"))
        .setLineSpacingMultiplier(3f)
        .setItemVisibleCount(5)
        .setCyclic(false)
        .setDialog(true)
        .setLabel("", "", "", "", "", "") // 分别对应年月日时分秒
        .setType(booleanArrayOf(false, false, false, true, true, false)) // 分别对应年月日时分秒，只显示时和分
        .build()

        // The dialog container is pinned to the bottom at full width, and the window slides in
        // with a custom animation.
        timePicker?.dialog?.apply {
            val tlp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            timePicker?.dialogContainerLayout?.layoutParams = tlp
            window?.setWindowAnimations(R.style.picker_view_slide_anim)
            window?.setGravity(Gravity.BOTTOM)
        }
    }

    private fun showTimePicker() {
        timePicker?.apply {
            // Returning early stops a second tap from reopening the dialog or changing its title
            // while it is open.
            if (isShowing) {
                return
            }
            // If currentTimeType matches neither constant, the title from the previous opening is
            // kept.
            when(currentTimeType) {
                typeIn -> setTitleText("选择上班时间")
                typeOut -> setTitleText("选择下班时间")
            }
            show()
        }
    }

    private fun buildItems() {
        // The rows are rebuilt from punchShift on every call, so any edit must be stored in
        // punchShift before this runs or it will not appear.
        items.clear()
        items.add(PunchTitleItem().apply {
            name = "班次设置"
            view = PunchTitleItem.VIEW.HINT
            isTitleBold = false
        })
        items.add(PunchShiftItem().apply {
            name = "班次类型"
            isTextBold = true
            content = "固定班次"
            isLineShow = true
            viewType = PunchShiftItem.TYPE.TOP
        })
        items.add(PunchShiftItem().apply {
            name = "班次名称"
            isTextBold = true
            // An empty name shows a hint instead of content, and extra carries the current name to
            // the input screen.
            if (punchShift.name.isNullOrEmpty()) {
                hint = "请输入"
            } else {
                content = punchShift.name
            }
            // The resolved route doubles as the key that onItemAction matches to open the name
            // input screen.
            jump = RouteResolver.resolve("/punch/input")
            extra = punchShift.name
            isLineShow = true
            isArrowShow = true
            viewType = PunchShiftItem.TYPE.MIDDLE
        })
        items.add(PunchShiftItem().apply {
            name = "上班时间"
            isTextBold = true
            if (punchShift.startTime.isNullOrEmpty()) {
                hint = "未设置"
            } else {
                content = punchShift.startTime
            }
            jump = "punch_action_dialog_time_select"
            extra = punchShift.startTime
            id = typeIn
            isLineShow = true
            isArrowShow = true
            viewType = PunchShiftItem.TYPE.MIDDLE
        })
        items.add(PunchShiftItem().apply {
            name = "下班时间"
            isTextBold = true
            if (punchShift.endTime.isNullOrEmpty()) {
                hint = "未设置"
            } else {
                content = punchShift.endTime
            }
            jump = "punch_action_dialog_time_select"
            extra = punchShift.endTime
            id = typeOut
            isLineShow = false
            isArrowShow = true
            viewType = PunchShiftItem.TYPE.BOTTOM
        })
        // A shift with a config id is an existing one: the page gets the edit title, and the
        // delete row appears only while status is "0". A shift without an id gets the new-shift
        // title and no delete row.
        punchShift.punchCardConfigId?.apply {
            setPageTitle("编辑打卡班次", true)

            if (punchShift.status == "0") {
                items.add(PunchDeleteItem())
            }
        } ?: run {
            setPageTitle("新增班次", true)
        }
        // itemAdapter is still null if this runs before initRecyclerView; the rebuilt items list
        // is shown once the adapter is created.
        itemAdapter?.apply {
            notifyDataSetChanged()
        }
    }

    private fun onTimeChosen() {
        selectedDate?.apply {
            // If the stored type matches neither constant, neither time changes, but the rows and
            // duration are still refreshed.
            val timeSelect = DateUtils.formatTime(this.time)
            when(currentTimeType) {
                typeIn -> {
                    punchShift.startTime = timeSelect
                }
                typeOut -> {
                    punchShift.endTime = timeSelect
                }
            }
        }
        buildItems()
        updateDuration()
    }

    private fun updateDuration() {
        // The label is reset first, so it shows "-" whenever a time is missing or the end is not
        // later than the start, and an old duration never lingers.
        binding.durationText.text = "-"
        if (punchShift.startTime.isNullOrEmpty() || punchShift.endTime.isNullOrEmpty()) {
            return
        }
        val timeIn = DateUtils.timeToInt(punchShift.startTime)
        val timeOut = DateUtils.timeToInt(punchShift.endTime)
        if (timeOut > timeIn) {
            // Only a positive difference is formatted; the unit of the value is whatever
            // DateUtils.timeToInt returns.
            binding.durationText.text = DateUtils.formatDuration(timeOut - timeIn)
        }
    }

    private fun initRecyclerView() {
        itemAdapter = ItemAdapter<IItem>(baseContext, items)
            .addDelegate(ItemTitleDelegate())
            .addDelegate(ItemShiftDelegate())
            .addDelegate(PunchDeleteItemBinder())
            .apply {
                setCallback(this@PunchShiftEditActivity)
            }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = itemAdapter
        }
    }

    override fun onItemAction(type: Int, item: IItem?, position: Int, extra: MutableMap<String, Any>?) {
        when (type) {
            // Type 3 comes from the delete row and type 2 from a shift row; other types are
            // ignored.
            3 -> {
                deleteShift()
            }
            2 -> {
                if (item is PunchShiftItem) {
                    when(item.jump) {
                        // The branch is chosen by the row's jump value: the name row opens the
                        // input screen with request code 1002, and the two time rows open the
                        // picker.
                        RouteResolver.resolve("/punch/input") -> {
                            ARouter.getInstance().build("/punch/input")
                                .withString("punch_input", item.extra)
                                .withString("punch_input_title", "班次名称")
                                .navigation(this, 1002)
                        }
                        "punch_action_dialog_time_select" -> {
                            currentTimeType = item.id
                            showTimePicker()
                        }
                    }
                }
            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1002 matches the navigation in onItemAction. Only the name changes here, so
        // the duration is not recalculated.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            data?.apply {
                val dataName = getStringExtra("punch_input")
                dataName?.let {
                    punchShift.name = it
                    buildItems()
                }
            }
        }
    }
}
