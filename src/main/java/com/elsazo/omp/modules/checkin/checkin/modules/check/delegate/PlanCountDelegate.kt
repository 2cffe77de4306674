/*
 * Binds the plan-count row to a `PlanCountItem`. The row collapses to zero height while `show` is
 * false and otherwise shows `content` on a rounded white background. A tap on the row is forwarded
 * as item event 4 with no extra data.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.check.delegate

import android.graphics.Color
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.checkin.checkin.modules.check.model.PlanCountItem

class PlanCountDelegate : BaseItemDelegate() {

    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        if (holder == null || item !is PlanCountItem) {
            return
        }

        val layoutView = holder.getView<View>(R.id.layoutView)
        val countView = holder.getView<TextView>(R.id.countView)
        // Both branches set the height because a bound view may still carry the height from an
        // earlier bind.
        if (!item.show) {
            layoutView.layoutParams.height = 0
        } else {
            layoutView.layoutParams.height = WRAP_CONTENT
            layoutView.background = DrawableUtils.createRoundDrawable(2.dpToPxInt(), Color.WHITE)
        }
        layoutView.background = DrawableUtils.createRoundDrawable(2.dpToPxInt(), Color.WHITE)
        countView.text = item.content.nonEmptyOrDefault()
        layoutView.setOnClickListener {
            // `holder.adapterPosition` is read at click time, not the `position` given to
            // `onBind`.
            dispatchItemEvent(4, item, holder.adapterPosition, null)
        }
    }

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        // Shares group type 5 with `RecordDelegate`; item type 6 is what tells the two apart.
        return item != null && item.dataItemType == 6
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item != null && item.dataGroupType == 5
    }

    override fun getLayoutId(): Int {
        return R.layout.item_check_in_plan_count
    }
}
