/*
 * Runs the image editor's crop mode by tying together a bottom panel, the crop frame view, the
 * mask and the zoom layout. activate must come first: it inflates the panel, starts the crop-fit
 * zoom and, 300 ms later, seeds the frame's limit, image and frame rects from the saved rects or
 * the fit rect. Frame edits push the rect to the mask and zoom layout and fade the mask out. The
 * end of a drag schedules the mask to return after 600 ms and runs an automatic rebound that
 * resizes and recentres the frame. Zoom changes update the reset label and schedule a debounced
 * image-bound refresh. confirmCrop crops the bitmap in a coroutine, while cancelCrop restores the
 * zoom; both hide the overlays, drop pending callbacks and clear active through hideControls.
 */
package com.elsazo.imageeditor.ui.editor.operate.crop

import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elsazo.imageeditor.databinding.MenuItemBinding
import com.elsazo.imageeditor.ui.editor.operate.EditMode
import com.elsazo.imageeditor.ui.editor.widget.ImageEditorView
import com.elsazo.imageeditor.ui.editor.widget.zoom.EditorZoomLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

class CropToolController(
    private val rootLayout: ConstraintLayout,
    private val imageEditorView: ImageEditorView,
    private val layoutInflater: LayoutInflater,
    private val scope: CoroutineScope,
    private val outputUriProvider: () -> Uri?,
    private val onApplied: (Uri) -> Unit,
    private val onCanceled: () -> Unit,
    private val onConfirm: () -> Unit,
    private val onLoadingChanged: (Boolean) -> Unit,
) {

    /**
     * Null until the first activate. The panel is then kept and only hidden and shown again.
     */
    private var binding: MenuItemBinding? = null
    /**
     * Guards activate, confirmCrop and cancelCrop so that none of them runs twice in the wrong
     * state.
     */
    private var active: Boolean = false
    /**
     * When non-null, the saved rects replace the fit rect in activate. A successful crop and
     * resetFrame clear them.
     */
    private var savedFrameRect: RectF? = null
    private var savedImageRect: RectF? = null
    private var savedLimitRect: RectF? = null
    /**
     * The one queued image-bound refresh, kept so it can be removed before rescheduling or on
     * leaving crop mode.
     */
    private var pendingImageUpdate: Runnable? = null

    // 标记操作是否已确认
    private var confirmed: Boolean = false

    private val zoomLayout: EditorZoomLayout = imageEditorView.zoomLayout
    private val cropFrame: CropFrameView = imageEditorView.cropFrame
    private val cropMask: CropMaskView = imageEditorView.cropMask

    /**
     * Makes the mask visible again. triggerInteraction(true) posts it 600 ms after an interaction.
     */
    private val hideRunnable = Runnable {
        cropMask.setMaskVisible(true)
    }

    init {
        // 绑定裁切框变化监听
        cropFrame.onFrameChangeListener = { rect ->
            Log.d("CropToolController", "[onFrameChangeListener]")
            cropMask.setFrameRect(rect)
            zoomLayout.setCropWindowRect(rect)
            triggerInteraction(false)
        }

        // 绑定拖拽结束监听
        cropFrame.onDragEnd = {
            Log.d("CropToolController", "[onDragEnd]")
            triggerInteraction(true)
            performAutoRebound()
        }
    }

    /**
     * The overlays are hidden and the loading state is raised before the coroutine starts, so the
     * frame disappears at once while the crop runs.
     */
    private fun confirmCrop() {
        if (!active) return
        confirmed = true
        onLoadingChanged(true)

        cropMask.setMaskVisible(false)
        cropMask.visibility = View.GONE
        cropFrame.visibility = View.GONE

        // Removing these callbacks stops a delayed mask show or image-bound update from firing on
        // views that are now hidden.
        rootLayout.removeCallbacks(hideRunnable)
        pendingImageUpdate?.let { zoomLayout.removeCallbacks(it) }
        pendingImageUpdate = null

        scope.launch {
            try {
                val cropRect = cropFrame.getFrameRect()
                Log.d("CropToolController", "[confirmCrop]: 裁剪框坐标=$cropRect")
                val croppedBitmap = imageEditorView.cropBitmap(cropRect)
                // A null result leaves the current image untouched, and crop mode still exits
                // through the finally block.
                if (croppedBitmap != null) {
                    imageEditorView.clearAll()
                    zoomLayout.resetZoom(toFull = true, instant = false)
                    imageEditorView.setBitmap(croppedBitmap)
                    savedFrameRect = null
                    savedImageRect = null
                    savedLimitRect = null
                    Log.d("CropToolController", "[confirmCrop]: 裁剪成功，新图片尺寸=${croppedBitmap.width}x${croppedBitmap.height}")
                } else {
                    Log.e("CropToolController", "[confirmCrop]: 裁剪失败")
                }
            } catch (e: Exception) {
                Log.e("CropToolController", "[confirmCrop]: 裁剪异常", e)
            } finally {
                // This block runs whether the crop succeeds, returns null or throws, so loading is
                // cleared, the mode ends and onConfirm fires in each of those cases.
                onLoadingChanged(false)
                hideControls()
                onConfirm()
            }
        }
    }

    fun cancelCrop() {
        if (!active) return

        // 若存在已保存的裁切框：取消操作 == 确认裁剪
        if (savedFrameRect != null) {
            confirmCrop()
            return
        }

        // 仅有调整，或无任何调整：回到初始构造态，不保存当前修改
        zoomLayout.resetZoom(toFull = false, instant = false)
        // Passes toFull = false, unlike confirmCrop, which passes true after a crop.
        cropMask.visibility = View.GONE
        cropFrame.visibility = View.GONE

        // Same cleanup as confirmCrop, so no delayed mask show or image-bound update survives
        // leaving the mode.
        rootLayout.removeCallbacks(hideRunnable)
        pendingImageUpdate?.let { zoomLayout.removeCallbacks(it) }
        pendingImageUpdate = null

        hideControls()
    }

    /**
     * The panel is created only once and pinned full-width to the bottom of the root. The icon
     * rotates, the label resets, the arrow cancels and the badge confirms.
     */
    private fun inflateControls() {
        if (binding != null) return
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        val panel = MenuItemBinding.inflate(layoutInflater, rootLayout, false).apply {
            root.layoutParams = layoutParams
        }

        binding = panel
        rootLayout.addView(panel.root)

        panel.apply {
            icon.setOnClickListener {
                rotateFrame()
            }
            label.setOnClickListener {
                resetFrame(notifyChange = false)
            }
            arrow.setOnClickListener {
                cancel()
            }
            badge.setOnClickListener {
                confirmCrop()
            }
        }
    }

    /**
     * Clearing active lets a later activate run again. The panel is hidden, not removed.
     */
    private fun hideControls() {
        binding?.root?.visibility = View.GONE
        imageEditorView.currentMode = EditMode.NONE
        active = false
    }

    // 拖拽结束后自动回弹
    private fun performAutoRebound() {
        val frame = cropFrame.getFrameRect()
        val contentRect = cropFrame.limitRect

        // 计算满足裁切框至少占满容器的最小缩放倍数
        val minScale = max(contentRect.width() / frame.width(), contentRect.height() / frame.height())
        val currentScale = zoomLayout.scale
        val targetScale = minScale * currentScale
        val scaleRange = zoomLayout.getCurrentMaxScale()

        // The target is clamped to the zoom maximum, then turned back into a factor relative to
        // the current zoom. At scale 1.5 the target is 4.5; with a maximum of 4 the factor becomes
        // 4 / 1.5 ≈ 2.67, giving 800x800.
        val scale = (if (targetScale > scaleRange) scaleRange else targetScale) / currentScale
        val targetW = frame.width() * scale
        val targetH = frame.height() * scale

        // Each side is capped (95% of the width, 60% of the height) and the smaller factor scales
        // both, so the frame keeps its shape over the same content. In a 1000x1500 layout the caps
        // are 950x900, so 800x800 passes and finalScale = 1.5 × 2.67 = 4.
        val maxViewW = zoomLayout.width * 0.95f
        val maxViewH = zoomLayout.height * 0.6f

        val finalW = if (targetW > maxViewW) maxViewW else targetW
        val finalH = if (targetH > maxViewH) maxViewH else targetH
        val fit = min(finalW / frame.width(), finalH / frame.height())
        val finalScale = currentScale * fit

        val cx = contentRect.centerX()
        val cy = contentRect.centerY()
        // The end rect keeps the frame's aspect ratio, is centred on the limit rect, and becomes
        // the new limit rect, so later drags are bounded by it.
        val endRect = RectF(
            cx - frame.width() * fit / 2f,
            cy - frame.height() * fit / 2f,
            cx + frame.width() * fit / 2f,
            cy + frame.height() * fit / 2f
        )

        cropFrame.animateFrameTo(endRect)
        cropFrame.setLimitRect(endRect)

        // The old frame centre is passed as the focus and the limit centre as the destination. The
        // returned rect becomes the frame view's image bound.
        val focusX = frame.centerX()
        val focusY = frame.centerY()
        val finalVisualRect = zoomLayout.performCropRebound(
            focusX, focusY, finalScale, cx, cy
        )
        Log.d("CropToolController", "[performAutoRebound]:focusX:$focusX, focusY:$focusY, targetScale:$finalScale, destX:$cx, destY:$cy, finalVisualRect=$finalVisualRect")
        cropFrame.setImageRect(finalVisualRect)
    }

    // 重置裁切框
    private fun resetFrame(notifyChange: Boolean = false) {
        // The saved rects are cleared so a later activate starts from the fit rect.
        zoomLayout.resetZoom(toFull = notifyChange, instant = true)
        savedFrameRect = null
        savedImageRect = null
        savedLimitRect = null
        // The frame and mask read the fit rect 300 ms after the instant zoom reset, not
        // immediately.
        zoomLayout.postDelayed({
            val fitRect = zoomLayout.getFitContentRect()
            cropFrame.setFrameRect(fitRect)
            cropFrame.animateFrameTo(fitRect)
            cropMask.setFrameRect(fitRect)
        }, 300)
    }

    // 90°旋转框
    private fun rotateFrame() {
        // The fit rect is computed for -90° before the rotation. Using it as limit, image and
        // frame rect makes the frame fill the whole fitted area afterward.
        val fitRect = zoomLayout.getFitContentRect(-90f)
        zoomLayout.rotateLeft()
        zoomLayout.setCropWindowRect(fitRect)

        triggerInteraction(true)

        cropFrame.animateFrameTo(fitRect)
        cropFrame.setLimitRect(fitRect)
        cropFrame.setImageRect(fitRect)
        cropFrame.setFrameRect(fitRect)
    }

    // 交互时隐藏遮罩
    private fun triggerInteraction(immediateHide: Boolean = false) {
        Log.d("CropToolController", "[triggerInteraction]: show=$immediateHide")
        // Removing any earlier post first means only the latest interaction's 600 ms delay counts.
        // With false, the mask stays hidden until a later call passes true.
        rootLayout.removeCallbacks(hideRunnable)
        cropMask.setMaskVisible(false)
        if (immediateHide) {
            rootLayout.postDelayed(hideRunnable, 600)
        }
    }

    // 图片边界更新
    private fun scheduleImageRectUpdate() {
        // Debounce: each zoom change replaces the queued refresh, so the image bound is read only
        // 200 ms after the last change.
        pendingImageUpdate?.let { zoomLayout.removeCallbacks(it) }
        pendingImageUpdate = Runnable {
            val visualRect = zoomLayout.getContentViewRect()
            Log.d("CropToolController", "[updateImageRectDelayed]: visualRect=$visualRect")
            cropFrame.setImageRect(visualRect)
        }
        zoomLayout.postDelayed(pendingImageUpdate!!, 200)
    }

    fun activate() {
        if (active) return
        active = true
        // Reset here so that zoom changes during this session fade the mask again.
        confirmed = false

        inflateControls()
        binding?.root?.visibility = View.VISIBLE
        imageEditorView.currentMode = EditMode.CROP

        zoomLayout.animateToCropFit()

        // 监听缩放变化 -> 更新裁切框边界
        zoomLayout.onStateChangedListener = { canReset ->
            binding?.label?.apply {
                isEnabled = canReset
                setTextColor(if (canReset) Color.WHITE else Color.GRAY)
            }
            cropMask.setFrameRect(cropFrame.getFrameRect())
            if (!confirmed) {
                triggerInteraction(true)
            }
            scheduleImageRectUpdate()
        }

        // 初始化裁切框参数
        zoomLayout.postDelayed({
            val fitRect = zoomLayout.getFitContentRect()
            cropFrame.setLimitRect(savedLimitRect ?: fitRect)
            cropFrame.setImageRect(savedImageRect ?: fitRect)
            cropFrame.setFrameRect(savedFrameRect ?: fitRect)
            Log.d("CropToolController", "init: visualRect=$fitRect")
            zoomLayout.setCropWindowRect(savedFrameRect ?: fitRect)
            cropFrame.visibility = View.VISIBLE
            cropMask.setFrameRect(savedFrameRect ?: fitRect)
            // The colour is set again on every activation, restoring the default translucent
            // black.
            cropMask.setMaskColor(Color.parseColor("#77000000"))
            // 透明度动画 → 初始可见
            cropMask.visibility = View.VISIBLE
            cropMask.setMaskVisible(true)
        }, 300)
    }

    /**
     * onCanceled runs right after cancelCrop returns, even when cancelCrop did nothing because the
     * mode was inactive. When cancelCrop takes the confirm path, onConfirm fires later from the
     * coroutine.
     */
    fun cancel() {
        cancelCrop()
        onCanceled()
    }
}
