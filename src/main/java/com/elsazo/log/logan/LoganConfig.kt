/*
 * Holds Logan's setup values. Nothing here checks sizes, times or queue length; isValid checks
 * only that the four strings are present.
 */
package com.elsazo.log.logan

/**
 * Where and how Logan writes: logPath is its cache directory, logDir holds one file a day.
 */
class LoganConfig {
    var logDir: String? = null
    var logPath: String? = null
    var encryptKey: String? = null
    var encryptIv: String? = null

    /** Largest size of one day's file, in bytes. */
    var maxFile: Long = 10L * 1024 * 1024

    /** How long day files are kept, in milliseconds. */
    var saveTime: Long = 7L * 24 * 60 * 60 * 1000

    /** Writes waiting for the worker beyond this many are dropped. */
    var maxQueue: Int = 500

    /**
     * logDir and logPath must be non-empty, while the key and IV need only be non-null.
     */
    fun isValid(): Boolean {
        return !logDir.isNullOrEmpty() && !logPath.isNullOrEmpty() && encryptKey != null && encryptIv != null
    }
}
