/*
 * Draws a translucent mask over the whole view with a hole where the crop frame is, and fades the
 * mask in and out. setFrameRect stores the frame rectangle. On each draw, the four corners of that
 * rectangle are mapped through the inverse of the parent's transform, so the hole stays aligned
 * with the frame while the parent is scaled or rotated. onLayout builds the full-view rectangle,
 * and an even-odd fill of both shapes leaves the hole unpainted. setMaskVisible animates
 * alphaFactor between its current value and 0 or 1, and that factor scales the colour's own alpha
 * when painting.
 */
package com.elsazo.imageeditor.ui.editor.operate.crop

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorInt

/**
 * 裁剪遮罩层
 */
class CropMaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 默认遮罩颜色 (半透明黑色)
    private var maskColor = Color.parseColor("#77000000")

    /**
     * Base alpha of the mask colour. The painted alpha is this value times alphaFactor, so 119 at
     * a factor of 0.5 paints with 59.
     */
    private var maskAlpha =  Color.alpha(maskColor)

    private val maskPaint: Paint = Paint().apply {
        color = maskColor
        style = Paint.Style.FILL
    }

    /**
     * The frame is given in the coordinate space that holds the parent, which is why
     * updateMaskPath subtracts the parent's left and top.
     */
    private val frameRect = RectF()
    private val cropPath = Path()
    /**
     * This covers the view's bounds and is rebuilt only on layout, so it is empty before the first
     * layout pass.
     */
    private val viewRectPath = Path()

    

    fun setFrameRect(rect: RectF) {
        this.frameRect.set(rect)
        invalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        viewRectPath.reset()
        viewRectPath.addRect(0f, 0f, width.toFloat(), height.toFloat(),  Path.Direction.CW)
    }

    private val inverseMatrix = Matrix()
    /**
     * The corners are stored as x,y pairs in the order top-left, top-right, bottom-right,
     * bottom-left, which lets the path trace them as a closed loop.
     */
    private var rectPoints = FloatArray(8)
    private var mappedPoints = FloatArray(8)

    // 将裁剪框坐标映射到父布局变换前的坐标系
    private fun updateMaskPath() {
        // On an early return cropPath stays empty, because it was reset after the last draw. The
        // mask then covers the whole view with no hole.
        val parentView = parent as? ViewGroup ?: return
        if (!parentView.matrix.invert(inverseMatrix)) return
        val offsetX = parentView.left.toFloat()
        val offsetY = parentView.top.toFloat()
        rectPoints[0] = frameRect.left - offsetX
        rectPoints[1] = frameRect.top - offsetY
        rectPoints[2] = frameRect.right - offsetX
        rectPoints[3] = frameRect.top - offsetY
        rectPoints[4] = frameRect.right - offsetX
        rectPoints[5] = frameRect.bottom - offsetY
        rectPoints[6] = frameRect.left - offsetX
        rectPoints[7] = frameRect.bottom - offsetY
        // Each corner is mapped separately, so a rotated parent gives a rotated quadrilateral
        // rather than a rectangle. That is why the path is built with lines instead of addRect.
        inverseMatrix.mapPoints(mappedPoints, rectPoints)
        cropPath.reset()
        cropPath.moveTo(mappedPoints[0], mappedPoints[1])
        cropPath.lineTo(mappedPoints[2], mappedPoints[3])
        cropPath.lineTo(mappedPoints[4], mappedPoints[5])
        cropPath.lineTo(mappedPoints[6], mappedPoints[7])
        cropPath.close()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // At a factor of zero the mask is invisible, so path work is skipped.
        if (alphaFactor <= 0f) return

        Log.d("CropMaskView", "onDraw: currentAlphaFactor:$alphaFactor")

        maskPaint.alpha = (maskAlpha*alphaFactor).toInt()

        updateMaskPath()

        // Under even-odd fill, points inside both the quad and the view rectangle are covered
        // twice and stay unpainted, whatever direction either shape winds.
        cropPath.addPath(viewRectPath)
        cropPath.fillType = Path.FillType.EVEN_ODD

        canvas.drawPath(cropPath, maskPaint)
        // Without this reset, the next draw would add the view rectangle a second time.
        cropPath.reset()
    }

    fun setMaskColor(@ColorInt color: Int) {
        maskColor = color
        maskPaint.color = color
        maskAlpha = Color.alpha(maskColor)
        // Reapplies the current fade level, so changing colour mid-animation keeps the present
        // opacity.
        maskPaint.alpha = (maskAlpha * alphaFactor).toInt()
        invalidate()
    }

    // 透明度系数 (0.0 - 1.0)
    private var visible = false
    private var animator: ValueAnimator? = null
    /**
     * Starts at zero, so nothing is drawn until setMaskVisible(true) runs.
     */
    private var alphaFactor = 0f

    /**
     * 设置遮罩可见性 (带渐变动画)
     * @param visible true=有黑色遮罩, false=透明(无遮罩)
     */
    fun setMaskVisible(visible: Boolean) {
        Log.i("CropMaskView", "setMaskVisible: visible:$visible")
        if (this.visible == visible) return
        this.visible = visible

        // The new animation starts from the current alphaFactor, so reversing mid-fade continues
        // smoothly instead of jumping.
        animator?.cancel()

        // 1. 确定目标透明度系数 (1.0 是不透明, 0.0 是透明)
        val targetFactor = if (visible) 1f else 0f

        Log.i("CropMaskView", "setMaskVisible: currentAlphaFactor:$alphaFactor targetFactor:$targetFactor")

        // 2. 创建动画：从当前系数 -> 目标系数
        animator = ValueAnimator.ofFloat(alphaFactor, targetFactor).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                // 更新系数
                alphaFactor = animation.animatedValue as Float
                invalidate()
            }
        }
        animator?.start()
    }

}
