/*
 * Edits one store's shift schedule. initData parses the "punch_shift" JSON extra into
 * schedulingData. initPresenter then attaches the presenter, asks it for the organization's shifts
 * and saves the current schedule. Every later edit (picking an attendance type, picking a shift
 * for a slot, or getting a name back from the input screen) changes schedulingData in place and
 * passes it to presenter.save through saveScheduling. The view callbacks showItems and
 * showShiftList refill the list and the shift picker, and the save button hands the same object to
 * presenter.submit.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.setting

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.modules.checkin.punchin.fragment.setting.model.PunchShiftItem
import com.elsazo.omp.modules.checkin.punchin.model.PunchShiftData
import com.elsazo.omp.modules.checkin.punchin.model.PunchStoreSchedulingData
import com.elsazo.omp.modules.common.TitleActivity
import punchsetting.PunchShiftSetupPresenter
import punchsetting.PunchShiftSetupPresenterImpl
import punchsetting.PunchShiftSetupView
import picker.PickerConfig
import delegate.ItemShiftDelegate
import delegate.ItemTitleDelegate
import router.RouteResolver
import dialog.PickerDialog
import databinding.PunchShiftSetupBinding
import baseadapter.AdapterCallback
import com.elsazo.omp.base.adapter.ItemAdapter

@Route(path = "/punch/shift/setup")
class PunchShiftSetupActivity : TitleActivity(), AdapterCallback, PunchShiftSetupView {

    private var presenter: PunchShiftSetupPresenter? = null
    private lateinit var binding: PunchShiftSetupBinding
    private val items = mutableListOf<IItem>()
    private var adapter: ItemAdapter<IItem>? = null
    private var typePicker: PickerDialog? = null
    private var shiftPicker: PickerDialog? = null
    /**
     * The one mutable schedule record, null until initData parses the extra; every write to it
     * below is skipped while it is null.
     */
    private var schedulingData: PunchStoreSchedulingData? = null
    // Key of the schedule slot the shift picker writes to
    private var shiftKey: String = "fixation"

    /**
     * Shifts from the last showShiftList call. The shift picker's rows are built in this same
     * order, so a picked position indexes this list directly.
     */
    private var shiftList: List<PunchShiftData>? = null

    override fun createContentView(): View {
        binding = PunchShiftSetupBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Reads schedulingData, so it only loads shifts and saves if initData has already parsed the
     * extra; otherwise both calls are skipped.
     */
    override fun initPresenter() {
        super.initPresenter()
        presenter = PunchShiftSetupPresenterImpl()
        presenter?.attachView(this)
        schedulingData?.let {
            it.organizationId?.let { organizationId ->
                presenter?.loadShifts(organizationId)
            }
        }
        saveScheduling()
    }

    override fun initView() {
        super.initView()
        initTitleBar("排班设置", true)
        initRecyclerView()
        initTypePicker()
        initShiftPicker()
    }

    override fun initData() {
        super.initData()
        intent?.getStringExtra("punch_shift")?.let {
            val jsonObject = JSON.parseObject(it)
            schedulingData = jsonObject.toJavaObject(PunchStoreSchedulingData::class.java)
        }
    }

    override fun initListener() {
        super.initListener()
        binding.saveButton.setOnClickListener {
            schedulingData?.let {
                presenter?.submit(it)
            }
        }
    }

    private fun initRecyclerView() {
        val adapter = ItemAdapter(baseContext, items)
            .addDelegate(ItemTitleDelegate())
            .addDelegate(ItemShiftDelegate())
        adapter.setCallback(this)
        this.adapter = adapter
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.VERTICAL, false)
    }

    private fun initTypePicker() {
        val pickerConfig = PickerConfig(1)
        val typePickerDialog = PickerDialog(this, pickerConfig)
        this.typePicker = typePickerDialog
        typePickerDialog.setItems(mutableListOf("每日固定", "自定义"))
        typePickerDialog.title = "选择考勤时间"
        typePickerDialog.selectListener = object : PickerDialog.PickerSelectListener{
            override fun onSelect(position: Int) {
                // Position 0 ("每日固定") is stored as type "1" and position 1 ("自定义") as "2", then
                // the schedule is saved again.
                schedulingData?.type = (position + 1).toString()
                saveScheduling()
            }

            override fun onCancel() {

            }
        }
    }

    private fun initShiftPicker() {
        val pickerConfig = PickerConfig(1)
        val shiftPicker = PickerDialog(this, pickerConfig)
        this.shiftPicker = shiftPicker
        shiftPicker.selectListener = object : PickerDialog.PickerSelectListener{
            override fun onSelect(position: Int) {
                applyShiftToDay(position)
            }

            override fun onCancel() {

            }
        }
    }

    /**
     * Copies the chosen shift's config id, name, start and end time into the slot named by
     * shiftKey. Only fixation is created when missing. A null weekday slot stays null and nothing
     * is copied into it, but saveScheduling still runs.
     */
    private fun applyShiftToDay(shiftIndex: Int) {
        val shift = this.shiftList?.get(shiftIndex)
        schedulingData?.let {
            val shiftData: PunchShiftData? = when (shiftKey) {
                "monday" -> {
                    it.monday
                }
                "tuesday" -> {
                    it.tuesday
                }
                "wednesday" -> {
                    it.wednesday
                }
                "thursday" -> {
                    it.thursday
                }
                "friday" -> {
                    it.friday
                }
                "saturday" -> {
                    it.saturday
                }
                "sunday" -> {
                    it.sunday
                }
                else -> {
                    if (null == it.fixation) {
                        it.fixation = PunchShiftData()
                    }
                    it.fixation
                }
            }
            shiftData?.let {s->
                s.punchCardConfigId = shift?.punchCardConfigId
                s.name = shift?.name
                s.startTime = shift?.startTime
                s.endTime = shift?.endTime
            }

        }
        saveScheduling()
    }

    /**
     * Only key 2 with a PunchShiftItem reacts, and its jump picks the action: open the name input
     * screen (request 1002, handled in onActivityResult), show the type picker, or remember the
     * target slot and show the shift picker.
     */
    override fun onItemClick(key: Int, data: IItem?, extra: Int, payload: MutableMap<String, Any>?) {
        when(key) {
            2 -> {
                if (data is PunchShiftItem) {
                    if (RouteResolver.resolve("/punch/input") == data.jump) {
                        ARouter.getInstance().build("/punch/input")
                            .withString("punch_input", data.extra)
                            .withString("punch_input_title", "排班名称")
                            .navigation(this, 1002)
                    } else if ("punch_action_dialog_shift_type_select" == data.jump) {
                        typePicker?.show()
                    } else if ("punch_action_dialog_shift_select" == data.jump) {
                        // The template turns a null extra into the text "null". That text matches
                        // no weekday, so the picked shift then goes to fixation.
                        shiftKey = "${data.extra}"
                        shiftPicker?.show()
                    }
                }
            }
        }
    }

    /**
     * items is a val handed to the adapter when it is built, so it is cleared and refilled in
     * place before notifyDataSetChanged.
     */
    override fun showItems(items: List<IItem>) {
        this.items.clear()
        this.items.addAll(items)
        adapter?.notifyDataSetChanged()
    }

    override fun showShiftList(dataList: List<PunchShiftData>) {
        this.shiftList = dataList
        // Without a shift picker the list is still stored, but no labels are set.
        shiftPicker?.let {
            val list = mutableListOf<String>()
            this.shiftList?.forEach {
                // Each label is name, space, start-end; for example, name Early with times 08:00
                // and 12:00 gives "Early 08:00-12:00".
                list.add(it.name + " " + it.startTime + "-" + it.endTime)
            }
            it.setItems(list)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1002 is the request code used when onItemClick opens the input screen. The returned text
        // becomes the schedule name and is saved.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            data?.getStringExtra("punch_input")?.let {
                schedulingData?.name = it
                saveScheduling()
            }
        }
    }

    /**
     * Does nothing while schedulingData or presenter is null.
     */
    private fun saveScheduling() {
        schedulingData?.let {
            presenter?.save(it)
        }
    }

    /**
     * Closes with RESULT_OK and no data intent.
     */
    override fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    override fun releasePresenter() {
        super.releasePresenter()
        presenter?.release()
    }

    override fun getPageName(): String {
        return "PunchShiftSetupPage"
    }
}
