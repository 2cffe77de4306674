/*
 * Draws a spinning loading icon for light and dark screens, and a wrapper that shows the dark
 * version only when asked. Both indicators get their angle from the private loadingRotation
 * function and feed it to Modifier.rotate on an image. LoadingView picks what to draw from its two
 * flags, and the preview functions render each case.
 */
package com.elsazo.omp.base.compose.components.loading

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elsazo.omp.R
import com.elsazo.omp.base.compose.extend.parseArgbColor

/**
 * 亮色状态的加载样式
 */
@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    backgroundColor: Color = "#FFFFFF".parseArgbColor()
) {
    // The angle is a State, so each new value recomposes only the code that reads it; this
    // indicator runs its own transition, separate from any other indicator on screen.
    val animatedRotation by loadingRotation()

    // No size is set here, so the box takes its size from the caller's modifier; without one, it
    // wraps the 26dp image.
    Box(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(6.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_refresh_header),
            contentDescription = "加载中",
            modifier = Modifier
                .size(26.dp)
                .rotate(animatedRotation)
        )
    }
}

/**
 * 暗色状态的加载样式
 */
@Composable
fun DarkLoadingIndicator() {
    val animatedRotation by loadingRotation()

    // The box is fixed at 75dp with a 0x99 alpha (153 of 255, about 60%) black backdrop, so it
    // needs no size from the caller.
    Box(
        modifier = Modifier
            .size(75.dp)
            .background(
                color = Color(0x99000000),
                shape = RoundedCornerShape(6.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_white_loading),
            contentDescription = "加载中",
            modifier = Modifier
                .size(30.dp)
                .rotate(animatedRotation)
        )
    }
}

@Composable
fun LoadingView(
    modifier: Modifier = Modifier,
    isVisible: Boolean = true,
    isDarkLoading: Boolean = true,
    backgroundColor: Color = Color(0),
) {
    // Branches are checked in order, so isVisible = false hides the view even when isDarkLoading
    // is true; when isDarkLoading is false, nothing is drawn either.
    when {
        !isVisible -> Unit // 如果不可见，不渲染任何内容
        isDarkLoading -> {
            // The default backgroundColor Color(0) has zero alpha, so only the dark indicator
            // shows across the full width.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .background(backgroundColor),
                contentAlignment = Alignment.Center
            ) {
                DarkLoadingIndicator()
            }
        }
        else -> Unit
    }
}

/**
 * 创建无限旋转动画
 */
@Composable
private fun loadingRotation(): State<Float> {
    val infiniteTransition = rememberInfiniteTransition(label = "loading_rotation")

    // Goes from 0 to 360 degrees in 1000 ms with linear easing and restarts at 0, so it turns once
    // per second at a steady speed.
    return infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "rotation"
    )
}

// 预览
@Preview(showBackground = true)
@Composable
fun LoadingIndicatorPreview() {
    // The size is passed in because LoadingIndicator sets none of its own.
    LoadingIndicator(modifier = Modifier.size(32.dp))
}

@Preview(showBackground = true)
@Composable
fun DarkLoadingIndicatorPreview() {
    DarkLoadingIndicator()
}

@Preview(showBackground = true)
@Composable
fun LoadingFramePreview() {
    LoadingView(
        isVisible = true,
        isDarkLoading = true
    )
}

@Preview(showBackground = true)
@Composable
fun LoadingFrameBackgroundPreview() {
    LoadingView(
        isVisible = true,
        isDarkLoading = true,
        backgroundColor = Color(0xFF123456) // #123456
    )
}

@Preview(showBackground = true)
@Composable
fun LoadingFrameHiddenPreview() {
    // Shows an empty preview, because the hidden branch emits nothing.
    LoadingView(
        isVisible = false
    )
}
