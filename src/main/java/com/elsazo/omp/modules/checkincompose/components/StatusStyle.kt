package com.elsazo.omp.modules.checkincompose.components

import androidx.compose.ui.graphics.Color

// 状态样式数据类（用于封装文字、颜色等绑定数据）
/**
 * Field order matters because TaskStatusView destructures it positionally, so reordering would
 * swap the colors.
 */
data class StatusStyle(
    val text: String,
    val textColor: Color,
    val backgroundColor: Color,
    val borderColor: Color
)
