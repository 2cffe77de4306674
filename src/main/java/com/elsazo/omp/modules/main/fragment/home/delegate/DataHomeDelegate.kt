/*
 * Shows the first detail of a card item as a title and content text inside a white rounded card,
 * for items with item type 12 and group type 1. A tap on the card dispatches event 1 with the
 * item. Each bind of an item whose isRefreshed flag is false dispatches event 2 with its position.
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
import com.elsazo.omp.modules.main.common.MainBaseItem

class DataHomeDelegate : BaseItemDelegate() {

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        // A null item compares null with 12, so it never matches.
        return item?.dataItemType == 12
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item?.dataGroupType == 1
    }

    /**
     * The event carries position 0, not the adapter position, and no extra data.
     */
    private fun onItemClick(item: IItem, view: View) {
        dispatchItemEvent(
            1,
            item,
            0,
            null
        )
    }

    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        // Hard cast: a matching item that is not a MainBaseItem throws ClassCastException here,
        // unlike the as? casts in the sibling delegates.
        val mainItem = item as MainBaseItem
        val titleView = holder.getView<TextView>(R.id.titleView)
        val contentView = holder.getView<TextView>(R.id.contentView)
        val layoutView = holder.itemView.findViewById<View>(R.id.layoutView)
        // A new 8 dp rounded white background is built on every bind.
        layoutView.background = DrawableUtils.createRoundDrawable(DisplayUtils.dpToPxInt(8), Color.WHITE)

        // Only the first detail is shown. With no details, the texts and the click listener are
        // cleared.
        titleView.text = ""
        contentView.text = ""
        layoutView.setOnClickListener(null)
        // getOrNull(0) yields null for an empty or null list, so the block is skipped.
        mainItem.cardItem?.tabDataStructureDetails?.getOrNull(0)?.let {
            titleView.text = it.title.nonEmptyOrDefault()
            contentView.text = it.content.nonEmptyOrDefault()
            // The listener captures the bound item, and a rebind of a recycled holder replaces it.
            layoutView.setOnClickListener { v ->
                onItemClick(item, v)
            }
        }
        // This runs on every bind until isRefreshed turns true, so a rebind before then dispatches
        // event 2 again.
        if (!mainItem.isRefreshed) {
            dispatchItemEvent(2, item, position, null)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_data_home
    }
}
