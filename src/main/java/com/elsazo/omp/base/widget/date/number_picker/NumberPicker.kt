/*
 * A NumberPicker subclass that adds one setter, which recolours the picker's text-field children
 * and leaves the colour given to the rest of the wheel alone.
 */
package com.elsazo.omp.base.widget.date.number_picker

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/**
 * Wheel of numbers (or of displayed values) for the date pickers; the selected entry can be
 * coloured apart from the rest of the wheel.
 */
class NumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : android.widget.NumberPicker(context, attrs) {

    /**
     * The selected entry is the picker's own text field; the wheel around it keeps [setTextColor].
     */
    fun setSelectedTextColor(color: Int) {
        // Only direct children that are EditText get the colour; any other child is skipped.
        for (i in 0 until childCount) {
            (getChildAt(i) as? EditText)?.setTextColor(color)
        }
    }
}
