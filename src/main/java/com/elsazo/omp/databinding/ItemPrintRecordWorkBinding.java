/*
 * Binds the item_print_record_work layout, which has a ConstraintLayout root and two TextViews
 * found by the ids contentView and dateView. bind looks up the two ids in order and throws
 * NullPointerException with the missing id's name. inflate builds the tree and then calls bind.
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

public final class ItemPrintRecordWorkBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final TextView dateView;
    /**
     * Holds the same object as rootLayout, because bind passes its single cast root for both
     * parameters.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    public ItemPrintRecordWorkBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView contentView, @NonNull TextView dateView, @NonNull ConstraintLayout rootContainer) {
        this.rootLayout = rootLayout;
        this.contentView = contentView;
        this.dateView = dateView;
        this.rootContainer = rootContainer;
    }

    @NonNull
    public static ItemPrintRecordWorkBinding bind(@NonNull View rootView) {
        // i always names the id being looked up, so if contentView is found but dateView is not,
        // the message names R.id.dateView.
        int i = R.id.contentView;
        TextView contentView = ViewBindings.findChildViewById(rootView, R.id.contentView);
        if (contentView != null) {
            i = R.id.dateView;
            TextView dateView = ViewBindings.findChildViewById(rootView, R.id.dateView);
            if (dateView != null) {
                // The cast happens only after both children are found; a root that is not a
                // ConstraintLayout throws ClassCastException here.
                ConstraintLayout rootLayout = ((ConstraintLayout) rootView);
                return new ItemPrintRecordWorkBinding(rootLayout, contentView, dateView, rootLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemPrintRecordWorkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPrintRecordWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the inflated root rather than parent. Attaching happens next and requires
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_print_record_work, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
