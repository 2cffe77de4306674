/*
 * Binds the item_line_home layout, whose ConstraintLayout root is exposed twice, as rootView and
 * as layout. bind casts the root first, then looks up the SaleLineChart, time and title views in
 * that order, and builds the binding only when all three exist. inflate parses the layout without
 * attaching, optionally adds the result to parent, and always ends in bind.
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
import com.elsazo.omp.modules.main.fragment.home.widget.Line.SaleLineChart;

public final class ItemLineHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final SaleLineChart lineChartView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView titleView;

    public ItemLineHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout, @NonNull SaleLineChart lineChartView, @NonNull TextView timeView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.layout = layout;
        this.lineChartView = lineChartView;
        this.timeView = timeView;
        this.titleView = titleView;
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemLineHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLineHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_line_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLineHomeBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even when every child is present.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        int id = R.id.lineChartView;
        SaleLineChart lineChartView = (SaleLineChart) ViewBindings.findChildViewById(rootView, R.id.lineChartView);
        if (lineChartView != null) {
            id = R.id.timeView;
            TextView timeView = (TextView) ViewBindings.findChildViewById(rootView, R.id.timeView);
            if (timeView != null) {
                id = R.id.titleView;
                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleView);
                if (titleView != null) {
                    // The same root object fills both rootView and layout, so changes made through
                    // either field affect one view.
                    return new ItemLineHomeBinding(layout, layout, lineChartView, timeView, titleView);
                }
            }
        }
        // id holds the last ID tried; for example, if lineChartView is found but timeView is not,
        // the message names timeView.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
