/*
 * Draws placeholder content for a screen that has no list data to show yet. The main EmptyView
 * picks one of four contents from an EmptyState: none, a spinning loader, an icon with a message,
 * or a message with a reload action. The code-based overload maps a numeric code and an optional
 * retry callback onto that state. The loading and message boxes swallow taps, while the retry box
 * lets them through. All boxes fill the space they are given and centre their column.
 */
package com.elsazo.omp.base.compose.components.empty

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsazo.omp.R
import com.elsazo.omp.base.compose.extend.parseHexColor
import com.elsazo.omp.base.compose.extend.safeClickable
import com.elsazo.omp.base.compose.util.getString

/**
 * Shows the content that matches [emptyState]: nothing before loading starts, the loading
 * indicator, the message when loading failed, or the message with a reload action when it is done
 * without data.
 */
@Composable
fun EmptyView(
    modifier: Modifier = Modifier,
    emptyState: EmptyState = EmptyState.Initial,
    text: String = "",
    image: Int = R.drawable.icon_empty_message,
    backgroundColor: Color = Color(0xFFFFFFFF),
    onRetry: (() -> Unit)? = null
) {
    // Failed passes only the modifier and text, so the image and backgroundColor reach only Done,
    // and backgroundColor also reaches Loading. Failed keeps NormalEmptyContent's own icon and
    // background.
    when (emptyState) {
        is EmptyState.Initial -> {}
        is EmptyState.Loading -> LoadingEmptyContent(modifier, backgroundColor)
        is EmptyState.Failed -> NormalEmptyContent(modifier, text)
        is EmptyState.Done -> RetryEmptyContent(modifier, text, image, onRetry, backgroundColor)
    }
}

/**
 * Maps an error code to a state: -1 hides the view, 1 shows loading, anything else the empty content,
 * with the reload action when onRetryClick is given.
 */
@Composable
fun EmptyView(
    modifier: Modifier = Modifier,
    errorCode: Int = 99999,
    onRetryClick: (() -> Unit)? = null
) {
    // The default 99999 falls into the else branch, so a caller that passes no code gets the empty
    // content, not loading.
    val state = when (errorCode) {
        -1 -> EmptyState.Initial
        // Any code other than -1 and 1 lands in else; for example 0 or 404 gives Done when a retry
        // callback exists, else Failed.
        1 -> EmptyState.Loading
        else -> if (onRetryClick != null) EmptyState.Done else EmptyState.Failed
    }
    // Content is always empty here, so no message text is shown under the icon.
    EmptyView(modifier, state, "", R.drawable.icon_empty, onRetry = onRetryClick)
}

/**
 * Fills its box with a centred spinner and the loading string below it.
 */
@Composable
private fun LoadingEmptyContent(
    modifier: Modifier = Modifier,
    backgroundColor: Color = "#F3F4FA".parseHexColor()
) {
    Box(
        modifier = modifier
            .background(backgroundColor)
            .fillMaxSize()
            // swallows clicks so they do not reach the views underneath
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The spinner's 75dp box sets the gap above the text, which follows it with no
            // padding.
            DarkLoadingIndicator()
            Text(
                text = getString(R.string.data_loading),
                color = "#7C8AA1".parseHexColor(),
                fontSize = 12.sp
            )
        }
    }
}

/**
 * Shows an icon and a message with no action; this is the Failed content.
 */
@Composable
private fun NormalEmptyContent(
    modifier: Modifier = Modifier,
    content: String,
    iconRes: Int = R.drawable.icon_empty_message,
    backgroundColor: Color = "#F3F4FA".parseHexColor()
) {
    Box(
        modifier = modifier
            .background(backgroundColor)
            .fillMaxSize()
            // swallows clicks so they do not reach the views underneath
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With no size modifier, the icon is drawn at the drawable's own size.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = "空状态图标",
                modifier = Modifier
            )
            // The two paddings add up: 12dp above the text, then 32dp on each side, which narrows
            // the width available for wrapping.
            Text(
                text = content,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .padding(horizontal = 32.dp),
                color = "#7C8AA1".parseHexColor(),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            )
        }
    }
}

/**
 * Shows the icon, the message and a reload text that calls onRetryClick; this is the Done content.
 */
@Composable
private fun RetryEmptyContent(
    modifier: Modifier = Modifier,
    content: String,
    iconRes: Int = R.drawable.icon_empty,
    onRetryClick: (() -> Unit)? = null,
    backgroundColor: Color = "#FFFFFF".parseHexColor()
) {
    // Unlike the loading and empty boxes, this one has no click-swallowing modifier, so taps
    // outside the reload text reach whatever lies underneath.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fixed at 60dp square, so any drawable passed in is scaled to that size.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = "错误状态图标",
                modifier = Modifier
                    .width(60.dp)
                    .height(60.dp)
            )
            // Same text style as the empty state, but with a tighter 6dp top gap and 12dp sides.
            Text(
                text = content,
                modifier = Modifier
                    .padding(top = 6.dp)
                    .padding(horizontal = 12.dp),
                color = "#7C8AA1".parseHexColor(),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            )
            // The padding sits before safeClickable, so only the text itself takes the tap; the
            // 45dp side and 32dp vertical margins around it do not trigger onRetryClick.
            Text(
                text = getString(R.string.reload),
                modifier = Modifier
                    .padding(horizontal = 45.dp, vertical = 32.dp)
                    .safeClickable { onRetryClick?.invoke() },
                color = "#3A53FF".parseHexColor(),
                fontSize = 14.sp
            )
        }
    }
}

/**
 * Draws the loading icon turning continuously.
 */
@Composable
private fun DarkLoadingIndicator() {
    // One full turn every 1000 ms at constant speed. Restart jumps from 360 back to 0, which is
    // the same angle, so the spin shows no visible hitch.
    val rotation by rememberInfiniteTransition(label = "loading_rotation").animateFloat(
        initialValue = 0F,
        targetValue = 360F,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "rotation"
    )

    // The fixed 75dp box keeps the loading block the same size whatever the icon is. The 30dp icon
    // turns about its own center inside it.
    Box(
        modifier = Modifier.size(75.dp),
        contentAlignment = Alignment.Center
    ) {
        // rotation is read during composition, so this recomposes every frame while the animation
        // runs.
        Image(
            painter = painterResource(id = R.drawable.icon_white_loading),
            contentDescription = "加载中",
            modifier = Modifier
                .size(30.dp)
                .rotate(rotation)
        )
    }
}

@Preview(showBackground = true)
@Composable
fun EmptyViewNormalPreview() {
    // Failed state with a message: icon and text, no reload action.
    EmptyView(emptyState = EmptyState.Failed, text = "暂无数据")
}

@Preview(showBackground = true)
@Composable
fun RetryEmptyNormalPreview() {
    // No onRetry is passed, so tapping the reload text here does nothing.
    EmptyView(
        emptyState = EmptyState.Done,
        text = "网络开小差了，请稍后重试",
        image = R.drawable.wifi_icon,
        backgroundColor = "#F3F4FA".parseHexColor()
    )
}

@Preview(showBackground = true)
@Composable
fun LoadingEmptyNormalPreview() {
    // Loading shows the fixed loading string, so the text and image given here are not
    // displayed. Only the background color is applied.
    EmptyView(
        emptyState = EmptyState.Loading,
        text = "网络开小差了，请稍后重试",
        image = R.drawable.wifi_icon,
        backgroundColor = "#F3F4FA".parseHexColor()
    )
}
