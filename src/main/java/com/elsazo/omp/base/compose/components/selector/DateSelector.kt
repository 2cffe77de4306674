/*
 * Draws a full-width white row with a calendar icon, the caller's text and a down-arrow icon, and
 * passes taps anywhere on the row to onClick.
 */
package com.elsazo.omp.base.compose.components.selector

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsazo.omp.R
import com.elsazo.omp.base.compose.extend.parseArgbColor
import com.elsazo.omp.base.compose.extend.safeClickable

/**
 * 日期选择器组件
 * @param onClick 点击事件
 */
@Composable
fun DateSelector(
    content: String,
    onClick: () -> Unit,
) {
    // The modifier order matters: background and safeClickable come before padding, so both the
    // white fill and the tap area cover the 12dp padding; moving padding first would shrink the
    // touchable area to the inner content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background("#FFFFFF".parseArgbColor())
            .safeClickable(onClick = onClick)
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both icons use the displayed text as their content description, so each is announced
        // with the same date string.
        Icon(
            painter = painterResource(id = R.drawable.icon_calendar_black),
            contentDescription = content,
            modifier = Modifier.size(16.dp)
        )
        // spacedBy(4dp) places this text 4dp from each icon.
        Text(
            text = content,
            color = "#191C27".parseArgbColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // The arrow is 14dp against the calendar's 16dp; CenterVertically keeps their centres
        // aligned.
        Icon(
            painter = painterResource(id = R.drawable.icon_down_arrow_black),
            contentDescription = content,
            modifier = Modifier.size(14.dp)
        )
    }
}

@Composable
@Preview
private fun DateSelectorPreview() {
    // The preview uses a sample month string and a no-op click handler.
    DateSelector("2025.08") {}
}
