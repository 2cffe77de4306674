/*
 * Binds the refresh head layout, a FrameLayout root with one ImageView found under
 * R.id.icon_loading. inflate parses the layout and passes it to bind, which returns the binding or
 * throws a NullPointerException naming R.id.icon_loading.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class RefreshHeadBinding implements ViewBinding {
    @NonNull
    public final ImageView iconLoadingView;
    @NonNull
    public final FrameLayout rootView;

    public RefreshHeadBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconLoadingView) {
        this.rootView = rootView;
        this.iconLoadingView = iconLoadingView;
    }

    @NonNull
    public static RefreshHeadBinding bind(@NonNull View view) {
        // Looked up under R.id.icon_loading, and that id must stay in the layout or every bind
        // call throws.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_loading);
        if (imageView != null) {
            return new RefreshHeadBinding((FrameLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.icon_loading)));
    }

    @NonNull
    public static RefreshHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RefreshHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives layout params only, and addView attaches the view when attachToParent is
        // true, which then requires a non-null parent.
        View inflate = inflater.inflate(R.layout.refresh_head, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
