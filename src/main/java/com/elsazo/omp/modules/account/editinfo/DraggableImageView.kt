/*
 * Shows an image that the user can pan with one finger and pinch-zoom between 1x and 4x, and crops
 * the square, as wide as the view and centered vertically, that the image covers. Every touch
 * event goes first to the scale detector, whose onScale scales the matrix around the pinch focus
 * and then pulls the translation back with adjustBoundsAfterScale. Drags pass through
 * clampTranslation for resistance and hard limits. On lift, checkAndBounceBack animates the image
 * so it fills the centered square, and cropVisibleBitmap maps that square back to bitmap pixels.
 */
package com.elsazo.omp.modules.account.editinfo

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.elsazo.log.LogFacade
import kotlin.math.abs

class DraggableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        const val MODE_NONE = 0
        const val MODE_DRAG = 1
        const val MODE_ZOOM = 2
        /**
         * Length of the bounce-back animation in checkAndBounceBack.
         */
        const val ANIMATION_DURATION_MS = 300L
    }

    /**
     * Every gesture edits this matrix and then pushes it to the view with setImageMatrix; scale
     * and translation are read back from it rather than from the view.
     */
    private val imageMatrix = Matrix()
    /**
     * Shared scratch buffer that all methods fill with getValues, so its values are only current
     * right after a call to getValues.
     */
    private val matrixValues = FloatArray(9)
    private var touchMode = MODE_NONE
    /**
     * Pointer position at the previous event, moved on each drag step so each move applies only
     * the distance since the last event.
     */
    private val lastPoint = PointF()
    /**
     * Assigned in init, so it exists before any touch event arrives.
     */
    private lateinit var scaleGestureDetector: ScaleGestureDetector
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    init {
        initScaleGestureDetector()
        // MATRIX makes ImageView draw with the supplied matrix instead of fitting the image
        // itself; the matrix starts as identity, so the scale starts at 1.
        scaleType = ImageView.ScaleType.MATRIX
    }

    /**
     * Get the Y-bound for the view, calculating the center point
     */
    private fun getBoundedY(): Float {
        // Center the view by calculating the offset from top
        return (height - width) / 2f
    }

    /**
     * Displayed height is the intrinsic height times the X scale, which assumes equal X and Y
     * scale; onScale always scales both by the same factor. Without a drawable it is 0.
     */
    private fun getHeightWithScale(): Float {
        return drawable?.intrinsicHeight?.times(getCurrentScale()) ?: 0f
    }

    private fun getWidthWithScale(): Float {
        return drawable?.intrinsicWidth?.times(getCurrentScale()) ?: 0f
    }

    /**
     * Verify and adjust bounds after scaling to prevent white margins
     */
    fun adjustBoundsAfterScale() {
        // Re-read first, because postScale in onScale has just changed the translation.
        imageMatrix.getValues(matrixValues)

        val currentTransX = matrixValues[Matrix.MTRANS_X]
        val currentTransY = matrixValues[Matrix.MTRANS_Y]

        val imageWidth = getWidthWithScale()
        val imageHeight = getHeightWithScale()

        // Integer division, so a width of 1001 gives 500.
        val viewHalfWidth = width / 2
        val imageHalfWidth = imageWidth - viewHalfWidth

        val viewHalfHeight = height / 2
        val imageHalfHeight = imageHeight - viewHalfHeight

        // Keeps the image spanning the view's center: the left edge may move right up to the
        // center, and the right edge may move left down to it. With width 1000 and a scaled width
        // of 2000, transX stays in -1500..500.
        val dx = when {
            currentTransX > viewHalfWidth -> viewHalfWidth - currentTransX
            currentTransX < -imageHalfWidth -> -imageHalfWidth - currentTransX
            else -> 0f
        }

        val dy = when {
            currentTransY > viewHalfHeight -> viewHalfHeight - currentTransY
            currentTransY < -imageHalfHeight -> -imageHalfHeight - currentTransY
            else -> 0f
        }

        // Only the correction is added, so the scale set by onScale is kept.
        imageMatrix.postTranslate(dx, dy)
        setImageMatrix(imageMatrix)
        LogFacade.error("HUGH", "adjustBoundsAfterScale Matrix: ${getImageMatrix()}")
    }


    /**
     * Clamp translation to prevent revealing white margins
     */
    fun clampTranslation(dx: Float, dy: Float): Pair<Float, Float> {
        imageMatrix.getValues(matrixValues)

        val currentTransX = matrixValues[Matrix.MTRANS_X]
        val currentTransY = matrixValues[Matrix.MTRANS_Y]

        val imageWidth = getWidthWithScale()
        val imageHeight = getHeightWithScale()

        val viewHalfWidth = width / 2
        val imageHalfWidth = imageWidth - viewHalfWidth

        val viewHalfHeight = height / 2
        val imageHalfHeight = imageHeight - viewHalfHeight

        var adjustedDx = dx
        var adjustedDy = dy

        // Moving right while the left edge is already at or past the view's left slows the drag as
        // the edge nears the center. With half-width 500, transX 100 and dx 50, the factor is
        // 150/500 = 0.3, so 35 is applied.
        if (adjustedDx > 0 && currentTransX >= 0) {
            val resistanceFactor = abs(currentTransX + adjustedDx).div(viewHalfWidth).coerceIn(0f, 1f)
            adjustedDx *= (1 - resistanceFactor)
        } else if (adjustedDx < 0 && abs(currentTransX + adjustedDx) < imageHalfWidth) {
            val resistanceFactor = (abs(currentTransX + adjustedDx) / imageHalfWidth).coerceIn(0f, 1f)
            adjustedDx *= (1 - resistanceFactor)
        }

        // After the damping, the same hard limits as adjustBoundsAfterScale apply, so a fast fling
        // cannot pass them.
        if (currentTransX + adjustedDx > viewHalfWidth) {
            adjustedDx = viewHalfWidth - currentTransX
        } else if (currentTransX + adjustedDx < -imageHalfWidth) {
            adjustedDx = -imageHalfWidth - currentTransX
        }

        if (adjustedDy > 0 && currentTransY >= 0) {
            val resistanceFactor = abs(currentTransY + adjustedDy).div(viewHalfHeight).coerceIn(0f, 1f)
            adjustedDy *= (1 - resistanceFactor)
        } else if (adjustedDy < 0 && abs(currentTransY + adjustedDy) < imageHalfHeight) {
            val resistanceFactor = (abs(currentTransY + adjustedDy) / imageHalfHeight).coerceIn(0f, 1f)
            adjustedDy *= (1 - resistanceFactor)
        }

        if (currentTransY + adjustedDy > viewHalfHeight) {
            adjustedDy = viewHalfHeight - currentTransY
        } else if (currentTransY + adjustedDy < -imageHalfHeight) {
            adjustedDy = -imageHalfHeight - currentTransY
        }
        return Pair(adjustedDx, adjustedDy)
    }

    /**
     * Check if image has weird positioning and animate back to valid position
     */
    fun checkAndBounceBack() {
        imageMatrix.getValues(matrixValues)


        val transX = matrixValues[Matrix.MTRANS_X]
        val transY = matrixValues[Matrix.MTRANS_Y]

        val imageWidth = getWidthWithScale()
        val imageHeight = getHeightWithScale()

        // Top of the width-by-width square centered in the view, the area that cropVisibleBitmap
        // cuts out.
        val imageBound =  getBoundedY()

        // Lowest allowed top offset, keeping the image's bottom at or below the square's bottom.
        // For a 1000x1600 view the square spans 300..1300, so an image 1500 high gets transY in
        // -200..300.
        val imageAdjustedBounds = imageHeight - (height-getBoundedY())
        LogFacade.error("HUGH", "checkAndBounceBack transX:$transX  transY:$transY")

        // Horizontally the square is the full view width, so the edges snap flush to the view's
        // edges.
        val targetTransX = when {
            transX > 0 -> 0f
            transX < -(imageWidth - width) -> -(imageWidth - width).toFloat()
            else -> transX
        }

        val targetTransY = when {
            transY > imageBound -> imageBound * 1f
            transY < -imageAdjustedBounds -> -imageAdjustedBounds.toFloat()
            else -> transY
        }

        // Animates only when a target differs from the current position.
        if (targetTransX != transX || targetTransY != transY) {
            val bounceAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = ANIMATION_DURATION_MS
                interpolator = DecelerateInterpolator()

                addUpdateListener { animation ->
                    val fraction = animation.animatedFraction

                    // Interpolate translation X
                    val currentTransX = transX + (targetTransX - transX) * fraction
                    // Interpolate translation Y
                    val currentTransY = transY + (targetTransY - transY) * fraction

                    // Apply current matrix modifications
                    imageMatrix.getValues(matrixValues)
                    // The matrix is applied as a difference from its current translation, so any
                    // scale is kept. At fraction 0.5 from 120 to 0 the target is 60; if the matrix
                    // is at 75, it moves by -15.
                    val translateX = currentTransX - matrixValues[Matrix.MTRANS_X]
                    val translateY = currentTransY - matrixValues[Matrix.MTRANS_Y]

                    imageMatrix.postTranslate(translateX, translateY)
                    setImageMatrix(imageMatrix)
                }
            }
            bounceAnimator.start()
        }
    }


    /**
     * Calculate current scale of the image
     */
    fun getCurrentScale(): Float {
        imageMatrix.getValues(matrixValues)
        // Only MSCALE_X is read; X and Y are scaled equally, and no rotation is applied here.
        return matrixValues[Matrix.MSCALE_X]
    }

    /**
     * Initialize scale gesture detector
     */
    fun initScaleGestureDetector() {
        scaleGestureDetector = ScaleGestureDetector(context, object :
            ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                val scaleFactor = detector.scaleFactor
                val currentScale = getCurrentScale()
                // The scale is clamped to 1..4, and only the ratio needed to reach it is posted.
                // From 3.5 with factor 1.5, 5.25 becomes 4, so the scale is multiplied by 4/3.5.
                val newScale = (currentScale * scaleFactor).coerceIn(1f, 4f)
                imageMatrix.apply {
                    postScale(
                        newScale / currentScale,
                        newScale / currentScale,
                        detector.focusX,
                        detector.focusY
                    )
                    // Runs inside apply after postScale, so the bounds are checked against the new
                    // scale before the view gets the matrix.
                    adjustBoundsAfterScale()
                }
                setImageMatrix(imageMatrix)
                return true
            }
        })
    }

    /**
     * Map view coordinates to original image coordinates
     */
    fun mapViewToImagePoint(viewPoint: PointF): PointF? {
        val viewX = viewPoint.x
        val viewY = viewPoint.y

        imageMatrix.getValues(matrixValues)

        val scaleX = matrixValues[Matrix.MSCALE_X]
        val scaleY = matrixValues[Matrix.MSCALE_Y]
        val transX = matrixValues[Matrix.MTRANS_X]
        val transY = matrixValues[Matrix.MTRANS_Y]

        // Map view coordinates to image coordinates
        val imageX = (viewX - transX) / scaleX
        // Inverts scale and translation only. With transX -200 and scale 2, view x 100 maps to
        // image x 150.
        val imageY = (viewY - transY) / scaleY

        LogFacade.error("HUGH", "Input Point View Point: (${viewPoint.x}, ${viewPoint.y})")
        LogFacade.error("HUGH", "Mapped Point Image Point: (${imageX}, ${imageY})")

        return PointF(imageX, imageY)
    }

    /**
     * Handle touch events for drag and scale
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees every event, including the ones that drive dragging, so a pinch and a
        // drag can act on the same move.
        scaleGestureDetector.onTouchEvent(event)
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                lastPoint.set(event.x, event.y)
                lastTouchX = event.x
                lastTouchY = event.y
                // Only a first touch starts a drag; after a pointer goes up the mode stays NONE
                // until the next ACTION_DOWN.
                touchMode = MODE_DRAG
            }
            MotionEvent.ACTION_MOVE -> {
                if (touchMode == MODE_DRAG) {
                    val dx = event.x - lastPoint.x
                    val dy = event.y - lastPoint.y

                    val (adjustedDx, adjustedDy) = clampTranslation(dx, dy)
                    LogFacade.error("HUGH", "ACTION_MOVE dx:$adjustedDx  dy:$adjustedDy  adjustedDx:$adjustedDx adjustedDy:$adjustedDy")

                    imageMatrix.postTranslate(adjustedDx, adjustedDy)
                    setImageMatrix(imageMatrix)
                    lastPoint.set(event.x, event.y)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                touchMode = MODE_NONE
                // Lifting any pointer starts the snap back into the crop square.
                checkAndBounceBack()
            }
        }
        return true
    }

    /**
     * Crop visible portion of the bitmap
     */
    fun cropVisibleBitmap(viewPoint: PointF? = null): Bitmap? {
        // Only a BitmapDrawable can be cropped; any other drawable gives null.
        val sourceBitmap = (drawable as? BitmapDrawable)?.bitmap ?: return null
        val verticalOffset = getBoundedY()

        imageMatrix.getValues(matrixValues)

        val scale = matrixValues[Matrix.MSCALE_X]
        val transX = matrixValues[Matrix.MTRANS_X]
        val transY = matrixValues[Matrix.MTRANS_Y]

        // Index 4 is the Y scale in Android's 3x3 matrix layout. The square's top in view space is
        // turned into bitmap rows: with offset 300, transY -100 and scale 2, the crop starts at
        // row 200.
        val calculatedCropY = (verticalOffset - transY) / matrixValues[4]
        // The view width divided by the scale gives the square's side in bitmap pixels, capped at
        // the bitmap's shorter side: width 1000 at scale 2 gives 500.
        val cropSize = (width / scale).toInt().coerceAtMost(minOf(sourceBitmap.width, sourceBitmap.height))
        val cropX = (0f - transX) / scale

        // The square is kept inside the source bitmap, as createBitmap throws
        // IllegalArgumentException if it reaches past it.
        return Bitmap.createBitmap(
            sourceBitmap,
            cropX.toInt().coerceIn(0, sourceBitmap.width - cropSize),
            calculatedCropY.toInt().coerceIn(0, sourceBitmap.height - cropSize),
            cropSize,
            cropSize
        )
    }
}
