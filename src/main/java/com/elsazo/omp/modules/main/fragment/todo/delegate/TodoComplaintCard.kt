/*
 * Draws a complaint summary card: a full-width grey strip holding a white rounded panel, with one
 * metric inside that shows a bold count above a smaller title. The metric is stretched to fill the
 * panel and carries the caller's onClick, so a tap anywhere on the panel triggers it.
 */
package com.elsazo.omp.modules.main.fragment.todo.delegate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsazo.omp.base.compose.extend.parseArgbColor
import com.elsazo.omp.base.compose.extend.safeClickable

@Composable
private fun ComplaintCardMetric(
    count: String,
    title: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so the 44dp start padding sits inside the clickable area
    // rather than outside it.
    Column(
        modifier = modifier.padding(start = 44.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Line height equal to font size keeps the count and title tightly stacked.
        Text(
            text = count,
            color = "#191C27".parseArgbColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 16.sp,
        )
        Text(
            text = title,
            color = "#5A6073".parseArgbColor(),
            fontSize = 12.sp,
            lineHeight = 12.sp,
        )
    }
}

@Composable
fun TodoComplaintCard(
    count: String,
    title: String,
    onClick: () -> Unit
) {
    // Modifier order matters: the grey background comes before the padding, so it fills the whole
    // row. The white rounded background comes after the padding and height, so it covers only the
    // inner 70dp panel. The row is 8 + 70 + 12 = 90dp tall.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = "#F3F4FA".parseArgbColor()
            )
            .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 12.dp)
            .height(70.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(8.dp)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ComplaintCardMetric(
            count = count,
            title = title,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .safeClickable(onClick = onClick)
        )
    }
}

/**
 * Renders the card with sample values for the IDE preview; the empty lambda makes taps do nothing.
 */
@Preview
@Composable
private fun TodoComplaintCardPreview() {
    TodoComplaintCard(count = "34", title = "待处理客诉") {}
}
