/*
 * Hosts sticker item views in a FrameLayout and creates them from StickerData. It hit-tests
 * touches against each sticker's scale, rotation and translation, draws the stickers scaled onto a
 * bitmap-sized canvas, and turns a removed sticker's live transform back into data. The event
 * listener is handed to each sticker only when it is added, so set it before adding stickers.
 */
package com.elsazo.imageeditor.ui.editor.operate.sticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.elsazo.imageeditor.ui.editor.util.ImageLogger

class StickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The two buffers are shared by every findStickerAt call to avoid allocating on each touch.
     */
    private val inverseMatrix = Matrix()  // 复用的缓冲
    private val touchPoint = FloatArray(2)  // 复用的缓冲
    private val logTag = "StickerLayer"

    /**
     * Copied into each sticker in addStickerView; changing it later does not reach stickers
     * already added.
     */
    var onStickerEventListener: StickerItemView.StickerItemListener? = null

    fun addSticker(data: StickerData, configure: ((StickerItemView) -> Unit)? = null): StickerItemView {
        // configure runs before bindData, so the translation, scale and rotation set below
        // override anything configure set for them.
        val sticker = StickerItemView(context).apply {
            configure?.invoke(this)
            bindData(data)
            translationX = data.translationX
            translationY = data.translationY
            // One uniform scale fills both axes; removeStickerById reads it back from scaleX only.
            scaleX = data.scale
            scaleY = data.scale
            rotation = data.rotation
        }
        addStickerView(sticker)
        return sticker
    }

    fun addStickerView(
        sticker: StickerItemView,
        params: LayoutParams? = null
    ) {
        // The default is wrap-content and centered, so stored translations are offsets from the
        // centered position.
        val layoutParams = params ?: LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.CENTER }
        sticker.onEventListener = onStickerEventListener
        addView(sticker, layoutParams)
        sticker.refreshBorder()
    }

    fun clear() {
        removeAllViews()
    }

    /**
     * Maps view coordinates to bitmap pixels. For example, a 540x960 view drawn into a 1080x1920
     * bitmap gives a scale of 2 on each axis.
     */
    fun drawScaled(canvas: Canvas, targetBitmap: Bitmap) {
        val scaleX = targetBitmap.width.toFloat() / width
        val scaleY = targetBitmap.height.toFloat() / height
        // save and restore keep this scale out of later drawing on the caller's canvas.
        canvas.save()
        canvas.scale(scaleX, scaleY)
        // Borders are hidden so they stay out of the output, and this method does not turn them
        // back on.
        hideBorders()
        draw(canvas)
        canvas.restore()
    }

    /**
     * Walks children from last to first, so on overlap the top (last drawn) sticker wins. x and y
     * are in this view's coordinates.
     */
    fun findStickerAt(x: Float, y: Float): StickerItemView? {
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            if (child.visibility != View.VISIBLE || child !is StickerItemView) continue

            // Shifts the point to the child's layout box; translation, scale and rotation remain
            // in child.matrix.
            val relativeX = x - child.left
            val relativeY = y - child.top

            ImageLogger.debug("3. 贴纸位置: [Left: ${child.left}, Top: ${child.top}], 以贴纸左上角（0,0）坐标: [x: $relativeX, y: $relativeY]", logTag)
            // A matrix that cannot be inverted, such as one with scale 0, skips this child.
            if (!child.matrix.invert(inverseMatrix)) continue

            // 转换坐标到贴纸内部
            touchPoint[0] = relativeX
            touchPoint[1] = relativeY
            // Undoes the child's transform. With a 100-wide sticker, scale 2 and the default
            // center pivot, relative x = -20 maps to 50 + (-20 - 50) / 2 = 15, which is inside.
            inverseMatrix.mapPoints(touchPoint)

            val stickerX = touchPoint[0]
            val stickerY = touchPoint[1]
            ImageLogger.debug("4. 贴纸内部的真实位置: [x: $stickerX, y: $stickerY] 贴纸大小: [width: ${child.width}, height: ${child.height}]", logTag)

            // Edges count as inside.
            if (stickerX >= 0 && stickerX <= child.width && stickerY >= 0 && stickerY <= child.height) {
                return child
            }
        }
        return null
    }

    fun hideBorders() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is StickerItemView) {
                child.showingBorder = false
            }
        }
    }

    /**
     * Searches from the top down and skips stickers without data. On a match it returns a copy
     * that holds the view's current transform, so re-adding the copy puts the sticker back where
     * it was. Returns null if no sticker matches.
     */
    fun removeStickerById(stickerId: Long): StickerData? {
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            if (child is StickerItemView) {
                val data = child.stickerData ?: continue
                if (data.id == stickerId) {
                    val updatedData = data.copy(
                        translationX = child.translationX,
                        translationY = child.translationY,
                        scale = child.scaleX,
                        rotation = child.rotation,
                        id = data.id
                    )
                    removeView(child)
                    return updatedData
                }
            }
        }
        return null
    }

    fun setCurrentZoomScale(scale: Float) {
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            if (child is StickerItemView) {
                child.setCurrentZoomScale(scale)
            }
        }
    }

    /**
     * 启用/禁用贴纸交互
     */
    fun setInteractiveEnabled(enabled: Boolean) {
        // Covers the container and every child present now; stickers added later are not changed.
        isEnabled = enabled
        for (i in 0 until childCount) {
            getChildAt(i).apply {
                isEnabled = enabled
                isClickable = enabled
            }
        }
    }
}
