/*
 * Binds search result rows that carry an article entry, using the same card layout rules as the
 * app rows. It pads the card by section position, loads the cover image from surfacePlot,
 * highlights the keyword in the article title and forwards taps as event 0. The adapter chooses
 * this delegate for dataItemType 2 in group 11. A non-SearchResultItem, a null contentItem or a
 * null holder makes onBind return early without touching the view.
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

class SearchArticleDelegate : BaseItemDelegate() {

    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        if (item !is SearchResultItem) return
        val content = item.contentItem ?: return
        holder ?: return
        val iconView = holder.itemView.findViewById<ImageView>(R.id.articleIcon)
        val titleView = holder.itemView.findViewById<TextView>(R.id.articleTitle)

        val baseVerticalPadding = DisplayUtils.dpToPxInt(12)
        val cardLineBreak = DisplayUtils.dpToPxInt(24)

        // First and last rows of a section get 24dp padding on that edge instead of 12dp. The
        // values are reapplied on each bind so recycled cards don't keep another row's padding.
        holder.itemView.setPadding(
            DisplayUtils.dpToPxInt(12),
            if (item.isFirstInSection) cardLineBreak else baseVerticalPadding,
            DisplayUtils.dpToPxInt(12),
            if (item.isLastInSection) cardLineBreak else baseVerticalPadding
        )

        // The same drawable serves as placeholder and error image, so a failed load looks the same
        // as one still pending.
        ImageLoader.displayImage(
            ImageRequest.Builder(iconView, content.surfacePlot)
                .centerCrop()
                .placeholder(R.drawable.icon_article_default)
                .error(R.drawable.icon_article_default)
                .build()
        )
        // The title goes through nonEmptyOrDefault before highlighting, so highlightKeyword never
        // receives the raw title directly.
        val articleName = content.contentDetailTitle.nonEmptyOrDefault()
        titleView.text = KeywordHighlighter.highlightKeyword(articleName, item.keyword)

        holder.itemView.setOnClickListener {
            dispatchItemEvent(0, item, position, null)
        }
    }

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        return item?.dataItemType == 2
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item?.dataGroupType == 11
    }

    override fun getLayoutId(): Int = R.layout.item_search_article
}
