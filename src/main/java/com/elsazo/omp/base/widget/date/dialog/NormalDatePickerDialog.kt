/*
 * A bottom-sheet date and time picker that reports the chosen time as milliseconds. Builder
 * collects settings, and create packs them into the fragment arguments Bundle, except the two
 * listeners, which are assigned straight onto the dialog's fields. In initViews the dialog binds
 * its views, and initDatePickView configures dateTimePicker from those arguments. The title and
 * button texts are then applied, and the default time is set again. bindClickListeners reads
 * binding, so it has to run after initViews has assigned it.
 */
package com.elsazo.omp.base.widget.date.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.elsazo.omp.R
import com.elsazo.omp.databinding.DateTimePickerDialogBinding
import com.elsazo.omp.modules.dialog.BottomDialog

/**
 * 日期选择器
 */
class NormalDatePickerDialog : BottomDialog() {
    /**
     * Assigned in initViews from the contentView child, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : DateTimePickerDialogBinding

    /**
     * Called by the confirm button with the picker's current value. It is held only as a field and
     * is not stored in arguments.
     */
    var chooseListener : ((time: Long) -> Unit)? = null
    var cancelListener : (() -> Unit)? = null

    /**
     * Holds the default time or the last value from the scroll listener. 0 means nothing has been
     * set yet.
     */
    private var selectedTime: Long = 0

    /**
     * Bundle keys that create writes and initViews or initDatePickView read back.
     */
    companion object {
        const val ARG_TITLE_TEXT = "arg_title_text"
        const val ARG_CHOOSE_TEXT = "arg_choose_text"
        const val ARG_CANCEL_TEXT = "arg_cancel_text"
        const val ARG_MIN_TIME = "arg_min_time"
        const val ARG_MAX_TIME = "arg_max_time"
        const val ARG_DEFAULT_TIME = "arg_default_time"
        const val ARG_LABEL_TYPE = "arg_label_type"
        const val ARG_DISPLAY_TYPES = "arg_display_types"
        const val ARG_WRAP_SELECTOR_WHEEL = "arg_wrap_selector_wheel"
        const val ARG_FORMAT = "arg_format"

        const val ARG_YEAR_LABEL = "arg_year_label"
        const val ARG_MONTH_LABEL = "arg_month_label"
        const val ARG_DAY_LABEL = "arg_day_label"
        const val ARG_HOUR_LABEL = "arg_hour_label"
        const val ARG_MIN_LABEL = "arg_min_label"
        const val ARG_SECOND_LABEL = "arg_second_label"

        const val TYPE_YEAR = 1
        const val TYPE_MONTH = 2
        const val TYPE_DAY = 3

        /**
         * Copies every forwarded builder setting into a new Bundle under the keys above, so the
         * picker can be set up from arguments later.
         */
        fun create(builder: Builder): NormalDatePickerDialog {
            val dialog = NormalDatePickerDialog()
            val bundle = Bundle()
            bundle.putString(ARG_TITLE_TEXT, builder.title)
            bundle.putString(ARG_CHOOSE_TEXT, builder.chooseText)
            bundle.putString(ARG_CANCEL_TEXT, builder.cancelText)
            bundle.putLong(ARG_MIN_TIME, builder.minTime)
            bundle.putLong(ARG_MAX_TIME, builder.maxTime)
            bundle.putLong(ARG_DEFAULT_TIME, builder.defaultTime)
            bundle.putInt(ARG_LABEL_TYPE, builder.labelType)
            bundle.putIntArray(ARG_DISPLAY_TYPES, builder.displayTypes)
            bundle.putBoolean(ARG_WRAP_SELECTOR_WHEEL, builder.wrapSelectorWheel)
            bundle.putString(ARG_FORMAT, builder.format)

            bundle.putString(ARG_YEAR_LABEL, builder.yearLabel)
            bundle.putString(ARG_MONTH_LABEL, builder.monthLabel)
            bundle.putString(ARG_DAY_LABEL, builder.dayLabel)
            bundle.putString(ARG_HOUR_LABEL, builder.hourLabel)
            bundle.putString(ARG_MIN_LABEL, builder.minLabel)
            bundle.putString(ARG_SECOND_LABEL, builder.secondLabel)
            // Arguments must be attached before the dialog is shown, because initViews and
            // initDatePickView read them.
            dialog.arguments = bundle
            dialog.chooseListener = builder.chooseListener
            dialog.cancelListener = builder.cancelListener
            return dialog
        }
    }

    /**
     * Reports the time the wheels show.
     */
    private fun notifyTimeChanged() {
        // Reads the value straight from the picker rather than from selectedTime, so the wheels'
        // current position is what gets reported.
        chooseListener?.invoke(binding.dateTimePicker.getMillisecond())
    }

    /**
     * When arguments is null the whole configuration block is skipped, and only the change
     * listener is registered.
     */
    private fun initDatePickView() {
        binding.dateTimePicker.apply {
            arguments?.let { config ->

                config.getString(ARG_FORMAT, "yyyy-MM-dd HH:mm:ss")

                setGlobal(1)

                // 初始化最小和最大时间
                config.getLong(ARG_MIN_TIME, 0).takeIf { it > 0 }?.apply {
                    setMinMillisecond(this)
                }

                // Like the minimum, a maximum of 0 or below is ignored, so the builder default of
                // 0 leaves the picker's own upper bound in place.
                config.getLong(ARG_MAX_TIME, 0).takeIf { it > 0 }?.apply {
                    setMaxMillisecond(this)
                }

                // The fallback labels only apply when a key is missing, which happens when
                // arguments were not built by create. create always writes the builder's labels.
                setLabelText(
                    config.getString(ARG_YEAR_LABEL, "年"),
                    config.getString(ARG_MONTH_LABEL, "月"),
                    config.getString(ARG_DAY_LABEL, "日"),
                    config.getString(ARG_HOUR_LABEL, "时"),
                    config.getString(ARG_MIN_LABEL, "分"),
                    config.getString(ARG_SECOND_LABEL, "秒")
                )

                setLabelType(config.getInt(ARG_LABEL_TYPE, 1))
                // create always stores the builder's array, which defaults to intArrayOf(0, 1, 2,
                // 3, 4, 5). The shorter fallback here is used only when the key is absent.
                setDisplayType(config.getIntArray(ARG_DISPLAY_TYPES) ?: intArrayOf(0, 1, 2))

                // Wheels wrap around unless the builder turned this off.
                setWrapSelectorWheel(config.getBoolean(ARG_WRAP_SELECTOR_WHEEL, true))

                // Only a default time above zero is applied. Otherwise selectedTime stays 0 until
                // the user scrolls, and the wheels show the current time, within the bounds.
                config.getLong(ARG_DEFAULT_TIME, 0).takeIf { it > 0 }?.apply {
                    selectedTime = this
                    setDefaultMillisecond(this)
                }
            }

            // 设置滚动监听器,实时获取选择的时间
            setOnDateTimeChangedListener { time ->
                selectedTime = time
            }
        }

    }

    /**
     * Both buttons only invoke their listeners, and a null listener makes the click do nothing.
     */
    override fun bindClickListeners(view: View) {
        super.bindClickListeners(view)
        binding.cancelView.setOnClickListener {
            cancelListener?.invoke()
        }
        binding.confirmView.setOnClickListener {
            notifyTimeChanged()
        }
    }

    override fun initViews(view: View) {
        super.initViews(view)
        // The !! throws a NullPointerException if the layout has no view with the id contentView.
        binding = DateTimePickerDialogBinding.bind(view.findViewById<View>(R.id.contentView)!!)
        initDatePickView()
        // A missing or blank title hides titleView. For example, a title of "  " fails isNotBlank
        // and reaches the hiding branch.
        arguments?.let {config->
            config.getString(ARG_TITLE_TEXT)?.takeIf { text -> text.isNotBlank() }?.apply {
                binding.titleView.isVisible = true
                binding.titleView.text = this
            } ?: apply {
                binding.titleView.isVisible = false
            }
            // A blank or missing cancel or confirm text leaves the text that the layout already
            // gives the button.
            config.getString(ARG_CANCEL_TEXT)?.takeIf { text -> text.isNotBlank() }?.apply {
                binding.cancelView.text = this
            }
            config.getString(ARG_CHOOSE_TEXT)?.takeIf { text -> text.isNotBlank() }?.apply {
                binding.confirmView.text = this
            }
        }
        // This runs after initDatePickView, so it re-applies selectedTime. When no default time
        // above zero was passed, selectedTime is still 0, which the picker ignores.
        binding.dateTimePicker.setDefaultMillisecond(selectedTime)
    }

    /**
     * The layout is expected to contain contentView, which initViews binds as
     * DateTimePickerDialogBinding.
     */
    override fun getLayoutResId(): Int {
        return R.layout.dialog_normal_time_picker
    }

    /**
     * A fluent setup object in which each setter returns this so calls can be chained. Only the
     * fields that create reads reach the dialog.
     */
    class Builder {
        @JvmField
        var maxTime: Long = 0
        @JvmField
        var defaultTime: Long = 0
        @JvmField
        var minTime: Long = 0
        @JvmField
        var title: String? = null
        @JvmField
        var subtitle: String? = null
        @JvmField
        var titleColor: Int = Color.parseColor("#161C27")
        @JvmField
        var chooseColor: Int = Color.parseColor("#FC3F41")
        @JvmField
        var chooseText = "确定"
        @JvmField
        var cancelText = "取消"
        @JvmField
        var chooseListener: ((time: Long) -> Unit)? = null
        @JvmField
        var cancelListener : (() -> Unit)? = null
        @JvmField
        var itemCount: Int = 0
        @JvmField
        var labelType: Int = 1
        @JvmField
        var format = "yyyy-MM-dd HH:mm:ss"
        @JvmField
        var displayTypes: IntArray = intArrayOf(0, 1, 2, 3, 4, 5)
        @JvmField
        var wrapSelectorWheel = true
        @JvmField
        var cancelable = true

        var yearLabel = "年"
        var monthLabel = "月"
        var dayLabel = "日"
        var hourLabel = "时"
        var minLabel = "分"
        var secondLabel = "秒"


        /**
         * Each parameter defaults to the current value. For example, setLabels(dayLabel = "号")
         * changes only the day label.
         */
        fun setLabels(
            yearLabel: String = this.yearLabel,
            monthLabel: String = this.monthLabel,
            dayLabel: String = this.dayLabel,
            hourLabel: String = this.hourLabel,
            minLabel: String = this.minLabel,
            secondLabel: String = this.secondLabel
        ): Builder {
            this.yearLabel = yearLabel;
            this.monthLabel = monthLabel;
            this.dayLabel = dayLabel;
            this.hourLabel = hourLabel;
            this.minLabel = minLabel;
            this.secondLabel = secondLabel;
            return this;
        }



        /**
         * An omitted title resets the text to "取消", and an omitted listener sets the listener to
         * null, replacing any earlier values.
         */
        fun setCancelButton(
            title: String = "取消",
            listener: (() -> Unit)? = null
        ): Builder {
            this.cancelListener = listener
            this.cancelText = title
            return this
        }

        /**
         * As with setCancelButton, omitted arguments reset the text to "确定" and clear any earlier
         * listener.
         */
        fun setChooseButton(
            title: String = "确定",
            listener: ((time: Long) -> Unit)? = null,
        ): Builder {
            this.chooseListener = listener
            this.chooseText = title
            return this
        }

        fun setItemCount(itemCount: Int): Builder {
            this.itemCount = itemCount
            return this
        }

        fun setLabelType(labelType: Int): Builder {
            this.labelType = labelType
            return this
        }

        fun setMaxTime(maxTime: Long): Builder {
            this.maxTime = maxTime
            return this
        }

        fun setMinTime(minTime: Long): Builder {
            this.minTime = minTime
            return this
        }

        fun setDefaultTime(defaultTime: Long): Builder {
            this.defaultTime = defaultTime
            return this
        }

        /**
         * The list is turned into a new IntArray.
         */
        fun setDisplayTypes(types: List<Int>): Builder {
            this.displayTypes = types.toIntArray()
            return this
        }

        /**
         * The vararg array is stored as passed in.
         */
        fun setDisplayTypes(vararg types: Int): Builder {
            this.displayTypes = types
            return this
        }

        fun setFormat(format: String): Builder {
            this.format = format;
            return this;
        }

        fun setWrapSelectorWheel(wrapSelectorWheel: Boolean): Builder {
            this.wrapSelectorWheel = wrapSelectorWheel
            return this;
        }

        fun setTitleColor(titleColor: Int): Builder {
            this.titleColor = titleColor
            return this;
        }

        fun setChooseColor(chooseColor: Int): Builder {
            this.chooseColor = chooseColor
            return this;
        }

        fun setSubtitle(subtitle: String): Builder {
            this.subtitle = subtitle
            return this;
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this;
        }
        /**
         * Each call makes a new dialog through create, filling its arguments from the builder's
         * values at that moment.
         */
        fun build(): NormalDatePickerDialog {
            return create(this)
        }
    }
}
