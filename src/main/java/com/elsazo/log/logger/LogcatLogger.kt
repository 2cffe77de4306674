package com.elsazo.log.logger

import android.os.Build
import android.util.Log
import com.elsazo.log.LogData
import com.elsazo.log.LogFacade
import com.elsazo.log.interceptor.Interceptor
import java.util.regex.Pattern

/**
 * Android logger uses logcat.
 *
 * @constructor Create empty Logcat logger
 */
open class LogcatLogger : BaseLogger() {

    private val interceptorList: MutableList<Interceptor> = mutableListOf()

    override val interceptors: List<Interceptor>
        get() = interceptorList.toList()

    private val ignoredClassNames: List<String> = listOf(
        BaseLogger::class.java.name,
        LogcatLogger::class.java.name,
        LogFacade::class.java.name
    )

    var enabled: Boolean = true

    override val tag: String?
        get() {
            // Skips this logger's and LogFacade's frames to name the caller; first throws
            // NoSuchElementException if every frame is skipped.
            val stackTraceElement = Throwable().stackTrace.first { !ignoredClassNames.contains(it.className) }
            return buildTag(stackTraceElement)
        }

    override fun write(logData: LogData) {
        // When disabled, messages are dropped without output.
        if (!enabled) return
        val message = logData.message
        // Check contents length.
        val length = message.length
        // Long messages print in 4000-character chunks, e.g. 9000 characters print as 0-4000,
        // 4000-8000 and 8000-9000.
        if (length < MAX_CHUNK_LENGTH) {
            Log.println(logData.level, logData.tag, message)
        } else {
            // Split into several strings and print in turn.
            var i = 0
            while (i < length) {
                val newLine = (i + MAX_CHUNK_LENGTH).coerceAtMost(length)
                Log.println(logData.level, logData.tag, message.substring(i, newLine))
                i = newLine
            }
        }
    }

    @Synchronized
    fun addInterceptor(interceptor: Interceptor) {
        interceptorList.add(interceptor)
    }

    /**
     * Generate log tag.
     * Tips, log tag is limited up to 23 characters below Android 7.0.
     */
    open fun buildTag(element: StackTraceElement): String? {
        // tag length is limited up to 23 characters below Android 7.0.
        var tag = element.className.substringAfterLast('.')
        val m = ANONYMOUS_SUFFIX.matcher(tag)
        if (m.find()) {
            // Strips trailing anonymous-class markers, e.g. MainActivity$1$2 becomes MainActivity;
            // a named inner class such as Outer$Inner is kept.
            tag = m.replaceAll("")
        }
        // Truncation applies only below Android 7.0; newer versions keep the full tag.
        if (tag.length > MAX_TAG_LENGTH && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            tag = tag.substring(0, MAX_TAG_LENGTH)
        }
        return tag
    }

    companion object {
        /**
         * Log messages are limited up to 4000 characters Each.
         */
        const val MAX_CHUNK_LENGTH = 4000

        /**
         * Log tag is limited up to 23 characters below Android 7.0.
         */
        const val MAX_TAG_LENGTH = 23

        private val ANONYMOUS_SUFFIX = Pattern.compile("(\\$\\d+)+$")
    }
}
