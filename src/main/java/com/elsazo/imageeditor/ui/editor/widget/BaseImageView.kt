/*
 * Shows the base image stretched to the view's bounds. FIT_XY scales each axis on its own, so the
 * aspect ratio is kept only if the view's matches it.
 */
package com.elsazo.imageeditor.ui.editor.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 底图图层：按容器大小铺满显示原图。
 */
class BaseImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        scaleType = ScaleType.FIT_XY
    }
}
