/*
 * Slides a panel up from below the screen and back down, and keeps it hidden (GONE) while it is
 * closed. The open animator moves translationY from the travel distance to 0, and the close
 * animator moves it back; both write translationY on every frame and report start and end through
 * the listener. isOpening changes only when an animation ends, and openAnimation and hideAnimation
 * check it first, so a call that matches the current state does nothing. onSizeChanged sets both
 * animators' travel distance to the view's own height.
 */
package com.elsazo.omp.modules.recommend.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.elsazo.mxbase.utils.ScreenUtils

open class BaseBottomView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr) {

    var onBottomViewListener: OnBottomViewListener? = null

    /**
     * Set to true only when the open animation ends and to false only when the close animation
     * ends, so while either animation runs it still holds the previous state.
     */
    var isOpening = false

    protected lateinit var openAnimator: ValueAnimator
    protected lateinit var closeAnimator: ValueAnimator
    protected val durationMs = 300L

    init {
        // swallow all touches so they don't reach views underneath
        setOnTouchListener { _, _ -> true }

        // Until onSizeChanged runs, the travel distance is the screen height; for example, a 2000
        // px screen animates 2000 → 0.
        openAnimator = ObjectAnimator.ofInt(ScreenUtils.getScreenHeight(), 0).apply {
            duration = durationMs
            addUpdateListener {
                val value = it.animatedValue
                if (value is Int) {
                    // Adding the value to 0f turns the Int frame value into the Float that
                    // translationY needs.
                    translationY = 0f + value
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    // The measured height is reported only once the panel is fully up.
                    onBottomViewListener?.onHeightChanged(measuredHeight)
                    isOpening = true
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                    visibility = View.VISIBLE
                    onBottomViewListener?.onStart()
                }

            })
        }

        closeAnimator = ObjectAnimator.ofInt(0, ScreenUtils.getScreenHeight()).apply {
            duration = durationMs
            addUpdateListener {
                val value = it.animatedValue
                if (value is Int) {
                    translationY = 0f + value
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    onBottomViewListener?.onStop()
                    isOpening = false
                    visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                    onBottomViewListener?.onPause()
                }
            })
        }

        // Starts hidden; the open animator's onAnimationStart makes the view visible again.
        visibility = View.GONE
    }

    fun openAnimation() {
        if (isOpening) {
            // no need to open
            return
        }

        if (!openAnimator.isRunning) {
            openAnimator.start()
        }
    }

    fun hideAnimation(now: Boolean = false) {
        if (!isOpening) {
            return
        }

        if (!closeAnimator.isRunning) {
            if (now) {
                // The duration stays set on the animator after this call, which is why the else
                // branch restores durationMs on every normal close.
                closeAnimator.duration = 0
            } else {
                closeAnimator.duration = this.durationMs
            }

            closeAnimator.start()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // For example, h = 600 makes opening run 600 → 0 and closing run 0 → 600 instead of using
        // the screen height.
        openAnimator.setIntValues(h, 0)
        closeAnimator.setIntValues(0, h)

        // A close in progress has isOpening still true, so its own frames keep driving
        // translationY.
        if (!isOpening) {
            // keep the view shifted down by its own height until it is opened
            translationY = h.toFloat()
        }
    }

    interface OnBottomViewListener {
        fun onHeightChanged(height: Int)
        fun onStart()
        fun onPause()
        fun onStop()
    }
}
