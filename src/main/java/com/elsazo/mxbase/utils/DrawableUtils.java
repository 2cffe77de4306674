/*
 * Builds rounded-rectangle backgrounds in two ways. A GradientDrawable makes a uniform-radius fill
 * or a fill with an outline. A ShapeDrawable over a RoundRectShape gives each corner its own
 * radius. Every call returns a new drawable, so callers may change one without touching another.
 */
package com.elsazo.mxbase.utils;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

/**
 * Background drawables made in code: rounded rectangles, filled or outlined. Radii and widths
 * are in pixels.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /** A rectangle of color with all four corners rounded by radius. */
    public static Drawable createRoundDrawable(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /** A rounded rectangle of fillColor with a strokeWidth outline of strokeColor. */
    public static Drawable createRoundStrokeDrawable(int radius, int strokeWidth, int strokeColor, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /** A rectangle of color whose corners are rounded each by its own radius. */
    public static Drawable createCornerDrawable(int topLeft, int topRight, int bottomRight, int bottomLeft, int color) {
        return createCornerDrawable(topLeft, topRight, bottomRight, bottomLeft, color, Paint.Style.FILL);
    }

    /** As above, painted in style: FILL fills it, STROKE draws its outline only. */
    public static Drawable createCornerDrawable(int topLeft, int topRight, int bottomRight, int bottomLeft,
                                                int color, Paint.Style style) {
        // The shape takes eight values, an x and y radius for each corner, in the order top-left,
        // top-right, bottom-right, bottom-left; each corner gets the same value twice, so it is
        // circular.
        float[] radii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        // With null inset and inner radii the shape is a solid rounded rectangle, with no hole cut
        // out of it.
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
        drawable.getPaint().setColor(color);
        // With STROKE the paint keeps its default stroke width of 0, which Android draws as a
        // one-pixel hairline.
        drawable.getPaint().setStyle(style);
        // Anti-aliasing smooths the curved corners, which would otherwise look jagged.
        drawable.getPaint().setAntiAlias(true);
        return drawable;
    }
}
