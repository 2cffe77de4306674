/*
 * Binds shop items into one fixed row layout for a list in which a shop can be marked as selected.
 * For each ShopCardItem it shows a selected or unselected icon, the shop code, the address and the
 * formatted contract time. It also wires a throttled click that hands the item and position to the
 * base adapter's event dispatch with event type -1. Items of any other type are left as they are.
 */
package com.elsazo.omp.modules.shop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.ThrottledClickListener
import com.elsazo.omp.base.adapter.SimpleItemAdapter
import com.elsazo.omp.base.adapter.base.ItemViewHolder as BaseViewHolder
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.utils.DateUtils
import com.elsazo.omp.base.utils.kt.ValueUtils
import com.elsazo.omp.modules.shop.model.ShopCardItem

class ShopListAdapter(
    context: Context,
    val dataList: List<IItem>,
) : SimpleItemAdapter(context, dataList) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_shop_switch_list
    }

    override fun onBindItem(
        holder: BaseViewHolder?,
        item: IItem?,
        position: Int,
    ) {
        holder ?: return
        // A fresh lookup holder is built on every bind, so all five findViewById calls run each
        // time a row is bound rather than being cached.
        val viewHolder = holder.itemView.let { ItemViewHolder(it) }
        if (item is ShopCardItem) {
            val shopData = item.shopData
            if (item.selected) {
                viewHolder.selectIcon.setImageResource(R.drawable.icon_shop_selected)
            } else {
                viewHolder.selectIcon.setImageResource(R.drawable.icon_shop_unselected)
            }
            viewHolder.nameView.text = ValueUtils.nullToEmpty(shopData.shopCode)
            viewHolder.addressView.text = ValueUtils.nullToEmpty(shopData.shopAddress)
            viewHolder.signTimeView.text =
                "签约时间：${
                    DateUtils.toDotDateTime(ValueUtils.nullToEmpty(shopData.contractTime))
                }"
            // Each bind replaces the previous listener with one that captures this bind's item and
            // position, so a recycled row reports the item it was last bound to.
            viewHolder.rootView.setOnClickListener(
                object : ThrottledClickListener() {
                    override fun onValidClick(view: View) {
                        dispatchItemEvent(-1, item, position, null)
                    }
                },
            )
        }
    }

    class ItemViewHolder(
        itemView: View,
    ) {
        val rootView: View = itemView.findViewById(R.id.shopLayout)
        val selectIcon: ImageView = itemView.findViewById(R.id.selectView)
        val nameView: TextView = itemView.findViewById(R.id.shopNameView)
        val addressView: TextView = itemView.findViewById(R.id.shopAddressView)
        val signTimeView: TextView = itemView.findViewById(R.id.shopSignTimeView)
    }
}
