/*
 * Bundles the colors, title text size and back-arrow drawable a title bar is drawn with, and
 * offers five preset combinations in the companion object. Marked @Immutable so Compose can treat
 * instances as stable. Callers pick a preset, or use the data-class copy to change one field.
 */
package com.elsazo.omp.base.compose.components.title

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.elsazo.omp.R

/**
 * 标题栏主题配置（背景、文字颜色、返回图标等）。
 */
@Immutable
data class TitleTheme(
    val backgroundColor: Color,
    val titleColor: Color,
    val textSize: TextUnit,
    val rightTextColor: Color,
    val backArrowRes: Int
) {
    companion object {
        /**
         * The default theme of TitleViewState.
         */
        val LIGHT = TitleTheme(
            backgroundColor = Color(0xFFFFFFFF),
            titleColor = Color(0xFF161C27),
            textSize = 16.sp,
            rightTextColor = Color(0xFF161C27),
            backArrowRes = R.drawable.icon_arrow_left_black
        )
        /**
         * Differs from LIGHT only in its larger 17.sp text, its text color and its bold back-arrow
         * drawable.
         */
        val LIGHT_BOLD = TitleTheme(
            backgroundColor = Color(0xFFFFFFFF),
            titleColor = Color(0xFF191C27),
            textSize = 17.sp,
            rightTextColor = Color(0xFF191C27),
            backArrowRes = R.drawable.icon_back_bold_arrow
        )
        /**
         * Identical to LIGHT_BOLD except for the background color.
         */
        val PINK_BOLD = TitleTheme(
            backgroundColor = Color(0xFFF3F4FA),
            titleColor = Color(0xFF191C27),
            textSize = 17.sp,
            rightTextColor = Color(0xFF191C27),
            backArrowRes = R.drawable.icon_back_bold_arrow
        )
        /**
         * Pairs white title and right text with the white back-arrow drawable.
         */
        val DARK = TitleTheme(
            backgroundColor = Color(0xFFFC3F41),
            titleColor = Color(0xFFFFFFFF),
            textSize = 16.sp,
            rightTextColor = Color(0xFFFFFFFF),
            backArrowRes = R.drawable.icon_back_arrow_white
        )
        /**
         * Keeps LIGHT's text colors, size and arrow but draws no background, so content behind the
         * bar shows through.
         */
        val TRANSPARENT = TitleTheme(
            backgroundColor = Color.Transparent,
            titleColor = Color(0xFF161C27),
            textSize = 16.sp,
            rightTextColor = Color(0xFF161C27),
            backArrowRes = R.drawable.icon_arrow_left_black
        )
    }
}
