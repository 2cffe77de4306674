/*
 * Wraps java.io calls for the log store. Each method catches or avoids its failures and answers
 * false, null or an empty list. deleteExpiredFiles reads each file name's leading number as the
 * day it belongs to.
 */
package com.elsazo.log.util

import java.io.File

/**
 * File helpers of the log store; every call answers false/null/empty instead of throwing.
 */
object FileManager {

    fun getFile(path: String?): File? {
        if (path.isNullOrEmpty()) return null
        val file = File(path)
        // Directories and missing paths both give null.
        return if (file.isFile) file else null
    }

    fun copyFile(src: String, dest: String): Boolean = copyFile(File(src), File(dest))

    fun copyFile(src: File, dest: File): Boolean {
        return try {
            // Kotlin's copyTo creates missing parent directories, and overwrite replaces any
            // existing dest; any failure gives false.
            src.copyTo(dest, overwrite = true)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun delete(file: File): Boolean {
        return try {
            // deleteRecursively answers false if anything could not go, though parts may already
            // be deleted.
            file.deleteRecursively()
        } catch (e: SecurityException) {
            false
        }
    }

    /**
     * Deletes the day files of dir whose name (a day's start in millis) is before time.
     */
    fun deleteExpiredFiles(time: Long, dir: String?) {
        if (dir.isNullOrEmpty()) return
        File(dir).listFiles()?.forEach { file ->
            val day = file.name.substringBefore('.').toLongOrNull() ?: return@forEach
            // The comparison is strict, so a file whose day equals time is kept.
            if (day < time) {
                delete(file)
            }
        }
    }

    fun listFiles(dir: String, recursive: Boolean): List<File> {
        val root = File(dir)
        if (!root.isDirectory) return emptyList()
        return if (recursive) {
            // walkTopDown includes files in every subdirectory; the other branch lists only dir's
            // direct files.
            root.walkTopDown().filter { it.isFile }.toList()
        } else {
            root.listFiles()?.filter { it.isFile }.orEmpty()
        }
    }

    /** Makes an empty file at path, with its directories; true when it is there afterwards. */
    fun prepareFile(path: String): Boolean {
        return try {
            val file = File(path)
            file.parentFile?.mkdirs()
            // An existing file is deleted first, since createNewFile answers false for a file that
            // is already there.
            if (file.exists()) file.delete()
            file.createNewFile()
        } catch (e: Exception) {
            false
        }
    }
}
