/*
 * Holds one log entry's fields for the worker. An entry with empty text is invalid, whatever its
 * tag or level.
 */
package com.elsazo.log.logan.action

/**
 * One entry to write, with what is known of it only on the caller's thread.
 */
class WriteAction : BaseAction() {
    var tag: String = ""
    var log: String = ""
    var time: Long = 0
    var level: Int = 0
    var type: Int = 0
    var threadName: String = ""
    var isMainThread: Boolean = false

    override fun isValid(): Boolean = log.isNotEmpty()
}
