/*
 * Binds the item_statistics_shift layout, rooted at a LinearLayout, to typed fields for its four
 * named children. Callers inflate or bind, then use punchContainer, shiftInfoLayout and the title
 * and divider views directly. bind checks each child in order and stops at the first absent one,
 * throwing a NullPointerException with that ID's resource name.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemStatisticsShiftBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout punchContainer;

    /**
     * Kept as a plain View with no cast, so the layout may use any widget type for the divider.
     */
    @NonNull
    public final View shiftDivider;

    @NonNull
    public final LinearLayout shiftInfoLayout;

    @NonNull
    public final TextView shiftTitleView;

    public ItemStatisticsShiftBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout punchContainer, @NonNull View shiftDivider, @NonNull LinearLayout shiftInfoLayout, @NonNull TextView shiftTitleView) {
        this.rootView = rootView;
        this.punchContainer = punchContainer;
        this.shiftDivider = shiftDivider;
        this.shiftInfoLayout = shiftInfoLayout;
        this.shiftTitleView = shiftTitleView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemStatisticsShiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStatisticsShiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent for layout params but does not attach; the addView below
        // does, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_statistics_shift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStatisticsShiftBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out skips the return; id keeps the last ID assigned, which is the one whose
        // lookup returned null.
        missingId: {
            // Checked first, so if punchContainer is absent, the error names it even when other
            // children are also missing.
            id = R.id.punchContainer;
            LinearLayout punchContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (punchContainer == null) {
                break missingId;
            }

            id = R.id.shiftDivider;
            View shiftDivider = ViewBindings.findChildViewById(rootView, id);
            if (shiftDivider == null) {
                break missingId;
            }

            id = R.id.shiftInfoLayout;
            LinearLayout shiftInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (shiftInfoLayout == null) {
                break missingId;
            }

            id = R.id.shiftTitleView;
            TextView shiftTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shiftTitleView == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if it is not a LinearLayout.
            return new ItemStatisticsShiftBinding((LinearLayout) rootView, punchContainer,
                    shiftDivider, shiftInfoLayout, shiftTitleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
