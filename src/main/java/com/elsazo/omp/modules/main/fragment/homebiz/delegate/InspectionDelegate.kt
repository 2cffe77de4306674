/*
 * Binds a HomeBizInspectionItem as a titled card with a time selector and a row of ring progress
 * views, one per tab of its card data. Ring children of listView are reused across binds: existing
 * ones are refilled, missing ones are inflated and appended, and leftovers are hidden, not
 * removed. Tapping the time area dispatches event 6, and tapping a ring that has a jump dispatches
 * event 1 with a jump item.
 */
package com.elsazo.omp.modules.main.fragment.homebiz.delegate

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.parseFloat
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.main.common.MainBaseJumpItem
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizInspectionItem
import com.elsazo.omp.modules.main.fragment.homebiz.style.HomeBizStyle
import com.elsazo.omp.modules.main.fragment.homebiz.widget.HomeBizRingProgress

/**
 * 巡检 delegate。
 *
 * 每个 tab 渲染为一个环形进度，子 View 复用，多余的隐藏；点击日历区域可切换时间。
 */
class InspectionDelegate : HomeBizBaseDelegate() {

    companion object {
        private const val VIEW_TYPE = 112
    }

    override fun getLayoutId(): Int = R.layout.item_home_biz_inspection

    override fun getItemType(): Int = VIEW_TYPE

    override fun onBind(holder: ItemViewHolder, itemData: IItem, pos: Int) {
        val item = itemData as? HomeBizInspectionItem ?: return
        applyCardBackground(holder, item)

        if (!item.isRefreshed) {
            // 数据尚未刷新时请求刷新
            dispatchItemEvent(2, item, pos, null)
        }

        val cardItem = item.getCardItem() ?: return
        val titleView = holder.itemView.findViewById<TextView>(R.id.titleView)
        val calendarLayout = holder.itemView.findViewById<LinearLayout>(R.id.calendarLayout)
        val calendarView = holder.itemView.findViewById<TextView>(R.id.calendarView)
        val lineView = holder.itemView.findViewById<View>(R.id.lineView)
        val listView = holder.itemView.findViewById<LinearLayout>(R.id.listView)
        val emptyView = holder.itemView.findViewById<View>(R.id.emptyView)

        titleView.text = cardItem.getCardTitle().nonEmptyOrDefault()
        lineView.visibility = View.VISIBLE
        calendarLayout.visibility = View.VISIBLE
        calendarLayout.setOnClickListener { onCalendarClick(item, pos, it) }
        calendarView.text = item.getTimeContent()

        val details = cardItem.getTabDataStructureDetails() ?: emptyList()
        // Unlike HealthDelegate, an unrefreshed item shows the empty view even if it already holds
        // tab data, and every ring child is hidden.
        if (!item.isRefreshed || details.isEmpty()) {
            emptyView.visibility = View.VISIBLE
            listView.visibility = View.GONE
            for (index in 0 until listView.childCount) {
                listView.getChildAt(index).visibility = View.GONE
            }
            return
        }

        emptyView.visibility = View.GONE
        listView.visibility = View.VISIBLE
        val total = details.size
        for (i in details.indices) {
            val tabDetail = details[i]
            // For example, 3 tabs in a list holding 5 children reuse children 0–2, and the loop at
            // the end hides 3 and 4. Six tabs would reuse all 5 and inflate one more.
            val child: View = if (i < listView.childCount) {
                listView.getChildAt(i).apply { visibility = View.VISIBLE }
            } else {
                LayoutInflater.from(listView.context)
                    .inflate(R.layout.item_home_biz_inspection_ring, listView, false).also {
                        listView.addView(it)
                    }
            }

            val ringView = child.findViewById<HomeBizRingProgress>(R.id.ringView)
            val currentView = child.findViewById<TextView>(R.id.currentView)
            val totalView = child.findViewById<TextView>(R.id.totalView)
            val ringTitleView = child.findViewById<TextView>(R.id.titleView)

            // content is the total and subContent the current count. toInt drops fractions, so a
            // current value of 4.8 shows as "4/".
            val totalValue = tabDetail.getContent().parseFloat()
            val currentValue = tabDetail.getSubContent().parseFloat()
            ringView.setProgress(currentValue, totalValue)
            // The colour depends only on the tab's index, so the same position gets the same
            // colour on every bind.
            ringView.setProgressColor(HomeBizStyle.getRankColor(i))
            currentView.text = "${currentValue.toInt()}/"
            totalView.text = totalValue.toInt().toString()
            ringTitleView.text = tabDetail.getTitle() ?: ""

            val jump = tabDetail.getJump()
            // The listener is set or cleared on every bind because a reused child may still carry
            // one from another tab.
            if (!jump.isNullOrBlank()) {
                child.setOnClickListener { onRingClick(jump, it) }
            } else {
                child.setOnClickListener(null)
            }
        }

        // Hides children left over from an earlier bind that had more tabs.
        for (i in total until listView.childCount) {
            listView.getChildAt(i).visibility = View.GONE
        }
    }

    private fun onCalendarClick(item: IItem, pos: Int, view: View) {
        dispatchItemEvent(6, item, pos, null)
    }

    private fun onRingClick(jump: String, view: View) {
        dispatchItemEvent(1, MainBaseJumpItem.create(jump, 0, null), 0, null)
    }
}
