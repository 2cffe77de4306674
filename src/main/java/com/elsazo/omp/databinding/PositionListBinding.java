/*
 * Holds typed references to the item_positon_list_view layout: a root ConstraintLayout with an
 * ImageView addView, a TextView distanceView, an EmptyView and a RecyclerView. Both inflate
 * overloads end in bind, which resolves the four children by id and builds the instance only when
 * all are present. The root is stored in the field named root, and getRoot returns that same
 * object.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.EmptyView;

public final class PositionListBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout root;
    @androidx.annotation.NonNull
    public final ImageView addView;
    @androidx.annotation.NonNull
    public final TextView distanceView;
    @androidx.annotation.NonNull
    public final EmptyView emptyView;
    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    public PositionListBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ImageView addView, @androidx.annotation.NonNull TextView distanceView, @androidx.annotation.NonNull EmptyView emptyView, @androidx.annotation.NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.addView = addView;
        this.distanceView = distanceView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static PositionListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root receives no container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PositionListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never left to the inflater. The parent only supplies layout params, and
        // the explicit addView below attaches when attachToParent is true.
        View root = inflater.inflate(R.layout.item_positon_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PositionListBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Each step assigns id before searching, so when a lookup returns null the block exits
        // with id naming exactly that view. Example: with addView and distanceView present but
        // emptyView missing, id ends as R.id.emptyView and recyclerView is never searched.
        missingId: {
            id = R.id.addView;
            ImageView addView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (addView == null) {
                break missingId;
            }

            id = R.id.distanceView;
            TextView distanceView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (distanceView == null) {
                break missingId;
            }

            id = R.id.emptyView;
            // The cast to EmptyView throws ClassCastException if the layout declares a different
            // view type under this id.
            EmptyView emptyView = (EmptyView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so bind fails on a tree whose root is another
            // type.
            return new PositionListBinding((ConstraintLayout) rootView, addView, distanceView,
                    emptyView, recyclerView);
        }
        // Converts the recorded id into its package:type/entry resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
