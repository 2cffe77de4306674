/*
 * Binds a HomeBizGroupHeaderItem as the top of a group. It shows the group name, an underline
 * filled with a two-colour gradient chosen by the item's colorIndex, and a white background with
 * only the top corners rounded. That background matches GroupEmptyDelegate's bottom-rounded row.
 */
package com.elsazo.omp.modules.main.fragment.homebiz.delegate

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.ShapeDrawables
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizGroupHeaderItem
import com.elsazo.omp.modules.main.fragment.homebiz.style.HomeBizStyle

/**
 * 分组头 delegate。
 *
 * 分组名下方的线条使用 HomeBizStyle 按分组下标给出的渐变色。
 */
class GroupHeaderDelegate : HomeBizBaseDelegate() {

    companion object {
        private const val VIEW_TYPE = 190
    }

    override fun getLayoutId(): Int = R.layout.item_home_biz_group_header

    override fun getItemType(): Int = VIEW_TYPE

    override fun onBind(holder: ItemViewHolder, itemData: IItem, pos: Int) {
        val item = itemData as? HomeBizGroupHeaderItem ?: return
        val groupNameView = holder.itemView.findViewById<TextView>(R.id.groupNameView)
        groupNameView.text = item.groupName

        val lineView = holder.itemView.findViewById<View>(R.id.lineView)
        // The first and second values of the returned pair become the gradient's two colours, so
        // headers with the same colorIndex always get the same line.
        val ranges = HomeBizStyle.getChartColorPair(item.colorIndex)
        lineView.background = ShapeDrawables.gradientDrawable(ranges.first, ranges.second, 270)

        // 白色背景，仅顶部两角为圆角
        holder.itemView.background = ShapeDrawables.solidDrawable(
            Color.WHITE,
            cornerTopLeft = 8f,
            cornerTopRight = 8f
        )
    }
}
