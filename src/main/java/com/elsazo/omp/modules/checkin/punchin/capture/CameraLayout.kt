/*
 * Wraps a CameraX PreviewView with pinch-to-zoom and a frozen-frame overlay. Touches go to a
 * ScaleGestureDetector, whose listener multiplies the zoom ratio and pushes it to the camera given
 * through setCamera. Until a camera is set, gestures change only the stored ratio. showLastFrame
 * copies the current preview bitmap into an overlay image and later hides it again.
 */
package com.elsazo.omp.modules.checkin.punchin.capture

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView
import androidx.camera.core.Camera
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elsazo.omp.R
import kotlin.math.max
import kotlin.math.min

class CameraLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): ConstraintLayout(context, attrs, defStyle) {

    lateinit var previewView: PreviewView
    private var lastFrameView: ImageView? = null
    private var overlayImageView: ImageView? = null

    private val scaleDetector = ScaleGestureDetector(context, ZoomListener())
    private var camera: Camera? = null
    private var zoomRatio = 1f

    /**
     * The layout keeps this reference for zooming. Passing null stops pinches from reaching any
     * camera.
     */
    fun setCamera(camera: Camera?) {
        this.camera = camera
    }

    fun showLastFrame(show: Boolean = true) {
        if (show) {
            // The preview bitmap is null when no frame is available, and then the overlay is left
            // unchanged.
            val bitmap = previewView.bitmap
            if (bitmap != null) {
                lastFrameView?.setImageBitmap(bitmap)
                lastFrameView?.visibility = View.VISIBLE
            }
        } else {
            // Hiding waits 500 ms, so the frozen frame stays visible briefly after the call.
            postDelayed({ lastFrameView?.visibility = View.GONE }, 500)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        previewView = requireViewById<PreviewView>(R.id.previewView)
        lastFrameView = findViewById<ImageView>(R.id.lastFrameView)
        overlayImageView = findViewById<ImageView>(R.id.overlayImageView)
    }

    /**
     * Returning true claims every gesture for this layout, so child views get no touches and a
     * pinch reaches the detector wherever it starts.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(ev)
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        return true
    }

    inner class ZoomListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {

            // scaleFactor is relative to the previous event, so multiplying builds up the zoom.
            // For example, factors of 2.0 then 1.5 give 3.0. The clamp below keeps the result
            // between 1 and 10, so 12 becomes 10.
            zoomRatio *= detector.scaleFactor

            // Don't let the object get too small or too large.
            zoomRatio = max(1f, min(zoomRatio, 10f))

            // Zoom is applied only when a camera has been set.
            camera?.cameraControl?.setZoomRatio(zoomRatio)

            return true
        }
    }
}
