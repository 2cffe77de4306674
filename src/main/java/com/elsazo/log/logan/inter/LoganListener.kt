/*
 * Callback through which Logan reports a failed command and its error code.
 */
package com.elsazo.log.logan.inter

interface LoganListener {
    fun onError(cmd: String, error: Int)
}
