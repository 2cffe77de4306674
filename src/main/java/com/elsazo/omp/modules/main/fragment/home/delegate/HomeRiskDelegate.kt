/*
 * Binds a risk card that shows the card title and the title, content and sub content of the first
 * detail entry, with the whole card tappable. The adapter picks it for item type 17 in group 1,
 * and it inflates item_risk_home. A tap sends event 1 with the bound item itself and index 0. An
 * unrefreshed item sends event 2 with its position.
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
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.main.common.MainBaseItem

class HomeRiskDelegate : BaseItemDelegate() {

    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        // This is a hard cast, so binding any item that is not a MainBaseItem throws here before
        // any view is touched.
        val mainItem = item as MainBaseItem
        //声明视图
        val titleView = holder.getView<TextView>(R.id.titleView)
        val nameView = holder.getView<TextView>(R.id.nameView)
        val contentView = holder.getView<TextView>(R.id.contentView)
        val subContentView = holder.getView<TextView>(R.id.subContentView)
        val layoutView = holder.getView<View>(R.id.layoutView)

        layoutView.background = DrawableUtils.createRoundDrawable(8.dpToPxInt(), Color.WHITE)

        val homeItem = item as? MainBaseItem
        homeItem?.let {
            titleView.text = mainItem.cardItem.cardTitle.nonEmptyOrDefault()
            // With no first detail, the texts and click listener are cleared.
            nameView.text = ""
            contentView.text = ""
            subContentView.text = ""
            layoutView.setOnClickListener(null)
            // getOrNull gives null for an empty or missing list, and entries after the first are
            // ignored.
            homeItem.cardItem?.tabDataStructureDetails?.getOrNull(0)?.let {
                nameView.text = it.title.nonEmptyOrDefault()
                contentView.text = it.content.nonEmptyOrDefault()
                subContentView.text = it.subContent.nonEmptyOrDefault()

                layoutView.setOnClickListener {
                    // The bound item itself is dispatched, not a jump item built from its fields.
                    dispatchItemEvent(1, item, 0, null)
                }
            }

            // not loaded yet: ask for a refresh
            if (!homeItem.isRefreshed) {
                // This is sent on each bind while isRefreshed stays false.
                dispatchItemEvent(2, homeItem, position, null)
            }
        }
    }


    override fun matchesItemType(item: IItem, position: Int): Boolean = item.dataItemType == 17

    override fun matchesGroupType(item: IItem, position: Int): Boolean = item.dataGroupType == 1

    override fun getLayoutId(): Int = R.layout.item_risk_home
}
