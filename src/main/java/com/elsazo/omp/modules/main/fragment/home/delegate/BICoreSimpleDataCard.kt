/*
 * toMetricItems turns a CardDataItem's detail entries into CardMetric values. BICoreSimpleDataCard
 * draws those metrics in a white card with 8dp rounded corners under a header, or shows a
 * fixed-height loading block while showLoading is true. The header and the body both call
 * onHeaderClick. The card keeps no state: the caller supplies the title, subtitle, loading flag
 * and metrics. The two previews build these from createSampleItem.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elsazo.omp.base.compose.extend.safeClickable
import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.main.compose.componet.CardHeader
import com.elsazo.omp.modules.main.compose.componet.CardLoading
import com.elsazo.omp.modules.main.compose.componet.CardMetric
import com.elsazo.omp.modules.main.compose.componet.CardMetricsSection
import com.elsazo.omp.modules.main.fragment.home.model.HomeBICoreSimpleDataItem

/**
 * A null card or null detail list gives an empty list, null entries are dropped, and missing
 * title, content or subContent become empty strings.
 */
fun toMetricItems(item: CardDataItem?): List<CardMetric> {
    // Example: details of [entry(title "订单数", content "32", subContent null), null] give one
    // CardMetric("订单数", "32", ""). The final orEmpty returns an empty list when the item or its
    // detail list is null, because the safe calls skip mapNotNull in that case.
    return item
        ?.tabDataStructureDetails
        ?.mapNotNull { detail ->
            if (null == detail) return@mapNotNull null
            CardMetric(
                title = detail.title.orEmpty(),
                value = detail.content.orEmpty(),
                subValue = detail.subContent.orEmpty()
            )
        }
        .orEmpty()
}

@Composable
fun BICoreSimpleDataCard(
    title: String,
    subTitle: String,
    showLoading: Boolean,
    metricItems: List<CardMetric>,
    onHeaderClick: () -> Unit
) {
    // The header sits above the body. The width fills the parent and the height follows the
    // content, which is 150dp in the loading state.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color.White,
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        // The header arrow is shown only when subTitle is non-empty. An empty subtitle hides it
        // even though the header stays clickable.
        CardHeader(
            title = title,
            subtitle = subTitle,
            showLine = true,
            showArrow = subTitle.isNotEmpty()
        ) { onHeaderClick() }

        // Debounced click on the content area
        Box(
            modifier = Modifier
                .safeClickable {
                    // The content area calls the same handler as the header, so a tap anywhere on
                    // the card behaves the same. The tap here goes through safeClickable, not the
                    // header's own click.
                    onHeaderClick()
                }
        ) {
            // 加载状态
            if (showLoading) {
                // While loading, the metrics section is not drawn. A fixed 150dp height is used in
                // its place.
                CardLoading(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(150.dp)
                )
            } else {
                // 数据项部分
                CardMetricsSection(
                    modifier = Modifier
                        .padding(bottom = 4.dp),
                    metrics = metricItems,
                    showLine = true
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun BICoreSimpleDataCardPreview() {
    (createSampleItem().let {
        // cardTitle is nullable, so orEmpty passes an empty string when it is missing. The
        // subtitle here is non-empty, so the header arrow is shown.
        BICoreSimpleDataCard(
            it.cardItem?.cardTitle.orEmpty(),
            "数据来源BI可查看详情",
            it.showLoading,
            toMetricItems(it.cardItem),
            {}
        )
    })
}

@Preview(showBackground = true)
@Composable
private fun BICoreSimpleDataCardLoadingPreview() {
    (createSampleItem(showLoading = true).let {
        // Same card as the normal preview, but with showLoading true so the loading branch
        // renders.
        BICoreSimpleDataCard(
            it.cardItem?.cardTitle.orEmpty(),
            "数据来源BI可查看详情",
            it.showLoading,
            toMetricItems(it.cardItem),
            {}
        )
    })
}

/**
 * Preview data only. noJump sets jump to null, and refreshed is always set to true.
 */
private fun createSampleItem(
    showLoading: Boolean = false,
    noJump: Boolean = false
): HomeBICoreSimpleDataItem {
    // Each of the four entries has an empty subContent, so every metric's subValue is empty.
    val tabDetails = arrayListOf(
        CardDataItem.TabDetailItem().apply {
            title = "营业额（元）"
            content = "32"
            subContent = ""
        },
        CardDataItem.TabDetailItem().apply {
            title = "实收金额（元）"
            content = "4929.82"
            subContent = ""
        },
        CardDataItem.TabDetailItem().apply {
            title = "订单数"
            content = "32"
            subContent = ""
        },
        CardDataItem.TabDetailItem().apply {
            title = "客单价"
            content = "4929.82"
            subContent = ""
        }
    )

    val cardItem = CardDataItem().apply {
        cardTitle = "门店今日核心数据"
        jump = if (noJump) null else "some_jump_url"
        tabDataStructureDetails = tabDetails
    }

    // showLoading is set on the item after it is built. The previews read it back from the item to
    // choose between the loading branch and the metrics branch.
    return HomeBICoreSimpleDataItem(cardItem).apply {
        this.showLoading = showLoading
        this.isRefreshed = true
    }
}
