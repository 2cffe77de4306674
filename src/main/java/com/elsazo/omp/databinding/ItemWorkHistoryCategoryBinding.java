/*
 * Binds R.layout.item_work_history_category, a FrameLayout root with content, time and type text
 * views exposed as final fields. inflate always passes through bind, which checks the three ids in
 * order and throws, naming the first one not found.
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

public final class ItemWorkHistoryCategoryBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final TextView typeView;

    /**
     * Stores the references unchecked. The non-null guarantee comes only from bind, which calls
     * this after every lookup succeeds.
     */
    public ItemWorkHistoryCategoryBinding(@NonNull FrameLayout rootView,
                                           @NonNull TextView contentView, @NonNull TextView timeView,
                                           @NonNull TextView typeView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.timeView = timeView;
        this.typeView = typeView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWorkHistoryCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWorkHistoryCategoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, and attaching is done by addView below. That call needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_work_history_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWorkHistoryCategoryBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so leaving this block by break keeps the id of the
        // view that was not found.
        missingId:
        {
            id = R.id.contentView;
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.timeView;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            id = R.id.typeView;
            TextView typeView = ViewBindings.findChildViewById(rootView, id);
            if (typeView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a FrameLayout.
            return new ItemWorkHistoryCategoryBinding((FrameLayout) rootView, contentView, timeView,
                typeView);
        }
        // Example: if contentView and timeView are present but typeView is not, id is
        // R.id.typeView when the block is left, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the package:type/entry form, which is appended to the fixed
        // prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
