package com.elsazo.omp.modules.main.fragment.todo.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.ShapeDrawables
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.kt.parseInt
import com.elsazo.omp.modules.main.fragment.todo.model.ImportantItem

class ImportantItemDelegate : BaseItemDelegate() {

    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        if (item is ImportantItem && holder != null) {
            val layoutView = holder.findViewById<View>(R.id.layoutView)
            val iconView = holder.findViewById<ImageView>(R.id.iconView)
            val titleView = holder.findViewById<TextView>(R.id.titleView)
            val contentView = holder.findViewById<TextView>(R.id.contentView)
            val actionView = holder.findViewById<TextView>(R.id.actionView)
            // With no detail entries, the texts and click listener are cleared.
            titleView.text = ""
            contentView.text = ""
            layoutView.setOnClickListener(null)
            // Only the first detail entry is shown; a null or empty list leaves the cleared state.
            item.cardItem.tabDataStructureDetails?.getOrNull(0)?.let { detailItem ->
                val extra = JSON.parseObject(detailItem.extra)
                val count = extra?.getString("count").parseInt()
                actionView.background = ShapeDrawables.gradientDrawable("#FFFFFF", 22f)
                // The parsed count is prefixed to the title, so count "3" and title "X" give
                // "3条X".
                titleView.text = "${count}条".plus(detailItem.title.nonEmptyOrDefault())
                contentView.text = detailItem.content.nonEmptyOrDefault()
                actionView.text = "立即处理"
                layoutView.setOnClickListener {
                    // Passes 0 as the position, not the bound position.
                    dispatchItemEvent(1, item, 0, null)
                }
            }
            // As long as isRefreshed stays false, every bind dispatches event 2 with the bound
            // position.
            if (!item.isRefreshed) {
                dispatchItemEvent(2, item, position, null)
            }
        }
    }

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        return item != null && item.dataItemType == 1
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item != null && item.dataGroupType == 9
    }

    override fun getLayoutId(): Int {
        return R.layout.item_important
    }
}
