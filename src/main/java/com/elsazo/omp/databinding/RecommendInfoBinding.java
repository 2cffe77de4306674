/*
 * Binds the item_recommend_info layout, its ConstraintLayout root and five children, to final
 * fields. inflate creates the layout, optionally adds it to a parent, and passes the root to bind.
 * bind fetches the children by id in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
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

import com.elsazo.mxbase.widget.RoundImageView;
import com.elsazo.omp.R;

public final class RecommendInfoBinding implements ViewBinding {
    @NonNull
    public final TextView addressDescView;
    @NonNull
    public final TextView addressNameView;
    /**
     * Found by id like the others; the view under R.id.coverView must be a RoundImageView or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RoundImageView coverView;
    @NonNull
    public final TextView personView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final ConstraintLayout rootView;

    public RecommendInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressDescView, @NonNull TextView addressNameView, @NonNull RoundImageView coverView, @NonNull TextView personView, @NonNull TextView timeView) {
        this.rootView = rootView;
        this.addressDescView = addressDescView;
        this.addressNameView = addressNameView;
        this.coverView = coverView;
        this.personView = personView;
        this.timeView = timeView;
    }

    @NonNull
    public static RecommendInfoBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so the failure path after the block can report it; for
        // example, a layout without personView leaves id at R.id.personView.
        int id = R.id.addressDescView;
        missingId:
        {
            TextView addressDescView = ViewBindings.findChildViewById(rootView, id);
            if (addressDescView == null) {
                break missingId;
            }

            id = R.id.addressNameView;
            TextView addressNameView = ViewBindings.findChildViewById(rootView, id);
            if (addressNameView == null) {
                break missingId;
            }

            id = R.id.coverView;
            RoundImageView coverView = ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) {
                break missingId;
            }

            id = R.id.personView;
            TextView personView = ViewBindings.findChildViewById(rootView, id);
            if (personView == null) {
                break missingId;
            }

            id = R.id.timeView;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup, so a root that is a ViewGroup but
            // not a ConstraintLayout throws ClassCastException only once all children were found.
            return new RecommendInfoBinding((ConstraintLayout) rootView, addressDescView, addressNameView, coverView, personView, timeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecommendInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so bind gets the layout's own root; parent, when given, only
        // supplies its LayoutParams.
        View root = inflater.inflate(R.layout.item_recommend_info, parent, false);
        // Requires a non-null parent when true, or addView throws NullPointerException.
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
