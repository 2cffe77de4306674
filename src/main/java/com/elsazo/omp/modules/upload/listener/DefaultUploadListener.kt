/*
 * Logs the start, success and failure of a single upload task through LogFacade; prepared,
 * progress and batch-finished events fall to the interface's empty defaults, and the class is open
 * for overriding.
 */
package com.elsazo.omp.modules.upload.listener

import com.elsazo.log.LogFacade
import com.elsazo.omp.modules.upload.UploadTask

open class DefaultUploadListener : UploadListener {

    companion object {
        const val TAG = "DefaultUploadListener"
    }

    override fun onUploadStart(task: UploadTask) {
        LogFacade.info(TAG, "开始上传任务: ${task.id}, 文件名: ${task.fileName}")
    }

    override fun onTaskSuccess(task: UploadTask) {
        LogFacade.info(TAG, "任务上传成功: ${task.id}, 文件名: ${task.fileName}, 上传URL: ${task.uploadUrl}")
    }

    override fun onTaskFailed(task: UploadTask, error: String) {
        LogFacade.error(TAG, "任务上传失败: ${task.id}, 文件名: ${task.fileName}, 错误: $error")
    }
}
