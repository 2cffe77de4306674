/*
 * Draws letter group headers for a RecyclerView of City rows whose section fields are already
 * grouped in list order. getItemOffsets opens a gap of the configured item height above the first
 * row and above every row whose non-empty section differs from the previous row's. onDraw fills
 * each gap with a background band and the letter. onDrawOver pins the first visible row's letter
 * at the top and pushes it up as the next group arrives. Positions are matched to cities by index,
 * so the list must mirror the adapter's data.
 */
package com.elsazo.omp.modules.recommend.city.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.omp.modules.recommend.city.model.City

/**
 * 带section的ItemDecoration
 * 通过计算item在list中的位置计算头部
 **/
class SectionItemDecoration(
    dataList: List<City>,
    outParams: SectionItemDecorationParam
) : RecyclerView.ItemDecoration() {

    /**
     * 分组标题的样式参数
     */
    data class SectionItemDecorationParam(
        private var textSize: Float = 13f,
        private var textColor: Int = Color.parseColor("#7C8AA1"),
        private var backgroundColor: Int = Color.parseColor("#F0F1F5"),
        private var itemHeight: Int = 13
    ) {

        fun getTextSizeValue() = textSize
        fun getTextColorValue() = textColor
        fun getBackgroundColorValue() = backgroundColor

        fun getItemHeightValue() = itemHeight

        fun setTextSizeValue(textSize: Float) {
            this.textSize = textSize
        }

        fun setTextColorValue(textColor: Int) {
            this.textColor = textColor
        }

        fun setBackgroundColorValue(backgroundColor: Int) {
            this.backgroundColor = backgroundColor
        }

        fun setItemHeightValue(itemHeight: Int) {
            this.itemHeight = itemHeight
        }
    }

    /**
     * Public so the list can be swapped when the adapter data changes; each callback reads it by
     * position at call time.
     */
    var cities: List<City> = dataList
    private val params = outParams

    /**
     * Text size and colour are copied from params once here, so later setter calls on params do
     * not change the paints, whereas the item height is read on every layout and draw.
     */
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = outParams.getTextSizeValue()
        color = outParams.getTextColorValue()
    }
    private val backgroundPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = outParams.getBackgroundColorValue()
    }
    private val textBounds = Rect()

    /**
     * 设置item的偏移量
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition

        // Out-of-range positions, such as -1 for a view that is not laid out, get no offset.
        // Example: sections A, A, B give offsets at positions 0 and 2 only.
        cities.takeIf { it.isNotEmpty() && position > -1 && position < it.size }?.apply {
            when (position) {
                // Position 0 always gets a header gap, even when its section is empty.
                0 -> outRect.set(0, params.getItemHeightValue(), 0, 0)
                else -> {
                    if (this[position].section.isNotEmpty() && this[position].section != this[position - 1].section)
                        outRect.set(0, params.getItemHeightValue(), 0, 0)
                }
            }
        }

    }

    /**
     * 绘制列表中的字母和色块
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        // Only attached children are visited, and each uses the same header test as
        // getItemOffsets, so drawing fills exactly the gaps that were reserved.
        for (index in 0 until parent.childCount) {
            val view = parent.getChildAt(index)
            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            val position = layoutParams.viewLayoutPosition
            cities.takeIf { it.isNotEmpty() && position > -1 && position <= it.size - 1 }?.apply {
                when (position) {
                    0 -> drawSectionHeader(c, left, right, view, layoutParams, position)
                    else -> {
                        if (this[position].section.isNotEmpty() && this[position].section != this[position - 1].section)
                            drawSectionHeader(c, left, right, view, layoutParams, position)
                    }
                }
            }
        }
    }

    private fun drawSectionHeader(
        canvas: Canvas,
        left: Int,
        right: Int,
        view: View,
        layoutParams: RecyclerView.LayoutParams,
        position: Int
    ) {
        // The band runs from itemHeight above the child's top margin edge down to that edge, which
        // is the gap made by getItemOffsets.
        canvas.drawRect(
            left.toFloat(),
            (view.top - layoutParams.topMargin - params.getItemHeightValue()).toFloat(),
            right.toFloat(),
            (view.top - layoutParams.topMargin).toFloat(),
            backgroundPaint
        )

        textPaint.getTextBounds(cities[position].section, 0, cities[position].section.length, textBounds)

        // The baseline sits (itemHeight/2 - textHeight/2) above the gap's bottom, using integer
        // division; for example, itemHeight 13 and text height 9 give 6 - 4 = 2 px. The x position
        // comes from the child's own left padding.
        canvas.drawText(
            cities[position].section,
            view.paddingLeft.toFloat(),
            (view.top - layoutParams.topMargin - (params.getItemHeightValue() / 2 - textBounds.height() / 2)).toFloat(),
            textPaint
        )
    }

    /**
     * 绘制头部悬浮标题
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Requires a LinearLayoutManager; any other manager makes this cast throw.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

        // A value of -1 means no item is visible, so no pinned header is drawn.
        if (firstVisiblePosition >= 0) {
            cities.takeIf { it.isNotEmpty() }?.run {
                val section = this[firstVisiblePosition].section
                var nextChildView = parent.findViewHolderForLayoutPosition(firstVisiblePosition)?.itemView
                var flag = false
                // The push-up applies only when the first visible row's section is non-empty and
                // the following row starts a different section.
                if (firstVisiblePosition + 1 < size && nextChildView != null && section.isNotEmpty() && this[firstVisiblePosition + 1].section != section) {
                    // When the first visible row's bottom (top + height) is above itemHeight, the
                    // pinned band is shifted up by the difference; for example, top -40 and height
                    // 48 give bottom 8 and a shift of 8 - 13 = -5.
                    if (nextChildView.height + nextChildView.top < params.getItemHeightValue()) {
                        // flag records the save so that restore below runs only when a save was
                        // made, keeping canvas saves balanced.
                        flag = true
                        c.save()
                        c.translate(0f, (nextChildView.height + nextChildView.top - params.getItemHeightValue()).toFloat())
                    }
                }

                c.drawRect(
                    parent.paddingLeft.toFloat(),
                    parent.paddingTop.toFloat(),
                    parent.right.toFloat() - parent.paddingRight,
                    (parent.paddingTop + params.getItemHeightValue()).toFloat(),
                    backgroundPaint
                )

                textPaint.getTextBounds(section, 0, section.length, textBounds)

                // The baseline uses the same centring as drawSectionHeader, measured from the
                // band's bottom at paddingTop + itemHeight.
                c.drawText(
                    section,
                    nextChildView!!.paddingLeft.toFloat(),
                    (parent.paddingTop + params.getItemHeightValue() - (params.getItemHeightValue() / 2 - textBounds.height() / 2)).toFloat(),
                    textPaint
                )
                if (flag)
                    c.restore()
            }
        }

        super.onDrawOver(c, parent, state)
    }
}
