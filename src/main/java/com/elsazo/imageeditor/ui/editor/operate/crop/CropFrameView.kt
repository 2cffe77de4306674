/*
 * Draws a red crop frame with corner marks and, while a corner is held, a rule-of-thirds grid, and
 * lets the user resize it by dragging one of its four corners. A press picks a corner with
 * hitTestHandle. Each move runs resizeFrame, which clamps the frame to imageRect (or to the view
 * bounds when imageRect is empty) and to a minimum size, then notifies onFrameChangeListener.
 * Release hides the grid and fires onDragEnd. Callers can also place the frame at once with
 * setFrameRect or smoothly with animateFrameTo, and both report through the same listener.
 */
package com.elsazo.imageeditor.ui.editor.operate.crop

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.elsazo.imageeditor.ui.editor.util.DensityUtil
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

class CropFrameView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    // 可拖拽的手柄
    private var dragHandle: DragHandle = DragHandle.NONE

    // 是否需要显示宫格线
    private var showGrid = false

    // 框选区域本身
    private val frameRect: RectF = RectF()

    // 图片上剪裁的边界
    private val imageRect: RectF = RectF()

    // 触摸时所操作的区域矩形
    var lastRect: RectF = RectF()
        /**
         * Set on a press to the frameRect object itself, not a copy, so its values follow the
         * frame as it is resized.
         */
        private set

    // 剪裁允许的最大边界
    val limitRect: RectF = RectF() // 裁剪允许的最大范围
    private val frameColor = Color.RED

    // 画笔初始化
    private val framePaint = Paint().apply {
        color = frameColor; style = Paint.Style.STROKE; strokeWidth =
        DensityUtil.dpToPx(2f); isAntiAlias = true
    }
    private val cornerPaint = Paint().apply {
        color = frameColor; style = Paint.Style.STROKE; strokeWidth =
        DensityUtil.dpToPx(4.5f); strokeCap = Paint.Cap.SQUARE; isAntiAlias = true
    }
    private val gridPaint = Paint().apply {
        color = Color.parseColor("#80FFFFFF"); style = Paint.Style.STROKE; strokeWidth =
        DensityUtil.dpToPx(1f)
    }

    // 各种尺寸相关常量
    private val cornerLength = DensityUtil.dpToPx(20f)
    /**
     * Radius around each corner that grabs it; at 40dp against a 50dp minimum size, the zones of
     * neighbouring corners overlap on a small frame.
     */
    private val touchSlop = DensityUtil.dpToPx(40f)
    /**
     * Smallest width and height that resizeFrame allows while dragging a corner.
     */
    private val minSize = DensityUtil.dpToPx(50f)

    // 初始剪裁框
    private var initRect: RectF = RectF()

    // 动画器
    private var animator: ValueAnimator? = null

    // 矩形拖动时的数值同步回调
    var onFrameChangeListener: ((RectF) -> Unit)? = null

    // 松开手指后要执行的操作
    var onDragEnd: (() -> Unit)? = null

    /**
     * 动画渐变剪裁框
     */
    fun animateFrameTo(target: RectF) {
        // A snapshot of the start; interpolating from it rather than the live frameRect keeps each
        // step a straight blend of start and target.
        val src = RectF(frameRect)
        // Cancelling first stops an earlier animation from writing into frameRect at the same time
        // as this one.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300// 平滑动画时间
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                // Example: at v = 0.5, a left edge moving from 100 to 200 is drawn at 150.
                val v = animatedValue as Float
                frameRect.left = src.left + (target.left - src.left) * v
                frameRect.top = src.top + (target.top - src.top) * v
                frameRect.right = src.right + (target.right - src.right) * v
                frameRect.bottom = src.bottom + (target.bottom - src.bottom) * v
                invalidate()
                // The listener gets the live frameRect, whose values change again on the next
                // animation frame.
                onFrameChangeListener?.invoke(frameRect)
            }
        }
        animator?.start()
    }

    // 判定手柄响应区域
    private fun hitTestHandle(x: Float, y: Float): DragHandle {
        val r = frameRect
        // Corners are tested in the order LT, RT, LB, RB, so where two hit zones overlap the
        // earlier corner wins.
        if (distance(x, y, r.left, r.top) < touchSlop) return DragHandle.LT
        if (distance(x, y, r.right, r.top) < touchSlop) return DragHandle.RT
        if (distance(x, y, r.left, r.bottom) < touchSlop) return DragHandle.LB
        if (distance(x, y, r.right, r.bottom) < touchSlop) return DragHandle.RB
        return DragHandle.NONE
    }

    /**
     * 处理拖拽边框的大小变化，并进行边界裁剪限制
     */
    private fun resizeFrame(x: Float, y: Float) {
        val leftLimit = 0f
        val topLimit = 0f
        // An empty imageRect makes the view's own bounds the limit.
        val limitLeft = if (imageRect.isEmpty) leftLimit else imageRect.left
        val limitTop = if (imageRect.isEmpty) topLimit else imageRect.top
        val limitRight = if (imageRect.isEmpty) width.toFloat() else imageRect.right
        val limitBottom = if (imageRect.isEmpty) height.toFloat() else imageRect.bottom
        // The limits are then intersected with the view bounds, so an imageRect larger than the
        // view still cannot push the frame off screen.
        val minLeft = maxF(0f, limitLeft)
        val minTop = maxF(0f, limitTop)
        val maxRight = minF(width.toFloat(), limitRight)
        val maxBottom = minF(height.toFloat(), limitBottom)
        // The touch point is pulled inside the limits before any edge is moved.
        val clampedX = x.coerceIn(minLeft, maxRight)
        val clampedY = y.coerceIn(minTop, maxBottom)
        when (dragHandle) {
            DragHandle.LT -> {
                // The moving edge first stops minSize short of the opposite edge, then the limit
                // wins: with right 300 and minSize 150, dragging to x 200 gives left = min(200,
                // 150) = 150.
                frameRect.left = minF(clampedX, frameRect.right - minSize).coerceAtLeast(minLeft)
                frameRect.top = minF(clampedY, frameRect.bottom - minSize).coerceAtLeast(minTop)
            }

            DragHandle.RT -> {
                frameRect.right = maxF(clampedX, frameRect.left + minSize).coerceAtMost(maxRight)
                frameRect.top = minF(clampedY, frameRect.bottom - minSize).coerceAtLeast(minTop)
            }

            DragHandle.LB -> {
                frameRect.left = minF(clampedX, frameRect.right - minSize).coerceAtLeast(minLeft)
                frameRect.bottom =
                    maxF(clampedY, frameRect.top + minSize).coerceAtMost(maxBottom)
            }

            DragHandle.RB -> {
                frameRect.right = maxF(clampedX, frameRect.left + minSize).coerceAtMost(maxRight)
                frameRect.bottom =
                    maxF(clampedY, frameRect.top + minSize).coerceAtMost(maxBottom)
            }

            else -> {
            }
        }
    }

    private fun distance(x1: Float, y1: Float, x2: Float, y2: Float) =
        hypot(x1 - x2, y1 - y2)

    private fun minF(a: Float, b: Float) = min(a, b)
    private fun maxF(a: Float, b: Float) = max(a, b)

    /**
     * Returns a copy, so callers can change the frame only through setFrameRect or animateFrameTo.
     */
    fun getFrameRect(): RectF = RectF(frameRect)

    /**
     * The rect is taken as given, without clamping to imageRect or minSize.
     */
    fun setFrameRect(rect: RectF) {
        frameRect.set(rect)
        invalidate()
        onFrameChangeListener?.invoke(frameRect)
    }

    fun getImageRect(): RectF = RectF(imageRect)

    // 限制区域的设定
    fun setImageRect(rect: RectF) {
        imageRect.set(rect)
    }

    fun setLimitRect(rect: RectF) {
        limitRect.set(rect)
        // Fills imageRect from the limit only when no image rect was set yet, so resizing has
        // bounds; a later setImageRect replaces it.
        if (imageRect.isEmpty) imageRect.set(rect)
    }

    fun setInitRect(initRect: RectF) {
        this.initRect.set(initRect)
    }

    /**
     * Shifts only limitRect; imageRect, which is what resizeFrame clamps against, stays where it
     * is.
     */
    fun offsetLimitRect(dx: Float, dy: Float) {
        limitRect.offset(dx, dy)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The frame is drawn first, then the corners and the grid on top of it.
        canvas.drawRect(frameRect, framePaint)
        drawCorners(canvas)
        if (showGrid) drawGrid(canvas)
    }

    private fun drawCorners(canvas: Canvas) {
        val r = frameRect
        // Each corner gets two strokes of cornerLength that run inward along its two edges.
        val len = cornerLength
        // LT
        canvas.drawLine(
            r.left,
            r.top,
            r.left + len,
            r.top,
            cornerPaint
        )
        canvas.drawLine(r.left, r.top, r.left, r.top + len, cornerPaint)
        // RT
        canvas.drawLine(
            r.right,
            r.top,
            r.right - len,
            r.top,
            cornerPaint
        )
        canvas.drawLine(r.right, r.top, r.right, r.top + len, cornerPaint)
        // LB
        canvas.drawLine(
            r.left,
            r.bottom,
            r.left + len,
            r.bottom,
            cornerPaint
        )
        canvas.drawLine(r.left, r.bottom, r.left, r.bottom - len, cornerPaint)
        // RB
        canvas.drawLine(
            r.right,
            r.bottom,
            r.right - len,
            r.bottom,
            cornerPaint
        )
        canvas.drawLine(r.right, r.bottom, r.right, r.bottom - len, cornerPaint)
    }

    private fun drawGrid(canvas: Canvas) {
        val r = frameRect
        val vStep = r.width() / 3f
        val hStep = r.height() / 3f
        canvas.drawLine(
            r.left + vStep,
            r.top,
            r.left + vStep,
            r.bottom,
            gridPaint
        )
        canvas.drawLine(
            r.left + vStep * 2,
            r.top,
            r.left + vStep * 2,
            r.bottom,
            gridPaint
        )
        canvas.drawLine(
            r.left,
            r.top + hStep,
            r.right,
            r.top + hStep,
            gridPaint
        )
        canvas.drawLine(
            r.left,
            r.top + hStep * 2,
            r.right,
            r.top + hStep * 2,
            gridPaint
        )
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x;
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A press outside every corner zone returns false, so this view receives no
                // further events of that gesture.
                dragHandle = hitTestHandle(x, y)
                if (dragHandle != DragHandle.NONE) {
                    showGrid = true;
                    invalidate(); lastRect = frameRect; return true
                }
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                // Every move re-clamps the frame against the current limits before the listener
                // sees it.
                resizeFrame(x, y)
                onFrameChangeListener?.invoke(frameRect)
                invalidate()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The grid is hidden and the handle cleared before onDragEnd runs, so the callback
                // sees the final frame with no drag in progress.
                showGrid = false; invalidate(); dragHandle =
                DragHandle.NONE; onDragEnd?.invoke()
            }
        }
        return super.onTouchEvent(event)
    }

    // 可拖拽的区域枚举
    enum class DragHandle { NONE, LT, RT, LB, RB }
}
