/*
 * Binds the day-record row to a `RecordItem`. The row collapses to zero height while `show` is
 * false, and the shift line appears only when `schedulingInfo` has non-blank text. The records
 * list is handed to `RecordLayout`. Whatever value its callback passes is forwarded as item event
 * 3, with that value under the key "data".
 */
package com.elsazo.omp.modules.checkin.checkin.modules.check.delegate

import android.graphics.Color
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.core.view.isVisible
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.checkin.checkin.modules.check.model.RecordItem
import com.elsazo.omp.modules.checkin.checkin.view.RecordLayout

class RecordDelegate : BaseItemDelegate() {

    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        if (holder == null || item !is RecordItem) {
            return
        }

        val layoutView = holder.getView<View>(R.id.layoutView)
        val shiftView = holder.getView<TextView>(R.id.shiftView)
        val recordLayout = holder.getView<RecordLayout>(R.id.recordLayout)
        // Height is set in both branches so a view bound earlier to a hidden or shown item is put
        // back to the right state.
        if (!item.show) {
            layoutView.layoutParams.height = 0
        } else {
            layoutView.layoutParams.height = WRAP_CONTENT
            layoutView.background = DrawableUtils.createRoundDrawable(2.dpToPxInt(), Color.WHITE)
        }
        // Blank or null scheduling text hides the shift line entirely rather than showing an empty
        // or default label.
        if (!item.schedulingInfo.isNullOrBlank()) {
            shiftView.isVisible = true
            shiftView.text = item.schedulingInfo?.nonEmptyOrDefault()
        } else {
            shiftView.isVisible = false
        }
        // The first parameter keeps its default value
        recordLayout.bindRecords(records = item.recordsList, index = 12.dpToPxInt(), showFirstLine = false) {
            dispatchItemEvent(3, item, holder.adapterPosition, mapOf("data" to it))
        }
    }

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        // Item type 7 separates this delegate from `PlanCountDelegate`, which shares group type 5.
        return item != null && item.dataItemType == 7
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item != null && item.dataGroupType == 5
    }

    override fun getLayoutId(): Int {
        return R.layout.item_check_in_record_layout
    }
}
