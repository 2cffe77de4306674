/*
 * Binds the work-type picker row. It shows the item's sign-in type groups with the current choice,
 * lets the user pick a type while none is chosen, and offers a reset control once one is chosen.
 * Each change is written into the item first and then sent to the adapter as an item event, so
 * anything reacting to the event sees the new value. The delegate claims items whose item type is
 * 9 and whose group type is 5.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.submit.delegate

import android.view.View
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.WorkTypeItem
import com.elsazo.omp.modules.checkin.checkin.modules.submit.widght.WorkTypeView

class WorkTypeItemDelegate : BaseItemDelegate() {

    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        holder ?: return
        if (item !is WorkTypeItem) {
            return
        }
        holder.getView<TextView>(R.id.titleView).text = item.title
        val resetView = holder.getView<TextView>(R.id.resetView)
        val workTypeView = holder.getView<WorkTypeView>(R.id.workTypeView)
        // The groups are redrawn on every bind, with selectedType marking the current choice,
        // which may be null.
        workTypeView.showGroups(item.signInTypeGroups, item.selectedType)
        if (item.selectedType == null) {
            resetView.visibility = View.GONE
            // selectedType is set before the event is sent, so the handler reads the new choice
            // from the item.
            workTypeView.setOnTypeSelectedListener {
                item.selectedType = it
                // action 4: a work type was picked
                dispatchItemEvent(4, item, holder.adapterPosition, null)
            }
        } else {
            resetView.visibility = View.VISIBLE
            // A no-op listener replaces any earlier one, so a reused view cannot pick a second
            // type while one is already chosen.
            workTypeView.setOnTypeSelectedListener { }
            resetView.setOnClickListener {
                // Clearing the choice here lets the next bind take the branch above, which hides
                // reset and makes picking possible again.
                item.selectedType = null
                // action 5: the picked work type was cleared
                dispatchItemEvent(5, item, holder.adapterPosition, null)
            }
        }
    }

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        return item != null && item.dataItemType == 9
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item != null && item.dataGroupType == 5
    }

    override fun getLayoutId(): Int {
        return R.layout.item_work_type
    }
}
