/*
 * Hosts the image editor fragment in a full-screen activity with the system bars hidden. It is
 * started through ImageEditorLauncher, which puts a config and a callback id into the intent. The
 * activity passes editor events on to the callback registered under that id. Completion,
 * cancellation and failure remove the callback from the launcher, while a start event only reads
 * it.
 */
package com.elsazo.imageeditor.ui.editor

import android.graphics.Bitmap
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.elsazo.imageeditor.ui.editor.model.EditCallback

/**
 * Activity 包装 [ImageEditorFragment]。
 * 沉浸式全屏，基于 [WindowInsetsControllerCompat] 处理系统栏。
 */
class ImageEditorActivity : AppCompatActivity() , EditCallback {

    companion object {

        fun launch(
            context: android.content.Context,
            sourceUri: String,
            exportUri: String? = null,
            flags: Int = 0
        ) {
            val config = ImageEditorLauncher.createConfigFromUri(
                sourceUri,
                exportUri
            )
            ImageEditorLauncher.launch(context, config, flags)
        }
    }

    /**
     * Stays -1 when no callback was registered. The lookups below then return null, so no callback
     * is invoked.
     */
    private var callbackId: Int = -1

    override fun onEditCompleted(path: String?, bitmap: Bitmap?) {
        // Removing the callback, rather than just reading it, drops the launcher's reference once
        // editing ends.
        ImageEditorLauncher.removeCallback(callbackId)?.onEditCompleted(path, bitmap)
        finish()
    }

    override fun onEditCancelled() {
        ImageEditorLauncher.removeCallback(callbackId)?.onEditCancelled()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindow()

        callbackId = ImageEditorLauncher.getCallbackId(intent)
        // Skipped after re-creation, because the fragment manager restores the fragment that was
        // already added.
        if (savedInstanceState == null) {
            val config = ImageEditorLauncher.getConfig(intent)
            if (config == null) {
                finish()
                return
            }
            val fragment = ImageEditorFragment.newInstance(config)
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment, "ImageEditorFragment")
                .commit()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hides the bars again each time the window regains focus, because a swipe can bring them
        // back as transient bars.
        if (hasFocus) hideSystemBars()
    }

    private fun initWindow() {
        // 允许内容延伸到系统栏下方（配合边缘到边缘显示）
        WindowCompat.setDecorFitsSystemWindows(window, false)
        hideSystemBars()
    }

    override fun onEditStarted() {
       if(callbackId != -1) {
           ImageEditorLauncher.getCallback(callbackId)?.onEditStarted()
       }
    }

    override fun onEditFailed(error: Throwable) {
        // finish runs only when a callback was registered and removed here.
        ImageEditorLauncher.removeCallback(callbackId)?.let {
            it.onEditFailed(error)
            finish()
        }
    }

    private fun hideSystemBars() {
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
