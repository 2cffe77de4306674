/*
 * Binds a single-entry home card: the first detail entry supplies the title, the content text and
 * an icon image, and tapping the card sends event code 1 with the whole item. Text and the click
 * listener are cleared before binding, so a recycled view shows no text and is not clickable when
 * the card has no entry. Code 2 is sent while the item is not yet refreshed.
 */
package com.elsazo.omp.modules.main.fragment.home.delegate

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.modules.main.common.MainBaseItem

class HomeOneItemDelegate : BaseItemDelegate() {

    private fun onItemClick(item: IItem, view: View?) {
        // Position is always 0, and the item is forwarded as it is rather than wrapped in a jump
        // item.
        dispatchItemEvent(1, item, 0, null)
    }

    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        val titleView = holder.itemView.findViewById<TextView>(R.id.titleView)
        val contentView = holder.itemView.findViewById<TextView>(R.id.contentView)
        val iconView = holder.itemView.findViewById<ImageView>(R.id.iconView)
        val layoutView = holder.itemView.findViewById<ViewGroup>(R.id.layoutView)

        layoutView.background = DrawableUtils.createRoundDrawable(DisplayUtils.dpToPxInt(8), Color.WHITE)

        (item as? MainBaseItem)?.let {
            //卡片数据
            contentView.text = ""
            titleView.text = ""
            // Clearing text and the listener first means a view reused from another row keeps no
            // stale text or click when getOrNull(0) finds nothing.
            layoutView.setOnClickListener(null)
            it.cardItem?.tabDataStructureDetails?.getOrNull(0)?.let { tabDetailItem ->
                contentView.text = tabDetailItem.content
                titleView.text = tabDetailItem.title

                layoutView.setOnClickListener { view ->
                    onItemClick(item, view)
                }
                // The icon URL is read from subContent, center-cropped, with the default goods
                // drawable as the placeholder.
                ImageLoader.displayImage(ImageRequest.Builder(iconView, tabDetailItem.subContent)
                    .centerCrop()
                    .placeholder(R.drawable.img_goods_default)
                    .build())
            }
            //列表是否刷新过
            if (!it.isRefreshed) {
                dispatchItemEvent(2, item, position, null)
            }
        }

    }

    /**
     * Selected for item type 2, together with group type 1 below.
     */
    override fun matchesItemType(item: IItem, position: Int): Boolean {
        return item.getDataItemType() == 2
    }

    override fun matchesGroupType(item: IItem, position: Int): Boolean {
        return item.getDataGroupType() == 1
    }

    override fun getLayoutId() = R.layout.item_one_home
}
