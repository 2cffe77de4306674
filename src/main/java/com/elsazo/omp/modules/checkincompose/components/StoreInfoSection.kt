/*
 * Renders a full-width white row with the store code on the left and, on the right, a tappable
 * label with a small arrow that reports taps through onStoreInfoClick. The preview builds the row
 * from a sample model with the selector flag on.
 */
package com.elsazo.omp.modules.checkincompose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsazo.omp.R
import com.elsazo.omp.base.compose.extend.parseArgbColor
import com.elsazo.omp.base.compose.extend.safeClickable
import com.elsazo.omp.modules.checkincompose.model.StoreInfoUiModel

@Composable
fun StoreInfoSection(
    data: StoreInfoUiModel,
    onStoreInfoClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background("#FFFFFF".parseArgbColor())
            .padding(12.dp)
    ) {
        // When isShowStoreSelector is true this text is empty, so the code is hidden. weight(1f)
        // keeps the space filled either way, which pushes the label group to the trailing edge.
        Text(
            text = if (data.isShowStoreSelector) "" else data.storeCode,
            modifier = Modifier.weight(1f),
            color = "#191C27".parseArgbColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        // Only this inner group receives taps, not the whole row. The handler is attached through
        // safeClickable and forwards to onStoreInfoClick.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .safeClickable {
                    onStoreInfoClick()
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = "在店经营信息采集",
                modifier = Modifier,
                color = "#3A53FF".parseArgbColor(),
                fontSize = 12.sp
            )
            // Color.Unspecified leaves the drawable's own colors untinted.
            Icon(
                painter = painterResource(R.drawable.icon_arrow_right_blue_tiny),
                contentDescription = "arrow",
                modifier = Modifier.size(10.dp),
                tint = Color.Unspecified
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun StoreInfoSectionPreview() {
    // Because isShowStoreSelector is true here, "919101" is not shown, and only the right-hand
    // label and arrow appear.
    StoreInfoSection(
        data = StoreInfoUiModel(
            storeCode = "919101",
            isShowStoreSelector = true
        ),
        onStoreInfoClick = {}
    )
}
