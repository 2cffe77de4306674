/*
 * Refresh header built on SmartRefreshLayout's SimpleComponent that shows a DotBounceView. Each
 * handled state change is forwarded to RefreshStateDispatcher. The dots start bouncing on
 * Refreshing, and onFinish stops them after the same delay it returns to the layout.
 */
package com.elsazo.omp.modules.common.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class RefreshDotHeaderView extends SimpleComponent {

    public DotBounceView dotView;

    public RefreshDotHeaderView(Context context) {
        this(context, null);
    }

    public RefreshDotHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshDotHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotView = new DotBounceView(context);
        addView(dotView);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The returned 200 is the number of milliseconds the layout waits before finishing;
        // posting the stop with the same delay keeps the dots moving until then.
        postDelayed(this::stopDotAnimation,200);
        return 200;
    }

    public final void stopDotAnimation() {
        dotView.stopAnimation();
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // Only these four states cause a dispatch; any other RefreshState falls through with no
        // action.
        switch (newState) {
            case None:
                RefreshStateDispatcher.dispatchReset();
                break;
            case PullDownToRefresh:
                RefreshStateDispatcher.dispatchPull();
                break;
            case Refreshing:
                RefreshStateDispatcher.dispatchRefreshing();
                dotView.startAnimation();
                break;
            case ReleaseToRefresh:
                RefreshStateDispatcher.dispatchRelease();
                break;
        }
    }

}
