/*
 * Binds a two-panel card row in a delegate-based list adapter, where the first two detail entries
 * of the item fill a start panel and an end panel. Each panel gets three texts and a click
 * handler. The adapter picks this delegate for items with item type 6 and group type 1, and it
 * inflates item_card_home. Tapping a panel sends event 1 with that panel's index. An item not yet
 * refreshed sends event 2 with its adapter position.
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
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.main.common.MainBaseItem

class HomeCardDelegate : BaseItemDelegate() {

    override fun onBind(holder: ItemViewHolder, item: IItem?, position: Int) {
        //声明视图
        val startTimeCycleView = holder.itemView.findViewById<TextView>(R.id.startTimeCycleView)
        val startStatusView = holder.itemView.findViewById<TextView>(R.id.startStatusView)
        val startDateView = holder.itemView.findViewById<TextView>(R.id.startDateView)
        val cardStartLayout = holder.itemView.findViewById<View>(R.id.cardStartLayout)

        val endTimeCycleView = holder.itemView.findViewById<TextView>(R.id.endTimeCycleView)
        val endStatusView = holder.itemView.findViewById<TextView>(R.id.endStatusView)
        val endDateView = holder.itemView.findViewById<TextView>(R.id.endDateView)
        val cardEndLayout = holder.itemView.findViewById<View>(R.id.cardEndLayout)

        val layoutView = holder.itemView.findViewById<View>(R.id.layoutView)

        // The rounded white background, with an 8dp radius, is rebuilt on every bind instead of
        // being set once in the layout.
        layoutView.background = DrawableUtils.createRoundDrawable(8.dpToPxInt(), Color.WHITE)

        // With a safe cast, an item that is not a MainBaseItem leaves every view as it was,
        // including text from an earlier bound row.
        val homeItem = item as? MainBaseItem
        homeItem?.let {
            // Entries after index 1 are ignored. With a single entry, nothing resets the end
            // panel, so it keeps the text and listener of whatever item the recycled view showed
            // before.
            homeItem.cardItem?.tabDataStructureDetails?.let { tabs ->
                tabs.forEachIndexed { index, item ->
                    if (index == 0) {
                        startTimeCycleView.text = item.title.nonEmptyOrDefault()
                        startStatusView.text = item.content.nonEmptyOrDefault()
                        startDateView.text = item.subContent.nonEmptyOrDefault()
                        cardStartLayout.setOnClickListener {
                            // The panel index (0 or 1) is sent instead of the adapter position, so
                            // the receiver can tell which side was tapped.
                            dispatchItemEvent(1, homeItem, index, null)
                        }
                    }else if (index == 1) {
                        endTimeCycleView.text = item.title.nonEmptyOrDefault()
                        endStatusView.text = item.content.nonEmptyOrDefault()
                        endDateView.text = item.subContent.nonEmptyOrDefault()
                        cardEndLayout.setOnClickListener {
                            dispatchItemEvent(1, homeItem, index, null)
                        }
                    }
                }
            }

            // not loaded yet: ask for a refresh
            if (!homeItem.isRefreshed) {
                // This is sent on each bind while isRefreshed stays false, so a row that scrolls
                // back into view asks again.
                dispatchItemEvent(2, homeItem, position, null)
            }
        }
    }


    /**
     * A null item gives null == 6, which is false, so null items never match.
     */
    override fun matchesItemType(item: IItem?, position: Int): Boolean = item?.dataItemType == 6

    override fun matchesGroupType(item: IItem?, position: Int): Boolean = item?.dataGroupType == 1

    override fun getLayoutId(): Int = R.layout.item_card_home
}
