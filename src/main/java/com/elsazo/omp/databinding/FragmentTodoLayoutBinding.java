/*
 * Binds fragment_todo_layout: a ConstraintLayout root holding a top bar, a loading frame and an
 * included refresh layout. bind turns the included layout into its own RefreshVerticalBinding, so
 * callers reach the included views through includeRefresh rather than directly. Lookups run in the
 * order include_refresh, loading, topBar, and the first absent one ends bind with a
 * NullPointerException naming its ID.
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
import com.elsazo.omp.modules.common.widget.LoadingFrame;
import com.elsazo.omp.modules.main.fragment.home.widget.HomeTopBarView;

public final class FragmentTodoLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Nested binding for the included layout, built by RefreshVerticalBinding.bind from the view
     * with ID include_refresh.
     */
    @NonNull
    public final RefreshVerticalBinding includeRefresh;

    /**
     * Found under the ID loading, not loadingFrame.
     */
    @NonNull
    public final LoadingFrame loadingFrame;

    @NonNull
    public final HomeTopBarView topBar;

    public FragmentTodoLayoutBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RefreshVerticalBinding includeRefresh, @NonNull LoadingFrame loadingFrame,
            @NonNull HomeTopBarView topBar) {
        this.rootLayout = rootLayout;
        this.includeRefresh = includeRefresh;
        this.loadingFrame = loadingFrame;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentTodoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTodoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the layout root. The manual addView below then
        // requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_todo_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTodoLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.include_refresh;
            // Typed as plain View because it is only handed on to the nested binding.
            View includeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (includeRefresh == null) {
                break missingId;
            }
            // Runs before the remaining lookups. If the nested bind throws, loading and topBar are
            // never checked, and that exception, not this method's, reaches the caller.
            RefreshVerticalBinding binding_includeRefresh = RefreshVerticalBinding.bind(includeRefresh);

            id = R.id.loading;
            LoadingFrame loadingFrame = ViewBindings.findChildViewById(rootView, id);
            if (loadingFrame == null) {
                break missingId;
            }

            id = R.id.topBar;
            HomeTopBarView topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            return new FragmentTodoLayoutBinding((ConstraintLayout) rootView,
                    binding_includeRefresh, loadingFrame, topBar);
        }
        // For example, with include_refresh present but loading absent, id still holds
        // R.id.loading when the break happens, so the message names loading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
