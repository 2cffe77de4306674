/*
 * Binds the item_info layout, its ConstraintLayout root and six children, to final fields for
 * direct use. inflate builds the layout and passes its root to bind. bind finds each child by id
 * in sequence, stops at the first one absent with a NullPointerException naming it, and otherwise
 * hands every view to the constructor.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemInfoBinding implements ViewBinding {
    @NonNull
    public final TextView contentView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView importView;
    /**
     * Not found by id but set from the root itself, so it and getRoot() return the same object.
     */
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ConstraintLayout rootView;

    public ItemInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentView, @NonNull TextView countView, @NonNull ImageView iconView, @NonNull TextView importView, @NonNull ConstraintLayout containerLayout, @NonNull TextView timeView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.countView = countView;
        this.iconView = iconView;
        this.importView = importView;
        this.containerLayout = containerLayout;
        this.timeView = timeView;
        this.titleView = titleView;
    }

    @NonNull
    public static ItemInfoBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress; on a miss it is the id the error names, for
        // example R.id.iconView when only contentView and countView were found.
        int id = R.id.contentView;
        missingId:
        {
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.countView;
            TextView countView = ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }

            id = R.id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.importView;
            TextView importView = ViewBindings.findChildViewById(rootView, id);
            if (importView == null) {
                break missingId;
            }

            // A root that is a ViewGroup but not a ConstraintLayout fails here with
            // ClassCastException, after four successful lookups.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.timeView;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Five of the arguments are TextViews, so an order mix-up against the constructor
            // would compile and bind the wrong views.
            return new ItemInfoBinding((ConstraintLayout) rootView, contentView, countView, iconView, importView, containerLayout, timeView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets it shape the root's LayoutParams; the root is
        // added to parent below only when asked.
        View root = inflater.inflate(R.layout.item_info, parent, false);
        // A true flag with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
