/*
 * A Glide transformation that scales the whole source image onto a pooled bitmap of the output
 * size. It then draws a centered square mask over the result, with side min(width, height) and
 * corner radius half that side. Equality, hash and the disk cache key all depend on color and
 * nothing else, so Glide treats instances with the same color as the same transformation. VERSION
 * is part of ID, so changing it changes every stored cache key.
 */
package com.elsazo.mxbase.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.elsazo.mxbase.R;
import com.elsazo.mxbase.utils.ScreenUtils;

import java.security.MessageDigest;

public class AvatarMaskTransformation extends BitmapTransformation {
    public static final int VERSION = 1;
    public int color;
    public static final String ID = "com.elsazo.omp.base.utils.image.MxAvatarMaskTransformation." + VERSION;

    public Paint paint = new Paint();

    public AvatarMaskTransformation() {
        // The default constructor takes its int from the image_mask resource through
        // ScreenUtils.getDimenPx.
        this(ScreenUtils.getDimenPx(R.dimen.image_mask));
    }

    public AvatarMaskTransformation(int color) {
        this.color = color;
        paint.setAntiAlias(true);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool mBitmapPool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return cropToCircle(mBitmapPool, toTransform, outWidth, outHeight);
    }

    public final Bitmap cropToCircle(BitmapPool mBitmapPool, Bitmap source, int outWidth, int outHeight) {
        if (source == null) {
            return null;
        }

        // The full source rect is stretched to the output size, so the aspect ratio is kept only
        // if an earlier step has already shaped the image, as CircleCrop does in
        // ImageLoader.loadImage.
        Rect src = new Rect(0, 0, source.getWidth(), source.getHeight());
        RectF dst = new RectF(0, 0, outWidth, outHeight);
        Bitmap circleBitmap = mBitmapPool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleBitmap);
        canvas.drawBitmap(source, src, dst, paint);

        // Example: a 200×120 output gives diameter 120 and radius 60, so the mask is drawn into
        // (40, 0, 160, 120).
        int radius = Math.min(outWidth, outHeight) / 2;
        int diameter = Math.min(outWidth, outHeight);
        // A square mask whose corner radius is half its side, 60 for a 120 side.
        Bitmap avatarOut = MaskBitmaps.createRoundedRect(diameter, diameter, diameter / 2, color);
        canvas.drawBitmap(avatarOut, new Rect(0, 0, avatarOut.getWidth(), avatarOut.getHeight()),
                new Rect(outWidth / 2 - radius, outHeight / 2 - radius,
                        outWidth / 2 + radius, outHeight / 2 + radius), paint);
        return circleBitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AvatarMaskTransformation)) {
            return false;
        }
        // Equal exactly when the colors match, which agrees with hashCode and updateDiskCacheKey.
        return ((AvatarMaskTransformation) o).color == color;
    }

    @Override
    public int hashCode() {
        return -1891694216 + color;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key bytes are ID followed by the decimal color, encoded in Glide's key charset.
        messageDigest.update((ID + color).getBytes(Key.CHARSET));
    }
}
