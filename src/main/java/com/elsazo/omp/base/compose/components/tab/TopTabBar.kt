/*
 * Renders a horizontal row of text tabs that marks the selected one, with previews below.
 * TopTabBar compares each item's key with selectedKey and passes the result to TopTabItemView,
 * which draws bold dark text and a colored indicator when selected and lighter text with a
 * transparent indicator otherwise. A click reports only the item's key through onTabSelected; no
 * selection state is kept here, so the caller must pass back a new selectedKey for the highlight
 * to move.
 */
package com.elsazo.omp.base.compose.components.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsazo.omp.base.compose.extend.parseArgbColor
import com.elsazo.omp.base.compose.extend.safeClickable

/**
 * 顶部 TabBar 组件
 *
 * @param modifier Modifier
 * @param items Tab 项列表
 * @param selectedKey 当前选中的 Tab key
 * @param onTabSelected Tab 选中回调，返回被选中的 Tab 的 tabKey
 */
@Composable
fun TopTabBar(
    modifier: Modifier = Modifier,
    items: List<TopTabItem>,
    selectedKey: String,
    onTabSelected: (String) -> Unit
) {
    // SpaceBetween has no visible effect here, because every child takes weight(1f) and the
    // children fill the whole width, so each tab gets an equal share however long its text is.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // If two items share a key, both are highlighted and both report that key. An empty list
        // gives an empty row, and a selectedKey that matches no item leaves every tab
        // unhighlighted.
        items.forEach { item ->
            val isSelected = item.key == selectedKey
            // The weight must be set here, inside the Row lambda, because weight is only available
            // in RowScope. The 4.dp horizontal padding on each side leaves 8.dp between
            // neighbouring tabs.
            TopTabItemView(
                item = item,
                isSelected = isSelected,
                onClick = { onTabSelected(item.key) },
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 4.dp)
            )
        }
    }
}

@Composable
private fun TopTabItemView(
    item: TopTabItem,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's padding comes before safeClickable, so the click area sits inside the 4.dp
    // padding and not across the gap between tabs.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp),
        modifier = modifier
            .safeClickable(onClick = onClick)
    ) {
        // A single line with an ellipsis keeps every tab the same height, so a long label is cut
        // short and does not push its indicator down.
        Text(
            text = item.value,
            fontSize = 14.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
            color = (if (isSelected) "#ff191c27" else "#ff5a6073").parseArgbColor(),
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        
        // 选中指示器，未选中时透明以保持占用高度
        Box(
            modifier = Modifier
                .width(24.dp)
                .height(2.dp)
                .background(
                    if (isSelected) "#fffc3f41".parseArgbColor() else Color.Transparent,
                    shape = RoundedCornerShape(2.dp)
                )
        )
    }
}

/**
 * The first bar uses an overlong label to show the ellipsis with equal widths, and the next two
 * select each of the other keys in turn.
 */
@Preview(showBackground = true)
@Composable
private fun TopTabBarPreview() {
    Column {
        // 示例：较长文本，展示溢出与权重分布
        TopTabBar(
            items = listOf(
                TopTabItem(key = "all", value = "全部1全部111全部1全部111全部1全部111"),
                TopTabItem(key = "completed", value = "已完成"),
                TopTabItem(key = "uncompleted", value = "未完成")
            ),
            selectedKey = "all",
            onTabSelected = { }
        )
        Spacer(Modifier.height(16.dp))
        TopTabBar(
            items = listOf(
                TopTabItem(key = "all", value = "全部"),
                TopTabItem(key = "completed", value = "已完成"),
                TopTabItem(key = "uncompleted", value = "未完成")
            ),
            selectedKey = "completed",
            onTabSelected = { }
        )
        Spacer(Modifier.height(16.dp))
        // Selecting the last key checks that the indicator also lines up under the final tab.
        TopTabBar(
            items = listOf(
                TopTabItem(key = "all", value = "全部"),
                TopTabItem(key = "completed", value = "已完成"),
                TopTabItem(key = "uncompleted", value = "未完成")
            ),
            selectedKey = "uncompleted",
            onTabSelected = { }
        )
    }
}
