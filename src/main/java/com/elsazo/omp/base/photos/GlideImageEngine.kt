/*
 * Stateless singleton that hands each load to Glide, bound to the lifecycle of the given context.
 */
package com.elsazo.omp.base.photos

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.elsazo.photos.engine.ImageEngine

/**
 * 相册的图片加载引擎：用 Glide 加载缩略图和动图。
 */
object GlideImageEngine : ImageEngine {

    /**
     * Lets Java callers reach the object as GlideImageEngine.getInstance().
     */
    @JvmStatic
    fun getInstance(): GlideImageEngine = this

    override fun loadPhoto(context: Context, uri: Uri?, imageView: ImageView?) {
        // A null view is skipped, but a null uri still goes to Glide.
        imageView ?: return
        Glide.with(context).load(uri).into(imageView)
    }

    override fun loadGif(context: Context, uri: Uri?, imageView: ImageView?) {
        imageView ?: return
        Glide.with(context).asGif().load(uri).into(imageView)
    }
}
