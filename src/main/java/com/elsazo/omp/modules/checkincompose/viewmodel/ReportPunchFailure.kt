/*
 * Clears the punch-submitting flag, then emits a failure result event; the message is kept only
 * for error code 3, and a null message becomes empty.
 */
package com.elsazo.omp.modules.checkincompose.viewmodel

import com.elsazo.omp.modules.checkincompose.model.PunchResultEvent

/**
 * 上传打卡数据到服务器失败，发送打卡结果事件
 * @param errorCode 错误码，为3时携带errorMessage用于展示
 */
internal suspend fun StoreCheckInViewModel.reportPunchFailure(errorCode: Int, msg: String?) {
    updatePunchSubmitting(false)
    punchResultFlow.emit(PunchResultEvent(null, errorCode, if (errorCode == 3) msg.orEmpty() else ""))
}
