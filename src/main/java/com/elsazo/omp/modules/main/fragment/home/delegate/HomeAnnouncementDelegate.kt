/*
 * Binds home-list announcement cards into an AnnouncementView. Each bind first collapses the row
 * to zero height with no top margin. The row grows back to wrap-content with a 12dp margin only
 * for a refreshed HomeAnnouncementItem that has details. An unrefreshed item dispatches a refresh
 * instead. Clicks map the shown text index back to the full detail list before dispatching.
 */
package com.elsazo.omp.modules.main.fragment.home.delegate

import android.view.ViewGroup
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.widget.announcement.AnnouncementView
import com.elsazo.omp.modules.main.fragment.home.model.HomeAnnouncementItem

class HomeAnnouncementDelegate : BaseItemDelegate() {

    override fun matchesItemType(item: IItem, position: Int): Boolean {
        return item.getDataItemType() == 25
    }

    override fun matchesGroupType(item: IItem, position: Int): Boolean {
        return item.getDataGroupType() == 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_announcement
    }

    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        // The reset comes before every early return, so a recycled holder never keeps a previous
        // bind's size.
        holder.itemView.layoutParams.height = 0
        (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0

        if (item !is HomeAnnouncementItem) return

        if (!item.isRefreshed) {
            // request a refresh of this card
            dispatchItemEvent(2, item, holder.adapterPosition, null)
            return
        }

        val dataList = item.cardItem.tabDataStructureDetails
        // A missing or empty detail list leaves the row collapsed.
        if (dataList.isNullOrEmpty()) return

        holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
            DisplayUtils.dpToPxInt(12)
        val textList = dataList.mapNotNull { it.content }
        // mapNotNull drops null entries, so this keeps each shown text's position in dataList.
        // Example: contents [null, A, B] give textList [A, B] and shownIndices [1, 2].
        val shownIndices = dataList.indices.filter { dataList[it].content != null }
        // When every content is null, the row has already been expanded but the view receives no
        // announcements.
        if (textList.isEmpty()) return

        val announcementView = holder.itemView.findViewById<AnnouncementView>(R.id.announcementView)
        announcementView.setAnnouncements(textList)
        announcementView.setOnItemClickListener { index ->
            val fullIndex = shownIndices.getOrNull(index) ?: return@setOnItemClickListener
            val tabDataStructureDetails = dataList.getOrNull(fullIndex)
            // Entries without a jump target dispatch nothing.
            if (tabDataStructureDetails == null || tabDataStructureDetails.jump == null) return@setOnItemClickListener
            // open the jump target of the clicked announcement
            dispatchItemEvent(1, item, fullIndex, null)
        }
    }
}
