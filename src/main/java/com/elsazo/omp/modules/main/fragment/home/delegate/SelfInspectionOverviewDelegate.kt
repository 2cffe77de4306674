/*
 * Binds a HomeSelfInspectionItem (item type 24, group 1) into a card whose details are split into
 * two ThreeColumnLayout rows by each detail's extra key. For store items the title and calendar
 * layouts are hidden. Otherwise the calendar layout shows timeContent, and a tap on it dispatches
 * event 6. While showLoading is set, a spinner is shown and the content is INVISIBLE. A tap
 * anywhere on the card dispatches event 1 with a MainBaseJumpItem built from the card's jump
 * fields. Binding an item not yet refreshed dispatches event 2.
 */
package com.elsazo.omp.modules.main.fragment.home.delegate

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.widget.ThreeColumnLayout
import com.elsazo.omp.modules.common.refresh.RotatingImageView
import com.elsazo.omp.modules.main.common.MainBaseItem
import com.elsazo.omp.modules.main.common.MainBaseJumpItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeSelfInspectionItem

class SelfInspectionOverviewDelegate : BaseItemDelegate() {

    override fun matchesGroupType(item: IItem, position: Int): Boolean {
        return item.dataGroupType == 1
    }

    override fun matchesItemType(item: IItem, position: Int): Boolean {
        return item.dataItemType == 24
    }

    /**
     * The position is read from holder.adapterPosition at click time rather than taken from the
     * bind, so it follows moves since binding. It is -1 (NO_POSITION) when the holder has no
     * current adapter position.
     */
    private fun onCalendarClick(item: IItem, holder: ItemViewHolder, view: View) {
        dispatchItemEvent(6, item, holder.adapterPosition, null)
    }

    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        val loadingView = holder.itemView.findViewById<RotatingImageView>(R.id.loadingView)
        val layoutView = holder.itemView.findViewById<View>(R.id.layoutView)
        val titleLayout = holder.itemView.findViewById<View>(R.id.titleLayout)
        val titleView = holder.itemView.findViewById<TextView>(R.id.titleView)
        val calendarLayout = holder.itemView.findViewById<View>(R.id.calendarLayout)
        val calendarView = holder.itemView.findViewById<TextView>(R.id.calendarView)
        val contentLayout = holder.itemView.findViewById<View>(R.id.contentLayout)
        val topColumnLayout = holder.itemView.findViewById<ThreeColumnLayout>(R.id.topColumnLayout)
        val bottomColumnLayout = holder.itemView.findViewById<ThreeColumnLayout>(R.id.bottomColumnLayout)
        (item as? HomeSelfInspectionItem)?.let { selfItem ->
            if (selfItem.isStore) {
                titleLayout.visibility = View.GONE
                calendarLayout.visibility = View.GONE
            } else {
                titleLayout.visibility = View.VISIBLE
                calendarLayout.visibility = View.VISIBLE
                calendarLayout.background = DrawableUtils.createRoundDrawable(DisplayUtils.dpToPxInt(22), Color.parseColor("#0d091e76"))
                calendarLayout.setOnClickListener { v ->
                    onCalendarClick(item, holder, v)
                }
                titleView.text = selfItem.cardItem.cardTitle.nonEmptyOrDefault()
                // timeContent is shown as is, with no default for empty values.
                calendarView.text = selfItem.timeContent
            }
            // INVISIBLE keeps the content's space, so the card does not change height while
            // loading.
            if (selfItem.showLoading) {
                loadingView.visibility = View.VISIBLE
                contentLayout.visibility = View.INVISIBLE
                loadingView.startAnimation()
            } else {
                loadingView.visibility = View.INVISIBLE
                contentLayout.visibility = View.VISIBLE
                loadingView.stopAnimation()
            }
            val topItems = ArrayList<ThreeColumnLayout.ColumnItem>()
            val bottomItems = ArrayList<ThreeColumnLayout.ColumnItem>()
            // Details are routed by extra, in list order. selfInspectionRecordNum and coverPercent
            // go to the top row, and avgScore, avgInShopTime and avgInspectionCycle go to the
            // bottom row. Any other or null extra is dropped. For example, extras [avgScore,
            // coverPercent, other] give top [coverPercent] and bottom [avgScore].
            selfItem.cardItem?.tabDataStructureDetails?.forEachIndexed { index, tabDataStructureDetail ->
                when (tabDataStructureDetail.extra) {
                    "selfInspectionRecordNum" -> {
                        topItems.add(ThreeColumnLayout.ColumnItem(tabDataStructureDetail.title, tabDataStructureDetail.content, tabDataStructureDetail.subContent))
                    }
                    "coverPercent" -> {
                        topItems.add(ThreeColumnLayout.ColumnItem(tabDataStructureDetail.title, tabDataStructureDetail.content, tabDataStructureDetail.subContent))
                    }
                    "avgScore" -> {
                        bottomItems.add(ThreeColumnLayout.ColumnItem(tabDataStructureDetail.title, tabDataStructureDetail.content, tabDataStructureDetail.subContent))
                    }
                    "avgInShopTime" -> {
                        bottomItems.add(ThreeColumnLayout.ColumnItem(tabDataStructureDetail.title, tabDataStructureDetail.content, tabDataStructureDetail.subContent))
                    }
                    "avgInspectionCycle" -> {
                        bottomItems.add(ThreeColumnLayout.ColumnItem(tabDataStructureDetail.title, tabDataStructureDetail.content, tabDataStructureDetail.subContent))
                    }
                }
            }
            // Both rows are set on every bind, with empty lists when nothing matches, so stale
            // columns from a recycled holder are replaced.
            topColumnLayout.setData(topItems)
            bottomColumnLayout.setData(bottomItems)
            // This uses the bound position, while the calendar tap reads adapterPosition at click
            // time.
            if (!selfItem.isRefreshed) {
                dispatchItemEvent(2, item, position, null)
            }
            // The card tap always leads to the jump event, for store and non-store items alike.
            layoutView.setOnClickListener { v ->
                item.let {
                    onJumpClick(it, v)
                }
            }
        }
    }

    private fun onJumpClick(item: IItem, view: View) {
        // This cast holds because the method is only reached from the listener set inside the
        // HomeSelfInspectionItem branch.
        val mainBaseItem: MainBaseItem = item as HomeSelfInspectionItem
        val target = MainBaseJumpItem.create(
            mainBaseItem.cardItem.jump,
            mainBaseItem.cardItem.isAuth,
            mainBaseItem.cardItem.thirdAuthUrl,
        )
        // The event carries the jump item, not the card, with position 0.
        dispatchItemEvent(1, target, 0, null)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_self_inspection_overview_home
    }
}
