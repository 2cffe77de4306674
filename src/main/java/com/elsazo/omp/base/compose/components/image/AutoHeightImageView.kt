/*
 * Shows an image at full width with a height that follows the image's own proportions. Glide
 * decodes the bitmap in the background and writes its width-to-height ratio into Compose state,
 * which redraws ImageView with that ratio.
 */
package com.elsazo.omp.base.compose.components.image

import android.widget.ImageView.ScaleType
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun AutoHeightImageView(
    imageUrl: String?,
    modifier: Modifier = Modifier,
    config: ImageConfig = ImageConfig(scaleType = ScaleType.FIT_CENTER),
    onClick: (() -> Unit)? = null
) {
    val context = LocalContext.current
    // Keyed on imageUrl, so a new URL starts again at 1f instead of keeping the previous image's
    // ratio.
    var aspectRatio by remember(imageUrl) { mutableFloatStateOf(1f) } // 初始比例，稍后由图片内容决定

    LaunchedEffect(imageUrl) {
        // A null or blank URL keeps the square 1f ratio.
        if (imageUrl.isNullOrBlank()) return@LaunchedEffect
        // get() blocks until decoding ends, so it runs on the IO dispatcher.
        withContext(Dispatchers.IO) {
            // Any load failure is caught and leaves the current ratio unchanged.
            runCatching {
                val bmp = Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .submit()
                    .get()
                // Skips a zero height, which would divide by zero; an 800x400 bitmap gives 2f, so
                // the view is half as tall as it is wide.
                if (bmp.height > 0) {
                    aspectRatio = bmp.width.toFloat() / bmp.height.toFloat()
                }
            }
        }
    }

    ImageView(
        imageUrl = imageUrl,
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio),
        config = config,
        onClick = onClick
    )
}
