/*
 * A process-wide singleton fetches a URL over HTTP into a local file and reports the start,
 * percentage progress, the saved path or an error through a Callback, switching to
 * Dispatchers.Main for each report. download launches a coroutine on the downloader's own scope,
 * resolves and creates the target directory, then hands off to downloadToFile. downloadToFile runs
 * a blocking OkHttp call on the shared lazily built client and streams the body in 8 KB chunks.
 * openInBrowser instead passes the URL to another app through an ACTION_VIEW intent, and
 * isInternalFile tests whether a path lies under the app's own storage directories.
 */
package com.elsazo.omp.base.download

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elsazo.log.LogFacade
import com.elsazo.omp.base.utils.FileUtils
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class FileDownloader private constructor() {
    companion object {
        const val TAG = "FileDownloader"

        // 超时配置
        const val CONNECT_TIMEOUT_SECONDS = 60L
        const val READ_TIMEOUT_SECONDS = 60L
        const val WRITE_TIMEOUT_SECONDS = 60L

        // 缓冲区大小
        const val BUFFER_SIZE = 8192

        // 状态码
        const val CODE_START = 1001
        const val CODE_PROGRESS = 1002
        const val CODE_SUCCESS = 1003
        const val CODE_FAILURE = 1999

        @Volatile
        private var instance: FileDownloader? = null

        fun getInstance(): FileDownloader {
            return instance ?: synchronized(this) {
                instance ?: FileDownloader().also { instance = it }
            }
        }
    }

    /**
     * downloadToFile invokes these on Dispatchers.Main, so implementations may touch UI.
     */
    interface Callback {
        fun onStart()

        fun onProgress(progress: Int)

        fun onSuccess(path: String)

        fun onError(code: Int, message: String)
    }

    /**
     * Built once on first use and shared by every download, so all requests get the same 60-second
     * connect, read and write timeouts.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
    }

    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * 根据文件名和保存路径计算目标文件
     */
    private fun resolveTargetFile(
        fileName: String,
        savePath: String
    ): File {
        // A null savePath in the config arrives here as "" and falls back to the app's "download"
        // folder. For example, savePath "/sdcard/x" with fileName "a.apk" gives /sdcard/x/a.apk.
        return if (savePath.isNotBlank()) {
            // 用户指定了自定义路径
            File(savePath).apply {
                if (!exists()) mkdirs()
            }.let { File(it, fileName) }
        } else {
            // 使用默认下载路径
            File(FileUtils.getFilesPath("download")).apply {
                if (!exists()) mkdirs()
            }.let { File(it, fileName) }
        }
    }

    /**
     * 启动下载任务
     */
    fun download(context: Context, config: DownloadConfig, callback: Callback) {
        scope.launch(Dispatchers.Default) {
            // onStart is delivered before any file or network work begins.
            withContext(Dispatchers.Main) {
                callback.onStart()
            }
            val file = resolveTargetFile(config.fileName.orEmpty(), config.savePath.orEmpty())
            downloadToFile(file, config.url.orEmpty(), callback)
        }
    }

    /**
     * 实际执行下载的方法
     */
    private suspend fun downloadToFile(file: File, url: String, callback: Callback) {
        // Built on first use, inside the try below, so a malformed url is reported through onError.
        val request by lazy { Request.Builder().url(url).build() }

        // 发送请求
        LogFacade.debug(TAG, "开始网络请求：$url")
        try {
            withContext(Dispatchers.Default) {
                // execute() blocks the calling thread until headers arrive, which is why it runs
                // on a background dispatcher.
                val response = client.newCall(request).execute()

                // For a non-2xx status, the HTTP code and reason phrase go to onError, and the
                // return leaves before any file is opened.
                if (!response.isSuccessful) {
                    LogFacade.error(TAG, "下载失败，HTTP状态码：${response.code}")
                    withContext(Dispatchers.Main) {
                        callback.onError(response.code, response.message)
                    }
                    return@withContext
                }

                // 目标文件在检查响应体之前创建
                file.outputStream().use { output ->
                    val copied = response.body?.byteStream()?.use { input ->
                        val buffer = ByteArray(BUFFER_SIZE)
                        var bytesRead: Int
                        // OkHttp reports -1 when the length is unknown, for example with chunked
                        // responses.
                        val totalLength = response.body?.contentLength() ?: -1L
                        var currentLength = 0L
                        while (input.read(buffer).also { bytesRead = it } != -1) {
                            output.write(buffer, 0, bytesRead)
                            currentLength += bytesRead

                            // Progress is sent only when the size is known. Multiplying in Long
                            // before dividing keeps an integer percent: 8192 of 20000 bytes gives
                            // 819200 / 20000 = 40. Each chunk posts one Main dispatch.
                            if (totalLength > 0) {
                                val progress = (currentLength * 100 / totalLength).toInt()
                                LogFacade.debug(TAG, "下载进度：$progress%")

                                withContext(Dispatchers.Main) {
                                    callback.onProgress(progress)
                                }
                            }
                        }
                    }

                    // A null body makes byteStream() null, so the copy block never runs and copied
                    // stays null.
                    if (copied == null) {
                        LogFacade.error(TAG, "响应体为空")
                        withContext(Dispatchers.Main) {
                            callback.onError(-1, "响应体为空")
                        }
                        return@withContext
                    }
                }

                // This is reached only after the stream is fully copied and use has closed the
                // output.
                LogFacade.info(TAG, "文件下载完成：${file.absolutePath}")
                withContext(Dispatchers.Main) {
                    callback.onSuccess(file.absolutePath)
                }
            }
        } catch (e: Exception) {
            // This catches a malformed URL thrown by the lazy request, as well as network and I/O
            // failures. All of them are reported with code -1, and a null message becomes an empty
            // string.
            LogFacade.errorWithThrowable(TAG, "下载文件时发生错误", e)
            withContext(Dispatchers.Main) {
                callback.onError(-1, e.message ?: "")
            }
        }
    }

    /**
     * 通过系统浏览器打开下载URL
     *
     * @param context 上下文
     * @param url 下载链接
     * @return 是否成功打开浏览器
     */
    fun openInBrowser(context: Context, url: String?): Boolean {
        try {
            if (url.isNullOrBlank()) {
                LogFacade.error(TAG, "下载地址不能为空")
                return false
            }

            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            // Starting an activity from a non-Activity context, such as the application context,
            // requires NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            LogFacade.errorWithThrowable(TAG, "打开浏览器下载失败", e)
            return false
        }
    }

    /**
     * 检查文件是否为应用内部文件
     *
     * @param context 上下文
     * @param file 要检查的文件
     * @return true表示文件在应用内部，false表示文件在外部
     */
    private fun isInternalFile(context: Context, file: File): Boolean {
        // 获取应用内部存储目录
        val internalDirs = listOf(
            context.filesDir.absolutePath,
            context.cacheDir.absolutePath,
            context.getExternalFilesDir(null)?.absolutePath,
            context.externalCacheDir?.absolutePath
        )

        // 检查文件路径是否以任一内部目录开头
        val filePath = file.absolutePath
        // The test is a plain prefix match on absolute paths, and a null directory is skipped when
        // external storage is unavailable. For example, /data/user/0/pkg/files/download/a.apk is
        // inside /data/user/0/pkg/files, so it returns true.
        return internalDirs.any { dir ->
            dir != null && filePath.startsWith(dir)
        }
    }
}
