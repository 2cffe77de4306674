/*
 * Draws a ring: a full grey circle, and over it a coloured arc that runs clockwise from the top in
 * proportion to progress. setProgress stores value/max clamped to 0..1, setProgressColor swaps the
 * arc paint's colour, and both invalidate so onDraw repaints. The view measures itself as a square
 * that defaults to 70dp.
 */
package com.elsazo.omp.modules.main.fragment.homebiz.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.modules.main.fragment.homebiz.style.HomeBizStyle

/**
 * 自定义环形进度 View
 */
class HomeBizRingProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    
    /**
     * Both paints use this 6dp stroke, and onDraw uses half of it as the inset.
     */
    private val strokeWidth = dpToPxInt(6)
    
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@HomeBizRingProgress.strokeWidth.toFloat()
        strokeCap = Paint.Cap.BUTT  // 背景环不需要圆角
        color = Color.parseColor("#BBC0CF")
    }
    
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@HomeBizRingProgress.strokeWidth.toFloat()
        strokeCap = Paint.Cap.BUTT
        color = HomeBizStyle.redColor
    }
    
    private var progress: Float = 0f // 0-1
    private val arcBounds = RectF()
    
    /**
     * 设置进度值（0-1）
     */
    fun setProgress(value: Float, max: Float) {
        // value 30 with max 120 gives 0.25, which draws as a 90 degree arc. Values above max clamp
        // to a full ring, and max <= 0 shows none.
        this.progress = if (max > 0) (value / max).coerceIn(0f, 1f) else 0f
        invalidate()
    }
    
    /**
     * 设置进度条颜色
     */
    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }
    
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        
        // 计算绘制区域（留出笔画宽度一半的空间）
        val padding = strokeWidth / 2f
        // The stroke is centred on the arc path, so insetting by half its width keeps the outer
        // edge inside the view instead of clipped.
        arcBounds.set(padding, padding, width - padding, height - padding)
        
        // 绘制背景环（360度完整圆环）
        canvas.drawArc(arcBounds, 0f, 360f, false, backgroundPaint)
        
        // 绘制进度环（从顶部开始）
        if (progress > 0) {
            val sweepAngle = 360f * progress
            // -90 degrees is the top of the circle, and a positive sweep runs clockwise.
            canvas.drawArc(arcBounds, -90f, sweepAngle, false, progressPaint)
        }
    }
    
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 默认大小 70dp，宽高一致（按宽度测量）
        val size = dpToPxInt(70)
        // resolveSize gives 70dp when unconstrained, the spec size under EXACTLY and the smaller
        // of the two under AT_MOST. The height spec is ignored and the width is reused, so the
        // view stays square.
        val width = resolveSize(size, widthMeasureSpec)
        setMeasuredDimension(width, width)
    }
}
