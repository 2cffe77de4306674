/*
 * Binds dialog_loading, a FrameLayout root holding a single LoadingFrame found by the ID
 * loadingView. With only one child to find, bind keeps no running ID and names R.id.loadingView
 * directly in its exception. Both inflate overloads create the root and pass it to bind.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.LoadingFrame;

public final class LoadingDialogBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final LoadingFrame loadingView;

    @androidx.annotation.NonNull
    public final FrameLayout rootView;

    public LoadingDialogBinding(@androidx.annotation.NonNull FrameLayout frameLayout, @androidx.annotation.NonNull LoadingFrame loadingFrame) {
        this.rootView = frameLayout;
        this.loadingView = loadingFrame;
    }

    @androidx.annotation.NonNull
    public static LoadingDialogBinding bind(@androidx.annotation.NonNull View view) {
        // Returns null when no view under the root carries this ID, which sends control to the
        // throw below.
        LoadingFrame loadingFrame = (LoadingFrame) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.loadingView);
        if (loadingFrame != null) {
            // The root is cast to FrameLayout, so any other root type gives ClassCastException.
            return new LoadingDialogBinding((FrameLayout) view, loadingFrame);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.loadingView)));
    }

    @androidx.annotation.NonNull
    public static LoadingDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static LoadingDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Detached inflate with the parent used only for layout params; the view is added to the
        // parent afterwards only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.dialog_loading, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
