/*
 * Converts between dp and pixels, reads screen, status bar and navigation bar sizes, sizes views
 * through their layout params and captures an activity's decor view as a bitmap. Sizes come from
 * the application's resources or from the top activity in ActivityStack. Real metrics include the
 * system bars and plain metrics leave them out, and getNavBarHeight is the difference between the
 * two.
 */
package com.elsazo.mxbase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.elsazo.mxbase.MxBase;
import com.elsazo.mxbase.activity.ActivityStack;

import java.lang.reflect.Method;

public class ScreenUtils {

    public static int dpToPx(final float dpVal) {
        // Adding 0.5 before the cast rounds a positive result to the nearest pixel: 10dp at
        // density 2.75 is 27.5, and adding 0.5 gives 28.
        return (int) (dpVal * MxBase.getApplication().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPxInt(final int dpVal) {
        return (int) (dpVal * MxBase.getApplication().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getRealScreenHeight() {
        WindowManager windowManager = (WindowManager) MxBase.getApplication().getSystemService(Context.WINDOW_SERVICE);
        Display display = null;
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }

        DisplayMetrics dm = new DisplayMetrics();
        int realHeight = 0;

        // getRealMetrics is called by reflection. If that fails, including when no display was
        // found, the error is printed and 0 is returned.
        try {
            Class c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            realHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realHeight;
    }

    public static int getNavBarHeight() {
        // With no top activity the usable height is 0, so the whole real height is returned.
        Activity activity = ActivityStack.instance.getTopActivity();
        int usableHeight = 0;
        if (activity != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            usableHeight = displayMetrics.heightPixels;
        }
        // Real height minus the height without system bars: for example, 2340 real and 2160 usable
        // give 180.
        return getRealScreenHeight() - usableHeight;
    }

    public static int getDimenPx(int dimenId) {
        return (int) MxBase.getApplication().getResources().getDimension(dimenId);
    }

    public static int getScreenHeight(final Activity activity) {
        if (activity == null) {
            return 0;
        }
        final WindowManager windowManager = activity.getWindowManager();
        final Display display = windowManager.getDefaultDisplay();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        // Uses real metrics, so unlike getScreenWidth this height includes any system bars.
        display.getRealMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static int getScreenHeight() {
        Activity activity = ActivityStack.instance.getTopActivity();
        return getScreenHeight(activity);
    }


    public static int getScreenWidth() {
        final WindowManager windowManager = (WindowManager) MxBase.getApplication().getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        if (windowManager != null) {
            // If no window manager is found, the new metrics keep their default width of 0.
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        return displayMetrics.widthPixels;
    }

    public static int getStatusBarHeight() {
        int result = 0;
        try {
            Resources resources = MxBase.getApplication().getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId);
            } else {
                // Used when the platform dimension is absent: 25dp at density 3 gives 75 pixels.
                result = dpToPxInt(25);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Rect getViewRect(View view) {
        if (view == null)
            return new Rect();
        int[] location = new int[2];
        // Uses window coordinates and the measured size, so before the view is measured the rect
        // has zero width and height at its position.
        view.getLocationInWindow(location);
        Rect rect = new Rect();
        rect.left = location[0];
        rect.top = location[1];
        rect.right = rect.left + view.getMeasuredWidth();
        rect.bottom = location[1] + view.getMeasuredHeight();
        return rect;
    }

    /**
     * 返回0的当做平板处理
     */
    public static boolean isNoPhoneType() {
        // Stays false when the telephony service is missing or throws, so such a device is treated
        // as a phone.
        boolean isNoPhoneType = false;
        try {
            TelephonyManager tm = (TelephonyManager) MxBase.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                isNoPhoneType = tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE;
            }
        } catch (Exception e) {
        }
        return isNoPhoneType;
    }

    public static boolean isLowRatioScreen() {
        boolean lowRatioScreen = false;
        try {
            Activity activity = ActivityStack.instance.getTopActivity();
            int screenHeight = getScreenHeight(activity);
            int screenWidth = getScreenWidth();
            // Divides the height from real metrics by the width from plain metrics. 1920 by 1080
            // gives 1.78, which is not low, while 1280 by 1024 gives 1.25, which is low. A width
            // of 0 gives Infinity or NaN, and both compare false.
            double ratio = (double) screenHeight * 1.0 / (double) screenWidth;
            lowRatioScreen = ratio < 1.5d;
        } catch (Exception e){

        }
        return lowRatioScreen;
    }

    public static int pxToDp(int px) {
        // The cast truncates: 100px at density 3 is 33.3, which is returned as 33.
        return (int) (px / MxBase.getApplication().getResources().getDisplayMetrics().density);
    }

    public static void setViewHeight(View view, int height) {
        // A height of 0 is ignored. The params are reapplied only when the height changes, which
        // skips setLayoutParams and the layout request it makes.
        if (view != null && height != 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                if (layoutParams.height != height) {
                    layoutParams.height = height;
                    view.setLayoutParams(layoutParams);
                }
            }
        }
    }

    public static void setViewWidthRatio(View view, int viewWidth, float ratio) {
        if (view != null && viewWidth != 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                // Height is recomputed only when the width changes. Width 300 with ratio 0.5 sets
                // height 150, and a later call with width 300 and any other ratio leaves the
                // height as it is.
                if (layoutParams.width != viewWidth) {
                    layoutParams.width = viewWidth;
                    layoutParams.height = (int)(viewWidth * ratio);
                    view.setLayoutParams(layoutParams);
                }
            }
        }
    }

    public static void setViewWidth(View view, int width) {
        if (view == null || width == 0) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null && layoutParams.width != width) {
            layoutParams.width = width;
            view.setLayoutParams(layoutParams);
        }
    }

    public static void setViewSize(View view, int width, int height) {
        if (view == null || width == 0 || height == 0) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // There is no equality check here, so the params are reapplied on every call with non-zero
        // sizes.
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
    }

    public static Bitmap captureScreen(Activity activity) {
        View rootView = activity.getWindow().getDecorView();
        // The drawing cache must be enabled and built before getDrawingCache returns the window's
        // rendering that is copied below.
        rootView.setDrawingCacheEnabled(true);
        rootView.buildDrawingCache();
        // The drawing cache is taken at the decor view's size, which leaves out a navigation bar
        // that the display's real height would count.
        Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache(), 0, 0, rootView.getWidth(), rootView.getHeight());
        rootView.destroyDrawingCache();
        return bitmap;
    }

    public static Bitmap captureContent(Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap drawingCache = view.getDrawingCache();
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is taken as the status bar height. A decor height
        // of 2000 with a top of 60 gives a bitmap 1940 tall, starting at row 60.
        int statusBarHeight = frame.top;

        Bitmap bitmap = Bitmap.createBitmap(drawingCache, 0, statusBarHeight, view.getWidth(), view.getHeight() - statusBarHeight);
        view.destroyDrawingCache();
        return bitmap;
    }
}
