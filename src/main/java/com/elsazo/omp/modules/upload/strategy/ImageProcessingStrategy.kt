package com.elsazo.omp.modules.upload.strategy

import com.elsazo.log.LogFacade
import com.elsazo.omp.base.kt.image.MediaFileProcessor
import com.elsazo.omp.modules.upload.UploadManager
import com.elsazo.omp.modules.upload.UploadTask
import java.io.File

/**
 * 图片文件处理策略实现类
 */
class ImageProcessingStrategy : BaseFileProcessingStrategy() {

    /**
     * 压缩文件
     */
    override suspend fun compressFile(task: UploadTask): File? {
        LogFacade.debug(
            tag = UploadManager.getLogTag(task.id),
            msg = "[处理图片文件] 原文件大小: ${getFormatUploadFileSize(task)}"
        )

        // 无源文件时使用原始路径，否则使用源文件路径
        val sourceFilePath = if (task.file == null) {
            // From processFile this branch is not reached, because compressFile runs there only
            // once file is set.
            task.uri
        } else {
            task.file?.absolutePath
        }

        // 压缩图片
        val compressedFile = MediaFileProcessor.compressImage(sourceFilePath)

        LogFacade.debug(
            tag = UploadManager.getLogTag(task.id),
            msg = "[处理图片文件] 压缩后文件大小: ${getFormatUploadFileSize(task, compressedFile)}"
        )
        // May be null. The base strategy then still succeeds when file exists.
        return compressedFile
    }
}
