/*
 * Supplies the static empty-state layout for the work-history list, shown when the report has no
 * days.
 */
package com.elsazo.omp.modules.history.delegate

import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder

class WorkHistoryEmptyDelegate : BaseItemDelegate() {
    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        // The empty-state layout has no data to bind
    }

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        // Matches item type 0 within group 6. A null item never matches.
        return item != null && item.dataItemType == 0
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item != null && 6 == item.dataGroupType
    }

    override fun getLayoutId(): Int = R.layout.item_work_history_empty
}
