/*
 * Renders the report header: the date-range line in timeView and the name line in nameView. It
 * handles items with item type 1 in group 6.
 */
package com.elsazo.omp.modules.history.delegate

import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.utils.kt.ValueUtils
import com.elsazo.omp.modules.history.model.WorkHistoryTitleItem

class WorkHistoryTitleDelegate : BaseItemDelegate() {
    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        // Both strings arrive already joined by the presenter, so this delegate only guards each
        // one with nullToEmpty.
        if (item !is WorkHistoryTitleItem) return
        (holder.getView(R.id.timeView) as TextView)
            .text = ValueUtils.nullToEmpty(item.date)
        (holder.getView(R.id.nameView) as TextView)
            .text = ValueUtils.nullToEmpty(item.name)
    }

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        // Item type 1 separates the header from the other group-6 rows, which use types 0, 3, 4
        // and 5.
        return item != null && 1 == item.dataItemType
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item != null && 6 == item.dataGroupType
    }

    override fun getLayoutId(): Int = R.layout.item_work_history_title
}
