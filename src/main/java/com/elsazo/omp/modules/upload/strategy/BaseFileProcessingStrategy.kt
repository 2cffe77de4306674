package com.elsazo.omp.modules.upload.strategy

import com.elsazo.log.LogFacade
import com.elsazo.omp.base.AppContext
import com.elsazo.omp.base.kt.FileUtils
import com.elsazo.omp.base.kt.image.MediaFileProcessor
import com.elsazo.omp.modules.upload.UploadManager
import com.elsazo.omp.modules.upload.UploadTask
import java.io.File

/**
 * 文件处理策略基类
 */
abstract class BaseFileProcessingStrategy : UploadFilter {

    /**
     * 文件处理逻辑模板方法
     */
    override suspend fun shouldProcess(task: UploadTask): Boolean {
        // 处理文件
        LogFacade.debug(tag = UploadManager.getLogTag(task.id), "[基础文件处理策略]")

        try {

            // 将 Uri 复制到应用私有目录
            val uri = if (task.file != null) null else MediaFileProcessor.parsePathToUri(task.uri)
            // A Uri is parsed only while file is unset, so a file that already exists
            // is never replaced.
            if (uri != null) {
                task.file = MediaFileProcessor.saveUriToPrivateStorage(
                    uri,
                    if (task.isVideo()) 2 else if (task.isImage()) 1 else 3
                )
            }

            // 回退转文件
            if (task.file == null) {
                // Fallback when there is no Uri or the copy gave nothing. filePath, not
                // uri, is tried here.
                task.file = FileUtils.toExistingFile(task.filePath)
            }

            // 文件不为空，并且可压缩，则自行压缩
            if (task.file != null && task.compress) {
                // A null result leaves compressedFile null, and the task still passes if
                // file exists.
                task.compressedFile = compressFile(task)
            }
        } catch (e: Throwable) {
            // Any Throwable is logged and not rethrown. The result then depends on the files set
            // before it was thrown.
            LogFacade.errorWithThrowable(tag = UploadManager.getLogTag(task.id), "[基础文件处理策略] 处理失败", e)
        }

        // 是否有 源文件 或 压缩后的文件
        return task.file != null || task.compressedFile != null
    }


    /**
     * 压缩文件
     */
    abstract suspend fun compressFile(task: UploadTask): File?


    fun getFormatUploadFileSize(task: UploadTask, file: File? = null): String {
        val filePath = file?.absolutePath ?: task.file?.absolutePath ?: task.uri
        val fileSize = MediaFileProcessor.getFileSize(AppContext.application, filePath)
        return MediaFileProcessor.formatFileSize(fileSize)
    }
}
