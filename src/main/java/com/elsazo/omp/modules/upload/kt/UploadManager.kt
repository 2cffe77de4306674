/*
 * Uploads local files as multipart POST requests that carry an access token, running each task in
 * its own coroutine on the IO dispatcher. uploadTasks first fills in a default URL. It then
 * launches one coroutine per task that calls processUploadFile to resolve or prepare the file,
 * then uploadSingleFile to send it and record the outcome, then reportResult on the main thread.
 * These steps pass data to each other only through the mutable fields of the UploadTask, so they
 * must run in this order.
 */
package com.elsazo.omp.modules.upload.kt

import com.alibaba.fastjson.JSON
import com.elsazo.omp.base.kt.FileUtils
import com.elsazo.omp.base.kt.image.MediaFileProcessor
import com.elsazo.omp.modules.account.UserInfoUtil
import com.elsazo.omp.modules.upload.UploadClient
import com.elsazo.omp.network.NetworkConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * 上传文件管理
 *
 */
object UploadManager {

    interface ProgressListener {

        fun onProgress(bytesRead: Long, contentLength: Long)

        fun onSuccess(task: UploadTask)

        fun onFailure(task: UploadTask, error: String)
    }

    private val httpClient: OkHttpClient = UploadClient.getInstance().okHttpClient

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * 创建上传文件的请求
     *
     */
    private fun createUploadRequest(uploadFile: File, requestUrl: String): Request {
        // The single form part is named "file" and keeps the local file's own name.
        val requestBody: RequestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", uploadFile.name, uploadFile.asRequestBody("multipart/form-data".toMediaType()))
            .build()
        // The token is read on every request, so a changed token takes effect for later uploads.
        val token = UserInfoUtil.getOmpToken()
        return Request.Builder()
            .header("Access-Token", token)
            .url(requestUrl)
            .post(requestBody)
            .build()
    }

    private fun reportResult(task: UploadTask, progressListener: ProgressListener) {
        // uploadSingleFile sets 1 only after it has stored a cloudUrl. Any other code goes to
        // onFailure.
        if (task.responseCode == 1) {
            progressListener.onSuccess(task)
        } else {
            progressListener.onFailure(task, task.responseMessage ?: "上传失败")
        }
    }

    private fun extractCloudUrl(responseData: String?): String? {
        // Expects a body shaped like {"data":{"cloudUrl":...}}. A missing level yields null, which
        // uploadSingleFile treats as a failure.
        val responseJSON = JSON.parseObject(responseData)
        val dataJSON = responseJSON?.getJSONObject("data")
        return dataJSON?.getString("cloudUrl")
    }

    private fun applyDefaultRequestUrl(task: UploadTask) {
        if (task.uploadUrl.isNullOrEmpty()) {
            // Every type currently receives NetworkConfig.uploadUrl(), so the branch does not
            // change the result.
            when (task.type) {
                UploadTask.Type.IMAGE,
                UploadTask.Type.VIDEO,
                -> task.uploadUrl = NetworkConfig.uploadUrl()
                else -> task.uploadUrl = NetworkConfig.uploadUrl()
            }
        }
    }

    suspend fun processUploadFile(task: UploadTask) {
        // An already set File object takes priority over filePath.
        task.file = task.file ?: FileUtils.fileOf(task.filePath)

        // When the file is not ready, image and video are rebuilt from uri; other types
        // fall back to filePath.
        if (!FileUtils.isFileReady(task.file)) {
            when (task.type) {
                UploadTask.Type.IMAGE -> {
                    task.file = MediaFileProcessor.processImage(task.uri)
                }

                UploadTask.Type.VIDEO -> {
                    task.file = MediaFileProcessor.processVideo(task.uri)
                }

                else -> {
                    task.file = File(task.filePath)
                }
            }
        } else {
            // A ready file is reprocessed only for images with compress set. Ready videos and
            // other types are uploaded unchanged.
            if (task.type == UploadTask.Type.IMAGE && task.compress) {
                val sourcePath = task.file?.absolutePath ?: task.uri
                task.file = MediaFileProcessor.processImage(sourcePath)
            }
        }
    }

    suspend fun uploadSingleFile(task: UploadTask) {
        withContext(Dispatchers.IO) {
            try {
                // A missing file or URL throws here and is caught below, so it ends as
                // responseCode -1 with this message instead of escaping.
                val file = task.file ?: throw IllegalArgumentException("file is null")
                val requestUrl = task.uploadUrl ?: throw IllegalArgumentException("request is null")
                val request: Request = createUploadRequest(file, requestUrl)
                // execute() blocks until the response arrives, which is why the body runs on the
                // IO dispatcher.
                val response = httpClient.newCall(request).execute()
                if (!response.isSuccessful) {
                    // Any non-2xx status goes to the catch block and becomes a failure.
                    throw Exception("Response not successful: " + response.message)
                } else {
                    val responseData = response.body?.string()
                    val cloudUrl = extractCloudUrl(responseData) ?: throw Exception("Invalid cloud url")
                    task.serverUploadUrl = cloudUrl
                    task.responseCode = 1
                }
            } catch (e: Exception) {
                e.printStackTrace()
                task.responseMessage = e.message
                // -1 makes reportResult call onFailure with responseMessage.
                task.responseCode = -1
            }
        }
    }

    /**
     * A single task goes through the same path as a list of one.
     */
    fun uploadTask(task: UploadTask, progressListener: ProgressListener) {
        uploadTasks(listOf(task), progressListener)
    }

    fun uploadTasks(tasks: List<UploadTask>, progressListener: ProgressListener) {
        for (task in tasks) {
            // The default URL is filled in on the calling thread, before the task's coroutine
            // starts, and only when uploadUrl is null or empty.
            applyDefaultRequestUrl(task)
            // Each task gets its own coroutine, so tasks in one list run concurrently and their
            // callbacks may arrive in any order.
            scope.launch {
                processUploadFile(task)
                uploadSingleFile(task)
                // Listener callbacks always run on the main thread.
                withContext(Dispatchers.Main) {
                    reportResult(task, progressListener)
                }
            }
        }
    }
}
