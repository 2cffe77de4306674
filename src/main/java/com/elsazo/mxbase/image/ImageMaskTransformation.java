/*
 * A Glide transformation that scales the whole source onto a pooled bitmap of the output size. It
 * then draws a full-size rounded-rect mask over it. The mask comes from
 * MaskBitmaps.createRoundedRect, with cornerRadius converted by ScreenUtils.dpToPxInt. color and
 * cornerRadius together define equality, the hash and the disk cache key. ImageLoader.displayImage
 * appends a default instance to its chain unless the request disables the mask.
 */
package com.elsazo.mxbase.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.elsazo.mxbase.R;
import com.elsazo.mxbase.utils.ScreenUtils;

import java.security.MessageDigest;

public class ImageMaskTransformation extends BitmapTransformation {
    public static final int VERSION = 2;
    public int color;
    public int cornerRadius;
    public static final String ID = "com.elsazo.omp.base.utils.image.MxImageMaskTransformation." + VERSION;

    public Paint paint = new Paint();
    /**
     * These rects are reused on every call. Their left and top stay 0, and right and bottom are
     * overwritten on each transform.
     */
    public Rect sourceRect = new Rect();
    public Rect targetRect = new Rect();

    public ImageMaskTransformation() {
        // The default mask takes its color from the image_mask resource and has square corners,
        // radius 0.
        this(ScreenUtils.getDimenPx(R.dimen.image_mask), 0);
    }

    public ImageMaskTransformation(int color, int cornerRadius) {
        this.color = color;
        this.cornerRadius = cornerRadius;
        paint.setAntiAlias(true);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool mBitmapPool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return cropToRoundedRect(mBitmapPool, toTransform, outWidth, outHeight);
    }

    private Bitmap cropToRoundedRect(BitmapPool mBitmapPool, Bitmap source, int outWidth, int outHeight) {
        if (source == null) {
            return null;
        }
        sourceRect.right = source.getWidth();
        sourceRect.bottom = source.getHeight();
        targetRect.right = outWidth;
        targetRect.bottom = outHeight;
        Bitmap circleBitmap = mBitmapPool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleBitmap);
        canvas.drawBitmap(source, sourceRect, targetRect, paint);
        // The mask matches the target size, for example 300×200 for a 300×200 output. cornerRadius
        // is given in dp and converted before use.
        Bitmap avatarOut = MaskBitmaps.createRoundedRect(
                targetRect.width(), targetRect.height(), ScreenUtils.dpToPxInt(cornerRadius), color);
        // A null source rect draws the entire mask bitmap, stretched to fit targetRect.
        canvas.drawBitmap(avatarOut, null, targetRect, paint);
        return circleBitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImageMaskTransformation)) {
            return false;
        }
        ImageMaskTransformation imageMaskTransformation = (ImageMaskTransformation) o;
        // Both fields must match, in line with hashCode and updateDiskCacheKey.
        return imageMaskTransformation.color == color && imageMaskTransformation.cornerRadius == cornerRadius;
    }

    @Override
    public int hashCode() {
        return -1795388980 + color + cornerRadius * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is ID followed by color and then cornerRadius, both written as decimals.
        messageDigest.update((ID + color + cornerRadius).getBytes(Key.CHARSET));
    }
}
