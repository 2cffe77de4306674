/*
 * Builds a white rounded list of staff rows for items with item type 7 and group 1. One
 * item_staff_item_home row is inflated per detail into a LinearLayout, showing the detail's title,
 * content and subContent as name, job and number. Every bind of a MainBaseItem removes and
 * re-inflates all rows, so row views are not reused between binds. A row tap dispatches event 1
 * with the item and the row index. Binding an item not yet refreshed dispatches event 2.
 */
package com.elsazo.omp.modules.main.fragment.home.delegate

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.modules.main.common.MainBaseItem

class StaffHomeDelegate : BaseItemDelegate() {

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        return item?.dataItemType == 7
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item?.dataGroupType == 1
    }


    /**
     * Here position is the row index within the card, not the adapter position.
     */
    private fun onStaffClick(item: IItem?, position: Int, view: View) {
        dispatchItemEvent(
            1,
            item,
            position,
            null
        )
    }

    override fun onBind(holder: ItemViewHolder, item: IItem?, position: Int) {
        val staffLayoutContainer = holder.itemView.findViewById<LinearLayout>(R.id.staffLayoutContainer)
        val inflate = LayoutInflater.from(holder.getContext())
        staffLayoutContainer.background = DrawableUtils.createRoundDrawable(DisplayUtils.dpToPxInt(8), Color.WHITE)
        (item as? MainBaseItem)?.let { mainItem ->
            staffLayoutContainer.removeAllViews()
            mainItem.cardItem?.let { cardItem ->
                cardItem.tabDataStructureDetails?.forEachIndexed { index, information ->
                    val view = inflate.inflate(R.layout.item_staff_item_home, null, false)
                    view.findViewById<TextView>(R.id.nameView).text = information.title
                    view.findViewById<TextView>(R.id.jobView).text = information.content
                    view.findViewById<TextView>(R.id.numberView).text = information.subContent
                    val line = view.findViewById<View>(R.id.line)
                    // The divider is hidden on the last row only. For three details, rows 0 and 1
                    // show it and row 2 hides it.
                    line.visibility = if (cardItem.tabDataStructureDetails?.isNotEmpty() == true && (index + 1) == cardItem.tabDataStructureDetails?.size) View.INVISIBLE else View.VISIBLE
                    // The listener captures the row's index, so each row reports its own position.
                    view.setOnClickListener { v ->
                        onStaffClick(item, index, v)
                    }
                    staffLayoutContainer.addView(view)
                }
            }
            // Event 2 is still dispatched when cardItem or its detail list is null.
            if (!mainItem.isRefreshed) {
                dispatchItemEvent(2, item, position, null)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_staff_home
    }

    class StaffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
