/*
 * Custom view that draws two stroked arcs on one rectangle: a full ring as the track, then the
 * progress arc with round caps over it.
 */
package com.elsazo.omp.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.elsazo.omp.base.kt.dpToPx

/**
 * Ring that shows a progress as an arc from the top, clockwise, over a pale track. The progress is
 * in hundredths of a percent: 8550 is 85.5 %, 10000 the full ring.
 */
class CircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val strokeWidth = dpToPx(4f)
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressView.strokeWidth
        color = Color.parseColor("#1A091E76")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressView.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#FC3F41")
    }
    private val bounds = RectF()

    private var progress: Int = 0

    /** Values outside 0..10000 are held at the nearer end. */
    fun setProgress(value: Int) {
        // For example, -5 becomes 0 and 12000 becomes 10000.
        progress = value.coerceIn(0, 10000)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A stroke is centred on its path, so insetting by half its width keeps the ring inside
        // the padding.
        val inset = strokeWidth / 2
        bounds.set(paddingLeft + inset, paddingTop + inset, width - paddingRight - inset, height - paddingBottom - inset)
        canvas.drawArc(bounds, 0f, 360f, false, trackPaint)
        // The arc starts at -90°, the top. A progress of 8550 sweeps 8550 × 360 / 10000 = 307.8°,
        // and 10000 sweeps the full 360°.
        canvas.drawArc(bounds, -90f, progress * 360f / 10000, false, progressPaint)
    }
}
