/*
 * Fills one home-list card with a line chart from a MainBaseItem. onBind sets the title from the
 * card title and the time label from the "date" field of the card's JSON extra string. It turns
 * the detail entries, in list order, into chart points and passes them to
 * SaleLineChart.setSaleData. While the item is not refreshed, it also sends event 2.
 */
package com.elsazo.omp.modules.main.fragment.home.delegate

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.main.common.MainBaseItem
import com.elsazo.omp.modules.main.fragment.home.widget.Line.ChartValue
import com.elsazo.omp.modules.main.fragment.home.widget.Line.SaleLineChart

class LineChartDelegate : BaseItemDelegate() {

    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        val titleView = holder.getView(R.id.titleView) as TextView
        val timeView = holder.getView(R.id.timeView) as TextView
        val lineChartView = holder.getView(R.id.lineChartView) as SaleLineChart
        val layout: View = holder.itemView.findViewById(R.id.layoutView)
        layout.background = DrawableUtils.createRoundDrawable(DisplayUtils.dpToPxInt(8), Color.WHITE)
        (item as? MainBaseItem)?.let {
            titleView.text = it.cardItem.cardTitle.nonEmptyOrDefault()
            // Any exception from parsing a malformed extra is caught and printed, so the chart is
            // still bound. When extra is null or empty, has no "date", or fails to parse, timeView
            // keeps whatever text it already had. An extra of {"date":"x"} shows "x".
            try {
                val extra = it.cardItem?.extra
                if (!extra.isNullOrEmpty()) {
                    val date = JSON.parseObject(extra).getString("date")
                    if (date != null) {
                        timeView.text = date.nonEmptyOrDefault()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The point list is rebuilt on every bind; a null or empty details list passes an
            // empty list to the chart.
            val list = mutableListOf<ChartValue>()
            // Each detail entry becomes one point, with its title as the label and its content as
            // a Float. Null or non-numeric content gives 0f.
            it.cardItem?.tabDataStructureDetails?.forEach { item ->
                list.add(ChartValue(item.title, item.content?.toFloatOrNull() ?: 0f))
            }
            lineChartView.setSaleData(list)
            // Event 2 is sent on every bind while isRefreshed is false, with the bind-time
            // position.
            if (!it.isRefreshed) {
                dispatchItemEvent(2, item, position, null)
            }
        }
    }

    /**
     * A null item gives null, which never equals 9, so this returns false.
     */
    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        return item?.dataItemType == 9
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item?.dataGroupType == 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_line_home
    }
}
