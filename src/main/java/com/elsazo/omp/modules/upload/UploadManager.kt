/*
 * Runs a batch of UploadTask objects as concurrent coroutines on an IO scope, each going through a
 * fixed order: notify start, fill in a default URL and file name, check the file with a per-type
 * strategy, fetch cloud sign data for cloud tasks, then post a multipart form. Each step reports
 * back by writing the task's own fields (mode, message, signData, response, serverUrl) rather than
 * returning values. A step that fails sets mode to -1 (or to the HTTP status code) and stops the
 * chain. uploadSingleTask then reads the task's state to choose the success or failure callback
 * and list. Start, per-task result and batch-end callbacks are switched to the Main dispatcher,
 * while upload progress comes from the progress body wrapper.
 */
package com.elsazo.omp.modules.upload

import android.webkit.MimeTypeMap
import com.alibaba.fastjson.JSON
import com.elsazo.log.LogFacade
import com.elsazo.omp.base.AppContext
import com.elsazo.omp.base.kt.appendQueryParams
import com.elsazo.omp.base.kt.image.MediaFileProcessor
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.upload.listener.UploadListener
import com.elsazo.omp.modules.upload.request.InputStreamRequestBody
import com.elsazo.omp.modules.upload.request.ProgressRequestBody
import com.elsazo.omp.modules.upload.request.UploadProgressReporter
import com.elsazo.omp.modules.upload.sign.HWSignData
import com.elsazo.omp.modules.upload.sign.UploadSignApi
import com.elsazo.omp.modules.upload.strategy.BaseFileProcessingStrategy
import com.elsazo.omp.modules.upload.strategy.GenericFileProcessingStrategy
import com.elsazo.omp.modules.upload.strategy.ImageProcessingStrategy
import com.elsazo.omp.modules.upload.strategy.VideoFileProcessingStrategy
import com.elsazo.omp.network.ApiUrls
import com.elsazo.service.ServiceLocator
import java.io.File
import java.io.InputStream
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

/**
 * 文件上传核心处理器
 * 1. 处理单个及批量文件上传
 * - 通过并发协程调度
 * 2. 通过策略模式 [BaseFileProcessingStrategy] 对上传前的文件进行处理（如压缩等），再进行上传
 * 3. 实现通知
 * - 通过回调接口 [UploadListener] 实现
 */
object UploadManager {
    private const val TAG = "Upload"
    /**
     * Resolved from UploadClient on first use, so the first upload pays the construction cost and
     * every later request shares the same client.
     */
    private val client: OkHttpClient by lazy { UploadClient.okHttpClient }

    // 上传任务协程作用域
    private val uploadScope = CoroutineScope(Dispatchers.IO)
    // 任务唯一标识生成器
    private var taskCounter = AtomicInteger()

    /**
     * One strategy instance per type is shared by every task, so shouldProcess may run for several
     * tasks at the same time.
     */
    private val strategies = mapOf(
        UploadTask.Type.IMAGE to ImageProcessingStrategy(),
        UploadTask.Type.VIDEO to VideoFileProcessingStrategy(),
        UploadTask.Type.FILE to GenericFileProcessingStrategy()
    )


    /**
     * 设置文件名字
     * 文件名为空时根据不同的类型生成
     */
    private fun setFileName(task: UploadTask) {
        // A caller-supplied name is kept, and it later becomes both the multipart file name and
        // the name sent with the cloud sign request.
        if (task.fileName.isBlank()) {
            val fileName = when (task.type) {
                UploadTask.Type.IMAGE -> MediaFileProcessor.generateFileName(1)
                UploadTask.Type.VIDEO -> MediaFileProcessor.generateFileName(2)
                UploadTask.Type.FILE -> MediaFileProcessor.generateFileName(3)
            }
            task.fileName = fileName
        }
        LogFacade.debug(getLogTag(task.id), "[设置文件名]: ${task.fileName}")
    }

    /**
     * 非华为云上传且地址为空白时设置服务器上传地址
     */
    private fun setServerUrl(task: UploadTask) {
        // Only a non-null, blank uploadUrl is filled in. A null uploadUrl stays null, and buildRequest then
        // throws IllegalArgumentException, which uploadSingleFile catches.
        if (!task.uploadToHuawei && task.uploadUrl?.isBlank() == true) {
            // All three branches call the same ApiUrls.getUploadUrl(), so the task type does not
            // change the URL chosen here.
            val serviceUrl = when (task.type) {
                UploadTask.Type.IMAGE -> ApiUrls.getUploadUrl()
                UploadTask.Type.VIDEO -> ApiUrls.getUploadUrl()
                else -> ApiUrls.getUploadUrl()
            }
            task.uploadUrl = serviceUrl
        }
        LogFacade.debug(getLogTag(task.id), "[设置服务器上传地址] 地址: ${task.uploadUrl}")
    }

    /**
     * 处理并执行单个上传任务
     *
     * @param task 上传任务
     * @param listener 上传状态回调接口
     */
    private suspend fun processAndUploadTask(task: UploadTask, listener: UploadListener) {
        LogFacade.info(getLogTag(task.id), "[开始处理上传任务]   $task")
        // withContext suspends this IO coroutine until onUploadStart returns, so the callback
        // finishes before any preparation starts. If the listener throws, uploadSingleTask's catch
        // records the failure.
        withContext(Dispatchers.Main) {
            LogFacade.debug(getLogTag(task.id), "[通知回调开始上传] Thread:[${Thread.currentThread().name}]")
            listener.onUploadStart(task)
        }

        // 步骤1: 准备工作
        prepareUpload(task)

        // 步骤2: 文件处理
        val fileProcessSuccess = processUploadFile(task)
        // An early return still reaches the finally in uploadSingleTask, which reports the task
        // through isModeOne() and onTaskFailed.
        if (!fileProcessSuccess) return

        // 步骤3: 华为云签名处理
        val hwSignSuccess = handleHWSign(task)
        // A false result here has already set mode to -1 and a message, so the actual upload is
        // skipped.
        if (!hwSignSuccess) return

        // 步骤4: 执行实际上传
        uploadSingleFile(task, listener)
    }

    /**
     * 准备上传任务
     * 1. 设置服务器上传地址
     * 2. 设置文件名
     *
     */
    private fun prepareUpload(task: UploadTask) {
        setServerUrl(task)
        // This must run before handleHWSign, which passes fileName to requestHWSign, so the sign
        // request sees the generated name.
        setFileName(task)
    }

    /**
     * 处理文件
     */
    private suspend fun processUploadFile(task: UploadTask): Boolean {
        // 获取对应的文件处理策略
        val strategy = strategies[task.type] ?: GenericFileProcessingStrategy()
        LogFacade.debug(getLogTag(task.id), "[文件处理策略]  ${strategy::class.java.simpleName}")
        // 按策略处理文件，失败则标记任务失败
        if (!strategy.shouldProcess(task)) {
            // Failure here leaves uploadUrl and fileName as prepareUpload set them, but no request
            // is made.
            LogFacade.error(getLogTag(task.id), "[处理上传文件失败] 无法处理上传文件：文件、文件路径和URI都无效或为空")
            task.message = "无法处理上传文件：文件、文件路径和URI都无效或为空"
            task.mode = -1
            return false
        }
        // 记录处理完成文件
        logProcessedFile(task)
        return true
    }

    /**
     * Checks sources in the same preference order the upload uses: compressedFile, then file, then
     * uri.
     */
    private fun logProcessedFile(task: UploadTask) {
        val message = when {
            task.compressedFile != null -> "压缩文件: ${task.compressedFile?.absolutePath}"
            task.file != null -> "原始文件: ${task.file?.absolutePath}"
            task.uri.isNotBlank() -> "文件URI: ${task.uri}"
            else -> "未知文件来源"
        }
        LogFacade.debug(getLogTag(task.id), "[文件处理完成] $message")
    }

    /**
     * 处理华为云签名
     */
    private suspend fun handleHWSign(task: UploadTask): Boolean {
        // For these tasks signData stays null, so buildSignBuilder adds no sign fields and the URL
        // from setServerUrl is used.
        if (!task.uploadToHuawei) {
            // 非华为云上传无需处理签名
            return true
        }
        val signData = getCloudSign(task)
        // The safe call makes a null signData and a null or blank uploadUrl take the same failure
        // path.
        if (signData?.uploadUrl.isNullOrBlank()) {
            task.mode = -1
            task.message = "获取华为云签名失败"
            LogFacade.error(getLogTag(task.id), "[华为云签名处理失败] 签名数据为空或上传地址无效")
            return false
        }
        task.signData = signData
        // For cloud tasks this is the only place uploadUrl is set, because setServerUrl skips
        // them.
        task.uploadUrl = signData?.uploadUrl
        return true
    }

    /**
     * 上传单个文件
     */
    private suspend fun uploadSingleFile(task: UploadTask, listener: UploadListener) {
        try {
            // compressedFile is preferred over file. When both are null, createRequestBody falls back to the
            // URI from uri.
            val uploadFile = task.compressedFile ?: task.file // 确定要上传的文件

            LogFacade.info(getLogTag(task.id), "[开始文件上传]  $task")

            // 记录上传开始时间
            val startTime = System.currentTimeMillis()
            // 构建并执行上传请求
            val request = buildRequest(uploadFile, task, listener)
            // execute() blocks this IO thread until the request body is sent and the response
            // headers arrive. The response is closed by use only after handleResponse, so for
            // cloud tasks it stays open during the cloud detail request.
            val response = client.newCall(request).execute()

            // The measured time covers sending the body and receiving the headers, but not reading
            // the response body.
            val duration = System.currentTimeMillis() - startTime
            LogFacade.info(getLogTag(task.id),"[上传完成] 文件上传耗时： ${MediaFileProcessor.formatDuration(duration)}")
            // 处理上传响应
            response.use { handleResponse(task, it) }

        } catch (e: Exception) {
            // Catches errors from buildRequest, from network I/O and from handleResponse. The
            // message may be null, which the later report turns into "Unknown error".
            LogFacade.errorWithThrowable(getLogTag(task.id), "[上传异常] , 异常: ${e::class.java.simpleName}, 信息: ${e.message}",e)
            task.mode = -1
            task.message = e.message
        }
    }



    /**
     * 构建上传请求
     */
    fun buildRequest(
        file: File?,
        task: UploadTask,
        listener: UploadListener? = null
    ): Request {
        // Public, and callable outside the upload flow. With the default null listener, progress
        // still reaches UploadTaskProgressCallback but is not forwarded to anyone.
        val serviceUrl = task.uploadUrl
        if (serviceUrl == null) {
            throw IllegalArgumentException("服务端上传地址不能为空")
        }
        // signData is taken from the task, so calling this before handleHWSign builds a form
        // without sign fields.
        val fileRequestBody = createRequestBody(file, task, task.signData)
            ?: throw IllegalArgumentException("文件和URI都无效或为空")
        // Progress is measured on the whole multipart body, sign fields and part headers included,
        // not on the file bytes alone.
        val requestBody = ProgressRequestBody(
            fileRequestBody, createProgressCallback(task, listener)
        )
        return Request.Builder().apply {
            // The token is looked up each time a request is built, so a token change between tasks
            // is picked up.
            header("Access-Token", ServiceLocator.getService(AccountService::class.java).getToken())
            // uploadExtra is sent only when uploadToHuawei is false. When uploadToHuawei is true, the sign data travels
            // as form fields instead.
            if (!task.uploadToHuawei) {
                // The header value is uploadHeader passed through appendQueryParams with no extra
                // parameters.
                header("uploadExtra", task.uploadHeader.appendQueryParams(emptyMap()))
            }
        }.url(serviceUrl).post(requestBody).build()
    }

    /**
     * 处理上传响应
     */
    private suspend fun handleResponse(task: UploadTask, response: Response) {
        LogFacade.info(getLogTag(task.id),"[网络响应] 状态码: ${response.code}")
        when {
            // A successful status alone does not finish the task: handleSuccessResponse still
            // requires a non-blank cloudUrl.
            response.isSuccessful -> handleSuccessResponse(task, response)
            else -> handleFailedResponse(task, response)
        }
    }
    /**
     * 华为云获取签名
     */
    private suspend fun getCloudSign(task: UploadTask): HWSignData? {
        // The coroutine stays suspended until requestHWSign calls back. A null result and a
        // synchronous exception both resume with null, which handleHWSign treats as failure.
        return suspendCancellableCoroutine { continuation ->
            LogFacade.debug(getLogTag(task.id), "[获取华为云签名]")
            try {
                UploadSignApi.requestHWSign(
                    task.uploadHeader,
                    task.fileName
                ) { signData ->
                    if (signData != null) {
                        LogFacade.debug(getLogTag(task.id), "[获取华为云签名] 成功")
                        continuation.resume(signData) { }
                    } else {
                        LogFacade.error(getLogTag(task.id), "[获取华为云签名] 错误: ")
                        continuation.resume(null) { }
                    }
                }
            } catch (e: Exception) {
                LogFacade.errorWithThrowable(getLogTag(task.id),"[获取华为云签名] 异常:${e.message}",e)
                continuation.resume(null) { }
            }
        }
    }
    /**
     * 华为云获取云资源详情
     */
    private suspend fun getFileCloudDetail(task: UploadTask, objectKey: String): UploadResponse? {
        // Works like getCloudSign but is keyed by the objectKey from the sign data. Its null
        // result makes handleSuccessResponse fail the task with the invalid cloud URL message.
        return suspendCancellableCoroutine { continuation ->
            LogFacade.debug(getLogTag(task.id), "[获取云资源详情]")
            try {
                UploadSignApi.requestUploadSign(
                    task.uploadHeader,
                    objectKey
                ) { uploadResponse ->
                    if (uploadResponse != null) {
                        LogFacade.debug(getLogTag(task.id), "[获取云资源详情] $uploadResponse")
                        continuation.resume(uploadResponse) { }
                    } else {
                        LogFacade.error(getLogTag(task.id), "[获取云资源详情] 失败")
                        continuation.resume(null) { }
                    }
                }
            } catch (e: Exception) {
                LogFacade.errorWithThrowable(getLogTag(task.id), "[获取云资源详情] 异常:${e.message}", e)
                continuation.resume(null) { }
            }
        }
    }

    /**
     * 处理上传成功响应
     */
    private suspend fun handleSuccessResponse(task: UploadTask, response: Response) {
        // signData is only dereferenced on the cloud branch, where handleHWSign has already stored
        // it.
        val signData = task.signData
        // 解析响应数据
        val uploadResponse = try {
            // Here the upload response body is not read. The result comes from a second request
            // keyed by objectKey. A missing signData or objectKey throws, the catch below turns that
            // into null, and the task then fails as an invalid cloud URL.
            if (task.uploadToHuawei) {
                // 华为云二次请求
                getFileCloudDetail(task, signData!!.objectKey!!)
            } else {
                // Expects a top-level JSON object whose "data" object maps to UploadResponse. A
                // body without "data" gives null, and the task fails below.
                JSON.parseObject(response.body?.string())?.getJSONObject("data")
                    ?.toJavaObject(UploadResponse::class.java)
            }
        } catch (e: Exception) {
            // Parse and lookup errors are only printed and not sent to LogFacade. The task's
            // message then comes from the invalid cloud URL branch.
            e.printStackTrace()
            null
        }
        // 保存上传响应
        task.response = uploadResponse
        // 更新任务状态
        val cloudUrl = uploadResponse?.cloudUrl
        // An HTTP 2xx with no usable cloudUrl still counts as a failure, and task.response keeps
        // whatever was parsed.
        if (cloudUrl.isNullOrBlank()) {
            task.message = "无效的云端URL"
            task.mode = -1
            LogFacade.warn(getLogTag(task.id),"[上传失败] 原因: 无效的云端URL")
        } else {
            task.serverUrl = cloudUrl
            task.mode = 1
        }
    }

    /**
     * 处理上传失败响应
     */
    private fun handleFailedResponse(task: UploadTask, response: Response) {
        // mode holds the HTTP status, for example 500, instead of -1. message is OkHttp's reason
        // phrase, which can be empty, and an empty message is not replaced by "Unknown error".
        task.message = response.message
        task.mode = response.code
        LogFacade.warn(getLogTag(task.id), "[上传失败] 状态码: ${response.code}, 消息: ${response.message}")
    }


    // ==================== 上传流程控制 ====================
    /**
     * 上传单个任务
     */
    fun uploadTask(task: UploadTask, listener: UploadListener) {
        // A single task goes through the batch path, so onBatchFinished also fires, with
        // one-element lists.
        uploadTasks(listOf(task), listener)
    }
    /**
     * 批量上传任务
     */
    fun uploadTasks(tasks: List<UploadTask>, listener: UploadListener) {
        // Taken before launch, so the batch duration also includes the time spent waiting to be
        // scheduled.
        val startTime = System.currentTimeMillis()
        // Returns at once. The caller gets no Job and learns about results only through the
        // listener.
        uploadScope.launch {
            LogFacade.info(getLogTag(),"[开始上传] ${tasks.size} 个任务 Thread:[${Thread.currentThread().name}]")
            // Tasks are appended as each one finishes, so the list order follows completion, not
            // the input order.
            val successList = Collections.synchronizedList(mutableListOf<UploadTask>())
            val failedList = Collections.synchronizedList(mutableListOf<UploadTask>())

            // Every task starts at once with no limit of its own, and awaitAll waits for all of
            // them before the batch callback.
            tasks.mapIndexed { index, task ->
                async { uploadSingleTask(index, task, listener, successList, failedList) }
            }.awaitAll()

            val duration = System.currentTimeMillis() - startTime
            LogFacade.info(getLogTag(),"[所有任务完成] 总耗时 ${MediaFileProcessor.formatDuration(duration)}")
            // The listener receives the same synchronized lists that were filled during the batch.
            withContext(Dispatchers.Main) {
                listener.onBatchFinished(successList, failedList)
                LogFacade.info(getLogTag(),"[回调全任务完成] 成功 ${successList.size}，失败 ${failedList.size}")
            }
        }
    }

    /**
     * index is only used in log lines, and the task id serves as the log tag suffix.
     */
    private suspend fun uploadSingleTask(index: Int, task: UploadTask, listener: UploadListener, successList: MutableList<UploadTask>, failedList: MutableList<UploadTask>) {
        // A non-blank id is kept. The counter still advances on every call because the argument
        // is evaluated first, so the ids are not consecutive. The counter is process-wide and
        // starts at 0.
        task.id = task.id.nonBlankOrDefault(taskCounter.getAndIncrement().toString())
        LogFacade.info(getLogTag(task.id),"[任务 $index 开始上传] Thread:[${Thread.currentThread().name}]")
        // startTime and endTime bracket the whole task, including the start callback and any
        // failure.
        task.startTime = System.currentTimeMillis()
        try {
            // Catching Exception also catches CancellationException, so a cancelled task is
            // recorded with mode -1.
            processAndUploadTask(task, listener)
        } catch (e: Exception) {
            LogFacade.errorWithThrowable(getLogTag(task.id),"任务 $index 上传失败: ${e.message}",e)
            task.mode = -1
            task.message = e.message ?: "Unknown error"
        } finally {
            // Set in finally, so task.duration() is also available for failed tasks.
            task.endTime = System.currentTimeMillis()
            LogFacade.info(getLogTag(task.id),"[任务 $index 上传完成] 任务耗时: ${MediaFileProcessor.formatDuration(task.duration())}")
            withContext(Dispatchers.Main) {
                // Per-task results are delivered on Main. A null message is reported as "Unknown
                // error".
                if (task.isModeOne()) {
                    successList.add(task)
                    listener.onTaskSuccess(task)
                } else {
                    failedList.add(task)
                    listener.onTaskFailed(task, task.message ?: "Unknown error")
                }
            }
        }
    }

    /**
     * 创建表单文件请求体
     */
    private fun createFileRequestBody(file: File, mediaType: MediaType, fileName: String?,logId: String,builder: MultipartBody.Builder): MultipartBody {
        LogFacade.debug(getLogTag(logId), "[创建FileRequestBody]")
        // The file is read only when OkHttp writes the body, so a missing file fails inside
        // execute and is caught by uploadSingleFile.
        return builder
            .addFormDataPart(FORM_FILE_FIELD, fileName, file.asRequestBody(mediaType))
            .build()
    }

    /**
     * 创建表单数据流请求体
     */
    private fun createStreamRequestBody(inputStream: InputStream, mediaType: MediaType,fileName: String?,logId: String,builder: MultipartBody.Builder): MultipartBody {
        LogFacade.debug(getLogTag(logId), "[创建StreamRequestBody]")
        // The stream was opened in createRequestBody and is handed to InputStreamRequestBody to be
        // read when the body is written.
        return builder
            .addFormDataPart(FORM_FILE_FIELD, fileName, InputStreamRequestBody(mediaType, inputStream))
            .build()
    }

    /**
     * 创建上传进度回调
     */
    private fun createProgressCallback(task: UploadTask,listener: UploadListener?): UploadProgressReporter {
        // Named arguments are used because the constructor takes listener before task.
        return UploadTaskProgressCallback(task=task, listener = listener)
    }

    /**
     * 根据文件和URI创建请求体
     */
    private fun createRequestBody(file: File?, task: UploadTask, signData: HWSignData? = null): MultipartBody? {
        // The sign fields go in first, so they come before the file part in the form.
        val builder = buildSignBuilder(signData)
        // The file part is always sent as DEFAULT_MIME_TYPE, whatever the file's extension.
        val mimeType = DEFAULT_MIME_TYPE.toMediaType()
        return when {
            // A non-null file wins even if uri is also set, matching the preference order in
            // uploadSingleFile.
            file != null -> createFileRequestBody(file, mimeType, task.fileName,task.id,builder)
            else -> {
                // This yields null when uri does not parse to a URI or openInputStream returns
                // null. buildRequest then throws.
                MediaFileProcessor.parsePathToUri(task.uri)?.let { uri ->
                    AppContext.application.contentResolver.openInputStream(uri)?.let { inputStream ->
                        createStreamRequestBody(inputStream, mimeType, task.fileName,task.id,builder)
                    }
                }
            }
        }
    }
    /**
     * With no sign data this returns an empty FORM builder. Otherwise each sign field is added
     * only when present, so a partial HWSignData gives a partial form.
     */
    private fun buildSignBuilder(signData: HWSignData? = null): MultipartBody.Builder{
        return MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            if (signData == null) return@apply
            signData.objectKey?.let { addFormDataPart("key", it) }
            signData.accessKeyId?.let { addFormDataPart("AccessKeyId", it) }
            signData.policy?.let { addFormDataPart("policy", it) }
            signData.signature?.let { addFormDataPart("signature", it) }
            signData.acl?.let { addFormDataPart("x-obs-acl", it) }
        }
    }

    private fun getMimeType(path: String): String {
        // Looks up the type from the path's extension, for example "a/photo.jpg" gives image/jpeg.
        // A path with no extension, or one with no known mapping, gets DEFAULT_MIME_TYPE.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path))
            ?: DEFAULT_MIME_TYPE
    }

    fun getLogTag(id: String = ""): String {
        // An empty or blank id gives "Upload", and the id "7" gives "Upload-7".
        return "$TAG${if (id.isNotBlank()) "-$id" else ""}"
    }

    // ==================== 内部类 ====================
    /**
     * 上传任务进度回调包装类
     */
    private class UploadTaskProgressCallback(private val listener: UploadListener?, private val task: UploadTask) : UploadProgressReporter() {
        override fun onProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {
            // The base handler runs first, then the listener gets getLastPercent() together with
            // the raw byte counts for this write.
            super.onProgress(bytesWritten, contentLength, done)
            listener?.onTaskProgress(task, getLastPercent(), bytesWritten, contentLength)
        }
    }

    // ==================== 常量定义 ====================
    private const val FORM_FILE_FIELD = "file"
    private const val DEFAULT_MIME_TYPE = "application/octet-stream"
}
