/*
 * A FrameLayout base that slides itself up from below by animating translationY from its own
 * height to 0, and slides back down the same way. Two animators share one pattern: each update
 * writes the animated Int into translationY, and their start and end callbacks set visibility,
 * isOpening and the listener calls. onSizeChanged resets both ranges to the laid-out height.
 * isOpening turns true only when opening ends and false only when closing ends, so each public
 * method acts from one settled state.
 */
package com.elsazo.omp.modules.recommend.main.fragment.control.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.elsazo.mxbase.utils.ScreenUtils

/**
 * 支持伸缩的底部弹窗的基类
 */
open class BaseBottomView : FrameLayout {

    /**
     * 打开/关闭动画
     */
    protected lateinit var openAnimator: ValueAnimator
    protected lateinit var closeAnimator: ValueAnimator

    protected val durationMs: Long = 300

    var onBottomViewListener: OnBottomViewListener? = null

    constructor(context: Context) : this(context, null, -1)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // 消费所有触摸事件，避免穿透到下层
        this.setOnTouchListener { _, _ -> true }
        // Screen height is only a first range; onSizeChanged replaces it with the view's own
        // height once laid out.
        openAnimator = ObjectAnimator.ofInt(ScreenUtils.getScreenHeight(), 0)
        closeAnimator = ObjectAnimator.ofInt(0, ScreenUtils.getScreenHeight())
        initAnimator()
        // Starts hidden; the open animator's start callback makes it visible again.
        visibility = View.GONE
    }

    /**
     * Stays false while the open animation runs, so it is true only once the view is fully shown.
     */
    var isOpening: Boolean = false

    /**
     * 打开动画
     */
    fun openAnimation() {
        if (isOpening) {
            return
        }
        // isOpening is still false mid-open, so this check keeps a second call from restarting the
        // running animation.
        if (openAnimator.isRunning.not()) {
            openAnimator.start()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For h = 600, open runs 600→0 and close 0→600, so the view moves exactly its own height.
        openAnimator.setIntValues(h, 0)
        closeAnimator.setIntValues(0, h)
        if (isOpening.not()) {
            // Parks a closed view one height below its place, ready to slide up.
            translationY = h.toFloat()
        }
    }

    /**
     * 隐藏动画
     */
    fun hideAnimation(now: Boolean = false) {
        if (isOpening) {
            if (closeAnimator.isRunning.not()) {
                // The duration stays set on the animator, so each call sets it again; zero makes
                // the close finish at once, and the end callback still hides the view.
                if (now) {
                    closeAnimator.duration = 0
                } else {
                    closeAnimator.duration = durationMs
                }
                closeAnimator.start()
            }
        }
    }

    /**
     * 初始化动画
     */
    private fun initAnimator() {
        openAnimator.duration = durationMs
        openAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue
            if (value is Int) {
                // The Int is a pixel offset, where 0 means fully in place.
                translationY = value.toFloat() + 0
            }
        }
        openAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                // The listener hears onOpened before isOpening becomes true.
                onBottomViewListener?.onOpened(measuredHeight)
                isOpening = true
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
                visibility = View.VISIBLE
                onBottomViewListener?.onStart()
            }
        })

        closeAnimator.duration = durationMs
        closeAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue
            if (value is Int) {
                translationY = value.toFloat() + 0
            }
        }
        closeAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                onBottomViewListener?.onStop()
                isOpening = false
                // Hidden only after the view has moved its full height down.
                visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
                // The start of a close is reported as onPause.
                onBottomViewListener?.onPause()
            }
        })
    }

    interface OnBottomViewListener {
        /**
         * 开始
         */
        fun onStart()
        /**
         * 暂停
         */
        fun onPause()
        /**
         * 停止
         */
        fun onStop()
        /**
         * 打开
         */
        fun onOpened(measuredHeight: Int)
    }
}
