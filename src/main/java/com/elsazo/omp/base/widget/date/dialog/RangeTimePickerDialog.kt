/*
 * Shows a bottom dialog where the user picks a start time and an end time with one shared
 * date-time wheel. A Builder collects the options, and createDialog copies them into the dialog's
 * arguments Bundle and hands the two callbacks to the instance. initViews reads that Bundle back
 * to set up the wheel, title, tip and the two time fields. Each time field keeps its chosen millis
 * in its view tag. Tapping a field makes the wheel edit it, scrolling the wheel writes into that
 * field, and confirm reports both tags to the time-changed listener.
 */
package com.elsazo.omp.base.widget.date.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import com.elsazo.omp.R
import com.elsazo.omp.base.utils.DateUtils
import com.elsazo.omp.databinding.DialogTimePickerBinding
import com.elsazo.omp.modules.dialog.BottomDialog
import java.util.Calendar
import kotlin.jvm.JvmField

/**
 * The dialog is built through Builder.build() or createDialog, which fill in the arguments that
 * initViews and setupDatePicker read back with their own fallback defaults.
 */
class RangeTimePickerDialog : BottomDialog() {

    companion object {

        const val ARG_BACK_NOW = "arg_back_now"
        const val ARG_CHOOSE_TEXT = "arg_choose_text"
        const val ARG_CANCEL_TEXT = "arg_cancel_text"
        const val ARG_LABEL_TYPE = "arg_label_type"
        const val ARG_TITLE_TEXT = "arg_title_text"
        const val ARG_TIP_TEXT = "arg_tip_text"
        const val ARG_SELECT_TEXT_COLOR = "arg_select_text_color"
        const val ARG_NORMAL_TEXT_COLOR = "arg_normal_text_color"
        const val ARG_DEFAULT_MILLISECOND = "arg_default_millisecond"
        const val ARG_MIN_TIME = "arg_min_time"
        const val ARG_MAX_TIME = "arg_max_time"
        const val ARG_START_TIME = "arg_start_time"
        const val ARG_END_TIME = "arg_end_time"
        const val ARG_FORMAT = "arg_format"
        const val ARG_DISPLAY_TYPES = "arg_display_types"
        const val ARG_PICKER_LAYOUT_RES_ID = "arg_picker_layout_res_id"
        const val ARG_WRAP_SELECTOR_WHEEL = "arg_wrap_selector_wheel"
        const val ARG_YEAR_LABEL = "arg_year_label"
        const val ARG_MONTH_LABEL = "arg_month_label"
        const val ARG_DAY_LABEL = "arg_day_label"
        const val ARG_HOUR_LABEL = "arg_hour_label"
        const val ARG_MIN_LABEL = "arg_min_label"
        const val ARG_SECOND_LABEL = "arg_second_label"

        /**
         * The Long suffix on the last factor makes only the final multiply widen. 365*24*60*60 is
         * 31,536,000, which fits in an Int, and times 1000L it becomes 31,536,000,000.
         */
        const val ONE_YEAR_MILLIS = 365 * 24 * 60 * 60 * 1000L

        /**
         * 标签类型常量.
         */
        const val LABEL_TYPE_DATE = 1
        const val LABEL_TYPE_TIME = 2
        const val LABEL_TYPE_FULL = 3

        /**
         * Every builder setting goes into the Bundle under its ARG_ key. The two listeners are
         * lambdas, so they are put on the instance through its setters and are not part of the
         * arguments.
         */
        fun createDialog(builder: Builder): RangeTimePickerDialog {
            val instance = RangeTimePickerDialog()
            val args = Bundle()
            args.putBoolean(ARG_BACK_NOW, builder.backNow)
            args.putInt(ARG_LABEL_TYPE, builder.labelType)
            args.putString(ARG_CHOOSE_TEXT, builder.chooseText)
            args.putString(ARG_CANCEL_TEXT, builder.cancelText)
            args.putString(ARG_TITLE_TEXT, builder.titleText)
            args.putString(ARG_TIP_TEXT, builder.tipText)
            args.putInt(ARG_NORMAL_TEXT_COLOR, builder.normalTextColor)
            args.putInt(ARG_SELECT_TEXT_COLOR, builder.selectTextColor)
            args.putLong(ARG_DEFAULT_MILLISECOND, builder.defaultMillis)
            args.putLong(ARG_MIN_TIME, builder.minTime)
            args.putLong(ARG_MAX_TIME, builder.maxTime)
            args.putLong(ARG_START_TIME, builder.startTime)
            args.putLong(ARG_END_TIME, builder.endTime)
            args.putString(ARG_FORMAT, builder.format)
            args.putIntArray(ARG_DISPLAY_TYPES, builder.displayTypes)
            args.putInt(ARG_PICKER_LAYOUT_RES_ID, builder.pickerLayoutResId)
            args.putBoolean(ARG_WRAP_SELECTOR_WHEEL, builder.wrapSelectorWheel)
            // The label fields are private, so they are read through their getters here.
            args.putString(ARG_YEAR_LABEL, builder.getYearLabel())
            args.putString(ARG_MONTH_LABEL, builder.getMonthLabel())
            args.putString(ARG_DAY_LABEL, builder.getDayLabel())
            args.putString(ARG_HOUR_LABEL, builder.getHourLabel())
            args.putString(ARG_MIN_LABEL, builder.getMinLabel())
            args.putString(ARG_SECOND_LABEL, builder.getSecondLabel())
            instance.arguments = args
            instance.setOnTimeChangedListener(builder.onTimeChangedListener)
            instance.setOnCancelListener(builder.onCancelListener)
            return instance
        }
    }

    /**
     * 构造器.
     */
    class Builder {

        /**
         * 选择时间回调.
         */
        @JvmField
        var onTimeChangedListener: ((Long, Long) -> Unit)? = null

        /**
         * 取消按钮回调.
         */
        @JvmField
        var onCancelListener: (() -> Unit)? = null

        @JvmField
        var backNow: Boolean = true

        /**
         * 标签类型.
         */
        @JvmField
        var labelType: Int = LABEL_TYPE_DATE

        /**
         * 确定按钮文本.
         */
        @JvmField
        var chooseText: String = "确定"

        /**
         * 取消按钮文本.
         */
        @JvmField
        var cancelText: String = "取消"

        /**
         * 标题文本.
         */
        @JvmField
        var titleText: String? = null

        /**
         * 提示文本.
         */
        @JvmField
        var tipText: String? = null

        /**
         * 普通文本颜色.
         */
        @JvmField
        var normalTextColor: Int = Color.parseColor("#161C27")

        /**
         * 选中文本颜色.
         */
        @JvmField
        var selectTextColor: Int = Color.parseColor("#FC3F41")

        /**
         * 默认选中的时间.
         */
        @JvmField
        var defaultMillis: Long = 0

        /**
         * 最小时间.
         */
        @JvmField
        var minTime: Long = 0

        /**
         * 最大时间.
         */
        @JvmField
        var maxTime: Long = 0

        /**
         * 开始时间.
         */
        @JvmField
        var startTime: Long = 0

        /**
         * 结束时间.
         */
        @JvmField
        var endTime: Long = 0

        /**
         * 时间格式.
         */
        @JvmField
        var format: String = "yyyy-MM-dd HH:mm:ss"

        /**
         * 显示类型, 顺序为年月日时分秒.
         */
        @JvmField
        var displayTypes: IntArray = intArrayOf(0, 1, 2, 3, 4, 5)

        /**
         * 选择器布局资源 ID.
         */
        @JvmField
        var pickerLayoutResId: Int = 0

        /**
         * 选择器是否支持循环滚动.
         */
        @JvmField
        var wrapSelectorWheel: Boolean = true

        /**
         * These unit labels are handed to the wheel through setLabelText in setupDatePicker. They
         * can be changed one at a time with the setters or together with setLabels.
         */
        private var yearLabel: String = "年"
        private var monthLabel: String = "月"
        private var dayLabel: String = "日"
        private var hourLabel: String = "时"
        private var minLabel: String = "分"
        private var secondLabel: String = "秒"

        fun getYearLabel(): String {
            return yearLabel
        }

        fun setYearLabel(value: String) {
            yearLabel = value
        }

        fun getMonthLabel(): String {
            return monthLabel
        }

        fun setMonthLabel(value: String) {
            monthLabel = value
        }

        fun getDayLabel(): String {
            return dayLabel
        }

        fun setDayLabel(value: String) {
            dayLabel = value
        }

        fun getHourLabel(): String {
            return hourLabel
        }

        fun setHourLabel(value: String) {
            hourLabel = value
        }

        fun getMinLabel(): String {
            return minLabel
        }

        fun setMinLabel(value: String) {
            minLabel = value
        }

        fun getSecondLabel(): String {
            return secondLabel
        }

        fun setSecondLabel(value: String) {
            secondLabel = value
        }

        /**
         * 构造对象.
         */
        fun build(): RangeTimePickerDialog {
            return createDialog(this)
        }

        /**
         * Each parameter defaults to the current value, so setLabels(hour = "h") changes only the
         * hour label and keeps the other five. It returns the builder for chaining.
         */
        fun setLabels(
            year: String = yearLabel,
            month: String = monthLabel,
            day: String = dayLabel,
            hour: String = hourLabel,
            min: String = minLabel,
            second: String = secondLabel
        ) = apply {
            this.yearLabel = year
            this.monthLabel = month
            this.dayLabel = day
            this.hourLabel = hour
            this.minLabel = min
            this.secondLabel = second
        }

        /**
         * 设置标签类型.
         */
        fun setLabelType(labelType: Int) = apply {
            this.labelType = labelType
        }

        /**
         * 设置底部按钮文本和回调
         *
         * @param cancelText 取消按钮文本
         * @param listener   取消回调
         */
        fun setCancelButton(cancelText: String = "取消", listener: (() -> Unit)? = null) = apply {
            this.cancelText = cancelText
            this.onCancelListener = listener
        }

        /**
         * 设置底部按钮文本和回调
         *
         * @param chooseText 确定按钮文本
         * @param listener   时间变化回调
         */
        fun setConfirmButton(chooseText: String = "确定", listener: ((Long, Long) -> Unit)? = null) = apply {
            this.chooseText = chooseText
            this.onTimeChangedListener = listener
        }

        /**
         * 设置标题.
         */
        fun setTitleText(text: String) = apply {
            this.titleText = text
        }

        /**
         * 设置提示文本.
         */
        fun setTipText(tip: String) = apply {
            this.tipText = tip
        }

        /**
         * 普通文本颜色.
         */
        fun setNormalTextColor(normalTextColor: Int) = apply {
            this.normalTextColor = normalTextColor
        }

        /**
         * 选中文本颜色.
         */
        fun setSelectTextColor(selectTextColor: Int) = apply {
            this.selectTextColor = selectTextColor
        }

        /**
         * 默认选中的时间.
         */
        fun setDefaultMillis(defaultMillis: Long) = apply {
            this.defaultMillis = defaultMillis
        }

        /**
         * 最小时间.
         */
        fun setMinTime(minTime: Long) = apply {
            this.minTime = minTime
        }

        /**
         * 最大时间.
         */
        fun setMaxTime(maxTime: Long) = apply {
            this.maxTime = maxTime
        }

        /**
         * 开始时间.
         */
        fun setStartTime(startTime: Long) = apply {
            this.startTime = startTime
        }

        /**
         * 结束时间.
         */
        fun setEndTime(endTime: Long) = apply {
            this.endTime = endTime
        }

        /**
         * 时间格式.
         */
        fun setFormat(format: String) = apply {
            this.format = format
        }

        /**
         * 显示类型, 顺序为年月日时分秒
         */
        fun setDisplayTypes(displayTypes: List<Int>) = apply {
            // The list is turned into a new IntArray because the Bundle stores display types with
            // putIntArray.
            this.displayTypes = displayTypes.toIntArray()
        }

        /**
         * 显示类型, 顺序为年月日时分秒
         */
        fun setDisplayTypes(vararg displayTypes: Int) = apply {
            this.displayTypes = displayTypes
        }

        /**
         * 设置选择器布局资源 ID.
         */
        fun setPickerLayoutResId(pickerLayoutResId: Int) = apply {
            this.pickerLayoutResId = pickerLayoutResId
        }

        /**
         * 是否支持循环滚动.
         */
        fun setWrapSelectorWheel(wrapSelectorWheel: Boolean) = apply {
            this.wrapSelectorWheel = wrapSelectorWheel
        }
    }

    /**
     * This is the time field the wheel is editing now. It is null until initViews first calls
     * selectTimeView, and the wheel listener skips the text update while it is null.
     */
    private var selectedView: TextView? = null

    /**
     * Holds the last millis the wheel reported through its change listener.
     */
    private var selectedMillis: Long = 0

    private var onTimeChangedListener: ((Long, Long) -> Unit)? = null

    private var onCancelListener: (() -> Unit)? = null

    /**
     * Assigned in initViews. Every handler and helper below reads it, so any call that comes
     * before initViews throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogTimePickerBinding

    /**
     * The colours come from the arguments, with the same defaults the Builder uses, so a missing
     * Bundle still gives valid colours. The old field is recoloured before selectedView is
     * replaced; otherwise two fields would stay highlighted.
     */
    private fun selectTimeView(view: TextView) {
        val normalTextColor = arguments?.getInt(ARG_NORMAL_TEXT_COLOR, Color.parseColor("#161C27"))
        val selectTextColor = arguments?.getInt(ARG_SELECT_TEXT_COLOR, Color.parseColor("#FC3F41"))
        selectedView?.setTextColor(normalTextColor ?: Color.parseColor("#161C27"))

        selectedView = view
        view.setTextColor(selectTextColor ?: Color.parseColor("#FC3F41"))
        // Moves the selection indicator under the newly selected field.
        connectConstraints(binding.selectView.id, view.id)

        val tag = view.tag
        // Tags are set as Long in initViews and in the wheel listener. An untagged view leaves the
        // wheel where it is.
        if (tag is Long) {
            binding.dateTimePickerView.setDefaultMillisecond(tag)
        }
    }

    /**
     * Clones the layout's current constraints and pins both horizontal sides of viewId to the same
     * sides of targetId with zero margin, so the indicator lines up with the target. The arguments
     * 6 and 7 are ConstraintSet's START and END sides. applyTo writes the changed set back to the
     * layout.
     */
    private fun connectConstraints(viewId: Int, targetId: Int) = binding.contentLayout.run {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.connect(viewId, 6, targetId, 6, 0)
        constraintSet.connect(viewId, 7, targetId, 7, 0)
        constraintSet.applyTo(this)
    }

    /**
     * A tag that is missing or not a Long is reported as 0L. Values are passed exactly as stored,
     * in start-then-end order.
     */
    private fun notifyRangeChanged() {
        val startTime = binding.startTimeView.tag as? Long ?: 0L
        val endTime = binding.endTimeView.tag as? Long ?: 0L
        onTimeChangedListener?.invoke(startTime, endTime)
    }

    /**
     * With no arguments the wheel is left unconfigured. displayFormat is captured here and used
     * only for text written by the wheel listener, while initViews fills the first text with
     * formatHourMinute.
     */
    private fun setupDatePicker() = binding.dateTimePickerView.run {
        val arguments = arguments ?: return@run

        val displayFormat = arguments.getString(ARG_FORMAT, "yyyy-MM-dd HH:mm:ss")
        setGlobal(1)
        val yearLabel = arguments.getString(ARG_YEAR_LABEL, "年")
        val monthLabel = arguments.getString(ARG_MONTH_LABEL, "月")
        val dayLabel = arguments.getString(ARG_DAY_LABEL, "日")
        val hourLabel = arguments.getString(ARG_HOUR_LABEL, "时")
        val minLabel = arguments.getString(ARG_MIN_LABEL, "分")
        val secondLabel = arguments.getString(ARG_SECOND_LABEL, "秒")
        setLabelText(yearLabel, monthLabel, dayLabel, hourLabel, minLabel, secondLabel)
        setLabelType(arguments.getInt(ARG_LABEL_TYPE, LABEL_TYPE_DATE))
        val displayTypes = arguments.getIntArray(ARG_DISPLAY_TYPES)
        // A missing display-type array is passed as an empty array.
        setDisplayType(displayTypes ?: intArrayOf())
        // Min, max and default are applied only when greater than 0, so the Builder's 0 default
        // leaves the wheel's own setting. For example, minTime = 0 and maxTime = M set only the
        // upper bound.
        val minTimeMillis = arguments.getLong(ARG_MIN_TIME, 0)
        if (minTimeMillis > 0) {
            setMinMillisecond(minTimeMillis)
        }
        val maxTimeMillis = arguments.getLong(ARG_MAX_TIME, 0)
        if (maxTimeMillis > 0) {
            setMaxMillisecond(maxTimeMillis)
        }
        val defaultTimeMillis = arguments.getLong(ARG_DEFAULT_MILLISECOND, 0)
        if (defaultTimeMillis > 0) {
            setDefaultMillisecond(defaultTimeMillis)
        }
        setWrapSelectorWheel(arguments.getBoolean(ARG_WRAP_SELECTOR_WHEEL, true))

        // Writes both the text and the tag of the selected field. The tag is what
        // notifyRangeChanged later reports, so the text and the reported value change together.
        setOnDateTimeChangedListener {
            selectedMillis = it

            val calendar = Calendar.getInstance().also { cal ->
                cal.clear()
                cal.timeInMillis = it
            }

            val text = DateUtils.formatMillis(it, displayFormat)

            selectedView?.let { view ->
                view.text = text
                view.tag = it
            }
        }
    }

    override fun getTouchTargetView(): View? {
        return binding.contentLayout
    }

    /**
     * These handlers use binding, so binding must already be assigned when this runs.
     */
    override fun bindClickListeners(view: View) {
        super.bindClickListeners(view)
        binding.closeView.setOnClickListener(::onCancelClick)
        binding.confirmView.setOnClickListener(::onConfirmClick)
        binding.startTimeView.setOnClickListener(::onStartTimeClick)
        binding.endTimeView.setOnClickListener(::onEndTimeClick)
    }

    /**
     * binding is taken from the contentView child, and the !! throws if that id is missing.
     * setupDatePicker runs first, so the selectTimeView call at the end loads the start time into
     * the wheel over any default set there.
     */
    override fun initViews(view: View) {
        super.initViews(view)
        binding = DialogTimePickerBinding.bind(view.findViewById<View>(R.id.contentView)!!)
        setupDatePicker()

        arguments?.let {
            binding.titleView.text = it.getString(ARG_TITLE_TEXT)
            // A title or tip that is null or blank hides its view instead of showing an empty
            // line.
            binding.titleView.visibility = if (it.getString(ARG_TITLE_TEXT).isNullOrBlank()) View.GONE else View.VISIBLE
            binding.tipView.text = it.getString(ARG_TIP_TEXT)
            binding.tipView.visibility = if (it.getString(ARG_TIP_TEXT).isNullOrBlank()) View.GONE else View.VISIBLE
            binding.confirmView.text = it.getString(ARG_CHOOSE_TEXT)
            val currentMillis = System.currentTimeMillis()
            // A stored 0 (the builder default) means unset, so the default time, or else the
            // current time, is used instead.
            val fallbackMillis = it.getLong(ARG_DEFAULT_MILLISECOND, 0).takeIf { t -> t > 0 } ?: currentMillis
            // Example: default 0, start 0 and end E give start = now and end = E. Default D > 0
            // with both unset gives D for both fields.
            val startTime = it.getLong(ARG_START_TIME, 0).takeIf { t -> t > 0 } ?: fallbackMillis
            val endTime = it.getLong(ARG_END_TIME, 0).takeIf { t -> t > 0 } ?: fallbackMillis
            binding.startTimeView.text = DateUtils.formatHourMinute(startTime)
            binding.startTimeView.tag = startTime
            binding.endTimeView.text = DateUtils.formatHourMinute(endTime)
            binding.endTimeView.tag = endTime
            // The start field is selected first, so the wheel opens on the start time and the
            // first wheel changes go to the start field.
            selectTimeView(binding.startTimeView)
        }
    }

    /**
     * The clicked view parameter is ignored, and the field is taken from binding. onEndTimeClick
     * works the same way.
     */
    private fun onStartTimeClick(view: View) {
        selectTimeView(binding.startTimeView)
    }

    private fun onEndTimeClick(view: View) {
        selectTimeView(binding.endTimeView)
    }

    /**
     * The listener accessors let callers read or replace the callbacks after build, since they are
     * held on the instance and not in the arguments.
     */
    fun getOnCancelListener(): (() -> Unit)? {
        return onCancelListener
    }

    fun getOnTimeChangedListener(): ((Long, Long) -> Unit)? {
        return onTimeChangedListener
    }

    fun setOnCancelListener(listener: (() -> Unit)?) {
        this.onCancelListener = listener
    }

    fun setOnTimeChangedListener(listener: ((Long, Long) -> Unit)?) {
        this.onTimeChangedListener = listener
    }

    /**
     * Reports the range currently held in the two field tags.
     */
    private fun onConfirmClick(view: View) {
        notifyRangeChanged()
    }

    /**
     * Only calls the cancel listener, if one is set.
     */
    private fun onCancelClick(view: View) {
        onCancelListener?.invoke()
    }

    /**
     * initViews looks up R.id.contentView inside this layout.
     */
    override fun getLayoutResId() = R.layout.dialog_time_picker
}
