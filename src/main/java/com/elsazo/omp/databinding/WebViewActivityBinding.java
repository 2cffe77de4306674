/*
 * Binds activity_webview, whose LinearLayout root holds an MxActionBar and a ProxyBridgeWebView.
 * bind resolves both by id and constructs the binding only when both exist. If one is missing, a
 * NullPointerException reports its resource name.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.widget.MxActionBar;
import com.elsazo.omp.webview.ProxyBridgeWebView;

public final class WebViewActivityBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MxActionBar actionBar;

    @NonNull
    public final ProxyBridgeWebView webView;

    public WebViewActivityBinding(@NonNull LinearLayout rootVIew,
                                  @NonNull MxActionBar actionBar,
                                  @NonNull ProxyBridgeWebView webView) {
        this.rootView = rootVIew;
        this.actionBar = actionBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WebViewActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WebViewActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attachment is left false so that inflate returns the new root instead of the parent. The
        // parent only supplies layout params, and the view is added below when attachToParent is
        // true.
        View view = layoutInflater.inflate(R.layout.activity_webview, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static WebViewActivityBinding bind(@NonNull View rootView) {
        // The ids mx_action_bar and webview differ from the field names actionBar and webView, and
        // the failure message uses the id names.
        int id = R.id.mx_action_bar;
        MxActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
        if (actionBar != null) {
            id = R.id.webview;
            ProxyBridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView != null) {
                // The root must be a LinearLayout here, unlike the ConstraintLayout roots of the
                // other bindings in this package; a different root type throws ClassCastException.
                return new WebViewActivityBinding((LinearLayout) rootView, actionBar, webView);
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
