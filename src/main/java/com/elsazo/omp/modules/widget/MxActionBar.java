/*
 * Title bar widget that inflates a fixed layout into itself and exposes its back button, title,
 * divider and one trailing action slot. The action slot holds either an image or a text button:
 * each show method makes one visible and hides the other, and hideActions hides both. Methods that
 * take a string return without any change when it is null or empty, so the previous title or
 * action stays on screen.
 */
package com.elsazo.omp.modules.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsazo.mxbase.image.ImageLoader;
import com.elsazo.mxbase.image.ImageRequest;
import com.elsazo.omp.R;

public class MxActionBar extends FrameLayout {

    public ImageView pageBack;
    public TextView titleView;
    public TextView actionView;
    public ImageView actionImage;
    public View     divider;

    public MxActionBar(@NonNull Context context) {
        this(context, null);
    }

    public MxActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here with defStyleAttr 0, so inflation and the child lookups
     * happen only in this constructor.
     */
    public MxActionBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as the root attaches the layout's views as children, and the
        // findViewById calls below depend on that.
        View.inflate(context, R.layout.layout_title_bar, this);
        pageBack = findViewById(R.id.page_back);
        titleView = findViewById(R.id.page_title);
        actionView = findViewById(R.id.page_action);
        actionImage = findViewById(R.id.page_img_action);
        divider = findViewById(R.id.page_title_divider);
    }

    /**
     * 隐藏所有操作按钮
     */
    public void hideActions() {
        this.actionImage.setVisibility(GONE);
        this.actionView.setVisibility(GONE);
    }

    /**
     * 显示图片操作按钮(隐藏文本按钮)
     *
     * @param imgResId    图片资源id
     * @param clickListener 点击监听
     */
    public void showActionImage(int imgResId, OnClickListener clickListener) {
        this.actionImage.setVisibility(VISIBLE);
        this.actionView.setVisibility(GONE);
        ImageLoader.setResourceImage(this.actionImage, imgResId);
        this.actionImage.setOnClickListener(clickListener);
    }

    /**
     * Works like showActionImage but loads the image from a URL; a null or empty URL leaves the
     * action slot exactly as it was.
     */
    public void showActionImageUrl(String imageUrl, OnClickListener clickListener) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        this.actionImage.setVisibility(VISIBLE);
        this.actionView.setVisibility(GONE);
        ImageLoader.displayImage(new ImageRequest(this.actionImage, imageUrl));
        this.actionImage.setOnClickListener(clickListener);
    }

    /**
     * 显示文字操作按钮(隐藏图片按钮)
     *
     * @param text          展示文字
     * @param clickListener 点击监听
     */
    public void showActionText(String text, OnClickListener clickListener) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        this.actionImage.setVisibility(GONE);
        this.actionView.setVisibility(VISIBLE);
        this.actionView.setText(text);
        this.actionView.setOnClickListener(clickListener);
    }


    /**
     * The colour is applied only together with a non-empty title; an empty title leaves both the
     * text and the colour unchanged.
     */
    public void setTitleWithColor(String title, int color) {
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setTextColor(color);
            this.titleView.setText(title);
        }
    }

    public void setDividerVisible(boolean visible) {
        this.divider.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Makes the back button visible as well as wiring the listener, so callers need no separate
     * visibility call.
     */
    public void setPageBack(OnClickListener clickListener) {
        this.pageBack.setVisibility(VISIBLE);
        this.pageBack.setOnClickListener(clickListener);
    }

    /**
     * Changes only the icon; visibility and click handling are set by setPageBack.
     */
    public void setPageBackResource(int resourceId) {
        this.pageBack.setImageResource(resourceId);
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
        }
    }
}
