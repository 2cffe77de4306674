/*
 * Binds the item_district_switch_mine layout: the inflate overloads build the view tree, and bind
 * looks up its four child views by id, checking them in a fixed order. bind either returns a
 * holder whose final fields point at those views and the root, or throws on the first view it
 * cannot find, naming its resource. The root is a ConstraintLayout exposed both as rootView and as
 * rootLayout.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class DistrictSwitchMineBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView contentView;

    @androidx.annotation.NonNull
    public final ImageView iconView;

    /**
     * This holds the same object as rootView, because bind takes both from the one root view.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;

    @androidx.annotation.NonNull
    public final View lineView;

    @androidx.annotation.NonNull
    public final TextView switchView;

    /**
     * Assigns the views as given without checking them; bind is the only place that confirms each
     * one exists.
     */
    public DistrictSwitchMineBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull TextView contentView, @androidx.annotation.NonNull ImageView iconView,
            @androidx.annotation.NonNull ConstraintLayout rootLayout, @androidx.annotation.NonNull View lineView,
            @androidx.annotation.NonNull TextView switchView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.lineView = lineView;
        this.switchView = switchView;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DistrictSwitchMineBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DistrictSwitchMineBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the parent's role to supplying layout params and makes inflate
        // return the new root, not the parent.
        View root = inflater.inflate(R.layout.item_district_switch_mine, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, since addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DistrictSwitchMineBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId:
        {
            // contentView is checked first, so it is the one reported when it and later views are
            // all absent.
            id = R.id.contentView;
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // This is the root itself, so no lookup is made. A root that is not a ConstraintLayout
            // throws ClassCastException here, before lineView and switchView are looked up.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.switchView;
            TextView switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }

            return new DistrictSwitchMineBinding((ConstraintLayout) rootView, contentView, iconView,
                    rootLayout, lineView, switchView);
        }
        // The id set just before the break names the missing view, converted to its
        // package:type/entry form by getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
