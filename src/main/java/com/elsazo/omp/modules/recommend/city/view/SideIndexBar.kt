/*
 * Spreads the letters evenly down the view and maps the finger's height to one of them. Only a
 * change of slot updates the overlay and calls the listener, and lifting the finger hides the
 * overlay again.
 */
package com.elsazo.omp.modules.recommend.city.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * The letter index beside the city list: touching a letter reports it and shows it in the overlay.
 */
class SideIndexBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    interface OnIndexChangedListener {
        fun onIndexChanged(tag: String?, position: Int)
    }

    var overlayTextView: TextView? = null
    private var listener: OnIndexChangedListener? = null
    private val dataList = mutableListOf<String>()
    /**
     * Slot last reported in this touch, or -1 between touches; it stops a finger resting in one
     * slot from firing on every move.
     */
    private var current = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#7C8AA1")
        textAlign = Paint.Align.CENTER
        textSize = 12 * resources.displayMetrics.scaledDensity
    }

    fun setOnIndexChangedListener(listener: OnIndexChangedListener?) {
        this.listener = listener
    }

    fun setDataList(list: List<String>) {
        dataList.clear()
        dataList.addAll(list)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (dataList.isEmpty()) return
        // Each letter gets an equal band, with its baseline at half of band plus text size below
        // the band's top: with height 260, 26 letters and 12-pixel text, letter 0 draws at y = 11.
        val itemHeight = height.toFloat() / dataList.size
        dataList.forEachIndexed { index, tag ->
            canvas.drawText(tag, width / 2f, itemHeight * index + (itemHeight + paint.textSize) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (dataList.isEmpty() || height == 0) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // With y = 135, height 260 and 26 letters this gives 13.5, truncated to 13; the
                // clamp covers a finger dragged above or below the view.
                val index = (event.y / height * dataList.size).toInt().coerceIn(0, dataList.size - 1)
                if (index != current) {
                    current = index
                    overlayTextView?.text = dataList[index]
                    overlayTextView?.visibility = VISIBLE
                    listener?.onIndexChanged(dataList[index], index)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                current = -1
                overlayTextView?.visibility = GONE
            }
        }
        // Claiming the event keeps the gesture's later MOVE and UP events coming to this view.
        return true
    }
}
