/*
 * Builds editor configs and starts ImageEditorActivity, passing the config as a serializable
 * intent extra. Callbacks cannot travel in an intent, so they are kept in an in-process map under
 * an integer id, and only the id is sent. The activity reads the id back, looks the callback up,
 * and removes it when editing ends. A bitmap source is first written to the cache directory, so
 * every config refers to its image by URI.
 */
package com.elsazo.imageeditor.ui.editor

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.elsazo.imageeditor.ui.editor.model.EditCallback
import com.elsazo.imageeditor.ui.editor.model.ImageEditorConfig
import com.elsazo.imageeditor.ui.editor.util.BitmapUtil
import kotlinx.coroutines.runBlocking

object ImageEditorLauncher {

    const val CALLBACK_ID_EXTRA = "imageEditor:callbackId"
    const val CONFIG_EXTRA = "imageEditor:config"
    /**
     * The first registered id is 1, so it never clashes with the -1 that means no callback.
     */
    private var lastCallbackId = 0
    /**
     * Entries remain until removeCallback is called with their id.
     */
    private val callbacks = mutableMapOf<Int, EditCallback>()

    /**
     * 通过图片 URI 创建配置。
     */
    fun createConfigFromUri(
        sourceUri: String,
        exportUri: String? = null,
        exportMode: ImageEditorConfig.ExportMode = ImageEditorConfig.ExportMode.URI
    ): ImageEditorConfig = ImageEditorConfig().apply {
        this.sourceUri = sourceUri
        this.exportUri = exportUri
        this.exportMode = exportMode
    }

    /**
     * 通过 Bitmap 创建配置（内部会缓存到磁盘）。
     * @throws IllegalStateException 如果 Bitmap 无法保存到缓存。
     */
    fun createConfigFromBitmap(
        context: Context,
        bitmap: Bitmap,
        exportUri: String? = null,
        exportMode: ImageEditorConfig.ExportMode = ImageEditorConfig.ExportMode.URI
    ): ImageEditorConfig {
        // runBlocking blocks the calling thread until the bitmap has been written. A null file
        // becomes an IllegalStateException.
        val localUri = runBlocking {
            BitmapUtil.saveBitmapToCacheDir(context, bitmap)?.let(Uri::fromFile)
        } ?: error("Failed to save bitmap to cache")
        return ImageEditorConfig().apply {
            this.sourceUri = localUri.toString()
            this.exportUri = exportUri
            this.exportMode = exportMode
        }
    }

    /**
     * 使用给定配置启动独立的 [ImageEditorActivity]。
     */
    fun launch(
        context: Context,
        config: ImageEditorConfig,
        flags: Int = 0,
        callback: EditCallback? = null
    ) {
        // With no callback, -1 is sent and the activity skips every callback lookup.
        val callbackId = callback?.let(::registerCallback) ?: -1
        Intent(context, ImageEditorActivity::class.java).apply {
            putExtra(ImageEditorLauncher.CONFIG_EXTRA, config)
            putExtra(ImageEditorLauncher.CALLBACK_ID_EXTRA, callbackId)
            // A context that is not an AppCompatActivity gets FLAG_ACTIVITY_NEW_TASK, which
            // Android needs to start an activity from a non-activity context.
            if (context !is AppCompatActivity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (flags != 0) {
                addFlags(flags)
            }
        }.also {
            context.startActivity(it)
        }
    }

    /**
     * 创建 [ImageEditorFragment] 并设置回调。
     */
    fun createFragment(
        config: ImageEditorConfig,
        callback: EditCallback? = null
    ): ImageEditorFragment {
        return ImageEditorFragment.newInstance(config).apply {
            setCallback(callback)
        }
    }

    private fun registerCallback(callback: EditCallback): Int {
        // Increments the counter and stores the callback under the new value. For example, after
        // two registrations the next callback gets id 3.
        return lastCallbackId.inc().also {
            lastCallbackId = it
            callbacks[it] = callback
        }
    }

    fun getCallback(callbackId: Int): EditCallback? {
        return callbacks[callbackId]
    }

    fun removeCallback(callbackId: Int): EditCallback? {
        return callbacks.remove(callbackId)
    }

    fun getCallbackId(intent: Intent): Int {
        return intent.getIntExtra(ImageEditorLauncher.CALLBACK_ID_EXTRA, -1)
    }

    fun getConfig(intent: Intent): ImageEditorConfig? {
        return try {
            // A missing extra, or one of another type, yields null. Any exception thrown while
            // reading the extra also yields null, and the activity then finishes.
            intent.getSerializableExtra(ImageEditorLauncher.CONFIG_EXTRA) as? ImageEditorConfig
        } catch (e: Exception) {
            null
        }
    }
}
