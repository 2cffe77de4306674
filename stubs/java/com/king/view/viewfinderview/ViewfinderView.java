// Stand-in for jenly1314 ViewfinderView (the library is not served here): a plain overlay that
// darkens the preview outside a centred square frame, marks its corners and sweeps a laser line
// down through it.
package com.king.view.viewfinderview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    private static final float FRAME_RATIO = 0.625f;
    private static final long LASER_STEP_MS = 20;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private int maskColor = 0x60000000;
    private int frameColor = 0x7F1FB3E2;
    private int cornerColor = 0xFF1FB3E2;
    private int laserColor = 0xFF1FB3E2;
    private int laserY;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub reads no XML attributes from attrs, unlike jenly1314's ViewfinderView, which takes
     * its colours, frame size and laser style from them.
     */
    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaskColor(int color) { maskColor = color; invalidate(); }
    public void setFrameColor(int color) { frameColor = color; invalidate(); }
    public void setLaserColor(int color) { laserColor = color; invalidate(); }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int size = (int) (Math.min(w, h) * FRAME_RATIO);
        int left = (w - size) / 2;
        int top = (h - size) / 2;
        frame.set(left, top, left + size, top + size);
        laserY = frame.top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame.isEmpty()) return;
        int w = getWidth(), h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        canvas.drawRect(0, 0, w, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, w, h, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        paint.setColor(frameColor);
        canvas.drawRect(frame, paint);
        float corner = frame.width() / 12f;
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(cornerColor);
        canvas.drawLine(frame.left, frame.top, frame.left + corner, frame.top, paint);
        canvas.drawLine(frame.left, frame.top, frame.left, frame.top + corner, paint);
        canvas.drawLine(frame.right, frame.top, frame.right - corner, frame.top, paint);
        canvas.drawLine(frame.right, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawLine(frame.left, frame.bottom, frame.left + corner, frame.bottom, paint);
        canvas.drawLine(frame.left, frame.bottom, frame.left, frame.bottom - corner, paint);
        canvas.drawLine(frame.right, frame.bottom, frame.right - corner, frame.bottom, paint);
        canvas.drawLine(frame.right, frame.bottom, frame.right, frame.bottom - corner, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(laserColor);
        canvas.drawRect(frame.left, laserY, frame.right, laserY + 2 * getResources().getDisplayMetrics().density, paint);
        laserY += (int) (2 * getResources().getDisplayMetrics().density);
        if (laserY >= frame.bottom) laserY = frame.top;
        postInvalidateDelayed(LASER_STEP_MS, frame.left, frame.top, frame.right, frame.bottom);
    }
}
