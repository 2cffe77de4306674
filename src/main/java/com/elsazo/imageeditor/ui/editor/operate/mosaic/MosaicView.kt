/*
 * Collects finger strokes in bitmap coordinates and uses them as a mask that reveals a pixelated
 * copy of the photo. loadSource builds that copy in the background and marks the view initialized,
 * and until then onDraw draws nothing. Touch callbacks grow a Path, which on release becomes a
 * MosaicPath that is appended to the list and passed to onPathCompleteListener. Rendering draws
 * the strokes into an offscreen layer, where eraser strokes clear earlier ones, then draws the
 * mosaic bitmap with SRC_IN so it shows only where strokes remain.
 */
package com.elsazo.imageeditor.ui.editor.operate.mosaic

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import com.elsazo.imageeditor.ui.editor.operate.base.BaseDrawingView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Mosaic view: captures touch input, stores mosaic paths, and renders
 * a masked mosaic bitmap over the photo.
 */
class MosaicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDrawingView(context, attrs, defStyleAttr), CoroutineScope by MainScope() {

    enum class Mode { MOSAIC, ERASER }

    var onPathCompleteListener: ((MosaicPath) -> Unit)? = null

    private var mosaicBitmap: Bitmap? = null

    // Granularity passed to MosaicUtil when building the mosaic bitmap
    private var kernelScaleRatio = 40

    private val paths = mutableListOf<MosaicPath>()
    private var mode = Mode.MOSAIC
    private var currentPath: Path? = null
    private var eraserActive = false

    // Shared paint for all strokes; xfermode and width are set per stroke
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        color = Color.BLACK
    }

    private val srcInXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    private var mosaicStrokeWidth: Float = 40f
    private var eraserStrokeWidth: Float = 50f

    override fun onInitialize() {
        paths.clear()
        currentPath = null
        invalidate()
    }

    override fun onTouchDown(event: MotionEvent, x: Float, y: Float) {
        // The eraser choice is fixed when the finger goes down, so changing mode mid-stroke does
        // not change how the current stroke is drawn or stored.
        eraserActive = mode == Mode.ERASER
    }

    override fun onDragStart(bitmapX: Float, bitmapY: Float) {
        currentPath = Path().apply { moveTo(bitmapX, bitmapY) }
    }

    override fun onTouchMove(startX: Float, startY: Float, endX: Float, endY: Float) {
        // Each move curves toward the midpoint of the two points, with the earlier point as
        // control; from (0,0) to (10,4) the curve ends at (5,2), which smooths the stroke.
        currentPath?.quadTo(startX, startY, (endX + startX) / 2, (endY + startY) / 2)
    }

    override fun onTouchUp(x: Float, y: Float) {
        currentPath?.lineTo(x, y)
        currentPath?.also {
            // Stored stroke width is divided by the current zoom scale
            val strokePx = if (eraserActive) eraserStrokeWidth else mosaicStrokeWidth
            // A 40 px mosaic stroke made at a zoom scale of 2 is stored with width 20.
            val mp = MosaicPath(it, strokePx / currentZoomScale, eraserActive)
            paths.add(mp)
            onPathCompleteListener?.invoke(mp)
        }
        currentPath = null
    }

    fun addPath(path: MosaicPath) {
        paths.add(path)
        invalidate()
    }

    /**
     * Render saved mosaic paths and the mosaic bitmap into an arbitrary canvas.
     */
    fun drawPaths(targetCanvas: Canvas) {
        // Unlike onDraw, this applies no scaling and skips the in-progress stroke, so the target
        // canvas works in bitmap coordinates with the layer bounded by the bitmap size; nothing is
        // drawn before the mosaic bitmap exists.
        val layer = mosaicBitmap ?: return
        val saveLayer = targetCanvas.saveLayer(0f, 0f, layer.width.toFloat(), layer.height.toFloat(), null)
        paths.forEach { path ->
            paint.xfermode = if (path.isEraser) clearXfermode else null
            paint.strokeWidth = path.strokeWidth
            targetCanvas.drawPath(path.path, paint)
        }
        paint.xfermode = srcInXfermode
        targetCanvas.drawBitmap(layer, 0f, 0f, paint)
        paint.xfermode = null
        targetCanvas.restoreToCount(saveLayer)
    }

    /**
     * Generate the mosaic bitmap from sourceBitmap and mark this view as ready.
     */
    fun loadSource(scale: Float, sourceBitmap: Bitmap) {
        if (sourceBitmap.isRecycled) return
        view2BitmapScale = scale
        // Runs in the main-thread scope, so the result is assigned and invalidate is called on the
        // main thread while the pixelation runs on Default; a null result leaves the view
        // uninitialized.
        launch {
            val result = MosaicUtil.getMosaicBitmap(sourceBitmap, kernelScaleRatio)
            if (result != null) {
                mosaicBitmap = result
                isInitialized = true
                invalidate()
            }
        }
    }

    fun recycleBitmap() {
        if (mosaicBitmap != null && !mosaicBitmap!!.isRecycled) {
            mosaicBitmap!!.recycle()
            mosaicBitmap = null
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels pending loadSource work before reset recycles the bitmap, so a late result is
        // not assigned after release.
        cancel()
        reset()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val preview = mosaicBitmap
        if (!isInitialized || preview == null) return
        // The offscreen layer keeps CLEAR and SRC_IN confined to the stroke mask rather than the
        // pixels beneath the view.
        val saveLayer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.save()
        // Apply the inverse of view2BitmapScale before drawing the stored paths
        val scale = 1f / view2BitmapScale
        canvas.scale(scale, scale)
        paths.forEach { mp ->
            paint.xfermode = if (mp.isEraser) clearXfermode else null
            paint.strokeWidth = mp.strokeWidth
            canvas.drawPath(mp.path, paint)
        }
        currentPath?.also { p ->
            if (eraserActive) {
                paint.xfermode = clearXfermode
                paint.strokeWidth = eraserStrokeWidth / currentZoomScale
            } else {
                paint.xfermode = null
                paint.strokeWidth = mosaicStrokeWidth / currentZoomScale
            }
            canvas.drawPath(p, paint)
        }
        paint.xfermode = srcInXfermode
        canvas.drawBitmap(preview, 0f, 0f, paint)
        paint.xfermode = null
        canvas.restore()
        canvas.restoreToCount(saveLayer)
    }

    /**
     * Remove a previously added mosaic path by ID (undo rollback).
     */
    fun removePathById(id: Long): Boolean {
        // Only the first path with that id is removed; false means nothing matched and no redraw
        // happens.
        val idx = paths.indexOfFirst { it.id == id }
        return if (idx >= 0) {
            paths.removeAt(idx)
            invalidate()
            true
        } else false
    }

    fun reset() {
        onInitialize()
        mode = Mode.MOSAIC
        recycleBitmap()
        // Cleared last, so onDraw skips drawing until loadSource succeeds again.
        isInitialized = false
    }

    fun setEraserMode(eraser: Boolean) {
        mode = if (eraser) Mode.ERASER else Mode.MOSAIC
    }

    fun setEraserStrokeWidth(width: Float) {
        eraserStrokeWidth = width
    }

    fun setMosaicStrokeWidth(width: Float) {
        mosaicStrokeWidth = width
    }
}
