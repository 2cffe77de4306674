/*
 * Draws a fixed grey footnote saying that changing a cycle only affects attendance from tomorrow
 * on. It matches items of type 11 in group 1 and ignores the item's own content.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.delegate

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model.DescTextItem

class SalaryDescDelegate : BaseItemDelegate(){
    @SuppressLint("SetTextI18n")
    override fun onBind(
        holder: ItemViewHolder?,
        item: IItem?,
        position: Int
    ) {
        // Only a DescTextItem with a non-null holder is bound. Any other item leaves the view
        // untouched.
        if(item is DescTextItem){
            holder?.let {
                val descTv = it.itemView.findViewById<TextView>(R.id.descTextView)
                descTv.text = "注：修改周期只影响今天之后的考勤打卡"
                descTv.setTextColor(Color.parseColor("#FF9BA3B2"))
            }
        }
    }

    override fun matchesItemType(
        item: IItem?,
        position: Int
    ): Boolean {
        // Type 11 keeps this row apart from the period rows, which are type 10 in the same group
        // 1.
        return item?.dataItemType == 11
    }

    override fun matchesGroupType(
        item: IItem?,
        position: Int
    ): Boolean {
        return item?.dataGroupType == 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_salary_desc_text
    }
}
