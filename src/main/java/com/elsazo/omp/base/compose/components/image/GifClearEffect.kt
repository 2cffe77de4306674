/*
 * Clears the Glide request held by one ImageView when the Compose effect that returned this object
 * is disposed.
 */
package com.elsazo.omp.base.compose.components.image

import android.content.Context
import android.widget.ImageView
import androidx.compose.runtime.DisposableEffectResult
import com.bumptech.glide.Glide

/**
 * GIF 资源清理效果
 */
class GifClearEffect(
    private val context: Context,
    private val view: ImageView
) : DisposableEffectResult {

    override fun dispose() {
        // An Exception from Glide is printed rather than thrown out of dispose.
        try {
            Glide.with(context).clear(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
