/*
 * Gives every logger the same entry path: build a LogData, stamp it with the local time, run the
 * interceptors in order, then write it and return it to its pool. Subclasses supply the
 * interceptors and override log or write.
 */
package com.elsazo.log.logger

import android.util.Log
import com.elsazo.log.LogData
import com.elsazo.log.interceptor.Interceptor

/**
 * Turns each call into a pooled LogData (the throwable's stack trace appended to the message, the
 * logger's own tag when the call has none), passes it through the interceptors and hands it to
 * log, which writes it unless a subclass does otherwise.
 */
abstract class BaseLogger : Logger {

    abstract val interceptors: List<Interceptor>

    open val name: String
        get() = javaClass.simpleName

    open val tag: String?
        get() = name

    override fun log(tag: String?, throwable: Throwable?, msg: String?, id: Int?, level: Int?) {
        // Example: msg "load failed" with an IOException gives "load failed", a newline, then the
        // stack trace; a null msg leaves just the newline and the trace.
        val message = if (throwable == null) msg else "${msg.orEmpty()}\n${Log.getStackTraceString(throwable)}"
        val logData = LogData.create(tag ?: this.tag, message, id, level)
        logData.localTime = System.currentTimeMillis()
        try {
            // none stops at the first interceptor that returns true, so the interceptors after it
            // never see the entry.
            if (interceptors.none { it.intercept(logData) }) {
                log(logData)
            }
        } finally {
            // The entry goes back to its pool even if an interceptor or log throws, so no override
            // may keep logData after log returns.
            logData.recycle()
        }
    }

    open fun log(logData: LogData) {
        write(logData)
    }

    /** Where a logger that does not override log puts each entry. */
    open fun write(logData: LogData) {
    }

    /** Nothing is buffered here; a logger that buffers writes it out. */
    override fun flush() {
    }

    /** Nothing is held here; a logger that holds files or threads lets them go. */
    override fun release() {
    }
}
