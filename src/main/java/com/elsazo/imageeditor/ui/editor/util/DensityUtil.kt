/*
 * Converts between dp and px using the display density of the Context stored by init. init must be
 * called first; until then both conversions return 1f whatever the input.
 */
package com.elsazo.imageeditor.ui.editor.util

import android.content.Context

/**
 * 密度相关工具类
 */
internal object DensityUtil {

    /**
     * 初始化 适配器
     */
    fun init(context: Context) {
        appContext = context
    }

    private var appContext: Context? = null

    /**
     * dp转px
     */
    fun dpToPx(dp: Float): Float {
        // A missing context or missing display metrics gives 1f, not the input unchanged. With
        // density 2.75, 10dp gives 27.5px.
        val resources = appContext?.resources ?: return 1f
        val density = resources.displayMetrics?.density ?: return 1f // 屏幕密度
        return (dp * density)
    }

    /**
     * px转dp
     */
    fun pxToDp(px: Float): Float {
        val resources = appContext?.resources ?: return 1f
        val density = resources.displayMetrics?.density ?: return 1f // 屏幕密度
        return (px / density)
    }

}
