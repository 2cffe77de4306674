/*
 * Builds a full-width card header: a title row from CardHeader, optionally followed by a
 * DateSelector that shows the given date string and passes taps to the caller's onDateClick. The
 * two preview functions place the same header on a white card inside a padded, tinted box. They
 * differ only in showDate, so both layouts can be checked side by side.
 */
package com.elsazo.omp.modules.main.compose.componet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elsazo.omp.base.compose.components.date.DateSelector
import com.elsazo.omp.base.compose.extend.parseArgbColor

/**
 * The caller's modifier is extended with fillMaxWidth, so any constraints passed in are combined
 * with it rather than replaced. The date string is passed through as is, with no formatting or
 * checking here.
 */
@Composable
fun CardHeaderSection(
    modifier: Modifier = Modifier,
    title: String,
    date: String,
    showLine: Boolean = true,
    showDate: Boolean = true,
    onDateClick: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        CardHeader(
            title = title,
        )
        // When showDate is false, neither date nor onDateClick is read, so callers may pass any
        // string and an empty lambda.
        if (showDate) {
            // A fresh Modifier is used here, so the caller's modifier styles only the outer column
            // and not the date row.
            DateSelector(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                date = date,
                onClick = onDateClick
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
fun CardHeaderSectionPreview() {
    Box(
        modifier = Modifier
            .background("#F3F4FA".parseArgbColor())
            .padding(12.dp)
    ) {
        // Because showDate is false, this preview shows only the title row.
        CardHeaderSection(
            modifier = Modifier.background(Color.White),
            title = "驻店统计",
            date = "2025-10-20",
            showLine = true,
            showDate = false,
            onDateClick = {}
        )
    }
}

@Composable
@Preview(showBackground = true)
fun CardHeaderSectionDatePreview() {
    Box(
        modifier = Modifier
            .background("#F3F4FA".parseArgbColor())
            .padding(12.dp)
    ) {
        CardHeaderSection(
            modifier = Modifier.background(Color.White),
            title = "驻店统计",
            date = "2025-10-20",
            showLine = true,
            showDate = true,
            onDateClick = {}
        )
    }
}
