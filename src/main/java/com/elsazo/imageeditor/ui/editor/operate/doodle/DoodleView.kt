/*
 * Records freehand strokes over the image and renders them, with an eraser that clears earlier
 * strokes instead of the image beneath. The base class's touch hooks build each stroke:
 * onDragStart opens a Path, onTouchMove appends smoothed curves, and onTouchUp closes it, stores
 * it as a DoodlePath and passes it to onPathCompleteListener. onDraw paints every stored stroke
 * into an offscreen layer scaled by 1/view2BitmapScale, and drawPathsTo paints them unscaled onto
 * another canvas. Nothing is drawn until initialize has set the scale.
 */
package com.elsazo.imageeditor.ui.editor.operate.doodle

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import com.elsazo.imageeditor.ui.editor.operate.base.BaseDrawingView
import kotlin.math.max

/**
 * 涂鸦操作 View
 *
 * 统一管理画笔和橡皮擦两种功能，继承 BaseDrawingView 获得缩放拖动基础能力
 *
 * 画笔能力：画笔颜色、画笔宽度动态修改
 * 橡皮擦能力：使用 Xfermode 实现，无需操作 Bitmap 本身
 * 路径记录：记录所有画笔路径，支持撤销/重做
 *
 * @param context        Context
 * @param attrs          AttributeSet
 * @param defStyleAttr   defStyleAttr
 */
class DoodleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseDrawingView(context, attrs, defStyleAttr) {

    /** 涂鸦模式 */
    enum class Mode {
        PEN, ERASER
    }

    /** 画笔模式 */
    private var mode = Mode.PEN

    /** 当前画笔颜色 */
    private var paintColor: Int = Color.RED

    /** 画笔线条正常状态时的粗细 */
    var strokeWidth = 20f

    /** 橡皮擦线条正常状态时的粗细 */
    var eraserStrokeWidth = 40f

    /** 当前路径的线条粗细 */
    private var strokeScale = 0f

    /** 当前正在绘制的路径 */
    private var currentPath: Path? = null

    /** 所有涂鸦路径集合 */
    private val paths = mutableListOf<DoodlePath>()

    /** 涂鸦画笔 */
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    /** Clear 模式 Xfermode，用于橡皮擦效果 */
    private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    /** 路径完成回调（由 DoodleView 路径完成时触发） */
    var onPathCompleteListener: ((DoodlePath) -> Unit)? = null

    override fun onInitialize() {
        // 清空涂鸦路径记录
        paths.clear()
        currentPath = null
        invalidate()
    }

    override fun onTouchDown(event: MotionEvent, x: Float, y: Float) {
        // 记录路径粗细
        val targetStrokeScale = if (mode == Mode.PEN) strokeWidth else eraserStrokeWidth
        // Width shrinks as zoom grows but never drops below a third of the base. For pen base 20,
        // zoom 4 gives max(6.67, 5) = 6.67, zoom 1.5 gives 13.33, and any zoom at or below 1 gives
        // the full 20.
        strokeScale = max(
            targetStrokeScale / 3f,
            targetStrokeScale / max(1f, currentZoomScale)
        )
    }

    override fun onTouchUp(x: Float, y: Float) {
        // 触摸结束，完成当前路径
        currentPath?.let {
            // Ends the stroke at the release point; if no drag opened a path, the release records
            // nothing.
            it.lineTo(x, y)
            val doodlePath = DoodlePath(
                path = it,
                color = if (mode == Mode.PEN) paintColor else Color.TRANSPARENT,
                strokeWidth = strokeScale,
                isEraser = mode == Mode.ERASER
            )
            paths.add(doodlePath)
            // 通知撤销管理器
            onPathCompleteListener?.invoke(doodlePath)
        }
        currentPath = null
    }

    /**
     * Uses the previous point as the control point and ends each curve at the segment's midpoint,
     * so the pieces join smoothly: start (10,10) and end (20,30) curve toward (15,20).
     */
    override fun onTouchMove(startX: Float, startY: Float, endX: Float, endY: Float) {
        // 一笔 path(手指一直按住屏幕)，直到手指抬起才调用 onTouchUp，所以中间会调用多次 onTouchMove
        currentPath?.quadTo(startX, startY, (endX + startX) / 2, (endY + startY) / 2)
    }

    override fun onDragStart(bitmapX: Float, bitmapY: Float) {
        currentPath = Path().apply { moveTo(bitmapX, bitmapY) }
    }

    // ==================== Public API ====================

    /**
     * 设置画笔/橡皮擦模式
     *
     * @param isEraser true=切换为橡皮擦
     */
    fun setDoodleMode(isEraser: Boolean) {
        mode = if (isEraser) {
            Mode.ERASER
        } else {
            Mode.PEN
        }
    }

    /**
     * 设置画笔颜色
     *
     * @param color 颜色值（ARGB）
     */
    fun setPaintColor(color: Int) {
        // Choosing a color always returns the view to pen mode.
        mode = Mode.PEN
        paintColor = color
    }

    /**
     * 添加路径（用于撤销/重做恢复）
     *
     * @param doodlePath 涂鸦路径
     */
    fun addPath(doodlePath: DoodlePath) {
        paths.add(doodlePath)
        invalidate()
    }

    /**
     * 通过 ID 删除路径（用于撤销特定路径）
     *
     * @param pathId 路径 ID
     * @return true 删除成功
     */
    fun removePathById(pathId: Long): Boolean {
        // Removes only the first stroke with that id; an unknown id leaves the list untouched and
        // skips the redraw.
        val index = paths.indexOfFirst { path -> path.id == pathId }
        if (index >= 0) {
            paths.removeAt(index)
            invalidate()
            return true
        }
        return false
    }

    /**
     * 将所有涂鸦路径按颜色和粗细绘制到目标画布
     *
     * @param targetCanvas 目标画布
     */
    fun drawPathsTo(targetCanvas: Canvas) {
        // An isolated layer keeps eraser strokes clearing only earlier strokes, not what the
        // target canvas already holds.
        val count = targetCanvas.saveLayer(null, null)
        for (doodlePath in paths) {
            drawStroke(
                targetCanvas, doodlePath.path, doodlePath.color,
                doodlePath.strokeWidth, doodlePath.isEraser
            )
        }
        targetCanvas.restoreToCount(count)
    }

    /**
     * 设置视图到位图的缩放比例并标记为已初始化
     *
     * @param scale 视图到位图的缩放比例
     */
    fun initialize(scale: Float) {
        view2BitmapScale = scale
        isInitialized = true
    }

    /** 重置内存中涂鸦数据 */
    fun reset() {
        onInitialize()
        // Restores pen mode, red and the default widths; clearing isInitialized makes onDraw draw
        // nothing until initialize is called again.
        mode = Mode.PEN
        paintColor = Color.RED
        strokeWidth = 20f
        eraserStrokeWidth = 40f
        isInitialized = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isInitialized) return
        // 画布独立图层渲染——CLEAR 橡皮擦仅作用于此图层，不污染底层图片或父 View 背景
        val count = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.save()
        // 应用缩放因子（从视图坐标系变换到位图坐标系）
        val scaleFactor = 1 / view2BitmapScale
        // With view2BitmapScale 2, a stored point (400,200) is drawn at (200,100). The inner save
        // lets restore drop this scale before the layer is composited.
        canvas.scale(scaleFactor, scaleFactor)
        // 绘制所有已完成的路径
        for (doodlePath in paths) {
            drawStroke(
                canvas, doodlePath.path, doodlePath.color,
                doodlePath.strokeWidth, doodlePath.isEraser
            )
        }
        // 绘制当前正在绘制的路径
        currentPath?.let {
            val color = if (mode == Mode.PEN) paintColor else Color.TRANSPARENT
            drawStroke(canvas, it, color, strokeScale, mode == Mode.ERASER)
        }
        canvas.restore()
        // 合成到父 Canvas——SRC_OVER 正常混合，橡皮擦擦出的透明区域底层图片透出
        canvas.restoreToCount(count)
    }

    /** 绘制画笔路径 */
    private fun drawStroke(canvas: Canvas, path: Path, color: Int, width: Float, isEraser: Boolean) {
        paint.strokeWidth = width
        paint.color = color
        // One Paint is reused for every stroke, so a pen stroke must reset the xfermode to null,
        // or a preceding eraser stroke's CLEAR mode would carry over.
        if (isEraser) {
            // 橡皮擦模式：使用 Clear Xfermode 清除像素
            paint.xfermode = clearXfermode
            // Setting the transparent color left alpha at 0, so it is set back to 255 for the
            // clearing stroke.
            paint.alpha = 255
        } else {
            // 画笔模式：默认画笔效果
            paint.xfermode = null
        }
        canvas.drawPath(path, paint)
    }
}
