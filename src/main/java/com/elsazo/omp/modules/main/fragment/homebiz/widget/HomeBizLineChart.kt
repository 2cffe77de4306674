/*
 * A line chart for sales figures, styled once when it is built. `setSaleData` turns each item into
 * an `Entry` whose x is the item's position and whose y is its value. It fills the shared x-axis
 * formatter with the item names, scales the left axis to the data and builds a fresh data set.
 * When there is exactly one point, it highlights that point after a short delay so the marker
 * shows without a touch.
 */
package com.elsazo.omp.modules.main.fragment.homebiz.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.elsazo.omp.R
import com.elsazo.omp.modules.main.fragment.homebiz.widget.marker.HomeBizMarkerView
import kotlin.math.roundToInt

class HomeBizLineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LineChart(context, attrs, defStyleAttr) {

    /**
     * This list is cleared and refilled on each `setSaleData` call and then handed to the new
     * `LineDataSet`.
     */
    private val entries = ArrayList<Entry>()
    /**
     * One formatter instance is installed on the x axis in `configureChart`; later calls only
     * replace its labels.
     */
    private val xAxisFormatter = AxisLabelFormatter()

    init {
        configureChart()
    }

    private fun configureChart() {
        legend.isEnabled = false
        description.isEnabled = false

        setTouchEnabled(true)
        isDragEnabled = true
        setScaleEnabled(true)
        setPinchZoom(true)

        // The marker gets this chart as its `chartView` before it is assigned as the chart's
        // marker.
        val marker = HomeBizMarkerView(context, R.layout.layout_home_biz_marker)
        marker.chartView = this
        this.marker = marker

        setExtraOffsets(24f, 0f, 24f, 12f)

        xAxis.apply {
            setDrawGridLines(false)
            setDrawLabels(true)
            setDrawAxisLine(false)
            position = XAxis.XAxisPosition.BOTTOM
            valueFormatter = xAxisFormatter
            setTextSize(12f)
            setTextColor(Color.parseColor("#191C27"))
            setGranularity(1f)
            setYOffset(8f)
        }

        axisLeft.apply {
            setDrawLabels(false)
            setDrawAxisLine(false)
            setDrawGridLines(true)
            enableGridDashedLine(10f, 10f, 0f)
            setGridColor(Color.parseColor("#F2F2F7"))
            setGridLineWidth(1f)
            setAxisMinimum(0f)
            // Forcing 6 labels spreads the dashed grid lines evenly between 0 and the axis
            // maximum.
            setLabelCount(6, true)
        }

        axisRight.isEnabled = false

        // This animation starts in `init`, before any data has been set.
        animateX(1500)
    }

    /**
     * 设置销售折线数据。
     */
    fun setSaleData(list: List<SaleLineData>?) {
        // A null or empty list returns early, so the chart keeps showing its previous data.
        if (list.isNullOrEmpty()) {
            return
        }

        entries.clear()
        val labels = Array(list.size) { "" }
        list.indices.forEach { index ->
            labels[index] = list[index].name
        }

        // Each entry's x is its list index, and the title and content map is attached as the
        // entry's data payload.
        list.indices.forEach { index ->
            val data = list[index]
            val dataMap = HashMap<String, String>()
            dataMap["TITLE"] = data.name
            dataMap["CONTENT"] = data.originalContent
            entries.add(Entry(index.toFloat(), data.value, dataMap))
        }

        // The axis bounds and labels are set before the new data is applied and the chart is
        // notified.
        setAxisMaximum(list)
        xAxisFormatter.setLabels(labels)
        // The label count is clamped to the range 5 to 7, so 3 points still ask for 5 labels, 10
        // points for 7 and 6 points for 6.
        xAxis.setLabelCount(list.size.coerceIn(MIN_LABEL_COUNT, MAX_LABEL_COUNT), true)
        applyLineData()
        notifyDataSetChanged()
        // This runs after the data is in place, because the highlight reads `entries`.
        scheduleSingleEntryHighlight()
    }

    private fun applyLineData() {
        val dataSet = LineDataSet(entries, "")
        dataSet.setDrawValues(false)
        dataSet.disableDashedLine()
        dataSet.setColor(Color.parseColor("#FD9FA0"))
        dataSet.setLineWidth(2f)
        dataSet.setDrawCircles(false)
        dataSet.setDrawIcons(false)
        dataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        dataSet.setDrawHorizontalHighlightIndicator(false)
        dataSet.setDrawVerticalHighlightIndicator(true)
        dataSet.setHighLightColor(Color.parseColor("#FD9FA0"))
        dataSet.setHighlightLineWidth(1.5f)
        dataSet.fillDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.fade_red, null)
        dataSet.setDrawFilled(true)

        val lineData = LineData(dataSet)
        // `clear()` drops the previous `LineData` before the new one is set.
        clear()
        setData(lineData)
    }

    private fun setAxisMaximum(list: List<SaleLineData>) {
        // Example: values 3.7 and 10.2 give a range of [10, 0], so the top is 10 + 10/10 = 11.
        val max = findValueRange(list)[0].toFloat()
        val top = max + max / 10
        // If the truncated maximum is 0 (for example all values are at most 0, or the largest is
        // 0.5), the top is 0 and the previous maximum stays.
        if (top > 0f) {
            axisLeft.setAxisMaximum(top)
        }
        axisLeft.setAxisMinimum(0f)
    }

    /**
     * Both slots start at 0, so the first slot holds the largest value but never less than 0, and
     * the second holds the smallest but never more than 0. Values are truncated with `toInt`.
     */
    fun findValueRange(list: List<SaleLineData>): IntArray {
        val result = IntArray(2)
        list.indices.forEach { index ->
            if (list[index].value > result[0]) {
                result[0] = list[index].value.toInt()
            }
            if (list[index].value < result[1]) {
                result[1] = list[index].value.toInt()
            }
        }
        return result
    }

    private fun scheduleSingleEntryHighlight() {
        if (entries.size != 1) {
            return
        }
        postDelayed({
            // The chart's center point is turned into a highlight, which picks the only entry and
            // shows the marker.
            highlightValue(getHighlightByTouchPoint(width / 2f, height / 2f))
        }, 300)
    }

    companion object {
        const val MIN_LABEL_COUNT = 5
        const val MAX_LABEL_COUNT = 7
    }

    class AxisLabelFormatter : ValueFormatter() {

        private var labels = arrayOf<String>()

        override fun getFormattedValue(value: Float): String {
            // Axis positions are rounded to the nearest index, so 1.4 gives 1 and 2.6 gives 3. An
            // index outside the labels gives an empty label.
            val index = value.roundToInt()
            return if (index in labels.indices) labels[index] else ""
        }

        /**
         * This returns the stored array itself, not a copy.
         */
        fun getLabels(): Array<String> = labels

        fun setLabels(labels: Array<String>) {
            this.labels = labels
        }
    }

    /**
     * One point of the sales line: `name` becomes the axis label and marker title, `value` the y
     * value, and `originalContent` the marker content.
     */
    data class SaleLineData(
        val name: String,
        val value: Float,
        val originalContent: String
    )
}
