/*
 * Renders an in-store management statistics card as a RecyclerView row whose view is a
 * ComposeView. onBind takes the item's card data, turns its tab details into metrics and hands
 * them to InStoreStatisticsCard, which shows a header with a year.month date and, below it, either
 * a loading placeholder or the metrics. Taps on the card and on the date go back out through
 * dispatchItemEvent with codes 1 and 6. Code 2 is sent after binding while the item is not yet
 * refreshed. The preview functions push sample data through the same composable and createMetrics.
 */
package com.elsazo.omp.modules.main.fragment.home.delegate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.compose.extend.safeClickable
import com.elsazo.omp.base.kt.formatTimestamp
import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.main.common.MainBaseJumpItem
import com.elsazo.omp.modules.main.compose.componet.CardHeaderSection
import com.elsazo.omp.modules.main.compose.componet.CardLoading
import com.elsazo.omp.modules.main.compose.componet.CardMetric
import com.elsazo.omp.modules.main.compose.componet.CardMetricsSection
import com.elsazo.omp.modules.main.fragment.home.model.HomeInStoreManageStatisticsItem

/**
 * Used only for items with dataItemType 26 in group 1, inflated from the compose_view layout.
 */
class HomeInStoreManageStatisticsDelegate : BaseItemDelegate() {

    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        // A wrong item or view type ends the bind silently, so the row keeps whatever it showed
        // before.
        val homeItem = item as? HomeInStoreManageStatisticsItem ?: return
        val composeView = holder.itemView as? ComposeView ?: return
        // bindingAdapterPosition can be NO_POSITION, for example while an update is pending. In
        // that case the position argument is used. The value is captured at bind time for the
        // date-click lambda.
        val bindingAdapterPosition = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: position
        composeView.apply {
            // The composition is disposed when the row leaves the window, so a detached row does
            // not keep a live composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            // Metrics are built once per bind, outside setContent, so recompositions reuse the
            // same list.
            val statisticsMetrics = createMetrics(homeItem.cardItem)
            setContent {
                val cardTitle = homeItem.cardItem?.cardTitle.orEmpty()
                InStoreStatisticsCard(
                    title = cardTitle,
                    startTime = homeItem.startTime,
                    showLoading = homeItem.showLoading,
                    metrics = statisticsMetrics,
                    onCardClick = {
                        homeItem.cardItem?.let { item ->
                            dispatchItemEvent(1, MainBaseJumpItem.create(item.jump, item.isAuth, item.thirdAuthUrl), 0, null)
                        }
                    },
                    onDateClick = {
                        dispatchItemEvent(6, homeItem, bindingAdapterPosition, null)
                    }
                )
            }
        }
        // While isRefreshed() is false, every bind asks for data again with event 2, using the raw
        // position argument.
        if (!homeItem.isRefreshed()) {
            dispatchItemEvent(2, homeItem, position, null)
        }
    }

    override fun matchesItemType(item: IItem, position: Int): Boolean =
        item.dataItemType == 26

    override fun matchesGroupType(item: IItem, position: Int): Boolean = item.dataGroupType == 1

    override fun getLayoutId(): Int = R.layout.compose_view
}

@Composable
private fun InStoreStatisticsCard(
    title: String,
    startTime: Long?,
    showLoading: Boolean,
    metrics: List<CardMetric>,
    onCardClick: () -> Unit,
    onDateClick: () -> Unit
) {
    // A null startTime is treated as 0 before formatting. The text is recomputed only when
    // startTime changes.
    val dateText = remember(startTime) {
        ((startTime ?: 0L).toString()).formatTimestamp("yyyy.MM")
    }

    // The whole card takes the jump click. The header gets its own date click.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White, shape = RoundedCornerShape(8.dp))
            .safeClickable { onCardClick() }
    ) {
        CardHeaderSection(
            title = title,
            date = dateText,
            onDateClick = onDateClick
        )

        Box {
            // While loading, a full-width 150dp placeholder replaces the metrics section.
            if (showLoading) {
                CardLoading(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(150.dp)
                )
            } else {
                CardMetricsSection(
                    modifier = Modifier.padding(bottom = 4.dp),
                    metrics = metrics
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun HeaderSectionPreview() {
    // Builds a loaded sample item, so this preview shows three metrics.
    val mockItem = createStatisticsItem(showLoading = false)
    InStoreStatisticsCard(
        title = mockItem.cardItem?.cardTitle.orEmpty(),
        startTime = mockItem.startTime,
        showLoading = mockItem.showLoading,
        metrics = createMetrics(mockItem.cardItem),
        onCardClick = {},
        onDateClick = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun HeaderSectionLoadingPreview() {
    // The same sample data with showLoading true, so only the header and the placeholder appear.
    val mockItem = createStatisticsItem(showLoading = true)

    InStoreStatisticsCard(
        title = mockItem.cardItem?.cardTitle.orEmpty(),
        startTime = mockItem.startTime,
        showLoading = mockItem.showLoading,
        metrics = createMetrics(mockItem.cardItem),
        onCardClick = {},
        onDateClick = {}
    )
}

// 预览用的示例数据
private fun createStatisticsItem(
    showLoading: Boolean = false,
    disableJump: Boolean = false
): HomeInStoreManageStatisticsItem {
    // Three sample tabs. The last one has an empty subContent, which shows how a blank sub-value
    // looks.
    val tabData = arrayListOf(
        CardDataItem.TabDetailItem().apply {
            title = "驻店记录（次）"
            content = "32"
            subContent = "共20家"
        },
        CardDataItem.TabDetailItem().apply {
            title = "累计时长"
            content = "180小时20分"
            subContent = "应达200小时"
        },
        CardDataItem.TabDetailItem().apply {
            title = "任务进度（项）"
            content = "2/11"
            subContent = ""
        }
    )
    val cardItem = CardDataItem().apply {
        cardTitle = "驻店管理统计"
        // With disableJump true, jump is null.
        jump = if (disableJump) null else "some_jump_url"
        tabDataStructureDetails = tabData
    }
    return HomeInStoreManageStatisticsItem(cardItem).apply {
        this.showLoading = showLoading
        // The current time, so the header shows the current month.
        this.startTime = System.currentTimeMillis()
        // Marks the sample as refreshed, which is the state in which onBind would not send event
        // 2.
        isRefreshed = true
    }
}

// 将卡片明细转换为指标列表，跳过空项
private fun createMetrics(cardItem: CardDataItem?): List<CardMetric> {
    // A null cardItem or a null detail list gives an empty list. Null entries are dropped and null
    // fields become empty strings. For example, details [A, null, B] give two metrics, in the
    // order A, B.
    return cardItem?.tabDataStructureDetails
        ?.mapNotNull {
            if (it != null) {
                CardMetric(
                    title = it.title.orEmpty(),
                    value = it.content.orEmpty(),
                    subValue = it.subContent.orEmpty()
                )
            } else null
        }
        .orEmpty()
}
