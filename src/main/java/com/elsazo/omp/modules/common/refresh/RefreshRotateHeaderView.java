/*
 * Refresh header that hosts a RotatingImageView and follows the same pattern as the dot header. It
 * forwards each handled state change to RefreshStateDispatcher, calls the view's startAnimation on
 * Refreshing, and calls its stopAnimation 200 ms after onFinish, the same delay it returns to the
 * layout.
 */
package com.elsazo.omp.modules.common.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class RefreshRotateHeaderView extends SimpleComponent {

    public RotatingImageView rotateView;

    public RefreshRotateHeaderView(Context context) {
        this(context, null);
    }

    public RefreshRotateHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRotateHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rotateView = new RotatingImageView(context);
        addView(rotateView);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Returning 200 makes the layout wait that many milliseconds before finishing, and the
        // stop is posted with the same delay.
        postDelayed(this::resetRotation,200);
        return 200;
    }

    private void resetRotation() {
        rotateView.stopAnimation();
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // Only these four states cause a dispatch; any other RefreshState does nothing here.
        switch (newState) {
            case None:
                RefreshStateDispatcher.dispatchReset();
                break;
            case PullDownToRefresh:
                RefreshStateDispatcher.dispatchPull();
                break;
            case Refreshing:
                RefreshStateDispatcher.dispatchRefreshing();
                rotateView.startAnimation();
                break;
            case ReleaseToRefresh:
                RefreshStateDispatcher.dispatchRelease();
                break;
        }
    }

}
