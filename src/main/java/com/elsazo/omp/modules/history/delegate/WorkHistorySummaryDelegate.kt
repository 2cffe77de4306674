/*
 * Shows the report's count totals, with each count followed by "个", for items with item type 4 in
 * group 6.
 */
package com.elsazo.omp.modules.history.delegate

import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.modules.history.model.WorkHistorySumItem

class WorkHistorySummaryDelegate : BaseItemDelegate() {
    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        // The counts are used as they are, for example "3" becomes "3个". The presenter has already
        // passed them through nullToEmpty. restCount has no view here.
        if (item !is WorkHistorySumItem) return
        (holder.getView(R.id.inspectCountView) as TextView)
            .text = "${item.inspectCount}个"
        (holder.getView(R.id.activityCountView) as TextView)
            .text = "${item.activityCount}个"
        (holder.getView(R.id.reviewCountView) as TextView)
            .text = "${item.reviewCount}个"
    }

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        // A null item never matches. Group 6 is required as well.
        return item != null && 4 == item.dataItemType
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item != null && 6 == item.dataGroupType
    }

    override fun getLayoutId(): Int = R.layout.item_work_history_summary
}
