/*
 * Declares the calls the album makes to draw a photo or an animated GIF into an ImageView; the uri
 * and the view may both be null.
 */
package com.elsazo.photos.engine

import android.content.Context
import android.net.Uri
import android.widget.ImageView

/**
 * 相册使用的图片加载引擎，由宿主应用提供实现。
 */
interface ImageEngine {
    fun loadPhoto(context: Context, uri: Uri?, imageView: ImageView?)

    fun loadGif(context: Context, uri: Uri?, imageView: ImageView?)
}
