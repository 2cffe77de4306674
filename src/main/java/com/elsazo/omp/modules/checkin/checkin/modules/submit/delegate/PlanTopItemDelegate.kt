/*
 * Binds the header above the plan list. It shows a spinning loading icon and an empty-state
 * message with a tip, according to the item's flags, and it forwards taps on the create button as
 * item events. The delegate claims items whose item type is 10 and whose group type is 5.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.submit.delegate

import android.view.View
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.PlanTopItem
import com.elsazo.omp.modules.common.refresh.RotatingImageView

class PlanTopItemDelegate : BaseItemDelegate() {

    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        holder ?: return
        if (item !is PlanTopItem) return
        val createView = holder.getView<TextView>(R.id.createView)
        val emptyView = holder.getView<View>(R.id.emptyView)
        val tipView = holder.getView<View>(R.id.tipView)
        val loadingView = holder.getView<RotatingImageView>(R.id.loadingView)
        if (item.showLoading) {
            loadingView.visibility = View.VISIBLE
            loadingView.startAnimation()
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the header layout does not
            // shift when loading ends; the animation is stopped as well, so it does not keep
            // running while hidden.
            loadingView.visibility = View.INVISIBLE
            loadingView.stopAnimation()
        }
        // One flag controls both the empty view and the tip, so they always appear and disappear
        // together.
        if (item.showEmpty) {
            emptyView.visibility = View.VISIBLE
            tipView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.GONE
            tipView.visibility = View.GONE
        }
        createView.setOnClickListener {
            // action 7: create a new plan
            dispatchItemEvent(7, item, holder.adapterPosition, null)
        }
    }

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        return item != null && item.dataItemType == 10
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item != null && item.dataGroupType == 5
    }

    override fun getLayoutId(): Int {
        return R.layout.item_check_in_plan_top
    }
}
