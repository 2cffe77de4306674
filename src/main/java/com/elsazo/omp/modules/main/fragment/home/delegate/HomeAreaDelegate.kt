/*
 * Binds a white rounded home card with a title, two title/content columns and an optional location
 * link, and reports taps and pending refreshes through dispatchItemEvent. The adapter picks this
 * delegate for items with item type 14 and group type 1, inflates item_area_home and calls onBind.
 * The data comes from a MainBaseItem: the card title, an extra holder read by key for the
 * location, and the first two tabDataStructureDetails entries for the columns. Event 2 is sent on
 * every bind until the item's isRefreshed flag is true.
 */
package com.elsazo.omp.modules.main.fragment.home.delegate

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.main.common.MainBaseItem
import com.elsazo.omp.modules.main.common.MainBaseJumpItem

class HomeAreaDelegate : BaseItemDelegate() {

    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        val titleView = holder.findViewById<TextView>(R.id.titleView)
        val layout = holder.findViewById<View>(R.id.layoutView)
        val startTitle = holder.findViewById<TextView>(R.id.startTitle)
        val startContent = holder.findViewById<TextView>(R.id.startContent)
        val endTitle = holder.findViewById<TextView>(R.id.endTitle)
        val endContent = holder.findViewById<TextView>(R.id.endContent)
        val jumpView = holder.findViewById<TextView>(R.id.jumpView)
        val positionView = holder.findViewById<ImageView>(R.id.positionView)
        layout.background = DrawableUtils.createRoundDrawable(8.dpToPxInt(), Color.WHITE)
        // Hide the location views first so that a recycled holder whose last item had a location
        // URL does not keep showing them.
        jumpView.visibility = View.GONE
        positionView.visibility = View.GONE

        (item as? MainBaseItem)?.let {
            titleView.text = it.cardItem.cardTitle.nonEmptyOrDefault()
            it.extra?.let { extra ->
                val employeeLocation = extra.getString("employeeLocation")
                val employeeLocationUrl = extra.getString("employeeLocationUrl")
                // The location appears only when the URL is not blank. A blank URL leaves both
                // views hidden even if a location label exists.
                if (!employeeLocationUrl.isNullOrBlank()) {
                    jumpView.visibility = View.VISIBLE
                    positionView.visibility = View.VISIBLE
                    // Both listeners share one jump item, so tapping the label or the icon sends
                    // the same event 1 with index 0.
                    val jumpItem = MainBaseJumpItem.create(employeeLocationUrl, 0, null)
                    jumpView.text = employeeLocation.nonEmptyOrDefault()
                    jumpView.setOnClickListener {
                        dispatchItemEvent(1, jumpItem, 0, null)
                    }
                    positionView.setOnClickListener {
                        dispatchItemEvent(1, jumpItem, 0, null)
                    }
                }
            }

            // Only indices 0 and 1 fill views, and any further entries are iterated but ignored.
            // The title and content of each column send event 1 with the card item and that index.
            it.cardItem?.tabDataStructureDetails?.forEachIndexed { index, subItem ->
                when (index) {
                    0 -> {
                        startTitle.text = subItem.title.nonEmptyOrDefault()
                        startContent.text = subItem.content.nonEmptyOrDefault()
                        startContent.setOnClickListener {
                            dispatchItemEvent(1, item, index, null)
                        }
                        startTitle.setOnClickListener {
                            dispatchItemEvent(1, item, index, null)
                        }
                    }
                    1 -> {
                        endTitle.text = subItem.title.nonEmptyOrDefault()
                        endContent.text = subItem.content.nonEmptyOrDefault()
                        endTitle.setOnClickListener {
                            dispatchItemEvent(1, item, index, null)
                        }
                        endContent.setOnClickListener {
                            dispatchItemEvent(1, item, index, null)
                        }
                    }
                }
            }
            // This uses the bind position, not the holder's current adapter position.
            if (!it.isRefreshed) {
                dispatchItemEvent(2, it, position, null)
            }
        }
    }

    override fun matchesItemType(item: IItem, position: Int): Boolean {
        return item.dataItemType == 14
    }

    override fun matchesGroupType(item: IItem, position: Int): Boolean {
        return item.dataGroupType == 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_area_home
    }
}
