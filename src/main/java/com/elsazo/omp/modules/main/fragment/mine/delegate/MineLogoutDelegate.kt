/*
 * Renders the item_mine_logout row for item type 5 in group 3. A tap anywhere on the row
 * dispatches event code 1 with the item and its position.
 */
package com.elsazo.omp.modules.main.fragment.mine.delegate

import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder

class MineLogoutDelegate : BaseItemDelegate() {

    override fun getLayoutId(): Int {
        return R.layout.item_mine_logout
    }

    override fun matchesItemType(item: IItem, position: Int): Boolean {
        return item.dataItemType == 5
    }

    override fun matchesGroupType(item: IItem, position: Int): Boolean {
        return item.dataGroupType == 3
    }

    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        // This is a plain click listener, not the ThrottledClickListener the other rows use.
        holder.itemView.setOnClickListener {
            dispatchItemEvent(1, item, position, null)
        }
    }
}
