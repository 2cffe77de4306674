/*
 * Drives a CameraX session for one screen. startCamera asynchronously obtains the process camera
 * provider. bindCamera then unbinds everything and binds a preview use case to the lifecycle
 * owner, plus VideoRecordManager's capture use case when video recording is enabled. The bound
 * Camera is handed to CameraLayout and kept for torch control and flash-unit queries. The torch
 * mode is remembered even while no camera is bound and is reapplied after each bind; switchCamera
 * rebinds through stopCamera and startCamera, and release drops every reference.
 */
package com.elsazo.omp.modules.media.take.manager

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.safe.SafeRunnable
import com.elsazo.omp.modules.checkin.punchin.capture.CameraLayout

/**
 * 相机管理类，负责CameraX的启动、停止、闪光灯控制以及相机切换
 */
class CameraManager(
    /**
     * 上下文环境
     */
    private val context: Context,
    /**
     * 生命周期持有者
     */
    private val lifecycleOwner: LifecycleOwner,
    /**
     * 视频录制管理器
     */
    private val videoRecordManager: VideoRecordManager,
    /**
     * 相机视图布局
     */
    private val cameraLayout: CameraLayout,
    /**
     * 相机选择器
     */
    private var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA,
    /**
     * 是否启用视频录制功能
     */
    private val videoRecordEnabled: Boolean = true
) {
    /**
     * 相机实例
     */
    var camera: Camera? = null
        /**
         * Only bindCamera assigns a bound camera and only release clears it, so it stays null
         * until the first asynchronous start has finished.
         */
        private set

    /**
     * 预览用例
     */
    private var preview: Preview? = null

    /**
     * 闪光灯模式（0 为关闭，1 为开启）
     */
    var torchMode = 0
        /**
         * Written by setTorchMode and toggleTorch; only 1 turns the torch on, every other value
         * turns it off, and the stored value is reapplied after each bind.
         */
        private set

    /**
     * CameraX 提供者
     */
    private var cameraProvider: ProcessCameraProvider? = null



    /**
     * 绑定相机生命周期所需的用例
     * 在初始化CameraX后调用
     */
    private fun bindCamera() {
        // Requires startCamera to have stored the provider first; without one this throws instead
        // of binding.
        val cameraProvider = cameraProvider
            ?: throw IllegalStateException("CameraProvider 未初始化")

        try {
            // Unbinding first leaves the new preview and selector as the only use cases bound to
            // the lifecycle, so a rebind never stacks on an old one.
            cameraProvider.unbindAll()

            // 创建基本预览用例（始终绑定）
            val newPreview = Preview.Builder().build()
            configurePreview(newPreview)
            preview = newPreview

            // 根据配置决定是否绑定视频录制用例
            if (videoRecordEnabled) {
                videoRecordManager.initRecorder()
                // Called in this order so the recorder is initialised before its capture use case
                // is fetched for binding.
                val videoCapture = videoRecordManager.requireVideoCapture()

                // 绑定预览和视频录制用例
                camera = cameraProvider.bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    preview,
                    videoCapture
                )
                LogFacade.info(TAG, "相机用例绑定成功: 预览 + 视频录制")
            } else {
                // 仅绑定预览用例
                camera = cameraProvider.bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    newPreview
                )
                LogFacade.info(TAG, "相机用例绑定成功: 仅预览模式")
            }

            // 更新相机布局
            cameraLayout.setCamera(camera)
        } catch (exc: Exception) {
            LogFacade.errorWithThrowable(TAG, "相机用例绑定失败: ${exc.message}", exc)
            // Rethrown after logging so startCamera's catch reports the failure through its
            // callback as false.
            throw exc
        }
    }

    /**
     * 配置预览用例的特定设置
     *
     * @param previewUseCase 预览用例对象
     */
    private fun configurePreview(previewUseCase: Preview) {
        // Failures here are only logged, so bindCamera still binds the preview even if the surface
        // provider was not attached.
        try {
            // 设置预览实现模式为兼容模式
            cameraLayout.previewView.implementationMode =
                PreviewView.ImplementationMode.COMPATIBLE
            // 绑定到预览
            previewUseCase.setSurfaceProvider(cameraLayout.previewView.surfaceProvider)
            // 不显示最后一帧
            cameraLayout.showLastFrame(false)
            LogFacade.info(TAG, "相机预览模式已配置完成")
        } catch (e: Exception) {
            LogFacade.error(TAG, "相机预览模式配置失败: ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    /**
     * 获取当前闪光灯模式
     */
    fun currentTorchMode(): Int {
        return torchMode
    }

    /**
     * 判断带闪光灯
     */
    fun hasFlashUnit(): Boolean {
        // False while no camera is bound, for example before startCamera completes or after
        // release.
        return camera?.cameraInfo?.hasFlashUnit() ?: false
    }

    /**
     * 释放资源
     */
    fun release() {
        try {
            // Afterwards cameraProvider is null, so a later stopCamera only logs and returns,
            // while startCamera fetches the provider again.
            stopCamera()
            camera = null
            preview = null
            cameraProvider = null
        } catch (e: Exception) {
            LogFacade.error(TAG, "释放资源时发生异常: ${e.localizedMessage}")
        }
    }

    /**
     * 设置相机闪光灯模式
     *
     * @param mode 闪光灯模式
     */
    fun setTorchMode(mode: Int) {
        try {
            // With no bound camera the call is skipped but the mode is still stored, so
            // startCamera applies it once binding succeeds.
            camera?.cameraControl?.enableTorch(mode == 1)
            torchMode = mode
            LogFacade.info(TAG, "设置闪光灯模式: $mode")
        } catch (e: Exception) {
            LogFacade.error(TAG, "设置闪光灯模式失败: ${e.message}")
        }
    }

    /**
     * 启动相机进行预览
     */
    fun startCamera(callback: ((Boolean) -> Unit)? = null) {
        // The future is resolved in a listener on the main-thread executor, so binding and the
        // callback run there after this method has returned.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

        cameraProviderFuture.addListener(object : SafeRunnable() {
            override fun doWork() {
                try {
                    // 如果已经初始化，先停止当前相机
                    if (cameraProvider != null) {
                        // A provider already present means an earlier start; its use cases are
                        // unbound before the new bind.
                        LogFacade.info(TAG, "相机已经初始化，先停止当前相机")
                        stopCamera()
                    }
                    // 获取CameraProvider
                    cameraProvider = cameraProviderFuture.get()
                    // 绑定相机
                    bindCamera()
                    // 设置初始闪光灯状态
                    setTorchMode(torchMode)
                    // True only after binding and torch restore; an exception from get or
                    // bindCamera reaches the catch and yields false instead.
                    callback?.invoke(true)
                    LogFacade.info(TAG, "CameraX 启动成功")
                } catch (e: Exception) {
                    callback?.invoke(false)
                    LogFacade.errorWithThrowable(TAG, "CameraX 启动失败，异常信息: ${e.message}", e)
                }
            }
        }, ContextCompat.getMainExecutor(context))
    }

    /**
     * 停止相机
     */
    fun stopCamera() {
        try {
            val provider = cameraProvider
            // Logs and returns when no start has resolved the provider yet or release has cleared
            // it.
            if (provider == null) {
                LogFacade.error(TAG, "CameraProvider 未初始化，无法停止相机")
                return
            }
            // 解绑所有相机用例
            provider.unbindAll()
            LogFacade.info(TAG, "相机已停止并解除绑定")
        } catch (e: Exception) {
            LogFacade.error(TAG, "停止相机时发生异常: ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    /**
     * 切换相机（前置/后置）
     */
    fun switchCamera() {
        // Any selector other than the default back camera, including a custom one passed to the
        // constructor, switches to the back camera.
        try {
            // 切换相机选择器
            cameraSelector = if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
                LogFacade.info(TAG, "切换到前置摄像头")
                CameraSelector.DEFAULT_FRONT_CAMERA
            } else {
                LogFacade.info(TAG, "切换到后置摄像头")
                CameraSelector.DEFAULT_BACK_CAMERA
            }

            // The last frame covers the gap while rebinding; configurePreview hides it again once
            // the new preview is bound.
            cameraLayout.showLastFrame()

            // 停止相机并重新启动
            stopCamera()
            // startCamera works asynchronously, so this returns before the new camera is bound and
            // binding errors are not caught here.
            startCamera()

        } catch (exc: Exception) {
            LogFacade.errorWithThrowable(TAG, "切换摄像头时发生异常: ${exc.message}", exc)
        }
    }

    /**
     * 切换闪光灯模式
     */
    fun toggleTorch(): Int {
        // Example: mode 0 becomes 1 and the torch turns on; 1, or any other non-zero value,
        // becomes 0 and it turns off; the new mode is returned.
        try {
            // 切换闪光灯模式（在关闭和开启之间切换）
            torchMode = if (torchMode == 0) 1 else 0

            // 设置闪光灯模式
            setTorchMode(torchMode)

            LogFacade.info(TAG, "闪光灯模式切换为: $torchMode")
            return torchMode

        } catch (e: Exception) {
            LogFacade.error(TAG, "切换闪光灯模式失败: ${e.message}")
            return 0
        }
    }

    companion object {
        const val TAG = "CameraManager"

        /**
         * 闪光灯关闭
         */
        const val FLASH_OFF: Int = 2

        /**
         * 闪光灯打开
         */
        const val FLASH_ON: Int = 1

        /**
         * 自动闪光灯
         */
        const val FLASH_AUTO: Int = 0

        /**
         * 相机常亮模式
         */
        const val FLASH_TORCH: Int = 1
    }
}
