/*
 * Binds a pie-chart card. It sorts the card's detail entries by numeric value, largest first,
 * totals them and turns each one into a PieRow with a one-decimal percentage share. The rows feed
 * both the chart and a legend list whose child views are reused between binds: missing ones are
 * inflated and extra ones are hidden. Tapping a chart segment shows its percent and label and
 * scrolls the legend to that row. An item that is not yet refreshed requests its data with event
 * code 2 and shows the empty state until it is refreshed.
 */
package com.elsazo.omp.modules.main.fragment.homebiz.delegate

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.ShapeDrawables
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizPieItem
import com.elsazo.omp.modules.main.fragment.homebiz.style.HomeBizStyle
import com.elsazo.omp.modules.main.fragment.homebiz.widget.HomeBizPieChart
import java.util.Locale

class HomeBizPieDelegate : HomeBizBaseDelegate() {

    override fun getItemType(): Int = 103

    override fun getLayoutId(): Int = R.layout.item_home_biz_pie

    override fun onBind(holder: ItemViewHolder, item: IItem, index: Int) {
        val typedItem = item as? HomeBizPieItem ?: return
        applyCardBackground(holder, typedItem)
        // Code 2 is sent on every bind while the item is unrefreshed. If a card is present, the
        // empty state below is drawn for it.
        if (!typedItem.isRefreshed) {
            dispatchItemEvent(2, typedItem, index, null)
        }

        val cardItem = typedItem.cardItem ?: return

        val titleView: TextView = holder.itemView.findViewById(R.id.titleView)
        val pieChartView: HomeBizPieChart = holder.itemView.findViewById(R.id.pieChartView)
        val selectedLabelView: TextView = holder.itemView.findViewById(R.id.selectedLabelView)
        val legendScrollView: ScrollView = holder.itemView.findViewById(R.id.legendScrollView)
        val legendView: LinearLayout = holder.itemView.findViewById(R.id.legendView)
        val emptyView: View = holder.itemView.findViewById(R.id.emptyView)

        // Keep the parent from stealing vertical drags while the legend is being scrolled
        legendScrollView.setOnTouchListener { view, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE -> view.parent?.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> view.parent?.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false lets the ScrollView still scroll itself. The listener only switches
            // the parent's interception on and off.
            false
        }

        titleView.text = cardItem.cardTitle.nonEmptyOrDefault()
        val sortedItems = cardItem.tabDataStructureDetails.orEmpty()
            .sortedWith(PieValueComparator())
        // Content that is missing or not numeric counts as 0.0, so it adds nothing to the total
        // but still gets a row.
        val total = sortedItems.sumOf { it.content?.toDoubleOrNull() ?: 0.0 }

        // A total of zero or less cannot give shares, so the empty view is shown. Legend children
        // are hidden rather than removed so later binds can reuse them.
        if (!typedItem.isRefreshed || sortedItems.isEmpty() || total <= 0.0) {
            emptyView.visibility = View.VISIBLE
            selectedLabelView.visibility = View.INVISIBLE
            selectedLabelView.text = ""
            pieChartView.clear()
            (0 until legendView.childCount).forEach { i ->
                legendView.getChildAt(i).visibility = View.GONE
            }
            return
        }

        emptyView.visibility = View.GONE
        // Example: contents "30" and "10" give a total of 40, so the rows read "75.0%" and
        // "25.0%".
        val rows = sortedItems.map {
            val amount = it.content?.toDoubleOrNull() ?: 0.0
            PieRow(
                label = it.title.orEmpty(),
                value = amount.toFloat(),
                percent = if (total > 0.0) formatPercent(amount / total * 100) else formatPercent(0.0)
            )
        }

        selectedLabelView.visibility = View.INVISIBLE
        selectedLabelView.text = ""
        // The chart's index is used when it falls within rows. Otherwise the row is found by
        // label, which gives -1 when no label matches. In that case the callback's own percent and
        // label are shown and the legend does not scroll.
        pieChartView.onSegmentSelected = { label, _, percent, selectedIndex ->
            val normalizedIndex = when {
                selectedIndex in rows.indices -> selectedIndex
                else -> rows.indexOfFirst { it.label == label }
            }
            val selectedRow = rows.getOrNull(normalizedIndex)
            selectedLabelView.visibility = View.VISIBLE
            selectedLabelView.text = (selectedRow?.percent ?: percent) + " " + (selectedRow?.label ?: label)
            scrollLegendTo(legendScrollView, legendView, normalizedIndex)
        }
        pieChartView.onNothingSelected = {
            selectedLabelView.visibility = View.INVISIBLE
        }

        // Existing legend children are made visible and rebound in order, and new ones are
        // inflated only past the current child count.
        rows.forEachIndexed { rowIndex, row ->
            val itemView = if (rowIndex < legendView.childCount) {
                legendView.getChildAt(rowIndex).also { it.visibility = View.VISIBLE }
            } else {
                LayoutInflater.from(legendView.context)
                    .inflate(R.layout.item_home_biz_pie_legend, legendView, false)
                    .also(legendView::addView)
            }
            val colorDot: View = itemView.findViewById(R.id.colorDot)
            val labelView: TextView = itemView.findViewById(R.id.labelView)
            val valueView: TextView = itemView.findViewById(R.id.valueView)
            labelView.text = row.label
            valueView.text = row.percent
            // The colour is picked by row index modulo the palette size, so with a five-colour
            // palette row 5 reuses the first colour.
            colorDot.background = ShapeDrawables.solidDrawable(
                HomeBizStyle.getPalette()[rowIndex % HomeBizStyle.getPalette().size],
                4f
            )
        }
        (rows.size until legendView.childCount).forEach { rowIndex ->
            legendView.getChildAt(rowIndex).visibility = View.GONE
        }

        // The rows are already sorted, so chart slices and legend rows share the same descending
        // order.
        pieChartView.setPieData(rows.map { it.label to it.value })
    }

    /**
     * Locale.US keeps a dot as the decimal separator. For example, 12.345 becomes "12.3%".
     */
    private fun formatPercent(value: Double): String {
        return String.format(Locale.US, "%.1f%%", value)
    }

    private fun scrollLegendTo(scrollView: ScrollView, legendView: LinearLayout, index: Int) {
        if (index < 0 || index >= legendView.childCount) return

        // The scroll is posted so that legend rows added or shown during this bind have been laid
        // out and have a valid top and height.
        scrollView.post {
            val child = legendView.getChildAt(index)
            if (child.visibility != View.VISIBLE) return@post

            // Example: a 600px legend inside a 200px ScrollView gives a maximum of 400, so a row
            // whose top is at 500 scrolls to 400.
            val maxScroll = (legendView.height - scrollView.height).coerceAtLeast(0)
            val targetScrollY = child.top.coerceIn(0, maxScroll)
            if (targetScrollY != scrollView.scrollY) {
                scrollView.smoothScrollTo(0, targetScrollY)
            }
        }
    }

    /**
     * Orders entries by parsed value in descending order, with unparsable content counting as 0.0.
     * sortedWith is stable, so equal values keep their incoming order.
     */
    private class PieValueComparator : Comparator<CardDataItem.TabDetailItem> {
        override fun compare(first: CardDataItem.TabDetailItem, second: CardDataItem.TabDetailItem): Int {
            val firstValue = first.content?.toDoubleOrNull() ?: 0.0
            val secondValue = second.content?.toDoubleOrNull() ?: 0.0
            return secondValue.compareTo(firstValue)
        }
    }

    /**
     * Holds the chart value and the preformatted percent text that the legend and the selection
     * label share.
     */
    data class PieRow(
        val label: String,
        val value: Float,
        val percent: String
    )
}
