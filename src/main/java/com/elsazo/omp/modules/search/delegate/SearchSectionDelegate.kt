/*
 * Binds section header rows (dataItemType 3 in group 11). It gives each header a white background
 * with rounded top corners, sets its title and toggles a "view all" control. The control appears
 * only when the section has a valid tab and more than five results. Tapping it dispatches
 * EVENT_VIEW_ALL with the tabType in params, which the hosting list turns into a tab switch.
 */
package com.elsazo.omp.modules.search.delegate

import android.view.View
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.ThrottledClickListener
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.ShapeDrawables
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.search.model.SearchSectionItem

class SearchSectionDelegate : BaseItemDelegate() {

    companion object {
        /**
         * This event code is kept distinct from the code 0 that result rows dispatch, so listeners
         * can tell a header tap from a result tap.
         */
        const val EVENT_VIEW_ALL = 101
    }

    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        if (item !is SearchSectionItem) return
        holder ?: return
        val container = holder.itemView

        // 根据圆角值设置圆角背景
        container.background = ShapeDrawables.solidDrawable(
            color = "#FFFFFF",
            cornerTopLeft = 2F,
            cornerTopRight = 2F
        )

        val titleView = container.findViewById<TextView>(R.id.sectionTitle)
        titleView?.text = item.title.nonEmptyOrDefault()
        val viewAllLayout = container.findViewById<View>(R.id.viewAllLayout)
        // For example, tabType 0 with dataCount 6 shows the control. A dataCount of 5, or a
        // tabType of -1, hides it.
        if (item.tabType >= 0 && item.dataCount > 5) {
            viewAllLayout?.visibility = View.VISIBLE
            viewAllLayout?.setOnClickListener(object : ThrottledClickListener() {
                override fun onValidClick(view: View?) {
                    dispatchItemEvent(
                        EVENT_VIEW_ALL,
                        item,
                        position,
                        mapOf("tabType" to item.tabType)
                    )
                }
            })
        } else {
            // Hiding is set explicitly because a recycled header may still be VISIBLE from an
            // earlier bind.
            viewAllLayout?.visibility = View.GONE
        }
    }

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        return item?.dataItemType == 3
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item?.dataGroupType == 11
    }

    override fun getLayoutId(): Int = R.layout.item_search_section

}
