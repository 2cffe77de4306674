// Stand-in for MPAndroidChart's LineChart (the library is not served here): draws the lines it is
// given on a Canvas, plainly: grid, axis labels, each line (straight or smoothed), its fill, the
// highlight indicator and the marker. A tap or a drag highlights the nearest value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineChart extends Chart<LineData> {
    private static final float MIN_OFFSET_DP = 15f;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }

    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public boolean isDragEnabled() { return mDragEnabled; }

    /**
     * The scale and pinch-zoom flags are only stored, and nothing in this stub zooms.
     * MPAndroidChart uses these flags to allow pinch and double-tap zooming.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }
    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }
    public boolean isScaleXEnabled() { return mScaleXEnabled; }
    public boolean isScaleYEnabled() { return mScaleYEnabled; }
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    public boolean isPinchZoomEnabled() { return mPinchZoom; }

    @Override
    protected void calcMinMax() {
        if (mData == null || mData.getEntryCount() == 0) return;
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        // Both y axes get the overall y range of all sets here, whereas MPAndroidChart gives each
        // axis the range of only the sets that depend on it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    // --- layout of the content area ---

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0f;
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setTypeface(axis.getTypeface());
        float width = 0f;
        for (int i = 0; i < axis.mEntries.length; i++) {
            width = Math.max(width, mTextPaint.measureText(axis.getFormattedLabel(i)));
        }
        return Math.max(width + dp(axis.getXOffset()) * 2, dp(axis.getMinWidth()));
    }

    private float xLabelHeight() {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return 0f;
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setTypeface(mXAxis.getTypeface());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return fm.descent - fm.ascent + dp(mXAxis.getYOffset());
    }

    private void calculateOffsets() {
        float left = dp(mExtraLeft) + labelWidth(mAxisLeft);
        float right = dp(mExtraRight) + labelWidth(mAxisRight);
        float top = dp(mExtraTop);
        float bottom = dp(mExtraBottom);
        float xHeight = xLabelHeight();
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) bottom += xHeight;
        if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) top += xHeight;
        if (mLegend.isEnabled()) bottom += legendHeight();
        float min = dp(MIN_OFFSET_DP);
        mContentRect.set(Math.max(min, left), Math.max(min, top), getWidth() - Math.max(min, right), getHeight() - Math.max(min, bottom));
    }

    private float legendHeight() {
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return fm.descent - fm.ascent + dp(mLegend.getYOffset()) * 2;
    }

    // --- value <-> pixel ---

    private YAxis axisOf(LineDataSet set) {
        // Every set is drawn and hit-tested against the left axis here, whatever its axis
        // dependency. In MPAndroidChart a set that depends on the right axis is scaled by the
        // right axis.
        return mAxisLeft;
    }

    private float pixelX(float x) {
        float min = mXAxis.getAxisMinimum();
        float max = mXAxis.getAxisMaximum();
        if (max == min) return mContentRect.centerX();
        return mContentRect.left + (x - min) / (max - min) * mContentRect.width();
    }

    private float pixelY(YAxis axis, float y) {
        float min = axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        if (max == min) return mContentRect.centerY();
        return mContentRect.bottom - (y - min) / (max - min) * mContentRect.height();
    }

    private float valueX(float px) {
        float min = mXAxis.getAxisMinimum();
        float max = mXAxis.getAxisMaximum();
        if (mContentRect.width() <= 0) return min;
        return min + (px - mContentRect.left) / mContentRect.width() * (max - min);
    }

    // --- drawing ---

    @Override
    protected void drawData(Canvas canvas) {
        calculateOffsets();
        drawGridAndAxes(canvas);
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() > 0) drawDataSet(canvas, set);
        }
        drawHighlight(canvas);
        if (mLegend.isEnabled()) drawLegend(canvas);
    }

    private void drawGridAndAxes(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        if (mXAxis.isEnabled()) {
            for (float v : mXAxis.mEntries) {
                float x = pixelX(v);
                if (mXAxis.isDrawGridLinesEnabled()) drawGridLine(canvas, mXAxis, x, mContentRect.top, x, mContentRect.bottom);
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                applyLine(mXAxis.getAxisLineColor(), mXAxis.getAxisLineWidth(), null);
                float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? mContentRect.top : mContentRect.bottom;
                canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) drawXLabels(canvas);
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) continue;
            boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            if (axis.isDrawGridLinesEnabled()) {
                for (float v : axis.mEntries) {
                    float y = pixelY(axis, v);
                    drawGridLine(canvas, axis, mContentRect.left, y, mContentRect.right, y);
                }
            }
            if (axis.isDrawAxisLineEnabled()) {
                applyLine(axis.getAxisLineColor(), axis.getAxisLineWidth(), null);
                float x = left ? mContentRect.left : mContentRect.right;
                canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                labelPaint(axis, left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = left ? mContentRect.left - dp(axis.getXOffset()) : mContentRect.right + dp(axis.getXOffset());
                for (int i = 0; i < axis.mEntries.length; i++) {
                    float y = pixelY(axis, axis.mEntries[i]) + mTextPaint.getTextSize() / 3f;
                    canvas.drawText(axis.getFormattedLabel(i), x, y, mTextPaint);
                }
            }
        }
    }

    private void drawXLabels(Canvas canvas) {
        labelPaint(mXAxis, Paint.Align.CENTER);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float y = top ? mContentRect.top - dp(mXAxis.getYOffset()) - fm.descent
                : mContentRect.bottom + dp(mXAxis.getYOffset()) - fm.ascent;
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            String label = mXAxis.getFormattedLabel(i);
            if (label == null || label.isEmpty()) continue;
            canvas.drawText(label, pixelX(mXAxis.mEntries[i]), y, mTextPaint);
        }
    }

    private void labelPaint(AxisBase axis, Paint.Align align) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setTypeface(axis.getTypeface());
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(align);
    }

    private void drawGridLine(Canvas canvas, AxisBase axis, float x1, float y1, float x2, float y2) {
        applyLine(axis.getGridColor(), axis.getGridLineWidth(), axis.getGridDashPathEffect());
        canvas.drawLine(x1, y1, x2, y2, mPaint);
    }

    private void applyLine(int color, float widthDp, DashPathEffect effect) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(dp(widthDp));
        mPaint.setPathEffect(effect);
    }

    /** The entries of the set, ordered by x, cut to the animated share. */
    private List<Entry> visibleEntries(LineDataSet set) {
        List<Entry> sorted = new ArrayList<>(set.getEntries());
        Collections.sort(sorted, (a, b) -> Float.compare(a.getX(), b.getX()));
        int count = (int) Math.ceil(sorted.size() * mPhaseX);
        return sorted.subList(0, Math.max(0, Math.min(sorted.size(), count)));
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = visibleEntries(set);
        if (entries.isEmpty()) return;
        YAxis axis = axisOf(set);
        Path line = new Path();
        float prevX = pixelX(entries.get(0).getX());
        float prevY = pixelY(axis, entries.get(0).getY());
        line.moveTo(prevX, prevY);
        for (int i = 1; i < entries.size(); i++) {
            float x = pixelX(entries.get(i).getX());
            float y = pixelY(axis, entries.get(i).getY());
            switch (set.getMode()) {
                case STEPPED:
                    line.lineTo(x, prevY);
                    line.lineTo(x, y);
                    break;
                // CUBIC_BEZIER is drawn here just like HORIZONTAL_BEZIER, with both control points
                // at the horizontal midpoint, so the set's cubic intensity is ignored.
                // MPAndroidChart builds its cubic control points from the neighbouring entries.
                case CUBIC_BEZIER:
                case HORIZONTAL_BEZIER:
                    float midX = (prevX + x) / 2f;
                    line.cubicTo(midX, prevY, midX, y, x, y);
                    break;
                default:
                    line.lineTo(x, y);
                    break;
            }
            prevX = x;
            prevY = y;
        }
        if (set.isDrawFilledEnabled() && entries.size() > 1) {
            Path fill = new Path(line);
            // The fill always goes down to the bottom of the content area here, whereas
            // MPAndroidChart fills down to the line given by the set's fill formatter.
            fill.lineTo(prevX, mContentRect.bottom);
            fill.lineTo(pixelX(entries.get(0).getX()), mContentRect.bottom);
            fill.close();
            int save = canvas.save();
            canvas.clipPath(fill);
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                drawable.setBounds((int) mContentRect.left, (int) mContentRect.top, (int) mContentRect.right, (int) mContentRect.bottom);
                drawable.draw(canvas);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setPathEffect(null);
                mPaint.setColor((set.getFillAlpha() << 24) | (set.getFillColor() & 0xFFFFFF));
                canvas.drawRect(mContentRect, mPaint);
            }
            canvas.restoreToCount(save);
        }
        float[] dash = set.getDashIntervals();
        applyLine(set.getColor(), set.getLineWidth(), dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
        canvas.drawPath(line, mPaint);
        // Circles are drawn solid here, with no hole, unlike MPAndroidChart, whose circles have a
        // hole in the hole colour by default.
        if (set.isDrawCirclesEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setPathEffect(null);
            for (int i = 0; i < entries.size(); i++) {
                mPaint.setColor(set.getColor(i));
                canvas.drawCircle(pixelX(entries.get(i).getX()), pixelY(axis, entries.get(i).getY()), dp(set.getCircleRadius()), mPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null) return;
        LineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        Entry e = mData.getEntryForHighlight(mHighlight);
        if (set == null || e == null) return;
        float x = pixelX(e.getX());
        float y = pixelY(axisOf(set), e.getY());
        mHighlight.setDraw(x, y);
        applyLine(set.getHighLightColor(), set.getHighlightLineWidth(), null);
        if (set.isVerticalHighlightIndicatorEnabled()) canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
        if (set.isHorizontalHighlightIndicatorEnabled()) canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
    }

    private void drawLegend(Canvas canvas) {
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float box = mTextPaint.getTextSize();
        float x = mContentRect.left;
        float y = getHeight() - dp(mLegend.getYOffset());
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        for (LineDataSet set : mData.getDataSets()) {
            mPaint.setColor(set.getColor());
            canvas.drawRect(x, y - box, x + box, y, mPaint);
            x += box * 1.5f;
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, y, mTextPaint);
            x += mTextPaint.measureText(label) + box;
        }
    }

    // --- highlighting ---

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        // Every value counts as a candidate here, however far it is from the touch, whereas
        // MPAndroidChart ignores values beyond its maximum highlight distance.
        if (mData == null || mData.getEntryCount() == 0) return null;
        if (mContentRect.isEmpty()) calculateOffsets();
        float xValue = valueX(x);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(xValue);
            if (e == null) continue;
            float px = pixelX(e.getX());
            float py = pixelY(axisOf(set), e.getY());
            float distance = (float) Math.hypot(px - x, py - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(e.getX(), e.getY(), px, py, i);
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        LineDataSet set = mData.getDataSetByIndex(high.getDataSetIndex());
        Entry e = mData.getEntryForHighlight(high);
        if (set == null || e == null) return null;
        return new float[]{pixelX(e.getX()), pixelY(axisOf(set), e.getY())};
    }

    /**
     * With drag enabled, a touch or drag here highlights the nearest value and a tap never clears
     * it. In MPAndroidChart a drag pans a zoomed chart, and a second tap on the same value clears
     * the highlight.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return false;
        int action = event.getActionMasked();
        if (mDragEnabled && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            if (h != null && !h.equalTo(mHighlight)) highlightValue(h, true);
            return true;
        }
        if (mDragEnabled && action == MotionEvent.ACTION_UP) {
            performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
