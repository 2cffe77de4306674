/*
 * Lays out a list of metrics as a two-column grid, building each row from consecutive pairs of
 * CardMetricCell. Both cells in a row take equal weight, and a lone final item is paired with an
 * empty weighted spacer so it keeps half the width. An optional thin divider separates the cells
 * of each row. The two previews show the same four metrics with and without that divider.
 */
package com.elsazo.omp.modules.main.compose.componet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elsazo.omp.base.compose.extend.parseHexColor

@Composable
fun CardMetricsSection(
    modifier: Modifier = Modifier,
    metrics: List<CardMetric>,
    showLine: Boolean = false,
) {
    // An empty list draws nothing at all, not even the outer column.
    if (metrics.isEmpty()) return
    Column(modifier = modifier.fillMaxWidth()) {
        // chunked(2) pairs items in their original order, so five metrics give rows of 2, 2 and 1.
        metrics.chunked(2).forEach { itemList ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                itemList.forEachIndexed { index, metric ->
                    CardMetricCell(
                        metric = metric,
                        modifier = Modifier.weight(1f)
                    )
                    // Only the first cell of a row gets the divider, placed right after it; in a
                    // one-item last row the divider still appears, before the filler spacer.
                    if (index == 0 && showLine) {
                        Divider(
                            modifier = Modifier.padding(horizontal = 8.dp).height(46.dp).width(.5.dp),
                            thickness = .5.dp,
                            color = "#E8EBF3".parseHexColor()
                        )
                    }
                }
                // Without this filler, a lone cell's weight of 1 would claim the whole row width
                // instead of half.
                if (itemList.size == 1) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Preview with showLine on: four metrics make two rows, each split by a divider.
 */
@Preview(showBackground = true)
@Composable
fun CardMetricsSectionLinePreview() {
    val mockMetrics = listOf(
        CardMetric(
            title = "收益",
            value = "¥1500"
        ),
        CardMetric(
            title = "访问量",
            value = "3120"
        ),
        CardMetric(
            title = "订单数",
            value = "240",
        ),
        CardMetric(
            title = "退款率",
            value = "0.5%"
        )
    )

    CardMetricsSection(
        modifier = Modifier,
        showLine = true,
        metrics = mockMetrics
    )
}

@Preview(showBackground = true)
@Composable
fun CardMetricsSectionPreview() {
    val mockMetrics = listOf(
        CardMetric(
            title = "收益",
            value = "¥1500"
        ),
        CardMetric(
            title = "访问量",
            value = "3120"
        ),
        CardMetric(
            title = "订单数",
            value = "240",
        ),
        CardMetric(
            title = "退款率",
            value = "0.5%"
        )
    )

    CardMetricsSection(
        modifier = Modifier,
        metrics = mockMetrics
    )
}
