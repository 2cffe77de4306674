/*
 * Binds the item_self_inspection_overview_home layout, which has a ConstraintLayout root and ten
 * children found by id: two of type ThreeColumnLayout, one RotatingImageView, and TextViews,
 * layouts and a plain View. inflate builds the tree from the resource, bind resolves the ten ids
 * in a fixed order, and the constructor stores them. The first missing id aborts with a
 * NullPointerException naming it. The root is stored twice, as rootLayout and rootContainer, and
 * getRoot returns it.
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
import com.elsazo.omp.base.widget.ThreeColumnLayout;
import com.elsazo.omp.modules.common.refresh.RotatingImageView;

public final class ItemSelfInspectionOverviewHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Found under the id bottomColumnLayout and first in lookup order; topColumnLayout is a second
     * view of the same ThreeColumnLayout type, found under its own id and last in order.
     */
    @NonNull
    public final ThreeColumnLayout bottomColumnLayout;
    @NonNull
    public final LinearLayout calendarLayout;
    @NonNull
    public final TextView calendarView;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * The same ConstraintLayout as rootLayout, because bind passes the root for both.
     */
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final View lineView;
    @NonNull
    public final RotatingImageView loadingView;
    @NonNull
    public final ImageView titleArrowView;
    @NonNull
    public final ConstraintLayout titleLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ThreeColumnLayout topColumnLayout;

    /**
     * Stores each argument without checking it. Two parameters share the type ThreeColumnLayout
     * and four share ConstraintLayout, so the argument order matters: a swap would still compile
     * but would fill the wrong fields.
     */
    public ItemSelfInspectionOverviewHomeBinding(@NonNull ConstraintLayout rootLayout, @NonNull ThreeColumnLayout bottomColumnLayout, @NonNull LinearLayout calendarLayout, @NonNull TextView calendarView, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout rootContainer, @NonNull View lineView, @NonNull RotatingImageView loadingView, @NonNull ImageView titleArrowView, @NonNull ConstraintLayout titleLayout, @NonNull TextView titleView, @NonNull ThreeColumnLayout topColumnLayout) {
        this.rootLayout = rootLayout;
        this.bottomColumnLayout = bottomColumnLayout;
        this.calendarLayout = calendarLayout;
        this.calendarView = calendarView;
        this.contentLayout = contentLayout;
        this.rootContainer = rootContainer;
        this.lineView = lineView;
        this.loadingView = loadingView;
        this.titleArrowView = titleArrowView;
        this.titleLayout = titleLayout;
        this.titleView = titleView;
        this.topColumnLayout = topColumnLayout;
    }

    @NonNull
    public static ItemSelfInspectionOverviewHomeBinding bind(@NonNull View rootView) {
        // i is set before each lookup so the throw below reports the id that failed. Example: if
        // the first four lookups succeed and lineView is missing, i is R.id.lineView and the
        // message names that resource.
        int i = R.id.bottomColumnLayout;
        ThreeColumnLayout bottomColumnLayout = ViewBindings.findChildViewById(rootView, R.id.bottomColumnLayout);
        if (bottomColumnLayout != null) {
            i = R.id.calendarLayout;
            LinearLayout calendarLayout = ViewBindings.findChildViewById(rootView, R.id.calendarLayout);
            if (calendarLayout != null) {
                i = R.id.calendarView;
                TextView calendarView = ViewBindings.findChildViewById(rootView, R.id.calendarView);
                if (calendarView != null) {
                    i = R.id.contentLayout;
                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
                    if (contentLayout != null) {
                        // The cast happens after four children are found; a root of another class
                        // throws ClassCastException here instead of the missing-id error.
                        ConstraintLayout rootLayout = ((ConstraintLayout) rootView);
                        i = R.id.lineView;
                        View lineView = ViewBindings.findChildViewById(rootView, R.id.lineView);
                        if (lineView != null) {
                            i = R.id.loadingView;
                            // The lookup result is assigned to a RotatingImageView variable, so a
                            // view of another class under this id throws ClassCastException rather
                            // than returning null.
                            RotatingImageView loadingView = ViewBindings.findChildViewById(rootView, R.id.loadingView);
                            if (loadingView != null) {
                                i = R.id.titleArrowView;
                                ImageView titleArrowView = ViewBindings.findChildViewById(rootView, R.id.titleArrowView);
                                if (titleArrowView != null) {
                                    i = R.id.titleLayout;
                                    ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, R.id.titleLayout);
                                    if (titleLayout != null) {
                                        i = R.id.titleView;
                                        TextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
                                        if (titleView != null) {
                                            i = R.id.topColumnLayout;
                                            ThreeColumnLayout topColumnLayout = ViewBindings.findChildViewById(rootView, R.id.topColumnLayout);
                                            if (topColumnLayout != null) {
                                                // rootLayout is passed as both the first and the
                                                // sixth argument, which makes rootLayout and
                                                // rootContainer one object.
                                                return new ItemSelfInspectionOverviewHomeBinding(rootLayout, bottomColumnLayout, calendarLayout, calendarView, contentLayout, rootLayout, lineView, loadingView, titleArrowView, titleLayout, titleView, topColumnLayout);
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
        // Reached only when a lookup returned null, by falling out of every enclosing if;
        // getResourceName turns the int held in i into the resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemSelfInspectionOverviewHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params, and the
        // view is attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelfInspectionOverviewHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the inflated root rather than parent. Attaching happens next and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_self_inspection_overview_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is already in parent, if it was asked for, before bind checks the ten ids.
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
