package com.elsazo.omp.modules.upload.listener

import com.elsazo.omp.modules.upload.UploadTask

/**
 * Start, success and failure must be implemented. Prepared, progress and batch-finished default to
 * doing nothing, so implementers override only what they need.
 */
interface UploadListener {

    /**
     * 单个任务上传开始监听接口
     * @param task 任务对象
     */
    fun onUploadStart(task: UploadTask)

    /**
     * 单个任务上传准备上传监听接口
     */
    fun onTaskPrepared(task: UploadTask) {

    }

    /**
     * 单个任务上传进度监听接口
     */
    fun onTaskProgress(task: UploadTask, progress: Int, uploaded: Long, total: Long) {

    }


    /**
     * 单个任务上传成功监听接口
     * @param task 任务对象
     */
    fun onTaskSuccess(task: UploadTask)


    /**
     * 单个任务上传失败监听接口
     * @param task 任务对象
     */
    fun onTaskFailed(task: UploadTask, error: String)

    /**
     * 批次上传完成监听接口
     * @param successTasks 成功任务列表
     * @param failedTasks 失败任务列表
     */
    fun onBatchFinished(successTasks: List<UploadTask>, failedTasks: List<UploadTask>) {}
}
