/*
 * Builds a full-frame loading overlay from its own layout: a rotating image, a dark layer and a
 * text label, starting hidden. startLoading shows the frame and the dark layer and starts the
 * rotation. stopLoading stops the rotation and then hides both through hide, while calling hide
 * alone leaves the rotation running state as it was.
 */
package com.elsazo.omp.modules.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsazo.omp.R;
import com.elsazo.mxbase.utils.ScreenUtils;
import com.elsazo.omp.base.utils.StringUtils;
import com.elsazo.omp.modules.common.refresh.RotatingImageView;

// 自定义带动画的加载页面；
public class LoadingFrame extends FrameLayout {

    public RotatingImageView loadingImage;
    public FrameLayout darkLayer;
    public TextView loadingText;

    public LoadingFrame(@NonNull Context context) {
        this(context, null);
    }

    public LoadingFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingFrame(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this frame as root puts the layout's views directly under it, so the
        // findViewById calls below only work after this line.
        View.inflate(context, R.layout.view_loading, this);

        loadingImage = findViewById(R.id.loading_image);
        darkLayer = findViewById(R.id.dark_loading);
        loadingText = findViewById(R.id.loading_text);
        // The frame starts GONE, so nothing shows until startLoading.
        setVisibility(View.GONE);

        loadingImage.setImageSize(ScreenUtils.dpToPxInt(20), R.drawable.icon_white_loading);
        loadingImage.setDuration(1000L);
    }


    public void hide() {
        darkLayer.setVisibility(View.GONE);
        setVisibility(View.GONE);
    }


    public void stopLoading() {
        loadingImage.stopAnimation();
        hide();
    }

    public void startLoading() {
        setVisibility(View.VISIBLE);
        loadingImage.startAnimation();
        darkLayer.setVisibility(View.VISIBLE);
    }

    public void setLoadingText(String text) {
        // nullToEmpty turns a null argument into an empty label instead of passing null to the
        // TextView.
        loadingText.setText(StringUtils.nullToEmpty(text));
    }

    public interface ClickListener {
        void onClick(View v);
    }
}
