/*
 * Binds item_check_in_plan_count, a ConstraintLayout holding an arrow image, a count text and a
 * tag text. inflate creates the layout and passes it to bind, which requires all three children
 * and reports the first missing one by resource name.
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

public final class ItemCheckInPlanCountBinding implements ViewBinding {
    @NonNull
    public final ImageView arrowView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView countView;
    /**
     * Same object as container, because bind passes the root view for both.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView tagView;

    public ItemCheckInPlanCountBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView2) {
        this.root = constraintLayout;
        this.arrowView = imageView;
        this.countView = textView;
        this.container = constraintLayout2;
        this.tagView = textView2;
    }

    @NonNull
    public static ItemCheckInPlanCountBinding bind(@NonNull View view) {
        int i = R.id.arrowView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.arrowView);
        if (imageView != null) {
            i = R.id.countView;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.countView);
            if (textView != null) {
                // The cast sits between lookups, so a root that is not a ConstraintLayout throws
                // ClassCastException only after arrowView and countView were found.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.tagView;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tagView);
                if (textView2 != null) {
                    // The root is passed twice, filling both root and container.
                    return new ItemCheckInPlanCountBinding(constraintLayout, imageView, textView, constraintLayout, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemCheckInPlanCountBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemCheckInPlanCountBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated against the parent for LayoutParams but not attached; the addView below runs
        // only when z is true and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_check_in_plan_count, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
