/*
 * Pull-to-refresh header that shows a looping three-frame loading icon and forwards each refresh
 * state change to RefreshStateDispatcher. The animation is built lazily by loadAnimation, started
 * when refreshing begins, stopped shortly after onFinish, and dropped on detach; the next
 * Refreshing state rebuilds it.
 */
package com.elsazo.omp.modules.common.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.elsazo.omp.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class RefreshHeaderView extends SimpleComponent {

    /**
     * Null after detach until loadAnimation runs again.
     */
    public AnimationDrawable animationDrawable;
    public ImageView iconView;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout to the header itself.
        View view = LayoutInflater.from(context).inflate(R.layout.refresh_head, this);
        iconView = view.findViewById(R.id.icon_loading);
        loadAnimation();
    }

    /**
     * Builds the animation only when none exists: three frames of 120 ms each, looping, set as the
     * icon's background.
     */
    private void loadAnimation() {
        if (animationDrawable == null) {
            animationDrawable = new AnimationDrawable();
            animationDrawable.addFrame(getResources().getDrawable(R.drawable.icon_loading1), 120);
            animationDrawable.addFrame(getResources().getDrawable(R.drawable.icon_loading2), 120);
            animationDrawable.addFrame(getResources().getDrawable(R.drawable.icon_loading3), 120);
            animationDrawable.setOneShot(false);
            iconView.setBackground(animationDrawable);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // States other than these four are passed to the superclass only.
        switch (newState) {
            case None: // 静止（）没有顶部或者底部的刷新
                RefreshStateDispatcher.dispatchReset();
                break;
            case PullDownToRefresh: // 下拉刚刚开始
                RefreshStateDispatcher.dispatchPull();
                break;
            case Refreshing: // 正在刷新
                RefreshStateDispatcher.dispatchRefreshing();
                // Rebuilds the animation here in case a detach cleared it since construction.
                loadAnimation();
                if (animationDrawable != null) {
                    animationDrawable.start();
                }
                break;
            case ReleaseToRefresh: // 释放立即刷新
                RefreshStateDispatcher.dispatchRelease();
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Stops the icon after 200 ms; the returned 200 is the delay the refresh layout waits
        // before finishing.
        postDelayed(() -> {
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
        }, 200);
        return 200;
    }

    @Override
    public void onDetachedFromWindow() {
        // Cleared so a later Refreshing state builds a fresh animation on the current icon.
        animationDrawable = null;
        super.onDetachedFromWindow();
    }
}
