/*
 * Binds R.layout.item_revenue_home, a ConstraintLayout root containing an action view, a
 * TurnoverLineChart, a plain View named lineView and two text views, plus the root again as
 * container. Inflation always ends in bind, which resolves each id in order and takes container
 * from the root cast. It either returns a binding with every field set or throws, naming the first
 * missing id.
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
import com.elsazo.omp.modules.main.fragment.home.widget.Line.TurnoverLineChart;
import com.elsazo.omp.modules.widget.DrawableTextView;

public final class ItemRevenueHomeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DrawableTextView actionView;

    /**
     * Same ConstraintLayout object as rootView, not a separate child.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TurnoverLineChart lineChartView;

    /**
     * Declared as a plain View, so the lookup accepts any view class under R.id.lineView.
     */
    @NonNull
    public final View lineView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final TextView titleView;

    public ItemRevenueHomeBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull DrawableTextView actionView, @NonNull ConstraintLayout container,
                                   @NonNull TurnoverLineChart lineChartView, @NonNull View lineView,
                                   @NonNull TextView timeView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.container = container;
        this.lineChartView = lineChartView;
        this.lineView = lineView;
        this.timeView = timeView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRevenueHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRevenueHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_revenue_home, parent, false);
        // attachToParent is applied by hand after inflation, so parent must be non-null when it is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRevenueHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.actionView;
            DrawableTextView actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }

            // The cast comes after the actionView lookup. A missing actionView is reported as a
            // missing id even if the root has the wrong type. A wrong-typed root with actionView
            // present throws ClassCastException here instead.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.lineChartView;
            // The result type comes from this declaration, so a view under this id that is not a
            // TurnoverLineChart throws ClassCastException on assignment.
            TurnoverLineChart lineChartView = ViewBindings.findChildViewById(rootView, id);
            if (lineChartView == null) {
                break missingId;
            }

            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.timeView;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new ItemRevenueHomeBinding((ConstraintLayout) rootView, actionView, container,
                lineChartView, lineView, timeView, titleView);
        }
        // Example: with actionView, lineChartView and lineView found but timeView missing, id is
        // R.id.timeView and titleView is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
