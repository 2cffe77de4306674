/*
 * Binds the activity_recommend_list layout, whose root is a LinearLayout, to three typed
 * references. One of these references is a nested binding over an included layout. inflate always
 * ends in bind, which looks up emptyView, include_refresh and loading in that order and throws
 * with the resource name of the first one it cannot find.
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

public final class RecommendListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EmptyView emptyView;

    /**
     * A binding of its own rather than a raw view; its root is the view found under
     * R.id.include_refresh, and that layout's children are reached through it.
     */
    @NonNull
    public final IncludeRefreshBinding includeRefresh;

    /**
     * Taken from R.id.loading, not from an id matching the field name.
     */
    @NonNull
    public final LoadingFrame loadingFrame;

    public RecommendListBinding(@NonNull LinearLayout rootView, @NonNull EmptyView emptyView,
            @NonNull IncludeRefreshBinding includeRefresh, @NonNull LoadingFrame loadingFrame) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.includeRefresh = includeRefresh;
        this.loadingFrame = loadingFrame;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_recommend_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.emptyView;
            EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.include_refresh;
            // Looked up only as a plain View, because its one use is as the root handed to
            // IncludeRefreshBinding.bind.
            View includeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (includeRefresh == null) {
                break missingId;
            }
            IncludeRefreshBinding binding_includeRefresh = IncludeRefreshBinding.bind(includeRefresh);

            id = R.id.loading;
            LoadingFrame loadingFrame = ViewBindings.findChildViewById(rootView, id);
            if (loadingFrame == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; otherwise
            // ClassCastException is thrown here after all lookups succeed.
            return new RecommendListBinding((LinearLayout) rootView, emptyView,
                    binding_includeRefresh, loadingFrame);
        }
        // For example, with emptyView present but include_refresh absent, id is
        // R.id.include_refresh and the nested bind is never reached.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
