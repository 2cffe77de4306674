/*
 * Describes how an image request is built and shown: scaling, placeholder and error drawables,
 * center crop, extra headers, or the referer-based request.
 */
package com.elsazo.omp.base.compose.components.image

import android.widget.ImageView
import androidx.annotation.DrawableRes

data class ImageConfig(
    val scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    @DrawableRes val placeholderResId: Int? = null,
    @DrawableRes val errorResId: Int? = null,
    val useRefererHeaders: Boolean = false,
    val centerCrop: Boolean = true,
    val headers: Map<String, Any>? = null
)
