/*
 * Renders a top title bar from a TitleViewState. It is a full-width column painted in the theme's
 * background color, with an optional status-bar spacer, a 44dp bar and an optional divider. The
 * bar holds an optional back arrow at the start, a single-line centered title, and at the end
 * either an icon or a text action. Clicks go to nullable callbacks in the state, so a missing
 * callback leaves its target doing nothing when tapped. The remaining functions are previews that
 * build states with different themes, flags and text lengths.
 */
package com.elsazo.omp.base.compose.components.title

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsazo.omp.base.compose.extend.safeClickable

/**
 * Preview that combines LIGHT_BOLD, a visible back arrow, a title long enough to be ellipsized and
 * a right text action.
 */
@Composable
@Preview(showBackground = true)
fun TitleOmp() {
    TitleView(
        state = TitleViewState(
            theme = TitleTheme.LIGHT_BOLD,
            showBackArrow = true,
            title = "标题文本标题文本标题文本标题文本标题文本标题文本标题文本",
            rightText = "保存",
        )
    )
}

@Composable
fun TitleView(state: TitleViewState, modifier: Modifier = Modifier) {
    val theme = state.theme
    // with(state) brings the state's properties into scope, so title, rightText, the flags and the
    // callbacks are used unqualified below.
    with(state) {
        Column(
            modifier = modifier.fillMaxWidth().background(theme.backgroundColor),
            verticalArrangement = Arrangement.Top
        ) {
            //用于适配非全屏模式的状态栏
            if (useStatusBarPadding) {
                // The spacer has no size of its own, so its height is just the status-bar inset,
                // which pushes the 44dp bar below the system bar.
                Spacer(Modifier.statusBarsPadding())
            }
            // The three slots are stacked in one Box, not laid out in a row. The title therefore
            // keeps 44dp of padding on both sides, the width of one icon target, so its ellipsized
            // text stays clear of the arrow and the icon.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
            ) {
                //返回箭头区域
                if (showBackArrow) {
                    // The 44dp square is the touch target. Padding applied after safeClickable
                    // shrinks only the drawn icon, so the tappable area stays 44x44dp.
                    Image(
                        painter = painterResource(theme.backArrowRes),
                        contentDescription = "back arrow",
                        modifier = Modifier
                            .size(44.dp)
                            .safeClickable {
                                // With onBackClick null, a tap on the arrow does nothing.
                                onBackClick?.invoke()
                            }
                            .then(
                                when(theme) {
                                    // This leaves a 32x24dp icon area for LIGHT_BOLD. Other
                                    // themes leave 20x20dp.
                                    TitleTheme.LIGHT_BOLD -> Modifier.padding(6.dp, 10.dp)
                                    else -> Modifier.padding(12.dp)
                                }
                            )
                    )
                }
                //标题文本
                Text(
                    text = title,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 44.dp),
                    textAlign = TextAlign.Center,
                    fontSize = theme.textSize,
                    color = theme.titleColor,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                //右侧文本或图标
                Box(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    contentAlignment = Alignment.Center
                ) {
                    // The icon takes precedence: when rightImageRes is set, rightText is not shown
                    // even if it is non-empty. When neither is set, this slot stays empty.
                    if (rightImageRes != null) {
                        // Same layout as the back arrow: a 44dp target minus 12dp padding per side
                        // leaves a 20x20dp icon.
                        Image(
                            painter = painterResource(rightImageRes),
                            contentDescription = "右侧图标",
                            modifier = Modifier
                                .size(44.dp)
                                .safeClickable {
                                    onRightImageClick?.invoke()
                                }
                                .padding(12.dp)
                        )
                    } else if (rightText.isNotEmpty()) {
                        // Padding comes after safeClickable, so the 12dp on each side of the text
                        // is also tappable. The text has no width or line limit of its own.
                        Text(
                            text = rightText,
                            modifier = Modifier
                                .safeClickable {
                                    onRightTextClick?.invoke()
                                }
                                .padding(horizontal = 12.dp),
                            color = theme.rightTextColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
            //底部分割线
            if (showLine) {
                // The 0.5dp divider sits inside the themed column, so it adds to the component's
                // total height.
                Divider(thickness = 0.5.dp, color = Color(0xffe8ebf3))
            }

        }


    }
}

/**
 * Preview of the LIGHT theme with a title long enough to test the single-line ellipsis.
 */
@Composable
@Preview(showBackground = true)
fun TitleViewLongTitlePreview() {
    TitleView(
        state = TitleViewState(
            theme = TitleTheme.LIGHT,
            title = "这是一个很长的标题文本用于测试文本溢出处理效果",
            rightText = "确定"
        )
    )
}

/**
 * Preview with the arrow hidden. The title stays centered because its side padding is fixed and
 * does not depend on whether the arrow is shown.
 */
@Composable
@Preview(showBackground = true)
fun TitleViewNoBackArrowPreview() {
    TitleView(
        state = TitleViewState(
            title = "标题文本",
            rightText = "保存",
            theme = TitleTheme.LIGHT,
            showBackArrow = false,
        )
    )
}

/**
 * Preview of the DARK theme with a short right text.
 */
@Composable
@Preview(showBackground = true)
fun TitleViewRedPreview() {
    TitleView(
        state = TitleViewState(
            title = "标题文本",
            rightText = "右标题",
            theme = TitleTheme.DARK
        )
    )
}


/**
 * Preview of the LIGHT theme with a long right text that tests how the right slot grows.
 */
@Composable
@Preview(showBackground = true)
fun TitleViewWhitePreview() {
    TitleView(
        state = TitleViewState(
            theme = TitleTheme.LIGHT,
            title = "标题文本",
            rightText = "右标题11111111111",

            )
    )
}
