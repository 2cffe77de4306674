/*
 * Renders views into ARGB_8888 bitmaps. createBitmapFromView draws one view at a forced size.
 * captureView builds a fresh view for every adapter row, measures them all to sum the height, then
 * draws them top to bottom on one canvas, leaving blank the rows marked in CaptureOptions.
 */
package com.elsazo.omp.base.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;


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
        // A view already laid out at this size is drawn as it is; otherwise it is measured exactly
        // and laid out at its current left and top.
        if (view.getWidth() != width || view.getHeight() != height) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(view.getLeft(), view.getTop(), view.getLeft() + width, view.getTop() + height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Nothing fills the background, so areas the view leaves undrawn stay transparent.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** How {@link #captureView} draws a list. */
    public static final class CaptureOptions {
        /** Positions of spacer rows: they keep their height in the image, left blank. */
        public Map<Integer, Boolean> expandedSections = new HashMap<>();
        /** Width of the image in pixels; 0 takes the list's own width. */
        public int width;
    }

    /**
     * Draws every row of the list's adapter, one under the other, into one long image on white,
     * including the rows scrolled out of sight. Null when the list has no adapter or no rows.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Bitmap captureView(RecyclerView recyclerView, CaptureOptions options) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int width = options.width > 0 ? options.width : recyclerView.getWidth();
        if (adapter == null || adapter.getItemCount() == 0 || width <= 0) {
            return null;
        }
        int count = adapter.getItemCount();
        View[] rows = new View[count];
        int height = 0;
        for (int i = 0; i < count; i++) {
            // Each row gets a new holder that is never attached to the list, so recycled views and
            // on-screen state play no part.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            View row = holder.itemView;
            // The height is unspecified so each row takes its natural height: rows of 120, 0 and
            // 300 px give a 420 px image.
            row.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
            rows[i] = row;
            height += row.getMeasuredHeight();
        }
        if (height <= 0) {
            return null;
        }
        // The bitmap needs width × height × 4 bytes, so 1080 × 5000 px needs about 21.6 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < count; i++) {
            // A null or false entry draws the row. Only TRUE leaves it blank, and the translate
            // below still moves past its height.
            if (!Boolean.TRUE.equals(options.expandedSections.get(i))) {
                rows[i].draw(canvas);
            }
            canvas.translate(0, rows[i].getMeasuredHeight());
        }
        return bitmap;
    }
}
