/*
 * Base for drawing tools that turns raw touches into a press, drag, release or click sequence in
 * bitmap coordinates. onTouchEvent ignores input until both isInitialized and drawingEnabled are
 * true, and it scales each view point by view2BitmapScale. On a press it calls onTouchDown, then
 * onDragStart once movement passes the system touch slop, then onTouchMove for each large enough
 * step, and onTouchUp on release. A release without a drag goes to performClick and then
 * onClickListener. Subclasses keep their own drawing state; this class only invalidates after
 * reported moves and drag releases.
 */
package com.elsazo.imageeditor.ui.editor.operate.base

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * 支持手绘交互的编辑工具基类。
 */
abstract class BaseDrawingView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    /** 子类初始化 */
    abstract fun onInitialize()

    /** 处理按下事件 */
    abstract fun onTouchDown(event: MotionEvent, x: Float, y: Float)

    /** 处理移动（拖拽）事件 */
    abstract fun onTouchMove(startX: Float, startY: Float, endX: Float, endY: Float)

    /** 处理抬起事件（松手） */
    abstract fun onTouchUp(x: Float, y: Float)

    /** 开始拖拽（手势移动开始）时调用 */
    abstract fun onDragStart(bitmapX: Float, bitmapY: Float)

    // ----- 公共逻辑区 -----

    /** 当前缩放系数，非 1 表示有缩放 */
    var currentZoomScale: Float = 1f

    /** View坐标 -> Bitmap坐标的缩放比例 */
    var view2BitmapScale = 1f

    /** 是否允许画图（子类可外部控制），未初始化或关闭时触摸不会生效 */
    var drawingEnabled = false

    /** 是否已初始化，未初始化时触摸不会生效 */
    var isInitialized = false

    /**
     * The press point in view space, used only to measure the drag threshold; lastBitmapX/Y hold
     * the last point reported to subclasses, in bitmap space.
     */
    var downX = 0f
    var downY = 0f
    var lastBitmapX = 0f
    var lastBitmapY = 0f

    /** 是否正在拖拽 */
    var isDragging = false
    /**
     * System touch slop in pixels, compared against the view-space distance from the press point,
     * not against bitmap coordinates.
     */
    var touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    /** 点击回调 */
    var onClickListener: (() -> Unit)? = null

    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    /**
     * 触摸分发，完成坐标换算、滑动监测与事件派发。
     * 子类关注 onDragStart/onTouchMove/onTouchUp 即可。
     */
    @SuppressLint("ClickableViewAccessibility")
    open override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false on ACTION_DOWN makes the framework stop delivering the rest of that
        // gesture to this view.
        if (!drawingEnabled || !isInitialized) return false
        // Example: with view2BitmapScale 2, a touch at view (100, 50) is handed to subclasses as
        // bitmap (200, 100).
        val bitmapX: Float = event.x * view2BitmapScale
        val bitmapY: Float = event.y * view2BitmapScale
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastBitmapX = bitmapX
                lastBitmapY = bitmapY
                isDragging = false
                onTouchDown(event, bitmapX, bitmapY)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = Math.abs(event.x - downX)
                val dy = Math.abs(event.y - downY)
                // Either axis alone can start the drag, and onDragStart receives the press point
                // because lastBitmapX/Y still hold it at this moment.
                if (!isDragging && (dx > touchSlop || dy > touchSlop)) {
                    isDragging = true
                    onDragStart(lastBitmapX, lastBitmapY)
                }
                if (isDragging) {
                    val mx = Math.abs(bitmapX - lastBitmapX)
                    val my = Math.abs(bitmapY - lastBitmapY)
                    // Steps under 4 bitmap pixels on both axes are skipped without moving
                    // lastBitmapX/Y, so small moves add up: with scale 2, view moves of 1.5 and
                    // then 1 pixel give 3 (skipped) and then 5 (reported from the earlier point).
                    if (mx >= 4 || my >= 4) {
                        onTouchMove(lastBitmapX, lastBitmapY, bitmapX, bitmapY)
                        lastBitmapX = bitmapX
                        lastBitmapY = bitmapY
                        invalidate()
                    }
                }
                return true
            }

            // A cancel that arrives before any drag is handled like a tap and also goes through
            // performClick.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    onTouchUp(bitmapX, bitmapY)
                    invalidate()
                } else {
                    performClick()
                }
                isDragging = false
                return true
            }
        }
        return true
    }

    /**
     * super runs first so the framework's own click handling and any OnClickListener fire before
     * the lambda.
     */
    override fun performClick(): Boolean {
        super.performClick()
        onClickListener?.invoke()
        return true
    }
}
