/*
 * Reads the app's toasts from Robolectric's shadows. When a toast has a custom view, its text
 * comes from that view's toast_text field; otherwise it falls back to the shadow's plain text.
 * latest looks at the newest toast, shown scans every toast this test showed, and count gives how
 * many were shown.
 */
package com.elsazo.omp.testing;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elsazo.omp.R;

import org.robolectric.RuntimeEnvironment;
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
                // A custom view without toast_text falls through to the shadow's plain text.
                return text.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether a toast of this test said this (a later one, e.g. an earlier test's late answer, may cover it). */
    public static boolean shown(String said) {
        // Scans every shown toast, not just the latest, so a later toast cannot hide an earlier
        // match. Only toasts with a toast_text view can match here.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView text = toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_text);
            // contentEquals compares against the CharSequence directly, so styled text matches
            // too.
            if (text != null && said.contentEquals(text.getText())) {
                return true;
            }
        }
        return false;
    }

    /** How many toasts were shown so far in this test. */
    public static int count() {
        return ShadowToast.shownToastCount();
    }
}
