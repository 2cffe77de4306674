/*
 * Binds ordinary messages (item type 1007, group 7) into the same item_message layout as the
 * history entry. It fills title, time and content from the item's data and reports taps as item
 * event 0.
 */
package com.elsazo.omp.modules.message.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.utils.StringUtils
import com.elsazo.omp.modules.message.model.MessageNormalItem

/**
 * Desc: 消息列表
 */
class NormalMessageDelegate : BaseItemDelegate() {

    /**
     * 判断如何匹配，根据model的type判断
     */
    override fun matchesItemType(item: IItem?, position: Int) = item?.dataItemType == 1007

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item?.dataGroupType == 7
    }

    override fun getLayoutId(): Int {
        return R.layout.item_message
    }

    /**
     * 正常消息
     */
    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        holder?.run {
            val titleView = getView<TextView>(R.id.titleView)
            val timeView = getView<TextView>(R.id.timeView)
            val contentView = getView<TextView>(R.id.contentView)
            val messageDotView = getView<View>(R.id.messageDotView)
            val iconView = getView<ImageView>(R.id.iconView)
            val containerLayout = getView<View>(R.id.containerLayout)

            // If the item is not a MessageNormalItem or its data is null, nothing is bound, so the
            // row's views keep whatever they held before.
            if (item is MessageNormalItem) {
                item.data?.run {
                    titleView.text = StringUtils.nullToEmpty(messageTitle)
                    timeView.text = StringUtils.nullToEmpty(sendTime)
                    contentView.text = StringUtils.nullToEmpty(messageContent)
                    // The dot is hidden when the status string is "2" or the item is muted. For
                    // example, status "1" on an unmuted item shows it. INVISIBLE keeps the dot's
                    // space, so the row does not shift.
                    messageDotView.visibility = if (messageStatus == "2" || item.mute) View.INVISIBLE else View.VISIBLE
                    iconView.setImageResource(R.drawable.icon_message_normal)
                    containerLayout.setOnClickListener {
                        dispatchItemEvent(0, item, position, null)
                    }
                }
            }
        }
    }
}
