/*
 * Binds the item_organization_statistics layout, a ConstraintLayout holding nine named child
 * views, including the app's RecordLayout. inflate builds the view tree from the layout and hands
 * its root to bind. bind checks the children one by one in a fixed order and stops at the first
 * that is absent. In that case it throws with the view's resource name; otherwise it returns a
 * holder whose final fields point at every child and at the root. The holder is built once and its
 * references never change afterwards.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.checkin.checkin.view.RecordLayout;

/**
 * As a ViewBinding, it exposes the outer ConstraintLayout through getRoot to code that works with
 * any binding.
 */
public final class OrganizationStatisticsBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView arrowView;

    @androidx.annotation.NonNull
    public final TextView checkView;

    @androidx.annotation.NonNull
    public final TextView countView;

    @androidx.annotation.NonNull
    public final LinearLayout expandLayout;

    @androidx.annotation.NonNull
    public final TextView expandView;

    @androidx.annotation.NonNull
    public final TextView jobView;

    @androidx.annotation.NonNull
    public final View lineView;

    @androidx.annotation.NonNull
    public final TextView nameView;

    /**
     * bind requires the view under this id to be the app's RecordLayout type. A view of another
     * class throws ClassCastException on assignment rather than the missing-view error.
     */
    @androidx.annotation.NonNull
    public final RecordLayout recordLayout;

    /**
     * Assigns the ten views in the order given and performs no checks of its own. Only bind
     * confirms that each reference comes from the layout and is non-null.
     */
    public OrganizationStatisticsBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView arrowView, @androidx.annotation.NonNull TextView checkView,
            @androidx.annotation.NonNull TextView countView, @androidx.annotation.NonNull LinearLayout expandLayout,
            @androidx.annotation.NonNull TextView expandView, @androidx.annotation.NonNull TextView jobView,
            @androidx.annotation.NonNull View lineView, @androidx.annotation.NonNull TextView nameView,
            @androidx.annotation.NonNull RecordLayout recordLayout) {
        this.rootView = rootView;
        this.arrowView = arrowView;
        this.checkView = checkView;
        this.countView = countView;
        this.expandLayout = expandLayout;
        this.expandView = expandView;
        this.jobView = jobView;
        this.lineView = lineView;
        this.nameView = nameView;
        this.recordLayout = recordLayout;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static OrganizationStatisticsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static OrganizationStatisticsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is passed. The parent then only provides layout
        // params for the root, and inflate returns the root that bind needs.
        View root = inflater.inflate(R.layout.item_organization_statistics, parent, false);
        // Attaching by hand requires parent to be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static OrganizationStatisticsBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId:
        {
            // Lookups go from arrowView to recordLayout in this order. If, say, both jobView and
            // nameView are missing, the message names jobView, because it is checked first.
            id = R.id.arrowView;
            ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
            if (arrowView == null) {
                break missingId;
            }

            id = R.id.checkView;
            TextView checkView = ViewBindings.findChildViewById(rootView, id);
            if (checkView == null) {
                break missingId;
            }

            id = R.id.countView;
            TextView countView = ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }

            id = R.id.expandLayout;
            LinearLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
            if (expandLayout == null) {
                break missingId;
            }

            id = R.id.expandView;
            TextView expandView = ViewBindings.findChildViewById(rootView, id);
            if (expandView == null) {
                break missingId;
            }

            id = R.id.jobView;
            TextView jobView = ViewBindings.findChildViewById(rootView, id);
            if (jobView == null) {
                break missingId;
            }

            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.nameView;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            // recordLayout is the last check. Passing it means all nine children were found, and
            // control reaches the return below.
            id = R.id.recordLayout;
            RecordLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
            if (recordLayout == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after every lookup. A root of
            // another type throws ClassCastException instead of returning a holder.
            return new OrganizationStatisticsBinding((ConstraintLayout) rootView, arrowView, checkView,
                    countView, expandLayout, expandView, jobView, lineView, nameView, recordLayout);
        }
        // id still holds the value set just before the failing lookup, so getResourceName yields
        // the absent view's package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
