/*
 * Renders one work entry of the report as time, type and content text, for items with item type 3
 * in group 6.
 */
package com.elsazo.omp.modules.history.delegate

import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.utils.kt.ValueUtils
import com.elsazo.omp.modules.history.model.WorkHistoryContentItem

class WorkHistoryContentDelegate : BaseItemDelegate() {
    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        // The presenter sets the date only on a day's first entry. Later entries of that day have
        // a null date, which nullToEmpty turns into blank time text, so the date appears once per
        // day.
        if (item !is WorkHistoryContentItem) return
        (holder.getView(R.id.timeView) as TextView)
            .text = ValueUtils.nullToEmpty(item.date)
        (holder.getView(R.id.typeView) as TextView)
            .text = ValueUtils.nullToEmpty(item.type)
        (holder.getView(R.id.contentView) as TextView)
            .text = ValueUtils.nullToEmpty(item.content)
    }

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        // Item type 3 is what routes content rows here rather than to the title or summary
        // delegates.
        return item != null && 3 == item.dataItemType
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item != null && 6 == item.dataGroupType
    }

    override fun getLayoutId(): Int = R.layout.item_work_history_content
}
