/*
 * Binds each contract-person row of a search list. Only a ContractPersonItem with a non-null
 * holder is filled in. The row gets a rounded, stroked background, and its name, phone and shop
 * count text pass through nonBlankOrDefault with "--" as the default. A tap on the row is reported
 * as item event type 1.
 */
package com.elsazo.omp.modules.store.search.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.SimpleItemAdapter
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.modules.store.model.ContractPersonItem

class ContractPersonAdapter(
    context: Context,
    val dataList: List<IItem>
) : SimpleItemAdapter(context, dataList) {

    override fun getItemLayoutId(): Int {
        return R.layout.item_contract_person_search
    }

    override fun onBindItem(holder: ItemViewHolder?, item: IItem?, position: Int) {
        // Any other item type, or a null holder, is skipped without binding.
        if (item is ContractPersonItem && holder != null) {
            val layoutView = holder.findViewById<View>(R.id.layoutView)
            val nameView = holder.findViewById<TextView>(R.id.nameView)
            val phoneView = holder.findViewById<TextView>(R.id.phoneView)
            val countView = holder.findViewById<TextView>(R.id.countView)

            // A new drawable is built on every bind from two dp sizes converted to pixels and two
            // parsed colors.
            layoutView.background = DrawableUtils.createRoundStrokeDrawable(
                dpToPxInt(2), dpToPxInt(1),
                Color.parseColor("#E8EBF3"),
                Color.parseColor("#FFFFFF")
            )

            nameView.text = item.data?.employeeName.nonBlankOrDefault("--")
            phoneView.text = item.data?.mobilePhone.nonBlankOrDefault("--")
            // The shop count sits between a fixed prefix and suffix. When data is null, the middle
            // part is whatever nonBlankOrDefault returns for a null value, with "--" as the
            // default.
            countView.text = "合约门店：" + item.data?.contractShopNum.nonBlankOrDefault("--") + "家"

            // Listeners match on event type 1. The position passed is the one captured at bind
            // time.
            layoutView.setOnClickListener { dispatchItemEvent(1, item, position, null) }
        }
    }

}
