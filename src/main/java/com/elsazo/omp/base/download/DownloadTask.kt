/*
 * Runs one download from start to finish. It reports the start state, reads the configured URL,
 * file name and save path, and resolves the target file. It rejects files outside the app's
 * internal storage, then hands off to downloadToFileSuspend. Every callback report is switched
 * onto Dispatchers.Main, while validation runs in the caller's context. Any Exception thrown along
 * the way is logged and reported as a general failure.
 */
package com.elsazo.omp.base.download

import android.content.Context
import com.elsazo.log.LogFacade
import com.elsazo.omp.base.kt.nonBlankOrDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FileDownloader.downloadTask(config: DownloadConfig, context: Context, callback: FileDownloader.Callback) {

    withContext(Dispatchers.Main) {
        showStartState(callback)
    }

    try {
        val url = config.urlValue.nonBlankOrDefault()
        val fileName = config.fileNameValue.nonBlankOrDefault("unknown_file")
        val savePath = config.savePathValue.nonBlankOrDefault()

        // The check runs on the value after the default is applied; returning early skips
        // resolving a target file.
        if (url.isBlank()) {
            LogFacade.error("FileDownloader", "下载地址不能为空")
            withContext(Dispatchers.Main) { reportEmptyUrl(callback) }
            return
        }

        LogFacade.info("FileDownloader", "开始下载文件：$url")
        val file = resolveTargetFileOf(fileName, savePath)
        LogFacade.debugDefaults("FileDownloader", "创建文件成功：${file.absolutePath}")

        // Only files inside the app's own storage may be written
        if (!isInternalFileOf(context, file)) {
            LogFacade.error("FileDownloader", "保存路径不在应用内部")
            withContext(Dispatchers.Main) { reportSaveLocationError(callback) }
            return
        }

        downloadToFileSuspend(file, url, callback)
    } catch (e: Exception) {
        LogFacade.errorWithThrowable("FileDownloader", "下载失败", e)
        withContext(Dispatchers.Main) { reportFailure(callback, e) }
    }
}
