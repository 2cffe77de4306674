/*
 * Extensions that turn hex strings into Compose colors. parseHexColor adds a missing '#' and
 * defers to Android's parser, while parseArgbColor accepts only six or eight digits and builds the
 * color itself.
 */
package com.elsazo.omp.base.compose.extend

import android.graphics.Color as AndroidColor
import androidx.compose.ui.graphics.Color

fun String.parseHexColor(): Color {
    // 1. 自动补齐 "#" 前缀
    val paddedString = if (!this.startsWith("#")) {
        "#$this"
    } else {
        this
    }

    // 2. 调用 Android 原生库的解析能力
    return Color(AndroidColor.parseColor(paddedString))
}

fun String.parseArgbColor(): Color {
    // 移除可能的 "#" 前缀
    var cleanString = this.removePrefix("#")

    // 标准化为 8 位 AARRGGBB
    cleanString = when (cleanString.length) {
        // For example, "336699" becomes "FF336699", which is fully opaque.
        6 -> "FF$cleanString" // 补全不透明度
        8 -> cleanString
        else -> throw IllegalArgumentException("Invalid color format. Use RRGGBB or AARRGGBB.")
    }

    // 转换为长整型并初始化 Compose Color
    val colorLong = cleanString.toLong(16)
    return Color(colorLong)
}
