/*
 * Binds one check-in record list row, a ConstraintLayout holding seven text and image views plus a
 * divider view. inflate builds the row and hands it to bind, which looks up each child by ID in a
 * fixed order. bind either returns a fully populated instance or throws on the first absent ID.
 * Adapters or other callers then fill the rows through the public final fields, which never change
 * after construction.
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

public final class CheckInRecordItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView addressView;

    @NonNull
    public final ImageView arrowView;

    @NonNull
    public final TextView codeView;

    @NonNull
    public final TextView detailView;

    /**
     * Typed as plain View, so any view class under this ID is accepted by bind.
     */
    @NonNull
    public final View lineView;

    @NonNull
    public final TextView tagView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final TextView typeView;

    public CheckInRecordItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressView,
            @NonNull ImageView arrowView, @NonNull TextView codeView, @NonNull TextView detailView,
            @NonNull View lineView, @NonNull TextView tagView,
            @NonNull TextView timeView, @NonNull TextView typeView) {
        this.rootView = rootView;
        this.addressView = addressView;
        this.arrowView = arrowView;
        this.codeView = codeView;
        this.detailView = detailView;
        this.lineView = lineView;
        this.tagView = tagView;
        this.timeView = timeView;
        this.typeView = typeView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckInRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached row with no layout parameters from a parent, which suits callers
        // that add the row themselves later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckInRecordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only contributes layout parameters here because attach is false. The
        // explicit addView below does the attaching and needs that parent to be non-null.
        View root = inflater.inflate(R.layout.item_check_in_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckInRecordItemBinding bind(@NonNull View rootView) {
        // Breaks out to the throw below when a required child view is missing.
        int id;
        missingId: {
            // Eight lookups run in the same order as the fields. The first null one stops the
            // rest, so with both codeView and tagView absent, only codeView is reported.
            id = R.id.addressView;
            TextView addressView = ViewBindings.findChildViewById(rootView, id);
            if (addressView == null) {
                break missingId;
            }

            id = R.id.arrowView;
            ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
            if (arrowView == null) {
                break missingId;
            }

            id = R.id.codeView;
            TextView codeView = ViewBindings.findChildViewById(rootView, id);
            if (codeView == null) {
                break missingId;
            }

            id = R.id.detailView;
            TextView detailView = ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) {
                break missingId;
            }

            id = R.id.lineView;
            // No cast to a narrower class is implied for lineView, unlike the TextView and
            // ImageView lookups around it.
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.tagView;
            TextView tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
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

            // The cast requires the layout root to be a ConstraintLayout; another root class
            // throws ClassCastException after all eight lookups have succeeded.
            return new CheckInRecordItemBinding((ConstraintLayout) rootView, addressView, arrowView,
                    codeView, detailView, lineView, tagView, timeView, typeView);
        }
        // id still holds the ID whose lookup returned null, so the message names that view's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
