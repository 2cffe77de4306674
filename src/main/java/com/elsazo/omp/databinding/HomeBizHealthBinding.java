/*
 * Binds the item_home_biz_health layout to typed fields, so callers can set its texts and cards
 * directly. Both inflate methods end in bind, which looks up eleven child views by id in
 * declaration order and stops at the first one missing. The root FrameLayout is not looked up:
 * bind casts the passed view and hands it to the constructor together with the children.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.base.widget.FontTextView;

public final class HomeBizHealthBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final Space columnGap;

    @NonNull
    public final TextView complaintActionView;

    @NonNull
    public final FrameLayout complaintCard;

    @NonNull
    public final FontTextView complaintCountView;

    @NonNull
    public final TextView complaintTitleView;

    @NonNull
    public final FrameLayout healthCard;

    @NonNull
    public final TextView healthDateView;

    @NonNull
    public final FontTextView healthScoreView;

    @NonNull
    public final TextView healthTitleView;

    @NonNull
    public final TextView healthUnitView;

    @NonNull
    public final LinearLayout layoutView;

    /**
     * Assigns the arguments without checking them. Several parameters are TextView, so a
     * misordered call compiles and swaps fields unnoticed.
     */
    public HomeBizHealthBinding(@NonNull FrameLayout root, @NonNull Space columnGap,
            @NonNull TextView complaintActionView, @NonNull FrameLayout complaintCard,
            @NonNull FontTextView complaintCountView, @NonNull TextView complaintTitleView,
            @NonNull FrameLayout healthCard, @NonNull TextView healthDateView,
            @NonNull FontTextView healthScoreView, @NonNull TextView healthTitleView,
            @NonNull TextView healthUnitView, @NonNull LinearLayout layoutView) {
        this.root = root;
        this.columnGap = columnGap;
        this.complaintActionView = complaintActionView;
        this.complaintCard = complaintCard;
        this.complaintCountView = complaintCountView;
        this.complaintTitleView = complaintTitleView;
        this.healthCard = healthCard;
        this.healthDateView = healthDateView;
        this.healthScoreView = healthScoreView;
        this.healthTitleView = healthTitleView;
        this.healthUnitView = healthUnitView;
        this.layoutView = layoutView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the inflater drops the root's layout_ attributes and leaves the view
     * detached.
     */
    @NonNull
    public static HomeBizHealthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBizHealthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the call returns the layout root rather than parent.
        // parent is still passed so matching layout params are created; attachToParent then
        // attaches by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_home_biz_health, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeBizHealthBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view for the error below.
        int id;
        // Each check below breaks out of this block with id still set to the view that was not
        // found. The block's last statement returns, so the lines after it run only on a miss.
        missingId:
        {
            // Lookups search the children of rootView in this fixed order; if several ids are
            // missing, only the first one reached is reported.
            id = R.id.columnGap;
            Space columnGap = ViewBindings.findChildViewById(rootView, id);
            if (columnGap == null) {
                break missingId;
            }

            id = R.id.complaintActionView;
            TextView complaintActionView = ViewBindings.findChildViewById(rootView, id);
            if (complaintActionView == null) {
                break missingId;
            }

            id = R.id.complaintCard;
            FrameLayout complaintCard = ViewBindings.findChildViewById(rootView, id);
            if (complaintCard == null) {
                break missingId;
            }

            id = R.id.complaintCountView;
            FontTextView complaintCountView = ViewBindings.findChildViewById(rootView, id);
            if (complaintCountView == null) {
                break missingId;
            }

            id = R.id.complaintTitleView;
            TextView complaintTitleView = ViewBindings.findChildViewById(rootView, id);
            if (complaintTitleView == null) {
                break missingId;
            }

            id = R.id.healthCard;
            FrameLayout healthCard = ViewBindings.findChildViewById(rootView, id);
            if (healthCard == null) {
                break missingId;
            }

            id = R.id.healthDateView;
            TextView healthDateView = ViewBindings.findChildViewById(rootView, id);
            if (healthDateView == null) {
                break missingId;
            }

            id = R.id.healthScoreView;
            FontTextView healthScoreView = ViewBindings.findChildViewById(rootView, id);
            if (healthScoreView == null) {
                break missingId;
            }

            id = R.id.healthTitleView;
            TextView healthTitleView = ViewBindings.findChildViewById(rootView, id);
            if (healthTitleView == null) {
                break missingId;
            }

            id = R.id.healthUnitView;
            TextView healthUnitView = ViewBindings.findChildViewById(rootView, id);
            if (healthUnitView == null) {
                break missingId;
            }

            id = R.id.layoutView;
            LinearLayout layoutView = ViewBindings.findChildViewById(rootView, id);
            if (layoutView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a FrameLayout, even when all
            // eleven children were found.
            return new HomeBizHealthBinding((FrameLayout) rootView, columnGap, complaintActionView,
                    complaintCard, complaintCountView, complaintTitleView, healthCard,
                    healthDateView, healthScoreView, healthTitleView, healthUnitView, layoutView);
        }
        // Converts the numeric id to its resource name, so the exception message names a readable
        // id instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
