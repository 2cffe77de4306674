/*
 * Contract of a log destination: accept one call, flush what it buffers, release what it holds.
 */
package com.elsazo.log.logger

/**
 * A destination of LogFacade's calls.
 */
interface Logger {
    fun log(tag: String?, throwable: Throwable?, msg: String?, id: Int?, level: Int?)

    fun flush()

    fun release()
}
