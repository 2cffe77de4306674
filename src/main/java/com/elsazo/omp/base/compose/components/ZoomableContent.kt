/*
 * Adds pinch zoom and pan to any content through the modifier it hands out. Scale and offsets live
 * in Compose state and are applied with a graphicsLayer. A pointer input reads each gesture and
 * updates them, clamping scale to the given range and offsets to the overflow of the scaled
 * content. The content must apply the modifier it receives, or it gets neither the transform nor
 * the gestures.
 */
package com.elsazo.omp.base.compose.components

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import kotlin.ranges.coerceIn

/**
 * Scale starts at 1 and offsets at 0; each multi-finger or zooming event rescales about the centre
 * and moves by the pan within bounds.
 */
@Composable
fun ZoomableContent(
    modifier: Modifier = Modifier,
    minScale: Float = 1f,
    maxScale: Float = 5f,
    content: @Composable (Modifier) -> Unit
) {
    // Held with remember, so the zoom survives recomposition but restarts at 1 when the composable
    // leaves and returns. It is 1 even if minScale is not, until the first transform clamps it.
    var scale by remember { mutableFloatStateOf(1f) }
    var offsetX by remember { mutableFloatStateOf(0f) }
    var offsetY by remember { mutableFloatStateOf(0f) }

    // The layer scales about its centre, which is why the offset limits below are symmetric.
    val contentModifier = modifier.graphicsLayer(
        scaleX = scale,
        scaleY = scale,
        translationX = offsetX,
        translationY = offsetY
    )

    // The gesture handler is keyed on minScale and maxScale, so changing either restarts it with
    // the new bounds.
    content(
        contentModifier.pointerInput(minScale, maxScale) {
            awaitEachGesture {
                // The gesture still starts when a child has already consumed the down.
                awaitFirstDown(requireUnconsumed = false)
                // Once zoomed in (or a transform has started), every move of this gesture is handled here
                var isTransforming = scale > minScale
                // The loop reads events until every finger has lifted, so one pass of
                // awaitEachGesture covers the whole gesture.
                do {
                    val event = awaitPointerEvent()
                    val changes = event.changes
                    val pointerCount = changes.count { it.pressed }
                    val zoom = event.calculateZoom()
                    // The input sits inside the scaled layer, so movement arrives in unscaled
                    // units. Multiplying by scale turns it back into screen distance, so at scale
                    // 2 a 100px finger move reads as 50 and pans 100.
                    val pan = event.calculatePan() * scale
                    // A single finger at minimum scale with no zoom skips this block, so plain
                    // swipes pass through to a pager or scroller.
                    if (isTransforming || pointerCount > 1 || zoom != 1f) {
                        // coerceIn throws if minScale exceeds maxScale.
                        scale = (scale * zoom).coerceIn(minScale, maxScale)

                        // At minimum scale the offsets reset, so the content snaps back to centre.
                        if (scale <= minScale) {
                            scale = minScale
                            offsetX = 0f
                            offsetY = 0f
                        } else {
                            // graphicsLayer scales about the centre, so the overflow splits evenly
                            // between the two sides. For example, width 1000 at scale 2 allows
                            // offsetX from -500 to 500.
                            val maxOffsetX = (size.width * (scale - 1)) / 2
                            // size is the unscaled layout size of the content, so the limit grows
                            // with scale and is 0 at scale 1.
                            val maxOffsetY = (size.height * (scale - 1)) / 2
                            val newOffset = Offset(offsetX, offsetY) + pan
                            offsetX = newOffset.x.coerceIn(-maxOffsetX, maxOffsetX)
                            // Clamping keeps the content's edges from moving past the edges of its
                            // box.
                            offsetY = newOffset.y.coerceIn(-maxOffsetY, maxOffsetY)
                        }
                        // Events are consumed only once a transform is active. A one-finger drag
                        // at minimum scale stays unconsumed for other handlers.
                        changes.forEach { changed ->
                            changed.consume()
                        }
                        // From here until the fingers lift, even a single-finger drag pans and is
                        // consumed.
                        isTransforming = true
                    }
                } while (changes.any { it.pressed })
            }
        }
    )
}
