/*
 * Draws a solid horizontal line under each visible RecyclerView item and reserves matching space
 * beneath it through item offsets. getItemOffsets and onDraw read the same DividerItemParam, so
 * they agree on which positions get a line; with firstDraw false, position 0 gets neither space
 * nor line.
 */
package com.elsazo.omp.base.recyclerview.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(outParams: DividerItemParam) : RecyclerView.ItemDecoration() {

    data class DividerItemParam(
        var paddingLeft: Int = 0,
        var paddingRight: Int = 0,
        var lineColor: Int = Color.parseColor("#EEEEEE"),
        var lineHeight: Float = 1F,
        var firstDraw: Boolean = true
    )

    private val params: DividerItemParam = outParams

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // The color is read once here; changing lineColor on the param afterwards does not recolor
        // the paint.
        paint.color = params.lineColor
    }

    /**
     * 为分割线预留底部空间
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        if (!params.firstDraw && position == 0) {
            return
        }
        // The height is truncated to whole pixels: a lineHeight of 1.5F reserves 1 px while onDraw
        // paints 1.5 px.
        outRect.bottom = params.lineHeight.toInt()
    }

    /**
     * 绘制线条
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        // The horizontal extent is the parent's padded width narrowed by the param insets; e.g.
        // width 1080, parent paddings 0 and insets 32 and 16 draw from 32 to 1064.
        val left = parent.paddingLeft + params.paddingLeft
        val right = parent.width - parent.paddingRight - params.paddingRight
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = (child.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            if (!params.firstDraw && position == 0) {
                continue
            }
            canvas.drawRect(
                left.toFloat(), child.bottom.toFloat(), right.toFloat(), child.bottom + params.lineHeight, paint
            )
        }
    }
}
