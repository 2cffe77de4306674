/*
 * Binds one work-plan row in the check-in list. It shows either the shop code or the sign-in type
 * description, an optional address, an optional formatted distance and the plan time. It reports
 * taps on the select icon to the adapter as item events, and it draws the row's selected state
 * from the item's selected flag but does not change that flag itself. The delegate claims items
 * whose item type is 11 and whose group type is 5.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.submit.delegate

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.utils.NumberFormatUtils
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.PlanItem

class PlanItemDelegate : BaseItemDelegate() {

    @SuppressLint("SetTextI18n")
    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        // A null holder or an item of another type leaves the row unbound.
        holder ?: return
        if (item !is PlanItem) return
        val layoutView = holder.getView<View>(R.id.layoutView)
        val codeView = holder.getView<TextView>(R.id.codeView)
        val addressView = holder.getView<TextView>(R.id.addressView)
        val distanceView = holder.getView<TextView>(R.id.distanceView)
        val timeView = holder.getView<TextView>(R.id.timeView)
        val selectView = holder.getView<ImageView>(R.id.selectView)
        // A new rounded background with a 2dp radius is built on every bind, from a colour string
        // that Color.parseColor reads as #AARRGGBB.
        layoutView.background = DrawableUtils.createRoundDrawable(
            DisplayUtils.dpToPxInt(2),
            Color.parseColor("#0d091e76")
        )
        if (item.selected) {
            selectView.setImageResource(R.drawable.icon_selected)
        } else {
            selectView.setImageResource(R.drawable.icon_unselect)
        }
        // True when shopCode is null or blank. For example, shopCode "" with signInTypeDesc
        // "Visit" shows "Visit", and shopCode "S01" shows "S01".
        val hasPlanCode = item.data?.shopCode.isNullOrBlank()
        if (hasPlanCode) {
            codeView.text = item.data?.signInTypeDesc.nonEmptyOrDefault()
        } else {
            codeView.text = item.data?.shopCode.nonEmptyOrDefault()
        }
        // Both the address and the distance are shown or hidden on every bind, so a recycled row
        // never keeps the previous item's text or visibility.
        if (item.data?.shopAddress.isNullOrBlank()) {
            addressView.visibility = View.GONE
        } else {
            addressView.visibility = View.VISIBLE
            addressView.text = item.data?.shopAddress
        }
        if (item.data?.distance.isNullOrBlank()) {
            distanceView.visibility = View.GONE
        } else {
            distanceView.visibility = View.VISIBLE
            distanceView.text =
                "当前距离：${NumberFormatUtils.formatDistance(item.data?.distance)}"
        }
        // A blank or missing createTime is shown as "--".
        timeView.text = "计划时间：${item.data?.createTime.nonBlankOrDefault("--")}"
        selectView.setOnClickListener {
            // action 6: the plan's selection was toggled
            dispatchItemEvent(6, item, holder.adapterPosition, null)
        }
    }

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        return item != null && item.dataItemType == 11
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item != null && item.dataGroupType == 5
    }

    override fun getLayoutId(): Int {
        return R.layout.item_check_in_plan
    }
}
