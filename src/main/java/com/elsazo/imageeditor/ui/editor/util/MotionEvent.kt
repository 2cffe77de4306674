/*
 * Extension functions that give a pointer's screen (raw) coordinates on every API level.
 */
package com.elsazo.imageeditor.ui.editor.util

import android.os.Build
import android.view.MotionEvent

/**
 * 获取触摸点的X坐标
 */
fun MotionEvent.getCompatPointerX(pointerIndex: Int): Float {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        getRawX(pointerIndex)
    } else {
        // Before Q, raw per-pointer values are computed by adding the primary pointer's
        // raw-minus-local offset to the given pointer's local value. For example, x 100, rawX 300
        // and getX(1) 150 give 350.
        getX(pointerIndex) + (rawX - x)
    }
}

/**
 * 获取触摸点的Y坐标
 */
fun MotionEvent.getCompatPointerY(pointerIndex: Int): Float {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

        getRawY(pointerIndex)
    } else {
        getY(pointerIndex) + (rawY - y)
    }
}
