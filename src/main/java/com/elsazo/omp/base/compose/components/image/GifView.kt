package com.elsazo.omp.base.compose.components.image

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.elsazo.omp.R

@Composable
fun GifView(
    @DrawableRes gifRes: Int,
    modifier: Modifier = Modifier,
    width: Dp = 80.dp,
    height: Dp = 80.dp,
    scaleType: android.widget.ImageView.ScaleType = android.widget.ImageView.ScaleType.CENTER_CROP
) {
    val context = LocalContext.current
    // Not keyed, so a new gifRes, width, height or scaleType keeps the same view. The dp number
    // is passed as is, so 80.dp gives LayoutParams of 80.
    val imageView = remember {
        createGifImageView(
            context = context,
            width = width.value,
            height = height.value,
            scaleType = scaleType
        )
    }

    // factory hands back the remembered view, and update loads the GIF into it on each update
    // pass.
    AndroidView(
        factory = { imageView },
        modifier = modifier.size(width, height),
        update = { view ->
            loadGifIntoView(
                context = context,
                view = view,
                gifRes = gifRes
            )
        }
    )

    // When GifView leaves the composition, the Glide request on this view is
    // cleared.
    DisposableEffect(imageView) {
        GifClearEffect(context, imageView)
    }
}

@Preview(showBackground = true)
@Composable
fun GifViewPreview() {
    GifView(gifRes = R.drawable.loading)
}

@Composable
fun LoadingGifView(modifier: Modifier = Modifier, size: Dp = 80.dp) {
    GifView(
        gifRes = R.drawable.loading,
        modifier = modifier,
        width = size,
        height = size,
        scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
    )
}

@Preview(showBackground = true)
@Composable
fun LoadingGifViewLargePreview() {
    LoadingGifView(size = 120.dp)
}

@Preview(showBackground = true)
@Composable
fun LoadingGifViewPreview() {
    LoadingGifView()
}

/**
 * GifView calls this inside remember, so the view is built once per composition.
 */
fun createGifImageView(
    context: Context,
    width: Float,
    height: Float,
    scaleType: android.widget.ImageView.ScaleType
): android.widget.ImageView {
    return createImageView(context, width, height, scaleType)
}

fun loadGifIntoView(
    context: Context,
    view: android.widget.ImageView,
    gifRes: Int
) {
    loadGif(context, view, gifRes)
}

fun createImageView(
    context: Context,
    width: Float,
    height: Float,
    scaleType: ImageView.ScaleType
): ImageView {
    val imageView = ImageView(context)
    imageView.scaleType = scaleType
    // Non-positive sizes fall back to wrap_content
    imageView.layoutParams = ViewGroup.LayoutParams(
        if (width > 0f) width.toInt() else ViewGroup.LayoutParams.WRAP_CONTENT,
        if (height > 0f) height.toInt() else ViewGroup.LayoutParams.WRAP_CONTENT
    )
    return imageView
}

fun loadGif(
    context: Context,
    view: ImageView,
    @DrawableRes gifRes: Int
) {
    try {
        // Glide.with(context) ties the load to that context's lifecycle, and any Exception thrown
        // here is caught below.
        Glide.with(context).asGif().load(gifRes).into(view)
    } catch (e: Exception) {
        e.printStackTrace()
        // Fall back to a static image if Glide fails
        view.setImageResource(gifRes)
    }
}
