/*
 * Binds item_test_function, a LinearLayout root with a function-name text, a header
 * ConstraintLayout, a menu ImageView and a properties LinearLayout, all found by id beneath the
 * root. bind checks the four ids in that order and builds the binding only if all of them exist.
 * Otherwise it throws with the resource name of the first missing id. Both inflate overloads hand
 * their inflated root to bind.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemTestFunctionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView functionNameView;
    /**
     * Found by id anywhere beneath the root, and bind does not require it to be a direct child or
     * to contain the other views.
     */
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ImageView menuButton;
    /**
     * A LinearLayout separate from rootView, even though both have the same type.
     */
    @NonNull
    public final LinearLayout propertiesLayout;

    public ItemTestFunctionBinding(@NonNull LinearLayout rootView, @NonNull TextView functionNameView,
                                    @NonNull ConstraintLayout headerLayout, @NonNull ImageView menuButton,
                                    @NonNull LinearLayout propertiesLayout) {
        this.rootView = rootView;
        this.functionNameView = functionNameView;
        this.headerLayout = headerLayout;
        this.menuButton = menuButton;
        this.propertiesLayout = propertiesLayout;
    }

    @NonNull
    public static ItemTestFunctionBinding bind(@NonNull View rootView) {
        // id records each lookup before it runs so the final throw can name the one that failed.
        int id;
        id = R.id.functionNameView;
        TextView functionNameView = ViewBindings.findChildViewById(rootView, id);
        if (functionNameView != null) {
            id = R.id.headerLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout != null) {
                id = R.id.menuButton;
                ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
                if (menuButton != null) {
                    id = R.id.propertiesLayout;
                    LinearLayout propertiesLayout = ViewBindings.findChildViewById(rootView, id);
                    if (propertiesLayout != null) {
                        // A root that is not a LinearLayout throws ClassCastException here, after
                        // all four children were found.
                        return new ItemTestFunctionBinding((LinearLayout) rootView, functionNameView, headerLayout,
                                menuButton, propertiesLayout);
                    }
                }
            }
        }
        // For example, with functionNameView and headerLayout found but menuButton absent, id is
        // R.id.menuButton and propertiesLayout is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemTestFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTestFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached lets parent supply layout params, and the manual addView then
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_test_function, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}
