/*
 * Binds a HomeBizGroupEmptyItem as a row that shows its emptyText on a white background rounded
 * only at the bottom. This closes a group whose header row, from GroupHeaderDelegate, is rounded
 * only at the top.
 */
package com.elsazo.omp.modules.main.fragment.homebiz.delegate

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.dpToPx
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizGroupEmptyItem

/**
 * 分组空提示 delegate。
 */
class GroupEmptyDelegate : HomeBizBaseDelegate() {

    companion object {
        private const val VIEW_TYPE = 191
    }

    override fun getLayoutId(): Int = R.layout.item_home_biz_group_empty

    override fun getItemType(): Int = VIEW_TYPE

    override fun onBind(holder: ItemViewHolder, itemData: IItem, pos: Int) {
        // Any other item type is skipped, and the recycled view is left as it was.
        val item = itemData as? HomeBizGroupEmptyItem ?: return
        holder.itemView.findViewById<TextView>(R.id.emptyTextView).text = item.emptyText

        // 白色背景，仅底部两角为圆角
        val radius = dpToPx(8f)
        holder.itemView.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            // GradientDrawable reads cornerRadii as x/y pairs for top-left, top-right,
            // bottom-right and bottom-left, so the four zeros keep the top corners square.
            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
        }
        holder.itemView.clipToOutline = true
    }
}
