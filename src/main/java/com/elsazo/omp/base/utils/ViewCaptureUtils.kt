package com.elsazo.omp.base.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * 把界面上的 View 画成 Bitmap（水印照片、海报等保存用）。
 */
object ViewCaptureUtils {

    /**
     * 以 width x height 绘制 view；尚未布局的 view 先按该尺寸测量布局。
     */
    @JvmStatic
    fun createBitmapFromView(view: View, width: Int, height: Int): Bitmap {
        require(width > 0 && height > 0) { "view has no size: ${width}x$height" }
        if (view.width != width || view.height != height) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            view.layout(view.left, view.top, view.left + width, view.top + height)
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
