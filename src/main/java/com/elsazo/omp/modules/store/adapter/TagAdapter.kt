/*
 * Shows tags as text on a rounded, filled background. Each bind builds a new GradientDrawable
 * through createTagBackground with a 2dp radius and a fixed fill color. The text falls back to the
 * default of nonEmptyOrDefault when it is empty.
 */
package com.elsazo.omp.modules.store.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.SimpleItemAdapter
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.calendar.setCornerRadii
import com.elsazo.omp.modules.store.model.TagItem

class TagAdapter(
    context: Context,
    val dataList: List<IItem>
) : SimpleItemAdapter(context, dataList) {

    @SuppressLint("SetTextI18n")
    override fun onBindItem(holder: ItemViewHolder?, item: IItem?, position: Int) {
        if (item is TagItem && holder != null) {
            val layoutView: View = holder.findViewById(R.id.layoutView)
            val tagView: TextView = holder.findViewById(R.id.tagView)
            // No width or height is passed, so the -1 defaults leave this background without a
            // stroke.
            layoutView.background = createTagBackground(
                radius = ScreenUtils.dpToPxInt(2).toFloat(), color = Color.parseColor("#F3F4FB")
            )
            tagView.text = item.text.nonEmptyOrDefault()
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_tag
    }

    /**
     * A value of -1 for width or height means "not given". color fills the shape.
     */
    fun createTagBackground(
        radius: Float, width: Int = -1, height: Int = -1, color: Int
    ): Drawable {
        return GradientDrawable().apply {
            setColor(color)
            // stroke is only applied when both values are given
            if (width != -1 && height != -1) {
                setStroke(width, height)
            }
            // The same radius value is passed for all four arguments of setCornerRadii.
            setCornerRadii(radius, radius, radius, radius)
        }
    }
}
