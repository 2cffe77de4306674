/*
 * Binds the item_schedule_task_action layout: a LinearLayout root with a divider and two clickable
 * LinearLayout rows, each with its own title TextView. The inflate methods build the tree and pass
 * its root to bind. bind resolves all five children in a fixed order and constructs the instance
 * only when every one is present. Otherwise it throws with the name of the first missing id.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemScheduleTaskActionBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView generateReportTitle;

    @NonNull
    public final LinearLayout llGenerateReport;

    @NonNull
    public final LinearLayout llOrganizeTrip;

    @NonNull
    public final TextView organizeTripTitle;

    /**
     * Two parameter pairs share a type (two TextViews, two LinearLayouts), so the order of the
     * arguments in bind is all that keeps the generate-report views and the organize-trip views
     * apart.
     */
    public ItemScheduleTaskActionBinding(@NonNull LinearLayout linearLayout, @NonNull View view, @NonNull TextView textView, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.dividerView = view;
        this.generateReportTitle = textView;
        this.llGenerateReport = linearLayout2;
        this.llOrganizeTrip = linearLayout3;
        this.organizeTripTitle = textView2;
    }

    @NonNull
    public static ItemScheduleTaskActionBinding bind(@NonNull View view) {
        // id advances ahead of each lookup; for example, if ll_generate_report is missing, the
        // loop of checks stops there and the message names R.id.ll_generate_report.
        int id = R.id.dividerView;
        View dividerView = ViewBindings.findChildViewById(view, R.id.dividerView);
        if (dividerView != null) {
            id = R.id.generate_report_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.generate_report_title);
            if (textView != null) {
                id = R.id.ll_generate_report;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_generate_report);
                if (linearLayout != null) {
                    id = R.id.ll_organize_trip;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_organize_trip);
                    if (linearLayout2 != null) {
                        id = R.id.organize_trip_title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.organize_trip_title);
                        if (textView2 != null) {
                            // The root is cast directly to LinearLayout instead of being looked
                            // up, so a root of another type fails with ClassCastException.
                            return new ItemScheduleTaskActionBinding((LinearLayout) view, dividerView, textView, linearLayout, linearLayout2, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemScheduleTaskActionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemScheduleTaskActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params; it is added by hand only
        // when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.item_schedule_task_action, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
