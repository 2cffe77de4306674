/*
 * Binds the item_contractor_list layout: count, name and phone TextViews under a root
 * ConstraintLayout. bind looks them up in that order and throws, naming the first missing ID.
 * inflate creates the tree without attaching it, optionally adds it to a parent, and then calls
 * bind.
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

public final class ItemContractorListBinding implements ViewBinding {
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView phoneView;
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * rootLayout is not looked up separately. bind passes the same root view for both rootView and
     * rootLayout, so both fields refer to one object.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemContractorListBinding(@NonNull ConstraintLayout rootView2, @NonNull TextView countView2, @NonNull TextView nameView2, @NonNull TextView phoneView2, @NonNull ConstraintLayout rootLayout2) {
        this.rootView = rootView2;
        this.countView = countView2;
        this.nameView = nameView2;
        this.phoneView = phoneView2;
        this.rootLayout = rootLayout2;
    }

    @NonNull
    public static ItemContractorListBinding bind(@NonNull View rootView2) {
        // id starts at the first lookup and is updated before each later one. For example, if
        // countView and nameView exist but phoneView does not, the exception names phoneView.
        int id = R.id.countView;
        TextView countView2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.countView);
        if (countView2 != null) {
            id = R.id.nameView;
            TextView nameView2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.nameView);
            if (nameView2 != null) {
                id = R.id.phoneView;
                TextView phoneView2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.phoneView);
                if (phoneView2 != null) {
                    // The root is cast to ConstraintLayout twice, once for each root field. A root
                    // of any other type throws ClassCastException here instead of the
                    // NullPointerException below.
                    return new ItemContractorListBinding((ConstraintLayout) rootView2, countView2, nameView2, phoneView2, (ConstraintLayout) rootView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemContractorListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemContractorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root; attaching is a separate step controlled
        // by attachToParent.
        View root = inflater.inflate(R.layout.item_contractor_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
