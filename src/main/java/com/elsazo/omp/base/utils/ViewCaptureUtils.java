package com.elsazo.omp.base.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


/**
 * 把界面上的 View 画成 Bitmap（水印照片、海报等保存用）。
 */
public final class ViewCaptureUtils {

    private ViewCaptureUtils() {
    }

    /**
     * 以 width x height 绘制 view；尚未按该尺寸布局的 view 先测量布局。尺寸为 0 时返回 null。
     */
    public static Bitmap createBitmapFromView(View view, int width, int height) {
        if (view == null || width <= 0 || height <= 0) {
            return null;
        }
        if (view.getWidth() != width || view.getHeight() != height) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(view.getLeft(), view.getTop(), view.getLeft() + width, view.getTop() + height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
