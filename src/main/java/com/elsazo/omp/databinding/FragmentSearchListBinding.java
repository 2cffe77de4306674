/*
 * Binds the fragment_search_list layout: an empty-state view, a loading frame and an included
 * sub-layout that is wrapped in its own IncludeRefreshBinding instead of being held as a plain
 * view. bind resolves the three in order (emptyView, includeRefresh, loading) and throws a
 * NullPointerException naming the first id it cannot find. The inflate overloads create the tree
 * and then rely on bind for every lookup.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.EmptyView;
import com.elsazo.omp.modules.common.widget.LoadingFrame;

public final class FragmentSearchListBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final EmptyView emptyView;

    /**
     * Nested binding built by IncludeRefreshBinding.bind from the view found under id
     * includeRefresh.
     */
    @androidx.annotation.NonNull
    public final IncludeRefreshBinding includeRefresh;

    @androidx.annotation.NonNull
    public final LoadingFrame loadingFrame;

    public FragmentSearchListBinding(@androidx.annotation.NonNull FrameLayout rootView,
            @androidx.annotation.NonNull EmptyView emptyView,
            @androidx.annotation.NonNull IncludeRefreshBinding includeRefresh,
            @androidx.annotation.NonNull LoadingFrame loadingFrame) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.includeRefresh = includeRefresh;
        this.loadingFrame = loadingFrame;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentSearchListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // A null parent with false leaves the new root detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentSearchListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so bind receives it directly; addView then attaches it,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentSearchListBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id is set before each lookup so a break leaves it naming the view that was missing.
        missingId: {
        id = R.id.emptyView;
        EmptyView emptyView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (emptyView == null) {
            break missingId;
        }

        id = R.id.includeRefresh;
        View includeRefresh = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (includeRefresh == null) {
            break missingId;
        }
        // Runs only after the included view was found and before the loading lookup, so the nested
        // binding is already built even if loading then turns out to be missing and this method
        // throws.
        IncludeRefreshBinding binding_includeRefresh = IncludeRefreshBinding.bind(includeRefresh);

        // The layout id loading fills the loadingFrame field.
        id = R.id.loading;
        LoadingFrame loadingFrame = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (loadingFrame == null) {
            break missingId;
        }

        return new FragmentSearchListBinding((FrameLayout) rootView, emptyView,
                binding_includeRefresh, loadingFrame);
        }
        // Only reached via break; the message names the missing id's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
