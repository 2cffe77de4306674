/*
 * Scrolls the rows in contentLayout upward one row at a time, showing visibleCount rows through a
 * clipping frame. Callers add rows, set cloneItemCallback and call startMarquee. After layout,
 * startMarquee measures the first row, fixes the frame and content heights, appends copies of the
 * leading rows and starts a repeating timer. Each tick is posted to the UI thread, where
 * animateScrollStep moves translationY up by one row and snaps back to 0 once the original rows
 * have scrolled past. Window attach and detach and visibility changes restart or cancel the timer,
 * and stopMarquee clears rows and state.
 */
package com.elsazo.omp.modules.main.fragment.homebiz.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import java.util.Timer
import java.util.TimerTask

/**
 * 垂直轮播布局
 *
 * 工作原理：
 * 1. 用一个 FrameLayout（当前类）作为可见容器，ClipChildren = true
 * 2. 内部放一个 contentLayout（纵向 LinearLayout），向上平滑滚动
 * 3. 每隔 intervalMs 触发一次滚动
 * 4. 在末尾拼接前 visibleCount 项的副本，滚动到底后重置位置，实现无限轮播
 *
 * 使用：
 * ```
 * val container = VerticalMarqueeLayout(context)
 * container.cloneItemCallback = { index -> createMarqueeItemView(items[index]) }
 * items.forEach { container.contentLayout.addView(createMarqueeItemView(it)) }
 * parent.addView(container)
 * container.startMarquee()
 * ```
 */
class VerticalMarqueeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Wraps its content until startMarquee gives it an explicit height that covers originals plus
     * copies.
     */
    val contentLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /** 每过 intervalMs 滚动一次的间隔（毫秒），默认 3000ms */
    var intervalMs = 3000L

    /** 滚动动画时长（毫秒） */
    var animDurationMs = 400L

    /** 可见行数 */
    var visibleCount = 3

    /** 拼接项视图创建回调 */
    var cloneItemCallback: ((Int) -> View)? = null

    /**
     * java.util.Timer runs its tasks on its own thread, so each tick only posts work to the view.
     */
    private var intervalTimer: Timer? = null
    private var animator: ValueAnimator? = null
    /** 单行高度（测量首项后赋值） */
    private var itemHeight = 0
    /** 当前子项数 */
    private var childCount = 0
    /** 是否应该滚动 */
    private var scrollable = false

    /**
     * Clipping hides every row outside the frame's visibleCount-row height.
     */
    init {
        setClipChildren(true)
        setClipToPadding(true)
        addView(contentLayout)
    }

    // 不拦截触摸事件
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = false

    /**
     * 在 contentLayout 中追加末尾几行（用于轮播循环拼接）
     */
    private fun addCloneItems() {
        cloneItemCallback ?: return
        // With 5 rows and visibleCount 3, copies of rows 0, 1 and 2 are appended, for 8 children
        // in total.
        val count = minOf(visibleCount, childCount)
        for (i in 0 until count) {
            contentLayout.addView(cloneItemCallback?.invoke(i))
        }
    }

    /**
     * 开始轮播（需要调用于 XML 加载完成后、数据就绪后）。
     */
    fun startMarquee() {
        // Clearing the old timer and animation first keeps a restart from running two timers or
        // leaving an old animation writing translationY.
        cancelIntervalTimer()
        animator?.cancel()

        // 重置（条目数基于当前子 view）
        contentLayout.translationY = 0f
        // Captured before copies are added, so it counts the original rows only. resetY in
        // animateScrollStep depends on this.
        childCount = contentLayout.childCount
        scrollable = childCount > visibleCount

        if (childCount == 0) return

        // When every row already fits, nothing scrolls and no copies are added.
        if (!scrollable) return

        // 等布局完成后测量单行高度并启动计时
        post {
            // Runs after layout, because width is still 0 before then.
            if (contentLayout.childCount == 0) return@post
            val firstChild = contentLayout.getChildAt(0) ?: return@post
            // The row is measured at the frame's inner width with unbounded height, and every step
            // scrolls by this first row's height.
            val w = width - paddingStart - paddingEnd
            firstChild.measure(
                MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            itemHeight = firstChild.measuredHeight
            if (itemHeight <= 0) return@post

            // 40px rows with visibleCount 3 make the frame 120px tall.
            val h = itemHeight * visibleCount
            layoutParams = layoutParams.apply { height = h }
            addCloneItems()
            // 8 children at 40px give a content height of 320px.
            val totalH = itemHeight * contentLayout.childCount
            contentLayout.layoutParams = contentLayout.layoutParams.apply { height = totalH }
            requestLayout()
            startIntervalTimer()
        }
    }

    /**
     * 停止轮播，清理所有资源。
     */
    fun stopMarquee() {
        cancelIntervalTimer()
        animator?.cancel()
        animator = null
        contentLayout.removeAllViews()
        contentLayout.translationY = 0f
        childCount = 0
        scrollable = false
    }

    private fun animateScrollStep() {
        // A tick that arrives while the previous step is still animating is skipped.
        if (animator?.isRunning == true) return
        if (!scrollable || itemHeight <= 0) return

        val currentY = contentLayout.translationY
        val targetY = currentY - itemHeight
        // With 5 rows of 40px, resetY is -200. At that point copies 0 to 2 occupy the frame
        // exactly as the originals did at 0, so snapping back to 0 is not visible.
        val resetY = -(childCount * itemHeight).toFloat()

        val anim = ValueAnimator.ofFloat(currentY, targetY).apply {
            duration = animDurationMs
            interpolator = LinearInterpolator()
            addUpdateListener { contentLayout.translationY = it.animatedValue as Float }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Cancelling also reaches onAnimationEnd, which clears the animator reference
                    // so the next step can start.
                    if (contentLayout.translationY <= resetY) contentLayout.translationY = 0f
                    animator = null
                }
            })
        }
        animator = anim
        anim.start()
    }

    private fun startIntervalTimer() {
        cancelIntervalTimer()
        if (!scrollable || itemHeight <= 0) return
        val timer = Timer()
        // The first step comes one interval after start, then one every intervalMs.
        timer.schedule(
            object : TimerTask() {
                override fun run() {
                    post { animateScrollStep() }
                }
            },
            intervalMs,
            intervalMs
        )
        intervalTimer = timer
    }

    private fun cancelIntervalTimer() {
        intervalTimer?.cancel()
        intervalTimer = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes only if a previous startMarquee found enough rows to scroll.
        if (scrollable) startIntervalTimer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelIntervalTimer()
        animator?.cancel()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Also called when an ancestor's visibility changes. Any state other than VISIBLE stops
        // the timer.
        if (visibility == VISIBLE && scrollable) {
            startIntervalTimer()
        } else {
            cancelIntervalTimer()
        }
    }
}
