/*
 * Binds each contractor row in a list: it shows the name, phone and contracted shop count, with
 * "--" for missing values. A throttled row click is forwarded to the adapter's item event
 * listener. It works only on ContractorItem entries and leaves other item kinds unbound.
 */
package com.elsazo.omp.modules.recommend.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.ThrottledClickListener
import com.elsazo.omp.base.adapter.SimpleItemAdapter
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.kt.nonBlankOrDefault

class ContractorAdapter(context: Context, dataList: List<IItem>) :
    SimpleItemAdapter(context, dataList) {

    override fun onBindItem(holder: ItemViewHolder?, item: IItem?, itemPosition: Int) {
        holder?.let {
            // Rows whose item is not a ContractorItem keep their texts as they were and get no
            // click handler.
            if (item !is ContractorItem) return
            val nameView: TextView = it.getView(R.id.nameView) as TextView
            val phoneView: TextView = it.getView(R.id.phoneView) as TextView
            val countView: TextView = it.getView(R.id.countView) as TextView

            nameView.text = item.data.contactName.nonBlankOrDefault("--")
            phoneView.text = item.data.mobilePhone.nonBlankOrDefault("--")
            // A null or blank shopNum shows "--". Otherwise, for a shopNum of "5", the text reads
            // 合约门店：5家.
            if (item.data.shopNum.isNullOrBlank()) {
                countView.text = "--"
            } else {
                countView.text = "合约门店：${item.data.shopNum}家"
            }

            it.itemView.background = DrawableUtils.createRoundDrawable(2.dpToPxInt(), Color.WHITE)
            it.itemView.setOnClickListener(object : ThrottledClickListener() {
                override fun onValidClick(v: View) {
                    // The event type is -1 with no extras, and the dialog's handler looks only at
                    // the item.
                    dispatchItemEvent(-1, item, itemPosition, null)
                }

            })
        }
    }

    override fun getItemLayoutId(): Int = R.layout.item_contractor_list

}
