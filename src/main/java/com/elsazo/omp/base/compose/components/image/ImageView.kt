/*
 * Shows a remote image in Compose by hosting an Android ImageView inside AndroidView and handing
 * requests to ImageLoader. The view is built once by createImageView, then each update pass calls
 * loadImageWithUtils. That function picks either the referer-based builder or a plain
 * ImageRequest.Builder filled from ImageConfig. A remembered isLoading flag is shared by the
 * update callback and the spinner, and loadImageWithUtils clears it on every path.
 * RefererImageView only changes the default config.
 */
package com.elsazo.omp.base.compose.components.image

import android.content.Context
import android.widget.ImageView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.omp.base.image.ImageViewRequest

@Composable
fun ImageView(
    imageUrl: String?,
    modifier: Modifier = Modifier,
    config: ImageConfig = ImageConfig(),
    showLoading: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // Keyed on imageUrl only, so a new URL resets the flag to showLoading, but changing
    // showLoading alone keeps the old flag.
    val isLoading = remember(imageUrl) { mutableStateOf(showLoading) }
    // Holds the newest onClick, so the listener installed once by the factory still calls the
    // current lambda.
    val currentOnClick = rememberUpdatedState(onClick)

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The factory runs once per view, so later changes to scaleType are not applied; the
        // click listener calls the latest onClick; update runs again on recomposition and
        // re-requests the image.
        AndroidView(
            factory = { context ->
                val latestOnClick: () -> Unit = { currentOnClick.value?.invoke() }
                createImageView(context, config, onClick?.let { latestOnClick })
            },
            modifier = Modifier.matchParentSize(),
            update = { imageView ->
                loadImageWithUtils(
                    imageView = imageView,
                    imageUrl = imageUrl,
                    config = config,
                    onLoaded = { isLoading.value = false }
                )
            }
        )
        // The flag and the current showLoading must both be true, so turning showLoading off hides
        // the spinner at once.
        if (isLoading.value && showLoading) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp))
        }
    }
}

/**
 * A listener is attached only if onClick was non-null when the view was created.
 */
private fun createImageView(
    context: Context,
    config: ImageConfig,
    onClick: (() -> Unit)?
): ImageView = ImageView(context).apply {
    scaleType = config.scaleType
    onClick?.let { clickListener ->
        setOnClickListener { clickListener() }
    }
}

/**
 * Clears the loading state right after ImageLoader.displayImage returns, not on a completion
 * callback.
 */
private fun loadImageWithUtils(
    imageView: ImageView,
    imageUrl: String?,
    config: ImageConfig,
    onLoaded: () -> Unit = {}
) {
    // A null, empty or whitespace-only URL such as "  " skips the request and goes straight to the
    // error drawable.
    if (!imageUrl.isNullOrBlank()) {
        try {
            val builder: ImageRequest.Builder
            if (config.useRefererHeaders) {
                // The referer request builder is used as is; the remaining config options are not applied to it
                builder = ImageViewRequest(imageView, imageUrl)
            } else {
                builder = ImageRequest.Builder(imageView, imageUrl)
                config.placeholderResId?.let { builder.placeholder(it) }
                config.errorResId?.let { builder.error(it) }
                builder.centerCrop(config.centerCrop)
                config.headers?.let { builder.headers(it) }
            }
            ImageLoader.displayImage(builder.build())
            onLoaded()
        } catch (e: Exception) {
            // On any exception, the error drawable is shown if one is set, loading is still
            // cleared, and the stack trace is printed.
            config.errorResId?.let { imageView.setImageResource(it) }
            onLoaded()
            e.printStackTrace()
        }
        // Without this return, the code below would replace the requested image with the error
        // drawable.
        return
    }
    // With no errorResId, the view keeps whatever drawable it already had.
    config.errorResId?.let { imageView.setImageResource(it) }
    onLoaded()
}

/**
 * Only the default differs, so passing a config without useRefererHeaders makes it use the plain
 * builder.
 */
@Composable
fun RefererImageView(
    imageUrl: String?,
    modifier: Modifier = Modifier,
    config: ImageConfig = ImageConfig(useRefererHeaders = true),
    showLoading: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    ImageView(
        imageUrl = imageUrl,
        modifier = modifier,
        config = config,
        showLoading = showLoading,
        onClick = onClick
    )
}

@Preview(showBackground = true)
@Composable
fun ImageViewPreview() {
    ImageView(
        imageUrl = "https://images.example/qa/2025-08-19/sample_image.jpg",
        modifier = Modifier.size(100.dp),
        config = ImageConfig(
            placeholderResId = com.elsazo.omp.R.drawable.icon_upload_image_error,
            errorResId = com.elsazo.omp.R.drawable.icon_upload_image_error
        )
    )
}
