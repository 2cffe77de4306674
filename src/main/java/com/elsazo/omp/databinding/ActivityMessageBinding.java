/*
 * Wraps the activity_message layout in typed references to an empty-state view, a loading frame
 * and the nested binding of an included refresh section, all under a LinearLayout root. inflate
 * builds the view tree and hands it to bind. bind looks each child up by id and either returns a
 * fully populated binding or throws, naming the first id it could not find. Callers then reach
 * children through the public final fields and use getRoot() for the top view.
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
import com.elsazo.omp.modules.common.widget.EmptyView;
import com.elsazo.omp.modules.common.widget.LoadingFrame;

public final class ActivityMessageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final EmptyView emptyView;
    @NonNull
    public final IncludeRefreshBinding includeRefresh;
    @NonNull
    public final LoadingFrame loadingFrame;

    public ActivityMessageBinding(@NonNull LinearLayout linearLayout, @NonNull EmptyView emptyView2, @NonNull IncludeRefreshBinding includeRefreshBinding, @NonNull LoadingFrame loadingFrame2) {
        this.rootView = linearLayout;
        this.emptyView = emptyView2;
        this.includeRefresh = includeRefreshBinding;
        this.loadingFrame = loadingFrame2;
    }

    @NonNull
    public static ActivityMessageBinding bind(@NonNull View view) {
        // i holds the id currently being checked, so the exception below names the first missing
        // one. For example, if emptyView is found but include_refresh is not, i is
        // R.id.include_refresh when the throw runs.
        int i = R.id.emptyView;
        EmptyView emptyView2 = (EmptyView) ViewBindings.findChildViewById(view, R.id.emptyView);
        if (emptyView2 != null) {
            i = R.id.include_refresh;
            View includeView = ViewBindings.findChildViewById(view, R.id.include_refresh);
            if (includeView != null) {
                // The included subtree gets its own binding object, so its children are reached as
                // fields of includeRefresh rather than directly on this binding.
                IncludeRefreshBinding bind = IncludeRefreshBinding.bind(includeView);
                LoadingFrame loadingFrame2 = (LoadingFrame) ViewBindings.findChildViewById(view, R.id.loading);
                if (loadingFrame2 != null) {
                    return new ActivityMessageBinding((LinearLayout) view, emptyView2, bind, loadingFrame2);
                }
                // Here i is set to the loading id only after that lookup has failed, so the
                // message still reports R.id.loading.
                i = R.id.loading;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing the parent with attachToRoot false lets the parent supply layout params without
        // attaching. Attaching is done by hand below, which needs a non-null viewGroup whenever z
        // is true.
        View inflate = layoutInflater.inflate(R.layout.activity_message, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
