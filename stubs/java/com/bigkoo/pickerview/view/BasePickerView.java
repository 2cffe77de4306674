// Stand-in for Android-PickerView's BasePickerView (the library is not served here): holds the
// picker's content container and shows it, sliding up from the bottom, either over the activity's
// content view or inside a Dialog when the options say isDialog.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

public class BasePickerView {
    private final Context context;
    protected ViewGroup contentContainer;
    private ViewGroup rootView;
    private ViewGroup dialogView;
    protected PickerOptions mPickerOptions;
    private boolean showing;
    private Animation inAnim;
    private Animation outAnim;
    private Dialog mDialog;
    protected View clickView;

    public BasePickerView(Context context) {
        this.context = context;
    }

    protected void initViews() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        if (isDialog()) {
            dialogView = new FrameLayout(context);
            dialogView.setBackgroundColor(Color.TRANSPARENT);
            contentContainer = new FrameLayout(context);
            contentContainer.setLayoutParams(params);
            dialogView.addView(contentContainer);
            createDialog();
            dialogView.setOnClickListener(v -> dismiss());
        } else {
            if (mPickerOptions.decorView == null) {
                mPickerOptions.decorView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            }
            rootView = new FrameLayout(context);
            rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mPickerOptions.outSideColor != -1) rootView.setBackgroundColor(mPickerOptions.outSideColor);
            contentContainer = new FrameLayout(context);
            contentContainer.setLayoutParams(params);
            rootView.addView(contentContainer);
            if (mPickerOptions.cancelable) rootView.setOnClickListener(v -> dismiss());
        }
        contentContainer.setClickable(true);
    }

    protected void initAnim() {
        inAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        inAnim.setDuration(300);
        outAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        outAnim.setDuration(300);
    }

    protected void initEvents() {
    }

    public void show() {
        if (isDialog()) {
            if (mDialog != null) mDialog.show();
            return;
        }
        if (isShowing()) return;
        showing = true;
        mPickerOptions.decorView.addView(rootView);
        if (inAnim != null) contentContainer.startAnimation(inAnim);
        rootView.requestFocus();
    }

    public boolean isShowing() {
        if (isDialog()) return mDialog != null && mDialog.isShowing();
        return rootView != null && rootView.getParent() != null || showing;
    }

    public void dismiss() {
        if (isDialog()) {
            if (mDialog != null) mDialog.dismiss();
            return;
        }
        if (!showing) return;
        showing = false;
        // The picker is removed at once because outAnim is never played. The library slides the
        // picker out first and removes it when that animation ends.
        mPickerOptions.decorView.removeView(rootView);
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public boolean isDialog() {
        return mPickerOptions != null && mPickerOptions.isDialog;
    }

    public void createDialog() {
        if (dialogView == null) return;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(mPickerOptions.cancelable);
        mDialog.setContentView(dialogView);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    protected Context getContext() {
        return context;
    }
}
