/*
 * Static helpers that act on an activity's window or on a view: status bar colour, icon contrast,
 * and top padding equal to the status bar height.
 */
package com.elsazo.omp.base.utils;

import android.app.Activity;
import android.view.View;

import androidx.core.view.WindowCompat;

import com.elsazo.mxbase.utils.ScreenUtils;

/**
 * Status bar colour and icons, and room for the status bar on pages laid out beneath it.
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /** Tops the view's padding with the status bar height plus extraTop pixels. */
    public static void setStatusBarPadding(View view, int extraTop) {
        // The top padding is replaced, not added to, so repeated calls give the same result; the
        // other sides are kept.
        view.setPadding(view.getPaddingLeft(), ScreenUtils.getStatusBarHeight() + extraTop,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /** light: dark icons on a light status bar; otherwise light icons. */
    public static void setLightMode(Activity activity, boolean light) {
        // WindowCompat gives one insets controller across API levels.
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(light);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
