/*
 * Draws a Sunday-first month calendar that shrinks to one week row or grows to the full month, and
 * turns taps and horizontal drags into date selection and month or week paging. State is spread
 * over a few fields: currentMonth plus the layout numbers calculateMonthLayout derives from it,
 * selectedDate and weekOffset for the shown week, expandProgress for the collapse animation, and
 * swipeOffset/swipeDirection for the drag. onTouchEvent sends a tap to handleTap and a drag to
 * settleSwipe, whose animator ends in SwipeEndListener and changes the month or week. Whenever
 * currentMonth changes, calculateMonthLayout must run before the next measure, draw or tap,
 * because all three read its cached offsets and row count.
 */
package com.elsazo.omp.modules.calendar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.elsazo.omp.modules.calendar.model.CalendarDay
import com.elsazo.omp.modules.calendar.model.DayOwner
import com.elsazo.omp.modules.calendar.utils.yearMonth
import kotlin.math.abs
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/**
 * Height comes from onMeasure and depends on expandProgress and weekRowCount, so any change to
 * either needs requestLayout as well as invalidate.
 */
class CollapsibleMonthView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Pixels per dp, read by dp() for every size and paint below; it must be set before those
     * initializers run.
     */
    private val density = context.resources.displayMetrics.density

    /**
     * Called from handleTap after selectDate has already run.
     */
    var onDateClickListener: ((CalendarDay) -> Unit)? = null
    /**
     * Called from setMonth only when the month really changes, and from SwipeEndListener after
     * every committed swipe, even one that stays in the same month.
     */
    var onMonthChangeListener: ((YearMonth) -> Unit)? = null
    /**
     * Called at the start of the expand or collapse animation with the new target state, not when
     * the animation ends.
     */
    var onExpandStateChangeListener: ((Boolean) -> Unit)? = null

    /**
     * Can be replaced by setMonth, selectDate or SwipeEndListener; each path must be followed by
     * calculateMonthLayout.
     */
    var currentMonth: YearMonth = YearMonth.now()
        private set
    /**
     * May lie outside currentMonth; drawing and tapping go through resolveSelectedDate, which then
     * falls back to today or the 1st.
     */
    var selectedDate: LocalDate = LocalDate.now()
        private set
    /**
     * Fixed when the view is built, so the today highlight stays on that date while the view
     * lives; setMonth reads LocalDate.now() again instead.
     */
    private val today: LocalDate = LocalDate.now()

    /**
     * Flipped at the start of toggleExpand, so it shows the target state while expandProgress is
     * still moving toward it.
     */
    var isExpanded = false
        private set

    /**
     * Interpolates row count, grid offset and drag-handle fade; 0 shows one week row, 1 shows all
     * weekRowCount rows.
     */
    private var expandProgress = 0f  // 0=折叠, 1=展开
    private var expandAnimator: ValueAnimator? = null

    /**
     * Only triggers a redraw; calculateMonthLayout is not re-run here.
     */
    var showNonCurrentMonthDays: Boolean = true
        set(value) { field = value; invalidate() }

    /**
     * Read only by setMonth; committed swipes change currentMonth directly and never consult it.
     */
    var autoSelectFirstDayWhenSwipe: Boolean = true
        set(value) { field = value; invalidate() }

    /**
     * Dates that get a small dot under their number, in any of the drawn months, including leading
     * and trailing days.
     */
    var eventDates: Set<LocalDate> = emptySet()
        set(value) { field = value; invalidate() }

    /**
     * Number of empty leading cells before day 1 in a Sunday-first row, 0 to 6.
     */
    private var startWeekdayOffset = 0
    private var daysInMonth = 31
    /**
     * Rows the current month needs, 4 to 6; also used when drawing a neighbouring month during a
     * swipe.
     */
    private var weekRowCount = 5

    // 横向滑动
    private var swipeOffset = 0f
    private var weekOffset = 0  // 周模式累计偏移（第多少周，正=未来，负=过去）
    private var isDragging = false
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var swipeAnimator: ValueAnimator? = null
    /**
     * Obtained on each ACTION_DOWN and recycled on up, cancel, settle or snap-back, so only one is
     * held at a time.
     */
    private var velocityTracker: VelocityTracker? = null
    private var swipeForward = false  // 当前滑动是否向前

    // 尺寸定义
    private val headerHeight = dp(2f)
    /**
     * Band for the weekday labels; the day grid starts below headerHeight plus this.
     */
    private val weekdayHeaderHeight = dp(36f)
    /**
     * Height of one week row; the collapsed grid is exactly one row and the expanded grid is
     * weekRowCount rows.
     */
    private val weekRowHeight = dp(50f)
    private val dragHandleSpacing = dp(16f)  // 拖拽条区域高度

    // 选中圈与事件点的半径
    private val selectionRadius = dp(21f)
    /**
     * Event dots sit at selectionRadius plus 5dp below the row centre, just under the selection
     * circle.
     */
    private val eventDotRadius = dp(3f)
    private val horizontalPadding = dp(12f)

    // 画笔定义
    private val titlePaint = createTextPaint(dp(20f), "#333333", bold = true)
    private val navButtonPaint = createFillPaint("#F0F1F5")
    private val navButtonInnerPaint = createFillPaint("#FFFFFF")

    private val weekdayPaint = createTextPaint(dp(13f), "#999999", centered = true)
    private val sundayLabelPaint = createTextPaint(dp(13f), "#333333", bold = true, centered = true)
    private val weekHeaderPaint = createTextPaint(dp(13f), "#333333", centered = true)

    private val normalDayPaint = createTextPaint(dp(16f), "#333333", bold = true, centered = true)
    private val outsideDayPaint = createTextPaint(dp(16f), "#BBBBBB", centered = true)
    private val selectedDayTextPaint = createTextPaint(dp(16f), "#FFFFFF", bold = true, centered = true)
    private val todayTextPaint = createTextPaint(dp(16f), "#4285F4", bold = true, centered = true)

    private val selectedCirclePaint = createFillPaint("#4285F4")
    private val todayCirclePaint = createFillPaint("#DBEAFE")

    private val eventDotPaint = createFillPaint("#4285F4")
    private val selectedEventDotPaint = createFillPaint("#FFFFFF")

    /**
     * Shared by both handle lines in drawDragHandle, which sets its alpha before each draw.
     */
    private val dragHandlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#cccccc")
        strokeWidth = dp(4f)
        strokeCap = Paint.Cap.ROUND
    }

    private enum class SwipeDirection { NONE, HORIZONTAL, VERTICAL }
    private var swipeDirection = SwipeDirection.NONE
    /**
     * Compared with VelocityTracker output computed per 1000 ms, so this is 400 dp per second in
     * pixels.
     */
    private val flingVelocityThreshold = dp(400f)
    /**
     * Horizontal movement must exceed this and be larger than the vertical movement before a drag
     * starts.
     */
    private val touchSlop = dp(10f)

    /**
     * The layout numbers must exist before the first measure, which reads weekRowCount.
     */
    init {
        setBackgroundColor(Color.WHITE)
        calculateMonthLayout()
    }

    /** 当前滑动分数 -1(向前) ~ 1(向后) */
    private fun getSwipeFraction(): Float {
        if (swipeDirection == SwipeDirection.NONE) return 0f
        val s = when (swipeDirection) {
            SwipeDirection.HORIZONTAL -> width.toFloat()
            else -> 1f
        }
        return if (s > 0f) (swipeOffset / s).coerceIn(-1f, 1f) else 0f
    }

    /** 获取当前选中日期所在的周索引 */
    fun getCurrentWeekIndex(): Int {
        // Shifts the resolved selection by weekOffset whole weeks, then finds its row: with a
        // month starting Wednesday (offset 3) and day 10, (3 + 10 - 1) / 7 = 1, the second row.
        val selected = resolveSelectedDate().plusWeeks(weekOffset.toLong())
        return (startWeekdayOffset + selected.dayOfMonth - 1) / 7
    }

    private fun createTextPaint(
        textSize: Float, colorHex: String,
        bold: Boolean = false, centered: Boolean = false
    ) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.textSize = textSize
        color = Color.parseColor(colorHex)
        if (bold) typeface = Typeface.DEFAULT_BOLD
        if (centered) textAlign = Paint.Align.CENTER
    }

    private fun createFillPaint(colorHex: String) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor(colorHex)
    }

    private fun dp(dp: Float) = dp * density

    /** 切换展开/折叠状态（带动画） */
    fun toggleExpand() {
        // Ignored while either animation runs, so expand and swipe never overlap; the new
        // animation starts from the current progress.
        if (expandAnimator?.isRunning == true || swipeAnimator?.isRunning == true) return
        isExpanded = !isExpanded
        val target = if (isExpanded) 1f else 0f
        expandAnimator = ValueAnimator.ofFloat(expandProgress, target).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                expandProgress = it.animatedValue as Float
                // Height follows expandProgress through onMeasure, so every frame must re-measure,
                // not just redraw.
                requestLayout()
                invalidate()
            }
            start()
        }
        onExpandStateChangeListener?.invoke(isExpanded)
    }

    /**
     * Derives the grid shape of currentMonth; drawMonth, onMeasure, handleTap and
     * getCurrentWeekIndex all read these cached values.
     */
    private fun calculateMonthLayout() {
        val firstDay = currentMonth.atDay(1)
        // ISO day-of-week runs Monday 1 to Sunday 7, so modulo 7 turns Sunday into column 0 to
        // match the Sunday-first header.
        startWeekdayOffset = firstDay.dayOfWeek.value % 7
        daysInMonth = currentMonth.lengthOfMonth()
        // Ceiling of filled cells over 7: a 31-day month starting Saturday gives (6 + 31 + 6) / 7
        // = 6 rows, and a 28-day February starting Sunday gives 34 / 7 = 4.
        weekRowCount = (startWeekdayOffset + daysInMonth + 6) / 7

        // For a 31-day month starting Wednesday after a 30-day month, leading days start at 30 - 3
        // + 1 = 28 and trailing cells are 5 * 7 - 34 = 1.
        if (showNonCurrentMonthDays) {
            val prevMonth = currentMonth.minusMonths(1)
            previousMonthStartDay = prevMonth.lengthOfMonth() - startWeekdayOffset + 1
            trailingDayCount = weekRowCount * 7 - (startWeekdayOffset + daysInMonth)
        }
    }

    /**
     * Written by calculateMonthLayout only while non-month days are shown; drawMonth works out its
     * leading and trailing days itself.
     */
    private var previousMonthStartDay = 0
    private var trailingDayCount = 0

    // ==================== 测量 ====================
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height spec is not consulted; only the width is taken from the parent.
        val w = MeasureSpec.getSize(widthMeasureSpec)
        // With 5 rows and progress 0.5 the grid part is 50 + (250 - 50) * 0.5 = 150dp, halfway
        // between one row and the full month.
        val h = headerHeight + weekdayHeaderHeight +
                (weekRowHeight + (weekRowCount * weekRowHeight - weekRowHeight) * expandProgress) +
                dragHandleSpacing
        setMeasuredDimension(w, h.toInt())
    }

    // ==================== 绘制 ====================
    override fun onDraw(canvas: Canvas) {
        drawWeekdayHeader(canvas)        // 星期标题（原生绘制）
        drawMonthGrid(canvas)            // 月份日期网格（原生绘制）
        drawDragHandle(canvas)           // 拖拽条（原生绘制）
    }

    /**
     * Draws the Sunday-first labels centred in seven equal columns, in the band between
     * headerHeight and the grid.
     */
    private fun drawWeekdayHeader(canvas: Canvas) {
        val weekdays = arrayOf("日", "一", "二", "三", "四", "五", "六")
        val colWidth = width / 7f
        // Subtracting half of descent plus ascent moves the baseline so the glyphs sit centred on
        // the band's midline.
        val y = headerHeight + weekdayHeaderHeight / 2f -
                (weekHeaderPaint.descent() + weekHeaderPaint.ascent()) / 2f

        for (i in weekdays.indices) {
            val x = i * colWidth + colWidth / 2f
            canvas.drawText(weekdays[i], x, y, weekHeaderPaint)
        }
    }

    /**
     * Draws the day grid clipped to the height onMeasure reserved for it, shifted so the selected
     * week is the visible row when collapsed.
     */
    private fun drawMonthGrid(canvas: Canvas) {
        val top = headerHeight + weekdayHeaderHeight
        val targetHeight = weekRowHeight +
                (weekRowCount * weekRowHeight - weekRowHeight) * expandProgress
        // With the selected week in row 2 and progress 0 the grid moves up 100dp so row 2 sits at
        // the top; at progress 0.5 it moves 50dp, and at 1 it does not move.
        val baseWeekY = -getCurrentWeekIndex() * weekRowHeight * (1f - expandProgress)

        canvas.save()
        // The clip hides the rows above and below the visible window and keeps the neighbouring
        // month inside the grid band.
        canvas.clipRect(0f, top, width.toFloat(), top + targetHeight)

        // A positive offset means the finger moved right, which reveals the previous month; a
        // negative offset reveals the next.
        if (swipeDirection != SwipeDirection.NONE && swipeOffset != 0f) {
            var currentM = currentMonth

            val targetM = if (swipeOffset > 0) currentM.minusMonths(1) else currentM.plusMonths(1)
            val targetFirstDayOff = (targetM.atDay(1).dayOfWeek.value % 7)
            val targetDays = targetM.lengthOfMonth()

            when (swipeDirection) {
                SwipeDirection.HORIZONTAL -> {
                    val sel = resolveSelectedDate()
                    // 当前月（随手指移出）
                    drawMonth(canvas, currentMonth, startWeekdayOffset, daysInMonth, top, baseWeekY, swipeOffset, 0f, sel)
                    // 目标月（从屏幕外进入，不显示选中）
                    val targetTx = if (swipeOffset > 0) swipeOffset - width else swipeOffset + width
                    // The neighbour is drawn from its first row with no week shift and with no
                    // selected date, which also suppresses its today tint.
                    drawMonth(canvas, targetM, targetFirstDayOff, targetDays, top, 0f, targetTx, 0f, null)
                }

                else -> {}
            }
        } else {
            // 静止状态
            drawMonth(canvas, currentMonth, startWeekdayOffset, daysInMonth, top, baseWeekY, 0f, 0f, resolveSelectedDate())
        }

        canvas.restore()
    }

    /** 绘制标题栏：年月标题（滑动时淡入淡出）与日/周/月切换按钮 */
    private fun drawTitleBar(canvas: Canvas) {
        val titleY = headerHeight / 2f - (titlePaint.descent() + titlePaint.ascent()) / 2f
        val fraction = getSwipeFraction()
        if (abs(fraction) > 0.01f) {
            val currentAlpha = (1f - abs(fraction) * 1.5f).coerceIn(0f, 1f)
            val targetAlpha = (abs(fraction) * 1.5f - 0.2f).coerceIn(0f, 1f)
            val currentTitle = "${currentMonth.year}年${currentMonth.monthValue}月"
            titlePaint.alpha = (currentAlpha * 255).toInt()
            canvas.drawText(currentTitle, horizontalPadding, titleY, titlePaint)
            val targetMonth = if (fraction > 0f) currentMonth.minusMonths(1) else currentMonth.plusMonths(1)
            val targetTitle = "${targetMonth.year}年${targetMonth.monthValue}月"
            titlePaint.alpha = (targetAlpha * 255).toInt()
            canvas.drawText(targetTitle, horizontalPadding, titleY, titlePaint)
            titlePaint.alpha = 255
        } else {
            val title = "${currentMonth.year}年${currentMonth.monthValue}月"
            titlePaint.alpha = 255
            canvas.drawText(title, horizontalPadding, titleY, titlePaint)
        }

        val segmentWidth = dp(38f)
        val segmentHeight = dp(28f)
        val right = width - horizontalPadding
        val left = right - 3 * segmentWidth
        val segmentTop = (headerHeight - segmentHeight) / 2f
        val segmentBottom = segmentTop + segmentHeight
        canvas.drawRoundRect(left, segmentTop, right, segmentBottom, dp(7f), dp(7f), navButtonPaint)
        val innerLeft = dp(2f) + left
        canvas.drawRoundRect(
            innerLeft, segmentTop + dp(2f), innerLeft + segmentWidth - dp(2f), segmentBottom - dp(2f),
            dp(5f), dp(5f), navButtonInnerPaint
        )
        val labels = arrayOf("日", "周", "月")
        for (i in 0 until 3) {
            val labelY = segmentTop + segmentHeight / 2f - (weekdayPaint.descent() + weekdayPaint.ascent()) / 2f
            canvas.drawText(
                labels[i], i * segmentWidth + left + segmentWidth / 2f, labelY,
                if (i == 0) sundayLabelPaint else weekdayPaint
            )
        }
    }

    /** 绘制月份网格（translate 到指定位置 + 偏移，不裁剪） */
    private fun drawMonth(
        canvas: Canvas, month: YearMonth, firstDayOffset: Int, numDays: Int,
        top: Float, translateY: Float, tx: Float, ty: Float, selectedDate: LocalDate?
    ) {
        // Translation is applied here, so all coordinates below are in unshifted grid space and
        // the caller's clip still applies.
        canvas.save()
        canvas.translate(tx, translateY + ty)
        val cellWidth = width / 7f
        val isSel = month == currentMonth
        val isToday = YearMonth.of(today.year, today.month) == month
        val selDate = selectedDate

        // Leading days always fill row 0, columns 0 to firstDayOffset - 1.
        if (showNonCurrentMonthDays) {
            val prev = month.minusMonths(1)
            val prevD = prev.lengthOfMonth()
            for (d in 0 until firstDayOffset) {
                // A 30-day previous month with offset 3 gives 28, 29 and 30 in columns 0, 1 and 2.
                val pd = prevD - firstDayOffset + 1 + d
                val ld = prev.atDay(pd)
                val cx = d * cellWidth + cellWidth / 2f
                // Circle centres sit at 45% of the row height, leaving room below for the event
                // dot.
                val rowY = top + 0 * weekRowHeight + weekRowHeight * 0.45f
                val taY = rowY - (outsideDayPaint.descent() + outsideDayPaint.ascent()) / 2f
                canvas.drawText(pd.toString(), cx, taY, outsideDayPaint)
                if (eventDates.contains(ld)) {
                    canvas.drawCircle(cx, rowY + selectionRadius + dp(5f), eventDotRadius, eventDotPaint)
                }
            }
        }

        // Day d goes to cell firstDayOffset + d - 1; with offset 3, day 1 is row 0 column 3 and
        // day 5 is row 1 column 0.
        for (day in 1..numDays) {
            val pos = firstDayOffset + day - 1
            val row = pos / 7
            val col = pos % 7
            val date = month.atDay(day)
            val isSelected = date == selDate
            val isTodayDate = isToday && day == today.dayOfMonth
            val isWeekend = col == 0 || col == 6
            // The light today tint appears only when a selection is given and it is a different
            // date; if today is selected, the selected circle is drawn instead.
            val isToday = isTodayDate && selDate != null && selDate != today

            val cx = col * cellWidth + cellWidth / 2f
            val rowY = top + row * weekRowHeight + weekRowHeight * 0.45f

            if (isSelected) canvas.drawCircle(cx, rowY, selectionRadius, selectedCirclePaint)
            else if (isToday) canvas.drawCircle(cx, rowY, selectionRadius, todayCirclePaint)

            val textPaint = when {
                isSelected -> selectedDayTextPaint
                isToday -> todayTextPaint
                // Sunday and Saturday columns reuse the grey non-month paint unless they are
                // selected or today.
                isWeekend -> outsideDayPaint
                else -> normalDayPaint
            }
            canvas.drawText(day.toString(), cx, rowY - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint)
            if (eventDates.contains(date)) {
                // On a selected day the dot switches to white so it stays visible.
                canvas.drawCircle(cx, rowY + selectionRadius + dp(5f), eventDotRadius,
                    if (isSelected) selectedEventDotPaint else eventDotPaint)
            }
        }

        // Trailing days start at 1 and fill the cells after the last day.
        if (showNonCurrentMonthDays) {
            val next = month.plusMonths(1)
            // The row count comes from the view's own layout, not from the month passed in; with 5
            // rows, offset 3 and 31 days, one cell is left, holding day 1 at row 4 column 6.
            val totalCells = weekRowCount * 7
            val filled = firstDayOffset + numDays
            for (d in 0 until (totalCells - filled)) {
                val nd = d + 1
                val pos = filled + d
                val row = pos / 7
                val col = pos % 7
                val ld = next.atDay(nd)
                val cx = col * cellWidth + cellWidth / 2f
                val rowY = top + row * weekRowHeight + weekRowHeight * 0.45f
                val taY = rowY - (outsideDayPaint.descent() + outsideDayPaint.ascent()) / 2f
                canvas.drawText(nd.toString(), cx, taY, outsideDayPaint)
                if (eventDates.contains(ld)) {
                    canvas.drawCircle(cx, rowY + selectionRadius + dp(5f), eventDotRadius, eventDotPaint)
                }
            }
        }
        canvas.restore()
    }

    /**
     * Draws the handle in the middle of the strip below the visible grid; the strip is also the
     * area that toggles expansion in handleTap.
     */
    private fun drawDragHandle(canvas: Canvas) {
        val handleWidth = dp(20f)
        val y = headerHeight + weekdayHeaderHeight +
                (weekRowHeight + (weekRowCount * weekRowHeight - weekRowHeight) * expandProgress) +
                dragHandleSpacing / 2
        val centerX = width / 2f

        // Two identical lines cross-fade by progress: at 0.5 each has alpha (0.5 - 0.3) / 0.3 =
        // (0.7 - 0.5) / 0.3 ≈ 0.67, and outside 0.3 to 0.7 only one is drawn.
        if (expandProgress > 0.3f) {
            val alpha = ((expandProgress - 0.3f) / 0.3f).coerceIn(0f, 1f)
            dragHandlePaint.alpha = (alpha * 255).toInt()
            canvas.drawLine(centerX - handleWidth, y, centerX + handleWidth, y, dragHandlePaint)
        }
        if (expandProgress < 0.7f) {
            val alpha = ((0.7f - expandProgress) / 0.3f).coerceIn(0f, 1f)
            dragHandlePaint.alpha = (alpha * 255).toInt()
            canvas.drawLine(centerX - handleWidth, y, centerX + handleWidth, y, dragHandlePaint)
        }
    }

    // ==================== 触摸事件（滑动 + 点击） ====================
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches are consumed but ignored while the expand animation runs.
        if (expandAnimator?.isRunning == true) return true

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                isDragging = false
                swipeDirection = SwipeDirection.NONE
                // On Android, cancel also fires onAnimationEnd, so a committed swipe cut short by
                // a new touch still applies its month or week change and resets the offset.
                swipeAnimator?.cancel()
                swipeAnimator = null
                velocityTracker?.recycle()
                velocityTracker = VelocityTracker.obtain().also { it.addMovement(event) }
            }

            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(event)
                if (isDragging) {
                    val dx = event.x - touchDownX
                    val dy = event.y - touchDownY
                    // The offset is measured from the down point, so it includes the slop
                    // travelled before the drag started.
                    swipeOffset = dx  // 始终响应横向拖动
                    swipeDirection = SwipeDirection.HORIZONTAL
                    invalidate()
                } else {
                    val absDx = kotlin.math.abs(event.x - touchDownX)
                    val absDy = kotlin.math.abs(event.y - touchDownY)
                    // Mostly vertical movement never starts a drag, and lifting the finger then
                    // counts as a tap at the lift point.
                    if (absDx > touchSlop && absDx > absDy) {
                        isDragging = true
                        swipeDirection = SwipeDirection.HORIZONTAL
                        // After this the parent cannot take the gesture, for example a vertical
                        // scroller.
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                velocityTracker?.addMovement(event)
                if (isDragging) {
                    // Units of 1000 give pixels per second, matching flingVelocityThreshold.
                    velocityTracker?.computeCurrentVelocity(1000)
                    settleSwipe()
                    isDragging = false
                    parent?.requestDisallowInterceptTouchEvent(false)
                } else {
                    handleTap(event.x, event.y)
                    velocityTracker?.recycle()
                    velocityTracker = null
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    snapBack()
                    isDragging = false
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
                velocityTracker?.recycle()
                velocityTracker = null
            }
        }
        return true
    }

    /** 松手后结算滑动结果 */
    private fun settleSwipe() {
        val velocity: Float
        if (swipeDirection == SwipeDirection.HORIZONTAL) {
            velocity = velocityTracker?.xVelocity ?: 0f
        } else {
            velocity = 0f
        }
        velocityTracker?.recycle()
        velocityTracker = null

        if (swipeDirection == SwipeDirection.HORIZONTAL) {
            // A swipe commits on speed or on distance alone; with width 1080 a slow drag must pass
            // 360 px.
            val w = width.toFloat()
            val threshold = w / 3f
            val isFlingSpeed = kotlin.math.abs(velocity) > flingVelocityThreshold
            val isDistanceEnough = kotlin.math.abs(swipeOffset) > threshold
            val commit = isFlingSpeed || isDistanceEnough
            // A fast fling decides direction by its velocity even against the drag distance: a
            // -200 px drag flung right at high speed commits backward. Negative means forward,
            // toward later dates.
            val forward = if (isFlingSpeed) velocity < 0 else swipeOffset < 0
            swipeForward = forward  // 记录方向供动画结束时使用
            // Committed swipes animate the page fully off-screen to ±width; rejected ones return
            // to 0.
            val endOffset = if (commit) (if (forward) -w else w) else 0f
            swipeAnimator = ValueAnimator.ofFloat(swipeOffset, endOffset).apply {
                duration = 250; interpolator = DecelerateInterpolator()
                addUpdateListener { swipeOffset = it.animatedValue as Float; invalidate() }
                // The end listener reads swipeForward from the view, so the value stored above
                // must stay unchanged until the animation ends.
                addListener(SwipeEndListener(commit, this@CollapsibleMonthView))
                start()
            }
        } else {
            snapBack()
        }
    }

    /** 弹回原位 */
    private fun snapBack() {
        velocityTracker?.recycle()
        velocityTracker = null
        // Animates from wherever the drag stopped back to 0, and only clears the swipe direction
        // at the end, so drawMonthGrid keeps showing the neighbour during the return.
        val startOffset = swipeOffset
        swipeAnimator = ValueAnimator.ofFloat(startOffset, 0f).apply {
            duration = 200; interpolator = DecelerateInterpolator()
            addUpdateListener { swipeOffset = it.animatedValue as Float; invalidate() }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    swipeOffset = 0f
                    swipeDirection = SwipeDirection.NONE
                    invalidate()
                }
            })
            start()
        }
    }

    /** 处理点击事件 */
    private fun handleTap(x: Float, y: Float) {
        val top = headerHeight + weekdayHeaderHeight
        val h = weekRowHeight +
                (weekRowCount * weekRowHeight - weekRowHeight) * expandProgress
        // Any tap below the visible grid, which includes the drag-handle strip, toggles expansion
        // instead of picking a date.
        if (y >= top + h) {
            toggleExpand(); return
        }
        if (y < top || y >= top + h) return
        if (expandAnimator?.isRunning == true) return

        // Undoes the same upward shift drawMonthGrid applies: collapsed on row 2, a tap 10dp into
        // the grid maps to 110dp, which is row 2.
        val baseWeekY = -getCurrentWeekIndex() * weekRowHeight * (1f - expandProgress)
        val localY = y - baseWeekY
        val col = (x / (width / 7f)).toInt().coerceIn(0, 6)
        // The resulting cell index can point before day 1 or after the last day; the branches
        // below map those cells to the neighbouring months.
        val relativeRow = ((localY - top) / weekRowHeight).toInt()
        val dayIndex = relativeRow * 7 + col

        // With a 30-day previous month and offset 3, index 1 gives the 29th of that month; with
        // offset 3 and 31 days, index 34 gives day 1 of the next month.
        val date: LocalDate? = when {
            dayIndex < startWeekdayOffset -> {
                val prev = currentMonth.minusMonths(1)
                prev.atDay(prev.lengthOfMonth() - startWeekdayOffset + 1 + dayIndex)
            }

            dayIndex < startWeekdayOffset + daysInMonth ->
                currentMonth.atDay(dayIndex - startWeekdayOffset + 1)

            else -> {
                val next = currentMonth.plusMonths(1)
                next.atDay(
                    dayIndex - (startWeekdayOffset +
                            daysInMonth) + 1
                )
            }
        }
        if (date != null) {
            selectDate(date)
            // selectDate has already switched currentMonth when the tapped date belongs to a
            // neighbouring month, so the owner is computed against the month now shown.
            val dayOwner = when (date.yearMonth) {
                currentMonth -> DayOwner.THIS_MONTH
                currentMonth.minusMonths(1) -> DayOwner.PREVIOUS_MONTH
                else -> DayOwner.NEXT_MONTH
            }
            onDateClickListener?.invoke(CalendarDay(date, dayOwner))
        }
    }

    /**
     * Replaces the shown month and recomputes its layout; the same month passed again only
     * triggers a re-measure and redraw.
     */
    fun setMonth(yearMonth: YearMonth) {
        val old = currentMonth
        currentMonth = yearMonth
        calculateMonthLayout()
        // Selection changes and the month listener fire only for a real change.
        if (old != yearMonth) {
            val now = LocalDate.now()
            // When enabled, this replaces any date set just before, including the one selectDate
            // passes when it calls here.
            if (autoSelectFirstDayWhenSwipe) {
                selectedDate = yearMonth.atDay(1)
            } else if (now.dayOfMonth == 1 &&
                now.yearMonth == yearMonth
            ) {
                selectedDate = yearMonth.atDay(1)
            }
            onMonthChangeListener?.invoke(yearMonth)
        }
        requestLayout()
        invalidate()
    }

    /**
     * Picks the date whose week is shown: the selection if it falls in currentMonth, else today if
     * it does, else the 1st. For example, with March 15 selected, April shown and today in May,
     * this returns April 1.
     */
    private fun resolveSelectedDate(): LocalDate {
        selectedDate?.let { if (YearMonth.of(it.year, it.month) == currentMonth) return it }
        if (YearMonth.of(today.year, today.month) == currentMonth) return today
        return currentMonth.atDay(1)
    }

    /**
     * Selecting a date always clears weekOffset, so the shown week snaps back to the one holding
     * the new selection.
     */
    fun selectDate(date: LocalDate) {
        selectedDate = date
        weekOffset = 0
        val targetMonth = YearMonth.of(date.year, date.month)
        if (targetMonth != currentMonth) {
            setMonth(targetMonth)
        } else {
            calculateMonthLayout()
            invalidate()
        }
    }

    /**
     * Runs when a swipe animation ends: a committed swipe changes the month when expanded or moves
     * one week when collapsed, and the swipe state is cleared either way.
     */
    private class SwipeEndListener(
        private val committed: Boolean,
        private val view: CollapsibleMonthView
    ) : AnimatorListenerAdapter() {
        /**
         * Nested classes can reach the view's private setters and fields, which is how this
         * changes currentMonth and selectedDate directly.
         */
        override fun onAnimationEnd(animation: Animator) {
            if (committed) {
                if (view.isExpanded) {
                    // 展开模式：换月
                    view.currentMonth = if (view.swipeForward) view.currentMonth.plusMonths(1) else view.currentMonth.minusMonths(1)
                } else {
                    // 周模式：加/减 1 周
                    view.weekOffset += if (view.swipeForward) 1 else -1
                    // 检查 weekOffset 是否让选中日期跨月了
                    val principalDate = view.resolveSelectedDate()
                    // From January 28 a forward week lands on February 4, so the month switches,
                    // that date is selected and the offset resets; from January 10 it lands on
                    // January 17, so only weekOffset changes.
                    val resolvedDate = principalDate.plusWeeks(view.weekOffset.toLong())
                    val newMonth = YearMonth.from(resolvedDate)
                    if (newMonth != view.currentMonth) {
                        view.currentMonth = newMonth
                        view.selectedDate = resolvedDate
                        view.weekOffset = 0
                    }
                }
                // Must run before the re-layout below, because the new month can have a different
                // row count.
                view.calculateMonthLayout()
                view.onMonthChangeListener?.invoke(view.currentMonth)
            }
            // Clearing these ends the two-month drawing branch in drawMonthGrid, and the next
            // frame shows the settled page.
            view.swipeOffset = 0f
            view.swipeDirection = SwipeDirection.NONE
            view.requestLayout()
            view.invalidate()
        }
    }
}
