/*
 * Binds the item_contract_person_search layout, exposing its root and three text views as final
 * fields. inflate builds the view tree and passes it to bind. bind finds each text view by ID and
 * throws a NullPointerException carrying the resource name of the first one missing.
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

public final class ItemContractPersonSearchBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView countView;

    /**
     * Same object as rootView: bind casts the root to ConstraintLayout and stores it under this
     * name as well.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView phoneView;

    public ItemContractPersonSearchBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView countView,
        @NonNull ConstraintLayout rootLayout,
        @NonNull TextView nameView,
        @NonNull TextView phoneView
    ) {
        this.rootView = rootView;
        this.countView = countView;
        this.rootLayout = rootLayout;
        this.nameView = nameView;
        this.phoneView = phoneView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContractPersonSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContractPersonSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the item root; attaching happens only in
        // the branch below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_contract_person_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContractPersonSearchBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id first, so a break leaves the failing ID for the message
        // after the block.
        missingId: {
            id = R.id.countView;
            TextView countView = ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }

            // No lookup for rootLayout, since it is the root itself; the cast throws
            // ClassCastException, not the missing-view error, if the root is another type.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.nameView;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.phoneView;
            TextView phoneView = ViewBindings.findChildViewById(rootView, id);
            if (phoneView == null) {
                break missingId;
            }

            return new ItemContractPersonSearchBinding(
                (ConstraintLayout) rootView,
                countView,
                rootLayout,
                nameView,
                phoneView
            );
        }
        // For example, if countView and nameView are found but phoneView is absent, id holds
        // R.id.phoneView and the message ends with id/phoneView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
