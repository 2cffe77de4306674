/*
 * Small helpers for the calendar screens: a locale-ordered list of weekdays for headers, a
 * dp-to-pixel conversion, and Kotlin extensions that shorten resource lookup, inflation,
 * visibility changes and corner setup.
 */
package com.elsazo.omp.modules.calendar

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import java.util.Locale
import org.threeten.bp.DayOfWeek
import org.threeten.bp.temporal.WeekFields

fun getDaysOfWeek(): Array<DayOfWeek> {
    val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
    val daysOfWeek = DayOfWeek.values()
    // Order `daysOfWeek` array so that firstDayOfWeek is at index 0.
    // Only necessary if firstDayOfWeek != DayOfWeek.MONDAY which has ordinal 0.
    if (firstDayOfWeek != DayOfWeek.MONDAY) {
        // For example, a locale starting on Sunday (ordinal 6) gives rhs [SUNDAY] and lhs
        // MONDAY..SATURDAY, so the result runs from SUNDAY to SATURDAY.
        val rhs = daysOfWeek.sliceArray(firstDayOfWeek.ordinal..daysOfWeek.indices.last)
        val lhs = daysOfWeek.sliceArray(0 until firstDayOfWeek.ordinal)
        return rhs + lhs
    }
    return daysOfWeek
}

fun dpToPx(dp: Int, context: Context): Int {
    // The float result is truncated rather than rounded: 10dp at density 2.625 gives 26.25, which
    // is returned as 26.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}

fun Context.getColorCompat(@ColorRes id: Int) = ContextCompat.getColor(this, id)

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

fun Context.getInputMethodManager() =
    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

fun Context.getLayoutInflater(): LayoutInflater = LayoutInflater.from(this)

/**
 * With attachToRoot false, the parent only supplies layout parameters, and the caller must add the
 * returned view itself.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    return context.getLayoutInflater().inflate(layoutRes, this, attachToRoot)
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Treats null as false.
 */
inline fun Boolean?.orFalse() = this == true

fun GradientDrawable.setCornerRadii(
        topLeft: Float = 0f, topRight: Float = 0f,
        bottomRight: Float = 0f, bottomLeft: Float = 0f) {
    // cornerRadii expects eight values, an x and a y radius for each corner in the order top-left,
    // top-right, bottom-right, bottom-left; each radius is repeated so every corner is a circular
    // arc.
    cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight,
            bottomRight, bottomRight, bottomLeft, bottomLeft)
}

fun TextView.setTextColorRes(@ColorRes res: Int) =
        setTextColor(context.getColorCompat(res))
