/*
 * Holds typed references to the item_test_function_property layout: a root LinearLayout, a nested
 * optionsLayout LinearLayout and a propertyNameView TextView. Both inflate overloads finish in
 * bind, which must find both children before it calls the constructor. The field named root and
 * getRoot refer to the same view.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsazo.omp.R;

public final class TestFunctionPropertyBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final LinearLayout root;
    @androidx.annotation.NonNull
    public final LinearLayout optionsLayout;
    @androidx.annotation.NonNull
    public final TextView propertyNameView;

    public TestFunctionPropertyBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull LinearLayout optionsLayout, @androidx.annotation.NonNull TextView propertyNameView) {
        this.root = rootView;
        this.optionsLayout = optionsLayout;
        this.propertyNameView = propertyNameView;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static TestFunctionPropertyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TestFunctionPropertyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches by itself. A given parent only supplies layout params, and
        // the addView below attaches when asked.
        View root = inflater.inflate(R.layout.item_test_function_property, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TestFunctionPropertyBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // optionsLayout is looked up before propertyNameView, and each assigns id first. If
        // optionsLayout is missing, the block exits at once with id equal to R.id.optionsLayout,
        // and propertyNameView is never searched.
        missingId: {
            id = R.id.optionsLayout;
            LinearLayout optionsLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (optionsLayout == null) {
                break missingId;
            }

            id = R.id.propertyNameView;
            TextView propertyNameView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (propertyNameView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a tree with another root type throws
            // ClassCastException even after both children were found.
            return new TestFunctionPropertyBinding((LinearLayout) rootView, optionsLayout,
                    propertyNameView);
        }
        // Turns the failing id into its package:type/entry name for the NullPointerException text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }}
