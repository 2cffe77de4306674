/*
 * Binds a home card that shows only the content of the first detail entry in one text view, and
 * sends event code 2 while the item is not yet refreshed. It is chosen for item type 10 in group
 * 1.
 */
package com.elsazo.omp.modules.main.fragment.home.delegate

import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.modules.main.common.MainBaseItem

class HomeRefreshDelegate : BaseItemDelegate() {

    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        val contentView = holder.getView<TextView>(R.id.contentView)

        (item as? MainBaseItem)?.let {
            //卡片数据
            it.cardItem?.tabDataStructureDetails?.let { tabDetailItems ->
                tabDetailItems.forEachIndexed { index, tabDetailItem ->
                    if (index == 0) {
                        // Only index 0 is used; later entries are walked but not shown, and a null
                        // or empty list leaves the text as it was.
                        contentView.text = tabDetailItem.content
                    }
                }
            }
            //列表是否刷新过
            if (!it.isRefreshed) {
                dispatchItemEvent(2, item, position, null)
            }
        }
    }

    override fun matchesItemType(item: IItem, position: Int): Boolean {
        return item.getDataItemType() == 10
    }

    override fun matchesGroupType(item: IItem, position: Int): Boolean {
        return item.getDataGroupType() == 1
    }

    override fun getLayoutId() = R.layout.item_refresh_home
}
