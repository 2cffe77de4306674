/*
 * Draws a round capture button as three layers: an outer ring, a progress arc over it and a filled
 * centre dot. It turns touches into photo, start-recording and stop-recording callbacks on
 * `recordListener`. A press arms a delayed long-press task. If the task fires, it starts the
 * grow/progress `AnimatorSet` and marks recording. Releasing cancels the task, picks an action
 * from `recordMode` and the press length, then runs a reset set that animates the ring, dot and
 * progress back. The animators write `currentRadius`, `currentPointRadius` and `progress`, which
 * `onDraw` reads on each frame.
 */
package com.elsazo.omp.modules.media.take.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.provider.Settings
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import com.elsazo.log.LogFacade
import com.elsazo.omp.R
import com.elsazo.omp.base.kt.DisplayUtils
import kotlin.math.ceil

class CameraRecordButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private companion object {
        const val TAG = "CameraRecordButton"

        /**
         * Milliseconds a press must last to count as long. Used both as the delay for the
         * long-press task and as the cut-off in `onPressUp` for a short press.
         */
        const val LONG_PRESS_THRESHOLD = 500L
        const val DEFAULT_ANIM_DURATION = 100
        /**
         * Sentinel for `pressStartTime` meaning no press is in progress; `onPressUp` and the
         * long-press task both test for it.
         */
        const val DEFAULT_PRESS_TIME = 0L

        const val DEFAULT_PROGRESS_MAX = 1000
        /**
         * Radius fields equal to this value are computed from the measured size in `onMeasure`
         * rather than taken as given.
         */
        const val UNSET = -1

        // 默认颜色常量
        const val DEFAULT_PRESSED_COLOR = "#80FFFFFF"
        const val DEFAULT_MIN_STROKE_DP = 2f
        const val DEFAULT_MAX_STROKE_DP = 5f
        const val DEFAULT_MIN_RADIUS_DP = 45
        const val DEFAULT_MAX_RADIUS_DP = 55
        const val DEFAULT_PROGRESS_COLOR = "#27B24A" // 绿色
        const val DEFAULT_START_ANGLE = 270 // 从顶部开始
        const val DEFAULT_MAX_DURATION = 30000
        const val UNSET_COLOR = -1
        const val DEFAULT_POINT_RADIUS_DP = 40
        const val DEFAULT_POINT_PRESSED_RADIUS_DP = 20

    }

    /**
     * Fractions of half the smaller view side, applied by `initBackgroundRadii` and
     * `initPointRadii` only when a radius is `UNSET`.
     */
    private object ScaleFactors {
        const val MIN_RADIUS_SCALE = 0.75f
        const val PRESSED_RADIUS_SCALE = 0.9f
        const val POINT_RADIUS_SCALE = 0.6f
        const val POINT_PRESSED_SCALE = 0.4f
        const val UNSET_SCALE = -1
    }

    /**
     * 动画常量
     */
    private object AnimInterpolators {
        val accelerateInterpolator = AccelerateInterpolator()
        val linearInterpolator = LinearInterpolator()

        /**
         * Selects which set `buildAnimSet` assembles: IDLE builds the press/grow set, ACTIVE
         * builds the reset set.
         */
        object AnimSetState {
            const val STATE_IDLE = 0
            const val STATE_ACTIVE = 1
        }
    }

    /**
     * 样式常量
     */
    private object StrokeStyle {
        const val FULL_CIRCLE = 360f
        const val ZERO_ANGLE = 0f
        const val FULL_PROGRESS = 1f
        val roundCap = Paint.Cap.ROUND
    }


    enum class RecordMode {
        PICTURE_ONLY,   // 仅拍照
        VIDEO_ONLY,     // 仅录制
        BOTH            // 两者都支持（默认）
    }

    var recordListener: CameraOperationListener? = null

    /**
     * Holds the wall-clock time of the current `ACTION_DOWN`, or `DEFAULT_PRESS_TIME` once the
     * release has been handled.
     */
    private var pressStartTime: Long = DEFAULT_PRESS_TIME
    /**
     * Set only by `startRecording` and cleared by `stopRecording` or a new press. `onPressUp` and
     * the progress end listener read it to decide whether a stop is due.
     */
    private var recording = false
    /**
     * The pending long-press task posted on this view. It is kept so that release or a new press
     * can remove it before it fires.
     */
    private var longPressRunnable: Runnable? = null

    private var viewHeight: Int = 0
    private var viewWidth: Int = 0
    /**
     * Animated ring radius in pixels, read by `drawBackgroundCircle`. It starts at
     * `minBackgroundRadius`.
     */
    private var currentRadius = 0f
    private var progress: Int = 0
    private var currentPointRadius = 0f
    var recordMode: RecordMode = RecordMode.BOTH
        set(value) {
            if (field != value) {
                field = value
                LogFacade.info(TAG, "切换录制模式: $value")
            }
        }

    val measurePaint: Paint = Paint()

    /**
     * Length in milliseconds of the progress animation, which is also how long recording may run
     * before it stops by itself.
     */
    private var maxRecordDuration = 30000  // 默认30秒，单位毫秒

    /**
     * 依次执行的动画时间
     */
    var animDuration: Long = 100

    /**
     * 背景正常时的颜色
     */
    var normalColor: Int = Color.WHITE

    /**
     * 背景按下时的颜色
     */
    var pressedColor: Int = Color.parseColor(DEFAULT_PRESSED_COLOR)

    var minStrokeWidth: Float = DisplayUtils.dpToPxInt(1) * DEFAULT_MIN_STROKE_DP

    var maxStrokeWidth: Float = DisplayUtils.dpToPxInt(1) * DEFAULT_MAX_STROKE_DP

    var minBackgroundRadius = DisplayUtils.dpToPxInt(DEFAULT_MIN_RADIUS_DP)
    var maxBackgroundRadius = DisplayUtils.dpToPxInt(DEFAULT_MAX_RADIUS_DP)

    /**
     * 进度条颜色
     */
    var progressColor: Int = Color.parseColor(DEFAULT_PROGRESS_COLOR)

    /**
     * 进度条起始角度
     */
    var startAngle: Int = 270 // 从顶部开始

    /**
     * 最大进度值
     */
    var progressMax: Int = 1000

    /**
     * 圆点颜色
     */
    var pointColor: Int = UNSET_COLOR

    /**
     * 圆点默认半径
     */
    var pointRadius: Int = DisplayUtils.dpToPxInt(DEFAULT_POINT_RADIUS_DP)

    /**
     * 圆点按下半径
     */
    var pressedPointRadius: Int = DisplayUtils.dpToPxInt(DEFAULT_POINT_PRESSED_RADIUS_DP)

    /**
     * 进度动画
     */
    private val progressAnim by lazy {
        // Lazy, so the duration and end value are read from the fields when the set is first
        // built, not at construction.
        createProgressAnimator()
    }

    /**
     * 背景动画
     */
    private val backgroundAnim by lazy {
        createBackgroundAnimator()
    }

    /**
     * 圆点动画
     */
    private val pointAnim by lazy {
        createPointAnimator()
    }

    /**
     * 总动画集
     */
    private val animSet: AnimatorSet by lazy { buildAnimSet() }


    /**
     * Reused by every draw call so that `onDraw` allocates no new rectangle per frame.
     */
    private val arcRect = RectF()  // 复用的RectF对象

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = StrokeStyle.roundCap
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    init {
        // A hardware layer backs the view while its radii and arc are animated frame by frame.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        // 初始化画笔
        initPaints()
        // 读取属性
        readAttributes(attrs)
    }

    /**
     * 读取属性
     */
    private fun readAttributes(attrs: AttributeSet?) {
        // Unresolved attributes fall back to the defaults passed to each getter; the `finally`
        // block recycles the array even if a read throws.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CameraRecordButton)
        try {
            readAnimDuration(typedArray)
            readRingAttributes(typedArray)
            readProgressAttributes(typedArray)
            readPointAttributes(typedArray)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * 读取动画时长
     */
    private fun readAnimDuration(typedArray: TypedArray) {
        // The numeric indices are positions within the `R.styleable.CameraRecordButton` array, so
        // they must follow the attribute order declared there.
        animDuration = typedArray.getInt(0, DEFAULT_ANIM_DURATION).toLong()
    }

    /**
     * 读取背景属性
     */
    private fun readRingAttributes(typedArray: TypedArray) {
        normalColor = typedArray.getColor(1, Color.WHITE)
        pressedColor = typedArray.getColor(4, Color.parseColor(DEFAULT_PRESSED_COLOR))
        minStrokeWidth = typedArray.getDimension(3, DisplayUtils.dpToPx(DEFAULT_MIN_STROKE_DP))
        maxStrokeWidth = typedArray.getDimension(6, DisplayUtils.dpToPx(DEFAULT_MAX_STROKE_DP))
        minBackgroundRadius = typedArray.getDimensionPixelSize(2, DisplayUtils.dpToPxInt(DEFAULT_MIN_RADIUS_DP))
        maxBackgroundRadius = typedArray.getDimensionPixelSize(5, DisplayUtils.dpToPxInt(DEFAULT_MAX_RADIUS_DP))
        // Keeps the drawn radius in step with the resting size that was just read, so the first
        // frame shows the ring unpressed.
        currentRadius = minBackgroundRadius.toFloat()
    }

    /**
     * 初始化画笔
     */
    private fun initPaints() {
        // 初始化画笔设置
        strokePaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = StrokeStyle.roundCap
        }

        fillPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    /**
     * 读取圆点属性
     */
    private fun readPointAttributes(typedArray: TypedArray) {
        pointColor = typedArray.getColor(7, Color.WHITE)
        pointRadius = typedArray.getDimensionPixelSize(8, DisplayUtils.dpToPxInt(DEFAULT_POINT_RADIUS_DP))
        pressedPointRadius = typedArray.getDimensionPixelSize(9, DisplayUtils.dpToPxInt(DEFAULT_POINT_PRESSED_RADIUS_DP))
        // Starts the drawn dot at its resting size, mirroring what `readRingAttributes` does for
        // the ring.
        currentPointRadius = pointRadius.toFloat()
    }

    /**
     * 读取进度条属性
     */
    private fun readProgressAttributes(typedArray: TypedArray) {
        progressColor = typedArray.getColor(10, Color.parseColor(DEFAULT_PROGRESS_COLOR))
        startAngle = typedArray.getInt(12, DEFAULT_START_ANGLE)
        // The XML value is taken as milliseconds here, while `setMaxRecordDuration` takes seconds
        // and multiplies by 1000.
        maxRecordDuration = typedArray.getInt(11, DEFAULT_MAX_DURATION)
    }

    /**
     * 获取动画状态
     */
    private fun isAnimating(): Boolean {
        // Touching `resetAnimSet` here builds it on first call, which fixes its start and end
        // values at that moment.
        return animSet.isRunning || resetAnimSet.isRunning
    }

    /**
     * 记录设备信息
     */
    private fun logDeviceInfo(tag: String) {
        LogFacade.info(TAG, "$tag - 设备信息 brand=${Build.BRAND}, manufacturer=${Build.MANUFACTURER}, model=${Build.MODEL}, sdk=${Build.VERSION.SDK_INT}, release=${Build.VERSION.RELEASE}, animatorScale=${getAnimatorDurationScaleForLog()}")
    }

    /**
     * 获取动画缩放比例
     */
    private fun getAnimatorDurationScaleForLog(): Float {
        // Used only in log lines. Returns -1 when the global setting cannot be read, for example
        // when it is absent and `getFloat` throws.
        return try {
            Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE
            )
        } catch (e: Exception) {
            LogFacade.warn(TAG, "读取动画缩放比例失败: ${e.message}")
            -1f
        }
    }

    /**
     * 处理松开事件
     */
    private fun onPressUp() {
        // Ignores a release that has no matching press, such as a second UP/CANCEL after the first
        // has already cleared the start time.
        if (pressStartTime == DEFAULT_PRESS_TIME) return

        // 移除长按检测
        longPressRunnable?.let {
            LogFacade.info(TAG, "移除长按检测任务")
            removeCallbacks(it)
            longPressRunnable = null
        }

        // Example: down at 1000 ms, up at 1300 ms gives 300 ms, below the 500 ms threshold, so in
        // BOTH mode a photo is requested.
        val pressDuration = System.currentTimeMillis() - pressStartTime
        LogFacade.info(TAG, "按压时长=${pressDuration}ms")
        pressStartTime = DEFAULT_PRESS_TIME

        // Order matters. An active recording is stopped first in every mode. PICTURE_ONLY then
        // takes a photo at any press length. Only after that does the length decide.
        when {
            recording -> {
                LogFacade.info(TAG, "正在录制，停止录制")
                stopRecording()
            }
            recordMode == RecordMode.PICTURE_ONLY -> {
                LogFacade.info(TAG, "触发拍照，仅拍照模式")
                recordListener?.onPhotoRequested()
            }
            pressDuration < LONG_PRESS_THRESHOLD -> {
                LogFacade.info(TAG, "按压未达到长按阈值")
                if (recordMode == RecordMode.VIDEO_ONLY) {
                    LogFacade.info(TAG, "当前模式为仅视频，不触发拍照")
                } else {
                    LogFacade.info(TAG, "当前模式为拍照和视频模式，触发拍照")
                    recordListener?.onPhotoRequested()
                }
            }
            else -> {
                // Reached by a long press with no recording running, for instance when the
                // progress animation already ended and its listener stopped the recording before
                // release.
                LogFacade.info(TAG, "松开按钮，不触发任何操作")
            }
        }
        
        // 恢复所有视觉效果的初始状态
        startResetAnimation()
    }

    /**
     * 处理按下事件
     */
    private fun onPressDown() {
        // Each press clears `recording`, so a new press never inherits the state of an earlier
        // one.
        pressStartTime = System.currentTimeMillis()
        recording = false

        // Drops any task left from an earlier press so that only one long-press check is ever
        // pending.
        longPressRunnable?.let { removeCallbacks(it) }

        LogFacade.info(
            TAG,
            "处理按下事件，recordMode=$recordMode, 动画是否运行=${isAnimating()}, 当前进度=$progress/$progressMax"
        )

        // Photo-only mode posts no long-press task, so recording and the grow animation can never
        // begin.
        if (recordMode == RecordMode.PICTURE_ONLY)
            return

        longPressRunnable = Runnable {
            LogFacade.info(TAG, "达到长按阈值，按压开始时间=$pressStartTime")
            // Guards against the task running after the release already reset the start time.
            if (pressStartTime != DEFAULT_PRESS_TIME) {
                logDeviceInfo("长按触发")

                val isAnimRunning = animSet.isRunning
                val isResetAnimRunning = resetAnimSet.isRunning
                LogFacade.info(
                    TAG,
                    "启动动画，开始动画=$isAnimRunning, 重置动画=$isResetAnimRunning, animatorScale=${getAnimatorDurationScaleForLog()}"
                )
                // The grow set is started only when neither set is running. Recording still starts
                // either way.
                if (!isAnimRunning && !isResetAnimRunning) {
                    animSet.start()
                }
                startRecording()
            }
        }
        LogFacade.info(TAG, "提交长按检测任务，延迟=${LONG_PRESS_THRESHOLD}ms")
        // The task fires after `LONG_PRESS_THRESHOLD` ms unless `onPressUp` or the next press
        // removes it first.
        postDelayed(longPressRunnable, LONG_PRESS_THRESHOLD)
    }

    /**
     * 开始录制
     */
    private fun startRecording() {
        LogFacade.info(TAG, "开始录制视频")
        logDeviceInfo("开始录制视频")
        // Set before the callback so that the listener, and any release handled after it, see the
        // recording as active.
        recording = true
        recordListener?.onRecordingStarted()
    }

    /**
     * 停止录制
     */
    private fun stopRecording() {
        LogFacade.info(TAG, "停止录制视频")
        recording = false
        recordListener?.onRecordingStopped()
    }

    /**
     * 更新弧形矩形区域
     */
    private fun updateArcRect(radius: Float) {
        // Builds a square centred on the view with sides of twice `radius`, which `drawArc` uses
        // as its bounding oval.
        arcRect.set(
            getCenterX() - radius, getCenterY() - radius,
            getCenterX() + radius, getCenterY() + radius
        )
    }

    /**
     * 初始化背景半径（在onMeasure中调用）
     */
    private fun initBackgroundRadii(minSize: Int) {
        // 如果未设置正常状态半径，使用最小尺寸一半的75%
        if (minBackgroundRadius == UNSET) {
            // `minSize / 2` is integer division before scaling. Example: minSize 201 gives 100,
            // then 100 × 0.75 = 75.0, and `ceil` gives 75 px.
            minBackgroundRadius = ceil(minSize / 2 * ScaleFactors.MIN_RADIUS_SCALE).toInt()
            currentRadius = minBackgroundRadius.toFloat()
            LogFacade.info(TAG, "计算背景正常半径: $minBackgroundRadius")
        }
        // 如果未设置按下状态半径，使用最小尺寸一半的90%
        if (maxBackgroundRadius == UNSET) {
            // With the same minSize of 201, this gives 100 × 0.9 = 90 px for the pressed ring.
            maxBackgroundRadius = ceil(minSize / 2 * ScaleFactors.PRESSED_RADIUS_SCALE).toInt()
            LogFacade.info(TAG, "计算背景按下半径: $maxBackgroundRadius")
        }
    }

    /**
     * 初始化圆点半径
     */
    private fun initPointRadii(minSize: Int) {
        // 如果未设置正常状态半径，使用最小尺寸一半的60%
        if (pointRadius == UNSET) {
            // With minSize 201, this gives 100 × 0.6 = 60 px. `currentPointRadius` is updated too,
            // so the dot is drawn at this size.
            pointRadius = ceil(minSize / 2 * ScaleFactors.POINT_RADIUS_SCALE).toInt()
            currentPointRadius = pointRadius.toFloat()
            LogFacade.info(TAG, "计算圆点正常半径: $pointRadius")
        }
        // 如果未设置按下状态半径，使用最小尺寸一半的40%
        if (pressedPointRadius == UNSET) {
            // With minSize 201, this gives 100 × 0.4 = 40 px for the pressed dot.
            pressedPointRadius = ceil(minSize / 2 * ScaleFactors.POINT_PRESSED_SCALE).toInt()
            LogFacade.info(TAG, "计算圆点按下半径: $pressedPointRadius")
        }
    }

    /**
     * 绘制背景圆环
     */
    private fun drawBackgroundCircle(canvas: Canvas) {
        // 计算宽度渐变
        var widthScale = (currentRadius - minBackgroundRadius.toFloat()) /
                (maxBackgroundRadius - minBackgroundRadius)
        // The stroke widens in proportion to how far the ring has grown. With 45/55 dp radii and
        // 2/5 dp strokes, a 50 dp radius gives a scale of 0.5 and a stroke of 2 + 3 × 0.5 = 3.5
        // dp.
        val currentStrokeWidth = minStrokeWidth + (maxStrokeWidth - minStrokeWidth) * widthScale
        
        strokePaint.strokeWidth = currentStrokeWidth
        // The colour switches to `pressedColor` once the radius passes the midpoint of its range
        // (50 dp with the defaults), rather than blending between colours.
        strokePaint.color = if (currentRadius >= (minBackgroundRadius + maxBackgroundRadius) / 2f) {
            pressedColor
        } else {
            normalColor
        }
        
        updateArcRect(currentRadius)
        canvas.drawArc(arcRect, StrokeStyle.ZERO_ANGLE, StrokeStyle.FULL_CIRCLE, false, strokePaint)
    }

    /**
     * 绘制圆点
     */
    private fun drawPointCircle(canvas: Canvas) {
        fillPaint.color = pointColor
        canvas.drawCircle(getCenterX(), getCenterY(), currentPointRadius, fillPaint)
    }

    /**
     * Drawing order sets the stacking: the ring first, then the progress arc over it, then the dot
     * on top.
     */
    override fun onDraw(canvas: Canvas) {
        drawBackgroundCircle(canvas)
        drawProgressArc(canvas)
        drawPointCircle(canvas)
    }

    private fun getFloatViewHeight() = viewHeight.toFloat()

    private fun getFloatViewWidth() = viewWidth.toFloat()

    /**
     * The centre comes from the size saved in `onMeasure`, so it is 0 until the view has been
     * measured.
     */
    private fun getCenterX() = getFloatViewWidth() / 2

    private fun getCenterY() = getFloatViewHeight() / 2

    /**
     * 绘制进度条
     */
    private fun drawProgressArc(
        canvas: Canvas,
        progressFraction: Float = progress.toFloat() / progressMax
    ) {
        // 进度不在(0, 1]范围内时不绘制
        if (progressFraction <= StrokeStyle.ZERO_ANGLE || progressFraction > StrokeStyle.FULL_PROGRESS) {
            // Nothing is drawn at zero progress, so the arc only appears once the progress
            // animator has advanced.
            return
        }

        // 设置进度条画笔属性
        strokePaint.apply {
            strokeWidth = maxStrokeWidth
            color = progressColor
        }
        // StrokeCap沿用构造时的设置
        
        updateArcRect(maxBackgroundRadius.toFloat())
        // Example: progress 250 of 1000 gives a fraction of 0.25 and a 90° sweep, starting
        // clockwise from the top at the default 270°.
        val sweepAngle = StrokeStyle.FULL_CIRCLE * progressFraction

        // 绘制进度弧
        canvas.drawArc(arcRect, startAngle.toFloat(), sweepAngle, false, strokePaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // `measuredWidth` and `measuredHeight` are only valid after `super.onMeasure` has set the
        // measured dimensions.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)  // 先调用super
        viewHeight = measuredHeight  // 然后在super之后获取尺寸
        viewWidth = measuredWidth
        // 避免在尺寸未初始化时进行计算
        if (viewHeight == 0 || viewWidth == 0) return

        // The smaller side bounds every circle, so the ring and dot fit in a non-square view.
        val minSize = viewHeight.coerceAtMost(viewWidth)

        // 确保半径正确初始化
        initBackgroundRadii(minSize)
        initPointRadii(minSize)
    }

    /**
     * IDLE runs the ring growth and dot shrink together, then the progress animation (100 ms, then
     * 30 s with the defaults). ACTIVE runs the three reset animators at once.
     */
    private fun buildAnimSet(state: Int = AnimInterpolators.AnimSetState.STATE_IDLE): AnimatorSet {
        return AnimatorSet().apply {
            when (state) {
                AnimInterpolators.AnimSetState.STATE_IDLE -> {
                    play(backgroundAnim).with(pointAnim).before(progressAnim)
                }

                AnimInterpolators.AnimSetState.STATE_ACTIVE -> {
                    play(createResetBackgroundAnim())
                        .with(createResetPointAnim())
                        .with(createResetProgressAnim())
                }

                else -> {}
            }
        }
    }


    /**
     * 创建背景渐变动画
     */
    private fun createBackgroundAnimator() = createValueAnimator(
        duration = animDuration,
        from = minBackgroundRadius.toFloat(),
        to = maxBackgroundRadius.toFloat(),
        interpolator = AnimInterpolators.accelerateInterpolator
    ) { currentRadius = it as Float }

    /**
     * 创建圆点缩小动画
     */
    private fun createPointAnimator() = createValueAnimator(
        duration = animDuration,
        from = pointRadius.toFloat(),
        to = pressedPointRadius.toFloat(),
        interpolator = AnimInterpolators.accelerateInterpolator
    ) { currentPointRadius = it as Float }

    /**
     * 创建进度动画
     */
    private fun createProgressAnimator() = createValueAnimator(
        duration = maxRecordDuration.toLong(),
        from = 0,
        to = progressMax,
        interpolator = AnimInterpolators.linearInterpolator
    ) {
        // The value is an `Int` because `createValueAnimator` received `Int` end points, which
        // selects `setIntValues`.
        progress = it as Int
    }.apply {
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                LogFacade.info(
                    TAG,
                    "动画结束，动画是否运行=${animation.isRunning}, 动画是否暂停=${animation.isPaused}, 是否正在录制=$recording"
                )
                // Reaching the end of the progress animation with recording still on stops
                // recording, which enforces `maxRecordDuration`. After a release, `recording` is
                // already false, so cancelling the set causes no second stop.
                if (!animation.isRunning && recording) {
                    LogFacade.info(TAG, "录制达到最大时长，自动停止录制")
                    stopRecording()
                }
            }

            // Logs the target duration together with the system animator scale, which also
            // stretches or shortens the real running time.
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                LogFacade.info(
                    TAG,
                    "进度动画开始，目标时长=${maxRecordDuration}ms, 动画缩放=${getAnimatorDurationScaleForLog()}，recordMode=$recordMode"
                )
            }
        })
    }


    /**
     * 创建背景重置动画
     */
    private fun createResetBackgroundAnim() = createValueAnimator(
        duration = animDuration,
        from = currentRadius,
        to = minBackgroundRadius.toFloat(),
        interpolator = AnimInterpolators.accelerateInterpolator
    ) { currentRadius = it as Float }

    /**
     * 创建圆点重置动画
     */
    private fun createResetPointAnim() = createValueAnimator(
        duration = animDuration,
        from = currentPointRadius,
        to = pointRadius.toFloat(),
        interpolator = AnimInterpolators.accelerateInterpolator
    ) { currentPointRadius = it as Float }

    /**
     * 创建进度重置动画
     */
    private fun createResetProgressAnim() = createValueAnimator(
        duration = 0L,
        from = progress,
        to = 0,
        interpolator = AnimInterpolators.linearInterpolator
    ) { progress = it as Int }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                LogFacade.info(TAG, "按下按钮")
                onPressDown()
                // Returning `true` on `ACTION_DOWN` is what makes the view receive the following
                // UP or CANCEL events.
                return true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                LogFacade.info(
                    TAG,
                    "松开按钮，action=${event.action}, 当前是否录制=$recording, 当前进度=$progress/$progressMax"
                )
                onPressUp()
            }
        }
        // UP and CANCEL fall through to the default handling after the press has been processed.
        return super.onTouchEvent(event)
    }

    /**
     * 设置最大录制时长（秒）
     * @param seconds 最大录制时长（秒）
     */
    fun setMaxRecordDuration(seconds: Int) {
        // Zero or negative values are ignored and the previous duration is kept. Example: 15
        // becomes 15000 ms.
        if (seconds > 0) {
            maxRecordDuration = seconds * 1000 // 转换为毫秒
            LogFacade.info(TAG, "设置最大录制时长: ${seconds}秒, progressDuration=${maxRecordDuration}ms")
        }
    }

    private fun createValueAnimator(
        duration: Long,
        from: Number,
        to: Number,
        interpolator: TimeInterpolator,
        update: (Any) -> Unit
    ): ObjectAnimator {
        // The animator has no target object. Values reach the view only through the update
        // listener, which hands each value to `update`.
        return ObjectAnimator().apply {
            this.duration = duration
            // Both end points must have the same type (Int, or Float), because the caller's cast
            // in `update` must match the animated value type.
            if (from is Int && to is Int)
                setIntValues(from, to)
            if (from is Float && to is Float) {
                setFloatValues(from, to)
            }
            this.interpolator = interpolator
            addUpdateListener {
                val animationValue = it.animatedValue
                update.invoke(animationValue)
                // Each animation step schedules a redraw on the next frame, so `onDraw` picks up
                // the new radius or progress.
                postInvalidateOnAnimation()
            }
        }
    }

    /**
     * Lazy like the other sets. Its reset animators take `currentRadius`, `currentPointRadius` and
     * `progress` as their start values at the moment it is first built.
     */
    private val resetAnimSet: AnimatorSet by lazy { buildAnimSet(AnimInterpolators.AnimSetState.STATE_ACTIVE) }

    /**
     * 开始重置动画效果
     * 用于重置所有视觉效果到初始状态
     */
    private fun startResetAnimation() {
        // Cancelling first stops the two sets from writing the same fields at the same time.
        if (isAnimating()) {
            // 如果有动画正在运行，先取消
            animSet.cancel()
            resetAnimSet.cancel()
        }
        // 启动重置动画
        LogFacade.info(TAG, "执行重置动画，当前进度=$progress/$progressMax")
        resetAnimSet.start()
    }
}
