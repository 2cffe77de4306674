/*
 * An EditText that hides the platform cursor and draws its own rounded caret in the text color,
 * blinking every 500 ms while focused. The background is a rounded, translucent fill tinted from
 * the text color, shown only when styleMode has a background. The styleMode setter and
 * applyTextColor both rebuild that background, and applyTextColor also recolors the caret and the
 * selection highlight. A TextWatcher wrapper forwards only onTextChanged to a caller's lambda.
 */
package com.elsazo.imageeditor.ui.editor.operate.sticker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.graphics.ColorUtils
import com.elsazo.imageeditor.ResourceIds
import com.elsazo.imageeditor.ui.editor.util.DensityUtil
import kotlin.jvm.JvmOverloads

internal class StickerEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Each assignment rebuilds the background at once, from whatever textColor holds at that
     * moment.
     */
    var styleMode: TextStyleMode = TextStyleMode.NORMAL
        set(value) {
            field = value
            updateBackground()
        }

    /**
     * Kept separately because updateBackground derives its tint from it. It starts at 0, so a
     * background built before applyTextColor is black at alpha 40.
     */
    @ColorInt
    private var textColor: Int = 0

    private val caretPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private val caretWidth = DensityUtil.dpToPx(2.5f)
    private val cornerRadius = DensityUtil.dpToPx(2.5f)

    private val blinkInterval = 500L
    /**
     * Flipped by blinkTask; onDraw draws the caret only while this is true.
     */
    private var cursorBlinkOn = true

    /**
     * Each run flips visibility and reschedules itself only while focused, so the loop ends on its
     * own after focus is lost. The caret is shown for 500 ms, then hidden for 500 ms.
     */
    private val blinkTask = object : Runnable {
        override fun run() {
            if (isFocused) {
                cursorBlinkOn = !cursorBlinkOn
                invalidate()
                postDelayed(this, blinkInterval)
            }
        }
    }

    init {
        // Hides the platform cursor so that only drawCaret's caret appears.
        isCursorVisible = false
    }

    fun setTextChangeCallback(onTextChanged: (CharSequence?, Int, Int, Int) -> Unit) {
        addTextChangedListener(TextChangeWatcher(onTextChanged))
    }

    fun applyTextColor(@ColorInt color: Int) {
        textColor = color
        setTextColor(color)
        // The selection highlight is the text color at alpha 80 of 255.
        setHighlightColor(ColorUtils.setAlphaComponent(color, 80))
        caretPaint.color = color
        updateBackground()
        invalidate()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            // Removing first means that repeated focus gains never run two loops at once, which
            // would double the blink rate.
            removeCallbacks(blinkTask)
            post(blinkTask)
        } else {
            removeCallbacks(blinkTask)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The caret is drawn only when no range is selected; otherwise the highlight marks the
        // selection.
        if (isFocused && selectionStart == selectionEnd && cursorBlinkOn) {
            drawCaret(canvas)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a pending blink run from firing after the view has left the window.
        removeCallbacks(blinkTask)
    }

    fun drawCaret(canvas: Canvas) {
        // The layout is null before the text is first laid out, so no caret is drawn then.
        val textLayout = layout ?: return
        val offset = selectionStart
        val line = textLayout.getLineForOffset(offset)
        var left = textLayout.getPrimaryHorizontal(offset) + paddingLeft
        val right = left + caretWidth
        val maxRight = width - paddingRight
        // Clamps the caret inside the right padding. With width 300, paddingRight 20, a caret
        // width of 7.5 and a left of 290, the right edge of 297.5 exceeds 280, so left becomes
        // 272.5.
        if (right > maxRight) {
            left = maxRight - caretWidth
        }
        // The caret spans the full height of the cursor's line, shifted down by the top padding.
        val top = (textLayout.getLineTop(line) + paddingTop).toFloat()
        val bottom = (textLayout.getLineBottom(line) + paddingTop).toFloat()
        val rect = RectF(left, top, left + caretWidth, bottom)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, caretPaint)
    }

    fun updateBackground() {
        // When the style has no background, the background is removed entirely rather than made
        // transparent.
        if (!styleMode.hasBackground) {
            background = null
            return
        }
        background = GradientDrawable().apply {
            setCornerRadius(resources.getDimension(ResourceIds.RDimenRes.stickerCornerRadius))
            // The fill uses alpha 40, lighter than the highlight's alpha of 80.
            setColor(ColorUtils.setAlphaComponent(textColor, 40))
        }
    }

    /**
     * Each setTextChangeCallback call adds another watcher; earlier ones stay registered.
     */
    private class TextChangeWatcher(
        private val callback: (CharSequence?, Int, Int, Int) -> Unit,
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            callback(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable?) = Unit
    }
}
