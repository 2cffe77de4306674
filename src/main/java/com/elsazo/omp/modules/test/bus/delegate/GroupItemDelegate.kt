/*
 * Binds a TestItem.Group row by putting its title into groupTitleView of the item_test_group
 * layout.
 */
package com.elsazo.omp.modules.test.bus.delegate

import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.modules.test.bus.model.TestItem

class GroupItemDelegate : BaseItemDelegate() {

    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        if (holder != null && item is TestItem.Group) {
            holder.findViewById<TextView>(R.id.groupTitleView).text = item.title
        }
    }

    /**
     * Item type 1 in group type 1 is what TestItem.Group reports, which keeps it apart from
     * function rows, which report item type 2.
     */
    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        return item?.dataItemType == 1
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item?.dataGroupType == 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_test_group
    }
}
