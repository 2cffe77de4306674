/*
 * Shows label/value pairs as a donut chart and reports which slice is selected through
 * onSegmentSelected and onNothingSelected. setPieData builds a single data set, colours the slices
 * by cycling through the HomeBizStyle palette, highlights the first slice and calls
 * onSegmentSelected for it directly. Later taps go through the listener installed in init, which
 * sums the data set's values and calls the same callback with label, value, percentage string and
 * entry index. Both paths format the percentage with formatPercent.
 */
package com.elsazo.omp.modules.main.fragment.homebiz.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.elsazo.omp.modules.main.fragment.homebiz.style.HomeBizStyle
import java.util.Locale

/**
 * 经营分析 - 通用饼图
 * 示例代码：
 * chart.setPieData(list)
 * list: List<Pair<domain, value>>
 */
class HomeBizPieChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PieChart(context, attrs, defStyleAttr) {
    
    // 分段点击回调：(name, sales, percent, entryIndex)
    var onSegmentSelected: ((name: String, sales: Float, percent: String, entryIndex: Int) -> Unit)? = null
    
    // 取消选中回调
    var onNothingSelected: (() -> Unit)? = null
    
    init {
        legend.isEnabled = false
        description.isEnabled = false
        setDrawEntryLabels(false)
        isRotationEnabled = false
        setTouchEnabled(true)
        
        // 甜甜圈内孔
        holeRadius = 55f
        // The transparent circle is 5 percent of the radius wider than the hole (60 vs 55), so a
        // translucent white band (alpha 110) rings the hole.
        transparentCircleRadius = 60f
        setHoleColor(Color.TRANSPARENT)
        setTransparentCircleColor(Color.WHITE)
        setTransparentCircleAlpha(110)
        
        setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // Entries that are not PieEntry are ignored and no callback fires.
                val pieEntry = e as? PieEntry ?: return
                val pieData = data as? PieData
                val dataSet = pieData?.dataSets?.firstOrNull() as? IPieDataSet

                // The total is the sum of every entry in the first data set. With values 30 and
                // 70, tapping the 30 slice gives 30 / 100 * 100, reported as "30.0%". Without a
                // data set the total falls back to 1.0.
                val total = if (dataSet != null) {
                    var sum = 0.0
                    for (i in 0 until dataSet.entryCount) {
                        sum += (dataSet.getEntryForIndex(i) as PieEntry).y.toDouble()
                    }
                    sum
                } else {
                    1.0
                }

                // A total of zero or less reports "0.0%" instead of dividing by zero.
                val percent = (if (total > 0) pieEntry.y / total * 100 else 0.0).formatPercent()
                // -1 signals that there was no data set to look the entry up in.
                val entryIndex = dataSet?.getEntryIndex(pieEntry) ?: -1
                onSegmentSelected?.invoke(pieEntry.label ?: "", pieEntry.y, percent, entryIndex)
            }
            
            override fun onNothingSelected() {
                this@HomeBizPieChart.onNothingSelected?.invoke()
            }
        })
    }
    
    /**
     * 设置饼图数据
     * @param items List<Pair<标签, 数值>>
     */
    fun setPieData(items: List<Pair<String, Float>>) {
        // An empty list leaves the previous data on screen and fires no callback.
        if (items.isEmpty()) return

        val entries = items.map { PieEntry(it.second, it.first) }
        // The colour index wraps around the palette, so with a four-colour palette the fifth slice
        // reuses the first colour.
        val colors = items.indices.map { i ->
            HomeBizStyle.getPalette()[i % HomeBizStyle.getPalette().size]
        }

        val ds = PieDataSet(entries, "")
        ds.colors = colors
        ds.setDrawValues(false)
        ds.sliceSpace = 2f
        // The highlighted slice is pushed outward by 6 so the selection is visible. The value is
        // in the chart's density-independent units.
        ds.selectionShift = 6f

        this.data = PieData(ds)
        invalidate()

        // 第一段选中态
        if (items.isNotEmpty()) {
            // Selects slice 0 of data set 0 so the chart opens with a selection.
            highlightValue(0f, 0)

            // 主动回调第一段数据
            val total = items.sumOf { it.second.toDouble() }
            // Computed from the input list rather than the data set. For [("A", 1f), ("B", 3f)] it
            // reports "A", 1.0, "25.0%", index 0.
            val firstItem = items[0]
            val percent = (if (total > 0) firstItem.second.toDouble() / total * 100 else 0.0).formatPercent()
            onSegmentSelected?.invoke(firstItem.first, firstItem.second, percent, 0)
        }
    }
    
    /**
     * Locale.US keeps a period as the decimal separator, so 12.345 becomes "12.3%" on every device
     * locale.
     */
    private fun Double.formatPercent(): String = "%.1f%%".format(Locale.US, this)
}
