/*
 * Shows a refresh icon that spins in place, centered in a frame. startAnimation builds one endless
 * linear 0 to 360 degree rotation on the image the first time it is called and reuses it
 * afterwards. stopAnimation cancels it, and detaching from the window stops a running spin.
 * Measuring forces the height to 32dp unless the parent asks for an exact height.
 */
package com.elsazo.omp.modules.common.refresh

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.elsazo.omp.R
import com.elsazo.omp.base.kt.dpToPxInt

class RotatingImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val image: ImageView
    private var animator: ObjectAnimator? = null

    private var duration: Long = 1000L

    init {
        image = ImageView(context)
        image.setImageResource(R.drawable.icon_refresh_header)

        // The default icon is 16dp square; setImageSize later overwrites these same layout params.
        val layout = LayoutParams(16.dpToPxInt(), 16.dpToPxInt())
        layout.gravity = Gravity.CENTER
        addView(image, layout)
    }

    /**
     * Also retimes an animator that already exists, so the speed can change after the first start.
     */
    fun setDuration(duration: Long) {
        this.duration = duration
        animator?.duration = duration
    }

    /**
     * width is used for both sides, which keeps the image square.
     */
    fun setImageSize(width: Int, resId: Int? = null) {
        image.layoutParams.width = width
        image.layoutParams.height = width
        if (resId != null) {
            image.setImageResource(resId)
        }
        image.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    fun startAnimation() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(image, "rotation", 0f, 360f)
                    .apply {
                        duration = this@RotatingImageView.duration
                        repeatCount = -1
                        interpolator = LinearInterpolator()
                    }
        }

        // Calling while the rotation is already running leaves it alone instead of restarting from
        // 0 degrees.
        if (animator?.isRunning == true) {
            return
        }
        animator?.start()
    }

    fun stopAnimation() {
        animator?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (animator?.isStarted == true && animator?.isRunning != true) {
            startAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animator?.isRunning == true) {
            stopAnimation()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var finalHeightMeasureSpec: Int
        // Example: a wrap_content height arrives as AT_MOST or UNSPECIFIED and becomes exactly
        // 32dp.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
            finalHeightMeasureSpec = heightMeasureSpec
        } else {
            finalHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(32.dpToPxInt(),
                    View.MeasureSpec.EXACTLY)
        }

        setMeasuredDimension(widthMeasureSpec, finalHeightMeasureSpec)
    }
}
