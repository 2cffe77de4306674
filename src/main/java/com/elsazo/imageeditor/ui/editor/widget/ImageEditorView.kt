/*
 * Hosts the image editor's stacked layers inside a zoomable container and ties loading, mode
 * switching, touch hit testing, cropping and export together. An image arrives through
 * setImageUri, which decodes off the main thread, or through setBitmap directly. Either path
 * clears earlier edits and, once the zoom layout has a size, fits the canvas container to the
 * image and gives the layers the screen-to-bitmap scale. currentMode decides which layer may draw
 * and whether the zoom layout intercepts touches for sticker hit testing. cropBitmap and
 * exportBitmap both start from renderCompositeBitmap, which redraws every layer at the bitmap's
 * own resolution.
 */
package com.elsazo.imageeditor.ui.editor.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.elsazo.imageeditor.R
import com.elsazo.imageeditor.ui.editor.operate.EditMode
import com.elsazo.imageeditor.ui.editor.operate.crop.CropFrameView
import com.elsazo.imageeditor.ui.editor.operate.crop.CropMaskView
import com.elsazo.imageeditor.ui.editor.operate.doodle.DoodleView
import com.elsazo.imageeditor.ui.editor.operate.mosaic.MosaicView
import com.elsazo.imageeditor.ui.editor.operate.sticker.StickerView
import com.elsazo.imageeditor.ui.editor.undo.UndoManager
import com.elsazo.imageeditor.ui.editor.util.BitmapUtil
import com.elsazo.imageeditor.ui.editor.util.DensityUtil
import com.elsazo.imageeditor.ui.editor.util.ImageLogger
import com.elsazo.imageeditor.ui.editor.widget.zoom.EditorZoomLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * @Description: FrameLayout：图片编辑容器
 *
 * @param context Context
 * @param attrs AttributeSet
 * @param defStyleAttr Int
 */
class ImageEditorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val logTag = "ImageEditorView"

    /**
     * Main.immediate lets decode results resume on the main thread, where the views are touched,
     * and the SupervisorJob keeps one failed load from cancelling the scope for later loads.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val undoManager = UndoManager()

    // 初始化 DensityUtil（确保工具可用）
    init {
        DensityUtil.init(context)
        LayoutInflater.from(context).inflate(R.layout.layout_image_editor, this, true) // 填充布局
    }

    /**
     * These lookups only work because the init block above has already inflated the layout; Kotlin
     * runs initializers in declaration order, so moving these properties above that block would
     * make requireViewById throw.
     */
    val zoomLayout: EditorZoomLayout = requireViewById(R.id.zoom_layout)
    val canvasContainer: CanvasContainer = requireViewById(R.id.canvas_container)
    private val imageLayer: BaseImageView = requireViewById(R.id.layer_image)
    val mosaicView: MosaicView = requireViewById(R.id.layer_mosaic)
    val doodleView: DoodleView = requireViewById(R.id.layer_doodle)
    val stickerView: StickerView = requireViewById(R.id.layer_sticker)
    val cropFrame: CropFrameView = requireViewById(R.id.crop_frame)
    val cropMask: CropMaskView = requireViewById(R.id.crop_mask)

    private var singleTapListener: (() -> Unit)? = null

    private var imageLoadFinishListener: (() -> Unit)? = null

    private var loadJob: Job? = null

    /**
     * Assigning a mode pushes it straight to the zoom layout and the layers, so the field and the
     * layers never disagree after a set.
     */
    var currentMode: EditMode = EditMode.NONE
        set(value) {
            field = value
            applyMode(value)
        }

    /**
     * The doodle and mosaic layers draw only in their own mode, so at most one of them is active
     * at a time, while stickers respond in both NONE and STICKER. The zoom layout's copy of the
     * mode is what the intercept lambda in initListeners checks.
     */
    private fun applyMode(mode: EditMode) {
        zoomLayout.currentMode = mode
        doodleView.drawingEnabled = (mode == EditMode.DOODLE)
        mosaicView.drawingEnabled = (mode == EditMode.MOSAIC)
        stickerView.setInteractiveEnabled(mode == EditMode.NONE || mode == EditMode.STICKER)
    }

    /**
     * Full-resolution base image kept for compositing; it stays null until the first setBitmap,
     * and renderCompositeBitmap returns null while it is.
     */
    private var sourceBitmap: Bitmap? = null

    private var stateChangeListener: ((canUndo: Boolean, canRedo: Boolean) -> Unit)? = null

    /**
     * Edits and undo history are cleared before the new image is laid out, so layers from the
     * previous image are not carried over.
     */
    fun setBitmap(bitmap: Bitmap) {
        sourceBitmap = bitmap
        clearAll()
        // Posting defers the layout step until the zoom layout has been measured; if its size is
        // still zero when the runnable runs, applyBitmapLayout returns early and the image is not
        // shown.
        zoomLayout.post { applyBitmapLayout(bitmap) }
    }

    fun setImageUri(uri: Uri) {
        // Cancelling the previous job means a slow earlier decode cannot finish later and replace
        // a newer image.
        loadJob?.cancel()
        loadJob = scope.launch {
            val bitmap = withContext(Dispatchers.IO) {
                BitmapUtil.decodeBitmapFromUri(context, uri)
            }
            // A null decode only logs, so neither setBitmap nor the load-finish listener runs for
            // that uri.
            if (bitmap != null) {
                setBitmap(bitmap)
                imageLoadFinishListener?.invoke()
            } else {
                ImageLogger.error("[setImageUri] decode bitmap failed for $uri", logTag)
            }
        }
    }

    /**
     * Sizes the canvas container to the largest rectangle with the bitmap's aspect ratio that fits
     * the zoom layout, then resets the zoom.
     */
    private fun applyBitmapLayout(
        bitmap: Bitmap
    ) {
        val containerWidth = zoomLayout.width.toFloat()
        val containerHeight = zoomLayout.height.toFloat()

        if (containerWidth == 0f || containerHeight == 0f) return

        val imageWidth = bitmap.width.toFloat()
        val imageHeight = bitmap.height.toFloat()
        // The smaller ratio wins so both sides fit. For a 1080x1920 container and a 4000x3000
        // bitmap the ratios are 0.27 and 0.64, so the scale is 0.27 and the display size is
        // 1080x810.
        val bitmap2ScreenScale = min(containerWidth / imageWidth, containerHeight / imageHeight)//得到bitmap到screen的缩放比
        val displayWidth = (imageWidth * bitmap2ScreenScale).roundToInt()//对应的屏幕上显示的宽
        val displayHeight = (imageHeight * bitmap2ScreenScale).roundToInt()//对应的屏幕上显示的高

        ImageLogger.debug("[setBitmap] screenWidth=$displayWidth, screenHeigh=$displayHeight" + "\n" +
                "imageWidth=$imageWidth, imageHeight=$imageHeight" + "\n" +
                "bitmap2ScreenScale=$bitmap2ScreenScale, displayWidth=$displayWidth, displayHeight=$displayHeight", logTag)

        canvasContainer.layoutParams = canvasContainer.layoutParams.apply {
            width = displayWidth
            height = displayHeight
        }

        imageLayer.setImageBitmap(bitmap)
        zoomLayout.resetTransform()
        // 记录图片缩放比例，方便后续缩放保存效果（绘制等功能获取到的屏幕上的宽高都是屏幕坐标系下的，裁切保存的都是图片坐标系）
        val screen2BitmapScale = 1 / bitmap2ScreenScale
        // With the 0.27 scale above this passes about 3.7037, so one screen pixel on the layers
        // corresponds to roughly 3.7 bitmap pixels.
        doodleView.initialize(screen2BitmapScale)
        mosaicView.loadSource(screen2BitmapScale, bitmap)
    }

    /**
     * ZoomLayout 触摸拦截回调的入口，转交给 [handleTapAt] 进行命中测试。
     */
    private fun dispatchTouchIntercept(x: Float, y: Float): Boolean {
        return handleTapAt(x, y)
    }

    /**
     * Reused by every hit test to avoid allocating a matrix and a point array per touch.
     */
    private val tempMatrix = Matrix()
    private val touchPoints = FloatArray(2)

    // 初始化手势监听
    init {
        // Runs after zoomLayout and the layer properties above are assigned, which the listener
        // lambdas read.
        initListeners()
    }

    /**
     * 3. 决策流程：通过点击点找贴纸
     *
     * 这是最终执行命中测试的方法。
     * 使用 CanvasContainer 矩阵的逆矩阵将触点映射回图片坐标系，再查找命中的贴纸。
     */
    fun handleTapAt(x: Float, y: Float): Boolean {
        ImageLogger.debug("================ 开始命中测试 ================", logTag)

        // 0. 原始点击点
        ImageLogger.debug("0. ZoomLayout上的触点 (整个屏幕): x=$x, y=$y", logTag)

        // 1. 坐标还原：通过CanvasContainer的左上角坐标 还原到以图片左上角为中心的位置坐标空间，即图片的x,y都按照左上角为0,0的空间
        val viewX = x - canvasContainer.left
        val viewY = y - canvasContainer.top
        ImageLogger.debug(
            "1. 图片位置: [Left: ${canvasContainer.left}, Top: ${canvasContainer.top}], 以图片左上角（0,0）坐标: [x: $viewX, y: $viewY]",
            logTag
        )

        // 2. 逆变换：将坐标映射回 CanvasContainer 变换前的坐标系
        val inverse = tempMatrix
        // A matrix with zero scale cannot be inverted; in that case no sticker can be hit and the
        // touch is not intercepted.
        if (!canvasContainer.matrix.invert(inverse)) return false
        touchPoints[0] = viewX
        touchPoints[1] = viewY

        // 应用逆变换
        tempMatrix.mapPoints(touchPoints)

        ImageLogger.debug("2. 图片内部的真实位置: [x: ${touchPoints[0]}, y: ${touchPoints[1]}]", logTag)
        // 3. 开始匹配贴纸
        return stickerView.findStickerAt(touchPoints[0], touchPoints[1])?.let { item ->
            item.refreshBorder()
            // A hit refreshes the sticker's border and returns true so the zoom layout intercepts
            // the gesture; a miss returns false and the zoom layout keeps the touch.
            true
        } ?: false
    }

    /**
     * 初始化手势和滑动事件监听
     *
     * 核心逻辑分发中心：根据 ZoomLayout 传上来的数据决定交给谁
     */
    private fun initListeners() {
        zoomLayout.apply {
            // Inside apply, currentMode is the zoom layout's copy, which applyMode keeps in step
            // with this view's mode.
            shouldInterceptTouch = { x, y ->

                if (this.currentMode == EditMode.NONE || this.currentMode == EditMode.STICKER) {
                    //当前模式是默认模式或者贴纸模式，就返回是否命中任意贴纸元素
                    dispatchTouchIntercept(x, y)
                } else {
                    //其他模式不拦截事件✌️
                    false
                }

            }

            onSingleTapListener = {
                singleTapListener?.invoke()
            }

            // The current zoom scale is forwarded to all three interactive layers on every change.
            onScaleChangeListener = { scale ->
                doodleView.currentZoomScale = scale
                mosaicView.currentZoomScale = scale
                stickerView.setCurrentZoomScale(scale)
            }
        }
    }

    /**
     * 根据传入的 给的裁剪框坐标 实际裁剪处理
     *
     * @param cropFrameRect 给的裁剪框坐标, android的坐标系，相对于屏幕的
     *
     */
    fun cropBitmap(cropFrameRect: RectF) : Bitmap? {
        // The crop works on a freshly rendered composite, so mosaic, doodle and stickers are baked
        // into the result. The composite is always recycled here, whether the crop succeeds, is
        // empty or throws.
        val originalBitmap = renderCompositeBitmap() ?: return null

        try {
            // 将ImageEditorView的屏幕坐标转换为canvasContainer的本地坐标
            val containerLeft = canvasContainer.left.toFloat()
            val containerTop = canvasContainer.top.toFloat()

            // The container's own matrix is relative to its layout position, so its left and top
            // are subtracted first.
            val adjustedRect = RectF(
                cropFrameRect.left - containerLeft,
                cropFrameRect.top - containerTop,
                cropFrameRect.right - containerLeft,
                cropFrameRect.bottom - containerTop
            )

            //使用逆变换将当前画布的裁剪框坐标映射回Bitmap参考系

            // 1. 获取canvasContainer的当前变换矩阵
            val currentMatrix = canvasContainer.matrix

            // 2. 计算逆矩阵以反向映射坐标
            val inverseMatrix = Matrix()
            // When the container has zero scale the inverse does not exist, and null is returned
            // with the composite left unrecycled.
            if (!currentMatrix.invert(inverseMatrix)) {
                ImageLogger.error("[performCrop] 无法计算逆矩阵", logTag)
                return null
            }

            // 3. 将调整后的裁剪框四个角坐标进行逆变换
            val points = floatArrayOf(
                adjustedRect.left, adjustedRect.top,      // 左上角
                adjustedRect.right, adjustedRect.top,     // 右上角
                adjustedRect.left, adjustedRect.bottom,   // 左下角
                adjustedRect.right, adjustedRect.bottom   // 右下角
            )

            // 应用逆变换，将画布坐标映射回Bitmap参考系
            inverseMatrix.mapPoints(points)

            // 4. 计算变换后的边界框
            var minX = points[0]
            var minY = points[1]
            var maxX = points[0]
            var maxY = points[1]

            // All four corners are checked because a rotated matrix can put any corner at the
            // extreme; their bounding box becomes the crop area.
            for (i in 1 until 4) {
                val x = points[i * 2]
                val y = points[i * 2 + 1]
                minX = min(minX, x)
                maxX = max(maxX, x)
                minY = min(minY, y)
                maxY = max(maxY, y)
            }

            // 5. 应用容器和Bitmap参考系坐标转换至实际Bitmap坐标
            // 计算Bitmap在容器中的实际显示尺寸

            // 计算Bitmap相对于容器的缩放因子
            val displayWidth = canvasContainer.width.toFloat()
            val displayHeight = canvasContainer.height.toFloat()
            // The divisor cannot be zero because renderCompositeBitmap already returned null for
            // an unlaid container. Example: a composite of 4000x3000 shown at 1080x810 gives about
            // 3.7037 on both axes. A frame at (100,655,500,855) with the container at left 0 and
            // top 555 and an identity matrix maps to (370,370,1851,1111), which is a 1481x741
            // crop.
            val scaleFactorX = originalBitmap.width.toFloat() / displayWidth
            val scaleFactorY = originalBitmap.height.toFloat() / displayHeight

            // 对变换后的坐标应用Bitmap参考系与实际Bitmap坐标的转换
            val cropLeft = (minX * scaleFactorX).toInt()
            val cropTop = (minY * scaleFactorY).toInt()
            val cropRight = (maxX * scaleFactorX).toInt()
            val cropBottom = (maxY * scaleFactorY).toInt()

            // 若是出界裁剪则进行相应的修正(否则 createBitmap 会抛出 IllegalArgumentException)
            val validCropLeft = cropLeft.coerceIn(0, originalBitmap.width)
            val validCropTop = cropTop.coerceIn(0, originalBitmap.height)
            val validCropRight = cropRight.coerceIn(0, originalBitmap.width)
            val validCropBottom = cropBottom.coerceIn(0, originalBitmap.height)

            // 最终裁剪框的宽和高
            val validWidth = validCropRight - validCropLeft
            val validHeight = validCropBottom - validCropTop

            // A zero-area result cannot be passed to createBitmap, so it is reported as an invalid
            // region and null is returned.
            if (validWidth > 0 && validHeight > 0) {
                ImageLogger.debug("[performCrop] 屏幕裁剪框=${cropFrameRect}, 画布裁剪框=($minX,$minY,$maxX,$maxY), Bitmap裁剪区域=($validCropLeft,$validCropTop,$validCropRight,$validCropBottom), 裁剪尺寸=${validWidth}x${validHeight}", logTag)
                val resultBitmap = Bitmap.createBitmap(originalBitmap, validCropLeft, validCropTop, validWidth, validHeight)
                // 回收原始Bitmap以释放内存
                if (!originalBitmap.isRecycled) {
                    originalBitmap.recycle()
                }
                return resultBitmap
            } else {
                ImageLogger.error("[performCrop] 裁剪区域无效", logTag)

                // 回收原始Bitmap以释放内存
                if (!originalBitmap.isRecycled) {
                    originalBitmap.recycle()
                }

                return null
            }
        } catch (e: Exception) {
            // Any failure in the mapping or in createBitmap ends here and yields null.
            ImageLogger.errorWithThrowable("[performCrop] 裁剪失败", e, logTag)

            // 回收原始Bitmap以释放内存
            if (!originalBitmap.isRecycled) {
                originalBitmap.recycle()
            }

            return null
        }
    }

    // ---- 保存 ----
    fun exportBitmap(): Bitmap? {

        // The caller receives a new bitmap on each call and is responsible for it.
        return renderCompositeBitmap()
    }

    fun canUndo(): Boolean = undoManager.canUndo()

    fun canRedo(): Boolean = undoManager.canRedo()

    /**
     * 生成当前图片合成效果的 bitmap：原始底图 + 马赛克 + 涂鸦 + 贴纸
     */
    private fun renderCompositeBitmap(): Bitmap? {
        // 原始底图
        val bitmap = sourceBitmap ?: return null
        // 原始底图的容器宽高
        val containerWidth = canvasContainer.width
        val containerHeight = canvasContainer.height

        // The layers are only meaningful once the container has a size, so an unlaid view yields
        // no composite.
        if (containerWidth == 0 || containerHeight == 0) {
            ImageLogger.error("[renderCompositeBitmap] canvasContainer 尚未布局完成", logTag)
            return null
        }

        return try {
            // The composite has the bitmap's size, not the display size. Layers are drawn in
            // order: base, mosaic, doodle, then stickers, so later layers cover earlier ones.
            val composite = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(composite)

            // 1. 底图
            val dstRect = Rect(0, 0, bitmap.width, bitmap.height)
            canvas.drawBitmap(bitmap, null, dstRect, null)

            // 2. 马赛克图层
            mosaicView.drawPaths(canvas)

            // 3. 涂鸦图层
            doodleView.drawPathsTo(canvas)

            // 4. 贴纸图层
            stickerView.drawScaled(canvas, bitmap)

            composite
        } catch (e: Exception) {
            ImageLogger.errorWithThrowable("[renderCompositeBitmap] 生成合成图失败", e, logTag)
            null
        }
    }

    /**
     * Resets every drawing layer and the undo history together so undo cannot refer to strokes
     * that are gone.
     */
    fun clearAll() {
        mosaicView.reset()
        doodleView.reset()
        stickerView.clear()
        undoManager.clear()
    }

    /**
     * The listener is invoked from the zoom layout's single-tap callback; setting a new one
     * replaces the old.
     */
    fun setOnSingleTapListener(listener: () -> Unit) {
        singleTapListener = listener
    }

    fun setOnImageLoadFinishListener(listener: () -> Unit) {
        imageLoadFinishListener = listener
    }
}
