/*
 * Forwards messages to android.util.Log at four levels, plus an error level that includes a
 * throwable. All methods share one enabled switch, which starts on and can be turned off with
 * setEnabled to silence every method.
 */
package com.elsazo.imageeditor.ui.editor.util

import android.util.Log

object ImageLogger {

    private var enabled: Boolean = true

    fun debug(message: String? = null, tag: String? = null) {
        if (!enabled) return
        // A null tag falls back to "ImageEditor", and a null message is logged as an empty string.
        Log.d(tag ?: "ImageEditor", message ?: "")
    }

    fun info(message: String? = null, tag: String? = null) {
        if (!enabled) return
        Log.i(tag ?: "ImageEditor", message ?: "")
    }

    fun error(message: String? = null, tag: String? = null) {
        if (!enabled) return
        Log.e(tag ?: "ImageEditor", message ?: "")
    }

    fun warn(message: String? = null, tag: String? = null) {
        if (!enabled) return
        Log.w(tag ?: "ImageEditor", message ?: "")
    }

    fun errorWithThrowable(message: String? = null, throwable: Throwable, tag: String? = null) {
        if (!enabled) return
        Log.e(tag ?: "ImageEditor", message ?: "", throwable)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
