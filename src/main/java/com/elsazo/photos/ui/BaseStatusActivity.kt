/*
 * Switches the activity window between two system bar modes: a full-screen immersive mode that
 * hides both bars, and a mode where a transparent status bar sits over the content while the
 * navigation bar stays hidden. areSystemBarsVisible records which mode was applied last. Each time
 * the window regains focus, that mode is applied again. Subclasses switch modes by calling
 * setupFullScreen or setupTransparentStatusBarAndHideNavBar, and override isDarkStatusBar to ask
 * for dark status bar icons.
 */
package com.elsazo.photos.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity

abstract class BaseStatusActivity : FragmentActivity() {

    /**
     * True means transparent-status-bar mode and false means full screen; both setup methods set
     * it, and onWindowFocusChanged reads it to pick which mode to reapply.
     */
    var areSystemBarsVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Flags are reapplied only when focus is gained; losing focus leaves them unchanged.
        if (hasFocus) {
            if (areSystemBarsVisible) {
                setupTransparentStatusBarAndHideNavBar()
            } else {
                setupFullScreen()
            }
        }
    }

    /**
     * Returning true adds the light-status-bar flag in transparent mode on API 23 and above.
     */
    open fun isDarkStatusBar(): Boolean = false

    fun setupFullScreen() {
        areSystemBarsVisible = false
        // FLAG_FULLSCREEN hides the status bar at window level, in addition to the decor view
        // flags; setupTransparentStatusBarAndHideNavBar clears it again.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.decorView.apply {
            systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            // On API 28 and above, content extends into a display cutout along the short edges.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window.attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
    }

    fun setupTransparentStatusBarAndHideNavBar() {
        areSystemBarsVisible = true
        window.apply {
            // The flag is cleared so the status bar shows again after full-screen mode.
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            statusBarColor = Color.TRANSPARENT     // 设置状态栏为透明
            decorView.apply {
                // 隐藏底部虚拟键
                systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                // This flag draws dark status bar icons; it is OR-ed onto the value just assigned,
                // so it is present only when this branch runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isDarkStatusBar()) {
                    systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        }
    }

}
