/*
 * Shows the fixed history-message entry in the message list. It claims items of item type 100 in
 * group 7 and fills the shared item_message layout with a static title and icon. A tap is reported
 * as item event 1, so the list's handler can tell this entry apart from ordinary messages.
 */
package com.elsazo.omp.modules.message.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder

/**
 * Desc  历史消息
 */
class HistoryMessageDelegate : BaseItemDelegate() {

    /**
     * 判断如何匹配，根据model的type判断
     */
    override fun matchesItemType(item: IItem?, position: Int) = item?.dataItemType == 100

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item?.dataGroupType == 7
    }

    override fun getLayoutId(): Int {
        return R.layout.item_message
    }

    /**
     * 历史消息入口
     */
    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        holder?.run {
            getView<TextView>(R.id.titleView).text = "历史消息"
            // The layout is shared with normal messages, so the content line is hidden here and
            // only the title shows.
            getView<TextView>(R.id.contentView).visibility = View.GONE
            getView<ImageView>(R.id.iconView).setImageResource(R.drawable.icon_message_history)
            getView<View>(R.id.containerLayout).setOnClickListener {
                // Event 1 marks the history entry. Normal messages report event 0.
                dispatchItemEvent(1, item, position, null)
            }
        }
    }
}
