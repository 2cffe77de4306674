/*
 * Wraps the item_home_biz_material_row layout and exposes its three text views for description,
 * name and state. inflate builds the row and hands it to bind. bind requires all three IDs and
 * throws naming the first one that is missing.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsazo.omp.R;

public final class HomeBizMaterialRowBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final LinearLayout rootView;
    @androidx.annotation.NonNull
    public final TextView descView;
    @androidx.annotation.NonNull
    public final TextView nameView;
    @androidx.annotation.NonNull
    public final TextView stateView;

    /**
     * All three view parameters are TextViews, so order alone decides which field gets which view;
     * it must match bind's call order of desc, name, state.
     */
    public HomeBizMaterialRowBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull TextView textView, @androidx.annotation.NonNull TextView textView2, @androidx.annotation.NonNull TextView textView3) {
        this.rootView = rootView;
        this.descView = textView;
        this.nameView = textView2;
        this.stateView = textView3;
    }

    @androidx.annotation.NonNull
    public static HomeBizMaterialRowBinding bind(@androidx.annotation.NonNull View view) {
        // Lookups run descView, nameView, stateView. If nameView is missing, i is left at
        // R.id.nameView and the exception message names it.
        int i = R.id.descView;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.descView);
        if (textView != null) {
            i = R.id.nameView;
            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.nameView);
            if (textView2 != null) {
                i = R.id.stateView;
                TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.stateView);
                if (textView3 != null) {
                    // The root is cast to LinearLayout only after all three children are found.
                    return new HomeBizMaterialRowBinding((LinearLayout) view, textView, textView2, textView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @androidx.annotation.NonNull
    public static HomeBizMaterialRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static HomeBizMaterialRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only LayoutParams; attaching is done by hand below and needs a non-null
        // parent.
        View inflate = inflater.inflate(R.layout.item_home_biz_material_row, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
