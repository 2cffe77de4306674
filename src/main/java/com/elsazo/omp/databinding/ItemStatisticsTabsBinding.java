/*
 * Binds the item_statistics_tabs layout: bind finds leftView, rightView, tabLayout and titleView
 * under the ConstraintLayout root and passes them to the constructor, or throws naming the first
 * one that is absent. inflate parses the layout without attaching, adds it to parent when asked,
 * then calls bind. tabLayout is looked up by its own ID, so it is a ConstraintLayout distinct from
 * rootView.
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

public final class ItemStatisticsTabsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView leftView;
    @NonNull
    public final TextView rightView;
    @NonNull
    public final ConstraintLayout tabLayout;
    @NonNull
    public final TextView titleView;

    public ItemStatisticsTabsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView leftView, @NonNull TextView rightView, @NonNull ConstraintLayout tabLayout, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemStatisticsTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStatisticsTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_statistics_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStatisticsTabsBinding bind(@NonNull View rootView) {
        // Four nested checks run in a fixed order; each one first sets id so a failure at any
        // depth reports the right view.
        int id = R.id.leftView;
        TextView leftView = (TextView) ViewBindings.findChildViewById(rootView, R.id.leftView);
        if (leftView != null) {
            id = R.id.rightView;
            TextView rightView = (TextView) ViewBindings.findChildViewById(rootView, R.id.rightView);
            if (rightView != null) {
                id = R.id.tabLayout;
                // The cast requires the view with this ID to be a ConstraintLayout; another widget
                // type throws ClassCastException rather than the missing-view exception.
                ConstraintLayout tabLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.tabLayout);
                if (tabLayout != null) {
                    id = R.id.titleView;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleView);
                    if (titleView != null) {
                        // Reached only when all four lookups succeeded; the root cast assumes a
                        // ConstraintLayout top view.
                        return new ItemStatisticsTabsBinding((ConstraintLayout) rootView, leftView, rightView, tabLayout, titleView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
