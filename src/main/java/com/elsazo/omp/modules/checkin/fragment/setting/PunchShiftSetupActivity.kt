/*
 * Edits a store's shift schedule that arrives as JSON in the "punch_shift" extra and is shown as a
 * list of rows built through the presenter. Each edit goes into storeSchedulingData, and
 * updateItemView then resubmits the whole object to the presenter, so the rows are rebuilt from
 * that object rather than patched. There are three kinds of edit: a name typed on the input
 * screen, a schedule type chosen in a dialog, and a shift picked from the loaded shift list for
 * the fixed slot or for one weekday. Saving passes the same object to the presenter, and
 * onSetupSuccess then returns RESULT_OK to the caller.
 */
package com.elsazo.omp.modules.checkin.fragment.setting

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.configure.PickerOptions
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.MultiTypeAdapter
import com.elsazo.omp.base.adapter.OnActionListener
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.modules.checkin.fragment.setting.contact.IPunchShiftSetupPresenter
import com.elsazo.omp.modules.checkin.fragment.setting.contact.IPunchShiftSetupView
import com.elsazo.omp.modules.checkin.fragment.setting.contact.PunchShiftSetupPresenter
import com.elsazo.omp.modules.checkin.fragment.setting.delegate.PunchShiftDelegate
import com.elsazo.omp.modules.checkin.fragment.setting.delegate.PunchTitleDelegate
import com.elsazo.omp.modules.checkin.fragment.setting.model.PunchShiftItem
import com.elsazo.omp.modules.checkin.model.PunchShiftData
import com.elsazo.omp.modules.checkin.model.PunchStoreSchedulingData
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.dialog.SingleSelectDialog
import com.elsazo.omp.modules.router.RouterHelper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

@Route(path = "/punch/shift/setup")
class PunchShiftSetupActivity : TitleActivity(), OnActionListener, IPunchShiftSetupView {
    /**
     * A getter rather than a stored field, so findViewById runs on every access.
     */
    private val recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
    private val saveView: TextView get() = findViewById(R.id.saveView)

    private var mAdapter: MultiTypeAdapter<IItem>? = null

    private var presenter: IPunchShiftSetupPresenter? = null

    private var storeSchedulingData: PunchStoreSchedulingData? = null

    private var shiftList: List<PunchShiftData>? = null

    private var shiftSelectDialog: SingleSelectDialog? = null

    private var dateTypeSelectDialog: SingleSelectDialog? = null

    /**
     * The adapter is given this same list instance, so updateListView must refill it in place and
     * never replace the reference.
     */
    private val mItems = mutableListOf<IItem>()

    /**
     * Key naming which day's shift a pick from the shift dialog writes into; any value other than
     * a weekday name means the fixed shift.
     */
    private var currentSelectedShift: String = "fixation"

    override fun getLayoutId(): Int {
        return R.layout.activity_punch_shift_setup
    }

    override fun getStatisticPage(): String {
        return "PunchShiftSetupPage"
    }

    override fun initData() {
        super.initData()

        intent?.apply {
            val shiftStoreString = getStringExtra("punch_shift")
            if (shiftStoreString != null) {
                // Missing extra leaves storeSchedulingData null, and then saving, submitting and
                // loading shifts all silently do nothing.
                val shiftObject = JSON.parseObject(shiftStoreString)
                storeSchedulingData = shiftObject.toJavaObject(PunchStoreSchedulingData::class.java)
            }
        }
    }

    override fun initListener() {
        super.initListener()

        saveView.setOnClickListener {
            // 保存
            storeSchedulingData?.apply {
                presenter?.save(this)
            }
        }
    }

    override fun initPresenter() {
        super.initPresenter()

        // 获取班次列表
        presenter = PunchShiftSetupPresenter().apply {
            attachView(this@PunchShiftSetupActivity)
            // Relies on initData having already filled storeSchedulingData; without an
            // organizationId no shift list is requested and the shift dialog stays empty.
            storeSchedulingData?.organizationId?.apply {
                loadShiftList(this)
            }
        }

        updateItemView()
    }

    override fun initView() {
        super.initView()
        setTitleText("排班设置")
        setShowBack(true)

        // 初始化 recyclerView
        initRecyclerView()
        initShiftTypeDialog()
        initShiftDialog()
    }

    override fun releasePresenter() {
        super.releasePresenter()

        presenter?.release()
    }

    override fun updateListView(items: List<IItem>) {
        mItems.clear()
        mItems.addAll(items)
        // Full refresh, because the row count and types can change with the schedule type.
        mAdapter?.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            val input = data?.getStringExtra("punch_input");
            // Matches the request code passed to navigation in onAction for the name input screen.
            if (requestCode == 1002) {
                //排班输入
                input?.let {
                    storeSchedulingData?.name = input
                    updateItemView()
                }
            }
        }
    }

    override fun onSetupSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun initRecyclerView() {
        mAdapter = MultiTypeAdapter<IItem>(baseContext, mItems).apply {
            addItemViewDelegate(PunchTitleDelegate())
                .addItemViewDelegate(PunchShiftDelegate())

        }

        mAdapter?.setOnActionListener(this)

        recyclerView.apply {
            val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            layoutManager = linearLayoutManager
            adapter = mAdapter
        }
    }

    override fun updateShiftList(dataList: List<PunchShiftData>) {
        shiftList = dataList
        // If the dialog is not yet built, the list is still kept but the labels are not set.
        shiftSelectDialog?.apply {
            // Order is kept, so a dialog position indexes shiftList directly; e.g. name "A",
            // 09:00, 18:00 gives the label "A 09:00-18:00".
            val data = dataList.map {
                "${it.name} ${it.startTime}-${it.endTime}"
            }

            setData(data)
        }
    }

    private fun initShiftDialog() {
        val pickerOptionArguments = PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS)
        shiftSelectDialog = SingleSelectDialog(this, pickerOptionArguments).apply {

            setOnSelectListener(object : SingleSelectDialog.OnSelectListener {
                override fun onSelect(position: Int) {
                    handleShiftSelected(position)
                }

                override fun onCancel() {
                }
            })
        }
    }

    private fun handleShiftSelected(position: Int) {

        // Throws if position is past the end of shiftList; if shiftList is null, the target fields
        // below are all set to null.
        val selectPunchShift = shiftList?.get(position)

        storeSchedulingData?.apply {

            // Only the fixed slot is created when missing; a weekday slot that is null is left
            // untouched, though the rows are still resubmitted.
            val selectShiftData = when (currentSelectedShift) {
                "friday" -> friday
                "monday" -> monday
                "tuesday" -> tuesday
                "wednesday" -> wednesday
                "thursday" -> thursday
                "saturday" -> saturday
                "sunday" -> sunday
                else -> {
                    if (fixation == null) {
                        fixation = PunchShiftData()
                    }
                    fixation
                }
            }

            // Copies field by field into the existing object instead of storing the shift list
            // entry, so the store's own entry keeps any other fields it has.
            selectShiftData?.let {
                it.punchCardConfigId = selectPunchShift?.punchCardConfigId
                it.name = selectPunchShift?.name
                it.startTime = selectPunchShift?.startTime
                it.endTime = selectPunchShift?.endTime
            }
        }

        updateItemView()
    }

    private fun updateItemView() {
        storeSchedulingData?.apply {
            presenter?.submit(this)
        }
    }

    override fun onAction(actionType: Int, item: IItem?, position: Int, extra: MutableMap<String, Any>?) {
        // Only action type 2 is handled; any other action, or an item that is not a
        // PunchShiftItem, is ignored.
        if (actionType == 2) {
            if (item is PunchShiftItem) {
                val jump = item.jump
                // The jump is compared against the resolved route path, while navigation builds
                // the raw "/punch/input" path.
                if (jump == RouterHelper.getRoutePath("/punch/input")) {
                    // 排班输入
                    ARouter.getInstance().build("/punch/input")
                        .withString("punch_input", item.extra)
                        .withString("punch_input_title", "排班名称")
                        .navigation(this, 1002)
                } else if (jump == "punch_action_dialog_shift_type_select") {
                    dateTypeSelectDialog?.show()
                } else if (jump == "punch_action_dialog_shift_select") {
                    // Appending "" makes a null extra into the text "null", which falls to the
                    // fixed-shift branch in handleShiftSelected.
                    currentSelectedShift = item.extra + ""
                    shiftSelectDialog?.show()
                }
            }
        }
    }

    private fun initShiftTypeDialog() {
        val pickerOptionArguments = PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS)
        dateTypeSelectDialog = SingleSelectDialog(this, pickerOptionArguments).apply {
            setData(listOf("每日固定", "自定义"))
            setTitle("选择考勤时间")
            setOnSelectListener(object : SingleSelectDialog.OnSelectListener {
                override fun onSelect(position: Int) {
                    storeSchedulingData?.apply {
                        // The type is stored as a 1-based string: the first option ("每日固定") gives
                        // "1" and the second ("自定义") gives "2".
                        this.type = (position + 1).toString()
                    }
                    updateItemView()
                }

                override fun onCancel() {
                }
            })
        }
    }
}
