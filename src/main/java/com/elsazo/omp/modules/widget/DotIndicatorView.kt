/*
 * Draws a centered row of small dots and highlights one of them. Attached to a RecyclerView, it
 * selects the first visible item's dot each time scrolling stops. setDotCount changes the size and
 * the drawing, while setSelectedDot changes only the drawing.
 */
package com.elsazo.omp.modules.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DotIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var dotCount = 0
    private var selectedDot = 0
    private val dotRadius = 2f
    private val dotSpacing = 6f

    private val selectedPaint = Paint().apply { color = Color.parseColor("#FC3F41") }
    private val unselectedPaint = Paint().apply { color = Color.parseColor("#DEE0E6") }

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The dot is updated only when scrolling settles, not while scrolling. The cast
                // requires a LinearLayoutManager, and a position of -1 (no visible item) leaves
                // every dot unselected.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstVisibleItem =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    setSelectedDot(firstVisibleItem)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    private fun dpToPx(dp: Float): Float {
        val density = context.resources.displayMetrics.density
        return dp * density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radiusPx = dpToPx(dotRadius)
        val spacingPx = dpToPx(dotSpacing)
        val totalWidth = (dotCount * (2 * radiusPx) + (dotCount - 1) * spacingPx)
        // Centers the row. Example: 3 dots at density 2 give a 4px radius, 12px spacing and a 48px
        // total width. In a 100px view the centers fall at x = 30, 50 and 70.
        val startX = (width - totalWidth) / 2 + radiusPx
        val y = (height / 2).toFloat()
        for (i in 0 until dotCount) {
            val x = startX + i * (2 * radiusPx + spacingPx)
            if (i == selectedDot) {
                canvas.drawCircle(x, y, radiusPx, selectedPaint)
            } else {
                canvas.drawCircle(x, y, radiusPx, unselectedPaint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val radiusPx = dpToPx(dotRadius)
        val preferredWidth = (dotCount * (2 * radiusPx) + (dotCount - 1) * dpToPx(dotSpacing)).toInt()
        val desiredHeight = (2 * radiusPx).toInt()
        // resolveSize uses the preferred size unless the parent's spec fixes or caps it. The
        // height is exactly one dot's diameter.
        val width = resolveSize(preferredWidth, widthMeasureSpec)
        val height = resolveSize(desiredHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    fun setDotCount(dotCount: Int) {
        this.dotCount = dotCount
        // The measured width depends on dotCount, so a new layout pass is needed. setSelectedDot
        // only redraws.
        requestLayout()
        invalidate()
    }

    fun setSelectedDot(position: Int) {
        this.selectedDot = position
        invalidate()
    }

}
