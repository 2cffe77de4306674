package androidx.window.layout.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.inputmethodservice.InputMethodService

object c {
    /**
     * Unwraps ContextWrapper layers until an Activity or InputMethodService is found. Some other
     * wrapper with no base context is returned as is.
     */
    fun a(context: Context): Context {
        var curContext = context
        while (curContext is ContextWrapper) {
            if (curContext is Activity) {
                return curContext
            } else if (curContext is InputMethodService) {
                return curContext
            }

            // If the base context is null the top Context has been reached; it is returned
            // instead of crashing.
            curContext =
                if (curContext.baseContext == null) {
                    return curContext
                } else {
                    curContext.baseContext
                }
        }
        // Reached when the given context, or one unwrapped from it, is not a ContextWrapper.
        throw IllegalArgumentException("Context $context is not a UiContext")
    }
}
