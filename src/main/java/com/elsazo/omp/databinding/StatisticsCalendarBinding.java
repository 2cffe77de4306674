/*
 * Binds the item_statistics_calendar layout, six child views plus a nested binding for the week
 * header, all under a ConstraintLayout root. bind looks up each child by id in order and throws a
 * NullPointerException naming the first absent id. Last, it builds the week header binding from
 * the weekLayout view and then calls the constructor. inflate creates the layout, optionally adds
 * it to a parent, then binds it.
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
import com.elsazo.omp.modules.calendar.CalendarView;

public final class StatisticsCalendarBinding implements ViewBinding {
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    public final TextView currentDateView;
    @NonNull
    public final View dotBlueView;
    @NonNull
    public final View dotRedView;
    @NonNull
    public final View lineView;
    @NonNull
    public final View tipBackgroundView;
    /**
     * Holds the nested binding object, not the view found under R.id.weekLayout; that view exists
     * only as a local in bind.
     */
    @NonNull
    public final ItemWeekHeaderBinding weekLayout;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Takes the week header already bound, so anyone calling this constructor directly must bind
     * that part first.
     */
    public StatisticsCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull CalendarView calendarView, @NonNull TextView currentDateView, @NonNull View dotBlueView, @NonNull View dotRedView, @NonNull View lineView, @NonNull View tipBackgroundView, @NonNull ItemWeekHeaderBinding weekLayout) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.currentDateView = currentDateView;
        this.dotBlueView = dotBlueView;
        this.dotRedView = dotRedView;
        this.lineView = lineView;
        this.tipBackgroundView = tipBackgroundView;
        this.weekLayout = weekLayout;
    }

    @NonNull
    public static StatisticsCalendarBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup; for example, if dotRedView is missing the error
        // names R.id.dotRedView and the later lookups never run.
        int id = R.id.calendarView;
        missingId:
        {
            // The view under R.id.calendarView must be a CalendarView, or the generic result's
            // cast throws ClassCastException.
            CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.currentDateView;
            TextView currentDateView = ViewBindings.findChildViewById(rootView, id);
            if (currentDateView == null) {
                break missingId;
            }

            id = R.id.dotBlueView;
            View dotBlueView = ViewBindings.findChildViewById(rootView, id);
            if (dotBlueView == null) {
                break missingId;
            }

            id = R.id.dotRedView;
            View dotRedView = ViewBindings.findChildViewById(rootView, id);
            if (dotRedView == null) {
                break missingId;
            }

            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.tipBackgroundView;
            View tipBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (tipBackgroundView == null) {
                break missingId;
            }

            id = R.id.weekLayout;
            // Found as a plain View and handed to ItemWeekHeaderBinding.bind as that binding's root.
            View weekLayout = ViewBindings.findChildViewById(rootView, id);
            if (weekLayout == null) {
                break missingId;
            }

            // Runs only after all outer views are present. Anything ItemWeekHeaderBinding.bind throws
            // is not caught here and leaves this method unchanged.
            ItemWeekHeaderBinding weekLayoutBinding = ItemWeekHeaderBinding.bind(weekLayout);
            // The root is cast here, after all lookups and the nested bind, so a root that is not
            // a ConstraintLayout throws ClassCastException only at this point.
            return new StatisticsCalendarBinding((ConstraintLayout) rootView, calendarView, currentDateView, dotBlueView, dotRedView, lineView, tipBackgroundView, weekLayoutBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static StatisticsCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatisticsCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so bind receives the inflated root and not parent; parent,
        // if any, only supplies LayoutParams.
        View root = inflater.inflate(R.layout.item_statistics_calendar, parent, false);
        // Requires a non-null parent when true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
