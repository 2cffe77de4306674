/*
 * Binds the data fragment's layout, an EmptyView and a ProxyBridgeWebView beneath a
 * ConstraintLayout root. inflate builds the view tree from fragment_data and passes it to bind,
 * which finds both children. If either child is absent, bind throws a NullPointerException that
 * names the missing id.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.EmptyView;
import com.elsazo.omp.webview.ProxyBridgeWebView;

public final class FragmentDataBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout rootView;
    
    @NonNull
    public final EmptyView emptyView;
    
    @NonNull
    public final ProxyBridgeWebView webView;
    
    public FragmentDataBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyView emptyView, @NonNull ProxyBridgeWebView webView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.webView = webView;
    }
    
    @NonNull
    public static FragmentDataBinding bind(@NonNull View rootView) {
        int id;
        // emptyView is looked up before webView, so when both are missing the reported id is
        // emptyView's.
        missingId: {
            id = R.id.emptyView;
            EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            
            id = R.id.webView;
            ProxyBridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            
            // Requires the root to be a ConstraintLayout; the cast fails otherwise.
            return new FragmentDataBinding((ConstraintLayout) rootView, emptyView, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is inflated without parent layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflating with attach false, so root is the
        // layout's own root view; a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
