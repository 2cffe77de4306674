/*
 * Item decoration that draws a repeated account watermark over a RecyclerView's items, alternating
 * between the left and right edges down the list. The owning list passes its total vertical scroll
 * through setScrollOffset, and each draw starts the first mark higher by that amount so the marks
 * move with the content. The nested drawable fetches its text from AccountService on every draw
 * and size query, and derives its height from the text width and a 25 degree tilt.
 */
package com.elsazo.omp.modules.widget.watermark;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.omp.R;
import com.elsazo.omp.base.utils.ColorUtils;
import com.elsazo.mxbase.utils.ScreenUtils;
import com.elsazo.omp.modules.account.AccountService;
import com.elsazo.service.ServiceLocator;

public class WaterMarkItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Both spacings are computed once, when the class loads.
     */
    public final static int SIDE_MARGIN = ScreenUtils.dpToPx(20);
    public final static int ROW_SPACING = ScreenUtils.dpToPx(140);

    public Drawable drawable;
    public int scrollOffset;

    public WaterMarkItemDecoration() {
        drawable = new WaterMarkTextDrawable();
    }

    /**
     * onDrawOver runs after the children are drawn, so the marks sit on top of the items.
     */
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent,
                           @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Draws at least 10 marks, or two per child: 3 children give 10, and 8 give 16.
        int alignCount = Math.max(parent.getChildCount() * 2, 10);
        // Subtracting the scroll offset moves the whole column of marks up as the list scrolls
        // down.
        int offsetTop = ROW_SPACING - scrollOffset;
        for (int i = 0; i < alignCount; i++) {
            // Even marks sit SIDE_MARGIN from the left edge; odd marks end SIDE_MARGIN from the
            // right edge.
            int left = i % 2 == 0 ? SIDE_MARGIN : parent.getMeasuredWidth() - drawable.getIntrinsicWidth() - SIDE_MARGIN;
            // The drawable reads only left and bottom, so the right edge is simply the parent
            // width.
            drawable.setBounds(left, offsetTop, parent.getMeasuredWidth(), offsetTop + drawable.getIntrinsicHeight());
            drawable.draw(c);
            // Marks come in pairs: after an even mark the next one is one mark height plus
            // SIDE_MARGIN lower, and after an odd mark it is one mark height plus ROW_SPACING
            // lower.
            offsetTop += (i % 2 == 0 ? (SIDE_MARGIN + drawable.getIntrinsicHeight()) : ROW_SPACING + drawable.getIntrinsicHeight());
        }
    }

    /**
     * 设置列表纵向滚动偏移量,水印随之移动
     */
    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public static class WaterMarkTextDrawable extends Drawable {

        public Paint paint;

        public WaterMarkTextDrawable() {
            paint = new Paint();
            // The alpha is set after the colour because setColor also replaces the alpha, and 20
            // out of 255 keeps the text faint; the text size is in raw pixels, not scaled by
            // density.
            paint.setColor(ColorUtils.getColor(R.color.black));
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(54f);
            paint.setAlpha(20);
        }

        public final String getWaterMarkText() {
            return ServiceLocator.getService(AccountService.class).getWaterMarker();
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect bounds = getBounds();
            canvas.save();
            // Rotates by -25 degrees about the bottom-left corner, which is also where the text
            // baseline starts, so the text rises to the right from that point.
            canvas.rotate(-25, bounds.left, bounds.bottom);
            canvas.drawText(getWaterMarkText(), bounds.left, bounds.bottom, paint);
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public int getIntrinsicWidth() {
            return (int) (paint.measureText(getWaterMarkText()) + 0.5f);
        }

        @Override
        public int getIntrinsicHeight() {
            int width = getIntrinsicWidth();
            double angle = Math.toRadians(25);
            // Height of the tilted text's rise, sin(25°) times its width, rounded: a 400 px wide
            // text gives about 169.5, truncated to 169.
            return (int) (Math.sin(angle) * width + 0.5);
        }
    }
}
