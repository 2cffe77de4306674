/*
 * Frame layout that the user drags up and down by raw touch position. It is kept between the top
 * of the screen and a 100 dp gap above the bottom. A press that never passes the touch slop counts
 * as a click instead of a drag.
 */
package com.elsazo.omp.modules.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.elsazo.mxbase.utils.ScreenUtils;

public class FloatingRightView extends FrameLayout {

    public int screenHeight;
    public final int bottomMargin = ScreenUtils.dpToPxInt(100);

    public float lastTouchX, lastTouchY;

    public boolean dragging = false;
    public float downY;
    public int touchSlop;

    public FloatingRightView(Context context) {
        this(context, null);
    }

    public FloatingRightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The screen height is read in a posted task, so until that task runs it is 0 and every
        // drag is held at the top.
        post(this::updateScreenHeight);
        setClickable(true);
    }

    public final void updateScreenHeight() {
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                lastTouchX = x;
                lastTouchY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // lastTouchY stays at the press point until dragging starts, so the first dragged
                // move covers the whole distance since the press and the view catches up with the
                // finger.
                float dy = y - lastTouchY;
                // The slop is measured from the press point, not from the previous event, so slow
                // movement still starts a drag once its total passes the threshold.
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // 只在竖直方向拖动
                    float newY = this.getY() + dy;

                    if (newY < 0) {
                        newY = 0;
                    }

                    // With a 2000 px screen, a 150 px view and a 300 px margin, maxY is 1550. A
                    // view taller than the available room is pinned at 0.
                    float maxY = screenHeight - getHeight() - bottomMargin;
                    if (maxY < 0) {
                        maxY = 0;
                    }
                    if (newY > maxY) {
                        newY = maxY;
                    }

                    this.setY(newY);
                    lastTouchX = x;
                    lastTouchY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    return true;
                }
                performClick();
                return super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
