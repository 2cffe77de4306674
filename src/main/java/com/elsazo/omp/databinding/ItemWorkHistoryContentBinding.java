/*
 * Binds item_work_history_content, a ConstraintLayout root with three text views, to typed fields.
 * inflate builds the tree and delegates to bind. bind finds the three views in order, throws a
 * NullPointerException naming the first missing ID, and otherwise returns a binding holding all
 * three plus the root.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemWorkHistoryContentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final TextView typeView;

    public ItemWorkHistoryContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentView, @NonNull TextView timeView, @NonNull TextView typeView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.timeView = timeView;
        this.typeView = typeView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemWorkHistoryContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWorkHistoryContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the parent only for layout params; attaching happens by hand and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_work_history_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWorkHistoryContentBinding bind(@NonNull View rootView) {
        int id;
        // Each null result breaks here with id naming that view. For example, a missing timeView
        // yields a message built from R.id.timeView's resource name.
        missingId: {
            id = R.id.contentView;
            TextView contentView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.timeView;
            TextView timeView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            id = R.id.typeView;
            TextView typeView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (typeView == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after all
            // three lookups succeed.
            return new ItemWorkHistoryContentBinding((ConstraintLayout) rootView, contentView,
                    timeView, typeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
