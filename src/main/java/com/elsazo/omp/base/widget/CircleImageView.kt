/*
 * Draws its drawable clipped to a circle centered in the view, with an optional ring border drawn
 * on top. The two setters update the paint and call invalidate, so the new width or color shows on
 * the next draw. When no drawable is set, nothing is drawn, border included.
 */
package com.elsazo.omp.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class CircleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    private var borderWidth = 0f
    private var borderColor = Color.TRANSPARENT

    init {
        // 设置边框画笔属性
        borderPaint.color = borderColor
        borderPaint.strokeWidth = borderWidth
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val drawable: Drawable = drawable ?: return
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()

        // 计算圆形裁剪区域
        val radius = (viewWidth.coerceAtMost(viewHeight) - borderWidth) / 2

        // 创建圆形裁剪路径
        val path = Path()
        path.addCircle(viewWidth / 2, viewHeight / 2, radius, Path.Direction.CW)
        // 开始裁剪
        canvas.save()
        canvas.clipPath(path)
        // 绘制图片
        drawable.bounds = Rect(0, 0, viewWidth.toInt(), viewHeight.toInt())
        drawable.draw(canvas)
        canvas.restore()
        if (borderWidth > 0) {
            // A stroke is centered on its path, so a radius of 38 - 2 = 36 with width 4 paints a
            // ring from 34 to 38 that stays inside the clip edge.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius - borderWidth / 2, borderPaint)
        }
    }

    fun setBorderColor(color: Int) {
        borderColor = color
        borderPaint.color = color
        invalidate()
    }

    fun setBorderWidth(width: Float) {
        borderWidth = width
        borderPaint.strokeWidth = width
        invalidate()
    }
}
