/*
 * Binds a revenue card: a title, a description and an action label read from the JSON in the
 * card's extra field, and a line chart with one point per detail entry. The adapter picks it for
 * item type 18 in group 1, and it inflates item_revenue_home. Tapping the action sends event 1
 * with a jump item built from the card's jump and auth fields. An unrefreshed item sends event 2
 * with its position.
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
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.main.common.MainBaseJumpItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeRevenueItem
import com.elsazo.omp.modules.main.fragment.home.widget.Line.ChartValue
import com.elsazo.omp.modules.main.fragment.home.widget.Line.TurnoverLineChart
import kotlin.math.floor

class HomeRevenueDelegate : BaseItemDelegate() {

    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        //声明视图
        val titleView = holder.getView<TextView>(R.id.titleView)
        val actionView = holder.getView<TextView>(R.id.actionView)
        val timeView = holder.getView<TextView>(R.id.timeView)
        val lineChartView = holder.getView<TurnoverLineChart>(R.id.lineChartView)
        val layoutView = holder.getView<View>(R.id.layoutView)

        layoutView.background = DrawableUtils.createRoundDrawable(8.dpToPxInt(), Color.WHITE)

        val homeItem = item as? HomeRevenueItem
        homeItem?.let {
            actionView.setOnClickListener {
                dispatchItemEvent(1, MainBaseJumpItem.create(homeItem.cardItem.jump, homeItem.cardItem.isAuth, homeItem.cardItem.thirdAuthUrl), 0, null)
            }

            titleView.text = homeItem.cardItem.cardTitle.nonEmptyOrDefault()
            // When extra is null or empty, the time and action views keep their current text.
            homeItem.cardItem?.extra?.let { extra ->
                if (extra.isNotEmpty()) {
                    // Malformed JSON is caught and printed, and the chart and refresh steps still
                    // run.
                    try {
                        JSON.parseObject(extra).apply {
                            // A missing key returns null, so the apply block is skipped and the
                            // view text stays unchanged.
                            getString("description")?.apply { timeView.text = this.nonEmptyOrDefault() }
                            getString("moreAction")?.apply { actionView.text = this.nonEmptyOrDefault() }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // values are scaled by the item's unit and rounded down to one decimal
            var saleValues = mutableListOf<ChartValue>()
            homeItem.cardItem?.tabDataStructureDetails?.forEach {
                // Each entry's title becomes the point label. For example, content "12345" with
                // unit 1000 gives 12.345, times 10 is 123.45, floor gives 123, and dividing by 10
                // gives 12.3. Null or non-numeric content plots as 0. Because floor rounds toward
                // negative infinity, -1.25 with unit 1 becomes -1.3.
                saleValues.add(ChartValue(it.title, (floor((it.content?.toDoubleOrNull() ?: 0.0) / homeItem.unit * 10) / 10).toFloat()))
            }

            // This is called even when the list is empty.
            lineChartView.setSaleData(saleValues)

            // not loaded yet: ask for a refresh
            if (!homeItem.isRefreshed) {
                // This is sent on every bind until isRefreshed becomes true.
                dispatchItemEvent(2, homeItem, position, null)
            }
        }
    }


    override fun matchesItemType(item: IItem, position: Int): Boolean = item.dataItemType == 18

    override fun matchesGroupType(item: IItem, position: Int): Boolean = item.dataGroupType == 1

    override fun getLayoutId(): Int = R.layout.item_revenue_home
}
