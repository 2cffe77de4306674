/*
 * Lets a user create or edit one employee's shift schedule in a shop over a date range: pick an
 * employee from a list the presenter loads, pick a date range, pick one or more shifts or the rest
 * option, then submit. The activity is the presenter's data view: user actions call loadStaffList,
 * matchCycles, updateSchedule and clearSchedules, and the presenter answers through showStaffList,
 * showCycleList, onSaved and showLoading. Page state lives in fields filled from the launching
 * intent in initData and changed by the pickers and callbacks. Rest and shift choices exclude each
 * other, because checking one clears the other.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.ThrottledClickListener
import com.elsazo.omp.base.utils.DateUtils
import com.elsazo.omp.base.widget.date.dialog.DatePickerDialog
import com.elsazo.omp.databinding.ActivityPunchScheduleEditBinding
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.contact.ScheduleDataView
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.contact.ScheduleEditPresenter
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.contact.ScheduleLoadingView
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.contact.ScheduleUpdateView
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.model.ScheduleUpdateRequest
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.model.StaffBean
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model.CycleInfo
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.PunchConfig
import com.elsazo.omp.modules.checkin.punchin.widget.StaffPickerDialog
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.dialog.MessageDialog
import java.util.Calendar

/**
 * 排班编辑页面
 */
@Route(path = "/punch/schedule/edit")
class ScheduleEditActivity : TitleActivity(), ScheduleDataView {
    // 视图绑定
    private lateinit var binding: ActivityPunchScheduleEditBinding

    // 业务层对象
    private var presenter: ScheduleUpdateView? = null

    // 全局属性
    private var shopId: String? = null              // 当前店铺id
    /**
     * Epoch millis of the first day of the range. It stays null until a date comes from the intent
     * or the picker.
     */
    private var execStartDate: Long? = null         // 执行开始日期
    private var execEndDate: Long? = null           // 执行结束日期
    private var employeeName: String? = null        // 当前排班人姓名
    private var employeeId: String? = null          // 当前排班人id
    private val TAG = "PeriodEditActivity"          // 日志TAG
    /**
     * Set from the intent "title" extra. The value "update" makes save ask for confirmation before
     * submitting.
     */
    private var mode: String? = "add"               // 页面类型 add:新增 | update:编辑
    /**
     * Holds the last non-empty list from showStaffList. Picker positions index straight into it,
     * so it must keep the same order as the names shown.
     */
    private val staffList = mutableListOf<StaffBean>()          // 当前可编辑员工列表
    /**
     * Replaced on each showCycleList. The shift layout gets this same list, so the checks the user
     * makes there are read back here on submit.
     */
    private val cycleList = mutableListOf<CycleInfo>()          // 当前菜单栏中的班次列表
    /**
     * Local entry that does not come from the presenter. When it is checked, the request sends
     * restShift "1" and no cycle list.
     */
    val restCycle =                                 // 休息班次
        CycleInfo().apply { shiftName = "休息" }

    // region 业务逻辑
    /**
     * 检查日期间隔，如果时间间隔大于指定天数，显示提示并拒绝点击
     */
    private fun isDateRangeTooLong(start: Long, end: Long) =
        (DateUtils.daysBetween(start, end) > (PunchConfig.days - 1))
            .also {
                // A day difference above days - 1 is rejected. For example, with days = 7 a
                // difference of 6 passes and 7 fails. The toast is shown as a side effect of the
                // check itself.
                if (it) ToastUtils.showToast("时间跨度不能大于${PunchConfig.days}天")
            }

    /**
     * 提交排班相关操作
     */
    private fun submitSchedule() {
        // 验证输入数据
        val (isValid, message) = validateInput()
        // Validation runs before any formatting, so the steps below can assume an employee, both
        // dates, and at least one shift or rest.
        if (!isValid) {
            ToastUtils.showToast(message)
            return
        }

        // Dates go to the server as compact day strings, the same format matchCycles uses.
        val startDate = DateUtils.formatCompactDay(execStartDate)
        val endDate = DateUtils.formatCompactDay(execEndDate)
        // Rest is sent as the string flag "1" or "0". When rest is checked the cycle list is null
        // rather than empty.
        val isRestShift = if (restCycle.isChecked) "1" else "0"
        val cycleInfoFormList = if (restCycle.isChecked) {
            null
        } else {
            // Only checked shifts are sent, each reduced to its cycleId and shiftId.
            cycleList
                .filter { it.isChecked }
                .map {
                    ScheduleUpdateRequest.CycleForm().apply {
                        cycleId = it.cycleId
                        shiftId = it.shiftId
                    }
                }
        }

        // 构建请求参数
        val request = ScheduleUpdateRequest().apply {
            // The this@ qualifier is needed because the request has fields with the same names. A
            // plain employeeId here would assign the request's field to itself.
            this.employeeId = this@ScheduleEditActivity.employeeId
            this.startDate = startDate
            this.endDate = endDate
            this.shopId = this@ScheduleEditActivity.shopId
            this.restShift = isRestShift
            this.cycleInfoFormList = cycleInfoFormList
        }

        // 提交更新请求
        presenter?.updateSchedule(request)
    }

    /**
     * 校验输入参数
     */
    fun validateInput(): Pair<Boolean, String> = when {
        // Checks run in order and the first failure wins. For example, with no employee and no
        // dates, only the employee message is shown.
        employeeId.isNullOrBlank() -> false to "请选择员工"
        execStartDate == null || execEndDate == null -> false to "请选择排班日期"
        // Either a shift or the rest option must be checked. The listeners keep the two from being
        // checked together.
        cycleList.none { it.isChecked } && !restCycle.isChecked -> false to "请选择班次"
        else -> true to ""
    }
    // endregion

    // region 生命周期
    /**创建presenter并绑定视图*/
    override fun afterInit() {
        // Creates the presenter and attaches this activity, so the presenter's results arrive in
        // the show and onSaved methods below.
        super.afterInit()
        presenter = ScheduleEditPresenter().apply {
            attachView(this@ScheduleEditActivity)
        }
    }

    override fun onBeforeDestroy() {
        super.onBeforeDestroy()
        presenter?.initialize()
    }

    /**
     * 得到员工列表后，展示员工选择列表
     * @param staffBeanList List<StaffBean>?
     */
    override fun showStaffList(staffBeanList: List<StaffBean>?) {
        // A null or empty result keeps the previous list and opens no picker.
        if (staffBeanList.isNullOrEmpty()) return
        staffList.run {
            clear()
            addAll(staffBeanList)
        }
        // Names are built in staffList order so a picker position maps back to the same StaffBean.
        // A null name becomes an empty entry rather than being dropped, since dropping it would
        // shift every later position.
        val employeeNames: MutableList<String> = mutableListOf()
        staffList.forEach {
            employeeNames.add(
                element = it.employeeName.orEmpty()
            )
        }
        showStaffChooseDialog(staffNames = employeeNames)
    }

    /**
     * 显示员工班次列表
     * @param cycleInfoList List<CycleInfo>?
     */
    override fun showCycleList(cycleInfoList: List<CycleInfo>?) {
        // Unlike showStaffList, a null list here clears the shifts, so the layout shows none.
        cycleList.run {
            clear()
            cycleInfoList?.also { addAll(it) }
        }
        binding.shiftLayout.setDataList(dataList = cycleList)
        // A fresh shift list resets rest to unchecked, so no earlier choice survives a date
        // change.
        restCycle.isChecked = false
        binding.restView.bind(restCycle, 1)
        // The shift area is hidden in initData and first shown here.
        binding.shiftLayout.visibility = View.VISIBLE
    }

    /**
     * 根据结果类型显示提示信息
     * @param type 结果类型
     */
    override fun onSaved(type: String) {
        // Only "update" closes the page with RESULT_OK. "add" and "delete" only show a toast and
        // the page stays open, and "fail" re-enables the save view. Any other value does nothing.
        when (type) {
            "add" -> ToastUtils.showToast("保存成功")
            "update" -> {
                ToastUtils.showToast("保存成功")
                setResult(RESULT_OK)
                finish()
            }
            "delete" -> ToastUtils.showToast("清空所有排班成功")
            "fail" -> { binding.saveView.setEnabled(true)}
        }
    }

    override fun showLoading(isShow: Boolean) {
        if (isShow) {
            binding.loading.startLoading()
        } else {
            binding.loading.hide()
        }
    }
    // endregion

    // region 初始化相关
    /**
     * 初始化数据
     */
    override fun initData() {
        super.initData()
        // The "title" extra carries the mode, not display text. "add" gives the new-schedule
        // title, and any other value gives the edit title and becomes the mode. Without the extra,
        // mode stays "add".
        intent?.getStringExtra("title")?.also { type ->
            mode = type
            setTitle(
                if (type == "add") "新建排班" else "编辑排班",
                true,
                null,
                -1
            )
        }

        // The "id" extra is the shop id passed to every presenter call.
        shopId = intent?.getStringExtra("id")
        employeeName = intent?.getStringExtra("employeeName")
        employeeId = intent?.getStringExtra("employeeId")
        // A scheduleDate extra in yyyyMMdd preselects a one-day range. refreshExecDateView then
        // shows that day and requests its shifts.
        setDateFromString(intent?.getStringExtra("scheduleDate"))
        refreshExecDateView()
        binding.restView.bind(restCycle, 1)
        binding.shiftLayout.visibility = View.GONE

        // 如果名字为空，则隐藏清空所在菜单选项
        if (employeeName.isNullOrEmpty()) {
            binding.clearShiftView.visibility = View.GONE
        }
    }

    /**
     * 初始化监听器
     */
    override fun initListener() {
        super.initListener()
        // Each tap asks the presenter for staff. The picker opens only when showStaffList receives
        // a non-empty list.
        binding.userItem.setOnClickListener(object : ThrottledClickListener() {
            override fun onValidClick(v: View?) {
                presenter?.loadStaffList(shopId)
            }
        })
        binding.execDateItem.setOnClickListener(::onExecDateClicked)
        binding.saveView.setOnClickListener(object : ThrottledClickListener() {
            override fun onValidClick(v: View?) {
                // Updates go through showUpdateConfirmation, which submits only on confirm. Adds
                // submit at once.
                if (mode == "update") {
                    showUpdateConfirmation()
                } else {
                    submitSchedule()
                }
            }
        })
        binding.cancelView.setOnClickListener(::onBackClicked)
        // The interface is used only for its boolean callback, which here carries the rest
        // option's checked state. Checking rest unchecks every shift and redraws the layout.
        binding.restView.onCheckListener = object : ScheduleLoadingView {
            override fun showLoading(isCheck: Boolean) {
                if (isCheck && cycleList.any { it.isChecked }) {
                    cycleList.forEach { it.isChecked = false }
                    binding.shiftLayout.updateItemStates()
                }
            }
        }
        // Tapping a conflicting shift opens the shift manage page for it. onResume re-queries
        // shifts when the user returns.
        binding.shiftLayout.setOnConflictItemClickListener { cycleInfo: CycleInfo ->
            navigateToShiftManage(cycleInfo.shiftId, cycleInfo.shiftName)
        }
        // Mirror of the rest listener: checking any shift unchecks rest and rebinds its view.
        binding.shiftLayout.onItemCheckListener = object : ScheduleLoadingView {
            override fun showLoading(isCheck: Boolean) {
                if (isCheck && cycleList.any { it.isChecked }) {
                    restCycle.isChecked = false
                    binding.restView.bind(restCycle, 1)
                }
            }
        }
        binding.clearShiftView.setOnClickListener(object : ThrottledClickListener() {
            override fun onValidClick(v: View) {
                showDeleteConfirmation()
            }
        })
    }

    override fun initView() {
        super.initView()
    }

    /**创建内容视图*/
    override fun createContentView(): View {
        // The binding is created here, and every other method reads the lateinit binding, so none
        // of them may run before this.
        binding = ActivityPunchScheduleEditBinding.inflate(layoutInflater)
        return binding.root
    }
    // endregion

    // region 用户交互
    /**点击返回按钮*/
    private fun onBackClicked(view: View) {
        finish()
    }

    /**点击时间选项*/
    private fun onExecDateClicked(view: View) {
        // The picker opens on the current range or on the defaults. On a valid choice the range is
        // stored and shown as one date when start equals end, otherwise as start—end. Shifts are
        // then matched for the new range.
        showExecDatePicker(startTime = execStartDate, endTime = execEndDate) { start, end ->
            val (showStart, showEnd) = DateUtils.formatDotDay(start) to DateUtils.formatDotDay(end)
            execStartDate = start
            execEndDate = end
            setTextOrPlaceholder(view = binding.execDateContentView,
                value = if (start == end) showStart else "$showStart—$showEnd"
            )
            LogFacade.debug(TAG, "执行日期更换后的时间范围，开始时间:$start, 结束时间:$end")

            // Presenter calls take compact day strings, while the view shows dotted dates.
            val (startDate, endDate) = DateUtils.formatCompactDay(start) to DateUtils.formatCompactDay(end)
            presenter?.matchCycles(shopId, startDate, endDate)
        }
    }

    /**
     * 页面恢复时，若已有执行日期则按日期范围通知presenter
     */
    override fun onResume() {
        super.onResume()
        // Shifts are re-queried whenever the page resumes, so returning from another page such as
        // shift management refreshes the shift data. With no start date there is no query.
        val startDate = if (execStartDate != null) {
            DateUtils.formatCompactDay(execStartDate)
        } else {
            ""
        }
        val endDate =  if (execEndDate != null) {
            DateUtils.formatCompactDay(execEndDate)
        } else {
            ""
        }
        // Only the start is tested, because setDateFromString and the picker always set both dates
        // together.
        if (startDate.isNotEmpty()) {
            presenter?.matchCycles(shopId, startDate, endDate)
        }
    }

    /**
     * 页面名称
     * @return String
     */
    override fun getPageName(): String = "PunchShiftEditPage"
    // endregion

    // region 工具方法
    /**
     * 显示操作执行日期的日期范围选择器
     */
    private fun showExecDatePicker(
        startTime: Long?,
        endTime: Long?,
        listener: ((Long, Long) -> Unit)? = null
    ) {
        // Without a positive start, the picker opens on tomorrow, the same day as the minimum
        // below.
        val theDate = if (startTime != null && startTime > 0) startTime
        else System.currentTimeMillis() + DateUtils.MILLIS_PER_DAY

        val theEndTime = if (endTime != null && endTime > 0) endTime
        else theDate
        // Tomorrow (now plus one day) is the earliest selectable day, so today and past days
        // cannot be scheduled. The latest is today plus PunchConfig.days days.
        val minTime = System.currentTimeMillis() + DateUtils.MILLIS_PER_DAY
        val tipText = "最长可选日期跨度为" + PunchConfig.days + "天"

        // lateinit lets the choose and cancel lambdas refer to the dialog before build() returns
        // it. It is assigned before show, so the lambdas never see it unset.
        lateinit var execDatePickerDialog: DatePickerDialog
        val calendar = Calendar.getInstance()
        // The maximum is today plus PunchConfig.days days. For example, with days = 7, a picker
        // opened on the 1st allows dates up to the 8th.
        calendar.add(Calendar.DATE, PunchConfig.days)
        val maxDate = calendar.timeInMillis
        DatePickerDialog.Builder()
            .setNormalTextColor(Color.parseColor("#7C8AA1"))
            .setSelectTextColor(Color.parseColor("#161C27"))
            .setStartTime(theDate)
            .setEndTime(theDate)
            .setDefaultMillisecond(theDate)
            .setMinTime(minTime)
            .setMaxTime(maxDate)
            .setFormat("yyyy.MM.dd")
            .setDisplayTypes(0, 1, 2)
            .setTitleText("日期选择")
            .setTipText(tipText)
            .setWrapSelectorWheel(false)
            .setChooseButton("确定") { start: Long, end: Long ->
                when {
                    // An invalid choice returns without dismissing, so the user can adjust the
                    // range in the still-open dialog.
                    end < start -> {
                        ToastUtils.showToast("结束日期应不小于开始日期")
                        return@setChooseButton
                    }
                    isDateRangeTooLong(start, end) -> return@setChooseButton
                }
                listener?.invoke(start, end)
                execDatePickerDialog.dismiss()
            }
            .setCancelButton("") { execDatePickerDialog.dismiss() }
            .build().also { dialog ->
                execDatePickerDialog = dialog
                dialog.show(supportFragmentManager, "ExecDatePickerDialog")
            }
    }

    /**
     * 刷新员工及执行日期视图
     */
    private fun refreshExecDateView() = binding.run {
        // The employee label is dark with the name when one is set, otherwise grey with the
        // placeholder.
        val userView = userContentView.apply {
            if (!employeeName.isNullOrBlank()) {
                setTextColor(Color.parseColor("#191C27"))
            } else {
                setTextColor(Color.parseColor("#9BA3B2"))
            }
        }
        userView.text = if (!employeeName.isNullOrBlank()) employeeName else "请选择"
        val startTime = execStartDate
        // Called from initData, where the range is a single day, so shifts are matched from start
        // to start and only that day is shown.
        val txt = if (startTime != null) {
            val showStart = DateUtils.formatDotDay(startTime)
            val startDate = DateUtils.formatCompactDay(execStartDate)
            presenter?.matchCycles(shopId, startDate, startDate)
            showStart
        } else {
            ""
        }
        setTextOrPlaceholder(execDateContentView, txt)
    }

    /**
     * 设置文本内容或占位文本
     */
    private fun setTextOrPlaceholder(view: TextView, value: String?) {
        // Blank counts as missing and shows the grey placeholder.
        if (!value.isNullOrBlank()) {
            view.setTextColor(Color.parseColor("#191C27"))
            view.text = value
        } else {
            view.setTextColor(Color.parseColor("#9BA3B2"))
            view.text = "请选择"
        }
    }

    /**
     * 用户点击清空排班显示确认弹窗：确定按钮对应的逻辑
     */
    private fun showDeleteConfirmation() {
        val dialog = MessageDialog.newInstance(
            content = "确定删除该员工所有的排班？",
            cancelContent = "取消",
            confirmContent = "确定",
            title = "提示",
            type = 2
        )
        dialog.setConfirmListener {
            // Clears every schedule of the current employee in this shop. The dialog is dismissed
            // right after the request is made.
            presenter?.clearSchedules(shopId, employeeId)
            dialog.dismiss()
        }
        dialog.setCancelable(true)
        dialog.showAllowingStateLoss(supportFragmentManager, "deleteConfirmationDialog")
    }

    /**
     * 显示员工列表选择员工
     */
    fun showStaffChooseDialog(staffNames: List<String>) {
        val chooseDialog = StaffPickerDialog().apply {
            this.staffNames = staffNames
            listener = object : StaffPickerDialog.ItemSelectListener {
                override fun onItemSelected(position: Int) {
                    // Selection updates only the id and the label. The employeeName field keeps
                    // its value from the intent.
                    employeeId = staffList[position].employeeId
                    setTextOrPlaceholder(binding.userContentView, staffList[position].employeeName)
                }
            }
        }
        chooseDialog.show(supportFragmentManager, "staff_choose_dialog")
    }

    /**
     * 类型为更新，且点击保存时显示弹窗
     */
    private fun showUpdateConfirmation() {
        val dialog = MessageDialog.newInstance(
            content = "是否确定？修改后会影响今天之后的的排班和打卡！",
            cancelContent = "取消",
            confirmContent = "确定",
            title = "提示",
            type = 2
        )
        dialog.setConfirmListener {
            // Submission still runs validation, so confirming with incomplete input only shows a
            // toast.
            submitSchedule()
            dialog.dismiss()
        }
        dialog.setCancelable(true)
        dialog.showAllowingStateLoss(supportFragmentManager, "updateConfirmationDialog")
    }

    /**
     * 根据传递String设置时间
     * @param dateStr String?
     */
    fun setDateFromString(dateStr: String?) {
        // A null string clears both dates. Otherwise both become the parsed day, giving a one-day
        // range.
        val dayMillis = dateStr?.let { DateUtils.parseMillis(it, "yyyyMMdd") }
        execStartDate = dayMillis
        execEndDate = dayMillis
    }

    /**
     * 跳转到班次编辑页面
     * @param shiftId String?
     * @param shiftName String?
     */
    fun navigateToShiftManage(shiftId: String?, shiftName: String?) {
        LogFacade.info("GHY", "navigateToShiftManagePage shiftId=$shiftId,shiftName=$shiftName")
        // The shop id, shift id and shift name go to the manage page as route extras.
        val intent = ARouter.getInstance().build("/punch/shift/manage")
        intent.withString("id", shopId)
        intent.withString("shiftId", shiftId)
        intent.withString("shiftName", shiftName)
        intent.navigation()
    }
    // endregion
}
