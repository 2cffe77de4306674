/*
 * Clips an image view's drawing to a rounded rectangle. The clip is rebuilt at the current size on
 * each draw, from either per-corner radii or one shared radius.
 */
package com.elsazo.mxbase.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose content is clipped to a rectangle with rounded corners.
 */
public class RoundImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    /**
     * A value of 0 or less means no clipping, unless per-corner radii are set.
     */
    private float radius;
    /**
     * Once set, these take precedence over radius on every draw. setRadius has no visible effect
     * afterwards, because nothing resets this field to null.
     */
    private float[] radii;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    /** Each corner its own radius: top-left, top-right, bottom-right, bottom-left. */
    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Each corner gets its value twice, as an x and a y radius, in the order Path.addRoundRect
        // expects.
        this.radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radii != null) {
            // The bounds are taken on every draw so a size change is followed without a layout
            // callback.
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
            // Clipping before super.onDraw makes the image draw only inside the rounded path.
            canvas.clipPath(clipPath);
        } else if (radius > 0) {
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
