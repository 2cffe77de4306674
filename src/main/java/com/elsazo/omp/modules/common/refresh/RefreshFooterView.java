/*
 * Refresh footer that inflates a layout holding one ImageView and plays a looping three-frame
 * AnimationDrawable as that view's background. State changes are forwarded to
 * RefreshStateDispatcher. On Refreshing the drawable is rebuilt if needed and started, and
 * onFinish stops it 200 ms later, the same delay it returns to the layout. Detaching drops the
 * drawable, so prepareAnimation must rebuild it before the next start.
 */
package com.elsazo.omp.modules.common.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.elsazo.omp.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class RefreshFooterView extends SimpleComponent {

    public AnimationDrawable animationDrawable;
    public ImageView iconView;

    public RefreshFooterView(Context context) {
        this(context, null);
    }

    public RefreshFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // inflate with this as the root attaches the layout to this view and returns this, so
        // findViewById searches the newly inflated children.
        iconView = LayoutInflater.from(context).inflate(R.layout.refresh_footer, this).findViewById(R.id.icon_loading);
        prepareAnimation();
    }

    /**
     * Creates the drawable only while the field is null; one full cycle lasts 3 × 120 = 360 ms.
     */
    public final void prepareAnimation() {
        if (animationDrawable == null) {
            animationDrawable = new AnimationDrawable();
            // The header's three loading frames, 120 ms each, repeating.
            animationDrawable.addFrame(getResources().getDrawable(R.drawable.icon_loading1), 120);
            animationDrawable.addFrame(getResources().getDrawable(R.drawable.icon_loading2), 120);
            animationDrawable.addFrame(getResources().getDrawable(R.drawable.icon_loading3), 120);
            animationDrawable.setOneShot(false);
            iconView.setBackground(animationDrawable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Once this is null, stopLoadingAnimation skips the stop, and the next Refreshing state
        // builds a new drawable and sets it as the icon background again.
        animationDrawable = null;
        super.onDetachedFromWindow();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        postDelayed(this::stopLoadingAnimation, 200);
        return 200;
    }

    private void stopLoadingAnimation() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        switch (newState) {
            case None:
                RefreshStateDispatcher.dispatchReset();
                break;
            case PullDownToRefresh:
                RefreshStateDispatcher.dispatchPull();
                break;
            case Refreshing:
                RefreshStateDispatcher.dispatchRefreshing();
                // prepareAnimation has to run first because the field can be null after a detach,
                // and calling start() on it would then throw a NullPointerException.
                prepareAnimation();
                animationDrawable.start();
                break;
            case ReleaseToRefresh:
                RefreshStateDispatcher.dispatchRelease();
                break;
        }
    }

}
