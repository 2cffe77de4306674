/*
 * Binds one identity row to its view. A selected item marks the layout selected and colors the
 * name and virtual text with one fixed color, and an unselected item clears the flag and uses
 * another. The name falls back through nonEmptyOrDefault, and a tap on the layout reports the item
 * through dispatchItemEvent.
 */
package com.elsazo.omp.modules.identity.delegate

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemDelegate2
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.identity.model.IdentityItem

class IdentityItemDelegate : ItemDelegate2() {

    private fun onItemClicked(item: IItem, position: Int, view: View) {
        // Forwards the tap with event code -1 and no payload, so listeners identify the row only
        // by item and position.
        dispatchItemEvent(-1, item, position, null)
    }

    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        // A null holder or any other item type leaves the recycled view exactly as it was.
        if (item is IdentityItem && holder != null) {
            val layoutView = holder.findViewById<View>(R.id.layoutView)
            val nameView = holder.findViewById<TextView>(R.id.nameView)
            val virtualView = holder.findViewById<TextView>(R.id.virtualView)
            // Both branches set the flag and both colors, so a recycled row never keeps the
            // previous item's selection look.
            if (item.selected) {
                layoutView.setSelected(true)
                nameView.setTextColor(Color.parseColor("#FC3F41"))
                virtualView.setTextColor(Color.parseColor("#FC3F41"))
            } else {
                layoutView.setSelected(false)
                nameView.setTextColor(Color.parseColor("#191C27"))
                virtualView.setTextColor(Color.parseColor("#191C27"))
            }
            nameView.text = item.name.nonEmptyOrDefault()
            // The listener is replaced on every bind and captures this bind's position.
            layoutView.setOnClickListener { view -> onItemClicked(item, position, view) }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.item_identity
    }

}
