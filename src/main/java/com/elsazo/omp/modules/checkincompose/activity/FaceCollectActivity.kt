/*
 * Runs a face-collection screen. On init it asks the view model for face info, then collects two
 * event flows while the activity is at least STARTED. Each certifyId starts an Aliyun verification
 * whose passing result is submitted through addFaceByAliVerify; a failing result only clears
 * loading. Each error code opens one of two dialogs. The retry dialog and the screen's change-face
 * button both call startFaceCollect, and the UI state is read from viewModel.state.
 */
package com.elsazo.omp.modules.checkincompose.activity

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.log.LogFacade
import com.elsazo.omp.base.compose.activity.BaseComposeActivity
import com.elsazo.omp.modules.checkincompose.ui.FaceCollectScreen
import com.elsazo.omp.modules.checkincompose.viewmodel.FaceCollectViewModel
import com.elsazo.omp.modules.dialog.MessageDialog
import com.elsazo.omp.modules.face.AliyunFaceManager
import kotlinx.coroutines.launch

/**
 * 人脸采集页面
 * 路由：/capture/face/collect
 */
@Route(path = "/capture/face/collect")
class FaceCollectActivity : BaseComposeActivity() {

    companion object {
        const val TAG = "FaceCollectActivity"
    }

    /**
     * Scoped to this activity by viewModels(), so the same instance survives configuration
     * changes.
     */
    private val viewModel: FaceCollectViewModel by viewModels()

    override fun initData() {
        super.initData()

        /**
         * 获取人脸任务初始化所需信息
         */
        viewModel.fetchFaceInfo()

        /**
         * 观察人脸认证流程的关键事件流
         */
        lifecycleScope.launch {
            // Collectors are cancelled when the activity drops below STARTED and relaunched when
            // it starts again, so no dialog is shown on a stopped activity.
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                // 监听到 certifyId → 启动人脸认证
                launch {
                    // Every emitted certifyId starts a fresh verification, including a repeated
                    // one.
                    viewModel.certifyIdFlow.collect { certifyId ->
                        verifyFace(certifyId)
                    }
                }

                // 监听人脸认证失败的错误码
                launch {
                    viewModel.errorCodeFlow.collect { errorCode ->
                        if (errorCode == 10206) {
                            showRiskDeviceDialog()
                        } else {
                            showFaceCollectFailed()
                        }
                    }
                }
            }
        }
    }

    @Composable
    override fun renderContent() {
        // collectAsState recomposes the screen whenever the state flow emits a new value.
        FaceCollectScreen(
            uiState = viewModel.state.collectAsState().value,
            onChangeFaceClick = { viewModel.startFaceCollect() }
        )
    }

    /**
     * 使用 certifyId 发起人脸认证，成功（或返回码 2006）时提交结果
     */
    private fun verifyFace(certifyId: String) {
        AliyunFaceManager.startVerify(this, certifyId, object : AliyunFaceManager.VerifyCallback {
            override fun onResult(success: Boolean, code: Int, reason: String?) {
                // Example: success=false with code=2006 still submits the certifyId.
                if (success || code == 2006) {
                    LogFacade.info(TAG, "人脸采集认证成功，提交结果")
                    viewModel.addFaceByAliVerify(certifyId)
                } else {
                    LogFacade.error(TAG, "人脸采集认证失败: code=$code, reason=$reason")
                    // No dialog is shown on this path, so the user retries from the screen.
                    viewModel.setLoading(false)
                }
            }
        }, true)
    }

    private fun showFaceCollectFailed() {
        val message =
            "采集未通过，请重新拍摄。\n为保证识别成功，请确保：本人正对镜头，光线明亮，面部无遮挡，并完成提示动作"
        val dialog = MessageDialog.newInstance(
            message,
            "取消",
            "重新采集",
            "温馨提示"
        )
        dialog.setCancelListener {
            dialog.dismiss()
        }
        // The dialog is dismissed before collection restarts.
        dialog.setConfirmListener {
            dialog.dismiss()
            viewModel.startFaceCollect()
        }
        dialog.setCancelable(true)
        dialog.showDialog(supportFragmentManager, "showFaceCollectFailedDialog")
    }

    private fun showRiskDeviceDialog() {
        val dialog = MessageDialog.newInstance(
            "该设备检测到疑似存在高风险特征，建议更换设备后重试。",
            confirmContent = "我知道了",
            title = "温馨提示",
            type = 1
        )
        dialog.setConfirmListener {
            dialog.dismiss()
        }
        // Back and outside taps are ignored, so only the confirm button closes this dialog.
        dialog.setCancelable(false)
        dialog.showDialog(supportFragmentManager, "showRiskDeviceDialog")
    }
}
