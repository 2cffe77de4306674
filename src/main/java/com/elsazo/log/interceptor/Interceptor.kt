/*
 * All interceptors share one LogData, so a change one makes reaches the interceptors after it and
 * the writer.
 */
package com.elsazo.log.interceptor

import com.elsazo.log.LogData

/**
 * Sees each LogData before its logger writes it and may change it; returning true stops it there.
 */
interface Interceptor {
    fun intercept(logData: LogData): Boolean
}
