/*
 * Shows short toasts with a custom layout, inflated from the top activity. One static toast is
 * shared, so each new message cancels the one before. Calls made off the main thread are posted to
 * the UI thread through ThreadPoolHelper before they reach showToastNow.
 */
package com.elsazo.mxbase.utils;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elsazo.mxbase.MxBase;
import com.elsazo.mxbase.R;
import com.elsazo.mxbase.activity.ActivityStack;
import com.elsazo.threadpool.ThreadPoolHelper;

public class ToastUtils {

    public static Toast toast = null;

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runShowToast(final String msg) {
        showToastNow(msg);
    }

    public static void showToastNow(String msg) {
        Activity activity = ActivityStack.instance.getTopActivity();
        // With no activity on the stack, the message is dropped.
        if (activity == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }


        View view = activity.getLayoutInflater().inflate(R.layout.toast_layout, null);
        ((TextView) view.findViewById(R.id.toast_text)).setText(msg);
        toast = new Toast(activity);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        // The toast sits a third of the real screen height above the bottom edge: on a 2400-pixel
        // screen that is 800 pixels up.
        toast.setGravity(Gravity.BOTTOM, 0, ScreenUtils.getScreenHeight() / 3);
        // Failures while showing are swallowed, so a toast that cannot be shown is lost without
        // notice.
        try {
            toast.show();
        } catch (Exception ignore) {
        }
    }

    public static void showToastRes(final int resId) {
        final String msg = MxBase.getApplication().getResources().getString(resId);
        showToast(msg);
    }

    public static void showToast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Off the main thread, the message is handed to the main thread instead of being shown
        // here.
        if (!isMainThread()) {
            ThreadPoolHelper.getInstance().runOnUiThread(() -> runShowToast(msg));
            return;
        }
        showToastNow(msg);
    }
}
