/*
 * Rotates a list of single-line text announcements by sliding them upward inside a FrameLayout.
 * Two stacked TextViews are used: one shows the current entry, and the other waits one view-height
 * below and slides up as the old one slides out. When the animation ends, their texts are swapped
 * and their positions are reset, so currentView always ends up holding the visible entry. A Timer
 * posts a rotation every 3000 ms, starting on attach or when the view becomes VISIBLE and stopping
 * on detach or when hidden. Clicks report the index of the entry on screen.
 */
package com.elsazo.omp.base.widget.announcement

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import java.util.Timer
import java.util.TimerTask

/**
 * 公告轮播View
 */
class AnnouncementView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val currentView: TextView
    private val nextView: TextView
    /**
     * Index into announcements of the text in currentView; it changes only when a slide animation
     * ends.
     */
    private var currentIndex = 0
    private var announcements: List<String> = emptyList()
    private var timer: Timer? = null

    private var itemClickListener: ((position: Int) -> Unit)? = null
    /**
     * Set in onAnimationStart and cleared in onAnimationEnd; a timer tick that arrives mid-slide
     * is dropped, not queued.
     */
    private var animating = false

    init {
        // 文字Layout参数
        currentView = TextView(context)
        currentView.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        currentView.setTextColor(Color.parseColor("#E60012"))
        currentView.textSize = 13f
        currentView.maxLines = 1
        currentView.ellipsize = TextUtils.TruncateAt.END

        nextView = TextView(context)
        nextView.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        nextView.setTextColor(Color.parseColor("#E60012"))
        nextView.textSize = 13f
        nextView.maxLines = 1
        nextView.ellipsize = TextUtils.TruncateAt.END

        nextView.visibility = INVISIBLE
        // Height is still 0 during construction, so this yields 0; the real offset comes from
        // onSizeChanged and showNext.
        nextView.translationY = nextView.height.toFloat()

        addView(currentView)
        addView(nextView)

        // The listener sits on the whole container, so a tap anywhere reports the current index.
        setOnClickListener(this::handleItemClick)
    }

    /**
     * 处理Item的点击事件
     */
    private fun handleItemClick(it: View) {
        itemClickListener?.invoke(currentIndex)
    }

    /**
     * 展示下一个公告内容
     */
    private fun showNext() {
        if (!animating && announcements.isNotEmpty()) {
            // Wraps around: with 3 entries, index 2 is followed by 0.
            val nextIndex = (currentIndex + 1) % announcements.size
            nextView.text = announcements[nextIndex]
            nextView.visibility = VISIBLE
            nextView.translationY = this.height.toFloat()
            // 使用AnimatorSet来处理两个动画的组合
            val animatorSet = AnimatorSet()
            // 当前文字View向上滑出
            val animatorCurrentSlideOut = ObjectAnimator.ofFloat(currentView, "translationY", 0F, -this.height.toFloat())
            // 将View向上滑入
            val animatorNextSlideIn = ObjectAnimator.ofFloat(nextView, "translationY", this.height.toFloat(), 0F)

            animatorSet.playTogether(animatorCurrentSlideOut, animatorNextSlideIn)
            animatorSet.duration = 500
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                // At this point currentView is at -height and nextView is at 0. Swapping the texts
                // and moving currentView back to 0 keeps the same text on screen while nextView is
                // hidden and reset below.
                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                    val tempText = currentView.text
                    currentView.text = nextView.text
                    nextView.text = tempText
                    // 重置视图状态
                    currentView.translationY = 0F
                    nextView.visibility = INVISIBLE
                    nextView.translationY = this@AnnouncementView.height.toFloat()
                    currentIndex = nextIndex
                }

                override fun onAnimationStart(animation: Animator) {
                    animating = true
                }
            })
            animatorSet.start()
        }
    }

    private fun startAutoScroll() {
        // With zero or one entry there is nothing to rotate, so no timer is created.
        if (announcements.size <= 1) {
            return
        }
        // Cancels any running timer so repeated calls from attach, visibility changes and
        // setAnnouncements never stack timers.
        stopAutoScroll()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's own thread, so the view change is posted to the UI
                // thread.
                post {
                    showNext()
                }
            }
        }, 3000, 3000)
    }

    private fun stopAutoScroll() {
        timer?.cancel()
        timer = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoScroll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps the waiting view exactly one full height below after a resize.
        nextView.translationY = h.toFloat()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This also fires when an ancestor's visibility changes; the value passed in belongs to
        // changedView.
        if (visibility == VISIBLE) {
            startAutoScroll()
        } else {
            stopAutoScroll()
        }
    }

    // 提供设置公告内容的方法
    fun setAnnouncements(list: List<String>) {
        // An empty list is ignored and the previous content stays. Scrolling starts here if the
        // view is already attached and shown, else on attach or when visibility becomes VISIBLE.
        if (list.isEmpty()) {
            return
        }
        announcements = list
        // The first entry shows at once; an already running timer keeps its schedule.
        currentIndex = 0
        currentView.text = list[0]
        if (isAttachedToWindow && isShown) {
            startAutoScroll()
        }
    }

    /**
     * 设置Item的点击事件
     */
    fun setOnItemClickListener(listener: (position: Int) -> Unit) {
        // The listener receives the value of currentIndex at tap time.
        itemClickListener = listener
    }
}
