/*
 * Runs a face-collection flow against the backend. startFaceCollect checks the app context,
 * initializes the face SDK if needed, and reads device meta info and the employee id. It then
 * requests a certify id and emits it on certifyIdFlow. addFaceByAliVerify takes a certify id,
 * submits it, and on success calls fetchFaceInfo to reload the stored face image into state. All
 * methods share the state flow; certifyIdFlow and errorCodeFlow each carry a single kind of event.
 */
package com.elsazo.omp.modules.checkincompose.viewmodel

import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.AppContext
import com.elsazo.omp.base.compose.activity.BaseViewModel
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.checkin.punchin.capture.info.model.FaceInfoData
import com.elsazo.omp.modules.face.AliyunFaceManager
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver
import com.elsazo.service.ServiceLocator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FaceCollectViewModel : BaseViewModel() {

    /**
     * isSubmitting is written by startFaceCollect, addFaceByAliVerify and setLoading, so any of
     * them can clear a flag another one set.
     */
    private val mutableState = MutableStateFlow(FaceCollectUiState())
    val state: StateFlow<FaceCollectUiState> = mutableState

    /**
     * With the default zero replay and no buffer, a value emitted while nothing is collecting is
     * lost.
     */
    private val certifyIdChannel = MutableSharedFlow<String>()
    val certifyIdFlow: SharedFlow<String> = certifyIdChannel

    /**
     * Only addFaceByAliVerify emits here; the other requests report failures with a toast instead.
     */
    private val errorCodeChannel = MutableSharedFlow<Int>()
    val errorCodeFlow: SharedFlow<Int> = errorCodeChannel

    companion object {
        const val TAG = "FaceCollectViewModel"
    }

    /**
     * 提交人脸验证结果到后台
     */
    fun addFaceByAliVerify(certifyId: String) {
        // Only the first 10 characters of the id go to the log.
        LogFacade.info(TAG, "提交人脸认证结果，certifyId=${certifyId.take(10)}...")
        mutableState.value = mutableState.value.copy(isSubmitting = true)

        LoaderCache.getInstance().punchLoader
            .addFaceByAliVerify(certifyId)
            .subscribe(object : BaseNetObserver() {
                override fun showError(code: Int, msg: String?) {
                    LogFacade.error(TAG, "人脸采集提交失败: code=$code, msg=$msg")
                    // showError is not a coroutine, so the suspending emit is launched in
                    // viewModelScope.
                    viewModelScope.launch {
                        errorCodeChannel.emit(code)
                    }
                }

                // In this observer isSubmitting is cleared only here, not in showError or
                // onObjectData.
                override fun onRequestDone() {
                    super.onRequestDone()
                    mutableState.value = mutableState.value.copy(isSubmitting = false)
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    LogFacade.info(TAG, "人脸采集提交成功，重新获取人脸信息")
                    viewModelScope.launch {
                        ToastUtils.showToast("采集/更换成功")
                    }
                    // The reload sets isLoading while isSubmitting may still be true until
                    // onRequestDone runs.
                    fetchFaceInfo()
                }
            })
    }

    /**
     * 获取人脸信息
     */
    fun fetchFaceInfo() {
        mutableState.value = mutableState.value.copy(isLoading = true)

        LoaderCache.getInstance().punchLoader
            .getFaceInfo()
            .subscribe(object : BaseNetObserver() {
                override fun showError(code: Int, msg: String?) {
                    LogFacade.error(TAG, "获取人脸信息失败: code=$code, msg=$msg")
                    mutableState.value = mutableState.value.copy(isLoading = false)
                    viewModelScope.launch {
                        // A null or blank msg falls back to the default text.
                        ToastUtils.showToast(msg.nonBlankOrDefault("获取在店经营信息失败"))
                    }
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    // hasFaceInfo becomes true on any successful response. For example, a body
                    // without faceImage yields faceImage = null and hasFaceInfo = true.
                    val faceInfoData = jsonObject.toJavaObject(FaceInfoData::class.java)
                    val faceImageUrl = faceInfoData?.faceImage
                    mutableState.value = mutableState.value.copy(
                        isLoading = false,
                        faceImage = faceImageUrl,
                        hasFaceInfo = true
                    )
                }
            })
    }

    /**
     * 开始人脸采集流程
     */
    fun startFaceCollect() {
        LogFacade.info(TAG, "开始人脸采集流程")

        // Each failed precondition returns before isSubmitting is set, so state is left untouched.
        val context = AppContext.application
        if (context == null) {
            LogFacade.error(TAG, "ApplicationContext为空，无法初始化SDK")
            ToastUtils.showToast("获取设备信息失败，请重试")
            return
        }

        // 确保SDK已初始化
        if (!AliyunFaceManager.isInitialized()) {
            // install runs only when the SDK reports it is not initialized, so later starts reuse
            // it.
            AliyunFaceManager.install(context)
        }

        val metaInfos = AliyunFaceManager.getMetaInfos(context)
        if (metaInfos.isNullOrBlank()) {
            LogFacade.error(TAG, "获取MetaInfos失败")
            ToastUtils.showToast("获取设备信息失败，请重试")
            return
        }

        val accountService: AccountService = ServiceLocator.getService(AccountService::class.java)
        val employeeId = accountService.userInfo.employeeId
        if (employeeId.isNullOrBlank()) {
            LogFacade.error(TAG, "获取员工ID失败")
            ToastUtils.showToast("获取员工ID失败，请重试")
            return
        }

        // This is set only after all three local checks pass. It is reset on error or a blank id.
        // On success it stays true, because this observer does not override onRequestDone;
        // setLoading(false) or addFaceByAliVerify can clear it.
        mutableState.value = mutableState.value.copy(isSubmitting = true)

        LoaderCache.getInstance().punchLoader
            .initFaceCollect(metaInfos, employeeId)
            .subscribe(object : BaseNetObserver() {
                override fun showError(code: Int, msg: String?) {
                    LogFacade.error(TAG, "初始化人脸采集失败: code=$code, msg=$msg")
                    mutableState.value = mutableState.value.copy(isSubmitting = false)
                    viewModelScope.launch {
                        ToastUtils.showToast(msg.nonBlankOrDefault("初始化采集失败，请重试"))
                    }
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    // The key is read exactly as "CertifyId"; a missing or blank value is handled
                    // as a failure.
                    val certifyId = jsonObject.getString("CertifyId")
                    if (certifyId.isNullOrBlank()) {
                        LogFacade.error(TAG, "获取certifyId失败")
                        mutableState.value = mutableState.value.copy(isSubmitting = false)
                        viewModelScope.launch {
                            ToastUtils.showToast("获取认证ID失败，请重试")
                        }
                        return
                    }
                    LogFacade.info(TAG, "获取certifyId成功: ${certifyId.take(10)}...")
                    viewModelScope.launch {
                        // The id is emitted only when non-blank, after the blank check above.
                        certifyIdChannel.emit(certifyId)
                    }
                }
            })
    }

    fun setLoading(loading: Boolean) {
        // Despite the name, this changes isSubmitting, not isLoading.
        mutableState.value = mutableState.value.copy(isSubmitting = loading)
    }
}
