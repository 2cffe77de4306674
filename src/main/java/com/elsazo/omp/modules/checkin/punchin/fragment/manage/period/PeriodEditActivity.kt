/*
 * Lets a user create or edit a punch period. A period has a name, a work time range, an optional
 * rest range, a long or short execution cycle and, for short cycles, a date range. initData parses
 * the incoming CycleInfo JSON, bindCycleInfo copies it into the activity's nullable fields, and
 * refreshViews renders those fields. After that, each row's click handler opens a dialog whose
 * callback writes the picked values back into the same fields and updates only its own row. Any
 * time range whose end is not after its start is treated as crossing midnight. Saving validates
 * the fields, converts them to strings in a PeriodEditRequest and hands it to the presenter, whose
 * onSaved callback either closes the page or re-enables saving.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.period

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.ThrottledClickListener
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.kt.parseInt
import com.elsazo.omp.base.utils.DateUtils
import com.elsazo.omp.base.widget.date.dialog.DatePickerDialog
import com.elsazo.omp.base.widget.date.dialog.RangeTimePickerDialog
import com.elsazo.omp.databinding.PunchPeriodEditBinding
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.period.contact.PeriodEditView
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.period.contact.PeriodMessageView
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.period.contact.PunchPeriodPresenter
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.period.model.PeriodEditRequest
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model.CycleInfo
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.PunchConfig
import com.elsazo.omp.modules.checkin.punchin.widget.ChoosePictureTypeDialog
import com.elsazo.omp.modules.checkin.punchin.widget.ShiftNameEditDialog
import com.elsazo.omp.modules.common.TitleActivity
import java.util.Calendar

@Route(path = "/punch/period/edit")
class PeriodEditActivity : TitleActivity(), PeriodMessageView {
    /**
     * Internal cycle codes: submitPeriod sends them back as the strings "1" and "2", and
     * bindCycleInfo reads "1" as long and any other value as short.
     */
    companion object {
        const val CYCLE_TYPE_LONG = 1
        const val CYCLE_TYPE_SHORT = 2

    }

    private lateinit var binding: PunchPeriodEditBinding
    private val logTag = PeriodEditActivity::class.java.simpleName

    private lateinit var pageTitle: String
    /**
     * Starts as an empty CycleInfo rather than null, so bindCycleInfo sets hasCycleInfo to true
     * even when no content extra was passed; initData replaces it only when the extra parses.
     */
    private var cycleInfo: CycleInfo? = CycleInfo()
    var hasCycleInfo = false
    private var cycleName: String? = null
    /**
     * These time and date fields hold epoch millis and stay null until loaded or picked;
     * submitPeriod and refreshViews format them, and validateInput requires the work pair and
     * cycleType.
     */
    private var workStartTime: Long? = null
    private var workEndTime: Long? = null
    private var restStartTime: Long? = null
    private var restEndTime: Long? = null
    private var cycleType: Int? = null
    private var startDate: Long? = null
    private var endDate: Long? = null
    private var shopId: String? = null

    /**
     * Set in afterInit; while it is null, submitPeriod returns after validation without sending
     * anything.
     */
    private var presenter: PeriodEditView? = null


    override fun afterInit() {
        super.afterInit()
        presenter = PunchPeriodPresenter().apply {
            attachView(this@PeriodEditActivity)
        }
    }

    /**
     * Validation runs first, so a request is only built once there is a name, both work times and
     * a cycle type. Rest times stay unset when not picked, and the shift and cycle ids come from
     * the loaded cycleInfo.
     */
    private fun submitPeriod() {
        val (valid, msg) = validateInput()
        if (!valid) {
            ToastUtils.showToast(msg)
            return
        }
        val p = presenter ?: return
        val request = PeriodEditRequest().apply {
            this.shopId = this@PeriodEditActivity.shopId
            this.shiftId = cycleInfo?.shiftId
            this.cycleId = cycleInfo?.cycleId
            this.cycleName = this@PeriodEditActivity.cycleName

            this@PeriodEditActivity.workStartTime?.let { this.workStartTime = DateUtils.formatHourMinute(it) }
            this@PeriodEditActivity.workEndTime?.let { this.workEndTime = DateUtils.formatHourMinute(it) }
            this@PeriodEditActivity.restStartTime?.let { this.restStartTime = DateUtils.formatHourMinute(it) }
            this@PeriodEditActivity.restEndTime?.let { this.restEndTime = DateUtils.formatHourMinute(it) }

            // A null type cannot reach here after validation; any type other than short is sent as
            // "1".
            this.cycleType = if (this@PeriodEditActivity.cycleType == CYCLE_TYPE_SHORT) "2" else "1"
            this.startDate = DateUtils.formatCompactDay(this@PeriodEditActivity.startDate)
            this.endDate = DateUtils.formatCompactDay(this@PeriodEditActivity.endDate)
        }
        p.savePeriodEdit(request)

    }

    /**
     * Renders every row from the current fields; it is called once from initData after
     * bindCycleInfo, while later edits update single rows directly.
     */
    private fun refreshViews() {
        val periodTypeStr = cycleInfo?.cycleName
        binding.periodTypeContentView.apply {
            text = if (!periodTypeStr.isNullOrBlank()) {
                setTextColor(Color.parseColor("#191C27"))
                cycleInfo?.cycleName
            } else {
                setTextColor(Color.parseColor("#9BA3B2"))
                "请输入"
            }
        }
        // The name row ends up showing cycleName through setValueText, which also sets its text
        // colour.
        setValueText(binding.periodTypeContentView, cycleName.nonEmptyOrDefault())

        cycleInfo?.let {
            // Date row visibility follows the loaded info's raw cycleType string, parsed with 0 as
            // fallback, so only a value of 2 shows the row here.
            binding.execDateItem.visibility = if (it.cycleType.parseInt(0) == CYCLE_TYPE_SHORT) View.VISIBLE else View.GONE
        }

        val wStart = workStartTime?.let { DateUtils.formatHourMinute(it) }
        val wEnd = workEndTime?.let { DateUtils.formatHourMinute(it) }
        // The range is shown only when a start exists; an overnight pair such as 22:00-06:00 also
        // shows the cross-day tag.
        if (!wStart.isNullOrBlank()) setValueText(binding.workTimeContentView, "$wStart-$wEnd")else  setValueText(binding.workTimeContentView, null)
        binding.workCrossDayTag.visibility =
            if (isOvernight(workStartTime, workEndTime)) View.VISIBLE else View.GONE

        val rStart = restStartTime?.let { DateUtils.formatHourMinute(it) }
        val rEnd = restEndTime?.let { DateUtils.formatHourMinute(it) }
        if (!rStart.isNullOrBlank()) setValueText(binding.restTimeContentView, "$rStart-$rEnd")else  setValueText(binding.restTimeContentView, null)
        binding.resetCrossDayTag.visibility =
            if (isOvernight(restStartTime, restEndTime)) View.VISIBLE else View.GONE
        // The date row text is only filled for short cycles; for long cycles the row is hidden
        // above.
        if (cycleType == CYCLE_TYPE_SHORT){
            val sDate =  startDate?.let { DateUtils.formatDotDay(it) }
            val eDate =  endDate?.let { DateUtils.formatDotDay(it) }
            if (!sDate.isNullOrBlank()) {
                val dateText = if (sDate != eDate) "$sDate-$eDate" else sDate
                setValueText(binding.execDateContentView,dateText)
            }else setValueText(binding.execDateContentView, null)
        }
        // Reset first so that a null cycleType leaves the prompt text in place.
        setValueText(binding.execCycleContentView, null)
        cycleType?.let { type ->
            val label = if (type == CYCLE_TYPE_SHORT) "短期" else "长期"
            setValueText(binding.execCycleContentView, label)
        }
        updateTotalDuration()
    }

    /**
     * Null or blank text shows the grey prompt instead, so callers pass null or "" to clear a row.
     */
    private fun setValueText(view: TextView, text: String?) {
        if (!text.isNullOrBlank()) {
            view.setTextColor(Color.parseColor("#191C27"))
            view.text = text
        } else {
            view.setTextColor(Color.parseColor("#9BA3B2"))
            view.text = "请选择"
        }
    }

    /**
     * Effective duration is work minus rest. Example: work 09:00-18:00 gives 9 hours and rest
     * 12:00-13:00 gives 1 hour, leaving 8 hours shown as "8小时". A missing rest counts as 0, and a
     * missing work end is passed as 0L.
     */
    private fun updateTotalDuration() {
        val workMs =
            workStartTime?.let { calcMillisBetween(it, workEndTime ?: 0L) } ?: 0L
        val restMs =
            restStartTime?.let { calcMillisBetween(it, restEndTime ?: 0L) } ?: 0L
        val effectiveMs = workMs - restMs
        // Results of zero or less show a placeholder instead of a duration.
        binding.totalDurationView.text = if (effectiveMs > 0) formatDuration(effectiveMs) else "--"
    }

    /**
     * Checks run in order and return the first failing message. Rest times are optional, and dates
     * are required only for short cycles.
     */
    fun validateInput(): Pair<Boolean, String> {
        if (cycleName.isNullOrBlank()) return Pair(false, "请输入周期名称")
        if (workStartTime == null || workEndTime == null) return Pair(false, "请选择上/下班时间")
        val type = cycleType ?: return Pair(false, "请选择执行周期")
        if (type == CYCLE_TYPE_SHORT && (startDate == null || endDate == null)) {
            return Pair(false, "请选择周期开始/结束日期")
        }
        return Pair(true, "")
    }

    /**
     * Seconds are dropped. Example: 30,600,000 ms is 510 minutes, giving 8 hours and 30 minutes;
     * whole hours omit the minute part, and anything under one minute gives the dash placeholder.
     */
    fun formatDuration(ms: Long): String {
        val totalMinutes = ms / 1000 / 60
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        val sb = StringBuilder()
        if (hours > 0) sb.append("${hours}小时")
        if (minutes > 0) sb.append("${minutes}分钟")
        if (sb.isEmpty()) sb.append("——")
        return sb.toString()
    }

    // Both times are truncated to whole minutes; an end not after the start counts as the next day
    fun calcMillisBetween(start: Long, end: Long): Long {
        // Example: 22:00 to 06:00 is overnight, so the end moves one day later and the result is 8
        // hours; equal start and end give a full 24 hours.
        val startClean = (start / 60_000) * 60_000
        val endClean   = (end / 60_000) * 60_000
        val endMs = if (isOvernight(startClean, endClean)) endClean + DateUtils.MILLIS_PER_DAY else endClean
        return endMs - startClean
    }

    /**
     * Shows the toast itself and returns true when the day count reaches PunchConfig.days. With a
     * limit of 7, a daysBetween result of 6 passes and 7 is rejected.
     */
    fun isDateSpanExceeded(start: Long, end: Long): Boolean {
        val days = DateUtils.daysBetween(start, end)
        val maxDays = PunchConfig.days
        if (days > maxDays - 1) {
            ToastUtils.showToast("时间跨度不能大于$maxDays" + "天")
            return true
        }
        return false
    }

    /**
     * Opens a range date picker. Its confirm callback rejects reversed or too-long ranges and
     * keeps the dialog open; only valid ranges reach listener.
     */
    fun showExecDatePicker(
        startDate: Long?,
        endDate: Long?,
        listener: ((begin: Long, end: Long) -> Unit)? = null
    ) {
        // Without a saved start, the dialog opens on tomorrow, which is also its minimum; the
        // maximum is two years from now.
        val requestDate = (startDate ?: 0L).takeIf { it > 0 } ?: (System.currentTimeMillis() + 24 * 60 * 60 * 1000)
        val lastDay = "最长可选日期跨度为${PunchConfig.days}天"
        val dialogCalendar = Calendar.getInstance()
        dialogCalendar.timeInMillis = System.currentTimeMillis()
        dialogCalendar.add(Calendar.YEAR, 2)
        // Declared lateinit so the button lambdas can dismiss the dialog they are part of.
        lateinit var execDatePickerDialog: DatePickerDialog
        execDatePickerDialog =
            DatePickerDialog.Builder()
                .setNormalTextColor(Color.parseColor("#7C8AA1"))
                .setSelectTextColor(Color.parseColor("#161C27"))
                .setStartTime(requestDate)
                .setEndTime(requestDate)
                .setDefaultMillisecond(requestDate)
                .setMinTime(System.currentTimeMillis() + 24 * 60 * 60 * 1000) //起始日期（最小日期）
                .setMaxTime(dialogCalendar.timeInMillis)
                .setFormat("yyyy.MM.dd")
                .setDisplayTypes(0, 1, 2)
                .setTitleText("日期选择")
                .setTipText(lastDay)
                .setWrapSelectorWheel(false)
                .setChooseButton(
                    "确定"
                ) { beginDate, endDate ->
                    if (endDate <  beginDate) {
                        // Same-day ranges are allowed; only an end before the begin is rejected.
                        ToastUtils.showToast("结束日期应不小于开始日期")
                        return@setChooseButton
                    }
                    if (isDateSpanExceeded(beginDate, endDate)) return@setChooseButton
                    listener?.invoke(beginDate, endDate)
                    execDatePickerDialog.dismiss()
                }
                .setCancelButton("") {
                    execDatePickerDialog.dismiss()
                }
                .build()
        execDatePickerDialog.show(supportFragmentManager, "ExecDatePickerDialog")
    }

    /**
     * Copies a CycleInfo into the editable fields. "HH:mm" strings become millis of a single day,
     * "yyyyMMdd" strings become day millis, and the cycle code maps to CYCLE_TYPE_LONG only for
     * "1". A loaded long cycle locks the cycle row and hides its arrow; every other case leaves
     * the row editable.
     */
    fun bindCycleInfo(cycleInfo: CycleInfo?) {
        hasCycleInfo = cycleInfo != null
        cycleName = cycleInfo?.cycleName
        workStartTime = cycleInfo?.workStartTime?.let { DateUtils.parseMillis(it, "HH:mm") }
        workEndTime = cycleInfo?.workEndTime?.let { DateUtils.parseMillis(it, "HH:mm") }
        restStartTime = cycleInfo?.restStartTime?.let { DateUtils.parseMillis(it, "HH:mm") }
        restEndTime = cycleInfo?.restEndTime?.let { DateUtils.parseMillis(it, "HH:mm") }
        cycleType = cycleInfo?.cycleType?.let { if (it.parseInt(0) == 1) CYCLE_TYPE_LONG else CYCLE_TYPE_SHORT }
        startDate =  cycleInfo?.startDate?.let {   DateUtils.parseMillis(it, "yyyyMMdd") }
        endDate =     cycleInfo?.endDate?.let {   DateUtils.parseMillis(it, "yyyyMMdd") }
        if (hasCycleInfo && cycleType == CYCLE_TYPE_LONG) {
            binding.execCycleItem.isEnabled = false
            binding.execCycleArrow.visibility = View.INVISIBLE
        } else {
            binding.execCycleItem.isEnabled = true
            binding.execCycleArrow.visibility = View.VISIBLE
        }
    }

    /**
     * A null bound means not overnight. Start equal to end counts as overnight, which matches the
     * 24-hour result from calcMillisBetween.
     */
    fun isOvernight(startTime: Long?, endTime: Long?): Boolean {
        val s = startTime ?: return false
        val e = endTime ?: return false
        return s >= e
    }

    // Overnight ranges are extended by one day before comparing
    fun isWithinRange(rangeStart: Long, rangeEnd: Long, startTime: Long, endTime: Long): Boolean {
        // Kept times are of the epoch day ("HH:mm" parsed), picked ones of the picker's day: compared
        // as times of day.
        val (rangeStart, rangeEnd, startTime, endTime) = listOf(rangeStart, rangeEnd, startTime, endTime)
            .map { DateUtils.parseMillis(DateUtils.formatHourMinute(it), "HH:mm") ?: it }
        // Both ranges become [start, end plus one day] when overnight. Example: work 09:00-18:00
        // with rest 12:00-13:00 passes, while rest 17:30-18:30 fails because its end is past
        // 18:00. In an overnight range, a rest starting before the range start is moved one day later.
        val end =   if (isOvernight(rangeStart, rangeEnd)) rangeEnd + DateUtils.MILLIS_PER_DAY else rangeEnd
        // Example: with work 22:00-06:00 and rest 02:00-03:00, the rest is shifted one day. Its
        // 02:00 and 03:00 then fall between 22:00 and the next day's 06:00, so the check passes.
        val shift = if (isOvernight(rangeStart, rangeEnd) && startTime < rangeStart) DateUtils.MILLIS_PER_DAY else 0L
        val endT =   (if (isOvernight(startTime, endTime)) endTime + DateUtils.MILLIS_PER_DAY else endTime) + shift
        return startTime + shift >= rangeStart && endT <= end

    }

    /**
     * Dialog types 1 and 2 map to long and short and toggle the date row; any other value changes
     * nothing. Dates for a short cycle are only checked later, by validateInput at save.
     */
    fun showCycleTypeDialog() {
        val dialog = ChoosePictureTypeDialog()
        dialog.listener = object : ChoosePictureTypeDialog.TypeSelectListener {
            override fun onTypeSelected(type: Int) {
                if (type == 1) {
                    cycleType = CYCLE_TYPE_LONG
                    setValueText(binding.execCycleContentView, "长期")
                    binding.execDateItem.visibility = View.GONE
                } else if (type == 2) {
                    cycleType = CYCLE_TYPE_SHORT
                    setValueText(binding.execCycleContentView, "短期")
                    binding.execDateItem.visibility = View.VISIBLE
                }
            }
        }
        dialog.setCancelable(true)
        dialog.show(supportFragmentManager, "choose_cycle_dialog")
    }

    fun showNameDialog() {
        // pageTitle is only assigned in initData when a title extra is present, and this dialog
        // reads it.
        val dialog = ShiftNameEditDialog().withTexts(pageTitle,"周期名称",  cycleName.nonEmptyOrDefault())
        dialog.listener = object : ShiftNameEditDialog.NameConfirmListener {
            override fun onConfirm(name: String) {
                // Only the field and the row change here; the request picks up cycleName at save.
                cycleName = name
                setValueText(binding.periodTypeContentView, name)
            }
        }
        dialog.show(supportFragmentManager, "edit_name_dialog")
    }

    /**
     * Opens a start-end time picker seeded with the current pair, or with now when there is none.
     * In mode "rest", confirming checks the picked range against the current work range, and a
     * failed check keeps the dialog open.
     */
    fun showTimePicker(startTime: Long?, endTime: Long?, mode: String, listener: ((start: Long, end: Long) -> Unit)? = null) {
        val startMillis = (startTime ?: 0L).takeIf { it > 0L } ?: System.currentTimeMillis()
        val endMillis = (endTime ?: 0L).takeIf { it > 0L } ?: startMillis
        val def = Calendar.getInstance()
        // Cleared so that only the hour field is set; min and default use this reference time,
        // max is 23:59 of the same day.
        def.clear()
        def.set(Calendar.HOUR, 0)
        lateinit var restTimePickerDialog: RangeTimePickerDialog
        restTimePickerDialog = RangeTimePickerDialog.Builder()
            .setNormalTextColor(Color.parseColor("#7C8AA1"))
            .setSelectTextColor(Color.parseColor("#161C27"))
            .setStartTime(startMillis)
            .setEndTime(endMillis)
            .setDefaultMillis(def.timeInMillis)
            .setMinTime(def.timeInMillis)
            .setMaxTime((def.clone() as Calendar).apply { set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59) }.timeInMillis)
            .setFormat("HH:mm")
            .setLabelType(1)
            .setDisplayTypes(3, 4)
            .setTitleText("时间选择")
            .setTipText("")
            .setWrapSelectorWheel(false)
            .setConfirmButton("确定") { selectStart, selectEnd ->
                if (mode == "rest") {
                      // A missing work bound is passed as 0L; the rest row only opens this picker
                      // once a work start exists.
                      if (!isWithinRange(
                              workStartTime ?: 0L,
                              workEndTime ?: 0L,
                              selectStart,
                              selectEnd
                          )
                      ) {
                          ToastUtils.showToast("休息时间段需在上下班时间段内，请重新选择")
                          return@setConfirmButton
                      }
                  }
                  listener?.invoke(selectStart, selectEnd)
                  restTimePickerDialog.dismiss()
            }
            .setCancelButton("") { restTimePickerDialog.dismiss() }
            .build()
        restTimePickerDialog.show(supportFragmentManager, "RestTimePickerDialog")
    }

    /**
     * Each known success type shows its toast and then closes with RESULT_OK. "fail" only
     * re-enables the save view and keeps the page open, and an unknown type closes without a
     * toast.
     */
    override fun onSaved(type: String) {
        when (type) {
            "update" -> {
                ToastUtils.showToast("保存成功")
            }
            "add" -> {
                ToastUtils.showToast("保存成功")
            }
            "delete" -> {
                ToastUtils.showToast("删除成功")
            }
            "fail" -> {
                binding.saveView.isEnabled = true
                return
            }
        }
        setResult(RESULT_OK)
        finish()
    }

    override fun initData() {
        super.initData()
        intent?.getStringExtra("content")?.let { content ->
            JSON.parseObject(content).toJavaObject(CycleInfo::class.java)?.let {
                cycleInfo = it
            }
        }
        // Must run before refreshViews, which reads the fields this fills.
        bindCycleInfo(cycleInfo)
        intent?.getStringExtra("title")?.let {
            pageTitle = it
            setTitle(pageTitle, true, null, -1)
        }
        shopId = intent?.getStringExtra("id")

        refreshViews()
    }

    override fun initListener() {
        super.initListener()
        binding.periodTypeItem.setOnClickListener(object : ThrottledClickListener() {
            override fun onValidClick(v: View?) {
                showNameDialog()
            }
        })
        binding.workTimeItem.setOnClickListener {
            // A new work range clears the rest range, because the rest check depends on the work
            // range, and then recomputes the total.
            showTimePicker(workStartTime, workEndTime,"work") { start, end ->
                val startHour = DateUtils.formatHourMinute(start)
                val stopHour = DateUtils.formatHourMinute(end)
                workStartTime = start
                workEndTime = end
                binding.workCrossDayTag.visibility = if (isOvernight(start, end)) View.VISIBLE else View.GONE
                setValueText(binding.workTimeContentView, "$startHour—$stopHour")
                restStartTime = null
                restEndTime = null
                binding.resetCrossDayTag.visibility = if (isOvernight(restStartTime, restEndTime)) View.VISIBLE else View.GONE
                setValueText(binding.restTimeContentView, "")
                updateTotalDuration()
                LogFacade.debug(logTag,"上下班更换后的时间范围，开始时间:${startHour}, 结束时间:${stopHour}")
            }
        }
        binding.restTimeItem.setOnClickListener {
            // Rest can only be picked after a work start exists, since the rest check compares
            // against the work range.
            if (workStartTime != null) {
                showTimePicker(restStartTime , restEndTime,"rest") { start, end ->
                    val startHour = DateUtils.formatHourMinute(start)
                    val stopHour = DateUtils.formatHourMinute(end)
                    restStartTime = start
                    restEndTime = end
                    binding.resetCrossDayTag.visibility =
                        if (isOvernight(start, end)) View.VISIBLE else View.GONE
                    updateTotalDuration()
                    setValueText(binding.restTimeContentView, "$startHour—$stopHour")
                    LogFacade.debug(logTag,"休息更换后的时间范围，开始时间:${startHour}, 结束时间:${stopHour}")
                }
            } else {
                ToastUtils.showToast("请先选择上下班时间")
            }
        }
        binding.execCycleItem.setOnClickListener {
            showCycleTypeDialog()
        }
        binding.execDateItem.setOnClickListener {
            // The listener parameter endDate shadows the field, which is why the assignment below
            // uses this.endDate.
            showExecDatePicker(startDate, endDate) { beginDate, endDate ->
                val begin = DateUtils.formatDotDay(beginDate)
                val end = DateUtils.formatDotDay(endDate)
                startDate = beginDate
                this.endDate = endDate
                // A single day shows one date; otherwise the row shows begin-end.
                val dateText = if (begin != end) "$begin-$end" else begin
                setValueText(binding.execDateContentView, dateText)
                LogFacade.debug(logTag,"执行日期更换后的时间范围，开始时间:${beginDate}, 结束时间:${endDate}")
            }
        }
        // Save, like the name row, goes through ThrottledClickListener with the work done in
        // onValidClick; the other rows use plain listeners.
        binding.saveView.setOnClickListener(object : ThrottledClickListener() {
            override fun onValidClick(view: View?) {
                submitPeriod()
            }
        })
        binding.cancelView.setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        super.initView()
        // One rounded background drawable is shared by both cross-day tags.
        val infoBg = DrawableUtils.createRoundDrawable(DisplayUtils.dpToPxInt(2), Color.parseColor("#0D091E76"))
        binding.resetCrossDayTag.background = infoBg
        binding.workCrossDayTag.background = infoBg
    }

    override fun showLoading(loading: Boolean) {
        if (loading) binding.loading.startLoading() else binding.loading.hide()
    }

    override fun createContentView(): View {
        // binding is only assigned here, and every other method that touches views reads it.
        binding = PunchPeriodEditBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String {
        return "PunchShiftEditPage"
    }

    override fun onBeforeDestroy() {
        super.onBeforeDestroy()
        presenter?.initialize()
    }
}
