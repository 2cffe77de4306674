/*
 * Renders store profile cards from StoreProfileItem data. Each text field falls back to "--" when
 * its value is null or blank. The card border and two flag images depend on whether the store is
 * flagged flagship. Taps are reported with code 1 for the card itself and code 2 for the
 * navigation icon or content area, so the receiver can tell them apart.
 */
package com.elsazo.omp.modules.store.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.SimpleItemAdapter
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.ShapeDrawables
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.modules.store.model.StoreProfileItem

class StoreProfileAdapter(
    context: Context, val dataList: List<IItem>
) : SimpleItemAdapter(context, dataList) {

    @SuppressLint("SetTextI18n")
    override fun onBindItem(holder: ItemViewHolder?, item: IItem?, position: Int) {
        // Holders of other item types are left untouched.
        if (holder == null || item !is StoreProfileItem) {
            return
        }
        val layoutView: View = holder.findViewById(R.id.layoutView)
        val shipFlagBackgroundView: ImageView = holder.findViewById(R.id.shipFlagBackgroundView)
        val shipFlagView: ImageView = holder.findViewById(R.id.shipFlagView)
        val shopCodeView: TextView = holder.findViewById(R.id.shopCodeView)
        val shopNameView: TextView = holder.findViewById(R.id.shopNameView)
        val navigateIconView: View = holder.findViewById(R.id.navigateIconView)
        val navigateContentView: View = holder.findViewById(R.id.navigateContentView)
        val navigateView: TextView = holder.findViewById(R.id.navigateView)
        val signingView: TextView = holder.findViewById(R.id.signingView)
        val posView: TextView = holder.findViewById(R.id.posView)
        val contractorView: TextView = holder.findViewById(R.id.contractorView)
        val managerView: TextView = holder.findViewById(R.id.managerView)

        val data = item.data
        //样式处理
        val showFlag = data?.flagShip == "1"
        // Only the exact string "1" counts as flagship. Null data or any other value gives the
        // second stroke color and hides both flag images.
        layoutView.background = ShapeDrawables.strokedDrawable(
            strokeColor = if (showFlag) "#FC3F41" else "#E8EBF3",
            strokeWidth = 0.5f,
            backgroundColor = "#FFFFFF",
            cornerRadius = 2f,
        )
        shipFlagBackgroundView.isVisible = showFlag
        shipFlagView.isVisible = showFlag
        shopCodeView.text = data?.shopCode.nonBlankOrDefault("--")
        shopNameView.text = data?.shopName.nonBlankOrDefault("--")
        // The region and address are joined with no separator: region "A" and address "B" give
        // "AB". A blank region contributes nothing, so missing data shows just "--".
        navigateView.text = "${data?.regionName.nonBlankOrDefault("")}${data?.shopAddress.nonBlankOrDefault("--")}"
        signingView.text = data?.contractTime.nonBlankOrDefault("--")
        posView.text = data?.firstSaleDate.nonBlankOrDefault("--")
        contractorView.text = data?.contactEmployeeName.nonBlankOrDefault("--")
        managerView.text = data?.marketEmployeeName.nonBlankOrDefault("--")
        //交互
        layoutView.setOnClickListener { dispatchItemEvent(1, item, position, null) }
        // The icon and the content area send the same code 2. The position passed is the one
        // captured when the row was bound.
        navigateIconView.setOnClickListener { dispatchItemEvent(2, item, position, null) }
        navigateContentView.setOnClickListener { dispatchItemEvent(2, item, position, null) }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_store_profile
    }
}
