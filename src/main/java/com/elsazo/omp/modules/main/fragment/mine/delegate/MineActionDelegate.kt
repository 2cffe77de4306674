/*
 * Binds a MineActionItem into the item_mine_action row for item type 7 in group 3. onBind fills
 * the views and wires two click targets. The tag and the whole row both report through
 * dispatchItemEvent, and each uses its own action code from the item.
 */
package com.elsazo.omp.modules.main.fragment.mine.delegate

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.ThrottledClickListener
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.modules.main.fragment.mine.model.MineActionItem

class MineActionDelegate : BaseItemDelegate() {

    override fun getLayoutId(): Int {
        return R.layout.item_mine_action
    }

    override fun matchesItemType(item: IItem, position: Int): Boolean {
        return item.dataItemType == 7
    }

    override fun matchesGroupType(item: IItem, position: Int): Boolean {
        return item.dataGroupType == 3
    }

    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        // Items of any other class are skipped, and no view is touched.
        if (item is MineActionItem) {
            val layoutView = holder.findViewById<ViewGroup>(R.id.layoutView)
            val dividerView = holder.findViewById<View>(R.id.dividerView)
            val iconView = holder.findViewById<ImageView>(R.id.iconView)
            val contentView = holder.findViewById<TextView>(R.id.contentView)
            val subContentView = holder.findViewById<TextView>(R.id.subContentView)
            val tagView = holder.findViewById<TextView>(R.id.tagView)
            dividerView.visibility = if (item.showDivider) View.VISIBLE else View.GONE
            // A resId of 0 or below leaves the icon view as it was.
            if (item.resId > 0) {
                iconView.setImageResource(item.resId)
            }
            contentView.text = item.content.nonBlankOrDefault()
            // A null, empty or whitespace-only subContent hides the line. For example, "  " gives
            // GONE, while "VIP" shows it.
            if (item.subContent.isNullOrBlank()) {
                subContentView.visibility = View.GONE
            } else {
                subContentView.visibility = View.VISIBLE
                subContentView.text = item.subContent.nonBlankOrDefault()
            }
            if (item.tagText.isNullOrBlank()) {
                tagView.visibility = View.GONE
            } else {
                tagView.visibility = View.VISIBLE
                tagView.text = item.tagText
                // A null tagBackground keeps the tag's current background, but the text color is
                // still set.
                item.tagBackground?.let {
                    tagView.background = it
                }
                tagView.setTextColor(item.tagTextColor)
                // The tag sends actionType and the row below sends cardActionType, so one row can
                // lead to two different actions.
                tagView.setOnClickListener(object : ThrottledClickListener() {
                    override fun onValidClick(view: View) {
                        dispatchItemEvent(
                            (item as MineActionItem).actionType,
                            item,
                            position,
                            null
                        )
                    }
                })
            }
            // The whole row sends cardActionType with the bound item and its position, and the
            // last argument is always null.
            layoutView.setOnClickListener(object : ThrottledClickListener() {
                override fun onValidClick(view: View) {
                    dispatchItemEvent(
                        (item as MineActionItem).cardActionType,
                        item,
                        position,
                        null
                    )
                }
            })
        }
    }
}
