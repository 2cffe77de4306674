/*
 * Draws a card title row with a one-line title that takes the free width, an optional grey
 * subtitle and an optional right arrow, plus an optional thin divider below. When a click handler
 * is given, the whole column becomes clickable with no ripple, and it ignores taps that come
 * within 500 ms of the last accepted one. The preview stacks three variants on a grey background:
 * a plain header, one with a subtitle and arrow, and a clickable one.
 */
package com.elsazo.omp.modules.main.compose.componet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsazo.omp.R
import com.elsazo.omp.base.compose.extend.parseArgbColor

/**
 * 页面头部组件
 * @param title 标题(必选)
 * @param subtitle 副标题(可选)
 * @param showLine 是否显示底部横线
 * @param showArrow 是否显示右箭头
 * @param onClick 点击事件(可选)
 * @param modifier 修饰符
 */
@Composable
fun CardHeader(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    showLine: Boolean = true,
    showArrow: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // The caller's modifier is applied before fillMaxWidth and the click handling, so a background
    // it sets covers the whole header, divider included.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (onClick != null) {
                    // 防抖点击：500ms 内的重复点击被忽略
                    Modifier.composed {
                        // composed gives each header its own remembered last-click time. It starts
                        // at 0, so the first tap always passes, because the current epoch millis
                        // is far above 500.
                        var lastClickTime by remember { mutableStateOf(0L) }
                        val interactionSource = remember { MutableInteractionSource() }
                        // indication = null removes the ripple, and the remembered interaction
                        // source stays stable across recompositions.
                        clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                val currentTime = System.currentTimeMillis()
                                if (currentTime - lastClickTime > 500) {
                                    lastClickTime = currentTime
                                    onClick.invoke()
                                }
                            }
                        )
                    }
                } else {
                    // Without a handler this adds nothing, so the header is not clickable and no
                    // click state is remembered.
                    Modifier
                }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) measures the subtitle and arrow first and gives the title what is left,
            // so a long title is cut with an ellipsis instead of pushing them out of the row.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = "#191C27".parseArgbColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // A null subtitle and an empty one are both skipped, so no empty Text is laid out.
            if (!subtitle.isNullOrEmpty()) {
                Text(
                    text = subtitle,
                    color = "#9BA3B2".parseArgbColor(),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            if (showArrow) {
                Spacer(modifier = Modifier.width(4.dp))
                // Color.Unspecified draws the drawable in its own colors instead of tinting it.
                Icon(
                    painter = painterResource(id = R.drawable.icon_right_arrow),
                    contentDescription = "arrow",
                    modifier = Modifier
                        .size(10.dp),
                    tint = Color.Unspecified
                )
            }
        }
        if (showLine) {
            // The divider sits outside the padded Row, so it runs the full width without the 12 dp
            // inset.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 0.5.dp,
                color = "#E8EBF3".parseArgbColor()
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun HeaderSectionPreview() {
    Column(
        modifier = Modifier
            .background("#F3F4FA".parseArgbColor())
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CardHeader(
            modifier = Modifier.background(Color.White),
            title = "驻店统计"
        )
        Spacer(modifier = Modifier.height(12.dp))
        CardHeader(
            modifier = Modifier.background(Color.White),
            title = "门店今日核心数据",
            subtitle = "数据来源BI可查看详情",
            showArrow = true
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Even an empty lambda turns on the debounced, ripple-free click path, so this shows the
        // clickable variant.
        CardHeader(
            modifier = Modifier.background(Color.White),
            title = "可点击的标题",
            subtitle = "点击查看更多信息",
            onClick = {}
        )
    }
}
