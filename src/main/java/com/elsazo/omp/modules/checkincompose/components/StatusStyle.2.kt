package com.elsazo.omp.modules.checkincompose.components

import androidx.compose.ui.graphics.Color

/**
 * Field order matters because TaskStatusView destructures it positionally, so reordering would
 * swap the colors.
 */
internal data class StatusStyle(
    val text: String,
    val textColor: Color,
    val backgroundColor: Color,
    val borderColor: Color,
)
