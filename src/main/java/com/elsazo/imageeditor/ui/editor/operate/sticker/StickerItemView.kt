/*
 * Shows one text sticker on the editor canvas and turns touches into changes of its own
 * translation, scale and rotation. bindData copies a StickerData's text, color, size and style
 * onto the view. onTouchEvent reads one finger as a drag once it passes a 4dp slop, two fingers as
 * pinch and twist measured against the state at the second touch, and a lift with no movement as a
 * click. The listener hears drag start, move and end in screen coordinates, and also clicks. The
 * border shows while touched and hides two seconds after the last lift.
 */
package com.elsazo.imageeditor.ui.editor.operate.sticker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.ColorUtils
import com.elsazo.imageeditor.ResourceIds
import com.elsazo.imageeditor.ui.editor.util.DensityUtil
import com.elsazo.imageeditor.ui.editor.util.getCompatPointerX
import com.elsazo.imageeditor.ui.editor.util.getCompatPointerY
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * 文字贴纸：显示一段文字，单指拖动，双指缩放/旋转，点击显示边框。
 */
class StickerItemView(context: Context) : AppCompatTextView(context) {

    interface StickerItemListener {
        fun onStickerDragStart(sticker: StickerItemView)
        fun onStickerDragMove(sticker: StickerItemView, rawX: Float, rawY: Float)
        fun onStickerDragEnd(sticker: StickerItemView, rawX: Float, rawY: Float)
        fun onStickerClick(sticker: StickerItemView)
    }

    /**
     * Set only by bindData and null before it; the controller's callbacks skip a sticker whose
     * data is null.
     */
    var stickerData: StickerData? = null
        private set
    var onEventListener: StickerItemListener? = null

    /**
     * Every assignment cancels a pending hide, so a touch within the two seconds keeps the border
     * up; refreshBorder posts a fresh hide after setting it.
     */
    var showingBorder: Boolean = false
        set(value) {
            field = value
            removeCallbacks(hideBorderTask)
            invalidate()
        }

    /**
     * Scale of the parent canvas, never zero or negative, because setCurrentZoomScale replaces
     * such values with 1; this keeps the divisions below finite.
     */
    private var zoomScale = 1f
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = DensityUtil.dpToPx(1f)
    }
    private val borderRect = RectF()
    /**
     * Assigns through the setter, so hiding also redraws.
     */
    private val hideBorderTask = Runnable { showingBorder = false }

    /**
     * Screen point the next drag step is measured from. It becomes NaN when a finger of a
     * two-finger gesture lifts, so the next single-finger move starts afresh instead of jumping to
     * where the remaining finger is.
     */
    private var lastRawX = 0f
    private var lastRawY = 0f
    /**
     * Finger spacing when the second finger touched; 0 means no pinch is in progress, which also
     * guards the division in ACTION_MOVE.
     */
    private var startDistance = 0f
    private var startAngle = 0f
    private var startScale = 1f
    private var startRotation = 0f
    /**
     * dragging holds from passing the slop until the lift; moved is set by any drag or pinch and
     * blocks the click.
     */
    private var dragging = false
    private var moved = false

    init {
        // The padding keeps the text clear of the border line, which is drawn at the view's edge.
        val padding = DensityUtil.dpToPx(8f).toInt()
        setPadding(padding, padding, padding, padding)
    }

    fun bindData(data: StickerData) {
        stickerData = data
        text = data.text
        setTextColor(data.color)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, data.textSize)
        typeface = if (data.style.isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        background = if (data.style.hasBackground) {
            GradientDrawable().apply {
                cornerRadius = resources.getDimension(ResourceIds.RDimenRes.stickerCornerRadius)
                // An alpha of 40 out of 255 gives a faint tint of the text color behind the text.
                setColor(ColorUtils.setAlphaComponent(data.color, 40))
            }
        } else null
    }

    /** 显示边框，停止操作 2 秒后自动隐藏 */
    fun refreshBorder() {
        showingBorder = true
        postDelayed(hideBorderTask, BORDER_DURATION)
    }

    fun setCurrentZoomScale(scale: Float) {
        zoomScale = if (scale > 0f) scale else 1f
        // Dividing by the parent's scale keeps the border 1dp on screen: at zoom 2 it is drawn
        // 0.5dp wide and scaled back up.
        borderPaint.strokeWidth = DensityUtil.dpToPx(1f) / zoomScale
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showingBorder) {
            // A stroke is centred on the rectangle's edge, so insetting by half its width keeps
            // the whole line inside the view.
            val half = borderPaint.strokeWidth / 2f
            borderRect.set(half, half, width - half, height - half)
            canvas.drawRect(borderRect, borderPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled sticker consumes nothing, so its touches pass to the views behind it.
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastRawX = event.rawX
                lastRawY = event.rawY
                moved = false
                showingBorder = true
            }
            // Only the second finger starts a pinch. A third finger is ignored, and moves go on
            // measuring pointers 0 and 1.
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                startDistance = pointerDistance(event)
                startAngle = pointerAngle(event)
                startScale = scaleX
                startRotation = rotation
            }
            MotionEvent.ACTION_MOVE -> {
                // When startDistance is 0, which happens after any finger lifts, two remaining
                // fingers do nothing until a new second finger touches down.
                if (event.pointerCount >= 2 && startDistance > 0f) {
                    // Example: fingers 100px apart at the start and 250px apart now give a factor
                    // of 2.5, so a sticker at scale 1 grows to 2.5; 800px would give 8, clamped to
                    // MAX_SCALE 6.
                    val factor = pointerDistance(event) / startDistance
                    scaleX = (startScale * factor).coerceIn(MIN_SCALE, MAX_SCALE)
                    scaleY = scaleX
                    // atan2 gives angles in -180..180; when the fingers cross that boundary the
                    // delta jumps by 360 degrees, which leaves the sticker looking the same.
                    rotation = startRotation + (pointerAngle(event) - startAngle)
                    moved = true
                } else if (event.pointerCount == 1) {
                    if (lastRawX.isNaN()) {
                        lastRawX = event.rawX
                        lastRawY = event.rawY
                    }
                    val dx = event.rawX - lastRawX
                    val dy = event.rawY - lastRawY
                    // lastRawX and lastRawY stay at the down point until the drag starts, so the
                    // slop is the total distance from the touch, not the distance per event.
                    if (!dragging && hypot(dx, dy) > DensityUtil.dpToPx(4f)) {
                        dragging = true
                        moved = true
                        onEventListener?.onStickerDragStart(this)
                    }
                    if (dragging) {
                        // 父容器被缩放，屏幕位移需换算到画布坐标
                        translationX += dx / zoomScale
                        // Example: at zoom 2 a 100px finger move shifts the sticker 50 canvas
                        // units, which the parent draws as 100px, so the sticker stays under the
                        // finger.
                        translationY += dy / zoomScale
                        lastRawX = event.rawX
                        lastRawY = event.rawY
                        onEventListener?.onStickerDragMove(this, event.rawX, event.rawY)
                    }
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                startDistance = 0f
                lastRawX = Float.NaN
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A drag ends on either lift or cancel. A click needs a real ACTION_UP with
                // nothing moved, so a cancelled touch is never a click.
                if (dragging) {
                    dragging = false
                    onEventListener?.onStickerDragEnd(this, event.rawX, event.rawY)
                } else if (!moved && event.actionMasked == MotionEvent.ACTION_UP) {
                    performClick()
                    onEventListener?.onStickerClick(this)
                }
                // Every lift or cancel restarts the two-second hide, whatever the gesture was.
                refreshBorder()
            }
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true
    }

    private fun pointerDistance(event: MotionEvent): Float =
        hypot(event.getCompatPointerX(0) - event.getCompatPointerX(1), event.getCompatPointerY(0) - event.getCompatPointerY(1))

    /**
     * Angle of the line from pointer 0 to pointer 1, in degrees. Screen y grows downward, so a
     * positive change turns the sticker clockwise, matching View.rotation.
     */
    private fun pointerAngle(event: MotionEvent): Float = Math.toDegrees(
        atan2(
            (event.getCompatPointerY(1) - event.getCompatPointerY(0)).toDouble(),
            (event.getCompatPointerX(1) - event.getCompatPointerX(0)).toDouble()
        )
    ).toFloat()

    companion object {
        private const val BORDER_DURATION = 2000L
        private const val MIN_SCALE = 0.3f
        private const val MAX_SCALE = 6f
    }
}
