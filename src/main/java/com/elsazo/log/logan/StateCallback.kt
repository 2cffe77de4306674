/*
 * Logs each failed Logan command and its error code to logcat as a warning, under the tag Logan.
 */
package com.elsazo.log.logan

import android.util.Log
import com.elsazo.log.logan.inter.LoganListener

/**
 * Reports Logan's failures to logcat; they cannot go through LogFacade, whose Logan logger is the
 * one failing.
 */
class StateCallback : LoganListener {
    override fun onError(cmd: String, error: Int) {
        Log.w("Logan", "$cmd failed: $error")
    }
}
