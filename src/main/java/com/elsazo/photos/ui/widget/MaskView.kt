/*
 * Draws a half-transparent black layer over a grid cell while it is marked selected. The layer
 * changes only through setMaskSelected, which redraws the cell only when the state actually
 * changes.
 */
package com.elsazo.photos.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/**
 * 照片格子上的选中遮罩：选中时覆盖一层半透明黑色。
 */
class MaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var isMaskSelected: Boolean = false
        private set

    fun setMaskSelected(selected: Boolean) {
        // Skips the redraw when the state is unchanged; invalidate leads to onDraw, which fills
        // the whole view.
        if (isMaskSelected == selected) return
        isMaskSelected = selected
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isMaskSelected) {
            canvas.drawColor(MASK_COLOR)
        }
    }

    private companion object {
        /**
         * An alpha of 0x80 out of 0xFF, which is roughly half opaque.
         */
        val MASK_COLOR = Color.argb(0x80, 0, 0, 0)
    }
}
