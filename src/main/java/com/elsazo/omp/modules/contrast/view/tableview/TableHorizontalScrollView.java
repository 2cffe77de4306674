/*
 * Takes part in synchronized table scrolling through a shared listener, which also holds the view
 * the user is touching.
 */
package com.elsazo.omp.modules.contrast.view.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 同步滚动的水平滚动条。<br/>
 * 1）通过监听滚动变化，使其他列表同步
 */
public class TableHorizontalScrollView extends HorizontalScrollView {

    public TableHorizontalScrollView(Context context) {
        this(context, null);
    }

    public TableHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TableHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Only the view the listener reports as touched forwards its scroll to onTableScrolled and
        // skips super; any other view, such as one scrolled to follow it, takes the default path.
        if (listener == null || listener.getCurrentTouchView() == null || listener.getCurrentTouchView() != this) {
            super.onScrollChanged(x, y, oldX, oldY);
        } else {
            listener.onTableScrolled(x, y, oldX, oldY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Marks itself as the touched view before default handling, so the scroll this touch
        // causes is forwarded.
        if (listener != null) {
            listener.setCurrentTouchView(this);
        }
        return super.onTouchEvent(ev);
    }

    public OnScrollChangedListener listener;

    public interface OnScrollChangedListener {
        void onTableScrolled(int x, int y, int oldX, int oldY);

        TableHorizontalScrollView getCurrentTouchView();

        void setCurrentTouchView(TableHorizontalScrollView v);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener l) {
        this.listener = l;
    }
}
