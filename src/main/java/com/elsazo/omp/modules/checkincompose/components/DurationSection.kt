/*
 * Draws a row of equally wide white tiles, one per duration stat. Each tile shows the item's
 * value, styled by buildStyledTimeText, above a one-line title. A tap on a tile hands that tile's
 * item back to the caller through onDurationStatClick.
 */
package com.elsazo.omp.modules.checkincompose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsazo.omp.base.compose.extend.parseArgbColor
import com.elsazo.omp.base.compose.extend.safeClickable
import com.elsazo.omp.modules.checkincompose.model.DurationStatUiModel

/**
 * Each tile takes weight(1f), so every tile gets an equal share of the width left after the 12.dp
 * gaps. With two items, each gets half of the row width minus 12.dp. An empty list draws an empty
 * row.
 */
@Composable
fun DurationSection(
    modifier: Modifier = Modifier,
    data: List<DurationStatUiModel>,
    onDurationStatClick: (DurationStatUiModel) -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Clip comes before background so the white fill gets the 2.dp rounded corners. Without
        // it, the tile would keep square corners.
        data.forEach { item ->
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(2.dp))
                    .background("#FFFFFF".parseArgbColor())
                    .padding(12.dp)
                    .safeClickable(500) { onDurationStatClick(item) },
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(text = buildStyledTimeText(item.value))
                // A long title is cut to one line with an ellipsis instead of wrapping and making
                // its tile taller than the others.
                Text(
                    text = item.title,
                    fontSize = 12.sp,
                    color = "#5A6073".parseArgbColor(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun DurationSectionPreview() {
    // Uses two tiles with overlong repeated titles and an empty jumpUrl to show the equal split
    // and the title ellipsis.
    DurationSection(
        data = listOf(
            DurationStatUiModel(
                title = "当日驻店时长当日驻店时长当日驻店时长当日驻店时长",
                value = "0 小时",
                jumpUrl = ""
            ),
            DurationStatUiModel(
                title = "当日驻店时长当日驻店时长当日驻店时长当日驻店时长",
                value = "0 小时",
                jumpUrl = ""
            )
        ),
        onDurationStatClick = {},
    )
}
