// Stand-in for MPAndroidChart's PieChart (the library is not served here): draws the slices it is
// given on a Canvas, plainly: each slice in its share of the circle and its colour, the
// highlighted one pushed out, the hole and the transparent ring. A tap selects the slice under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends Chart<PieData> {
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private boolean mDrawEntryLabels = true;
    private boolean mRotationEnabled = true;
    private float mRotationAngle = 270f;
    private final RectF mCircleBox = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float getHoleRadius() { return mHoleRadiusPercent; }
    public void setHoleRadius(float percent) { mHoleRadiusPercent = percent; }
    public float getTransparentCircleRadius() { return mTransparentCircleRadiusPercent; }
    public void setTransparentCircleRadius(float percent) { mTransparentCircleRadiusPercent = percent; }
    public void setHoleColor(int color) { mHoleColor = color; }
    public void setTransparentCircleColor(int color) { mTransparentCircleColor = color; }
    public void setTransparentCircleAlpha(int alpha) { mTransparentCircleAlpha = alpha; }
    public void setDrawEntryLabels(boolean enabled) { mDrawEntryLabels = enabled; }
    public boolean isDrawEntryLabelsEnabled() { return mDrawEntryLabels; }
    public boolean isRotationEnabled() { return mRotationEnabled; }
    public void setRotationEnabled(boolean enabled) { mRotationEnabled = enabled; }
    public float getRotationAngle() { return mRotationAngle; }
    public void setRotationAngle(float angle) { mRotationAngle = angle; }

    /**
     * Empty here; the library's PieChart works out the slice angles in this step, while this stub
     * works them out again on each draw and each touch.
     */
    @Override
    protected void calcMinMax() {
    }

    private void calculateBox(PieDataSet set) {
        float shift = set != null ? dp(set.getSelectionShift()) : 0f;
        float left = dp(mExtraLeft), top = dp(mExtraTop);
        float width = getWidth() - left - dp(mExtraRight);
        float height = getHeight() - top - dp(mExtraBottom);
        mContentRect.set(left, top, left + width, top + height);
        float radius = Math.max(0f, Math.min(width, height) / 2f - shift);
        float cx = left + width / 2f, cy = top + height / 2f;
        mCircleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        calculateBox(set);
        float total = mData.getYValueSum();
        if (set == null || total <= 0f) return;
        float radius = mCircleBox.width() / 2f;
        float angle = mRotationAngle;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getY() / total * 360f * mPhaseX;
            float gap = radius > 0 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / radius) : 0f;
            RectF box = new RectF(mCircleBox);
            if (mHighlight != null && (int) mHighlight.getX() == i) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float shift = dp(set.getSelectionShift());
                box.offset((float) Math.cos(mid) * shift, (float) Math.sin(mid) * shift);
            }
            mPaint.setColor(set.getColor(i));
            if (sweep - gap > 0f) canvas.drawArc(box, angle + gap / 2f, sweep - gap, true, mPaint);
            if (mDrawEntryLabels && e.getLabel() != null) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float r = radius * (1f + mHoleRadiusPercent / 100f) / 2f;
                mTextPaint.setColor(Color.WHITE);
                mTextPaint.setTextSize(dp(13f));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(e.getLabel(), mCircleBox.centerX() + (float) Math.cos(mid) * r,
                        mCircleBox.centerY() + (float) Math.sin(mid) * r, mTextPaint);
            }
            angle += sweep;
        }
        float cx = mCircleBox.centerX(), cy = mCircleBox.centerY();
        if (mTransparentCircleRadiusPercent > mHoleRadiusPercent) {
            mPaint.setColor((mTransparentCircleAlpha << 24) | (mTransparentCircleColor & 0xFFFFFF));
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mPaint);
        }
        if (mHoleRadiusPercent > 0f) {
            Paint hole = new Paint(Paint.ANTI_ALIAS_FLAG);
            hole.setColor(mHoleColor);
            if (Color.alpha(mHoleColor) == 0) hole.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR));
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, hole);
        }
    }

    /** The slice under the point, by its angle; null in the hole or outside the circle. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSet() == null) return null;
        calculateBox(mData.getDataSet());
        float cx = mCircleBox.centerX(), cy = mCircleBox.centerY();
        float radius = mCircleBox.width() / 2f;
        double distance = Math.hypot(x - cx, y - cy);
        if (distance > radius || distance < radius * mHoleRadiusPercent / 100f) return null;
        float total = mData.getYValueSum();
        if (total <= 0f) return null;
        float touchAngle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
        float relative = ((touchAngle - mRotationAngle) % 360f + 360f) % 360f;
        PieDataSet set = mData.getDataSet();
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getY() / total * 360f;
            if (relative >= start && relative < start + sweep) {
                return new Highlight(i, set.getEntryForIndex(i).getY(), x, y, 0);
            }
            start += sweep;
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        PieDataSet set = mData.getDataSet();
        float total = mData.getYValueSum();
        int index = (int) high.getX();
        if (set == null || total <= 0f || index < 0 || index >= set.getEntryCount()) return null;
        float start = mRotationAngle;
        for (int i = 0; i < index; i++) start += set.getEntryForIndex(i).getY() / total * 360f;
        double mid = Math.toRadians(start + set.getEntryForIndex(index).getY() / total * 180f);
        float r = mCircleBox.width() / 2f * (1f + mHoleRadiusPercent / 100f) / 2f;
        return new float[]{mCircleBox.centerX() + (float) Math.cos(mid) * r, mCircleBox.centerY() + (float) Math.sin(mid) * r};
    }
}
