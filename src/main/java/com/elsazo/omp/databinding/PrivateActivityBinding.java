/*
 * Binds a screen layout that pairs a ProxyBridgeWebView with a progress bar and a button row of
 * cancel and confirm text views, under a ConstraintLayout root. inflate builds the tree and passes
 * it to bind. bind resolves the children by ID and also exposes the root a second time as the
 * field root. The instance holds only these final references for the activity to configure.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.webview.ProxyBridgeWebView;

public final class PrivateActivityBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final TextView cancelView;

    @NonNull
    public final TextView confirmView;

    /**
     * Always the same object as rootView when built by bind, taken by casting the root, not by
     * lookup.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ProxyBridgeWebView webView;

    /**
     * The parameter order differs from the field order: progressBar comes before root here.
     * Positional calls must follow this signature, as bind does.
     */
    public PrivateActivityBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout buttonLayout,
            @NonNull TextView cancelView, @NonNull TextView confirmView, @NonNull ProgressBar progressBar,
            @NonNull ConstraintLayout root, @NonNull ProxyBridgeWebView webView) {
        this.rootView = rootView;
        this.buttonLayout = buttonLayout;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
        this.root = root;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivateActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached tree with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches. A non-null parent only supplies layout parameters, and
        // attachToParent true needs that parent for the addView below.
        View root = inflater.inflate(R.layout.activity_private, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivateActivityBinding bind(@NonNull View rootView) {
        // Breaks out to the throw below when a required child view is missing.
        int id;
        missingId: {
            // Lookups run buttonLayout, cancelView, confirmView, progressBar, then webView. The
            // first missing one ends the search and is the one reported.
            id = R.id.buttonLayout;
            LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.cancelView;
            TextView cancelView = ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.confirmView;
            TextView confirmView = ViewBindings.findChildViewById(rootView, id);
            if (confirmView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // This cast needs no ID, so it can't reach the missing-view path. A root of another
            // class throws ClassCastException here, before webView is searched.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.webView;
            // ProxyBridgeWebView is an app class; a view under this ID of another class fails with
            // ClassCastException.
            ProxyBridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The arguments follow the constructor's order, with progressBar before root. rootView
            // and root are the same object.
            return new PrivateActivityBinding((ConstraintLayout) rootView, buttonLayout, cancelView,
                    confirmView, progressBar, root, webView);
        }
        // id still holds the ID that failed, so the message names that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
