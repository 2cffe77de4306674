/*
 * Binds the item_common_rect layout, a FrameLayout root with one required child, rectView, of type
 * View. inflate creates the tree and passes its root to bind. bind finds the child or throws a
 * NullPointerException naming its id.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemCommonRectBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final View rectView;

    /**
     * Stores the views as given without checks. Existence and types are verified only on the bind
     * path.
     */
    public ItemCommonRectBinding(@NonNull FrameLayout rootView, @NonNull View rectView) {
        this.rootView = rootView;
        this.rectView = rectView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommonRectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommonRectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the binding always gets the layout's own root. The
        // optional parent supplies layout parameters and, on request, receives the view; when
        // attachToParent is true it must be non-null.
        View root = inflater.inflate(R.layout.item_common_rect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommonRectBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // This is the only required id, so any failure message names rectView.
            id = R.id.rectView;
            View rectView = ViewBindings.findChildViewById(rootView, id);
            if (rectView != null) {
                // A root that is not a FrameLayout throws ClassCastException here, after rectView
                // has been found.
                return new ItemCommonRectBinding((FrameLayout) rootView, rectView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
