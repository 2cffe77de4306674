/*
 * Binds a test fragment layout: a LinearLayout root with three buttons and two text views. The
 * text views sit next to the buttons, presumably to display results. inflate builds the tree and
 * bind resolves each child by its layout ID. The result exposes every view as a final field for
 * the fragment to wire up. getRoot returns the LinearLayout the fragment hands back as its view.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class HomeTestFragmentBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button mediaButton;

    @NonNull
    public final TextView mediaResultView;

    @NonNull
    public final Button panelButton;

    @NonNull
    public final Button qrcodeScanButton;

    @NonNull
    public final TextView scanResultView;

    public HomeTestFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button mediaButton,
            @NonNull TextView mediaResultView, @NonNull Button panelButton, @NonNull Button qrcodeScanButton,
            @NonNull TextView scanResultView) {
        this.rootView = rootView;
        this.mediaButton = mediaButton;
        this.mediaResultView = mediaResultView;
        this.panelButton = panelButton;
        this.qrcodeScanButton = qrcodeScanButton;
        this.scanResultView = scanResultView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeTestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached tree with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeTestFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the parent, if any, only supplies layout parameters.
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_home_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeTestFragmentBinding bind(@NonNull View rootView) {
        // Breaks out to the throw below when a required child view is missing.
        int id;
        missingId: {
            // Layout IDs differ from field names. For example, a missing mediaButton is reported
            // under the resource name media, and scanResultView under scan_result.
            id = R.id.media;
            Button mediaButton = ViewBindings.findChildViewById(rootView, id);
            if (mediaButton == null) {
                break missingId;
            }

            id = R.id.media_result;
            TextView mediaResultView = ViewBindings.findChildViewById(rootView, id);
            if (mediaResultView == null) {
                break missingId;
            }

            // Five lookups run in this order, and the first null stops the rest. If panel and
            // qrcode_scan are both absent, only panel appears in the error.
            id = R.id.panel;
            Button panelButton = ViewBindings.findChildViewById(rootView, id);
            if (panelButton == null) {
                break missingId;
            }

            id = R.id.qrcode_scan;
            Button qrcodeScanButton = ViewBindings.findChildViewById(rootView, id);
            if (qrcodeScanButton == null) {
                break missingId;
            }

            id = R.id.scan_result;
            TextView scanResultView = ViewBindings.findChildViewById(rootView, id);
            if (scanResultView == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other class throws ClassCastException
            // after all lookups pass.
            return new HomeTestFragmentBinding((LinearLayout) rootView, mediaButton,
                    mediaResultView, panelButton, qrcodeScanButton, scanResultView);
        }
        // id keeps the ID that failed, so the exception text carries that view's full resource
        // name, in the layout's naming.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
