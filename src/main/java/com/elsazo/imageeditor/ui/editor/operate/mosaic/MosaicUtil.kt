/*
 * Builds a pixelated copy of a bitmap off the main thread by shrinking it and scaling it back up
 * without filtering.
 */
package com.elsazo.imageeditor.ui.editor.operate.mosaic

import android.graphics.Bitmap
import android.util.Log
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object MosaicUtil {

    private const val TAG = "MosaicUtil"

    suspend fun getMosaicBitmap(source: Bitmap, granularity: Int = 40): Bitmap? {
        return withContext(Dispatchers.Default) {
            if (source.isRecycled) return@withContext null
            var result: Bitmap? = null
            try {
                val width = source.width
                val height = source.height
                // For a 1000x800 source with granularity 40, scale is 800/40 = 20, so the image
                // shrinks to 50x40 and each pixel comes back as a 20x20 block; a source smaller
                // than the granularity gives scale 0, coerced to 1, so no blocks form.
                val scale = min(width, height) / granularity
                val safeScale = scale.coerceAtLeast(1)
                val scaledWidth = (width / safeScale).coerceAtLeast(1)
                val scaledHeight = (height / safeScale).coerceAtLeast(1)
                // Downscale, then upscale without filtering to get the blocky mosaic
                val small = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, false)
                val mosaic = Bitmap.createScaledBitmap(small, width, height, false)
                if (small != source && !small.isRecycled) small.recycle()
                // If scaling hands back the source itself, a mutable copy is returned instead; any
                // exception is logged and null is returned.
                result = if (mosaic == source) source.copy(source.config ?: Bitmap.Config.ARGB_8888, true) else mosaic
            } catch (e: Exception) {
                Log.e(TAG, "Generate mosaic failed", e)
            }
            result
        }
    }
}
