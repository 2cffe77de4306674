/*
 * Wraps a screen's content in a MaterialTheme Scaffold and sets the status bar to dark icons
 * first. The top bar is picked in order: the caller's topBar, then a TitleView when a title is
 * given, otherwise none. Back presses default to the hosting activity's back dispatcher.
 */
package com.elsazo.omp.base.compose.theme

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import com.elsazo.omp.base.compose.components.title.TitleTheme
import com.elsazo.omp.base.compose.components.title.TitleView
import com.elsazo.omp.base.compose.components.title.TitleViewState

@Composable
fun AppScreen(
    modifier: Modifier = Modifier,
    title: String? = null,
    showLine: Boolean = true,
    onBackClick: (() -> Unit)? = null,
    topBar: (@Composable () -> Unit)? = null,
    containerColor: Color = Color.Unspecified,
    content: @Composable (PaddingValues) -> Unit,
) {
    val context = LocalView.current.context
    // If the view's context is not itself a ComponentActivity, the safe cast gives null and the
    // default back action does nothing.
    val activity = context as? ComponentActivity
    val finalOnBackClick: () -> Unit = onBackClick ?: { activity?.onBackPressedDispatcher?.onBackPressed() }

    MaterialTheme {
        // Uses the default, so status bar icons are always dark here.
        StatusBarConfig()

        // 如果 containerColor 是 Unspecified，使用默认背景色
        val finalContainerColor = if (containerColor == Color.Unspecified) {
            MaterialTheme.colorScheme.background // 从主题获取
        } else {
            containerColor
        }

        Scaffold(
            modifier = modifier,
            topBar = {
                if (topBar != null) {
                    topBar.invoke()
                } else if (title != null) {
                    // An explicit topBar overrides title, showLine and onBackClick, which are only
                    // used by this TitleView.
                    TitleView(state = TitleViewState(title = title, theme = TitleTheme.LIGHT_BOLD, showLine = showLine, onBackClick = finalOnBackClick))
                } else {

                }
            },
            containerColor = finalContainerColor,
            content = { innerPadding->
                content(innerPadding)
            }
        )
    }


}

@Composable
fun StatusBarConfig(useDarkIcons: Boolean = true) {
    val view = LocalView.current
    // If the context is not an Activity, window is null and the icon style is left unchanged.
    val window = (view.context as? Activity)?.window

    // 设置状态栏图标明暗
    if (window != null) {
        // SideEffect reapplies the icon style after every successful composition, so it follows
        // changes to useDarkIcons.
        SideEffect {
            val insetsController = WindowCompat.getInsetsController(window, view)
            insetsController.isAppearanceLightStatusBars = useDarkIcons
        }
    }
}
