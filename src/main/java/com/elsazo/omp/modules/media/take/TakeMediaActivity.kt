/*
 * Runs a camera screen that takes a photo as a snapshot of the live preview or records a video,
 * opens a preview screen for the result, and passes the accepted media to MediaService under the
 * callback id from the launching intent. initData reads the intent extras, then builds the
 * managers, then configures the controls; each step needs what the one before it set up. The
 * camera starts in onStart and stops in onStop, and onDestroy releases the managers. The
 * orientation listener stores the quarter-turn count that is applied when a recording begins.
 * Preview screens report back through onActivityResult, which ends in finishWithMedia.
 */
package com.elsazo.omp.modules.media.take

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.camera.core.CameraSelector
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.BaseViewActivity
import com.elsazo.omp.base.kt.image.ImageCompressor
import com.elsazo.omp.databinding.ActivityMediaTakeBinding
import com.elsazo.omp.modules.media.MediaService
import com.elsazo.omp.modules.media.take.manager.CameraControlsManager
import com.elsazo.omp.modules.media.take.manager.CameraManager
import com.elsazo.omp.modules.media.take.manager.OrientationManager
import com.elsazo.omp.modules.media.take.manager.PreviewNavigator
import com.elsazo.omp.modules.media.take.manager.VideoRecordManager
import com.elsazo.omp.modules.media.take.manager.WatermarkManager
import com.elsazo.omp.modules.media.take.widget.CameraOperationListener
import com.elsazo.omp.modules.media.take.widget.CameraRecordButton
import com.elsazo.service.ServiceLocator
import java.io.File

class TakeMediaActivity : BaseViewActivity(),
    CameraOperationListener,
    OrientationManager.OrientationListener,
    CameraControlsManager.CameraControlsListener {

    // region 常量
    companion object {
        private val TAG = "TakeMediaActivity"
        /**
         * The photo path also uses a literal request code 3 for the edit preview, and
         * onActivityResult branches on all three codes.
         */
        const val PHOTO_PREVIEW_REQUEST = 1
        const val VIDEO_PREVIEW_REQUEST = 2
    }
    // endregion

    // region 核心管理器
    private lateinit var cameraManager: CameraManager
    private lateinit var videoRecordManager: VideoRecordManager
    private lateinit var watermarkManager: WatermarkManager
    private lateinit var orientationManager: OrientationManager
    private lateinit var previewManager: PreviewNavigator
    private lateinit var cameraControlsManager: CameraControlsManager
    // endregion

    // region Intent数据
    private var mediaCallbackId: String? = null
    /**
     * Compared against MediaType constant names, this value sets the button mode and whether the
     * camera enables video. It also decides whether a failed recording falls back to a photo.
     */
    private var mediaCallType: String? = null
    private var previewType: String? = null
    private var saveType: String? = null
    private var viewfinder: String? = null
    private var isNeedPictureEdit = false
    /**
     * -1 means no limit. Only values above 0 reach VideoRecordManager and the record button.
     */
    private var recordVideoTime = -1
    // endregion

    // region 其他成员
    private var previewWidth = 0
    /**
     * Holds the quarterTurns value from onRotationChanged, which onRecordingStarted passes to
     * setRotation.
     */
    private var rotation = 0
    private lateinit var binding: ActivityMediaTakeBinding
    // endregion

    // region 生命周期
    override fun initData() {
        super.initData()
        // The extras must be read first, because initManagers uses recordVideoTime, mediaCallType
        // and the camera_selector extra. initManagers must run before initCameraControls, which
        // uses cameraControlsManager. Both read binding, so createContentView must already have
        // assigned it.
        readIntentExtras()
        initManagers()
        initCameraControls()
    }
    // endregion

    // region 初始化方法
    /**
     * 初始化所有管理器
     */
    private fun initManagers() {
        // 初始化方向管理器
        orientationManager = OrientationManager(this).apply {
            startListening(this@TakeMediaActivity)
        }

        // 初始化水印管理器
        watermarkManager = WatermarkManager(this, readWatermark())

        // 初始化预览管理器
        previewManager = PreviewNavigator(this, watermarkManager)

        // This is created before CameraManager, which receives it. Video is enabled on that camera
        // for every call type except PHOTO, including a missing extra.
        videoRecordManager = VideoRecordManager(this).apply {
            // 设置录像最大时长
            if (recordVideoTime > 0) {
                setMaxDuration(recordVideoTime)
            }
        }

        // 初始化相机管理器
        cameraManager = CameraManager(
            context = this,
            lifecycleOwner = this,
            videoRecordManager = videoRecordManager,
            cameraLayout = binding.cameraLayout,
            cameraSelector = getCameraSelector(),
            videoRecordEnabled = mediaCallType != MediaService.MediaType.PHOTO.name
        )
        
        cameraControlsManager = CameraControlsManager(this, binding.root, binding.cameraControlsStub).apply {
            setListener(this@TakeMediaActivity)
        }
    }

    /**
     * 从Intent中读取相关数据
     */
    private fun readIntentExtras() {
        // Any extra that is absent leaves its string field null. The boolean defaults to false and
        // the duration to -1.
        mediaCallbackId = intent.getStringExtra("media_call_back_id")
        mediaCallType = intent.getStringExtra("media_call_type")
        previewType = intent.getStringExtra("media_preview_type")
        saveType = intent.getStringExtra("media_save_type")
        viewfinder = intent.getStringExtra("media_viewfinder")
        isNeedPictureEdit = intent.getBooleanExtra("media_picture_edit", false)
        recordVideoTime = intent.getIntExtra("media_record_video_time", -1)
        
        LogFacade.debug(TAG, "Intent数据提取完成：" +
                "mediaCallbackId=$mediaCallbackId, mediaType=$mediaCallType, " +
                "previewType=$previewType, saveType=$saveType, " +
                "viewfinder=$viewfinder, isNeedPictureEdit=$isNeedPictureEdit, " +
                "recordVideoTime=$recordVideoTime")
    }
    
    /**
     * 从Intent中读取水印
     */
    private fun readWatermark(): String? {
        // The watermark goes to WatermarkManager, and PreviewNavigator receives that manager, so
        // previews can use it.
        return intent.getStringExtra("media_water_marker")
    }
    
    /**
     * 初始化相机控件
     */
    private fun initCameraControls() {
        // The style comes from the raw viewfinder value. For example, "IDCard_people" gives
        // TEMPLATE, while null gives STANDARD.
        cameraControlsManager.switchStyle(getControlsStyle(viewfinder))

        // 根据传入的录像类型配置拍摄按钮
        val recordMode = when (mediaCallType) {
            // The match is exact against the enum name, so the extra must be, for example,
            // "PHOTO". Null or any other text falls through to BOTH.
            MediaService.MediaType.PHOTO.name -> {
                // 只支持拍照，关闭视频功能
                LogFacade.debug(TAG, "拍摄按钮配置为拍照模式")
                CameraRecordButton.RecordMode.PICTURE_ONLY
            }
            MediaService.MediaType.VIDEO.name -> {
                // 只支持录像
                LogFacade.debug(TAG, "拍摄按钮配置为录像模式")
                CameraRecordButton.RecordMode.VIDEO_ONLY
            }
            else -> {
                // BOTH 或其他情况，支持双模式
                LogFacade.debug(TAG, "不指定拍摄类型: ${mediaCallType}，配置为双模式")
                CameraRecordButton.RecordMode.BOTH
            }
        }
        
        // 设置录制模式
        cameraControlsManager.setRecordMode(recordMode)
        
        // 如果设置了最大录像时间，也应用到拍摄按钮
        if (recordVideoTime > 0) {
            cameraControlsManager.setMaxRecordDuration(recordVideoTime)
        }

        // setTemplate receives the raw viewfinder even when the style resolved to STANDARD.
        cameraControlsManager.setTemplate(viewfinder)
    }

    /**
     * Exactly four viewfinder values select TEMPLATE. Anything else, including null, selects
     * STANDARD.
     */
    private fun getControlsStyle(viewfinder: String?) : CameraControlsManager.ControlsStyle {
        return when(viewfinder) {
            "IDCard_people" -> CameraControlsManager.ControlsStyle.TEMPLATE
            "IDCard_national" -> CameraControlsManager.ControlsStyle.TEMPLATE
            "Qualifications" -> CameraControlsManager.ControlsStyle.TEMPLATE
            "Business_license" -> CameraControlsManager.ControlsStyle.TEMPLATE
            else -> {
                CameraControlsManager.ControlsStyle.STANDARD
            }
        }
    }

    /**
     * 获取相机选择器
     */
    private fun getCameraSelector(): CameraSelector {
        // The default is 1 when the extra is absent. Only 2 selects the front camera, so 0, 1 or 5
        // all give the back camera.
        return when (intent.getIntExtra("camera_selector", 1)) {
            2 -> CameraSelector.DEFAULT_FRONT_CAMERA
            else -> CameraSelector.DEFAULT_BACK_CAMERA
        }
    }
    // endregion

    // region 回调实现
    override fun onRotationChanged(rotation: Int, quarterTurns: Int) {
        this.previewWidth = rotation
        // The field named rotation receives quarterTurns, and that is the value a new recording
        // uses.
        this.rotation = quarterTurns
    }
    // endregion

    // region 预览相关方法
    /**
     * 开始照片预览
     */
    private fun startPhotoPreview(filePath: String) {
        // Clear-top and single-top reuse an existing preview activity instead of stacking a new
        // one. The edit flag travels to the preview so it can offer editing.
        val intent = previewManager.createImagePreviewIntent(filePath, previewType, saveType).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra("media_picture_edit", isNeedPictureEdit)
        }
        // With the EDIT preview type the result comes back under code 3 and is parsed directly.
        // Otherwise it comes back under PHOTO_PREVIEW_REQUEST and goes through
        // handleImagePreviewResult with saveType.
        val requestCode = if (previewType == MediaService.PreviewType.EDIT.code) 3 else PHOTO_PREVIEW_REQUEST
        startActivityForResult(intent, requestCode)
    }

    /**
     * 开始视频预览
     */
    private fun startVideoPreview(filePath: String) {
        // previewManager builds the intent and hands it back, and this activity launches it so the
        // result returns here under VIDEO_PREVIEW_REQUEST.
        previewManager.startVideoPreview(filePath) { intent ->
            startActivityForResult(intent, VIDEO_PREVIEW_REQUEST)
        }
    }
    // endregion

    // region 回调处理方法
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        
        // A cancelled preview or one without data leaves this screen open, so the user can shoot
        // again.
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                PHOTO_PREVIEW_REQUEST -> {
                    // The result arrives through a callback, so finishing waits until
                    // handleImagePreviewResult delivers the map.
                    previewManager.handleImagePreviewResult(data, saveType) { result ->
                        finishWithMedia(MediaService.MediaType.PHOTO, result)
                    }
                }
                3 -> {
                    val mediaInfo = previewManager.parseImageResult(data)
                    finishWithMedia(MediaService.MediaType.PHOTO, mediaInfo)
                }

                VIDEO_PREVIEW_REQUEST -> {
                    val mediaInfo = previewManager.parseVideoResult(data)
                    finishWithMedia(MediaService.MediaType.VIDEO, mediaInfo)
                }
            }
        }
    }
    
    /**
     * 完成媒体选择并返回结果
     */
    private fun finishWithMedia(mediaType: MediaService.MediaType, mediaInfo: Map<String, String?>) {
        // The callback id may be null when the launching intent carried none. The screen closes
        // right after delivery.
        ServiceLocator.getService(MediaService::class.java).onMediaCallback(mediaCallbackId, mediaType, mediaInfo)
        finish()
    }
    // endregion

    // region CameraControlsListener 实现
    override fun onClose() {
        // Closing goes through the same path as the system back action.
        onBackPressed()
    }

    override fun onTakePhoto() {
        // A photo is always a preview snapshot, handled by onPhotoRequested.
        onPhotoRequested()
    }

    override fun onSwitchCamera() {
        cameraManager.switchCamera()
    }

    override fun onFlashToggle() {
        // The torch state is read back after toggling, so the button shows what the camera
        // reports.
        updateCameraState()
    }
    
    /**
     * 更新相机状态
     */
    private fun updateCameraState() {
        // 切换闪光灯并获取新的状态
        cameraManager.toggleTorch()
        // 更新UI状态
        val isFlashOn = cameraManager.torchMode == 1
        // Only torchMode 1 counts as on. Any other value shows the button as off.
        cameraControlsManager.setFlashOn(isFlashOn)
    }
    // endregion

    override fun onDestroy() {
        super.onDestroy()
        // Listening started in initManagers is stopped before the managers are released.
        orientationManager.stopListening()
        videoRecordManager.release()
        cameraManager.release()
        cameraControlsManager.release()
    }
    
    override fun onResume() {
        super.onResume()
        // 重新布局当前视图
        try {
            // recordButton may be null, and the safe call then skips the layout request.
            // Exceptions are logged, not rethrown.
            val currentView = cameraControlsManager.recordButton
            currentView?.requestLayout()
            LogFacade.debug(TAG, "重新布局成功")
        } catch (e: Exception) {
            LogFacade.error(TAG, "重新布局失败: ${e.localizedMessage}")
            e.printStackTrace()
        }
    }
    
    override fun onStart() {
        super.onStart()
        // Starting here and stopping in onStop means the camera reopens each time the screen
        // returns to the foreground.
        try {
            // 初始化相机
            cameraManager.startCamera { success ->
                // 更新闪光灯按钮可见性
                cameraControlsManager.setFlashVisible(cameraManager.hasFlashUnit())
                // The success flag is not read. Flash button visibility follows hasFlashUnit once
                // startup calls back.
                LogFacade.debug(TAG, "相机是否支持闪光灯: ${cameraManager.hasFlashUnit()}")
            }
        } catch (e: Exception) {
            LogFacade.error(TAG, "启动相机失败: ${e.localizedMessage}")
            e.printStackTrace()
        }
    }
    
    override fun onStop() {
        super.onStop()
        try {
            // Failures while stopping are logged, not rethrown, so onStop always completes.
            cameraManager.stopCamera()
            LogFacade.debug(TAG, "相机停止成功")
        } catch (e: Exception) {
            LogFacade.error(TAG, "停止相机失败: ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    override fun onRecordStart() {
        onRecordingStarted()
    }

    override fun onRecordStop() {
        // Stopping a recording goes through onRecordingStopped. The finished file then arrives in
        // the startRecording callback.
        onRecordingStopped()
    }

    override fun onRecordingStopped() {
        LogFacade.info(TAG, "停止录像")
        videoRecordManager.stopRecording()
    }

    override fun onRecordingStarted() {
        LogFacade.info(TAG, "开始录像，rotation=$rotation, mediaType=$mediaCallType, viewfinder=$viewfinder")
        // The rotation must be set before startRecording so the file is tagged with the latest
        // quarter-turn count.
        videoRecordManager.setRotation(rotation)
        videoRecordManager.startRecording { result ->
            LogFacade.info(TAG, "录像回调完成，code=${result.code}, message=${result.message}, file=${result.filePath}")
            
            // Code 0 with a path opens the video preview, and a null path does nothing. On -1,
            // PHOTO, BOTH or a missing type falls back to a photo snapshot, while VIDEO-only shows
            // the error message. Other codes are ignored.
            when (result.code) {
                0 -> {
                    // 成功
                    result.filePath?.let { filePath ->
                        // 录像完成，开始自动预览
                        startVideoPreview(filePath)
                    }
                }
                -1 -> {
                    // 失败
                    if (mediaCallType != MediaService.MediaType.VIDEO.name) {
                        onPhotoRequested()
                    } else {
                        ToastUtils.showToast(result.message)
                    }
                }
            }
        }
    }

    /**
     * The photo is the bitmap currently shown by PreviewView, so its size follows the view, not
     * the sensor. It is null when no frame is available.
     */
    override fun onPhotoRequested() {
        // 使用 cameraLayout 的 previewView 获取 Bitmap
        val bitmap = binding.cameraLayout.previewView.bitmap

        if (bitmap == null) {
            LogFacade.error(TAG, "预览视图Bitmap获取失败")
            ToastUtils.showToast("拍照失败，请重试")
            return
        }

        // The bitmap is compressed off the calling path, and the file comes back in onCompressed.
        // A null file means saving failed.
        ImageCompressor.compressBitmapAsync(bitmap, 100, object : ImageCompressor.OnCompressListener {
            override fun onCompressed(file: File?) {
                if (file != null) {
                    LogFacade.info(TAG, "图片保存成功，路径: ${file.absolutePath}")
                    startPhotoPreview(file.absolutePath)
                } else {
                    LogFacade.error(TAG, "图片存储失败")
                    ToastUtils.showToast("拍照失败，请重试")
                }
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
    }

    override fun initView() {
    }

    override fun createContentView(): View {
        // binding is assigned here, and initManagers and onPhotoRequested depend on it.
        return ActivityMediaTakeBinding.inflate(layoutInflater).also { binding = it }.root
    }

    override fun getPageName(): String {
        // Reports this screen's fixed page name to BaseViewActivity.
        return "TakeMediaPage"
    }
}
