/*
 * Wraps the root LinearLayout of item_grid_item; no child views are looked up by ID, so bind only
 * checks and casts the root, and both inflate methods end in bind.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elsazo.omp.R;

import java.util.Objects;

public final class GridItemBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final LinearLayout rootView;

    public GridItemBinding(@androidx.annotation.NonNull LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @androidx.annotation.NonNull
    public static GridItemBinding bind(@androidx.annotation.NonNull View view) {
        // A null view fails here with the message "rootView" before the cast; a root that is not a
        // LinearLayout throws ClassCastException on the next line.
        Objects.requireNonNull(view, "rootView");
        return new GridItemBinding((LinearLayout) view);
    }

    @androidx.annotation.NonNull
    public static GridItemBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static GridItemBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached with the given parent used for layout params; it is added to the
        // parent only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.item_grid_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
