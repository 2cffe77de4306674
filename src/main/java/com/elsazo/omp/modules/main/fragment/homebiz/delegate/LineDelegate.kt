/*
 * Binds a HomeBizLineItem as a titled card whose chart plots one point per tab of its card data,
 * each labelled by the tab's title. An unrefreshed item dispatches event 2 and shows emptyView. A
 * non-blank card jump makes the chart area dispatch event 1 with a jump item and the adapter
 * position.
 */
package com.elsazo.omp.modules.main.fragment.homebiz.delegate

import android.view.View
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.ShapeDrawables
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.main.common.MainBaseJumpItem
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizLineItem
import com.elsazo.omp.modules.main.fragment.homebiz.widget.HomeBizLineChart

/**
 * 销量趋势 delegate。
 *
 * 每个 tab 的 content 解析为折线上的一个点，无法解析时按 0 处理。
 */
class LineDelegate : HomeBizBaseDelegate() {

    companion object {
        private const val VIEW_TYPE = 101
    }

    override fun getLayoutId(): Int = R.layout.item_home_biz_line

    override fun getItemType(): Int = VIEW_TYPE

    override fun onBind(holder: ItemViewHolder, itemData: IItem, pos: Int) {
        val item = itemData as? HomeBizLineItem ?: return
        applyCardBackground(holder, item)

        if (!item.isRefreshed) {
            // 数据尚未刷新时请求刷新
            dispatchItemEvent(2, item, pos, null)
        }

        val cardItem = item.getCardItem() ?: return
        val titleView = holder.itemView.findViewById<TextView>(R.id.titleView)
        val chartView = holder.itemView.findViewById<HomeBizLineChart>(R.id.lineChartView)
        val layoutView = holder.itemView.findViewById<View>(R.id.layoutView)
        val emptyView = holder.itemView.findViewById<View>(R.id.emptyView)

        titleView.text = cardItem.getCardTitle().nonEmptyOrDefault()
        layoutView.background = ShapeDrawables.strokedDrawable(
            "#F3F3F3",
            1f,
            "#FFFFFF",
            8f
        )

        val points = cardItem.getTabDataStructureDetails()?.map {
            // A null or non-numeric content becomes 0f. The label is the float's own text, so "12"
            // is plotted as 12.0 and labelled "12.0".
            val value = it.getContent()?.toFloatOrNull() ?: 0f
            HomeBizLineChart.SaleLineData(it.getTitle() ?: "", value, value.toString())
        }

        // The chart is fed only once the item is refreshed and has at least one point; otherwise
        // emptyView is shown.
        if (item.isRefreshed && !points.isNullOrEmpty()) {
            emptyView.visibility = View.GONE
            chartView.setSaleData(points)
        } else {
            emptyView.visibility = View.VISIBLE
        }

        val jump = cardItem.getJump()
        // The listener is set or cleared on each bind, so a recycled card never keeps an earlier
        // card's jump.
        if (!jump.isNullOrBlank()) {
            layoutView.setOnClickListener { onChartClick(jump, pos, it) }
        } else {
            layoutView.setOnClickListener(null)
        }
    }

    private fun onChartClick(jump: String, pos: Int, view: View) {
        // Unlike the jump clicks in HealthDelegate and InspectionDelegate, this passes the adapter
        // position instead of 0.
        dispatchItemEvent(
            1,
            MainBaseJumpItem.create(jump, 0, null),
            pos,
            null
        )
    }
}
