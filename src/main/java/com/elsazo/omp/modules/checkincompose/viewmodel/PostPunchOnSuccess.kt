/*
 * Turns a punch-in response JSON into the success dialog state, or into an error event when
 * parsing throws.
 */
package com.elsazo.omp.modules.checkincompose.viewmodel

import com.alibaba.fastjson.JSONObject
import com.elsazo.log.LogFacade
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchInResultResponse
import com.elsazo.omp.modules.checkincompose.model.PunchResultEvent
import com.elsazo.omp.modules.checkincompose.model.PunchSuccessInfoUiModel

internal suspend fun StoreCheckInViewModel.postPunchOnSuccess(jsonObject: JSONObject) {
    try {
        // Any exception from toJavaObject lands in the catch below; success is read as nullable,
        // so each text falls back to an empty string.
        val success = jsonObject.toJavaObject(PunchInResultResponse::class.java)
        LogFacade.info("StoreCheckInViewModel", "打卡成功：${success?.time}")
        // The trailing lambda copies the state with showPunchSuccess on and the parsed title, time
        // and describe.
        updatePunchSubmitting(false) {
            it.copy(
                showPunchSuccess = true,
                punchSuccessInfo = PunchSuccessInfoUiModel(
                    title = success?.title.orEmpty(),
                    time = success?.time.orEmpty(),
                    describe = success?.describe.orEmpty()
                )
            )
        }
    } catch (throwable: Exception) {
        LogFacade.error("StoreCheckInViewModel", "解析打卡结果失败：${throwable.message}")
        updatePunchSubmitting(false)
        // Parse failures emit errorCode 3, while onPunchInRequestFailed emits code 1.
        punchResultFlow.emit(PunchResultEvent(null, errorCode = 3))
    }
}
