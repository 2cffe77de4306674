/*
 * ViewPager whose swiping stays off until setScrollable(true) is called, and whose
 * setCurrentItem(int) jumps to the page without animation.
 */
package com.elsazo.omp.modules.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class ScrollViewPager extends ViewPager {

    /**
     * While this is false, both touch overrides return false, so the pager neither intercepts nor
     * consumes touches and they go to the page content.
     */
    public boolean scrollable = false;

    public ScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public ScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Forces smoothScroll to false, so page changes made in code are instant even when swiping
        // is enabled.
        super.setCurrentItem(item, false);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
