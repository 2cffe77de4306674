/*
 * Binds a customer-complaint row from the first detail entry of a HomeComplaintItem: a title, a
 * content line and an optional action link. The adapter picks it for item type 28 in group 1, and
 * it inflates item_home_customer_complaint. Tapping the link sends event 1 with a jump item built
 * from the entry's jump and the card's auth fields. An unrefreshed item sends event 2 with its
 * position.
 */
package com.elsazo.omp.modules.main.fragment.home.delegate

import android.view.View
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.modules.main.common.MainBaseJumpItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeComplaintItem

class HomeComplaintDelegate : BaseItemDelegate() {

    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        val titleView = holder.itemView.findViewById<TextView>(R.id.titleView)
        val contentView = holder.itemView.findViewById<TextView>(R.id.contentView)
        val actionView = holder.itemView.findViewById<TextView>(R.id.actionView)

        // Any other item type returns here, before any view is changed.
        val complaintItem = item as? HomeComplaintItem ?: return

        // getOrNull gives null for an empty list, so the title falls back to an empty string and
        // the content falls back to "--".
        val detail = complaintItem.cardItem?.tabDataStructureDetails?.getOrNull(0)
        titleView.text = detail?.title.nonBlankOrDefault("")
        contentView.text = detail?.content.nonBlankOrDefault("--")

        // the action link is only shown when the detail carries a sub content
        val actionText = detail?.subContent
        if (actionText.isNullOrBlank()) {
            actionView.visibility = View.GONE
            // The listener is cleared as well as hidden, so a recycled view cannot fire the jump
            // of the item it showed before.
            actionView.setOnClickListener(null)
        } else {
            actionView.visibility = View.VISIBLE
            actionView.text = actionText
            // The jump is captured at bind time, and the click later uses this value.
            val jump = detail?.jump
            actionView.setOnClickListener {
                // Index 0 is passed here instead of the adapter position.
                dispatchItemEvent(
                    1,
                    MainBaseJumpItem.create(
                        jump,
                        complaintItem.cardItem.isAuth,
                        complaintItem.cardItem.thirdAuthUrl
                    ),
                    0,
                    null
                )
            }
        }

        // not loaded yet: ask for a refresh
        if (!complaintItem.isRefreshed) {
            dispatchItemEvent(2, complaintItem, position, null)
        }
    }

    override fun matchesItemType(item: IItem, position: Int): Boolean =
        item.dataItemType == 28

    override fun matchesGroupType(item: IItem, position: Int): Boolean =
        item.dataGroupType == 1

    override fun getLayoutId(): Int = R.layout.item_home_customer_complaint
}
