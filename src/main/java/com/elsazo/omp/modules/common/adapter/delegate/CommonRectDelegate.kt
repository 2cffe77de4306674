/*
 * Renders a colored rectangle item in the shared delegate adapter. Its item check matches a data
 * item type of 0 and its group check a data group type of 0, and a null item matches neither. It
 * inflates item_common_rect and copies a CommonRectItem's color, size and spacing onto rectView.
 */
package com.elsazo.omp.modules.common.adapter.delegate

import android.view.View
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.modules.common.adapter.model.CommonRectItem

class CommonRectDelegate : BaseItemDelegate() {

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        return item?.getDataItemType() == 0
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item?.getDataGroupType() == 0
    }

    override fun getLayoutId(): Int {
        return R.layout.item_common_rect
    }

    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        if (item is CommonRectItem) {
            holder.getView<View>(R.id.rectView).let {
                it.setBackgroundColor(item.getBackgroundColor())
                it.layoutParams.width = item.getWidth()
                it.layoutParams.height = item.getHeight()
                // The item's margin values go into rectView's padding, so they inset its content
                // inside the given width and height rather than offset the view.
                it.setPadding(item.getMarginStart(),item.getMarginTop(),
                    item.getMarginEnd(), item.getMarginBottom())
            }
        }
    }
}
