/*
 * Renders one card in a check-in history list: a bold date header, a row for the main task and an
 * optional row for the sub-task. Each task row starts with a green or grey circle, which
 * circleIconRes picks from that task's completion flag. The whole card is one click target that
 * forwards to onClick, but it drops taps that arrive within 500 ms of the last accepted one, using
 * remembered state. statusColor and statusLabel map a numeric status to a hex colour string and a
 * text label.
 */
package com.elsazo.omp.modules.checkincompose.components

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsazo.omp.R
import com.elsazo.omp.base.compose.extend.parseArgbColor
import com.elsazo.omp.modules.checkincompose.model.HistoryListItemUiModel

@Composable
fun HistoryItemRow(modifier: Modifier = Modifier, item: HistoryListItemUiModel, onClick: () -> Unit) {
    // Starts at 0, so the first click always passes the 500 ms check. Because it is remembered, it
    // survives recomposition but resets if the row leaves composition.
    var lastClickTime by remember { mutableLongStateOf(0L) }
    // Modifier order matters here: clip comes before background so the white fill gets rounded
    // corners, and clickable comes before padding so the padded area also takes taps.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(2.dp))
            .background("#FFFFFF".parseArgbColor())
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    // 500ms 内的重复点击被忽略
                    val now = System.currentTimeMillis()
                    if (now - lastClickTime > 500L) {
                        // Only accepted clicks move the timestamp, so the window is measured from
                        // the last accepted tap. For taps at 1000, 1300 and 1600 ms, 1300 is
                        // dropped (300 ms) and 1600 is accepted (600 ms). A gap of exactly 500 ms
                        // is dropped because the test is strictly greater.
                        lastClickTime = now
                        onClick()
                    }
                },
            )
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // 顶层：日期
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = item.date, color = "#191C27".parseArgbColor(), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }

        // This adds to the column's 4 dp spacedBy, giving an 8 dp gap under the date.
        Spacer(modifier = Modifier.height(4.dp))

        // 子任务1
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified keeps the drawable's own green or grey instead of tinting it.
            Icon(
                painter = painterResource(id = circleIconRes(item.taskCompleted)),
                contentDescription = "对号",
                modifier = Modifier.size(14.dp),
                tint = Color.Unspecified
            )
            // weight(1f) lets the task name take the rest of the row after the icon and the 4 dp
            // gap.
            Text(text = item.taskName, modifier = Modifier.weight(1f), color = "#5A6073".parseArgbColor(), fontSize = 14.sp)
        }



        // 子任务2（可选）
        if (item.subTaskName.isNotEmpty()) {
            // The sub-task row appears only when its name is non-empty, so subTaskCompleted has no
            // effect otherwise.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = circleIconRes(item.subTaskCompleted)),
                    contentDescription = "对号",
                    modifier = Modifier.size(14.dp),
                    tint = Color.Unspecified
                )
                Text(text = item.subTaskName, modifier = Modifier.weight(1f), color = "#5A6073".parseArgbColor(), fontSize = 14.sp)
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun HistoryItemRowPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        HistoryItemRow(
            item = HistoryListItemUiModel("2025.08", 0,"当月累计驻店 70/90小时", false,"驻店时长", false),
            onClick = {},
        )
        // The second sample passes true for both boolean arguments, so the preview shows the green
        // icon state next to the grey one.
        HistoryItemRow(
            item = HistoryListItemUiModel("2025.08", 1,"当月累计驻店 100/90小时", true,"驻店时长", true),
            onClick = {},
        )
        HistoryItemRow(
            item = HistoryListItemUiModel("2025.07", 0,"当月累计驻店 70/90小时", false,"驻店时长", false),
            onClick = {},
        )
    }
}

/**
 * Returns a drawable resource id: green circle when completed, grey otherwise.
 */
fun circleIconRes(completed: Boolean): Int {
    return if (completed) R.drawable.icon_green_circle else R.drawable.icon_grey_circle
}

/**
 * Any status other than 0 or 1, including negative values, falls back to white.
 */
fun statusColor(status: Int): String {
    return when (status) {
        0 -> "#5A6073"
        1 -> "#0AD388"
        else -> "#FFFFFF"
    }
}

/**
 * Any status other than 0 or 1 yields an empty label.
 */
fun statusLabel(status: Int): String {
    return when (status) {
        0 -> "未完成"
        1 -> "已完成"
        else -> ""
    }
}
