/*
 * A bottom sheet where the user picks a map data type and a time range, and each committed choice
 * is sent to mapLayerClickListener as the type, a start year, an end year and the time tag. Type
 * clicks go through setType. Time option clicks go through selectTimeTag with ACTION_TAG. The
 * custom confirm button sets the tag itself. Each path that commits a choice ends in
 * notifyListener, which turns the current tag into a year pair with getDateRange. The type and
 * timeTag fields and the two picker indexes are the state these paths share. initSelection
 * restores a saved state without notifying, through setType with update off and then ACTION_INIT.
 */
package com.elsazo.omp.modules.store.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.kt.parseInt
import com.elsazo.omp.base.widget.pop.BaseBottomView
import com.elsazo.omp.databinding.ItemMapLayerViewBinding
import java.util.Calendar

/**
 * 地图图层配置弹窗 (Map Layer Dialog)
 *
 * 用于控制地图上数据的展示图层与时间范围。
 *
 */
class MapLayerDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : BaseBottomView(context, attrs, defStyleAttr) {

    /**
     * The type click handlers set this to "store", "recommend" or "mixed". It starts as
     * TIME_UNDEFINED, so the first setType call never takes the same-type early return.
     */
    private var type: String = TIME_UNDEFINED
    /**
     * It goes back to TIME_UNDEFINED whenever "recommend" is chosen. getDateRange then falls to
     * its default branch and reads the pickers.
     */
    private var timeTag: String = TIME_UNDEFINED

    /** 年份选择器的起始索引 */
    private var startIndex: Int = 0
    /** 年份选择器的结束索引 */
    private var endIndex: Int = 0

    /**
     * Receives the type, the years and the tag from notifyListener. While this is null, choices
     * still restyle the view but nothing is reported.
     */
    var mapLayerClickListener: MapLayerClickListener? = null

    // 2008至今的年份列表
    private val years = buildYearOptions()
    /**
     * Inflated straight into this view. years is declared above it, so setupPickers in the init
     * block can already read the year list.
     */
    var binding: ItemMapLayerViewBinding = ItemMapLayerViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        binding.rootContainer.setBackground(
            DrawableUtils.createRoundDrawable(
                DisplayUtils.dpToPxInt(12),
                Color.parseColor("#F3F4FA")
            )
        )
        binding.dataTypeLayout.setBackground(
            DrawableUtils.createRoundDrawable(
                DisplayUtils.dpToPxInt(12),
                Color.WHITE
            )
        )
        binding.timeLayout.setBackground(
            DrawableUtils.createRoundDrawable(
                DisplayUtils.dpToPxInt(12),
                Color.WHITE
            )
        )
        binding.timeRangeView.setBackground(
            DrawableUtils.createRoundDrawable(
                DisplayUtils.dpToPxInt(20),
                Color.parseColor("#F3F4FA")
            )
        )
        // 初始化年份选择器
        setupPickers()

        // 关闭按钮
        binding.closeView.setOnClickListener { hide() }

        // 数据类型点击事件
        listOf(
            binding.standardLayout to "store",
            binding.recommendedLayout to "recommend",
            binding.mixLayout to "mixed"
        ).forEach { (layout, t) ->
            layout.setOnClickListener { setType(t) }
        }

        // 时间范围选项点击事件
        listOf(
            binding.allView to TIME_ALL,
            binding.thisYearView to TIME_THIS_YEAR,
            binding.lastYearView to TIME_LAST_YEAR,
            binding.customView to TIME_CUSTOM
        ).forEach { (view, tag) ->
            view.setOnClickListener { selectTimeTag(tag, ACTION_TAG) }
        }

        // timeTag is forced to TIME_CUSTOM before the range is read, so confirm always reports the
        // years chosen in the pickers.
        binding.confirmView.setOnClickListener {
            timeTag = TIME_CUSTOM
            // The listener gets the picked years only when end is not before start.
            val (start, end) = getDateRange(timeTag)
            // The years are compared as numbers. For example, start "2020" and end "2018" give
            // 2018 < 2020, so the toast shows and the dialog stays open.
            if (end.parseInt(0) < start.parseInt(0)) {
                ToastUtils.showToast("结束时间应不小于开始时间")
            } else {
                notifyListener()
                hide()
            }
        }
    }

    /**
     * 重新设置日期选择器为当前年份范围
     */
    fun setupPickers() {

        // If the current year is 2025, years holds "2008" to "2025", which is 18 entries.
        // lastIndex is then 17 and both pickers run from 0 to 17.
        val lastIndex = years.size - 1
        // Resets to the full range, with start at the first year and end at the last.
        // updateTypeHighlight calls this for "recommend", so the range that type reports is always
        // the whole list.
        startIndex = 0

        binding.startPickerView.apply {
            maxValue = lastIndex
            minValue = 0
            setTextColor(Color.parseColor("#1D2129"))
            setSelectedTextColor(Color.parseColor("#191C27"))
            displayedValues = years
            value = startIndex
            // The picker listeners only move the indexes and refresh the label. Nothing is
            // reported until confirm is pressed.
            setOnValueChangedListener { _, _, new ->
                startIndex = new
                updateRangeText()
            }
        }
        endIndex = lastIndex
        binding.endPickerView.apply {
            maxValue = lastIndex
            minValue = 0
            setTextColor(Color.parseColor("#1D2129"))
            setSelectedTextColor(Color.parseColor("#191C27"))
            displayedValues = years
            value = endIndex
            setOnValueChangedListener { _, _, new ->
                endIndex = new
                updateRangeText()
            }
        }
        updateRangeText()
    }

    /**
     * 选择时间标签
     */
    fun selectTimeTag(tag: String, action: String) {
        // Only a repeated user tap is dropped. ACTION_TYPE and ACTION_INIT calls pass even with
        // the same tag, so a type change re-sends the unchanged tag.
        if (action == ACTION_TAG && timeTag == tag) {
            // 防止重复触发
            LogFacade.info(TAG, "重复点击相同时间标签：$tag，操作已忽略。")
            return
        }
        timeTag = tag
        updateTimeTagHighlight(tag)
        LogFacade.info(TAG, "时间标签已更新为：$tag，点击类型：$action")

        // 动作路由：区分初始化与用户交互
        when (action) {
            ACTION_TAG -> {
                LogFacade.info(TAG, "触发时间标签变化，时间标签：$tag")
                // Choosing custom only reveals the pickers and confirm button through
                // updateTimeTagHighlight. The confirm handler does the notifying.
                if (tag == TIME_CUSTOM) {
                    LogFacade.info(TAG, "进入自定义时间选择模式。")
                } else {
                    notifyListener()
                }
            }

            ACTION_TYPE -> {
                LogFacade.info(TAG, "触发图层变化，时间标签：$tag")
                notifyListener()
            }

            // Sets the tag and its highlight silently, so initSelection can show the dialog
            // without firing the listener.
            ACTION_INIT -> {
                LogFacade.info(TAG, "初始化时间标签：$tag")
            }

            else -> {
                LogFacade.warn(TAG, "未知的操作类型：$action，未执行任何逻辑。")
            }
        }
    }

    /**
     * 通知监听器：分发地图图层单击事件到外层
     */
    fun notifyListener() {
        val (start, end) = getDateRange(timeTag)
        mapLayerClickListener?.onMapLayerClick(this.type, start, end, timeTag)
    }

    /**
     * With update false, only the state and highlight change, as initSelection needs. With update
     * true, the change is also reported.
     */
    fun setType(type: String, update: Boolean = true) {
        if (this.type == type) {
            return
        }
        val old = this.type
        this.type = type
        updateTypeHighlight(type)
        if (update) {
            // For "recommend", updateTypeHighlight has already reset the pickers to the full
            // range. notifyListener with TIME_UNDEFINED therefore sends years[0] to the last year,
            // for example "2008" to "2025".
            if (type == "recommend") {
                // 如果点击推荐，永远展示整体数据，不可选时间范围
                timeTag = TIME_UNDEFINED
                notifyListener()
            } else {
                // 若上次为推荐数据，默认展示门店、混合数据整体数据【全部】，否则沿用上次选择的时间标签
                val t = if (old == "recommend") TIME_ALL else timeTag
                // 如果选择普通门店数据或者混合数据，那么沿用上次选择的时间标签
                selectTimeTag(t, ACTION_TYPE)
            }
        }
    }

    /**
     * 初始化默认选中态，并展示弹窗
     */
    fun initSelection(type: String, timeTag: String) {
        // The dialog is shown before the early return, so reopening with the same type and tag
        // just displays it.
        showAnimation()
        if (this.type == type && this.timeTag == timeTag) {
            return
        }
        // This must run before selectTimeTag. Its setPickerVisible hides confirmView, and the
        // later updateTimeTagHighlight shows it again only for TIME_CUSTOM.
        setType(type, false)
        // 初始化选中态
        selectTimeTag(timeTag, ACTION_INIT)
    }

    /**
     * 控制自定义时间布局的整体显隐
     */
    fun setCustomVisible(visible: Boolean) {
        if (visible) {
            binding.timeSelectLayout.visibility = View.VISIBLE
            binding.confirmView.visibility = View.VISIBLE
        } else {
            binding.timeSelectLayout.visibility = View.GONE
            binding.confirmView.visibility = View.GONE
        }
    }

    /**
     * 控制滚动选择器布局显隐
     */
    fun setPickerVisible(visible: Boolean) {
        // Confirm is always hidden here. Only setCustomVisible can show it again.
        binding.confirmView.visibility = View.GONE
        if (visible) {
            binding.timeLayout.visibility = View.VISIBLE
        } else {
            binding.timeLayout.visibility = View.GONE
        }
    }

    /**
     * 更新数据类型选中状态的高亮显示（标准/推荐/混合）
     */
    fun updateTypeHighlight(type: String) {
        // 推荐数据，不可选时间范围
        if (type == "recommend") {
            setupPickers()
            setPickerVisible(false)
        } else {
            setPickerVisible(true)
        }
        // Exactly one option is highlighted for "store", "recommend" or "mixed". Any other type
        // leaves all three in the normal style.
        listOf(
            binding.standardLayout to binding.standardView,
            binding.recommendedLayout to binding.recommendedView,
            binding.mixLayout to binding.mixView
        ).forEach { (layout, textView) ->
            val current = when (type) {
                "store" -> layout == binding.standardLayout
                "recommend" -> layout == binding.recommendedLayout
                "mixed" -> layout == binding.mixLayout
                else -> false
            }
            if (current) {
                layout.setBackgroundResource(R.drawable.background_map_current)
                textView.setTextColor(Color.parseColor("#FC3F41"))
                textView.setTypeface(null, Typeface.BOLD)
            } else {
                layout.setBackgroundResource(R.drawable.background_map_normal)
                textView.setTextColor(Color.parseColor("#5A6073"))
                textView.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    /**
     * 更新时间范围选项选中的高亮状态
     */
    @SuppressLint("SetTextI18n")
    fun updateTimeTagHighlight(tag: String) {
        // The pickers and confirm button are visible only while the custom tag is active.
        setCustomVisible(tag == TIME_CUSTOM)

        // Every option is restyled on each call. An unmatched tag such as TIME_UNDEFINED leaves
        // all four unselected.
        mapOf(
            TIME_ALL to binding.allView,
            TIME_THIS_YEAR to binding.thisYearView,
            TIME_LAST_YEAR to binding.lastYearView,
            TIME_CUSTOM to binding.customView
        ).forEach { (key, view) ->
            if (key == tag) {
                // 选中：#FFF8F8 背景 + #FC3F41 边框 + 文字 + 加粗
                view.setBackground(
                    DrawableUtils.createRoundStrokeDrawable(
                        DisplayUtils.dpToPxInt(20),
                        DisplayUtils.dpToPxInt(1),
                        Color.parseColor("#FC3F41"),
                        Color.parseColor("#FFF8F8")
                    )
                )
                view.setTextColor(Color.parseColor("#FC3F41"))
                view.setTypeface(null, Typeface.BOLD)
            } else {
                // 未选中：#F3F4FA 背景 + #5A6073 文字
                view.setBackground(
                    DrawableUtils.createRoundDrawable(
                        DisplayUtils.dpToPxInt(20),
                        Color.parseColor("#F3F4FA")
                    )
                )
                view.setTextColor(Color.parseColor("#5A6073"))
                view.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    /**
     * 更新滚动区间文本提示
     */
    @SuppressLint("SetTextI18n")
    fun updateRangeText() {
        // Both indexes come from the pickers. With the full range selected, this shows, for
        // example, "2008    -   2025".
        binding.timeRangeView.text = "${years[startIndex]}    -   ${years[endIndex]}"
    }

    /**
     * 构建从 2008 到当前年份的年度选项列表
     */
    fun buildYearOptions(): Array<String> {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // An inclusive range, built once when the dialog is created.
        return (START_YEAR..currentYear).map { it.toString() }.toTypedArray()
    }

    /**
     * 根据时间标签返回起始与结束年份对
     */
    fun getDateRange(tag: String): Pair<String, String> {
        // The current year is read on every call. For 2025, ALL gives 2008–2025, THIS_YEAR gives
        // 2025–2025 and LAST_YEAR gives 2024–2024.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR).toString()
        return when (tag) {
            TIME_ALL -> Pair("2008", currentYear)
            TIME_THIS_YEAR -> Pair(currentYear, currentYear)
            TIME_LAST_YEAR -> {
                val lastYear = (currentYear.parseInt() - 1).toString()
                Pair(lastYear, lastYear)
            }
            // Custom and every other tag, TIME_UNDEFINED included, take the years currently
            // selected in the pickers.
            TIME_CUSTOM -> Pair(years[startIndex], years[endIndex])
            else -> Pair(years[startIndex], years[endIndex])
        }
    }

    fun hide(animation: Boolean = false) {
        hideAnimation(animation)
    }

    /**
     * start and end are year strings produced by getDateRange.
     */
    interface MapLayerClickListener {
        fun onMapLayerClick(type: String, start: String, end: String, timeTag: String)
    }

    companion object {
        const val TAG = "MapLayerDialog"
        const val START_YEAR = 2008
        /**
         * The ACTION_* values select a branch in selectTimeTag. The TIME_* values are the tags
         * passed to the listener and to initSelection.
         */
        const val ACTION_INIT = "init"
        const val ACTION_TYPE = "type"
        const val ACTION_TAG = "tag"
        const val TIME_UNDEFINED = "UNDEFINED"
        const val TIME_ALL = "ALL"
        const val TIME_THIS_YEAR = "THIS_YEAR"
        const val TIME_LAST_YEAR = "LAST_YEAR"
        const val TIME_CUSTOM = "CUSTOM"
    }
}
