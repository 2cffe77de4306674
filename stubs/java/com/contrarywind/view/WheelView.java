// Stand-in for Android-PickerView's WheelView (the library is not served here): a plain wheel. It
// draws the items around the current one (the current one in the centre colour between two
// divider lines), and a vertical drag moves the current item, snapping to whole rows.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private boolean cyclic = true;
    private float textSizePx;
    private Typeface typeface = Typeface.MONOSPACE;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private int itemsVisible = 9;
    private String label;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float dragStartY;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSizePx = 20 * getResources().getDisplayMetrics().scaledDensity;
    }

    public final void setCyclic(boolean cyclic) { this.cyclic = cyclic; }

    /** Text size in sp. */
    public final void setTextSize(float size) {
        if (size > 0f) {
            textSizePx = size * getResources().getDisplayMetrics().scaledDensity;
            requestLayout();
        }
    }

    public final void setTypeface(Typeface font) {
        typeface = font;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier != 0) lineSpacingMultiplier = Math.max(1.0f, Math.min(4.0f, multiplier));
        requestLayout();
    }

    public void setTextColorCenter(int color) { textColorCenter = color; invalidate(); }
    public void setTextColorOut(int color) { textColorOut = color; invalidate(); }
    public void setDividerColor(int color) { dividerColor = color; invalidate(); }

    public void setItemsVisibleCount(int count) {
        if (count % 2 == 0) count += 1;
        itemsVisible = count + 2;
        requestLayout();
    }

    public void setLabel(String label) { this.label = label; }

    public final WheelAdapter getAdapter() { return adapter; }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = Math.max(0, Math.min(currentItem, count() - 1));
        requestLayout();
        invalidate();
    }

    public final int getCurrentItem() {
        int n = count();
        if (n == 0) return 0;
        return cyclic ? ((currentItem % n) + n) % n : Math.max(0, Math.min(n - 1, currentItem));
    }

    public final void setCurrentItem(int index) {
        currentItem = index;
        dragOffset = 0f;
        invalidate();
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public int getItemsCount() { return count(); }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return textSizePx * lineSpacingMultiplier;
    }

    private String textAt(int index) {
        int n = count();
        if (n == 0) return "";
        if (cyclic) index = ((index % n) + n) % n;
        else if (index < 0 || index >= n) return "";
        Object item = adapter.getItem(index);
        String text = item == null ? "" : String.valueOf(item);
        return label != null && !label.isEmpty() && index == getCurrentItem() ? text + label : text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * (itemsVisible - 2));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * The rows are drawn flat and evenly spaced, unlike the library's WheelView, which draws them
     * on a curved wheel that shrinks and bends the rows away from the centre.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setTypeface(typeface);
        paint.setTextSize(textSizePx);
        paint.setTextAlign(Paint.Align.CENTER);
        int shift = (int) (dragOffset / itemHeight);
        float rest = dragOffset - shift * itemHeight;
        int center = currentItem - shift;
        int half = itemsVisible / 2;
        for (int i = -half; i <= half; i++) {
            String text = textAt(center + i);
            if (text.isEmpty()) continue;
            float y = centerY + i * itemHeight + rest;
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2f ? textColorCenter : textColorOut);
            canvas.drawText(text, getWidth() / 2f, y + textSizePx / 3f, paint);
        }
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
    }

    /**
     * On release the view snaps straight to the nearest row and calls the listener at once, with
     * no fling and no settling animation, unlike the library's WheelView, which scrolls on after a
     * fling and calls the listener only once the wheel has come to rest.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragStartY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - dragStartY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = event.getY() - dragStartY;
                int rows = Math.round(moved / itemHeight());
                if (rows == 0 && Math.abs(moved) < itemHeight() / 2f && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // a tap on a row above or below the centre moves to that row
                    rows = -Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                }
                int target = currentItem - rows;
                if (!cyclic) target = Math.max(0, Math.min(count() - 1, target));
                dragOffset = 0f;
                boolean changed = target != currentItem;
                currentItem = target;
                invalidate();
                if (changed && onItemSelectedListener != null) onItemSelectedListener.onItemSelected(getCurrentItem());
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
