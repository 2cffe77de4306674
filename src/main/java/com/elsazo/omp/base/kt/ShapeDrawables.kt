package com.elsazo.omp.base.kt

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * 对象名称: ShapeDrawables
 * 功能说明: Drawable 构建工具 - 提供 Drawable 工厂方法，用于动态创建常用的 Drawable 资源，如圆角矩形、渐变背景等
 */
object ShapeDrawables {
    /**
     * 函数名称: gradientDrawable
     * 功能说明: 快捷创建渐变圆角 Drawable
     * 参数说明:
     * - `startColor`: Any 渐变起始颜色，可以是 Int 颜色值或十六进制字符串
     * - `endColor`: Any 渐变结束颜色，可以是 Int 颜色值或十六进制字符串
     * - `angle`: Int 渐变角度，单位度，默认 135 度
     * - `cornerTopLeft`: Float 左上角圆角半径，单位 dp，默认 0
     * - `cornerTopRight`: Float 右上角圆角半径，单位 dp，默认 0
     * - `cornerBottomLeft`: Float 左下角圆角半径，单位 dp，默认 0
     * - `cornerBottomRight`: Float 右下角圆角半径，单位 dp，默认 0
     * - `strokeColor`: Any? 边框颜色，可选参数
     * - `strokeWidth`: Float? 边框宽度，单位 dp，可选参数
     * 返回参数: 返回 GradientDrawable 实例，可直接用于设置为 View 的背景
     */
    fun gradientDrawable(
        startColor: Any,
        endColor: Any,
        angle: Int = 135,
        cornerTopLeft: Float = 0f,
        cornerTopRight: Float = 0f,
        cornerBottomLeft: Float = 0f,
        cornerBottomRight: Float = 0f,
        strokeColor: Any? = null,
        strokeWidth: Float? = null,
    ): GradientDrawable {
        // Colour strings go through Color.parseColor, which throws IllegalArgumentException for an
        // unrecognised string, and nothing here catches it. Values of any other type become white.
        val drawable = GradientDrawable()
        // Corner radii take effect only for the RECTANGLE shape.
        drawable.shape = GradientDrawable.RECTANGLE
        // 处理起始颜色
        val startColorInt = when (startColor) {
            is Int -> startColor
            is String -> Color.parseColor(startColor)
            else -> Color.WHITE
        }
        // 处理结束颜色
        val endColorInt = when (endColor) {
            is Int -> endColor
            is String -> Color.parseColor(endColor)
            else -> Color.WHITE
        }
        // 设置渐变方向
        drawable.orientation = when (angle) {
            // Only these eight multiples of 45 have a direction. Any other angle, including 360 or
            // negatives such as -45, falls back to the 135 degree BR_TL case.
            0 -> GradientDrawable.Orientation.LEFT_RIGHT      // 0 度，从左到右
            45 -> GradientDrawable.Orientation.BL_TR           // 45 度，从左下到右上
            90 -> GradientDrawable.Orientation.BOTTOM_TOP      // 90 度，从下到上
            135 -> GradientDrawable.Orientation.BR_TL          // 135 度，从右下到左上
            180 -> GradientDrawable.Orientation.RIGHT_LEFT     // 180 度，从右到左
            225 -> GradientDrawable.Orientation.TR_BL          // 225 度，从右上到左下
            270 -> GradientDrawable.Orientation.TOP_BOTTOM     // 270 度，从上到下
            315 -> GradientDrawable.Orientation.TL_BR          // 315 度，从左上到右下
            else -> GradientDrawable.Orientation.BR_TL         // 默认 135 度
        }
        // 设置渐变颜色
        drawable.colors = intArrayOf(startColorInt, endColorInt)
        // 设置圆角半径数组，顺序：左上、右上、右下、左下
        val cornerRadii = floatArrayOf(
            DisplayUtils.dpToPx(cornerTopLeft), DisplayUtils.dpToPx(cornerTopLeft),
            DisplayUtils.dpToPx(cornerTopRight), DisplayUtils.dpToPx(cornerTopRight),
            DisplayUtils.dpToPx(cornerBottomRight), DisplayUtils.dpToPx(cornerBottomRight),
            DisplayUtils.dpToPx(cornerBottomLeft), DisplayUtils.dpToPx(cornerBottomLeft)
        )
        // Each corner takes an x and a y radius, hence eight values. With all defaults the corners
        // stay square.
        drawable.cornerRadii = cornerRadii
        // 如果指定了边框，设置边框
        if (strokeWidth != null && strokeWidth > 0) {
            // This runs only when strokeWidth is above zero. A null strokeColor, or any type other
            // than Int or String, gives a white border.
            val strokeColorInt = when (strokeColor) {
                is Int -> strokeColor
                is String -> Color.parseColor(strokeColor)
                else -> Color.WHITE
            }
            // The pixel width is truncated by toInt, so 0.5dp at a density of 3 gives 1.5px and
            // draws a 1px border.
            drawable.setStroke(DisplayUtils.dpToPx(strokeWidth).toInt(), strokeColorInt)
        }

        return drawable
    }

    /**
     * 函数名称: solidDrawable
     * 功能说明: 快捷创建纯色圆角 Drawable
     * 参数说明:
     * - `color`: Any 背景颜色，可以是 Int 颜色值或十六进制字符串
     * - `cornerRadius`: Float 统一圆角半径，单位 dp，默认 0
     * - `cornerTopLeft`: Float 左上角圆角半径，单位 dp，默认 0
     * - `cornerTopRight`: Float 右上角圆角半径，单位 dp，默认 0
     * - `cornerBottomRight`: Float 右下角圆角半径，单位 dp，默认 0
     * - `cornerBottomLeft`: Float 左下角圆角半径，单位 dp，默认 0
     * 返回参数: 返回 GradientDrawable 实例，可直接用于设置为 View 的背景
     */
    fun solidDrawable(
        color: Any,
        cornerRadius: Float = 0f,
        cornerTopLeft: Float = 0f,
        cornerTopRight: Float = 0f,
        cornerBottomRight: Float = 0f,
        cornerBottomLeft: Float = 0f,
    ): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        // 处理背景颜色
        val colorInt = when (color) {
            is Int -> color
            is String -> Color.parseColor(color)
            else -> Color.WHITE
        }
        drawable.setColor(colorInt)
        // 如果指定了统一圆角半径
        if (cornerRadius > 0) {
            // A positive cornerRadius wins, and the four per-corner values are then ignored even
            // if they are set.
            drawable.cornerRadius = DisplayUtils.dpToPx(cornerRadius)
        } else if (cornerTopLeft > 0 || cornerTopRight > 0 || cornerBottomRight > 0 || cornerBottomLeft > 0) {
            // 设置不同的圆角半径
            val cornerRadii = floatArrayOf(
                DisplayUtils.dpToPx(cornerTopLeft), DisplayUtils.dpToPx(cornerTopLeft),
                DisplayUtils.dpToPx(cornerTopRight), DisplayUtils.dpToPx(cornerTopRight),
                DisplayUtils.dpToPx(cornerBottomRight), DisplayUtils.dpToPx(cornerBottomRight),
                DisplayUtils.dpToPx(cornerBottomLeft), DisplayUtils.dpToPx(cornerBottomLeft)
            )
            // This runs only when cornerRadius is zero or negative and at least one corner is
            // positive. When all are zero no radius is set and the corners stay square.
            drawable.cornerRadii = cornerRadii
        }

        return drawable
    }

    /**
     * 函数名称: strokedDrawable
     * 功能说明: 快捷创建带边框的圆角 Drawable
     * 参数说明:
     * - `strokeColor`: Any 边框颜色，可以是 Int 颜色值或十六进制字符串
     * - `strokeWidth`: Float 边框宽度，单位 dp，默认 0
     * - `backgroundColor`: Any 背景颜色，可以是 Int 颜色值或十六进制字符串，默认透明
     * - `cornerRadius`: Float 统一圆角半径，单位 dp，默认 0
     * - `cornerTopLeft`: Float 左上角圆角半径，单位 dp，默认 0
     * - `cornerTopRight`: Float 右上角圆角半径，单位 dp，默认 0
     * - `cornerBottomRight`: Float 右下角圆角半径，单位 dp，默认 0
     * - `cornerBottomLeft`: Float 左下角圆角半径，单位 dp，默认 0
     * 返回参数: 返回 GradientDrawable 实例，可直接用于设置为 View 的背景
     */
    fun strokedDrawable(
        strokeColor: Any,
        strokeWidth: Float = 0f,
        backgroundColor: Any = Color.TRANSPARENT,
        cornerRadius: Float = 0f,
        cornerTopLeft: Float = 0f,
        cornerTopRight: Float = 0f,
        cornerBottomRight: Float = 0f,
        cornerBottomLeft: Float = 0f,
    ): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        // 处理背景颜色
        val bgColorInt = when (backgroundColor) {
            is Int -> backgroundColor
            is String -> Color.parseColor(backgroundColor)
            else -> Color.WHITE
        }
        // backgroundColor defaults to TRANSPARENT, but a value that is neither Int nor String
        // becomes white, not transparent.
        drawable.setColor(bgColorInt)
        // 处理边框颜色
        val strokeColorInt = when (strokeColor) {
            is Int -> strokeColor
            is String -> Color.parseColor(strokeColor)
            else -> Color.WHITE
        }
        // The stroke is always set here, so the default width of 0dp yields a 0px stroke while the
        // background colour still applies.
        drawable.setStroke(DisplayUtils.dpToPx(strokeWidth).toInt(), strokeColorInt)
        // 如果指定了统一圆角半径
        if (cornerRadius > 0) {
            drawable.cornerRadius = DisplayUtils.dpToPx(cornerRadius)
        } else if (cornerTopLeft > 0 || cornerTopRight > 0 || cornerBottomRight > 0 || cornerBottomLeft > 0) {
            // 设置不同的圆角半径
            val cornerRadii = floatArrayOf(
                DisplayUtils.dpToPx(cornerTopLeft), DisplayUtils.dpToPx(cornerTopLeft),
                DisplayUtils.dpToPx(cornerTopRight), DisplayUtils.dpToPx(cornerTopRight),
                DisplayUtils.dpToPx(cornerBottomRight), DisplayUtils.dpToPx(cornerBottomRight),
                DisplayUtils.dpToPx(cornerBottomLeft), DisplayUtils.dpToPx(cornerBottomLeft)
            )
            drawable.cornerRadii = cornerRadii
        }

        return drawable
    }
}
