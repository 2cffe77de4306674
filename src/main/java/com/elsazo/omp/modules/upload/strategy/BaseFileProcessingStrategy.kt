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
    override suspend fun processFile(task: UploadTask): Boolean {
        // 处理文件
        LogFacade.debug(tag = UploadManager.getLogTag(task.taskId), "[基础文件处理策略]")

        try {

            // 将 Uri 复制到应用私有目录
            val uri = if (task.sourceFile != null) null else MediaFileProcessor.parsePathToUri(task.originalPath)
            // A Uri is parsed only while sourceFile is unset, so a sourceFile that already exists
            // is never replaced.
            if (uri != null) {
                task.sourceFile = MediaFileProcessor.saveUriToPrivateStorage(
                    uri,
                    if (task.isVideo) 2 else if (task.isImage) 1 else 3
                )
            }

            // 回退转文件
            if (task.sourceFile == null) {
                // Fallback when there is no Uri or the copy gave nothing. sourcePath, not
                // originalPath, is tried here.
                task.sourceFile = FileUtils.toExistingFile(task.sourcePath)
            }

            // 文件不为空，并且可压缩，则自行压缩
            if (task.sourceFile != null && task.isCompressible) {
                // A null result leaves compressedFile null, and the task still passes if
                // sourceFile exists.
                task.compressedFile = compressFile(task)
            }
        } catch (e: Throwable) {
            // Any Throwable is logged and not rethrown. The result then depends on the files set
            // before it was thrown.
            LogFacade.error(tag = UploadManager.getLogTag(task.taskId), "[基础文件处理策略] 处理失败", e)
        }

        // 是否有 源文件 或 压缩后的文件
        return task.sourceFile != null || task.compressedFile != null
    }


    /**
     * 压缩文件
     */
    abstract suspend fun compressFile(task: UploadTask): File?


    fun getFormatUploadFileSize(task: UploadTask, file: File? = null): String {
        val filePath = file?.absolutePath ?: task.sourceFile?.absolutePath ?: task.originalPath
        val fileSize = MediaFileProcessor.getFileSize(AppContext.mApplication, filePath)
        return MediaFileProcessor.formatFileSize(fileSize)
    }
}
