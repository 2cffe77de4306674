/*
 * Diagnoses a record button that stops recording too early by showing the system animator duration
 * scale, the device details and a timestamped log of touch events and recording callbacks.
 * onCreate binds the views and writes a diagnostic header. It then registers the activity as the
 * button's listener and adds a passive touch listener, then wires up the clear and copy actions.
 * The touch listener stamps downTime on each press, and the callbacks measure elapsed times
 * against downTime and startRecordTime. Every log line goes to an in-memory buffer for copying, to
 * the on-screen log and to LogFacade.
 */
package com.elsazo.omp.modules.test.bus

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.elsazo.log.LogFacade
import com.elsazo.omp.R
import com.elsazo.omp.modules.media.take.widget.CameraOperationListener
import com.elsazo.omp.modules.media.take.widget.CameraRecordButton
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 录制按钮问题诊断页面
 */
class RecordButtonDiagnosticActivity : AppCompatActivity(), CameraOperationListener {

    companion object {
        const val TAG = "RecordBtnDiag"

        /**
         * No task flag is added, so this expects an Activity context; starting an activity from a
         * non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, RecordButtonDiagnosticActivity::class.java))
        }
    }

    private lateinit var recordButton: CameraRecordButton
    private lateinit var tvAnimatorScale: TextView
    private lateinit var tvDeviceInfo: TextView
    private lateinit var tvWarning: TextView
    private lateinit var tvButtonState: TextView
    private lateinit var tvLog: TextView
    private lateinit var scrollLog: ScrollView
    private lateinit var tvClearLog: TextView
    private lateinit var tvCopyLog: TextView

    // 日志缓冲区（内存记录，方便复制）
    private val logBuffer = StringBuilder()
    /**
     * Millisecond precision lets closely spaced events, such as a press and the recording start,
     * be told apart in the log.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault())

    // 触摸计时器
    private var downTime = 0L
    /**
     * This value is never reset, so after the first recording a stop is measured against the most
     * recent start.
     */
    private var startRecordTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_button_diagnostic)

        // initViews must run first, because the later steps use the lateinit views and appendLog
        // writes to tvLog.
        initViews()
        initDiagnosticInfo()
        initRecordButton()
        initClickListeners()
    }

    private fun initViews() {
        tvAnimatorScale = findViewById(R.id.tvAnimatorScale)
        tvDeviceInfo = findViewById(R.id.tvDeviceInfo)
        tvWarning = findViewById(R.id.tvWarning)
        tvButtonState = findViewById(R.id.tvButtonState)
        tvLog = findViewById(R.id.tvLog)
        tvClearLog = findViewById(R.id.tvClearLog)
        tvCopyLog = findViewById(R.id.tvCopyLog)
        scrollLog = findViewById(R.id.scrollLog)
        recordButton = findViewById(R.id.testRecordButton)
    }

    private fun initDiagnosticInfo() {
        // 显示动画缩放比例
        val animatorScale = getAnimatorScale()
        // Zero is checked before the other cases; the -1 that getAnimatorScale returns when it
        // fails falls into the "< 1.0f" branch and shows as -1.0x.
        val scaleText = when {
            animatorScale == 0f -> "⚠️ 动画缩放 = 0（已关闭！这是问题根因！）"
            animatorScale < 1.0f -> "⚠️ 动画缩放 = ${animatorScale}x（低于正常值）"
            animatorScale == 1.0f -> "✅ 动画缩放 = 1.0x（正常）"
            else -> "动画缩放 = ${animatorScale}x"
        }
        tvAnimatorScale.text = scaleText

        // 设备信息
        val deviceInfo = "${Build.BRAND} ${Build.MODEL} | Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
        tvDeviceInfo.text = deviceInfo

        // 警告信息
        if (animatorScale == 0f) {
            // The warning is shown only when the scale is exactly 0; otherwise the layout's
            // default visibility is kept.
            tvWarning.visibility = View.VISIBLE
            tvWarning.text = "检测到动画时长缩放为0！\n" +
                    "这会导致30秒的录像进度动画瞬间完成，触发自动停止录制。\n" +
                    "路径：设置 → 开发者选项 → 动画程序时长缩放 → 设为1x"
        }

        appendLog("=== 诊断信息 ===")
        appendLog("动画缩放: $animatorScale")
        appendLog("设备: ${Build.BRAND} ${Build.MODEL}")
        appendLog("系统: Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})")
        appendLog("=== 请长按按钮测试 ===")
    }

    private fun initRecordButton() {
        // 初始化录制监听
        recordButton.recordMode = CameraRecordButton.RecordMode.BOTH
        // Registering the activity routes onRecordingStarted, onRecordingStopped and
        // onPhotoRequested to the methods below.
        recordButton.recordListener = this

        // 监听触摸事件以记录精确的按下/松开时间
        recordButton.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Each press overwrites this, so every later "since press" figure is measured
                    // from the latest press.
                    downTime = System.currentTimeMillis()
                    appendLog("🔽 ACTION_DOWN, 动画缩放=${getAnimatorScale()}")
                    tvButtonState.text = "按压中..."
                    tvButtonState.setTextColor(0xFFFFAA00.toInt())
                }
                // A cancelled gesture is logged with the same ACTION_UP text, and its duration is
                // also measured from the last downTime.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val pressDuration = System.currentTimeMillis() - downTime
                    appendLog("🔼 ACTION_UP, 按压时长=${pressDuration}ms")
                }
            }
            // A touch listener runs before the view's own onTouchEvent, so returning true here
            // would keep the button from handling the gesture.
            false // 不消费事件，让 CameraRecordButton 继续处理
        }
    }

    private fun initClickListeners() {
        tvClearLog.setOnClickListener {
            // The buffer and the displayed text are cleared together so that a copy matches what
            // is on screen.
            logBuffer.clear()
            tvLog.text = ""
        }
        tvCopyLog.setOnClickListener {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("diagnostic_log", logBuffer.toString())
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, "日志已复制到剪贴板", Toast.LENGTH_SHORT).show()
        }
    }

    // ===== CameraOperationListener 实现 =====

    override fun onRecordingStopped() {
        // startRecordTime is set only in onRecordingStarted; if onRecordingStopped comes first it
        // is still 0, and the difference equals the current epoch time.
        val recordDuration = System.currentTimeMillis() - startRecordTime
        // This is time since the last press, for example a press at t=0, a start at 300 ms and a
        // stop at 450 ms give a recording of 150 ms and a total of 450 ms.
        val totalDuration = System.currentTimeMillis() - downTime
        appendLog("⏹ stopRecordVideo() 被调用，录制时长=${recordDuration}ms，距按下 ${totalDuration}ms")
        // With a 500 ms threshold, a 150 ms recording is flagged in red as abnormal, while a 3000
        // ms recording shows the normal green end state.
        if (recordDuration < 500) {
            appendLog("⚠️ 录制时长极短(${recordDuration}ms)！这就是问题现象！")
            appendLog(">>> 动画缩放=${getAnimatorScale()}，请检查开发者选项")
            tvButtonState.text = "异常！录制仅${recordDuration}ms"
            tvButtonState.setTextColor(0xFFFF4444.toInt())
        } else {
            tvButtonState.text = "录制结束 (${recordDuration}ms)"
            tvButtonState.setTextColor(0xFF27B24A.toInt())
        }

        LogFacade.info(TAG, "[DEBUG-5675bd] stopRecordVideo, recordDuration=${recordDuration}ms, totalElapsed=${totalDuration}ms, animatorScale=${getAnimatorScale()}")

        // 3秒后恢复按钮状态
        tvButtonState.postDelayed({ resetButtonState() }, 3000)
    }

    /**
     * Records the start time that onRecordingStopped subtracts to get the recording length.
     */
    override fun onRecordingStarted() {
        startRecordTime = System.currentTimeMillis()
        // Despite its name, this is the delay from the press to the start callback, not a
        // recording length.
        val recordDuration = System.currentTimeMillis() - downTime
        appendLog("🔴 startRecordVideo() 被调用，距按下 ${recordDuration}ms")
        tvButtonState.text = "录制中..."
        tvButtonState.setTextColor(0xFFFF4444.toInt())

        LogFacade.info(TAG, "[DEBUG-5675bd] startRecordVideo, elapsed=${recordDuration}ms, animatorScale=${getAnimatorScale()}")
    }

    override fun onPhotoRequested() {
        val totalDuration = System.currentTimeMillis() - downTime
        appendLog("📸 takePicture() 被调用，距按下 ${totalDuration}ms")
        tvButtonState.text = "拍照触发"
        tvButtonState.setTextColor(0xFF4488FF.toInt())

        LogFacade.info(TAG, "[DEBUG-5675bd] takePicture, elapsed=${totalDuration}ms, animatorScale=${getAnimatorScale()}")
        // The label returns to the ready state 2 s after a photo, sooner than the 3 s used after a
        // recording.
        tvButtonState.postDelayed({ resetButtonState() }, 2000)
    }

    // ===== 工具方法 =====

    private fun appendLog(msg: String) {
        val time = timeFormat.format(Date())
        val line = "[$time] $msg\n"
        // The line goes into the buffer on the calling thread, before the view update, which may
        // be posted to the UI thread.
        logBuffer.append(line)
        LogFacade.info(TAG, msg)
        // runOnUiThread runs at once when already on the main thread and otherwise posts, so
        // callers on any thread can log.
        runOnUiThread {
            tvLog.append(line)
            // The scroll is posted so that it runs after the appended text is laid out, so it
            // reaches the new bottom.
            scrollLog.post { scrollLog.fullScroll(View.FOCUS_DOWN) }
        }
    }

    private fun getAnimatorScale(): Float {
        return try {
            // Without a default, getFloat throws SettingNotFoundException when the setting is
            // missing, and that case returns -1.
            Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE)
        } catch (e: Exception) {
            -1f
        }
    }

    private fun resetButtonState() {
        tvButtonState.text = "就绪"
        // The ready state uses the same green as a normal recording end.
        tvButtonState.setTextColor(0xFF27B24A.toInt())
    }
}
