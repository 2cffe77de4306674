/*
 * Shows a bottom-sheet dialog for picking a start and an end time from one shared date-time picker
 * wheel. The Builder collects options, and create turns them into fragment arguments plus the two
 * listeners. initViews then reads those arguments to set up the picker and both time labels. Each
 * label keeps its current millisecond value in its view tag. Tapping a label selects it, recolours
 * it and moves the selection indicator under it. The picker's change listener writes into
 * whichever label is selected, and confirm reports both tags to the choose listener.
 */
package com.elsazo.omp.base.widget.date.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.elsazo.omp.R
import com.elsazo.omp.base.utils.DateUtils
import com.elsazo.omp.databinding.DialogTimePickerBinding
import com.elsazo.omp.modules.dialog.BottomDialog
import java.util.Calendar

class DatePickerDialog : BottomDialog() {

    /**
     * Bound in initViews, so anything that reads it, such as getTouchTargetView, must run after
     * that call.
     */
    private lateinit var binding: DialogTimePickerBinding

    /**
     * Holds the value most recently reported by the picker's change listener; it stays 0 until the
     * picker first reports a change.
     */
    private var selectedMillis: Long = 0

    private var onChooseListener: ((Long, Long) -> Unit)? = null

    private var onCancelListener: (() -> Unit)? = null

    /**
     * Holds the label that picker changes are written into, either startTimeView or endTimeView.
     * It is null until the first highlightView call.
     */
    private var selectedView: TextView? = null

    override fun getLayoutResId(): Int {
        return R.layout.dialog_time_picker
    }

    /**
     * Returns the content layout, which depends on binding already being set by initViews.
     */
    override fun getTouchTargetView(): View = binding.contentLayout

    override fun bindClickListeners(view: View) {
        super.bindClickListeners(view)
        binding.closeView.setOnClickListener(::onCancelButtonClick)
        binding.confirmView.setOnClickListener(::onConfirmButtonClick)

        binding.startTimeView.setOnClickListener(::onStartTimeClick)
        binding.endTimeView.setOnClickListener(::onEndTimeClick)
    }

    private fun onCancelButtonClick(view: View) {
        onCancelListener?.invoke()
    }

    private fun onConfirmButtonClick(view: View) {
        invokeChooseListener()
    }

    private fun onStartTimeClick(view: View) {
        highlightView(binding.startTimeView)
    }

    private fun onEndTimeClick(view: View) {
        highlightView(binding.endTimeView)
    }

    /**
     * The binding is attached to the contentView subtree found inside the inflated view, not to
     * the view itself. The !! throws if that id is absent. The picker is configured before the
     * labels get their tags. The final highlightView then pushes the start label's tag into the
     * picker as its default, which replaces any ARG_DEFAULT_MILLISECOND value set in
     * initDatePickView. When arguments is null, nothing in the run block happens, so neither label
     * gets a tag.
     */
    override fun initViews(view: View) {
        super.initViews(view)
        binding = DialogTimePickerBinding.bind(view.findViewById<View>(R.id.contentView)!!)
        initDatePickView()
        arguments?.run {
            binding.titleView.text = getString(ARG_TITLE_TEXT)
            // A title that is null or blank hides the view instead of showing empty text; the same
            // rule applies to the tip.
            binding.titleView.isVisible = !getString(ARG_TITLE_TEXT).isNullOrBlank()
            binding.tipView.text = getString(ARG_TIP_TEXT)
            binding.tipView.isVisible = !getString(ARG_TIP_TEXT).isNullOrBlank()
            binding.confirmView.text = getString(ARG_CHOOSE_TEXT)

            val now = System.currentTimeMillis()
            // The fallback to now applies when the key is absent or holds 0 or less, which is
            // what create stores for an unset Builder value.
            val startTime = getLong(ARG_START_TIME, now).takeIf { it > 0 } ?: now
            val endTime = getLong(ARG_END_TIME, now).takeIf { it > 0 } ?: now

            // Initial label text comes from DateUtils.formatDotDay. After the first picker change,
            // the text comes from the configured format string instead.
            binding.startTimeView.text = DateUtils.formatDotDay(startTime)
            binding.startTimeView.tag = startTime
            binding.endTimeView.text = DateUtils.formatDotDay(endTime)
            binding.endTimeView.tag = endTime

            highlightView(binding.startTimeView)
        }
    }

    /**
     * Swaps the selection highlight. The old label gets the normal colour, and the new one gets
     * the select colour and the indicator. If the new label's tag is a Long, that value also
     * becomes the picker's current value. If arguments is null, both colour reads give null and
     * the fallback colours at the setTextColor calls apply. A null view clears the selection
     * without recolouring anything new.
     */
    fun highlightView(view: TextView?) {
        val normalTextColor = arguments?.getInt(ARG_NORMAL_TEXT_COLOR, Color.parseColor("#161C27"))
        val selectTextColor = arguments?.getInt(ARG_SELECT_TEXT_COLOR, Color.parseColor("#FC3F41"))

        selectedView?.setTextColor(normalTextColor ?: Color.parseColor("#161C27"))
        selectedView = view
        selectedView?.run {
            setTextColor(selectTextColor ?: Color.parseColor("#FC3F41"))
            adjustPickerConstraints(binding.selectView.id, id)
            // A tag that is missing or not a Long leaves the picker unchanged.
            tag.let {
                (it as? Long)?.run { binding.dateTimePickerView.setDefaultMillisecond(this) }
            }
        }
    }

    /**
     * Clones the layout's current constraints and pins both horizontal edges of the anchor view to
     * those of the target view. For example, selectView takes the width and position of the tapped
     * label. Applying the set also keeps every other constraint, because of the clone.
     */
    fun adjustPickerConstraints(anchor: Int, to: Int) {
        val constraintSet = ConstraintSet().apply {
            clone(binding.contentLayout)
            connect(anchor, ConstraintSet.START, to, ConstraintSet.START, 0)
            connect(anchor, ConstraintSet.END, to, ConstraintSet.END, 0)
        }
        constraintSet.applyTo(binding.contentLayout)
    }

    /**
     * Does nothing when arguments is null. Otherwise each option falls back to the same default
     * the Builder starts with.
     */
    fun initDatePickView() {
        val picker = binding.dateTimePickerView
        arguments?.let {
            val format = it.getString(ARG_FORMAT, "yyyy-MM-dd HH:mm:ss")
            picker.setGlobal(1)
            picker.setLabelText(
                it.getString(ARG_YEAR_LABEL, "年"),
                it.getString(ARG_MONTH_LABEL, "月"),
                it.getString(ARG_DAY_LABEL, "日"),
                it.getString(ARG_HOUR_LABEL, "时"),
                it.getString(ARG_MIN_LABEL, "分"),
                it.getString(ARG_SECOND_LABEL, "秒")
            )
            picker.setLabelType(it.getInt(ARG_LABEL_TYPE, LABEL_TYPE_1))
            // A missing display array becomes an empty array rather than null.
            picker.setDisplayType(it.getIntArray(ARG_DISPLAY_TYPES) ?: IntArray(0))
            // Min, max and default are applied only when greater than 0. The Builder's default of
            // 0 therefore means the picker keeps its own bound or value.
            val minTime = it.getLong(ARG_MIN_TIME, 0)
            if (minTime > 0) {
                picker.setMinMillisecond(minTime)
            }
            val maxTime = it.getLong(ARG_MAX_TIME, 0)
            if (maxTime > 0) {
                picker.setMaxMillisecond(maxTime)
            }
            val defaultMillisecond = it.getLong(ARG_DEFAULT_MILLISECOND, 0)
            if (defaultMillisecond > 0) {
                picker.setDefaultMillisecond(defaultMillisecond)
            }
            picker.setWrapSelectorWheel(it.getBoolean(ARG_WRAP_SELECTOR_WHEEL, true))
            // Each picker change is stored in selectedMillis. It is also copied as formatted text
            // and as the raw Long tag into the selected label. So after picking, then tapping the
            // other label and picking again, each label holds its own value.
            picker.setOnDateTimeChangedListener { pickerMillis ->
                selectedMillis = pickerMillis

                val calendar = Calendar.getInstance().apply {
                    clear()
                    setTimeInMillis(pickerMillis)
                }
                val formatMillis = DateUtils.formatMillis(pickerMillis, format)

                selectedView?.apply {
                    text = formatMillis
                    tag = pickerMillis
                }
            }
        }
    }

    /**
     * Reads both tags, using 0 for any tag that is missing or not a Long. The listener therefore
     * always gets two values, even if the user never touched the picker. The values come out in
     * (start, end) order with no check that start is before end.
     */
    fun invokeChooseListener() {
        val startTime = (binding.startTimeView.tag as? Long) ?: 0L
        val endTime = (binding.endTimeView.tag as? Long) ?: 0L
        onChooseListener?.invoke(startTime, endTime)
    }

    /**
     * Returns whatever create or setOnChooseListener last stored, possibly null.
     */
    fun getOnChooseListener(): ((Long, Long) -> Unit)? = onChooseListener

    fun getOnCancelListener(): (() -> Unit)? = onCancelListener

    /**
     * 设置确定监听
     * @param onChooseListener 确定监听
     */
    fun setOnChooseListener(onChooseListener: ((Long, Long) -> Unit)?) {
        this.onChooseListener = onChooseListener
    }

    /**
     * 设置取消监听
     * @param onCancelListener 取消监听
     */
    fun setOnCancelListener(onCancelListener: (() -> Unit)?) {
        this.onCancelListener = onCancelListener
    }

    class Builder {
        @JvmField
        var backNow: Boolean = true

        @JvmField
        var labelType: Int = LABEL_TYPE_1

        @JvmField
        var chooseText: String = "确定"

        @JvmField
        var cancelText: String = "取消"

        @JvmField
        var titleText: String? = null

        @JvmField
        var tipText: String? = null

        /**
         * Time fields use 0 to mean unset. The dialog treats any value of 0 or less as unset.
         */
        @JvmField
        var defaultMillisecond: Long = 0

        @JvmField
        var minTime: Long = 0

        @JvmField
        var maxTime: Long = 0

        @JvmField
        var startTime: Long = 0

        @JvmField
        var endTime: Long = 0

        @JvmField
        var normalTextColor: Int = Color.parseColor("#161C27")

        @JvmField
        var selectTextColor: Int = Color.parseColor("#FC3F41")

        @JvmField
        var format: String = "yyyy-MM-dd HH:mm:ss"

        /**
         * Passed unchanged to the picker's setDisplayType; its values are defined by the picker.
         */
        @JvmField
        var displayTypes: IntArray = intArrayOf(0, 1, 2, 3, 4, 5)

        @JvmField
        var pickerLayoutResId: Int = 0

        @JvmField
        var wrapSelectorWheel: Boolean = true

        @JvmField
        var onChooseListener: ((Long, Long) -> Unit)? = null

        @JvmField
        var onCancelListener: (() -> Unit)? = null

        var yearLabel: String = "年"

        var monthLabel: String = "月"

        var dayLabel: String = "日"

        var hourLabel: String = "时"

        var minLabel: String = "分"

        var secondLabel: String = "秒"

        /**
         * 设置年、月、日、时、分、秒标签
         * @param year 年标签
         * @param month 月标签
         * @param day 日标签
         * @param hour 时标签
         * @param min 分标签
         * @param second 秒标签
         */
        fun setLabels(
            year: String = this.yearLabel,
            month: String = this.monthLabel,
            day: String = this.dayLabel,
            hour: String = this.hourLabel,
            min: String = this.minLabel,
            second: String = this.secondLabel
        ): Builder {
            return this.apply {
                yearLabel = year
                monthLabel = month
                dayLabel = day
                hourLabel = hour
                minLabel = min
                secondLabel = second
            }
        }

        /**
         * 设置取消按钮
         * @param text 文本
         * @param onCancel 点击回调
         */
        fun setCancelButton(
            text: String = "取消",
            onCancel: (() -> Unit)? = null
        ): Builder {
            return this.apply {
                onCancelListener = onCancel
            }.apply {
                cancelText = text
            }
        }

        /**
         * 设置确定按钮
         * @param text 文本
         * @param onChoose 点击回调
         */
        fun setChooseButton(
            text: String = "确定",
            onChoose: ((Long, Long) -> Unit)? = null
        ): Builder {
            return this.apply {
                onChooseListener = onChoose
            }.apply {
                chooseText = text
            }
        }

        fun setTitleText(titleText: String): Builder {
            return this.apply {
                this.titleText = titleText
            }
        }

        fun setTipText(tipText: String): Builder {
            return this.apply {
                this.tipText = tipText
            }
        }

        fun setDefaultMillisecond(defaultMillisecond: Long): Builder {
            return this.apply {
                this.defaultMillisecond = defaultMillisecond
            }
        }

        fun setMinTime(minTime: Long): Builder {
            return this.apply {
                this.minTime = minTime
            }
        }

        fun setMaxTime(maxTime: Long): Builder {
            return this.apply {
                this.maxTime = maxTime
            }
        }

        fun setStartTime(startTime: Long): Builder {
            return this.apply {
                this.startTime = startTime
            }
        }

        fun setEndTime(endTime: Long): Builder {
            return this.apply {
                this.endTime = endTime
            }
        }

        fun setNormalTextColor(normalTextColor: Int): Builder {
            return this.apply {
                this.normalTextColor = normalTextColor
            }
        }

        fun setSelectTextColor(selectTextColor: Int): Builder {
            return this.apply {
                this.selectTextColor = selectTextColor
            }
        }

        fun setFormat(format: String): Builder {
            return this.apply {
                this.format = format
            }
        }

        fun setPickerLayoutResId(pickerLayoutResId: Int): Builder {
            return this.apply {
                this.pickerLayoutResId = pickerLayoutResId
            }
        }

        fun setWrapSelectorWheel(wrapSelectorWheel: Boolean): Builder {
            return this.apply {
                this.wrapSelectorWheel = wrapSelectorWheel
            }
        }

        fun setLabelType(labelType: Int): Builder =
            this.apply { this.labelType = labelType }

        fun setDisplayTypes(vararg displayTypes: Int): Builder =
            this.apply { this.displayTypes = displayTypes }

        /**
         * Converts the list to an IntArray so the value can go into the Bundle as an int array.
         */
        fun setDisplayTypes(displayTypes: List<Int>): Builder =
            this.apply { this.displayTypes = displayTypes.toIntArray() }

        /**
         * Each call makes a new dialog from the builder's state at that moment. Later builder
         * changes do not affect dialogs already built.
         */
        fun build(): DatePickerDialog {
            return create(this)
        }
    }

    companion object {

        const val LABEL_TYPE_1: Int = 1
        const val LABEL_TYPE_2: Int = 2
        const val LABEL_TYPE_3: Int = 3

        const val ARG_BACK_NOW = "arg_back_now"

        const val ARG_LABEL_TYPE = "arg_label_type"

        const val ARG_CHOOSE_TEXT = "arg_choose_text"

        const val ARG_CANCEL_TEXT = "arg_cancel_text"

        const val ARG_TITLE_TEXT = "arg_title_text"

        const val ARG_TIP_TEXT = "arg_tip_text"

        const val ARG_DEFAULT_MILLISECOND = "arg_default_millisecond"

        const val ARG_MIN_TIME = "arg_min_time"

        const val ARG_MAX_TIME = "arg_max_time"

        const val ARG_START_TIME = "arg_start_time"

        const val ARG_END_TIME = "arg_end_time"

        const val ARG_NORMAL_TEXT_COLOR = "arg_normal_text_color"

        const val ARG_SELECT_TEXT_COLOR = "arg_select_text_color"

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
         * The L suffix makes the product a Long: 365 × 3600 × 24 = 31,536,000, then × 1000L gives
         * 31,536,000,000.
         */
        const val ONE_YEAR_MILLIS = 365 * 3600 * 24 * 1000L

        /**
         * Every builder value is written into the Bundle, including 0 for unset times, which the
         * dialog later reads back as unset. The listeners are lambdas, so they are set directly on
         * the instance rather than put into the arguments. Because of that, they live only as long
         * as this instance.
         */
        fun create(builder: Builder): DatePickerDialog {
            return DatePickerDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_BACK_NOW, builder.backNow)
                    putInt(ARG_LABEL_TYPE, builder.labelType)
                    putString(ARG_CHOOSE_TEXT, builder.chooseText)
                    putString(ARG_CANCEL_TEXT, builder.cancelText)
                    putString(ARG_TITLE_TEXT, builder.titleText)
                    putString(ARG_TIP_TEXT, builder.tipText)
                    putInt(ARG_NORMAL_TEXT_COLOR, builder.normalTextColor)
                    putInt(ARG_SELECT_TEXT_COLOR, builder.selectTextColor)
                    putLong(ARG_DEFAULT_MILLISECOND, builder.defaultMillisecond)
                    putLong(ARG_MIN_TIME, builder.minTime)
                    putLong(ARG_MAX_TIME, builder.maxTime)
                    putLong(ARG_START_TIME, builder.startTime)
                    putLong(ARG_END_TIME, builder.endTime)
                    putString(ARG_FORMAT, builder.format)
                    putIntArray(ARG_DISPLAY_TYPES, builder.displayTypes)
                    putInt(ARG_PICKER_LAYOUT_RES_ID, builder.pickerLayoutResId)
                    putBoolean(ARG_WRAP_SELECTOR_WHEEL, builder.wrapSelectorWheel)
                    putString(ARG_YEAR_LABEL, builder.yearLabel)
                    putString(ARG_MONTH_LABEL, builder.monthLabel)
                    putString(ARG_DAY_LABEL, builder.dayLabel)
                    putString(ARG_HOUR_LABEL, builder.hourLabel)
                    putString(ARG_MIN_LABEL, builder.minLabel)
                    putString(ARG_SECOND_LABEL, builder.secondLabel)
                }

                setOnChooseListener(builder.onChooseListener)
                setOnCancelListener(builder.onCancelListener)
            }
        }
    }
}
