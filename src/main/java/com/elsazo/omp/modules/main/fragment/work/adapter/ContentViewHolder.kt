/*
 * Binds a title row in the work-settings list. The item's type chooses between a plain header look
 * and an indented, white, corner-rounded section look.
 */
package com.elsazo.omp.modules.main.fragment.work.adapter

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.databinding.ItemWorkSettingTitleBinding

class ContentViewHolder(val binding: ItemWorkSettingTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: WorkItem, style: Int, showLine: Boolean) {
        binding.titleView.text = data.text
        // Type 0, the value of WorkItem.MODE_NORMAL, renders as a bare header: 16 sp text, no
        // padding, no background, and a divider that is hidden but still takes space.
        if (data.type == 0) {
            binding.titleView.textSize = 16f
            binding.root.setPadding(0, 0, 0, 0)
            binding.root.background = null
            binding.lineView.visibility = View.INVISIBLE
        } else {
            binding.titleView.textSize = 14f
            // Left padding is 12 dp converted to pixels; the other three sides are set to 0,
            // overriding any padding from the layout.
            binding.root.setPadding(DisplayUtils.dpToPxInt(12), 0, 0, 0)
            var background: Drawable

            val color = Color.parseColor("#ffffff")
            val fillStyle = Paint.Style.FILL
            if (showLine) {
                binding.lineView.visibility = View.VISIBLE
            } else {
                binding.lineView.visibility = View.INVISIBLE
            }
            // These literal codes match WorkItem's constants: 10 (LARGE_SPACING) rounds all four
            // radius arguments by 12 dp, 2 (STYLE_TWO) only the last two, and 8 (SMALL_SPACING)
            // only the first two. Anything else gets radius 0.
            background = when (style) {
                10 -> DrawableUtils.createCornerDrawable(
                    DisplayUtils.dpToPxInt(12),
                    DisplayUtils.dpToPxInt(12),
                    DisplayUtils.dpToPxInt(12),
                    DisplayUtils.dpToPxInt(12),
                    color,
                    fillStyle
                )

                2 -> DrawableUtils.createCornerDrawable(
                    0,
                    0,
                    DisplayUtils.dpToPxInt(12),
                    DisplayUtils.dpToPxInt(12),
                    color,
                    fillStyle
                )

                8 -> DrawableUtils.createCornerDrawable(
                    DisplayUtils.dpToPxInt(12),
                    DisplayUtils.dpToPxInt(12),
                    0,
                    0,
                    color,
                    fillStyle
                )

                else -> DrawableUtils.createRoundDrawable(0, color)
            }

            binding.root.background = background


        }
    }
}
