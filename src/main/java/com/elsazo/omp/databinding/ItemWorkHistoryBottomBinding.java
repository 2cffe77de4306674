/*
 * Binds the bottom item of the work history list: a ConstraintLayout root with a logo image, a
 * title and a slogan. inflate builds the tree and passes it to bind. bind resolves the three views
 * in order and throws a NullPointerException naming the first absent one, so a returned binding
 * has no null fields.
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

public final class ItemWorkHistoryBottomBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final TextView sloganView;

    @NonNull
    public final TextView titleView;

    public ItemWorkHistoryBottomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoView,
            @NonNull TextView sloganView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.logoView = logoView;
        this.sloganView = sloganView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWorkHistoryBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWorkHistoryBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives the root its layout params; attaching happens only in the branch below,
        // which throws if parent is null.
        View root = inflater.inflate(R.layout.item_work_history_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWorkHistoryBottomBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go logo, slogan, title; a failure leaves the block with id set to the view just
        // tried.
        missingId: {
            id = R.id.logoView;
            ImageView logoView = ViewBindings.findChildViewById(rootView, id);
            if (logoView != null) {
                id = R.id.sloganView;
                TextView sloganView = ViewBindings.findChildViewById(rootView, id);
                if (sloganView != null) {
                    id = R.id.titleView;
                    TextView titleView = ViewBindings.findChildViewById(rootView, id);
                    if (titleView != null) {
                        // The root is cast to ConstraintLayout; another root type throws
                        // ClassCastException here.
                        return new ItemWorkHistoryBottomBinding((ConstraintLayout) rootView,
                                logoView, sloganView, titleView);
                    }
                }
            }
        }
        // Example: logo and slogan found, title missing: id is R.id.titleView and the message ends
        // with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
