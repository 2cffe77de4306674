/*
 * Renders check-in tasks grouped by category. TaskListSection splits the tasks into groups by
 * categoryId, and for each row positionFor picks a position that itemShape turns into corner
 * rounding, so each group reads as one card. Each TaskItem shows its title and progress beside a
 * TaskStatusView, whose label and colors come from statusStyle. A tap on any row hands that row's
 * task to onTaskClick.
 */
package com.elsazo.omp.modules.checkincompose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsazo.omp.base.compose.extend.parseArgbColor
import com.elsazo.omp.base.compose.extend.safeClickable
import com.elsazo.omp.modules.checkincompose.model.TaskItemUiModel
import com.elsazo.omp.modules.checkincompose.model.TaskStatus

@Composable
private fun TaskItem(
    task: TaskItemUiModel,
    itemPosition: TaskItemPosition,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clip comes before background so the white fill takes the position's shape. Padding comes
    // last, so the click area covers the whole row while the content is inset by 12dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(itemPosition.itemShape())
            .background(Color.White)
            .safeClickable(onClick = onClick)
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the text column all width the status label does not take, so long titles
        // shrink this column rather than the label.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = task.title,
                color = "#191C27".parseArgbColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
            Text(
                text = task.progress,
                color = "#5A6073".parseArgbColor(),
                fontSize = 12.sp,
            )
        }

        Spacer(modifier = Modifier.width(12.dp))
        TaskStatusView(status = task.status)
    }
}

@Composable
fun TaskListSection(
    tasks: List<TaskItemUiModel>,
    onTaskClick: (TaskItemUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // With no tasks nothing is emitted at all, so the caller's modifier (padding, background) is
    // not applied either.
    if (tasks.isEmpty()) return

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each category forms its own group, separated from the previous one by a gap
        tasks.groupBy { it.categoryId }.values.forEachIndexed { groupIndex, group ->
            if (groupIndex > 0) {
                // The gap goes only before the second and later groups, never above the first.
                // groupBy keeps categories in order of first appearance and merges tasks of one
                // category even when they are not adjacent in the list.
                Spacer(modifier = Modifier.height(12.dp))
            }

            // Position comes from the index within the group, not the whole list. In the preview
            // each category has three tasks, so each group gets FIRST, MIDDLE and LAST.
            group.forEachIndexed { index, task ->
                TaskItem(
                    task = task,
                    itemPosition = positionFor(index, group.size),
                    onClick = { onTaskClick(task) },
                )

                // Dividers sit only between rows of the same group; the last row of a group gets
                // none, and the spacer separates groups instead.
                if (index < group.lastIndex) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 12.dp),
                        thickness = 0.5.dp,
                        color = "#E8EBF3".parseArgbColor(),
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun TaskListSectionPreview() {
    // Six tasks in two categories of three, covering all four statuses, so both group spacing and
    // every status style show up.
    val tasks = listOf(
        TaskItemUiModel("1", "category1", "周六、周日在店", "0/3次", TaskStatus.PENDING),
        TaskItemUiModel("2", "category1", "月度累计时长", "0/90小时", TaskStatus.PENDING),
        TaskItemUiModel("3", "category1", "环境卫生", "0/2次", TaskStatus.TO_COMPLETE),
        TaskItemUiModel("4", "category2", "食安自查", "0/3次", TaskStatus.TO_COMPLETE),
        TaskItemUiModel("5", "category2", "早开业、晚打烊", "0/2次", TaskStatus.IN_PROGRESS),
        TaskItemUiModel("6", "category2", "高峰期在店运营", "0/7次", TaskStatus.COMPLETED),
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TaskListSection(
            tasks = tasks,
            onTaskClick = {},
        )
    }
}

@Composable
private fun TaskStatusView(
    status: TaskStatus,
    modifier: Modifier = Modifier,
) {
    // statusStyle is the single source of label and colors per status; this line destructures its
    // result into four values.
    val (text, textColor, backgroundColor, borderColor) = status.statusStyle()

    // Only the actionable status is drawn as an outlined, filled pill
    val statusModifier = if (status == TaskStatus.TO_COMPLETE) {
        Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(backgroundColor)
            .border(0.5.dp, borderColor, RoundedCornerShape(12.dp))
            .padding(horizontal = 12.dp, vertical = 4.dp)
    } else {
        Modifier.padding(horizontal = 12.dp, vertical = 4.dp)
    }

    // The caller's modifier is applied before the status styling, so outer modifiers wrap the
    // pill.
    Box(
        modifier = modifier.then(statusModifier),
        contentAlignment = Alignment.Center,
    ) {
        // Line height equal to the font size keeps the pill as tight as the 4dp vertical padding
        // allows.
        Text(
            text = text,
            color = textColor,
            fontSize = 12.sp,
            lineHeight = 12.sp,
        )
    }
}

private fun positionFor(index: Int, size: Int): TaskItemPosition {
    return when {
        // The size check comes first, so a lone task gets SINGLE with all corners rounded instead
        // of FIRST, which would leave its bottom square.
        size == 1 -> TaskItemPosition.SINGLE
        index == 0 -> TaskItemPosition.FIRST
        index == size - 1 -> TaskItemPosition.LAST
        else -> TaskItemPosition.MIDDLE
    }
}

/**
 * FIRST and LAST round only their outer edge and MIDDLE none, so stacked rows join into one card
 * rounded at its top and bottom.
 */
private fun TaskItemPosition.itemShape(): RoundedCornerShape {
    return when (this) {
        TaskItemPosition.SINGLE -> RoundedCornerShape(2.dp)
        TaskItemPosition.FIRST -> RoundedCornerShape(
            topStart = 2.dp,
            topEnd = 2.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp,
        )
        TaskItemPosition.MIDDLE -> RoundedCornerShape(0.dp)
        TaskItemPosition.LAST -> RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 0.dp,
            bottomStart = 2.dp,
            bottomEnd = 2.dp,
        )
    }
}

private fun TaskStatus.statusStyle(): StatusStyle {
    return when (this) {
        TaskStatus.PENDING -> StatusStyle(
            text = "待完成",
            textColor = "#FC3F41".parseArgbColor(),
            backgroundColor = Color.Transparent,
            borderColor = Color.Transparent,
        )
        TaskStatus.IN_PROGRESS -> StatusStyle(
            text = "进行中",
            textColor = "#3A53FF".parseArgbColor(),
            backgroundColor = Color.Transparent,
            borderColor = Color.Transparent,
        )
        TaskStatus.COMPLETED -> StatusStyle(
            text = "已完成",
            textColor = "#0AD388".parseArgbColor(),
            backgroundColor = Color.Transparent,
            borderColor = Color.Transparent,
        )
        // TO_COMPLETE is the only status with visible fill and border colors, matching
        // TaskStatusView, which draws a pill only for it.
        TaskStatus.TO_COMPLETE -> StatusStyle(
            text = "去完成",
            textColor = "#FC3F41".parseArgbColor(),
            backgroundColor = "#FFF5F5".parseArgbColor(),
            borderColor = "#FC9798".parseArgbColor(),
        )
    }
}
