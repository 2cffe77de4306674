/*
 * Installs itself as the process-wide default uncaught-exception handler and keeps the handler
 * that was installed before it, so a crash is logged here first and then passed on. When a thread
 * dies, the data collector turns the crash into a string map, which is formatted into the log and
 * flushed. Out-of-memory errors then get a GC request, and other errors get a toast in debuggable
 * builds. An atomic flag blocks re-entry while one crash is in progress. The finally block
 * forwards to the previous handler, or kills the process if there is none. Other helpers write a
 * crash map to a file under the app's files directory, trim that directory, and list its logs.
 */
package com.elsazo.omp.base.utils.crash

import android.content.Context
import android.os.Process
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.AppConfig
import com.elsazo.omp.base.AppContext
import com.elsazo.omp.base.um.UMDataCollector
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic
import kotlin.system.exitProcess

class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {

    companion object {
        const val TAG = "CrashHandler"

        const val LOG_DIR_NAME = "crash_logs"

        const val MAX_LOG_FILES = 10

        @JvmStatic
        val instance: CrashHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CrashHandler()
        }
    }

    /**
     * Null until init runs, or if no default handler existed then; in that case uncaughtException
     * halts the process itself.
     */
    private var previousHandler: Thread.UncaughtExceptionHandler? = null

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault())

    private val handlingCrash = AtomicBoolean(false)

    private val dataCollector = UMDataCollector.getInstance()

    fun init() {
        // The old default must be read before this instance replaces it. A second init call would
        // read this instance back as the previous handler, so forwarding would re-enter
        // uncaughtException.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
        LogFacade.info(TAG, "CrashHandler initialized successfully")
        LogFacade.info(TAG, "Previous handler: ${previousHandler?.javaClass?.name ?: "null"}")
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        // Guard against a crash raised while a crash is already being handled
        if (!handlingCrash.compareAndSet(false, true)) {
            LogFacade.error(TAG, "Already handling crash, avoiding recursive crash handling")
            previousHandler?.uncaughtException(thread, ex)
            return
        }

        try {
            LogFacade.info(TAG, "开始处理崩溃异常: ${ex.javaClass.simpleName}")

            // The map's exception_type and exception_message keys are what logCrashInfo falls back
            // on when formatting fails.
            val crashInfo = dataCollector.collectCrashInfo(thread, ex)
            logCrashInfo(crashInfo)

            logThrowable(ex)

            LogFacade.info(TAG, "崩溃信息处理完成，准备调用友盟处理器")

        } catch (e: Exception) {
            try {
                LogFacade.error(TAG, "CrashHandler处理异常时出错: ${e.message}")
                LogFacade.error(TAG, "原始异常: ${ex.javaClass.simpleName}: ${ex.message}")
            } catch (logException: Exception) {
            }
        } finally {
            // The flag is cleared before forwarding, so a crash thrown inside the previous handler
            // is processed here again instead of short-circuited.
            handlingCrash.set(false)
            try {
                // If no previous handler exists, or it throws an Exception, haltProcess ends the
                // process instead.
                previousHandler?.let { handler ->
                    LogFacade.info(TAG, "调用默认处理器: ${handler.javaClass.simpleName}")
                    previousHandler?.uncaughtException(thread, ex)
                } ?: run {
                    LogFacade.warn(TAG, "默认处理器为null，无法传递异常")
                    haltProcess()
                }
            } catch (e: Exception) {
                try {
                    LogFacade.error(TAG, "默认处理器处理失败: ${e.message}")
                    haltProcess()
                } catch (finalException: Exception) {

                }
            }
        }
    }

    /**
     * Declared Nothing: killProcess ends the current pid, and exitProcess(1) runs only if
     * killProcess returns.
     */
    private fun haltProcess(): Nothing {
        Process.killProcess(Process.myPid())
        exitProcess(1)
    }

    private fun getAppContext(): Context {
        return AppContext.application
    }

    /**
     * If formatting throws, only type and message are logged, and a failure of that log is
     * swallowed so the handler still reaches its forwarding step.
     */
    private fun logCrashInfo(crashInfo: Map<String, String>) {
        try {
            val formattedCrashInfo = dataCollector.formatCrashReport(crashInfo)

            LogFacade.error(TAG, formattedCrashInfo)
            LogFacade.flush()

        } catch (e: Exception) {
            try {
                val exceptionType = crashInfo["exception_type"]
                val exceptionMessage = crashInfo["exception_message"]
                LogFacade.error(TAG, "Crash occurred but failed to format: $exceptionType: $exceptionMessage")
            } catch (logException: Exception) {

            }
        }
    }

    private fun saveCrashLog(crashInfo: Map<String, String>) {
        try {
            val logFile = File(getAppContext().getFilesDir(), LOG_DIR_NAME)
            if (!logFile.exists()) {
                logFile.mkdirs()
            }

            // Colons become dashes, e.g. "12:30:05" gives crash_12-30-05.log. A missing crash_time
            // key yields crash_null.log, which FileWriter truncates on every reuse.
            val timestamp = crashInfo["crash_time"]?.replace(":", "-")
            val logFileName = "crash_$timestamp.log"

            val saveFile = File(logFile, logFileName)

            FileWriter(saveFile).use { writer ->
                for ((key, value) in crashInfo) {
                    writer.write("$key: $value\n")
                }
            }

            LogFacade.info(TAG, "Crash log saved to: ${saveFile.absolutePath}")
        } catch (e: Exception) {
            LogFacade.error(TAG, "Failed to save crash log to file: ${e.message}")
        }
    }

    /**
     * Out-of-memory errors only request a GC; other errors toast their message, and only in
     * debuggable builds.
     */
    private fun logThrowable(e: Throwable) {
        if (e is OutOfMemoryError) {
            LogFacade.error(TAG, "OutOfMemoryError detected - suggesting GC")
            System.gc()
        } else {
            if (AppConfig.getInstance().isDebuggable) {
                ToastUtils.showToast("Application crashed: ${e.message}")
            }
        }
    }

    private fun cleanupOldLogs() {
        try {
            val logDir = File(getAppContext().getFilesDir(), LOG_DIR_NAME)
            if (!logDir.exists()) {
                return
            }

            // Sorted newest first by modification time, so dropping the first MAX_LOG_FILES
            // deletes the oldest; e.g. 13 logs leaves 10 and deletes 3.
            val logFiles = logDir.listFiles { file ->
                file.name.startsWith("crash_") && file.name.endsWith(".log")
            }?.sortedWith(compareByDescending { it.lastModified() })

            if (logFiles != null && logFiles.size > MAX_LOG_FILES) {
                for (file in logFiles.drop(MAX_LOG_FILES)) {
                    if (file.delete()) {
                        LogFacade.debug(TAG, "Deleted old crash log: ${file.name}")
                    }
                }
            }
        } catch (e: Exception) {
            LogFacade.error(TAG, "Failed to cleanup old crash logs: ${e.message}")
        }
    }

    fun getCrashLogDir(): File {
        return File(getAppContext().getFilesDir(), LOG_DIR_NAME)
    }

    fun listCrashLogs(): List<File> {
        val logDir = getCrashLogDir()
        return if (!logDir.exists()) {
            emptyList()
        } else {
            // Uses the same crash_*.log filter and newest-first order as cleanup; a null listing
            // yields an empty list.
            logDir.listFiles { file -> file.name.startsWith("crash_") && file.name.endsWith(".log") }
                ?.sortedWith(compareByDescending { it.lastModified() })
                ?.toList() ?: emptyList()
        }
    }

    fun testCrashHandler() {
        LogFacade.info(TAG, "开始测试崩溃处理器")
        LogFacade.info(TAG, "当前异常处理器: ${Thread.getDefaultUncaughtExceptionHandler()?.javaClass?.name}")
        LogFacade.info(TAG, "默认处理器（友盟）: ${previousHandler?.javaClass?.name ?: "null"}")

        // Throwing from a fresh thread sends the exception to the default handler instead of to
        // the caller.
        Thread {
            throw RuntimeException("CrashHandler测试异常 - 用于验证崩溃处理链是否正常工作")
        }.start()
    }
}
