/*
 * Checks that params holds a non-blank source directory and result file path, then hands both to
 * the subclass's process. If either is null or blank, CODE_FAILED is reported to the callback,
 * when one is set.
 */
package com.elsazo.log.logan.runnable

import com.elsazo.log.logan.action.LoganParams
import java.io.File

/**
 * zip task
 *
 * @constructor Create empty Zip task
 */
abstract class ZipTask : Runnable {
    // zip params
    var params: LoganParams? = null

    var callback: ZipTaskCallback? = null

    override fun run() {
        // 本次压缩的目录
        val srcPath = params?.srcPath
        if (srcPath.isNullOrBlank()) {
            reportFailure()
            return
        }
        val resFilePath = params?.resFilePath
        if (resFilePath.isNullOrBlank()) {
            reportFailure()
            return
        }
        // Reached only when both paths are non-blank, and process receives the result path wrapped
        // as a File.
        process(params?.srcPath!!, File(params?.resFilePath!!))

    }

    abstract fun process(srcPath: String, resFile: File)

    fun interface ZipTaskCallback {
        fun onResult(code: Int)
    }

    companion object {
        const val CODE_OK = 10001
        const val CODE_FAILED = 10002
    }

    /**
     * Report failure
     */
    protected open fun reportFailure() {
        callback?.onResult(CODE_FAILED)
    }
}
