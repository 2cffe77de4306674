/*
 * Binds one row of a shop switch list, a ConstraintLayout holding a selection image, shop name,
 * address and sign-time text views, and a divider view. inflate builds the row and bind resolves
 * each child by ID. bind also stores the root a second time in the field root. The adapter or
 * caller fills the row and toggles selection through the final fields.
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

public final class ShopSwitchItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any view class under this ID is accepted.
     */
    @NonNull
    public final View lineView;

    /**
     * The same object as rootView when built by bind, set from a cast, not a lookup.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView selectView;

    @NonNull
    public final TextView shopAddressView;

    @NonNull
    public final TextView shopNameView;

    @NonNull
    public final TextView shopSignTimeView;

    /**
     * The parameter order differs from the field order: root sits between shopAddressView and
     * shopNameView. Positional calls must follow this order.
     */
    public ShopSwitchItemBinding(@NonNull ConstraintLayout rootView, @NonNull View lineView, @NonNull ImageView selectView, @NonNull TextView shopAddressView, @NonNull ConstraintLayout root, @NonNull TextView shopNameView, @NonNull TextView shopSignTimeView) {
        this.rootView = rootView;
        this.lineView = lineView;
        this.root = root;
        this.selectView = selectView;
        this.shopAddressView = shopAddressView;
        this.shopNameView = shopNameView;
        this.shopSignTimeView = shopSignTimeView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached row that has no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopSwitchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false, so a non-null parent only supplies layout parameters.
        // attachToParent true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_shop_switch_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShopSwitchItemBinding bind(@NonNull View rootView) {
        // Breaks out to the throw below when a required child view is missing.
        int id;
        missingId: {
            // Lookups run lineView, selectView, shopAddressView, shopNameView, shopSignTimeView.
            // The first null stops the search, so with both name and address absent, only
            // shopAddressView is reported.
            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.selectView;
            ImageView selectView = ViewBindings.findChildViewById(rootView, id);
            if (selectView == null) {
                break missingId;
            }

            id = R.id.shopAddressView;
            TextView shopAddressView = ViewBindings.findChildViewById(rootView, id);
            if (shopAddressView == null) {
                break missingId;
            }

            // The root needs no ID, so it can't cause the missing-view exception. A root that is
            // not a ConstraintLayout throws ClassCastException here, before shopNameView is
            // searched.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.shopNameView;
            TextView shopNameView = ViewBindings.findChildViewById(rootView, id);
            if (shopNameView == null) {
                break missingId;
            }

            id = R.id.shopSignTimeView;
            TextView shopSignTimeView = ViewBindings.findChildViewById(rootView, id);
            if (shopSignTimeView == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, with root fifth. rootView and root are the
            // same object.
            return new ShopSwitchItemBinding((ConstraintLayout) rootView, lineView, selectView,
                    shopAddressView, root, shopNameView, shopSignTimeView);
        }
        // id still holds the failed lookup's ID, so the exception text carries that view's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
