/*
 * Binds the refresh item layout, a FrameLayout root with a single text view, so callers reach
 * contentView without a lookup. inflate delegates to bind, which throws a NullPointerException
 * naming contentView if it is absent.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemRefreshHomeBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView contentView;

    public ItemRefreshHomeBinding(@NonNull FrameLayout rootView, @NonNull TextView contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRefreshHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRefreshHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the branch below, so the parent, which may be null, only supplies
        // layout params.
        View root = inflater.inflate(R.layout.item_refresh_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRefreshHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.contentView;
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView != null) {
                // The root must be a FrameLayout; any other type throws ClassCastException on this
                // cast.
                return new ItemRefreshHomeBinding((FrameLayout) rootView, contentView);
            }
        }
        // Reached only when contentView is missing, so id here is always R.id.contentView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
