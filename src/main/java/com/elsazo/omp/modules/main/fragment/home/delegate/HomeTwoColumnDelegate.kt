/*
 * Binds a white rounded home card with two columns, each showing the title and content of one of
 * the first two detail entries of a MainBaseItem. It matches item type 3 in group 1 and inflates
 * item_two_home. Tapping a column sends event 1 with the item and that column's index, and event 2
 * is sent on each bind while the item is not refreshed.
 */
package com.elsazo.omp.modules.main.fragment.home.delegate

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.modules.main.common.MainBaseItem

class HomeTwoColumnDelegate : BaseItemDelegate() {
    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        val startContentView = holder.itemView.findViewById<TextView>(R.id.start_content)
        val startTitleView = holder.itemView.findViewById<TextView>(R.id.start_title)
        val startlayout = holder.itemView.findViewById<ViewGroup>(R.id.start_Layout)

        val endContentView = holder.itemView.findViewById<TextView>(R.id.end_content)
        val endTitleView = holder.itemView.findViewById<TextView>(R.id.end_title)
        val endlayout = holder.itemView.findViewById<ViewGroup>(R.id.end_Layout)
        val layout = holder.itemView.findViewById<ViewGroup>(R.id.layoutView)
        layout.background = DrawableUtils.createRoundDrawable(8.dpToPxInt(), Color.WHITE)

        if (item is MainBaseItem) {
            // Entries after index 1 are ignored. Text is set as given, without nonEmptyOrDefault,
            // so a null title or content shows as empty.
            item.cardItem?.tabDataStructureDetails?.forEachIndexed { index, subItem ->
                when (index) {
                    0 -> {
                        startContentView.text = subItem.content
                        startTitleView.text = subItem.title
                        // The whole column container takes the tap, not the individual text views.
                        startlayout.setOnClickListener {
                            dispatchItemEvent(1, item, index, null)
                        }
                    }
                    1 -> {
                        endContentView.text = subItem.content
                        endTitleView.text = subItem.title
                        endlayout.setOnClickListener {
                            dispatchItemEvent(1, item, index, null)
                        }
                    }
                }
            }

            // This uses the bind position passed in by the adapter.
            if (!item.isRefreshed) {
                dispatchItemEvent(2, item, position, null)
            }
        }
    }

    override fun matchesItemType(item: IItem, position: Int): Boolean {
        return item.dataItemType == 3
    }

    override fun matchesGroupType(item: IItem, position: Int): Boolean {
        return item.dataGroupType == 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_two_home
    }
}
