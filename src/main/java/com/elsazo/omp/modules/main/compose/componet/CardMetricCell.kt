/*
 * Renders one metric as a padded column, with a one-line grey title above a larger bold value, and
 * cuts each text with an ellipsis when it is too long; subValue is not drawn here.
 */
package com.elsazo.omp.modules.main.compose.componet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsazo.omp.base.compose.extend.parseHexColor

/**
 * 通用指标格子：上方为标题，下方为数值（数值为空白时显示 "--"）
 */
@Composable
fun CardMetricCell(
    metric: CardMetric,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, and the 12 dp padding is added inside it.
    Column(modifier = modifier.padding(12.dp)) {
        Text(
            text = metric.title,
            color = "#5A6073".parseHexColor(),
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Spacer(modifier = Modifier.height(4.dp))
        // A blank value, empty or whitespace-only, falls back to "--", so "  " shows as "--",
        // while a blank title simply renders as empty space.
        Text(
            text = metric.value.ifBlank { "--" },
            color = Color(0xFF191C27),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Preview-only sample; its subValue is set but the cell does not draw it.
 */
@Preview(showBackground = true)
@Composable
fun PreviewCardMetricCell() {
    CardMetricCell(
        metric = CardMetric(
            title = "总访问量",
            value = "128.9k",
            subValue = "比昨日+24%"
        )
    )
}
