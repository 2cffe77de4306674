/*
 * Sets up the lifecycle for the app's dialog fragments. Subclasses supply a layout id or a
 * ready-made view, plus three hooks, and this class calls them in a fixed order once the view
 * exists. onCreateView picks the view. onViewCreated then runs bindViews, initContent and
 * bindListeners in turn, so each hook can rely on fields set by the hooks before it.
 * onActivityCreated then sizes and places the window. showAllowingStateLoss adds the fragment
 * without the saved-state check that show() performs.
 */
package com.elsazo.omp.modules.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;

import com.elsazo.mxbase.utils.ScreenUtils;

import java.lang.reflect.Field;

public abstract class BaseDialog extends DialogFragment {

    public abstract int getLayoutId();

    public abstract View getCustomView();

    public abstract void bindViews(View view);

    public abstract void bindListeners();

    public abstract void initContent();

    /**
     * Subclasses override this to change how much the content behind the window is darkened: 0
     * means none and 1 means fully dark.
     */
    public float getDimAmount() {
        return 0.6f;
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // 通过反射设置父类内部的显示状态字段
        try {
            // Lookup is by exact declared name on DialogFragment. A failure is printed, not
            // rethrown, and the code carries on.
            Field field = DialogFragment.class.getDeclaredField("mDismissed");
            field.setAccessible(true);
            field.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field field = DialogFragment.class.getDeclaredField("mShownByMe");
            field.setAccessible(true);
            field.set(this, true);
            // commitAllowingStateLoss lets the add go through even after the host has saved its
            // state, where commit() would throw.
            manager.beginTransaction()
                .add(this, tag)
                .commitAllowingStateLoss();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // The height is the screen height minus the status bar. For example, 2400 − 80 =
                // 2320, so with bottom gravity the window fills everything below the status bar.
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.dimAmount = getDimAmount();
                lp.height = ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight();
                lp.gravity = Gravity.BOTTOM;
                window.setAttributes(lp);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View layout;
        // getCustomView() is called here and again on the next line, so it should return the same
        // view both times. A non-null view wins over getLayoutId().
        if (getCustomView() != null) {
            layout = getCustomView();
        } else {
            // attachToRoot is false because the fragment machinery attaches the returned view
            // itself.
            layout = inflater.inflate(getLayoutId(), container, false);
        }
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // bindViews runs first so that initContent and bindListeners can use the view fields it
        // sets.
        bindViews(view);
        super.onViewCreated(view, savedInstanceState);
        initContent();
        bindListeners();
    }
}
