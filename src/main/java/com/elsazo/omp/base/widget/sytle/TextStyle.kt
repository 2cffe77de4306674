/*
 * A mutable set of look-and-layout settings that all start with usable defaults, so a caller
 * changes only the fields it needs before handing the style to the view.
 */
package com.elsazo.omp.base.widget.sytle

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup

/**
 * How a CheckFlexView text (title, group title or item) looks; sizes in pixels, text size in sp.
 * Items are laid out columnCount to a row, itemSpacing apart.
 */
class TextStyle {
    var textSize: Float = 14f
    var textColor: Int = Color.BLACK
    var selectedColor: Int = Color.BLACK
    var bold: Boolean = false
    var maxLines: Int = 1
    /**
     * Int.MAX_VALUE leaves the width unlimited unless a caller sets one.
     */
    var maxWidth: Int = Int.MAX_VALUE
    var gravity: Int = Gravity.START
    var paddingHorizontal: Int = 0
    var paddingTop: Int = 0
    var paddingBottom: Int = 0
    var marginEnd: Int = 0
    var cornerRadius: Int = 0
    var borderWidth: Int = 0
    var borderColor: Int = Color.TRANSPARENT
    var backgroundColor: Int = Color.TRANSPARENT
    var selectedBackgroundColor: Int = Color.TRANSPARENT
    var columnCount: Int = 3
    var itemSpacing: Int = 0
    /**
     * Defaults to the WRAP_CONTENT layout constant rather than to a pixel height.
     */
    var itemHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
}
