/*
 * Renders a gray panel that shows a title with the total store count, then a white box with
 * overall duration stats and one card per store, then a full-width "view more" row.
 * StoreListSection reads everything from a MultiStoreUiModel and passes the pieces down to
 * StoreDurationStats and StoreItemCard. None of these composables holds state. Clicks go back up
 * only through the onStoreClick and onViewMoreClick lambdas, so the caller decides what happens.
 * The preview at the end builds sample models to render the section.
 */
package com.elsazo.omp.modules.checkincompose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsazo.omp.R
import com.elsazo.omp.base.compose.extend.parseArgbColor
import com.elsazo.omp.base.compose.extend.safeClickable
import com.elsazo.omp.modules.checkincompose.model.MultiStoreUiModel
import com.elsazo.omp.modules.checkincompose.model.StoreItemUiModel
import com.elsazo.omp.modules.checkincompose.model.StoreStatus

@Composable
fun StoreListSection(
    modifier: Modifier = Modifier,
    data: MultiStoreUiModel,
    onStoreClick: (StoreItemUiModel) -> Unit,
    onViewMoreClick: () -> Unit
) {
    // displayData is only a second name for data, with no filtering or sorting, so the stores are
    // shown in the order the list gives.
    val displayData = data

    Column(
        modifier = modifier
            .background("#F3F4FA".parseArgbColor())
            .padding(start = 12.dp, top = 20.dp, end = 12.dp, bottom = 40.dp)
    ) {
        // Title
        Text(
            text = "共计${displayData.totalStoreCount}家门店",
            color = "#ff5a6073".parseArgbColor(),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(12.dp))

        // Main Container
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(2.dp))
                .padding(12.dp)
        ) {
            // Header Stats
            StoreDurationStats(
                expectedDuration = displayData.expectedDuration,
                actualDuration = displayData.actualDuration
            )

            Spacer(modifier = Modifier.height(12.dp))

            // The spacer is added only when index is above zero, so it separates cards but never
            // comes before the first one. With two stores there is one 12dp gap. With an empty
            // list no cards are drawn, but the stats header is still shown.
            displayData.stores.forEachIndexed { index, store ->
                if (index > 0) {
                    Spacer(modifier = Modifier.height(12.dp))
                }
                // Each onClick lambda captures its own store, so onStoreClick gets the exact item
                // whose card was tapped.
                StoreItemCard(
                    store = store,
                    onClick = { onStoreClick(store) }
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // View More
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .safeClickable { onViewMoreClick() },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The click handler sits on the full-width Row, not on this Text or the icon, so
            // tapping anywhere across the row calls onViewMoreClick.
            Text(
                text = "查看更多门店",
                modifier = Modifier.wrapContentWidth(),
                color = "#9BA3B2".parseArgbColor(),
                fontSize = 14.sp
            )
            // Icon
            Icon(
                painter = painterResource(id = R.drawable.icon_right_arrow),
                contentDescription = "arrow",
                tint = Color.Black
            )
        }
    }
}

@Composable
fun StoreDurationStats(
    expectedDuration: String,
    actualDuration: String,
    modifier: Modifier = Modifier
) {
    // The actual duration goes through buildStyledTimeText with no color argument, while the
    // expected duration is shown as plain text. Only the first line gets the styled time
    // treatment.
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // Actual
        Text(
            text = buildStyledTimeText(actualDuration),
        )

        Spacer(modifier = Modifier.height(4.dp))

    // Expected
    Text(
            text = expectedDuration,
            color = "#ff5a6073".parseArgbColor(),
            fontSize = 12.sp
        )
    }
}

/**
 * Draws one bordered, tappable store card. The status is mapped to a label and a color, and the
 * card shows code, address, monthly duration, minimum duration and status from top to bottom.
 */
@Composable
fun StoreItemCard(
    store: StoreItemUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Status Logic
    val statusText = when (store.status) {
        // This when is used as a value and has no else branch, so it must cover every StoreStatus
        // constant. Adding a new status will not compile until both this mapping and the color
        // mapping handle it.
        StoreStatus.COMPLETED -> "已完成"
        StoreStatus.IN_PROGRESS -> "进行中"
        StoreStatus.NOT_COMPLETED -> "未完成"
        StoreStatus.NOT_STARTED -> "待开始"
    }
    val statusColor = when (store.status) {
        StoreStatus.COMPLETED -> "#ff0ad388".parseArgbColor() // Green
        StoreStatus.IN_PROGRESS -> "#ff3a53ff".parseArgbColor() // Blue
        // NOT_STARTED and NOT_COMPLETED use the same color, so on a card they can only be told
        // apart by their label text.
        StoreStatus.NOT_STARTED -> "#fffc3f41".parseArgbColor() // red
        StoreStatus.NOT_COMPLETED -> "#fffc3f41".parseArgbColor() // Red
    }

    // The order of modifiers matters here. The border and background are applied before the
    // padding, and safeClickable also comes before the padding, so the tap area covers the whole
    // card including its 12dp inset.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(
                0.5.dp,
                "#ffe8ebf3".parseArgbColor(),
                RoundedCornerShape(2.dp),
            )
            .background(Color.White, RoundedCornerShape(2.dp))
            .safeClickable { onClick() }
            .padding(
                12.dp
            )
    ) {
        // Top Section: Code + Address
        Text(
            text = store.storeCode,
            modifier = Modifier.wrapContentWidth(),
            color = "#ff191c27".parseArgbColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = store.address,
            modifier = Modifier.fillMaxWidth(),
            color = "#ff5a6073".parseArgbColor(),
            fontSize = 13.sp
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Middle Section: Duration Box
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    "#0d091e76".parseArgbColor(), // Light blue bg
                    RoundedCornerShape(2.dp)
                )
                .padding(12.dp)
        ) {
            // This call passes an explicit color to buildStyledTimeText, unlike the stats header,
            // which relies on the function's default.
            Text(
                text = buildStyledTimeText(store.monthDuration, "#5A6073".parseArgbColor()),
            )
        }

        Spacer(modifier = Modifier.height(4.dp))

        // Bottom Section: Min Duration + Status
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Row has no weight or arrangement, so the status text sits right after
            // minDuration. In the preview, minDuration ends with a colon, so the status reads as
            // its value.
            Text(
                text = store.minDuration,
                color = "#ff5a6073".parseArgbColor(),
                fontSize = 12.sp
            )
            Text(
                text = statusText,
                color = statusColor,
                fontSize = 12.sp,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun StoreListSectionPreview() {
    val storeList = listOf(
        StoreItemUiModel(
            storeCode = "909107",
            address = "示例省样例市中心区 · 测试大道演示街交叉口西南角测试大道演示街交叉口西南角",
            monthDuration = "月度累计时长 10小时",
            minDuration = "最低驻店时长（9小时）：",
            status = StoreStatus.COMPLETED
        ),
        StoreItemUiModel(
            storeCode = "909108",
            address = "示例省样例市中心区 · 测试大道演示街交叉口西南角测试大道演示街交叉口西南角",
            monthDuration = "月度累计时长 10小时",
            minDuration = "最低驻店时长（9小时）：",
            status = StoreStatus.IN_PROGRESS
        )
    )
    // totalStoreCount is set separately from stores. Here the title shows 3 while only 2 cards
    // render, because the section never counts the list itself.
    val data = MultiStoreUiModel(
        totalStoreCount = 3,
        expectedDuration = "月度累计时长（90小时）",
        actualDuration = "0 小时 23 分钟",
        stores = storeList
    )
    StoreListSection(modifier = Modifier, data = data, onStoreClick = {}, onViewMoreClick = {})
}
