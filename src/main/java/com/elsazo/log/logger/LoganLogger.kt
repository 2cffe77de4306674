/*
 * Writes each LogData through the static Logan engine, which is configured once during
 * construction. The directory and path come from the arguments or, when empty, from per-process
 * defaults in LogStorageManager. A key and an IV are required. Interceptors added later are
 * exposed to callers only as a snapshot copy.
 */
package com.elsazo.log.logger

import com.elsazo.log.LogData
import com.elsazo.log.interceptor.Interceptor
import com.elsazo.log.logan.Logan
import com.elsazo.log.logan.LoganConfig
import com.elsazo.log.logan.runnable.ZipTask
import com.elsazo.log.manager.LogStorageManager
import java.security.InvalidParameterException

/**
 * Android logger based on Logan.
 *
 * @constructor Create empty Logan logger
 */
class LoganLogger(logDir: String? = null, logPath: String? = null, encryptKey: String? = null, encryptIv: String? = null) : BaseLogger() {

    private var logDir: String? = null
    private var logPath: String? = null
    var encryptKey: String? = null
    var encryptIv: String? = null
    private val interceptorList = mutableListOf<Interceptor>()

    override val interceptors: List<Interceptor>
        get() = interceptorList.toList()

    init {
        this.logDir = logDir
        this.logPath = logPath
        this.encryptKey = encryptKey
        this.encryptIv = encryptIv
        // init logan
        init()
    }

    override fun write(logData: LogData) {
        Logan.write(logData.tag, logData.message, logData.flag, logData.level)
    }

    override fun flush() {
        Logan.flush()
    }

    override val tag: String
        get() = "LoganLogger"

    @Synchronized
    fun addInterceptor(interceptor: Interceptor) {
        interceptorList.add(interceptor)
    }

    private fun init() {
        if (logDir.isNullOrEmpty()) {
            logDir = LogStorageManager.getProcessLogDir()
        }
        if (logPath.isNullOrEmpty()) {
            logPath = LogStorageManager.getProcessLogPath()
        }
        // Runs after the directory defaults are applied, so a blank key or IV aborts construction
        // with an exception before Logan.init is called.
        if (encryptKey.isNullOrBlank() || encryptIv.isNullOrBlank()) throw InvalidParameterException("encryptKey16、encryptIv16 must not null")
        val config = LoganConfig()
        config.logDir = logDir
        config.logPath = logPath
        config.encryptKey = encryptKey
        config.encryptIv = encryptIv
        Logan.init(config)
    }

    /**
     * Upload logs
     */
    fun upload(dates: List<String>, runnable: ZipTask) {
        // Passes the dates and the ZipTask straight to Logan.send, and how the task is scheduled
        // is left to Logan.
        Logan.send(dates, runnable)
    }
}
