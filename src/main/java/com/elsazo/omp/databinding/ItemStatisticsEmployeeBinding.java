/*
 * Binds the employee statistics item layout: a ConstraintLayout root holding a name label, an
 * empty-state text, a month stats row and a shift container. inflate builds the tree and delegates
 * to bind, which checks four children in order and throws a NullPointerException naming the first
 * missing one. containerLayout and rootView end up as the same object.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemStatisticsEmployeeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final LinearLayout monthStatsView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final LinearLayout shiftContainer;

    public ItemStatisticsEmployeeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout containerLayout, @NonNull TextView emptyView,
            @NonNull LinearLayout monthStatsView, @NonNull TextView nameView,
            @NonNull LinearLayout shiftContainer) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.emptyView = emptyView;
        this.monthStatsView = monthStatsView;
        this.nameView = nameView;
        this.shiftContainer = shiftContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStatisticsEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStatisticsEmployeeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; the attach below needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_statistics_employee, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStatisticsEmployeeBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup: a root of another type throws ClassCastException even
        // when every child is present, before any missing-view check.
        ConstraintLayout containerLayout = (ConstraintLayout) rootView;
        int id;
        // Order decides the message: id holds the last id tried, so if emptyView and
        // monthStatsView exist but nameView does not, the error names R.id.nameView.
        missingId: {
            id = R.id.emptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView != null) {
                id = R.id.monthStatsView;
                LinearLayout monthStatsView = ViewBindings.findChildViewById(rootView, id);
                if (monthStatsView != null) {
                    id = R.id.nameView;
                    TextView nameView = ViewBindings.findChildViewById(rootView, id);
                    if (nameView != null) {
                        id = R.id.shiftContainer;
                        LinearLayout shiftContainer = ViewBindings.findChildViewById(rootView, id);
                        if (shiftContainer != null) {
                            // All four lookups succeeded; the root is cast again to fill rootView.
                            return new ItemStatisticsEmployeeBinding((ConstraintLayout) rootView,
                                    containerLayout, emptyView, monthStatsView, nameView,
                                    shiftContainer);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
