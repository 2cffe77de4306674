/*
 * Builds a compact date chip plus a design-time preview of it. The chip keeps no state: the caller
 * passes the text to show and the action to run on a click, and passes any size or position
 * through the modifier.
 */
package com.elsazo.omp.base.compose.components.date

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsazo.omp.R
import com.elsazo.omp.base.compose.extend.parseArgbColor
import com.elsazo.omp.base.compose.extend.safeClickable

// Rounded chip showing the date between a calendar icon and a down arrow; clicks are debounced.
@Composable
fun DateSelector(
    modifier: Modifier,
    date: String,
    onClick: () -> Unit,
) {
    // Background and click handling come before padding, so the tinted rounded area and the touch
    // target both include the 12dp by 4dp inset.
    Row(
        modifier = modifier
            .background("#0D091E76".parseArgbColor(), RoundedCornerShape(22.dp))
            .safeClickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both icons have no content description, so accessibility services read only the date
        // text.
        Image(
            painter = painterResource(R.drawable.icon_calendar),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        // The date string is shown unchanged; text that is too long stays on one line and ends
        // with an ellipsis.
        Text(
            text = date,
            color = "#191C27".parseArgbColor(),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Image(
            painter = painterResource(R.drawable.icon_down_arrow_black),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }
}

/**
 * The preview renders a fixed sample date with a click action that does nothing.
 */
@Composable
@Preview(showBackground = true)
fun DateSelectorPreview() {
    DateSelector(
        Modifier,
        "2025-10-20",
        {

        }
    )
}
