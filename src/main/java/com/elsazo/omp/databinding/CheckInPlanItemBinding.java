/*
 * Holds typed references to one check-in plan item built from the item_check_in_plan layout, whose
 * root is a FrameLayout. A binding comes either from inflate, which builds the tree first, or
 * straight from bind, for a view that is already inflated. bind resolves six required children and
 * either returns a complete binding or throws, naming the first missing id.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class CheckInPlanItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView addressView;
    @NonNull
    public final TextView codeView;
    @NonNull
    public final TextView distanceView;
    @NonNull
    public final ConstraintLayout layoutView;
    @NonNull
    public final ImageView selectView;
    @NonNull
    public final TextView timeView;

    /**
     * The four TextView parameters are interchangeable by type, so their order here must match
     * bind's call to keep each field on its own view.
     */
    public CheckInPlanItemBinding(@NonNull FrameLayout rootView, @NonNull TextView addressView, @NonNull TextView codeView, @NonNull TextView distanceView, @NonNull ConstraintLayout layoutView, @NonNull ImageView selectView, @NonNull TextView timeView) {
        this.rootView = rootView;
        this.addressView = addressView;
        this.codeView = codeView;
        this.distanceView = distanceView;
        this.layoutView = layoutView;
        this.selectView = selectView;
        this.timeView = timeView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckInPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so no container supplies layout parameters for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckInPlanItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root. When attachToParent is true, the root is added
        // afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_check_in_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckInPlanItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Lookups run in declaration order, and each sets id first. Example: if only selectView
        // and timeView are absent, the four earlier checks pass and id becomes R.id.selectView.
        // The message then names selectView, not timeView.
        missingId: {
            TextView addressView = ViewBindings.findChildViewById(rootView, id = R.id.addressView);
            if (addressView == null) {
                break missingId;
            }

            TextView codeView = ViewBindings.findChildViewById(rootView, id = R.id.codeView);
            if (codeView == null) {
                break missingId;
            }

            TextView distanceView = ViewBindings.findChildViewById(rootView, id = R.id.distanceView);
            if (distanceView == null) {
                break missingId;
            }

            ConstraintLayout layoutView = ViewBindings.findChildViewById(rootView, id = R.id.layoutView);
            if (layoutView == null) {
                break missingId;
            }

            ImageView selectView = ViewBindings.findChildViewById(rootView, id = R.id.selectView);
            if (selectView == null) {
                break missingId;
            }

            TextView timeView = ViewBindings.findChildViewById(rootView, id = R.id.timeView);
            if (timeView == null) {
                break missingId;
            }

            // Each child passed here has passed its null check. The root is cast to FrameLayout,
            // so a different root type fails with ClassCastException.
            return new CheckInPlanItemBinding((FrameLayout) rootView, addressView, codeView,
                    distanceView, layoutView, selectView, timeView);
        }
        // Resources map the id back to its entry name, so the error shows which view is missing
        // instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
