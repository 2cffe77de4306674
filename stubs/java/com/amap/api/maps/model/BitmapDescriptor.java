// Stand-in for AMap map SDK's BitmapDescriptor (the SDK is not served here): the image a marker or
// the my-location dot is drawn with. It holds a bitmap, or a drawable resource id that the map
// view decodes with its own resources, or nothing (the default pin).
package com.amap.api.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The image, decoded from the resource on first use; null for the default pin. */
    public Bitmap getBitmap(Resources resources) {
        if (bitmap == null && resourceId != 0 && resources != null) {
            bitmap = BitmapFactory.decodeResource(resources, resourceId);
        }
        return bitmap;
    }

    /**
     * For a descriptor made from a resource, this gives 0 until getBitmap has decoded it, unlike
     * the AMap SDK, which decodes when the descriptor is made.
     */
    public int getWidth() { return bitmap != null ? bitmap.getWidth() : 0; }
    public int getHeight() { return bitmap != null ? bitmap.getHeight() : 0; }
}
