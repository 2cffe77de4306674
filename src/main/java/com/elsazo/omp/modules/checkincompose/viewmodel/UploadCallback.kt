/*
 * Listener for the image uploads behind a punch request. A batch counts as successful only when
 * the success count equals the number of tasks it was given. In that case the uploaded images are
 * attached to the request before onResult(true), so the request already carries them when the
 * caller hears of success. Otherwise onResult(false) is reported.
 */
package com.elsazo.omp.modules.checkincompose.viewmodel

import com.elsazo.log.LogFacade
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchInRequest
import com.elsazo.omp.modules.upload.UploadTask
import com.elsazo.omp.modules.upload.listener.DefaultUploadListener

/**
 * 图片上传回调，上传成功后提交打卡记录
 */
internal class UploadCallback(
    private val uploadTasks: List<UploadTask>,
    private val viewModel: StoreCheckInViewModel,
    private val request: PunchInRequest,
    private val onResult: (Boolean) -> Unit // 结果回调，通知图片是否上传成功
) : DefaultUploadListener() {
    override fun onBatchFinished(successTasks: List<UploadTask>, failedTasks: List<UploadTask>) {
        // Only counts are compared: 3 tasks with 3 successes passes, and 3 tasks with 2 successes
        // fails.
        if (successTasks.size == uploadTasks.size) {
            LogFacade.info("StoreCheckInViewModel", "图片上传成功")
            viewModel.attachUploadedImages(request, successTasks)
            onResult(true) // 上传成功
        } else {
            LogFacade.error("StoreCheckInViewModel", "部分图片上传失败：成功${successTasks.size}个，失败${failedTasks.size}个")
            onResult(false) // 上传失败
        }
    }

    override fun onTaskFailed(task: UploadTask, error: String) {
        LogFacade.error("StoreCheckInViewModel", "图片上传错误：$error")
        // A single failed task reports false at once, without waiting for the batch to finish.
        onResult(false)
    }
}
