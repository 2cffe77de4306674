/*
 * Binds the item_work_history_empty layout, whose only required child is the logoView image under
 * a ConstraintLayout root. inflate parses the layout, attaches it to parent only when asked, and
 * passes the top view to bind.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemWorkHistoryEmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView logoView;

    public ItemWorkHistoryEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoView) {
        this.rootView = rootView;
        this.logoView = logoView;
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemWorkHistoryEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWorkHistoryEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the layout's top view, which bind expects as its
        // root.
        View root = inflater.inflate(R.layout.item_work_history_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWorkHistoryEmptyBinding bind(@NonNull View rootView) {
        // A single lookup, so the error message can name logoView directly without tracking an id.
        ImageView logoView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.logoView);
        if (logoView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.logoView)));
        }
        // The root cast runs after the child check; a non-ConstraintLayout root fails here with
        // ClassCastException.
        return new ItemWorkHistoryEmptyBinding((ConstraintLayout) rootView, logoView);
    }
}
