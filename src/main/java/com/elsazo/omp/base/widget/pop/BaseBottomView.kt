/*
 * Slides a panel in from below and back out by animating translationY, keeping it GONE while
 * hidden. showAnimation and hideAnimation start two ValueAnimators, and their end listeners set
 * the opening flag that gates the next call. onSizeChanged retargets both animators to the view's
 * own height.
 */
package com.elsazo.omp.base.widget.pop

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.elsazo.mxbase.utils.ScreenUtils

open class BaseBottomView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr) {
    private val duration: Long = 300L
    private var showAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null
    /**
     * Turns true only when the slide-in ends, and false only when the slide-out ends.
     */
    private var opening = false
    var onBottomViewListener: BottomViewListener? = null
    /**
     * Each cycle calls onStart and onShown(measuredHeight) as the slide-in starts and ends, then
     * onPause and onStop as the slide-out starts and ends.
     */
    interface BottomViewListener {
        fun onPause()
        fun onStart()
        fun onStop()
        fun onShown(height: Int)
    }

    init {
        // 先拦截 view 的点击事件
        setOnTouchListener { view, event ->
            consumeTouch(view, event)
        }
        // The animators are built before the view is measured, so their ranges use the screen
        // height until onSizeChanged replaces them.
        setupAnimators()
        visibility = GONE
    }

    var isOpening: Boolean
        get() = opening

        set(value) {
            opening = value
        }

    /**
     * Returning true consumes every touch that reaches this view, so none pass to views behind it.
     */
    private fun consumeTouch(view: View, event: MotionEvent): Boolean {
        return true
    }
    private fun updateShowTranslation(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue
        if (value is Int) {
            // ofInt yields Int values, and 0f + value turns them into the Float that translationY
            // needs; for example, 300 puts the view 300 px below its resting place.
            translationY = 0f + value
        }
    }

    private fun updateHideTranslation(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue
        if (value is Int) {
            translationY = 0f + value
        }
    }

    fun showAnimation() {
        // This is ignored while the panel is open or the slide-in is running. Because opening
        // flips only at the end, hideAnimation is also ignored during the slide-in.
        showAnimator?.let { animator ->
            if (!opening && !animator.isRunning) {
                animator.start()
            }
        }
    }
    fun hideAnimation(promptly: Boolean = false) {
        hideAnimator?.let { animator ->
            if (opening && !animator.isRunning) {
                // A zero duration makes the panel jump away at once. Otherwise the 300 ms duration
                // is restored after an earlier prompt hide.
                if (promptly) {
                    animator.duration = 0
                } else {
                    animator.duration = duration
                }
                animator.start()
            }
        }
    }

    fun setupAnimators() {
        showAnimator = ValueAnimator.ofInt(ScreenUtils.getScreenHeight(), 0)
        showAnimator?.duration = duration
        showAnimator?.addUpdateListener { this.updateShowTranslation(it) }
        showAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) { }
            override fun onAnimationEnd(animation: Animator) {
                onBottomViewListener?.onShown(measuredHeight)
                isOpening = true
            }

            override fun onAnimationCancel(animation: Animator) { }
            override fun onAnimationStart(animation: Animator) {
                visibility = View.VISIBLE
                onBottomViewListener?.onStart()
            }
        })

        hideAnimator = ValueAnimator.ofInt(0, ScreenUtils.getScreenHeight())
        hideAnimator?.duration = duration
        hideAnimator?.addUpdateListener { this.updateHideTranslation(it) }
        hideAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) { }
            override fun onAnimationEnd(animation: Animator) {
                onBottomViewListener?.onStop()
                isOpening = false
                visibility = View.GONE
            }
            override fun onAnimationCancel(animation: Animator) { }
            override fun onAnimationStart(animation: Animator) {
                onBottomViewListener?.onPause()
            }
        })
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For example, with h = 600 the show animation runs 600→0 and the hide animation runs
        // 0→600, and while closed translationY = 600 shifts the panel down by its full height.
        showAnimator?.setIntValues(h, 0)
        hideAnimator?.setIntValues(0, h)

        // 当 View 重新测量后，根据当前状态更新位置
        if (!isOpening) {
            // 如果当前处于隐藏状态，确保 View 仍然在屏幕外
            translationY = h.toFloat()
        }
    }
}
