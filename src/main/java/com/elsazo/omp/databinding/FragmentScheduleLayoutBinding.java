/*
 * Gives typed access to the fragment_schedule_layout tree under a root ConstraintLayout. The tree
 * includes a calendar container, a collapsible month view, date and year-month texts, a floating
 * view, a loading frame, a top bar, and a nested binding for an included refresh layout. bind
 * resolves each child in order, delegating the included view to RefreshVerticalBinding.bind, and
 * builds the binding only when every lookup succeeds. Both inflate overloads go through bind.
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
import com.elsazo.omp.modules.calendar.CollapsibleMonthView;
import com.elsazo.omp.modules.common.widget.LoadingFrame;
import com.elsazo.omp.modules.main.fragment.home.widget.HomeTopBarView;
import com.elsazo.omp.modules.widget.FloatingView;

public final class FragmentScheduleLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout calendarLayout;
    @NonNull
    public final CollapsibleMonthView collapsibleMonthView;
    @NonNull
    public final TextView dateTextView;
    @NonNull
    public final FloatingView floatingView;
    /**
     * Unlike the other fields, this holds a binding object rather than a view. The included
     * layout's own root and children are reached through it.
     */
    @NonNull
    public final RefreshVerticalBinding includeRefresh;
    @NonNull
    public final LoadingFrame loadingFrame;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final HomeTopBarView topBar;
    @NonNull
    public final TextView yearMonthTextView;

    public FragmentScheduleLayoutBinding(@NonNull ConstraintLayout rootView2, @NonNull LinearLayout calendarLayout2, @NonNull CollapsibleMonthView collapsibleMonthView2, @NonNull TextView dateTextView2, @NonNull FloatingView floatingView2, @NonNull RefreshVerticalBinding includeRefresh2, @NonNull LoadingFrame loadingFrame2, @NonNull HomeTopBarView topBar2, @NonNull TextView yearMonthTextView2) {
        this.rootView = rootView2;
        this.calendarLayout = calendarLayout2;
        this.collapsibleMonthView = collapsibleMonthView2;
        this.dateTextView = dateTextView2;
        this.floatingView = floatingView2;
        this.includeRefresh = includeRefresh2;
        this.loadingFrame = loadingFrame2;
        this.topBar = topBar2;
        this.yearMonthTextView = yearMonthTextView2;
    }

    @NonNull
    public static FragmentScheduleLayoutBinding bind(@NonNull View view) {
        // Field names and lookup IDs differ in places: calendarLayout is found by the ID
        // calendarLinearLayout, and loadingFrame by the ID loading. When editing the layout, match
        // the IDs, not the field names.
        int id = R.id.calendarLinearLayout;
        LinearLayout calendarLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.calendarLinearLayout);
        if (calendarLayout2 != null) {
            id = R.id.collapsibleMonthView;
            CollapsibleMonthView collapsibleMonthView2 = (CollapsibleMonthView) ViewBindings.findChildViewById(view, R.id.collapsibleMonthView);
            if (collapsibleMonthView2 != null) {
                id = R.id.dateTextView;
                TextView dateTextView2 = (TextView) ViewBindings.findChildViewById(view, R.id.dateTextView);
                if (dateTextView2 != null) {
                    id = R.id.floatingView;
                    FloatingView floatingView2 = (FloatingView) ViewBindings.findChildViewById(view, R.id.floatingView);
                    if (floatingView2 != null) {
                        // id is set before the include lookup, so an absent include_refresh view
                        // is reported by its own ID in the message at the end.
                        id = R.id.include_refresh;
                        View include_refresh = ViewBindings.findChildViewById(view, R.id.include_refresh);
                        if (include_refresh != null) {
                            // The found include view is handed to RefreshVerticalBinding.bind for
                            // its own inner lookups. If that call throws, the exception leaves
                            // this method directly and never reaches the message built at the end.
                            RefreshVerticalBinding includeRefresh2 = RefreshVerticalBinding.bind(include_refresh);
                            // id is reassigned only after the nested bind returns, so a later
                            // missing view such as loading or topBar still reports its own ID.
                            id = R.id.loading;
                            LoadingFrame loadingFrame2 = (LoadingFrame) ViewBindings.findChildViewById(view, R.id.loading);
                            if (loadingFrame2 != null) {
                                id = R.id.topBar;
                                HomeTopBarView topBar2 = (HomeTopBarView) ViewBindings.findChildViewById(view, R.id.topBar);
                                if (topBar2 != null) {
                                    id = R.id.yearMonthTextView;
                                    TextView yearMonthTextView2 = (TextView) ViewBindings.findChildViewById(view, R.id.yearMonthTextView);
                                    if (yearMonthTextView2 != null) {
                                        return new FragmentScheduleLayoutBinding((ConstraintLayout) view, calendarLayout2, collapsibleMonthView2, dateTextView2, floatingView2, includeRefresh2, loadingFrame2, topBar2, yearMonthTextView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view through floatingView is found but include_refresh is not, id
        // equals R.id.include_refresh here and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false while still passing parent gives the root layout
        // params from parent. The view is then added manually only when requested, and bind runs
        // on the same root in both cases.
        View root = inflater.inflate(R.layout.fragment_schedule_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
