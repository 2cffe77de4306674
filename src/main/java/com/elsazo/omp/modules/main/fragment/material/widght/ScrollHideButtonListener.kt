/*
 * Attached to a RecyclerView, it slides a button down by its own height and fades it out while the
 * list is dragged or settling, then brings it back when scrolling goes idle. Scroll state changes
 * call hideButton or showButton. Both call animateButton, which interpolates alpha and y over 400
 * ms. isHidden and isAnimating gate new animations, and the end callback rechecks the latest
 * scroll state so the button settles in the state matching the list.
 */
package com.elsazo.omp.modules.main.fragment.material.widght

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.log.LogFacade

class ScrollHideButtonListener(private val button: View) : RecyclerView.OnScrollListener() {
    private var isHidden = false
    private var isAnimating = false
    private var animator: Animator? = null
    private var buttonHeight = 0
    private var initialY = 0f
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    private var pendingFlag = false

    private val duration = 400
    /**
     * Height and y are read after the button's next layout pass. Until that posted block runs,
     * both stay 0, so an early hide would move the button by nothing.
     */
    init {
        button.post {
            buttonHeight = button.height
            initialY = button.y
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Stored so that a finishing animation can tell whether scrolling is still going on.
        scrollState = newState
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                showButton()
            }
            RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                hideButton()
            }
        }
    }


    private fun hideButton() {
        // Hide requests that arrive while already hidden or mid-animation are dropped. The end
        // callback catches up afterwards.
        if (isHidden || isAnimating) return
        // For example, with initialY 1000 and buttonHeight 120, the button slides to y 1120 while
        // fading to alpha 0.
        val endY = initialY + buttonHeight

        LogFacade.info("MARLO","initialY:$initialY  buttonHeight:${buttonHeight}")
        animateButton(1f, 0f, initialY, endY)
    }

    private fun showButton() {
        LogFacade.info("MARLO","showButton isHidden:$isHidden  isAnimating:$isAnimating")
        if (!isHidden || isAnimating) return
        animateButton(0f, 1f,  initialY + buttonHeight, initialY)
    }

    private fun animateButton(startAlpha: Float, endAlpha: Float, startY: Float, endY: Float) {
        animator?.cancel()

        // The animated range 0 to 1 is used only as a progress fraction. Alpha and y are each
        // computed linearly from their start and end values using that fraction, which is shaped
        // by the accelerate-decelerate interpolator.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = this@ScrollHideButtonListener.duration.toLong()
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                val value = animation.animatedFraction
                button.alpha = startAlpha + (endAlpha - startAlpha) * value
                button.y = startY + (endY - startY) * value
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    isAnimating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                    // The hidden state is inferred from the target alpha, so only the fade-out
                    // animation marks the button as hidden.
                    isHidden = endAlpha == 0f

                    // If the scroll state changed during the animation, the opposite animation
                    // starts right away. For example, a hide that finishes after the list went
                    // idle is followed at once by a show.
                    if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (isHidden) {
                            showButton()
                        }
                    } else {
                        if (!isHidden) {
                            hideButton()
                        }
                    }
                }

                // A cancelled animation clears only the busy flag and leaves isHidden as it was.
                override fun onAnimationCancel(animation: Animator) {
                    isAnimating = false
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

}
