package com.elsazo.omp.testing;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elsazo.omp.R;

import org.robolectric.shadows.ShadowToast;

/** What the app's toasts say (ToastUtils shows its text in a custom view). */
public final class Toasts {

    private Toasts() {
    }

    /** The text of the latest toast shown, or null. */
    public static String latest() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        if (view != null) {
            TextView text = view.findViewById(R.id.toast_text);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** How many toasts were shown so far in this test. */
    public static int count() {
        return ShadowToast.shownToastCount();
    }
}
