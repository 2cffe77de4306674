/*
 * Binds the export-report fragment layout, rooted in a ConstraintLayout, to eleven typed children.
 * One of those children is itself a binding for an included refresh layout. inflate creates the
 * view tree and passes the root to bind. bind looks up each required id in a fixed order, wraps
 * the included view with IncludeRefreshBinding.bind, and either builds the binding or throws
 * naming the first missing id. Every field is final, so each instance reflects one inflated tree.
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
import com.elsazo.omp.modules.common.widget.EmptyView;
import com.elsazo.omp.modules.common.widget.LoadingFrame;

public final class FragmentExportReportBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final LinearLayout calendarLayout;
    @NonNull
    public final TextView calendarView;
    @NonNull
    public final EmptyView emptyView;
    @NonNull
    public final TextView exportView;
    /**
     * Holds the nested binding for the included layout, not the raw View; it is built from the
     * view found under R.id.include_refresh.
     */
    @NonNull
    public final IncludeRefreshBinding include3;
    @NonNull
    public final LoadingFrame loading;
    @NonNull
    public final ImageView organizationArrowView;
    @NonNull
    public final ConstraintLayout organizationLayout;
    @NonNull
    public final TextView organizationView;

    /**
     * Three ConstraintLayouts (the root, bottomLayout and organizationLayout) and three TextViews
     * share types. Argument order must therefore match bind's call to keep each field on its own
     * view.
     */
    public FragmentExportReportBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView, @NonNull ConstraintLayout bottomLayout, @NonNull LinearLayout calendarLayout, @NonNull TextView calendarView, @NonNull EmptyView emptyView, @NonNull TextView exportView, @NonNull IncludeRefreshBinding include3, @NonNull LoadingFrame loading, @NonNull ImageView organizationArrowView, @NonNull ConstraintLayout organizationLayout, @NonNull TextView organizationView) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.bottomLayout = bottomLayout;
        this.calendarLayout = calendarLayout;
        this.calendarView = calendarView;
        this.emptyView = emptyView;
        this.exportView = exportView;
        this.include3 = include3;
        this.loading = loading;
        this.organizationArrowView = organizationArrowView;
        this.organizationLayout = organizationLayout;
        this.organizationView = organizationView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExportReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExportReportBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so parent only shapes layout parameters. Attachment
        // then happens through addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_export_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExportReportBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Lookups follow field order, and each assigns id before its null check. Example: with
        // exportView and loading both absent, the first five checks pass and id becomes
        // R.id.exportView, so the message names exportView.
        missingId: {
            View backgroundView = ViewBindings.findChildViewById(rootView, id = R.id.backgroundView);
            if (backgroundView == null) {
                break missingId;
            }

            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id = R.id.bottomLayout);
            if (bottomLayout == null) {
                break missingId;
            }

            LinearLayout calendarLayout = ViewBindings.findChildViewById(rootView, id = R.id.calendarLayout);
            if (calendarLayout == null) {
                break missingId;
            }

            TextView calendarView = ViewBindings.findChildViewById(rootView, id = R.id.calendarView);
            if (calendarView == null) {
                break missingId;
            }

            EmptyView emptyView = ViewBindings.findChildViewById(rootView, id = R.id.emptyView);
            if (emptyView == null) {
                break missingId;
            }

            TextView exportView = ViewBindings.findChildViewById(rootView, id = R.id.exportView);
            if (exportView == null) {
                break missingId;
            }

            // The field name include3 and the id include_refresh differ; a missing include is
            // reported under include_refresh.
            View include3 = ViewBindings.findChildViewById(rootView, id = R.id.include_refresh);
            if (include3 == null) {
                break missingId;
            }
            // The found View is handed to IncludeRefreshBinding.bind before the remaining lookups
            // run. The field stores that result, not the View.
            IncludeRefreshBinding binding_include3 = IncludeRefreshBinding.bind(include3);

            // id is reassigned here, so after the nested bind returns, a later failure reports
            // loading or an organization view rather than include_refresh.
            LoadingFrame loading = ViewBindings.findChildViewById(rootView, id = R.id.loading);
            if (loading == null) {
                break missingId;
            }

            ImageView organizationArrowView = ViewBindings.findChildViewById(rootView, id = R.id.organizationArrowView);
            if (organizationArrowView == null) {
                break missingId;
            }

            ConstraintLayout organizationLayout = ViewBindings.findChildViewById(rootView, id = R.id.organizationLayout);
            if (organizationLayout == null) {
                break missingId;
            }

            TextView organizationView = ViewBindings.findChildViewById(rootView, id = R.id.organizationView);
            if (organizationView == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout. All ten views looked up directly are
            // non-null by this point.
            return new FragmentExportReportBinding((ConstraintLayout) rootView, backgroundView,
                    bottomLayout, calendarLayout, calendarView, emptyView, exportView,
                    binding_include3, loading, organizationArrowView, organizationLayout,
                    organizationView);
        }
        // The int id is turned back into its resource name for the message. The
        // NullPointerException that follows leaves no partially built binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
