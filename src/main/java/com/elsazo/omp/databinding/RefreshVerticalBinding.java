/*
 * Binds layout_refresh_vertical, whose root is a SmartRefreshLayout containing a
 * RefreshRotateHeaderView and a VerticalRecyclerView. bind looks up the list and the header by id,
 * throwing with the first missing id, and reuses the root as the layout field. inflate builds the
 * tree and forwards it to bind.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.refresh.RefreshRotateHeaderView;
import com.elsazo.omp.modules.main.fragment.home.widget.VerticalRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshVerticalBinding implements ViewBinding {
    @NonNull
    public final SmartRefreshLayout rootView;
    @NonNull
    public final SmartRefreshLayout layout;
    @NonNull
    public final VerticalRecyclerView recyclerView;
    @NonNull
    public final RefreshRotateHeaderView refreshHeader;

    /**
     * Parameter order (root, recyclerView, refreshHeader, layout) differs from the field
     * declaration order. Calls must follow the parameters, and bind passes the root in both the
     * first and last positions.
     */
    public RefreshVerticalBinding(@NonNull SmartRefreshLayout smartRefreshLayout, @NonNull VerticalRecyclerView verticalRecyclerView, @NonNull RefreshRotateHeaderView refreshRotateHeaderView, @NonNull SmartRefreshLayout smartRefreshLayout2) {
        this.rootView = smartRefreshLayout;
        this.recyclerView = verticalRecyclerView;
        this.refreshHeader = refreshRotateHeaderView;
        this.layout = smartRefreshLayout2;
    }

    @NonNull
    public static RefreshVerticalBinding bind(@NonNull View view) {
        // If the recycler view is found but refreshHeader is not, i is R.id.refreshHeader when the
        // throw runs.
        int i = R.id.recyclerView;
        VerticalRecyclerView verticalRecyclerView = (VerticalRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (verticalRecyclerView != null) {
            i = R.id.refreshHeader;
            RefreshRotateHeaderView refreshRotateHeaderView = (RefreshRotateHeaderView) ViewBindings.findChildViewById(view, R.id.refreshHeader);
            if (refreshRotateHeaderView != null) {
                // The root is not searched by id. It is cast once and used for both rootView and
                // layout, so both fields hold the same SmartRefreshLayout.
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) view;
                return new RefreshVerticalBinding(smartRefreshLayout, verticalRecyclerView, refreshRotateHeaderView, smartRefreshLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static RefreshVerticalBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RefreshVerticalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z true needs a non-null viewGroup; the parent passed with attachToRoot false only
        // supplies layout params.
        View inflate = layoutInflater.inflate(R.layout.layout_refresh_vertical, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
