/*
 * Binds a SettingItem into the item_setting row for item type 4 in group 3. onBind takes the
 * margins, bold text, labels and arrow and divider visibility from the item, then makes the whole
 * row dispatch event code 3. Each nullable field has a fallback, so a SettingItem with nulls still
 * binds.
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
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.main.fragment.mine.model.SettingItem

class SettingDelegate : BaseItemDelegate() {

    override fun getLayoutId(): Int {
        return R.layout.item_setting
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
            val contentView = holder.findViewById<TextView>(R.id.contentView)
            val extraView = holder.findViewById<TextView>(R.id.extraView)
            val arrowView = holder.findViewById<ImageView>(R.id.arrowView)
            val dividerView = holder.findViewById<View>(R.id.dividerView)
            // The margins are written into the existing layout params on each bind, and a null
            // margin becomes 0. For example, marginStart 16 with marginTop null gives a start of
            // 16 and a top of 0.
            val layoutParams = layoutView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginStart = item.marginStart ?: 0
            layoutParams.marginEnd = item.marginEnd ?: 0
            layoutParams.topMargin = item.marginTop ?: 0

            // A null contentBold counts as false, so the text is drawn without fake bold.
            contentView.paint.isFakeBoldText = item.contentBold ?: false
            contentView.text = item.content.nonEmptyOrDefault()
            extraView.text = item.extra.nonEmptyOrDefault()

            // Comparing with true maps both false and null to GONE, so only an explicit true shows
            // the arrow or divider.
            arrowView.visibility = if (item.arrowShow == true) View.VISIBLE else View.GONE
            dividerView.visibility = if (item.dividerShow == true) View.VISIBLE else View.GONE

            layoutView.setOnClickListener(object : ThrottledClickListener() {
                override fun onValidClick(view: View) {
                    dispatchItemEvent(3, item, position, null)
                }
            })
        }
    }
}
