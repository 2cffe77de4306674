/*
 * Binds a record screen with two tabs, record and report. Each tab has a ConstraintLayout, a text
 * and an indicator view, and the screen also has a LinearLayout tab row, a divider and a
 * ScrollViewPager. The inflate overloads inflate the activity layout and pass its root to bind.
 * bind looks up nine children in a fixed order. It returns a binding only when all nine exist
 * beneath the ConstraintLayout root, and otherwise throws with the name of the first id not found.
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
import com.elsazo.omp.modules.widget.ScrollViewPager;

public final class PunchRecordBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final View recordIndicatorView;

    @NonNull
    public final ConstraintLayout recordTabLayout;

    @NonNull
    public final TextView recordTabView;

    @NonNull
    public final View reportIndicatorView;

    @NonNull
    public final ConstraintLayout reportTabLayout;

    @NonNull
    public final TextView reportTabView;

    @NonNull
    public final LinearLayout tabLayout;

    @NonNull
    public final ScrollViewPager viewPager;

    public PunchRecordBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView, @NonNull View recordIndicatorView,
                              @NonNull ConstraintLayout recordTabLayout, @NonNull TextView recordTabView,
                              @NonNull View reportIndicatorView, @NonNull ConstraintLayout reportTabLayout,
                              @NonNull TextView reportTabView, @NonNull LinearLayout tabLayout,
                              @NonNull ScrollViewPager viewPager) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.recordIndicatorView = recordIndicatorView;
        this.recordTabLayout = recordTabLayout;
        this.recordTabView = recordTabView;
        this.reportIndicatorView = reportIndicatorView;
        this.reportTabLayout = reportTabLayout;
        this.reportTabView = reportTabView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PunchRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned binding's root is detached and has no layout
        // params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PunchRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's own root; with true, the inflater
        // would return the parent instead.
        View root = inflater.inflate(R.layout.activity_punch_record, parent, false);
        // The view is added to the parent before bind runs, so parent must be non-null whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PunchRecordBinding bind(@NonNull View rootView) {
        int id;
        // The nine lookups are nested so each one runs only after the previous one succeeded.
        // Leaving the block early always means id names the view that came back null.
        missingId: {
            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView != null) {
                id = R.id.recordIndicatorView;
                // Indicator and divider views are typed as plain View, so any view class with
                // these ids passes. The typed lookups cast and fail with ClassCastException on a
                // mismatch.
                View recordIndicatorView = ViewBindings.findChildViewById(rootView, id);
                if (recordIndicatorView != null) {
                    id = R.id.recordTabLayout;
                    ConstraintLayout recordTabLayout = ViewBindings.findChildViewById(rootView, id);
                    if (recordTabLayout != null) {
                        id = R.id.recordTabView;
                        TextView recordTabView = ViewBindings.findChildViewById(rootView, id);
                        if (recordTabView != null) {
                            id = R.id.reportIndicatorView;
                            View reportIndicatorView = ViewBindings.findChildViewById(rootView, id);
                            if (reportIndicatorView != null) {
                                id = R.id.reportTabLayout;
                                ConstraintLayout reportTabLayout = ViewBindings.findChildViewById(rootView, id);
                                if (reportTabLayout != null) {
                                    id = R.id.reportTabView;
                                    TextView reportTabView = ViewBindings.findChildViewById(rootView, id);
                                    if (reportTabView != null) {
                                        id = R.id.tabLayout;
                                        LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (tabLayout != null) {
                                            id = R.id.viewPager;
                                            // viewPager must be a ScrollViewPager, not just any
                                            // pager, for the cast to succeed.
                                            ScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                                            if (viewPager != null) {
                                                // Reached only after all nine children are found;
                                                // the root must be a ConstraintLayout for this cast.
                                                return new PunchRecordBinding((ConstraintLayout) rootView, dividerView, recordIndicatorView, recordTabLayout, recordTabView, reportIndicatorView, reportTabLayout, reportTabView, tabLayout, viewPager);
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
        // Example: a layout missing tabLayout passes the first seven lookups and leaves id at
        // R.id.tabLayout. viewPager is never searched, and the message names tabLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
