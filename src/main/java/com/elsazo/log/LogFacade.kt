/*
 * Sends log calls from anywhere in the app to a list of registered Logger objects. Nothing happens
 * until install receives the Application, which stores it as the context and registers an
 * ActivityTracker for activity lifecycle callbacks. Until then addLogger, clearLoggers and every
 * log, flush and release call return at once, so a logger added before install is silently
 * dropped. The list changes only under a lock on compositeLogger, and each change publishes a new
 * array copy. CompositeLogger passes each call to every logger in that array.
 */
package com.elsazo.log

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.Log
import com.elsazo.log.logger.Logger
import com.elsazo.log.manager.ActivityTracker

/**
 * Holds the Application in a static field, which this annotation tells lint to accept.
 */
@SuppressLint("StaticFieldLeak")
object LogFacade {

    // 默认 TagId 为1
    const val DEFAULT_TAG_ID = 1

    /**
     * Set only by install, so it stays null before then.
     */
    var appContext: Context? = null
    private var enabled: Boolean = false

    private val EMPTY_LOGGERS = arrayOf<Logger>()

    private val loggers = arrayListOf<Logger>()

    /**
     * Also the lock that guards loggers.
     */
    private val compositeLogger = CompositeLogger()

    /**
     * Replaced by a new copy on each change, so a loop already running over it keeps the array it
     * started with.
     */
    private var activeLoggers: Array<Logger> = EMPTY_LOGGERS

    fun install(app: Application) {
        // A second install is ignored, so lifecycle callbacks are registered once.
        if (enabled) return
        enabled = true
        appContext = app
        app.registerActivityLifecycleCallbacks(ActivityTracker())
    }

    /**
     * Counts the list under the lock, so it never sees a change half-applied.
     */
    val loggerCount: Int
        get() = synchronized(compositeLogger) {
            loggers.count()
        }

    @JvmStatic
    fun addLogger(logger: Logger) {
        if (!enabled) return

        if ((logger as Any) == EMPTY_LOGGERS) {
            throw IllegalArgumentException("Cannot add logger into itself.")
        }

        synchronized(compositeLogger) {
            loggers.add(logger)
            // The array copy is made inside the lock, so it always matches the list at that
            // moment.
            activeLoggers = loggers.toTypedArray()
        }
    }


    fun clearLoggers() {
        if (!enabled) return
        synchronized(compositeLogger) {
            loggers.clear()
            activeLoggers = loggers.toTypedArray()
        }
    }


    /**
     * Returns a copy and does not check install, so it works before install and gives an empty
     * list.
     */
    fun getLoggers(): List<Logger> {
        synchronized(compositeLogger) {
            return loggers.toList()
        }
    }

    fun release() {
        if (!enabled) return
        // Tells each logger to release but leaves them registered, so later calls still reach
        // them.
        compositeLogger.release()
    }

    @JvmStatic
    fun flush() {
        if (!enabled) return
        compositeLogger.flush()
    }

    @JvmStatic
    fun verbose(tag: String? = null, msg: String? = null, id: Int? = null) {
        if (!enabled) return
        compositeLogger.log(tag, null, msg, id, Log.VERBOSE)
    }

    @JvmStatic
    fun debug(tag: String? = null, msg: String? = null, id: Int? = null) {
        if (!enabled) return
        compositeLogger.log(tag, null, msg, id, Log.DEBUG)
    }

    @JvmStatic
    fun info(tag: String? = null, msg: String? = null) {
        // Unlike the other level methods, whose id defaults to null, info always sends
        // DEFAULT_TAG_ID.
        infoWithTag(tag, msg, DEFAULT_TAG_ID)
    }

    @JvmStatic
    fun infoWithTag(tag: String? = null, msg: String? = null, id: Int? = null) {
        if (!enabled) return
        compositeLogger.log(tag, null, msg, id, Log.INFO)
    }

    @JvmStatic
    fun warn(tag: String? = null, msg: String? = null, id: Int? = null) {
        if (!enabled) return
        compositeLogger.log(tag, null, msg, id, Log.WARN)
    }

    @JvmStatic
    fun warnWithThrowable(
        tag: String? = null, msg: String? = null,
        throwable: Throwable? = null,
        id: Int? = null
    ) {
        if (!enabled) return
        compositeLogger.log(tag, throwable, msg, id, Log.WARN)
    }

    @JvmStatic
    fun error(tag: String? = null, msg: String? = null, id: Int? = null) {
        if (!enabled) return
        compositeLogger.log(tag, null, msg, id, Log.ERROR)
    }


    @JvmStatic
    fun errorWithThrowable(
        tag: String? = null,
        msg: String? = null,
        throwable: Throwable? = null,
        id: Int? = null
    ) {
        if (!enabled) return
        compositeLogger.log(tag, throwable, msg, id, Log.ERROR)
    }

    /**
     * None of its loops take the lock; each reads the current array once, and an exception from
     * one logger stops the loggers after it from being called.
     */
    private class CompositeLogger : Logger {
        override fun release() {
            for (logger in activeLoggers) {
                logger.release()
            }
        }

        override fun log(tag: String?, throwable: Throwable?, msg: String?, id: Int?, level: Int?) {
            for (logger in activeLoggers) {
                logger.log(tag, throwable, msg, id, level)
            }
        }

        override fun flush() {
            for (logger in activeLoggers) {
                logger.flush()
            }
        }
    }
}
