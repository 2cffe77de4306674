package com.elsazo.imageeditor.ui.editor.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 画布容器：承载底图、马赛克、涂鸦、贴纸各图层，随缩放布局整体变换。
 */
class CanvasContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
