/*
 * Binds item_filter_category_tab, a ConstraintLayout tab holding a text label and a dot indicator
 * view. bind looks up the two children by id and throws naming the first one absent. inflate
 * builds the tree and forwards it to bind. The root view is exposed twice, as rootView and as
 * layout.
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

public final class FilterCategoryTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final View dotView;
    @NonNull
    public final ConstraintLayout layout;

    public FilterCategoryTabBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull View view, @NonNull ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.contentView = textView;
        this.dotView = view;
        this.layout = constraintLayout2;
    }

    @NonNull
    public static FilterCategoryTabBinding bind(@NonNull View view) {
        // i follows the lookups, so a missing dotView with contentView present reports
        // R.id.dotView.
        int i = R.id.contentView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.contentView);
        if (textView != null) {
            i = R.id.dotView;
            View dotView = ViewBindings.findChildViewById(view, R.id.dotView);
            if (dotView != null) {
                // layout is not looked up. The root itself is cast once and passed as both
                // rootView and layout, so the two fields refer to the same object.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                return new FilterCategoryTabBinding(constraintLayout, textView, dotView, constraintLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FilterCategoryTabBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FilterCategoryTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The inflated resource is item_filter_category_tab, whose name differs from the class
        // name. Setting z true requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_filter_category_tab, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
