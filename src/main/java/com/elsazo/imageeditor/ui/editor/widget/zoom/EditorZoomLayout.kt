/*
 * Drives the scale, translation and rotation of this layout's first child from touch gestures and
 * animations. Pinches go through scaleDetector, which rescales around the moving focus and, on
 * release, zoomAroundFocus snaps the scale into the range from baseScale to getCurrentMaxScale()
 * and animates there. Double tap and one-finger drag go through gestureDetector. Most changes end
 * in applyTransform, which clamps translation with constrainTranslation against the whole layout
 * or, in CROP mode, against cropWindowRect, then writes to the child and notifies listeners.
 * translateX and translateY are the offset of the content center from this layout's center, as
 * computeContentRect assumes.
 */
package com.elsazo.imageeditor.ui.editor.widget.zoom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.elsazo.imageeditor.ui.editor.operate.EditMode
import com.elsazo.imageeditor.ui.editor.operate.crop.CanvasState
import com.elsazo.imageeditor.ui.editor.util.ImageLogger
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 图片编辑缩放平移布局，负责处理双指缩放、双击缩放、单指平移等手势，并对平移边界进行限制
 */
class EditorZoomLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Used only by the debug log in performCropRebound.
     */
    private val logTag = "EditorZoomLayout"

    /**
     * Crop frame in this layout's coordinates, copied in by setCropWindowRect; when non-empty in
     * CROP mode, constrainTranslation keeps the content covering it instead of the whole layout.
     */
    private val cropWindowRect = RectF()

    /**
     * Reference transform for CROP mode: notifyStateChanged reports dirty when the live values
     * differ from it, animateToCropFit animates back to it, and resetZoom(toFull = true) clears
     * it.
     */
    var cropState: CanvasState? = null
    /**
     * Selects gesture rules: DOODLE and MOSAIC turn off interception and dragging, CROP turns off
     * double tap and raises the maximum scale to 8.
     */
    var currentMode: EditMode = EditMode.NONE

    /**
     * Set from the first child in onFinishInflate; while null, most methods return early or return
     * an empty RectF.
     */
    private var contentView: View? = null

    // 变换状态
    var scale = 1f
        private set
    private  var translateX = 0f
    private  var translateY = 0f
    private var animator: ValueAnimator? = null
    /**
     * Degrees; rotateLeft lowers it in 90-degree steps and resetZoom reduces it modulo 360.
     * Whether it is an odd quarter turn decides if width and height swap in size calculations.
     */
    private var rotation = 0f

    // 配置参数
    private var baseScale = 1f
    /**
     * Double tap returns here when the content is zoomed past it.
     */
    private val minScale = 1.0f
    private val doubleTapScale = 2.0f
    /**
     * Upper bound used when a pinch ends and by performCropRebound; a pinch in progress may exceed
     * it.
     */
    fun getCurrentMaxScale(): Float = if (currentMode == EditMode.CROP) 8f else 4f
    private val scaleSensitivity = 0.5f // 缩放灵敏度系数
    /**
     * While true, both onInterceptTouchEvent and onTouchEvent return false, so touches reach
     * neither detector.
     */
    var touchDisabled = false

    // 手势检测器
    private val scaleDetector: ScaleGestureDetector
    private val gestureDetector: GestureDetector

    // 回调监听
    var onSingleTapListener: (() -> Unit)? = null
    /**
     * Fired from applyTransform, so also on each animation frame.
     */
    var onScaleChangeListener: ((Float) -> Unit)? = null
    /**
     * Receives the dirty flag from notifyStateChanged, which only fires in CROP mode with
     * cropState set.
     */
    var onStateChangedListener: ((Boolean) -> Unit)? = null
    /**
     * For single-pointer events outside DOODLE and MOSAIC, returning true leaves the event to the
     * children; when null this layout intercepts.
     */
    var shouldInterceptTouch: ((x: Float, y: Float) -> Boolean)? = null

    init {
        // Focus is remembered between callbacks so moving both fingers together pans the content
        // as well as scaling it.
        scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            private var lastFocusX = 0f
            private var lastFocusY = 0f

            override fun onScale(detector: ScaleGestureDetector): Boolean {
                var factor = detector.scaleFactor

                val lastScale = scale
                ImageLogger.debug("[onScale] scaleFactor: $factor, previousScale: $lastScale")
                // 当前缩放超出范围时，按灵敏度系数衰减缩放幅度
                if (scale !in baseScale..getCurrentMaxScale()) {
                    // Gives rubber-band resistance once already outside the range: a factor of 1.2
                    // becomes 1.1 and 0.8 becomes 0.9. Scale itself is not clamped until
                    // onScaleEnd.
                    factor = 1f + (factor - 1f) * scaleSensitivity
                }

                // 应用缩放
                scale *= factor

                val focusX = detector.focusX
                val focusY = detector.focusY

                val focusDx = focusX - lastFocusX
                val focusDy = focusY - lastFocusY

                translateX += focusDx
                translateY += focusDy

                lastFocusX = focusX
                lastFocusY = focusY

                // Keeps the content point under the focus fixed. With dx the focus offset from the
                // content center and r the step ratio, that point ends r*dx from a center shifted
                // by dx*(1-r), landing back at the focus; for dx = 100 and r = 2, translateX drops
                // by 100. The guard avoids dividing by zero.
                if (lastScale > 0f) {
                    val r = scale / lastScale
                    val cx = width / 2f
                    val cy = height / 2f
                    val dx = focusX - cx - translateX
                    val dy = focusY - cy - translateY
                    val ratio = 1 - r

                    translateX += dx * ratio
                    translateY += dy * ratio
                }
                // Translation is clamped on every pinch step, so panning never leaves the bounds
                // even while scale overshoots.
                applyTransform()
                return true
            }

            // Seeding the focus here stops the first onScale from treating the jump from a stale
            // focus as a pan.
            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                lastFocusX = detector.focusX
                lastFocusY = detector.focusY
                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                super.onScaleEnd(detector)
                // 捏合结束时执行区域夹紧和平滑过渡到目标缩放
                zoomAroundFocus(lastFocusX, lastFocusY)
            }
        })

        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                // Returning false leaves the double tap unconsumed when there is no content.
                if (contentView == null) return false
                // 裁剪模式下双击不触发平移缩放
                if (currentMode == EditMode.CROP) {
                     return false
                }

                // Toggles between 1 and 2: anything above minScale zooms out, otherwise it zooms
                // in at the tap point. A scale of 0.95 counts as not zoomed and goes to 2.
                val targetScale = if (scale > minScale) minScale else doubleTapScale
                animateScaleAtFocus(targetScale, e.x, e.y)
                return true
            }

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                // Dragging is only allowed once zoomed past baseScale by more than 0.01, so a
                // fitted image cannot be shoved around.
                if (scale <= baseScale + 0.01f) return false
                if (currentMode == EditMode.DOODLE || currentMode == EditMode.MOSAIC) {
                    return false
                }

                // Scroll distances are previous minus current position, so subtracting makes the
                // content follow the finger.
                translateX -= distanceX
                translateY -= distanceY
                applyTransform()
                return true
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                onSingleTapListener?.invoke()
                return true
            }
        })
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 0) {
            contentView = getChildAt(0)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (touchDisabled) return false
        // Any second pointer is intercepted whatever the mode, so pinching works over children
        // too.
        if (ev.pointerCount > 1) return true // 多点触控由本布局拦截以进行缩放

        return when (currentMode) {
            // 涂鸦、马赛克模式下不拦截
            EditMode.DOODLE, EditMode.MOSAIC -> false
            // shouldInterceptTouch 返回 true 时交给子 View 处理
            else -> shouldInterceptTouch?.invoke(ev.x, ev.y) != true
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (touchDisabled) return false

        // The scale detector sees every event in every mode.
        var handled = scaleDetector.onTouchEvent(event)

        // 无论处于什么模式，只要缩放系统占用了事件，GestureDetector 就不应该被激活。
        val useGestureDetector = currentMode == EditMode.NONE ||
                              currentMode == EditMode.STICKER ||
                              currentMode == EditMode.CROP
        // The gesture detector is skipped during a pinch and in modes such as DOODLE and MOSAIC;
        // either detector consuming the event counts as handled.
        if (!scaleDetector.isInProgress && useGestureDetector) {
            handled = gestureDetector.onTouchEvent(event) || handled
        }

        event.actionMasked
        return handled
    }

    /**
     * The rect is copied, and translation is re-clamped against it immediately.
     */
    fun setCropWindowRect(rect: RectF) {
        cropWindowRect.set(rect)
        applyTransform()
    }

    /**
     * Axis-aligned bounds of the content in this layout's coordinates for the live transform.
     */
    fun getContentViewRect(): RectF {
        return computeContentRect(scale, translateX, translateY, rotation)
    }

    /**
     * Each of scale and translation is dirty beyond a 0.01 tolerance.
     */
    fun notifyStateChanged() {
        val c = cropState ?: return
        if (currentMode != EditMode.CROP) return
        val scaleDirty = abs(scale - c.scaleValue) > 0.01f
        val txDirty = abs(translateX - c.txValue) > 0.01f
        val tyDirty = abs(translateY - c.tyValue) > 0.01f
        // 旋转差值按 360 取余，余数非 0 才视为有变化
        val rotationDirty = (abs(rotation - c.rotationValue) % 360f > 0.01f) && (abs(rotation - c.rotationValue) % 360f < 360f - 0.01f)
        val isDirty = scaleDirty || txDirty || tyDirty || rotationDirty
        onStateChangedListener?.invoke(isDirty)
    }

    /**
     * Seeds cropState with scale 0.95, zero translation and the current rotation when absent, then
     * animates back to the stored crop state.
     */
    fun animateToCropFit() {
        // 宽容度统一为 0.95
        baseScale = 0.95f
        touchDisabled = false
        if (cropState == null) {
            cropState = CanvasState(0.95f, 0f, 0f, rotation)
        }
        val cropState = cropState
        val cScale = cropState?.scaleValue ?: 0.95f
        val cTx = cropState?.txValue ?: 0f
        val cTy = cropState?.tyValue ?: 0f
        val cRot = cropState?.rotationValue ?: rotation
        animateTransform(cScale,cTx, cTy, cRot)
    }

    /**
     * Works per axis. The content's left edge is vw/2 - sw/2 + tx, so keeping it left of the
     * bounds' left gives maxTx, and keeping the right edge beyond the bounds' right gives minTx.
     * With vw 1000, whole-layout bounds and sw 1500, tx is held within -250..250. Content smaller
     * than the bounds is centered on them: crop bounds 100..700 in a 1000-wide layout give tx =
     * -100.
     */
    fun constrainTranslation() {
        val content = contentView ?: return
        // A rounded rotation of 90 or 270 degrees swaps the child's unscaled width and height.
        val isSwapped = Math.abs(rotation.roundToInt()) % 180 == 90

        val w = if (isSwapped) content.height else content.width
        val h = if (isSwapped) content.width else content.height

        val sw = w * scale
        val sh = h * scale

        val vw = width.toFloat()
        val vh = height.toFloat()

        val cOffsetX: Float
        val cOffsetY: Float
        val cRight: Float
        val cBottom: Float

        if (currentMode == EditMode.CROP && !cropWindowRect.isEmpty) {
            cOffsetX = cropWindowRect.left
            cOffsetY = cropWindowRect.top
            cRight = cropWindowRect.right
            cBottom = cropWindowRect.bottom
        } else {
            cOffsetX = 0f
            cOffsetY = 0f
            cRight = vw
            cBottom = vh
        }

        // 1. 水平方向：内容不小于边界时限制在边界内，否则居中
        val currentCatWidth = cRight - cOffsetX

        if (sw >= currentCatWidth) {
            // 缩放大于底片(crop) -> 允许自由移动，但边界要贴满
            val maxTx = cOffsetX - vw / 2f + sw / 2f
            val minTx = cRight - vw / 2f - sw / 2f
            if (maxTx < minTx) {
                translateX = (maxTx + minTx) / 2f
            } else {
                translateX = translateX.coerceIn(minTx, maxTx)
            }
        } else {
            // 缩小时居中
            translateX = cOffsetX + currentCatWidth / 2f - vw / 2f
        }

        // 2. 垂直方向：内容不小于边界时限制在边界内，否则居中
        val currentCatHeight = cBottom - cOffsetY

        if (sh >= currentCatHeight) {
            // 缩放大于底片(crop) -> 允许自由移动，但边界要贴满
            val maxTy = cOffsetY - vh / 2f + sh / 2f
            val minTy = cBottom - vh / 2f - sh / 2f
            if (maxTy < minTy) {
                translateY = (maxTy + minTy) / 2f
            } else {
                translateY = translateY.coerceIn(minTy, maxTy)
            }
        } else {
            // 缩小时居中
            translateY = cOffsetY + currentCatHeight / 2f - vh / 2f
        }
    }

    /**
     * Interpolates all four values from their current ones with deceleration; instant uses zero
     * duration. Each frame goes through applyTransform, so intermediate frames are clamped too,
     * and rotation is interpolated linearly rather than by shortest path.
     */
    fun animateTransform(targetScale: Float, targetTx: Float, targetTy: Float, targetRot: Float, instant: Boolean = false, duration: Long = 300L) {
        val startScale = scale
        val startTx = translateX
        val startTy = translateY
        val startRot = rotation
        val actualDuration = if (instant) 0L else duration

        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = actualDuration
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val fraction = it.animatedValue as Float
                scale = startScale + (targetScale - startScale) * fraction
                translateX = startTx + (targetTx - startTx) * fraction
                translateY = startTy + (targetTy - startTy) * fraction
                rotation = startRot + (targetRot - startRot) * fraction
                applyTransform()
            }
            start()
        }
    }

    /**
     * Translation is found by temporarily writing the target values into the fields so
     * constrainTranslation can clamp them, then restoring them because animateTransform reads its
     * start values from the fields. Ending a pinch at 5 with a maximum of 4 gives ratio 1 - 4/5 =
     * 0.2. No animation runs if scale moves under 0.001 and translation under 1 pixel.
     */
    fun zoomAroundFocus(focusX: Float, focusY: Float) {
        val startZoom = scale
        val targetZoom = when {
            startZoom < baseScale -> baseScale
            startZoom > getCurrentMaxScale() -> getCurrentMaxScale()
            else -> startZoom
        }

        // These hold half the layout size, the layout center.
        val width = width / 2f
        val height = height / 2f

        val originalZoom  = scale
        val originalTx    = translateX
        val originalTy    = translateY

        // 1. 在目标缩放比例下，计算由于围绕 focus 缩放而导致的新画面中心 (tx, ty)
        val ratio = 1f - targetZoom / originalZoom
        scale = targetZoom
        translateX = originalTx + (focusX - width - originalTx) * ratio
        translateY = originalTy + (focusY - height - originalTy) * ratio

        // 2. 对这个中心值做边界夹紧
        constrainTranslation()

        val targetTx = translateX
        val targetTy = translateY

        // 3. 恢复最初的状态
        scale = originalZoom
        translateX = originalTx
        translateY = originalTy

        // 4. 缩放或位移有变化时，动画过渡到目标状态
        val isScaleChanged = abs(targetZoom - originalZoom) > 0.001f
        val isTranslateChanged = abs(targetTx - originalTx) > 1f || abs(targetTy - originalTy) > 1f
        if (isScaleChanged || isTranslateChanged) {
            animateTransform(targetZoom, targetTx, targetTy, rotation)
        }
    }

    /**
     * Writes to the child directly without applyTransform, so nothing is clamped and no listener
     * is called.
     */
    fun resetTransform() {
        scale = 1f
        translateX = 0f
        translateY = 0f
        rotation = 0f

        contentView?.apply {
            this.scaleX = scale
            this.scaleY = scale
            this.translationX = translateX
            this.translationY = translateY
            this.rotation = 0f
        }
    }

    /**
     * Reducing rotation first keeps the animation short: -450 becomes -90 and then animates to 0
     * instead of unwinding 450 degrees.
     */
    fun resetZoom(toFull: Boolean = false, instant: Boolean = false) {
        animator?.cancel()
        baseScale = if (toFull) 1f else 0.95f
        if (toFull) {
            cropState = null
        }

        // Ensure accumulated rotation doesn't exceed 360
        rotation %= 360f
        contentView?.rotation = rotation
        animateTransform(baseScale, 0f, 0f, 0f, instant)
    }

    /**
     * Ignored while an animation runs so quick taps cannot stack rotations. Fits the content for
     * the new orientation and recenters it: a 1000x800 layout with 800x600 content becomes 600x800
     * after the turn, giving min(1000/600, 800/800) = 1, or 0.95 in CROP mode.
     */
    fun rotateLeft() {
        if (animator != null && animator!!.isRunning) return
        // 旋转辅助计算，直接算目标角度的自适应外框
        val targetRot = rotation - 90f
        val content = contentView ?: return
        val isSwapped = Math.abs(targetRot.roundToInt()) % 180 == 90
        val contentW = if (isSwapped) content.height.toFloat() else content.width.toFloat()
        val contentH = if (isSwapped) content.width.toFloat() else content.height.toFloat()

        val vw = width.toFloat()
        val vh = height.toFloat()

        var s = min(vw / contentW, vh / contentH)
        // 裁切模式的宽容度适配为 0.95 缩放
        if (currentMode == EditMode.CROP) s *= 0.95f
        animateTransform(s, 0f, 0f, targetRot)
    }

    /**
     * Rect the content would take at fit scale; with a nonzero rotation offset it is centered,
     * matching where rotateLeft animates to.
     */
    fun getFitContentRect(targetRotOffset: Float = 0f): RectF {
        val content = contentView ?: return RectF()
        val isSwapped = Math.abs((rotation + targetRotOffset).roundToInt()) % 180 == 90
        val w = if (isSwapped) content.height.toFloat() else content.width.toFloat()
        val h = if (isSwapped) content.width.toFloat() else content.height.toFloat()
        val vw = width.toFloat()
        val vh = height.toFloat()

        var s = min(vw / w, vh / h)
        // 裁切时计算基准下留 5% 的留白边距让其看起来不至于粘死在边上
        if (currentMode == EditMode.CROP) s *= 0.95f
        val sw = w * s
        val sh = h * s
        val cx = vw / 2f
        val cy = vh / 2f

        val cx_offset = if (targetRotOffset == 0f) translateX else 0f
        val cy_offset = if (targetRotOffset == 0f) translateY else 0f

        val left = cx - sw / 2f + cx_offset
        val top = cy - sh / 2f + cy_offset
        return RectF(left, top, left + sw, top + sh)
    }

    /**
     * Example: a 1000x800 layout, 400x300 content, scale 2, tTx 50 and tTy 0 give left 150, top
     * 100, right 950, bottom 700.
     */
    fun computeContentRect(tScale: Float, tTx: Float, tTy: Float, tRot: Float): RectF {
        val content = contentView ?: return RectF()
        val isSwapped = Math.abs(tRot.roundToInt()) % 180 == 90
        val w = if (isSwapped) content.height.toFloat() else content.width.toFloat()
        val h = if (isSwapped) content.width.toFloat() else content.height.toFloat()

        val sw = w * tScale
        val sh = h * tScale
        val vcx = width / 2f
        val vcy = height / 2f

        val left = vcx - sw / 2f + tTx
        val top = vcy - sh / 2f + tTy
        return RectF(left, top, left + sw, top + sh)
    }

    /**
     * Chooses the end translation that keeps the focus point fixed: center 500, translateX 0,
     * focus 700, scale 1 to 2 gives 700 - 200*2 - 500 = -200.
     */
    fun animateScaleAtFocus(targetScale: Float, focusX: Float, focusY: Float) {
        val startScale = scale
        val startTx = translateX
        val startTy = translateY

        val cx = width / 2f
        val cy = height / 2f

        val fraction = targetScale / startScale
        val targetTx = focusX - (focusX - cx - startTx) * fraction - cx
        val targetTy = focusY - (focusY - cy - startTy) * fraction - cy

        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            addUpdateListener {
                val f = it.animatedValue as Float
                scale = startScale + (targetScale - startScale) * f
                translateX = startTx + (targetTx - startTx) * f
                translateY = startTy + (targetTy - startTy) * f
                applyTransform()
            }
            start()
        }
    }

    /**
     * Only the maximum caps the scale. The translation makes the content point now under the focus
     * land at the screen point given by targetTx and targetTy: center 500, focus 600, scale 1 to 2
     * and targetTx 500 give finalTx -200, and the point ends at 500 - 200 + 200 = 500. The
     * returned rect uses these values before constrainTranslation runs.
     */
    fun performCropRebound(focusX: Float, focusY: Float, rawScale: Float, targetTx: Float, targetTy: Float): RectF {
        val oldScale = scale
        val oldTx = translateX
        val oldTy = translateY

        val targetScale = rawScale.coerceAtMost(getCurrentMaxScale())
        val cx = width / 2f
        val cy = height / 2f

        val currentCx = cx + oldTx
        val currentCy = cy + oldTy

        val vecX = focusX - currentCx
        val vecY = focusY - currentCy

        val zoomFactor = targetScale / oldScale
        val vecAfterX = vecX * zoomFactor
        val vecAfterY = vecY * zoomFactor

        val finalFocusX = cx + vecAfterX
        val finalFocusY = cy + vecAfterY

        // 算出要让 finalFocusX 移动到 targetX 的位移
        val finalTx = targetTx - finalFocusX
        val finalTy = targetTy - finalFocusY

        Log.d(logTag,
            "[performCropRebound]:\n屏幕中心点x坐标:$cx, 屏幕中心点y坐标:$cy, \n当前位移x:$oldTx, 当前位移y:$oldTy \n图片中心点x坐标:$currentCx 图片中心点y坐标:$currentCy, " +
                    "\nfocusX:$focusX focusY:$focusY, \nvecX:$vecX vecY:$vecY, " +
                    "\nnewVecX:$vecAfterX newVecY:$vecAfterY, \nimageCenterXToFocusX:$finalFocusX imageCenterYToFocusY:$finalFocusY, \ndestX:$targetTx destY:$targetTy, " +
                    "\ntargetTx:$finalTx targetTy:$finalTy, "
        )
        // 动画过渡到最终目标
        animateTransform(targetScale, finalTx, finalTy, rotation)

        return computeContentRect(targetScale,finalTx,finalTy,rotation)
    }

    /**
     * Clamping comes before writing so the child is never shown out of bounds, and
     * notifyStateChanged runs last so its dirty flag reflects the clamped values.
     */
    fun applyTransform() {
        val content = contentView ?: return
        constrainTranslation()

        content.scaleX = scale
        content.scaleY = scale
        content.translationX = translateX
        content.translationY = translateY
        content.rotation = rotation

        onScaleChangeListener?.invoke(scale)
        notifyStateChanged()
    }
}
