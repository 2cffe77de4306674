/*
 * Binds the staff item layout, a ConstraintLayout root with job, name and number TextViews and a
 * plain View under R.id.line. bind resolves the four children in order and throws a
 * NullPointerException naming the first missing id; otherwise it passes the root as both rootView
 * and layoutView. inflate parses the layout and delegates to bind.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemStaffItemHomeBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final TextView jobView;
    /**
     * Typed as a plain View and looked up under R.id.line, so no cast is applied to it.
     */
    @androidx.annotation.NonNull
    public final View lineView;
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final TextView nameView;
    @androidx.annotation.NonNull
    public final TextView numberView;
    /**
     * Same instance as rootView, taken from the root rather than found by id.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout layoutView;

    public ItemStaffItemHomeBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull TextView jobView, @androidx.annotation.NonNull View lineView, @androidx.annotation.NonNull TextView nameView, @androidx.annotation.NonNull TextView numberView, @androidx.annotation.NonNull ConstraintLayout layoutView) {
        this.rootView = rootView;
        this.jobView = jobView;
        this.lineView = lineView;
        this.nameView = nameView;
        this.numberView = numberView;
        this.layoutView = layoutView;
    }

    @androidx.annotation.NonNull
    public static ItemStaffItemHomeBinding bind(@androidx.annotation.NonNull View view) {
        // Lookup order is jobView, R.id.line, nameView, numberView. For example, if jobView and
        // the line view exist but nameView does not, missingId is R.id.nameView at the throw and
        // numberView is never searched.
        int missingId = R.id.jobView;
        TextView jobView = (TextView) ViewBindings.findChildViewById(view, R.id.jobView);
        if (jobView != null) {
            missingId = R.id.line;
            View lineView = ViewBindings.findChildViewById(view, R.id.line);
            if (lineView != null) {
                missingId = R.id.nameView;
                TextView nameView = (TextView) ViewBindings.findChildViewById(view, R.id.nameView);
                if (nameView != null) {
                    missingId = R.id.numberView;
                    TextView numberView = (TextView) ViewBindings.findChildViewById(view, R.id.numberView);
                    if (numberView != null) {
                        // The root is cast only after all four children are found, and a root that
                        // is not a ConstraintLayout throws ClassCastException here.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        return new ItemStaffItemHomeBinding(constraintLayout, jobView, lineView, nameView, numberView, constraintLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @androidx.annotation.NonNull
    public static ItemStaffItemHomeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static ItemStaffItemHomeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent for layout params but not attached. addView attaches only when
        // attachToParent is true, which requires a non-null parent.
        View inflate = inflater.inflate(R.layout.item_staff_item_home, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
