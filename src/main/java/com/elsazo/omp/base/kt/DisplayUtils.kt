/*
 * Converts dp to pixels with the system display metrics and gives views rounded-corner clipping.
 * The top-level functions do the work. DisplayUtils wraps them as static methods for Java, and
 * Int.dpToPxInt is a receiver form of the same conversion. The corner helpers install a
 * ViewOutlineProvider and turn on clipToOutline so the view's content is clipped to that outline.
 */
package com.elsazo.omp.base.kt

import android.content.res.Resources
import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Read once from Resources.getSystem(), so it reflects the device screen, not an Activity's
 * configuration.
 */
val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics

fun dpToPx(dp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)

/**
 * Truncates toward zero: at density 2.75, 5dp is 13.75px and becomes 13.
 */
fun dpToPxInt(dp: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics).toInt()

/**
 * Both this extension and dpToPxInt(Int) compile to a static method taking one int, so the JVM
 * name must differ.
 */
@JvmName("dpToPxIntOf")
fun Int.dpToPxInt() = dpToPxInt(this)

/**
 * The conversions above and [roundCorners] for callers that name them through DisplayUtils.
 */
object DisplayUtils {
    // The fully qualified call reaches the top-level function; an unqualified dpToPx here would
    // call this method itself.
    @JvmStatic
    fun dpToPx(dp: Float): Float = com.elsazo.omp.base.kt.dpToPx(dp)

    @JvmStatic
    fun dpToPxInt(dp: Int): Int = com.elsazo.omp.base.kt.dpToPxInt(dp)

    @JvmStatic
    fun roundCorners(view: View, radius: Float) = view.roundCorners(radius)
}


/**
 * 圆角设置
 */
fun View.roundCorners(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Width and height are read when the outline is requested, not when roundCorners was
            // called.
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}


/**
 * 根据传递的参数选择性地设置四个角的圆角。
 *
 * @param radius 圆角大小。
 * @param topStart 是否设置左上角圆角。
 * @param topEnd 是否设置右上角圆角。
 * @param bottomStart 是否设置左下角圆角。
 * @param bottomEnd 是否设置右下角圆角。
 */
fun View.roundCornersSelective(
    radius: Float,
    topStart: Boolean = false,
    topEnd: Boolean = false,
    bottomStart: Boolean = false,
    bottomEnd: Boolean = false
) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: android.graphics.Outline) {
            val path = Path().apply {
                // Eight values, an x and y radius per corner, in clockwise order from top-left as
                // addRoundRect expects; unselected corners get 0 and stay square.
                val corners = floatArrayOf(
                    if (topStart) radius else 0f, if (topStart) radius else 0f, // 左上角
                    if (topEnd) radius else 0f, if (topEnd) radius else 0f, // 右上角
                    if (bottomEnd) radius else 0f, if (bottomEnd) radius else 0f, // 右下角
                    if (bottomStart) radius else 0f, if (bottomStart) radius else 0f // 左下角
                )
                addRoundRect(
                    RectF(0f, 0f, view.width.toFloat(), view.height.toFloat()),
                    corners,
                    Path.Direction.CW
                )
            }
            // Per-corner radii cannot be expressed with setRoundRect, so the shape goes in as a
            // path.
            outline.setConvexPath(path)
        }
    }
    clipToOutline = true
}
