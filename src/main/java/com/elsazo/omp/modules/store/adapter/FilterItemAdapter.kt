/*
 * Binds filter groups, each drawn by a CheckFlexView built from the item's data through
 * toFilterView. A tap inside a group is forwarded as an item event with code -1, carrying the
 * tapped entry's value under the key "DATA". syncCheckedState keeps the check flag single-select
 * across the shared list, matched by data id.
 */
package com.elsazo.omp.modules.store.adapter

import android.content.Context
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.SimpleItemAdapter
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.widget.CheckFlexView
import com.elsazo.omp.modules.store.model.FilterItemItem
import com.elsazo.omp.modules.store.model.toFilterView

class FilterItemAdapter(
    context: Context?, items: List<IItem>?
) : SimpleItemAdapter(context, items) {


    override fun onBindItem(holder: ItemViewHolder?, item: IItem?, position: Int) {
        if (item is FilterItemItem && holder != null) {
            val checkFlexView: CheckFlexView = holder.findViewById(R.id.checkFlexView)
            // If data is null or toFilterView returns null, setData is skipped and the view keeps
            // whatever it showed before.
            item.data?.let { data ->
                data.toFilterView()?.let {
                    checkFlexView.setData(it)
                }
            }
            checkFlexView.onItemClickListener = (object : CheckFlexView.OnItemClickListener {
                override fun onItemClick(data: CheckFlexView.CheckItem) {
                    dispatchItemEvent(-1, item, holder.adapterPosition, mapOf("DATA" to data.value))
                }

            })
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_filter
    }

    fun syncCheckedState(selectItem: FilterItemItem) {
        items?.forEachIndexed { index, iItem ->
            if (iItem is FilterItemItem) {
                // Items whose data or id is null also match when the argument's id is null. Only
                // items whose check flag flips are notified.
                if (iItem.data?.id == selectItem.data?.id) {
                    if (iItem.data?.check != true) {
                        iItem.data?.check = true
                        // The payload marks this as a partial update, so RecyclerView may rebind
                        // the existing holder instead of replacing it.
                        notifyItemChanged(index, 0)
                    }
                } else {
                    if (iItem.data?.check == true) {
                        iItem.data?.check = false
                        notifyItemChanged(index, 0)
                    }
                }
            }
        }
    }
}
