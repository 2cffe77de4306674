/*
 * Binds a SettingItem into the item_setting_mine row for item type 4 in group 3, the same pair
 * that SettingDelegate matches. The icon comes from a local resource when resId is positive;
 * otherwise it is loaded from item.icon through ImageLoader. The text fields and the line
 * visibility come next, and a tap on the row dispatches event code -1.
 */
package com.elsazo.omp.modules.main.fragment.mine.delegate

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.omp.R
import com.elsazo.omp.base.ThrottledClickListener
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.main.fragment.mine.model.SettingItem

class SettingMineDelegate : BaseItemDelegate() {

    override fun getLayoutId(): Int {
        return R.layout.item_setting_mine
    }

    override fun matchesItemType(item: IItem, position: Int): Boolean {
        return item.dataItemType == 4
    }

    override fun matchesGroupType(item: IItem, position: Int): Boolean {
        return item.dataGroupType == 3
    }

    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        if (item is SettingItem) {
            val layoutView = holder.findViewById<ViewGroup>(R.id.layoutView)
            val iconView = holder.findViewById<ImageView>(R.id.iconView)
            val contentView = holder.findViewById<TextView>(R.id.contentView)
            val subContentView = holder.findViewById<TextView>(R.id.subContentView)
            val lineView = holder.findViewById<View>(R.id.lineView)
            // Any resId above 0 takes priority over item.icon. In the loader path, the default
            // icon serves as both the placeholder and the error image.
            if (item.resId > 0) {
                iconView.setImageResource(item.resId)
            } else {
                // No local resource: load the remote icon, falling back to the default icon
                ImageLoader.displayImage(
                    ImageRequest.Builder(iconView, item.icon)
                        .withDefaults()
                        .placeholder(R.drawable.icon_default_icon)
                        .error(R.drawable.icon_default_icon).build()
                )
            }
            contentView.text = item.content.nonEmptyOrDefault()
            subContentView.text = item.subContent.nonEmptyOrDefault()
            // showLine is a non-null Boolean here, so it needs no null fallback, unlike
            // SettingDelegate's flags.
            lineView.visibility = if (item.showLine) View.VISIBLE else View.GONE

            // The code -1 is passed to dispatchItemEvent unchanged, together with the item and
            // position, and the last argument is null.
            layoutView.setOnClickListener(object : ThrottledClickListener() {
                override fun onValidClick(view: View) {
                    dispatchItemEvent(-1, item, position, null)
                }
            })
        }
    }
}
