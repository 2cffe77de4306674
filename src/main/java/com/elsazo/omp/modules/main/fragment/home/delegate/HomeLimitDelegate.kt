/*
 * Binds a home card of item type 8 in group 1 that shows only the card title in item_limit_home.
 * It asks for a refresh through event 2 when the card has a refresh URL and is not yet refreshed.
 */
package com.elsazo.omp.modules.main.fragment.home.delegate

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.modules.main.common.MainBaseItem

class HomeLimitDelegate: BaseItemDelegate() {
    override fun onBind(holder: ItemViewHolder, item: IItem?, position: Int) {
        val emptyTextView = holder.itemView.findViewById<TextView>(R.id.emptyTextView)
        if (item is MainBaseItem) {
            emptyTextView.text = item.cardItem.cardTitle
            // A null or empty refreshUrl gives 1, which suppresses the refresh request. Any
            // non-empty refreshUrl gives 0, which allows the event below.
            val emptyStatusValue = if (item.cardItem.refreshUrl.isNullOrEmpty()) {
                1
            } else {
                0
            }

            if (!item.isRefreshed && emptyStatusValue == 0) {
                dispatchItemEvent(2, item, position, null)
            }
        }
    }

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        return item?.dataItemType == 8
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item?.dataGroupType == 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_limit_home
    }

    class LimitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
}
