/*
 * Frame layout dragged freely in both axes by raw touch position, clamped to the screen with a 100
 * dp gap above the bottom. When a drag ends, it animates to the nearer side edge. The screen size
 * comes from a posted read, and a press that stays within the touch slop on both axes is treated
 * as a click.
 */
package com.elsazo.omp.modules.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.elsazo.mxbase.utils.ScreenUtils;

public class FloatingView extends FrameLayout {

    public int screenWidth;
    public int screenHeight;
    public final int edgeMargin = ScreenUtils.dpToPxInt(100);

    public float lastTouchX, lastTouchY;

    public boolean dragging = false;
    public float downX;
    public float downY;
    public int touchSlop;

    public FloatingView(Context context) {
        this(context, null);
    }

    public FloatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        post(this::updateScreenSize);
        setClickable(true);
    }

    public final void updateScreenSize() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    public final void snapToEdge() {
        float centerX = this.getX() + this.getWidth() / 2f;

        // The view's centre decides the side. On a 1080 px screen with a 200 px view, x 300 puts
        // the centre at 400, left of 540, so the view goes to 0. At x 600 the centre is at 700, so
        // it goes to 880.
        float targetX = centerX < screenWidth / 2f ? 0 : (screenWidth - this.getWidth());
        float maxY = screenHeight - getHeight() - edgeMargin;
        if (maxY < 0) {
            maxY = 0;
        }

        float currentY = this.getY();
        // Applies the same vertical band as the drag, so the release animation never leaves the
        // view outside it.
        float restrictedY = Math.max(0, Math.min(currentY, maxY));

        AnimatorSet set = new AnimatorSet();
        // The property names x and y drive setX and setY, so both axes move together over the 200
        // ms set below.
        set.playTogether(ObjectAnimator.ofFloat(this, "x", new float[]{this.getX(), targetX}),
                ObjectAnimator.ofFloat(this, "y", new float[]{this.getY(), restrictedY}));
        set.setDuration(200).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastTouchX = x;
                lastTouchY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastTouchX;
                float dy = y - lastTouchY;

                // Either axis passing the slop from the press point starts the drag. Before that,
                // lastTouchX and lastTouchY stay at the press, so the first dragged move brings
                // the view the whole way.
                if (!dragging && (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    float newX = this.getX() + dx;
                    float newY = this.getY() + dy;

                    if (newX < 0) {
                        newX = 0;
                    }
                    if (newY < 0) {
                        newY = 0;
                    }

                    // This bound is applied after the check against 0, so if the view is wider
                    // than the screen it wins and x ends up negative.
                    if (newX > screenWidth - getWidth()) {
                        newX = screenWidth - getWidth();
                    }
                    float maxY = screenHeight - getHeight() - edgeMargin;
                    if (maxY < 0) {
                        maxY = 0;
                    }
                    if (newY > maxY) {
                        newY = maxY;
                    }

                    this.setX(newX);
                    this.setY(newY);
                    lastTouchX = x;
                    lastTouchY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    snapToEdge();
                    dragging = false;
                    return true;
                } else {
                    dragging = false;
                    performClick();
                    return super.onTouchEvent(event);
                }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
