/*
 * Holds typed references to the item_home_biz_pie_legend layout: a root LinearLayout, a colorDot
 * View and two TextViews, labelView and valueView. Both inflate overloads funnel into bind, which
 * requires all three children before it constructs the instance. The root is exposed through the
 * field named root and through getRoot, which return the same object.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsazo.omp.R;

public final class PieLegendBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final LinearLayout root;
    @androidx.annotation.NonNull
    public final View colorDot;
    @androidx.annotation.NonNull
    public final TextView labelView;
    @androidx.annotation.NonNull
    public final TextView valueView;

    public PieLegendBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull View colorDot, @androidx.annotation.NonNull TextView labelView, @androidx.annotation.NonNull TextView valueView) {
        this.root = rootView;
        this.colorDot = colorDot;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static PieLegendBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PieLegendBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. A parent, when given, only provides layout
        // params, and the addView below performs any attachment.
        View root = inflater.inflate(R.layout.item_home_biz_pie_legend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PieLegendBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Lookups go colorDot, labelView, valueView, and each sets id first. If labelView is
        // absent, for example, the block exits with id equal to R.id.labelView, and the found
        // colorDot is discarded.
        missingId: {
            id = R.id.colorDot;
            View colorDot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (colorDot == null) {
                break missingId;
            }

            id = R.id.labelView;
            TextView labelView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = R.id.valueView;
            TextView valueView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException when bind receives a tree
            // with a different root type.
            return new PieLegendBinding((LinearLayout) rootView, colorDot, labelView, valueView);
        }
        // The failing id is turned into its package:type/entry name so the exception identifies
        // the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }}
