/*
 * Shows a list of filter category tabs, each with a text label, a background and a small dot.
 * onBindItem styles each row from the item's current and selected flags. Tapping a row dispatches
 * an item event with code -1. selectTab and reselectTab change the current flag on the shared item
 * list and notify only the rows whose flag actually flipped.
 */
package com.elsazo.omp.modules.store.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.SimpleItemAdapter
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.store.model.FilterCategoryItem

class FilterCategoryAdapter(
    context: Context, items: List<IItem>? = null
) : SimpleItemAdapter(context, items) {

    override fun onBindItem(holder: ItemViewHolder?, item: IItem?, position: Int) {
        if (item is FilterCategoryItem && holder != null) {
            val contentView: TextView = holder.findViewById(R.id.contentView)
            val dotView: View = holder.findViewById(R.id.dotView)
            val layoutView: View = holder.findViewById(R.id.layout)
            val data = item
            contentView.text = data.tabText.nonEmptyOrDefault()
            // The line count is only known after the view has been laid out, so the check is
            // posted and runs after this bind returns.
            contentView.post {
                if (contentView.lineCount > 2) {
                    val lineEndIndex = contentView.layout.getLineEnd(2)
                    // Text that wraps past two lines is cut three characters before the end of the
                    // third line, with no ellipsis added. For example, if the third line ends at
                    // offset 30, only the first 27 characters remain.
                    contentView.text = contentView.text.toString().subSequence(0, lineEndIndex - 3)
                }
            }
            //当前选中ui处理
            if (data.current == true) {
                contentView.paint.isFakeBoldText = true
                contentView.setTextColor(Color.parseColor("#FC3F41"))
                layoutView.setBackgroundColor(Color.parseColor("#FFFFFF"))
            } else {
                contentView.paint.isFakeBoldText = false
                contentView.setTextColor(Color.parseColor("#1D2129"))
                layoutView.setBackgroundColor(Color.parseColor("#F3F4FB"))
            }
            // selected is independent of current, so a row can show the dot whether or not it is
            // the current tab.
            if (data.selected == true) {
                dotView.background = DrawableUtils.createRoundDrawable(
                    ScreenUtils.dpToPxInt(2), Color.parseColor("#FC3F41")
                )
                dotView.visibility = View.VISIBLE
            } else {
                dotView.visibility = View.GONE
            }
            layoutView.setOnClickListener {
                // The position is read when the click happens, not captured at bind time, so it
                // follows the row if items move.
                dispatchItemEvent(-1, item, holder.getAdapterPosition(), null)
            }
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_filter_category_tab
    }

    /**
     * Every FilterCategoryItem whose tabCode equals the argument's becomes current, and all others
     * are cleared. For example, with A current and selectTab(C) on A, B, C, only rows 0 and 2 are
     * notified. A null list does nothing, and other item types are skipped.
     */
    fun selectTab(selectItem: FilterCategoryItem) {
        items?.forEachIndexed { index, iItem ->
            if (iItem is FilterCategoryItem) {
                if (iItem.tabCode == selectItem.tabCode) {
                    if (iItem.current != true) {
                        iItem.current = true
                        notifyItemChanged(index)
                    }
                } else {
                    if (iItem.current == true) {
                        iItem.current = false
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Uses the same tabCode matching and change-only notification as selectTab.
     */
    fun reselectTab(selectItem: FilterCategoryItem) {
        items?.forEachIndexed { index, iItem ->
            if (iItem is FilterCategoryItem) {
                if (iItem.tabCode == selectItem.tabCode) {
                    if (iItem.current != true) {
                        iItem.current = true
                        notifyItemChanged(index)
                    }
                } else {
                    if (iItem.current == true) {
                        iItem.current = false
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
