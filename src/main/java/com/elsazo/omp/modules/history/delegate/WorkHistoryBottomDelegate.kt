/*
 * Binds the closing row of the work-history list. It shows the item's culture text as the slogan
 * and a fixed "数据来源：" title followed by the app_name string. The delegate claims rows whose item
 * type is 5 and whose group type is 6.
 */
package com.elsazo.omp.modules.history.delegate

import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.utils.kt.ValueUtils
import com.elsazo.omp.modules.history.model.WorkHistoryBottomItem

class WorkHistoryBottomDelegate : BaseItemDelegate() {
    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        // Items of any other class are skipped, leaving the recycled views' previous text.
        if (item !is WorkHistoryBottomItem) return
        (holder.getView(R.id.sloganView) as TextView)
            .text = ValueUtils.nullToEmpty(item.culture)
        (holder.getView(R.id.titleView) as TextView)
            .text = "数据来源：${ValueUtils.getStringRes(R.string.app_name)}"
    }

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        // A null item never matches. The group check below requires group 6 as well.
        return item != null && 5 == item.dataItemType
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item != null && 6 == item.dataGroupType
    }

    override fun getLayoutId(): Int = R.layout.item_work_history_bottom
}
