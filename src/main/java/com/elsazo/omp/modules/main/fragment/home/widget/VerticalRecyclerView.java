/*
 * RecyclerView that declines to intercept a gesture once it turns clearly horizontal, which leaves
 * that gesture to the touched child. ACTION_DOWN records the start point in downX and downY. Each
 * ACTION_MOVE compares the travel since then against the system touch slop. In every other case
 * the base class decides as usual.
 */
package com.elsazo.omp.modules.main.fragment.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalRecyclerView extends RecyclerView {
    /**
     * Scaled touch slop in pixels from ViewConfiguration, set by every constructor.
     */
    public int touchSlop;
    public float downX;
    public float downY;

    public VerticalRecyclerView(Context context) {
        super(context);
        initTouchSlop(context);
    }

    public VerticalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    public VerticalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop(context);
    }
    private void initTouchSlop(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float posX = ev.getX();
        float posY = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                float deltaX = posX - downX;
                float deltaY = posY - downY;
                // Example: down at (100, 200) then a move to (130, 210) gives |dx| 30 against |dy|
                // 10. If the slop is under 30, the event is not intercepted and super is skipped.
                if (Math.abs(deltaX) > Math.abs(deltaY) && Math.abs(deltaX) > touchSlop) {
                    // 横向划动
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // 滑动的开始
                downX = posX;
                downY = posY;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
