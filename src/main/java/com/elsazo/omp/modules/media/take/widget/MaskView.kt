/*
 * Covers the whole view with the fill paint except for a centred circle, then outlines that circle
 * with the stroke paint. onSizeChanged derives the circle's centre and radius from the new size,
 * and onDraw reads them on every draw. Until the first size change, all three are 0, so the circle
 * is empty.
 */
package com.elsazo.omp.modules.media.take.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.elsazo.omp.base.kt.DisplayUtils

class MaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val padding = DisplayUtils.dpToPxInt(2)
    private val fillPaint: Paint
    private val strokePaint: Paint
    var radius = 0f
        private set
    var centerX = 0f
        private set
    var centerY = 0f
        private set

    init {
        fillPaint = Paint().apply {
            color = -0x34000000
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        strokePaint = Paint().apply {
            color = -0x1
            style = Paint.Style.STROKE
            strokeWidth = DisplayUtils.dpToPx(2f)
            isAntiAlias = true
        }
    }

    /**
     * Canvas是画布，paint是画笔（毛笔）。
     */
    private fun drawMask(canvas: Canvas) {
        val path = Path()
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        //设置为镂空图形（环形镂空）
        path.addCircle(centerX, centerY, radius, Path.Direction.CCW)
        // 奇偶填充规则，使圆形区域不被填充
        path.fillType = Path.FillType.EVEN_ODD
        canvas.drawPath(path, fillPaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawMask(canvas)
        canvas.drawCircle(centerX, centerY, radius, strokePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The radius comes from the width alone, so the circle sits just inside the left and right
        // edges. For example, w = 400 with a padding of 6 px gives (400 − 6) / 2 = 197.
        radius = (w - padding) / 2f
        // The centre is the exact middle of the view, so the hole and its outline stay centred
        // whatever the size.
        centerX = w / 2f
        centerY = h / 2f
    }
}
