/*
 * Stops the list from intercepting touches once a second finger goes down, so the gesture stays
 * with the child view, and clears that lock when the final finger lifts. Both dispatchTouchEvent
 * and onInterceptTouchEvent update isLock, and dispatch sees each event first.
 */
package com.elsazo.photos.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class PreviewRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): RecyclerView(context, attrs, defStyleAttr) {

    private var isLock = false

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                isLock = true
            }
            MotionEvent.ACTION_UP -> {
                isLock = false
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                isLock = true
            }
            MotionEvent.ACTION_UP -> {
                isLock = false
            }
        }
        // While locked, returning false leaves events with the child and skips RecyclerView's own
        // intercept logic.
        if (isLock) return false
        return super.onInterceptTouchEvent(e)
    }
}
