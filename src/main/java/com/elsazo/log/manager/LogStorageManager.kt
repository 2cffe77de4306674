/*
 * Builds per-process log locations under the app's files dir and packs one day's logs into a
 * single zip. zipLogFile drives the flow: findLogFiles picks files whose names contain the date
 * and deletes stale zips. collectZipFiles then copies those files and the current log file to
 * date-named targets, ZipFileWriter writes the archive as log root/date.zip, and cleanUp removes
 * the copies. The subdirectory suffix is the part of the process name after ':'.
 */
package com.elsazo.log.manager

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.elsazo.log.LogFacade
import com.elsazo.log.util.FileManager
import com.elsazo.log.util.ZipFileWriter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Log storage manager
 *
 * @constructor Create empty Log storage manager
 */
internal object LogStorageManager {

    private const val TAG: String = "LogStorageManager"
    private const val COPY_SUFFIX = ".copy"
    private const val ZIP_SUFFIX = ".zip"
    private const val MAIN_PROCESS = "main"

    /**
     * Format timestamp
     */
    private fun String?.formatTimestamp(pattern: String = "yyyy-MM-dd"): String {
        // Names are read as epoch-millisecond strings, and a null, non-numeric or non-positive
        // value gives an empty string instead of a date.
        val timestamp = this?.toLongOrNull() ?: -1L
        return if (timestamp > 0) {
            val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
            simpleDateFormat.format(Date(timestamp))
        } else {
            ""
        }
    }

    /**
     * Clean up
     */
    fun cleanUp(list: List<File>, logFile: File) {
        list.forEach {
            FileManager.delete(it)
            LogFacade.info(TAG, "delete zip file:${it.absolutePath}")
        }
        logFile.name.run {
            // Only a .copy log file is deleted, and an original log file passed in is left in
            // place.
            if (this.endsWith(COPY_SUFFIX)) {
                FileManager.delete(logFile)
                LogFacade.info(TAG, "delete copy file:${logFile.absolutePath}")
            }
        }
    }

    /** Zip path. */
    private fun File.getZipTarget(): File {
        val sourcePath = this.parentFile?.absolutePath ?: ""

        // The .copy text is stripped before formatting. For example, abc.copy in folder main gives
        // _main, because a non-numeric name formats to an empty string.
        val zipFileName = if (this.name.endsWith(COPY_SUFFIX)) {
            "${this.name.replace(COPY_SUFFIX, "").formatTimestamp()}${getParentSuffix(this)}"
        } else {
            "${this.name.formatTimestamp()}${getParentSuffix(this)}"
        }

        return if (sourcePath.isNotEmpty()) {
            File("$sourcePath${File.separator}${zipFileName}")
        } else {
            File(zipFileName)
        }
    }

    /** Zip files suffix. */
    private fun getParentSuffix(logFile: File) = "_${logFile.parentFile?.name ?: ""}"

    private val processSuffix: String
        get() {
            val p = currentProcessName
            if (p.isNullOrEmpty()) {
                return MAIN_PROCESS
            }
            LogFacade.info(TAG, "getLogProcessName->processName:" + p)
            // For a name like com.app:push the suffix is push, while a name without a colon, or no
            // resolvable name, maps to main.
            val parsed = p.split(":")
            return if (parsed.size > 1) {
                parsed[1]
            } else {
                MAIN_PROCESS
            }
        }

    /**
     * Process log path
     */
    fun getProcessLogDir(): String {
        // This and getProcessLogPath resolve to the same files dir/log/suffix location, since
        // getLogRootDir uses the same base.
        return "${LogFacade.appContext?.filesDir?.absolutePath}${File.separator}log${File.separator}$processSuffix"
    }

    /**
     * Process log path
     */
    fun getProcessLogPath(): String {
        return "${getLogRootDir()}${File.separator}$processSuffix"
    }

    private fun findLogFiles(date: String): List<File> {
        val logFiles = mutableListOf<File>()
        FileManager.listFiles(getLogRootDir(), true)
            .filter {
                // Leftover zips from earlier runs are deleted here and excluded, so the new
                // archive never contains an older one.
                if (it.name.endsWith(ZIP_SUFFIX)) {
                    val deleted = FileManager.delete(it)
                    LogFacade.info(TAG, "delete zip File:${it.absolutePath}  delete:$deleted")
                    return@filter false
                }
                it.name.contains(date)
            }
            .forEach {
                logFiles.add(it)
            }
        return logFiles
    }

    /**
     * Current process name.
     */
    private val currentProcessName: String?
        get() {
            val myPid = Process.myPid()
            (LogFacade.appContext?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.runningAppProcesses?.find { it.pid == myPid }?.run {
                return processName
            }
            return null
        }

    /**
     * Get log root path
     */
    fun getLogRootDir(): String {
        return "${LogFacade.appContext?.filesDir?.absolutePath}${File.separator}log"
    }

    /**
     * Collect zip files.
     */
    private fun collectZipFiles(logFiles: List<File>, logFile: File): List<File> {
        val zipFiles = mutableListOf<File>()
        LogFacade.info(TAG, "logFiles size:${logFiles.size} logFile:${logFile.absolutePath}")
        val filterFiles =
            logFiles.filter { !logFile.absolutePath.contains(it.absolutePath) }.toMutableList().apply {
                add(logFile)
            }
        filterFiles.forEach {
            val desFile = it.getZipTarget()
            // Only files that copy successfully are zipped, and a failed copy shows only in the
            // counts logged below.
            if (FileManager.copyFile(it, desFile)) {
                LogFacade.info(TAG, "desFile:${desFile.absolutePath}")
                zipFiles.add(desFile)
            }
        }
        LogFacade.info(TAG, "filterFiles size:${filterFiles.size} zipFiles size:${zipFiles.size}")
        return zipFiles
    }

    /**
     * Zip log file.
     */
    fun zipLogFile(date: String, logFile: File): String {
        val zipFiles = collectZipFiles(findLogFiles(date), logFile)
        val resFilePath = "${getLogRootDir()}${File.separator}$date${ZIP_SUFFIX}"
        // create zip file
        val createZip = FileManager.prepareFile(resFilePath)
        val result = if (createZip) {
            ZipFileWriter.zipFiles(zipFiles, File(resFilePath))
        } else {
            false
        }
        LogFacade.info(TAG, "zip file path:$resFilePath  zip create:$createZip  zip result:$result ")
        // Cleanup runs whether or not zipping succeeded, and callers get an empty string instead
        // of a path on failure.
        cleanUp(zipFiles, logFile)
        return if (result) resFilePath else ""
    }
}
