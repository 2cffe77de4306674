/*
 * Renders a contract-statistics card showing a month label, a card-level jump and a list of metric
 * rows. Like the attendance card, it paints the shared background and sends a refresh request
 * (code 2) on every bind until the item is refreshed. The month label comes from `item.startTime`
 * or falls back to the current server time, and tapping it sends event 6 carrying the item. Metric
 * rows come from `cardItem.tabDataStructureDetails` and reuse the existing children of `listView`;
 * rows are inflated only when more are needed and surplus rows are hidden.
 */
package com.elsazo.omp.modules.main.fragment.homebiz.delegate

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.ShapeDrawables
import com.elsazo.omp.base.kt.formatTimestamp
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.main.common.MainBaseJumpItem
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizContractStatItem
import com.elsazo.omp.network.ServerTime

class HomeBizContractStatDelegate : HomeBizBaseDelegate() {

    /**
     * Must equal the item's `dataItemType` for the base `matchesItemType` to pick this delegate.
     */
    private val itemType = 113

    override fun getItemType(): Int = itemType

    override fun getLayoutId(): Int = R.layout.item_home_biz_contract_stat

    override fun onBind(holder: ItemViewHolder, item: IItem, type: Int) {
        if (item !is HomeBizContractStatItem) return
        applyCardBackground(holder, item)
        if (!item.isRefreshed) {
            // 2 = refresh request
            dispatchItemEvent(2, item, type, null)
        }
        // Without a `cardItem` only the background is applied; every other view keeps its earlier
        // state.
        val cardItem = item.cardItem ?: return
        val titleView = holder.itemView.findViewById<TextView>(R.id.titleView)
        val lineView = holder.itemView.findViewById<View>(R.id.lineView)
        val calendarLayout = holder.itemView.findViewById<LinearLayout>(R.id.calendarLayout)
        val calendarView = holder.itemView.findViewById<TextView>(R.id.calendarView)
        val listView = holder.itemView.findViewById<LinearLayout>(R.id.listView)
        val emptyView = holder.itemView.findViewById<View>(R.id.emptyView)
        val layoutView = holder.itemView.findViewById<View>(R.id.layoutView)
        layoutView.background = ShapeDrawables.solidDrawable(
            color = "#F8F9FA",
            cornerRadius = 8f
        )
        calendarLayout.isVisible = true
        // The item itself is passed so the handler knows which card's month to change.
        calendarLayout.setOnClickListener {
            // 6 = month picker click
            dispatchItemEvent(6, item, type, null)
        }
        // A null or non-positive `startTime` falls back to server time. The millisecond value is
        // turned into a string before `formatTimestamp` renders it as year and two-digit month
        // joined by a dot.
        calendarView.text = (item.startTime?.takeIf { it > 0 }
            ?: ServerTime.getServerTimeMillis())
            .toString().formatTimestamp("yyyy.MM")

        lineView.isVisible = true
        titleView.text = cardItem.cardTitle.nonEmptyOrDefault()

        // With a card jump the whole grey `layoutView` becomes the tap target; otherwise its
        // listener is cleared so a reused view does not keep an old jump.
        val jump = cardItem.jump
        if (jump.isNullOrBlank()) {
            layoutView.setOnClickListener(null)
        } else {
            layoutView.setOnClickListener {
                // 1 = jump action
                dispatchItemEvent(1, MainBaseJumpItem.create(jump, 0, null), 0, null)
            }
        }

        val details = cardItem.tabDataStructureDetails ?: emptyList()
        // Shown both before the refresh arrives and when the refresh returns no details; rows are
        // hidden, not removed, so a later bind can reuse them.
        if (!item.isRefreshed || details.isEmpty()) {
            emptyView.isVisible = true
            listView.isVisible = false
            for (i in 0 until listView.childCount) {
                listView.getChildAt(i).isVisible = false
            }
        } else {
            emptyView.isVisible = false
            listView.isVisible = true
            // Existing children at indices below `childCount` are reused; each further detail
            // inflates a metric row and appends it.
            details.forEachIndexed { index, detail ->
                val row = if (index < listView.childCount) {
                    listView.getChildAt(index).apply { isVisible = true }
                } else {
                    LayoutInflater.from(listView.context)
                        .inflate(R.layout.item_home_biz_contract_metric, listView, false)
                        .also { listView.addView(it) }
                }
                // `content` is the large metric value and `title` its label; `nonEmptyOrDefault`
                // supplies the text when either is empty.
                row.findViewById<TextView>(R.id.contentView).text = detail.content.nonEmptyOrDefault()
                row.findViewById<TextView>(R.id.titleView).text = detail.title.nonEmptyOrDefault()
                val subContentView = row.findViewById<TextView>(R.id.subContentView)
                // A blank `subContent` hides its view, so a reused row does not show an old value.
                if (detail.subContent.isNullOrBlank()) {
                    subContentView.isVisible = false
                } else {
                    subContentView.isVisible = true
                    subContentView.text = detail.subContent
                }
            }
            // With 4 existing rows and 2 details, rows 2 and 3 are hidden.
            for (index in details.size until listView.childCount) {
                listView.getChildAt(index).isVisible = false
            }
        }
    }
}
