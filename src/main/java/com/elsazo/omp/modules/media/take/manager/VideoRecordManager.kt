/*
 * Records video to a file with CameraX and reports each outcome to a callback as a MediaResult.
 * initRecorder wraps an SD-quality Recorder in a VideoCapture, which requireVideoCapture exposes.
 * startRecording silently stops any previous session, creates the output file and starts a
 * recording whose events arrive on the main executor. A failed Finalize is turned into a negative
 * error code; a successful one passes through VideoValidator and then the duration bounds before
 * the file path is reported. The active recording, callback, session id and start time are shared
 * by these methods, and release clears them.
 */
package com.elsazo.omp.modules.media.take.manager

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.view.Surface
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.video.PendingRecording
import androidx.core.content.ContextCompat
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.kt.image.MediaFileProcessor
import com.elsazo.omp.base.kt.image.VideoValidator
import java.io.File

/**
 * 视频录制管理器
 *
 * 功能：
 * 1. 管理视频录制会话
 * 2. 处理视频编码和音频录制
 * 3. 文件保存和验证
 * 4. 时长限制控制
 * 5. 错误处理和资源管理
 *
 * 绑定方式：
 * - 下游：MediaFileProcessor, VideoValidator
 * - 系统：CameraX VideoCapture API
 */
class VideoRecordManager(private val context: Context) {

    // ================================ 常量定义 ================================

    companion object {
        const val TAG = "VideoRecordManager"
        /**
         * Used twice: against the wall-clock time of a failed Finalize, and against the duration
         * that VideoValidator measures.
         */
        const val MIN_DURATION_MS = 1000L // 最小录制时长 1秒
        const val DEFAULT_MAX_DURATION_MS = 60000L // 默认最大录制时长 60秒
        /**
         * Passed to VideoValidator as maxSizeMB. A validator code of -4 is reported to the
         * callback as -3.
         */
        const val MAX_FILE_SIZE_MB = 100 // 最大文件大小 100MB

        // ================================ 常用消息 ================================
        const val NOT_READY_MSG = "录像功能未就绪，请稍后重试"
        const val FILE_GEN_FAILED_MSG = "视频文件生成失败，请重试"
        const val RECORD_FAILED_MSG = "录像失败，请检查设备状态"
        /**
         * Used only for the short case of a failed Finalize. validateDuration builds its own text
         * from MIN_DURATION_MS.
         */
        const val TOO_SHORT_MSG = "视频时长过短，请重新拍摄"
        const val TOO_LONG_MSG = "视频时长超出限制，请重新拍摄"
        const val STOP_FAILED_MSG = "停止录像失败，请重试"
        const val FILE_TOO_LARGE_MSG = "视频文件超出大小限制"
        const val STORAGE_INSUFFICIENT_MSG = "设备存储空间不足"
        const val INVALID_OPTIONS_MSG = "输出选项无效"
        const val ENCODE_FAILED_MSG = "视频编码失败"
        const val DEVICE_ERROR_MSG = "录制设备出现错误"
        const val NO_VALID_DATA_MSG = "没有有效的视频数据"
        const val UNKNOWN_ERROR_MSG = "未知错误"
        const val SOURCE_INVALID_MSG = "视频源已失效"
    }





    // ================================ 成员变量 ================================

    // 视频捕获实例
    private var videoCapture: VideoCapture<Recorder>? = null

    // 当前活动的录制会话
    private var activeRecording: Recording? = null

    // 结果回调
    private var onResult: ((MediaResult) -> Unit)? = null

    // 录制会话序号，每次开始录制时递增
    private var sessionId: Int = 0

    // 录制状态
    private var recordStartTime: Long = 0L
    /**
     * Set true just before a recording starts and false in stopRecording's finally and in release.
     * It is only read in stopRecording's log line.
     */
    private var isRecording: Boolean = false

    // 配置参数
    private var maxDurationMs: Long = DEFAULT_MAX_DURATION_MS
    /**
     * Copied to capture.targetRotation in startRecordingWith, so a setRotation call takes effect
     * at the next start, not during an active recording.
     */
    private var rotation: Int = Surface.ROTATION_0

    // ================================ 辅助方法 ================================

    /**
     * 获取设备简要描述，供日志使用
     */
    private fun deviceInfo(): String {
        // Falls back to -1f when the setting can't be read, so the log line always carries a
        // value.
        val animatorScale = try {
            Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE
            )
        } catch (e: Exception) {
            LogFacade.warn(TAG, "读取系统动画缩放失败: ${e.message}")
            -1f
        }
        return "brand=${Build.BRAND}, manufacturer=${Build.MANUFACTURER}, model=${Build.MODEL}, sdk=${Build.VERSION.SDK_INT}, release=${Build.VERSION.RELEASE}, animatorScale=$animatorScale"
    }

    /**
     * 将错误码映射为可读错误信息
     */
    private fun errorMessage(code: Int): String {
        // Code 8 is treated as its own case and mapped to NO_VALID_DATA_MSG. Any unlisted code
        // keeps its number, e.g. 42 gives "未知错误: 42".
        val NO_VALID_DATA_ERROR = 8;
        return when (code) {
            VideoRecordEvent.Finalize.ERROR_FILE_SIZE_LIMIT_REACHED -> FILE_TOO_LARGE_MSG
            VideoRecordEvent.Finalize.ERROR_INSUFFICIENT_STORAGE -> STORAGE_INSUFFICIENT_MSG
            VideoRecordEvent.Finalize.ERROR_INVALID_OUTPUT_OPTIONS -> INVALID_OPTIONS_MSG
            VideoRecordEvent.Finalize.ERROR_ENCODING_FAILED -> ENCODE_FAILED_MSG
            VideoRecordEvent.Finalize.ERROR_RECORDER_ERROR -> DEVICE_ERROR_MSG
            VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE -> SOURCE_INVALID_MSG
            NO_VALID_DATA_ERROR -> NO_VALID_DATA_MSG
            else -> "$UNKNOWN_ERROR_MSG: $code"
        }
    }


    /**
     * Throws until initRecorder has succeeded, and again after release sets videoCapture to null.
     */
    fun requireVideoCapture(): VideoCapture<Recorder> {
        return videoCapture ?: throw IllegalStateException("VideoCapture 未初始化")
    }

    /**
     * Every error path funnels through here: log, optional toast, stack trace when a throwable is
     * given, then the callback with the negative code and the user text. After release, onResult
     * is null, so errors are only logged and toasted.
     */
    private fun reportError(
        logMessage: String,
        userMessage: String,
        code: Int,
        throwable: Throwable? = null,
        showToast: Boolean = true
    ) {
        LogFacade.error(TAG, logMessage)
        if (showToast) ToastUtils.showToast(userMessage)
        throwable?.printStackTrace()
        onResult?.invoke(MediaResult.ofError(code, userMessage))
    }

    /**
     * 统一处理视频录制事件
     */
    private fun handleRecordEvent(event: VideoRecordEvent, file: File) {
        // Used as a statement, so event types not listed here are ignored.
        when (event) {
            is VideoRecordEvent.Start -> {
                LogFacade.info(
                    TAG, "视频录制开始，recording=${activeRecording}, stats=${event.recordingStats}, 设备=${deviceInfo()}"
                )
            }

            is VideoRecordEvent.Finalize -> {
                if (event.hasError()) {
                    val errorMsg = errorMessage(event.error)
                    // Measured by wall clock from recordStartTime, not from recordingStats. For
                    // example, a start at 10_000 and a Finalize at 10_600 give 600 ms, which is
                    // below 1000.
                    val recordDuration = if (recordStartTime > 0)
                        System.currentTimeMillis() - recordStartTime
                    else 0L
                    // Only code 8 combined with a duration under MIN_DURATION_MS yields code -1,
                    // without a toast. Every other failure, including code 8 after one second or
                    // more, yields -6 with a toast.
                    val NO_VALID_DATA_ERROR = 8;
                    if (event.error == NO_VALID_DATA_ERROR) {
                        if (recordDuration < MIN_DURATION_MS) {
                            reportError(
                                logMessage = "视频录制时长过短: ${recordDuration}ms",
                                userMessage = TOO_SHORT_MSG,
                                code = -1,
                                showToast = false
                            )
                        } else {
                            reportError(
                                logMessage = "视频录制失败: $errorMsg",
                                userMessage = RECORD_FAILED_MSG,
                                code = -6
                            )
                        }
                    } else {
                        reportError(
                            logMessage = "视频录制失败: $errorMsg",
                            userMessage = RECORD_FAILED_MSG,
                            code = -6
                        )
                    }
                    // Silent, so if close throws here only a log is written and no second error
                    // reaches the callback. activeRecording and isRecording are cleared either
                    // way.
                    stopRecording(true)
                } else {
                    // These stats are only logged. The duration actually checked is the one
                    // VideoValidator returns.
                    val stats = event.recordingStats
                    LogFacade.info(
                        TAG,
                        "视频录制成功: ${file.absolutePath}, duration=${stats.recordedDurationNanos / 1_000_000}ms, size=${stats.numBytesRecorded}bytes"
                    )
                    validateFile(file.absolutePath)
                }
            }

            is VideoRecordEvent.Status -> {
                LogFacade.info(TAG, "录制状态更新: ${event.recordingStats}")
            }

            is VideoRecordEvent.Pause -> {
                LogFacade.info(TAG, "录制已暂停")
            }

            is VideoRecordEvent.Resume -> {
                LogFacade.info(TAG, "录制已恢复")
            }
        }
    }


    // ================================ 初始化与资源管理 ================================

    /**
     * 初始化视频录制器
     */
    fun initRecorder() {
        try {
            // If building throws, videoCapture keeps its old value (null at first), and
            // startRecording then reports -5.
            val recorder = Recorder.Builder()
                .setQualitySelector(QualitySelector.from(Quality.SD))
                .build()

            videoCapture = VideoCapture.withOutput(recorder)
            LogFacade.info(TAG, "视频录制器初始化成功")
        } catch (e: Exception) {
            LogFacade.error(TAG, "视频录制器初始化失败: ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    /**
     * 创建输出文件
     */
    private fun createOutputFile(): File? {
        // On null, the caller also reports the failure with code -4.
        val file = MediaFileProcessor.createMediaFile(2) // 2：视频文件类型
        if (file == null) {
            LogFacade.error(TAG, "无法生成视频文件")
            ToastUtils.showToast(FILE_GEN_FAILED_MSG)
        } else {
            LogFacade.info(TAG, "生成视频文件: ${file.absolutePath}")
        }
        return file
    }

    /**
     * After release, startRecording reports -5 until initRecorder runs again.
     */
    fun release() {
        try {
            // 记录当前状态
            val hasActiveRecording = activeRecording != null
            val hasVideoCapture = videoCapture != null
            LogFacade.info(
                TAG,
                "准备释放资源，当前录制状态: recording=$hasActiveRecording, videoCapture=$hasVideoCapture"
            )

            // 停止录制并清理资源
            stopRecording(true)
            videoCapture = null
            // sessionId is unchanged, so later events of the stopped session still pass the id
            // check. With onResult null, nothing is delivered to the old caller.
            onResult = null
            recordStartTime = 0L
            isRecording = false

        } catch (e: Exception) {
            LogFacade.error(TAG, "释放资源时发生异常: ${e.localizedMessage}")
        }
    }

    // ================================ 公共方法 ================================

    /**
     * 设置最大录制时长
     * @param seconds 最大录制时长（秒）
     */
    fun setMaxDuration(seconds: Int) {
        // Zero and negative values are ignored. The multiplication is done in Long, e.g. 30 gives
        // 30000 ms.
        if (seconds > 0) {
            maxDurationMs = seconds * 1000L
            LogFacade.info(TAG, "设置最大录制时长: ${seconds}秒")
        }
    }

    /**
     * 设置设备方向
     * @param rotation Surface旋转角度
     */
    fun setRotation(rotation: Int) {
        this.rotation = rotation
    }

    private fun enableAudio(pending: PendingRecording) {
        // The permission is checked each time a recording is prepared. Without it the recording
        // simply has no audio track, and no error is reported.
        if (ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            pending.withAudioEnabled()
            LogFacade.info(TAG, "音频录制已启用")
        } else {
            LogFacade.info(TAG, "无音频录制权限，将录制无声视频")
        }
    }

    /**
     * 开始录制视频
     * @param onResult 录制完成/失败的回调，统一返回MediaResult
     */
    // ================================ 录制控制 ================================

    fun startRecording(onResult: (MediaResult) -> Unit) {
        // Stored before any check, so even the not-initialized error below reaches this caller.
        this.onResult = onResult
        // Incremented first, so events from every earlier recording stop matching the id captured
        // in startRecordingWith.
        sessionId++

        val capture = videoCapture ?: run {
            reportError(
                "VideoCapture 未初始化",
                NOT_READY_MSG,
                -5
            )
            return
        }

        try {
            // Closes any previous recording without reporting. Its Finalize is then ignored
            // because sessionId has already moved on.
            stopRecording(true)

            val file = createOutputFile() ?: run {
                reportError(
                    "无法生成视频文件",
                    FILE_GEN_FAILED_MSG,
                    -4
                )
                return
            }

            // Set before the recording is started. This value drives the too-short check on a
            // failed Finalize and the duration shown in stop logs.
            recordStartTime = System.currentTimeMillis()
            isRecording = true
            LogFacade.info(
                TAG,
                "开始准备录像，请求参数: rotation=${this.rotation}, 目标文件=${file.absolutePath}, 设备=${deviceInfo()}"
            )
            startRecordingWith(capture, file)

        } catch (e: Exception) {
            reportError(
                "录像过程中发生异常: ${e.localizedMessage}",
                RECORD_FAILED_MSG,
                -6,
                e
            )
        }
    }

    private fun startRecordingWith(capture: VideoCapture<Recorder>, file: File) {
        // Must be set before prepareRecording for the rotation to apply to this file.
        capture.targetRotation = this.rotation
        LogFacade.info(
            TAG,
            "启动录像，会话信息: rotation=${capture.targetRotation}, 文件=${file.absolutePath}"
        )

        // The options set no size or duration limit, so both are checked only after Finalize, in
        // validateFile and validateDuration.
        val options = FileOutputOptions.Builder(file).build()

        val pendingRecording = capture.output
            .prepareRecording(context, options)
            .apply { enableAudio(this) }

        // Events arrive on the main thread. The same file is passed to every event so that
        // Finalize can validate it. Events from an earlier session are ignored.
        val id = sessionId
        activeRecording = pendingRecording.start(
            ContextCompat.getMainExecutor(context)
        ) { event ->
            if (id == sessionId) handleRecordEvent(event, file)
        }
    }


    /**
     * 停止录制
     *
     * @param silent 是否静默模式（资源释放时使用，不上报错误）
     */
    fun stopRecording(silent: Boolean = false) {
        try {
            // recordStartTime is 0 only before the first start or after release, giving 0 ms in
            // the log.
            val recordDuration = if (recordStartTime > 0)
                System.currentTimeMillis() - recordStartTime
            else 0L

            LogFacade.info(
                TAG,
                "请求停止录像，silent=$silent,isRecording=$isRecording, 已录制时长=${recordDuration}ms"
            )

            // Closing asks CameraX to finish the file, and Finalize arrives later on the main
            // thread. After a direct stopRecording() that Finalize still matches sessionId, so the
            // file is validated and reported.
            activeRecording?.close()
            // Checked before the finally block nulls the field, so the log reflects whether a
            // recording existed.
            if (activeRecording != null) {
                LogFacade.info(TAG, "录像停止成功")
            } else {
                LogFacade.info(TAG, "没有正在进行的录制会话")
            }

        } catch (e: Exception) {
            // release, startRecording and the failed-Finalize path all pass true, so only direct
            // callers get the -6 error.
            if (!silent) {
                // 非静默模式：正常上报错误
                reportError(
                    logMessage = "停止录像时发生异常",
                    userMessage = STOP_FAILED_MSG,
                    code = -6,
                    throwable = e
                )
            } else {
                // 静默模式：仅记录日志
                LogFacade.error(TAG, "停止录像时发生异常: ${e.message}")
            }
        } finally {
            // Runs even when close throws, so the next startRecording never sees a stale
            // recording.
            activeRecording = null
            isRecording = false
        }
    }


    /**
     * Result code 0 passes the measured duration on; -4 becomes -3; any other code becomes -99
     * with the validator's message as the user text.
     */
    private fun validateFile(filePath: String) {
        val result = VideoValidator.validate(
            context = context,
            source = filePath,
            maxSizeMB = MAX_FILE_SIZE_MB
        )

        // 0：验证通过；-4：文件超出大小限制
        when (result.code) {
            0 -> validateDuration(filePath, result.duration)
            -4 -> reportError(
                "视频文件超出大小限制",
                FILE_TOO_LARGE_MSG,
                -3
            )

            else -> reportError(
                "视频验证失败: ${result.message}",
                result.message,
                -99
            )
        }
    }

    /**
     * Both bounds are strict. With the default 60000, 999 ms gives -1 without a toast and 60001 ms
     * gives -2 with a toast, while 1000 and 60000 both pass.
     */
    private fun validateDuration(filePath: String, durationMillis: Long) {
        LogFacade.info(TAG, "视频时长验证: ${durationMillis}ms, 最大限制: ${maxDurationMs}ms")

        when {
            durationMillis < MIN_DURATION_MS -> {
                // Integer division: 1000 / 1000 gives 1. maxDurationMs is always a whole number of
                // seconds, so the division below is exact too.
                val minSeconds = MIN_DURATION_MS / 1000
                reportError(
                    logMessage = "视频时长过短: ${durationMillis}ms，最短需要${minSeconds}秒",
                    userMessage = "请至少录制${minSeconds}秒视频",
                    code = -1,
                    showToast = false
                )
            }

            durationMillis > maxDurationMs -> {
                val maxSeconds = maxDurationMs / 1000
                reportError(
                    logMessage = "视频时长过长: ${durationMillis}ms，最长限制${maxSeconds}秒",
                    userMessage = "视频最长只能录制${maxSeconds}秒",
                    code = -2
                )
            }

            else -> {
                LogFacade.info(TAG, "视频验证通过，时长: ${durationMillis}ms")
                // The only path that delivers a file path rather than an error.
                onResult?.invoke(MediaResult.ofFilePath(filePath))
            }
        }
    }

}
