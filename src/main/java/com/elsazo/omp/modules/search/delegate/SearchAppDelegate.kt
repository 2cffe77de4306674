/*
 * Binds search result rows that carry an app entry. It pads the card, loads the app icon,
 * highlights the search keyword in the app name and forwards taps as event 0. The adapter chooses
 * this delegate for items with dataItemType 1 in group 11. onBind also needs a SearchResultItem
 * with a non-null appItem and a holder; otherwise it returns early and the recycled view keeps its
 * previous content and click listener.
 */
package com.elsazo.omp.modules.search.delegate

import android.widget.ImageView
import android.widget.TextView
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.search.KeywordHighlighter
import com.elsazo.omp.modules.search.model.SearchResultItem

class SearchAppDelegate : BaseItemDelegate() {

    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        if (item !is SearchResultItem) return
        val app = item.appItem ?: return
        holder ?: return
        val iconView = holder.itemView.findViewById<ImageView>(R.id.appIcon)
        val nameView = holder.itemView.findViewById<TextView>(R.id.appName)

        val baseVerticalPadding = DisplayUtils.dpToPxInt(12)
        val cardLineBreak = DisplayUtils.dpToPxInt(24)

        // Padding is set on every bind because views are recycled. Rows that open or close a
        // section get 24dp on that side instead of 12dp, so a section holding one app gets 24dp on
        // both top and bottom.
        holder.itemView.setPadding(
            DisplayUtils.dpToPxInt(12),
            if (item.isFirstInSection) cardLineBreak else baseVerticalPadding,
            DisplayUtils.dpToPxInt(12),
            if (item.isLastInSection) cardLineBreak else baseVerticalPadding
        )

        ImageLoader.displayImage(
            ImageRequest.Builder(iconView, app.subContent)
                .centerCrop()
                .placeholder(R.drawable.img_goods_default)
                .build()
        )
        val appName = app.content.nonEmptyOrDefault()
        // The keyword comes from the item, so each row highlights the keyword it was produced for.
        nameView.text = KeywordHighlighter.highlightKeyword(appName, item.keyword)

        holder.itemView.setOnClickListener {
            // The position sent with the event is the one captured when this row was bound.
            dispatchItemEvent(0, item, position, null)
        }
    }

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        return item?.dataItemType == 1
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        // Group 11 is shared with the article and section delegates, so dataItemType alone
        // separates them.
        return item?.dataGroupType == 11
    }

    override fun getLayoutId(): Int = R.layout.item_search_app
}
