/*
 * Gives typed access to the views of the item_shift_manage_period layout: a title row, delete and
 * arrow icons, a divider, the cycle name and period, default and cross-day tags, rest time and
 * work time. inflate builds the view tree and hands its root to bind. bind looks up each id in a
 * fixed order and constructs the binding only if all of them are found. The root is reused as
 * layoutContent, and getRoot returns it.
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

public final class ItemShiftManagePeriodBinding implements ViewBinding {

    /**
     * Same object as layoutContent; bind passes the cast root for both.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrowView;

    /**
     * Typed as a plain View because bind does not cast the divider, so any view class with this id
     * is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ConstraintLayout llTitle;

    @NonNull
    public final LinearLayout llWorkTime;

    @NonNull
    public final TextView tvCrossDay;

    @NonNull
    public final TextView tvCycleName;

    @NonNull
    public final TextView tvCyclePeriod;

    @NonNull
    public final TextView tvDefaultTag;

    @NonNull
    public final TextView tvRestTime;

    @NonNull
    public final TextView workTimeTv;

    /**
     * Assigns the thirteen references without validation; bind is the caller that ensures none of
     * them is null.
     */
    public ItemShiftManagePeriodBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowView, @NonNull View divider, @NonNull ConstraintLayout layoutContent, @NonNull ImageView ivDelete, @NonNull ConstraintLayout llTitle, @NonNull LinearLayout llWorkTime, @NonNull TextView tvCrossDay, @NonNull TextView tvCycleName, @NonNull TextView tvCyclePeriod, @NonNull TextView tvDefaultTag, @NonNull TextView tvRestTime, @NonNull TextView workTimeTv) {
        this.rootView = rootView;
        this.arrowView = arrowView;
        this.divider = divider;
        this.layoutContent = layoutContent;
        this.ivDelete = ivDelete;
        this.llTitle = llTitle;
        this.llWorkTime = llWorkTime;
        this.tvCrossDay = tvCrossDay;
        this.tvCycleName = tvCycleName;
        this.tvCyclePeriod = tvCyclePeriod;
        this.tvDefaultTag = tvDefaultTag;
        this.tvRestTime = tvRestTime;
        this.workTimeTv = workTimeTv;
    }

    @NonNull
    public static ItemShiftManagePeriodBinding bind(@NonNull View rootView) {
        // i2 always holds the id of the lookup in progress, so the exception at the end names the
        // first view that came back null. For example, a layout that has arrowView through
        // tvCrossDay but lacks tvCycleName leaves i2 as R.id.tvCycleName.
        int i2 = R.id.arrowView;
        ImageView arrowView = (ImageView) ViewBindings.findChildViewById(rootView, i2);
        if (arrowView != null) {
            i2 = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, i2);
            if (divider != null) {
                // The root is cast, not searched for. A root that is not a ConstraintLayout throws
                // ClassCastException here, once arrowView and divider have been found.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                i2 = R.id.ivDelete;
                ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, i2);
                if (ivDelete != null) {
                    i2 = R.id.llTitle;
                    // The cast requires a ConstraintLayout for this id; a different view class
                    // throws ClassCastException instead of the missing-view exception.
                    ConstraintLayout llTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i2);
                    if (llTitle != null) {
                        i2 = R.id.llWorkTime;
                        LinearLayout llWorkTime = (LinearLayout) ViewBindings.findChildViewById(rootView, i2);
                        if (llWorkTime != null) {
                            i2 = R.id.tvCrossDay;
                            TextView tvCrossDay = (TextView) ViewBindings.findChildViewById(rootView, i2);
                            if (tvCrossDay != null) {
                                i2 = R.id.tvCycleName;
                                TextView tvCycleName = (TextView) ViewBindings.findChildViewById(rootView, i2);
                                if (tvCycleName != null) {
                                    i2 = R.id.tvCyclePeriod;
                                    TextView tvCyclePeriod = (TextView) ViewBindings.findChildViewById(rootView, i2);
                                    if (tvCyclePeriod != null) {
                                        i2 = R.id.tvDefaultTag;
                                        TextView tvDefaultTag = (TextView) ViewBindings.findChildViewById(rootView, i2);
                                        if (tvDefaultTag != null) {
                                            i2 = R.id.tvRestTime;
                                            TextView tvRestTime = (TextView) ViewBindings.findChildViewById(rootView, i2);
                                            if (tvRestTime != null) {
                                                i2 = R.id.workTimeTv;
                                                TextView workTimeTv = (TextView) ViewBindings.findChildViewById(rootView, i2);
                                                if (workTimeTv != null) {
                                                    // All eleven lookups succeeded, and the root fills
                                                    // both the rootView and layoutContent slots.
                                                    return new ItemShiftManagePeriodBinding(constraintLayout, arrowView, divider, constraintLayout, ivDelete, llTitle, llWorkTime, tvCrossDay, tvCycleName, tvCyclePeriod, tvDefaultTag, tvRestTime, workTimeTv);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup. The stored id is turned into its resource name so the
        // message identifies the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i2)));
    }

    @NonNull
    public static ItemShiftManagePeriodBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so no layout params come from a container and the root is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShiftManagePeriodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the item root; parent only supplies layout
        // params. Attaching, if requested, is done by addView below, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_shift_manage_period, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing id is reported only once the root is already in
        // parent.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
