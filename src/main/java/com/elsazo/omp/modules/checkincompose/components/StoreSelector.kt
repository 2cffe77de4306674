/*
 * Renders a full-width, clickable row with the store code in bold on the left and a right-pointing
 * arrow icon on the right. Taps are passed to the caller through onOrganizationClick. It holds no
 * state: the text comes only from data.storeCode, and the preview below supplies a sample model.
 */
package com.elsazo.omp.modules.checkincompose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
fun StoreSelector(
    data: StoreInfoUiModel,
    onOrganizationClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here: the white background is drawn across the full width first, the
    // outer 12dp horizontal padding then insets the tinted background so the white shows as side
    // margins, and the inner 12dp/10dp padding spaces the content inside the tinted area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                "#FFFFFF".parseArgbColor()
            ).padding(horizontal = 12.dp)
            .background(
                "#0d091e76".parseArgbColor()
            )
            .clip(RoundedCornerShape(2.dp))
            .padding(horizontal = 12.dp, vertical = 10.dp)
            // 防抖点击，避免重复触发
            .safeClickable {
                onOrganizationClick()
            }
        ,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the code all the width left after the fixed 8x13dp icon, so the arrow
        // stays at the right edge and a long code is squeezed instead of pushing the icon out.
        Text(
            text = data.storeCode,
            fontSize = 14.sp,
            color = "#191C27".parseArgbColor(),
            fontWeight = FontWeight.Bold,
            modifier = Modifier.weight(1f)
        )
       // Color.Unspecified draws the drawable in its own colours instead of tinting it.
       Icon(
           painter = painterResource(id = R.drawable.icon_right_rect_black_arrow),
           contentDescription = "arrow",
           modifier = Modifier.size(width = 8.dp, height = 13.dp),
           tint = Color.Unspecified
       )
    }
}

@Preview(showBackground = true)
@Composable
fun StoreSelectorPreview() {
    StoreSelector(
        data = StoreInfoUiModel("919101"),
        onOrganizationClick = {}
    )
}
