/*
 * Binds a card item (item type 11, group 1) into a white rounded card with its title and a
 * CustomFlexView filled from the card's detail list. A tap on an entry dispatches event 1 with the
 * item and the entry index. Binding an item not yet refreshed dispatches event 2.
 */
package com.elsazo.omp.modules.main.fragment.home.delegate

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.modules.main.common.MainBaseItem
import com.elsazo.omp.modules.main.fragment.home.widget.CustomFlexView

class FlexHomeDelegate : BaseItemDelegate() {

    override fun matchesItemType(item: IItem, position: Int): Boolean {
        return item.dataItemType == 11
    }
    override fun matchesGroupType(item: IItem, position: Int): Boolean {
        return item.dataGroupType == 1
    }

    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        val titleView = holder.getView<TextView>(R.id.titleView)
        val flexView = holder.getView<CustomFlexView>(R.id.flexView)
        val layoutView = holder.itemView.findViewById<View>(R.id.layoutView)
        layoutView.background = DrawableUtils.createRoundDrawable(DisplayUtils.dpToPxInt(8), Color.WHITE)

        (item as? MainBaseItem)?.let { mainItem ->
            mainItem.cardItem?.let { cardItem ->
                titleView.text = cardItem.cardTitle
                val list = ArrayList<CustomFlexView.DataModel>()
                cardItem.tabDataStructureDetails?.forEach {
                    // The argument order is content, then title, which is the reverse of the
                    // FourFlexNewView.DataModel call in FlexFourHomeDelegate.
                    list.add(CustomFlexView.DataModel(it.content, it.title))
                }
                // setData is called only when cardItem is non-null. For a null detail list it
                // receives an empty list.
                flexView.setData(list)
                flexView.setOnItemClickListener(object : CustomFlexView.CustomFlexItemClickListener {
                    override fun onItemClick(position: Int, data: CustomFlexView.DataModel) {
                        dispatchItemEvent(1, item, position, null)
                    }
                })
            }
            if (!mainItem.isRefreshed) {
                dispatchItemEvent(2, item, position, null)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_flex_home
    }
}
