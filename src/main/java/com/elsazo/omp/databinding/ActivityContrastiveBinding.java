/*
 * Wraps the activity_contrastive layout in typed references to its views. inflate builds the view
 * tree and hands it to bind, which looks up five required child views by ID and keeps them, with
 * the FrameLayout root, in final public fields. Callers either inflate a fresh tree or bind one
 * they already have, then read the fields directly. bind never returns a partial object: it throws
 * a NullPointerException that names the first ID it could not find.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.contrast.view.linechart.ContrastiveLineChartView;
import com.elsazo.omp.modules.contrast.view.tableview.TableRowView;
import com.elsazo.omp.modules.contrast.view.tableview.TableView;

public final class ActivityContrastiveBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout layoutView;

    @NonNull
    public final ContrastiveLineChartView lineChartView;

    @NonNull
    public final ImageView switchIV;

    @NonNull
    public final TableView tabView;

    @NonNull
    public final TableRowView titleRowView;

    public ActivityContrastiveBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutView, @NonNull ContrastiveLineChartView lineChartView, @NonNull ImageView switchIV, @NonNull TableView tabView, @NonNull TableRowView titleRowView) {
        this.rootView = rootView;
        this.layoutView = layoutView;
        this.lineChartView = lineChartView;
        this.switchIV = switchIV;
        this.tabView = tabView;
        this.titleRowView = titleRowView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityContrastiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root gets no layout params from a container and
        // the caller must add it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContrastiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent with attach set to false lets the inflater take layout params from the
        // parent without adding the view. Attaching is done by hand below, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_contrastive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContrastiveBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names exactly the view that
        // was absent.
        int id;
        // Every failed lookup breaks out to the error path below. Lookups run in field order, so
        // if both lineChartView and tabView were absent, the message would name lineChartView.
        missingId: {
            id = R.id.layoutView;
            LinearLayout layoutView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutView == null) {
                break missingId;
            }

            id = R.id.lineChartView;
            ContrastiveLineChartView lineChartView = (ContrastiveLineChartView) ViewBindings.findChildViewById(rootView, id);
            if (lineChartView == null) {
                break missingId;
            }

            id = R.id.switchIV;
            ImageView switchIV = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (switchIV == null) {
                break missingId;
            }

            id = R.id.tabView;
            TableView tabView = (TableView) ViewBindings.findChildViewById(rootView, id);
            if (tabView == null) {
                break missingId;
            }

            id = R.id.titleRowView;
            TableRowView titleRowView = (TableRowView) ViewBindings.findChildViewById(rootView, id);
            if (titleRowView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is given a root that is not a
            // FrameLayout.
            return new ActivityContrastiveBinding((FrameLayout) rootView, layoutView,
                    lineChartView, switchIV, tabView, titleRowView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
