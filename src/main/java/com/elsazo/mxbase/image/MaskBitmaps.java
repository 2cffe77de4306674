/*
 * Draws the solid overlay bitmaps that the image mask transformations lay over a loaded image.
 */
package com.elsazo.mxbase.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The overlays the image mask transformations draw over a loaded image.
 */
public final class MaskBitmaps {

    private MaskBitmaps() {
    }

    /** A width x height bitmap holding a rounded rectangle of color over all of it. */
    public static Bitmap createRoundedRect(int width, int height, int radius, int color) {
        // createBitmap rejects a width or height of 0 or less, so each side is at least 1. The
        // rectangle still uses the raw sizes, so a zero-size request gives one transparent pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // ARGB_8888 starts fully transparent, so the corners outside the rounded rectangle stay
        // clear.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return bitmap;
    }
}
