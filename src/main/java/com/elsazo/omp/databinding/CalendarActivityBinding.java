/*
 * Turns the activity_calendar layout into one object of final, typed view references. Callers
 * either use inflate, which hands the new root straight to bind, or call bind on a view tree they
 * already hold. bind looks up each required child in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find, so bind never builds a binding with a
 * null view.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.calendar.CalendarView;
import com.elsazo.omp.modules.widget.watermark.WaterMarkView;

/**
 * Binds activity_calendar, including a nested ItemWeekHeaderBinding for the weekLayout child.
 * rootLayout is the root view itself, not a separate child.
 */
public final class CalendarActivityBinding implements ViewBinding {

    /**
     * getRoot returns this view; bind casts the root to ConstraintLayout, so a root of any other
     * type fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Guideline calendarGuide;

    @NonNull
    public final ConstraintLayout calendarLayout;

    @NonNull
    public final TextView calendarTitle;

    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView confirmBtn;

    @NonNull
    public final TextView currentDate;

    @NonNull
    public final TextView resetBtn;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final WaterMarkView waterView;

    /**
     * Holds the nested header binding rather than the raw view, so the week header's children are
     * reached through this binding's own fields.
     */
    @NonNull
    public final ItemWeekHeaderBinding weekLayout;

    public CalendarActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline calendarGuide,
                                    @NonNull ConstraintLayout calendarLayout, @NonNull TextView calendarTitle,
                                    @NonNull CalendarView calendarView, @NonNull ImageView closeIcon, @NonNull TextView confirmBtn,
                                    @NonNull TextView currentDate, @NonNull TextView resetBtn, @NonNull ConstraintLayout rootLayout,
                                    @NonNull WaterMarkView waterView, @NonNull ItemWeekHeaderBinding weekLayout) {
        this.rootView = rootView;
        this.calendarGuide = calendarGuide;
        this.calendarLayout = calendarLayout;
        this.calendarTitle = calendarTitle;
        this.calendarView = calendarView;
        this.closeIcon = closeIcon;
        this.confirmBtn = confirmBtn;
        this.currentDate = currentDate;
        this.resetBtn = resetBtn;
        this.rootLayout = rootLayout;
        this.waterView = waterView;
        this.weekLayout = weekLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Attach is always false so that inflate returns the layout root itself; with true,
        // LayoutInflater returns the parent, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.activity_calendar, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarActivityBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a break leaves the labeled block it still holds
        // the ID that was not found.
        int id;
        missingId:
        {
            // Lookups stop at the first miss: if both calendarTitle and closeIcon were absent,
            // only calendarTitle would be reported.
            id = R.id.calendarGuide;
            Guideline calendarGuide = ViewBindings.findChildViewById(rootView, id);
            if (calendarGuide == null) {
                break missingId;
            }

            id = R.id.calendarLayout;
            ConstraintLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
            if (calendarLayout == null) {
                break missingId;
            }

            id = R.id.calendarTitle;
            TextView calendarTitle = ViewBindings.findChildViewById(rootView, id);
            if (calendarTitle == null) {
                break missingId;
            }

            id = R.id.calendarView;
            CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.closeIcon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.confirmBtn;
            TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.currentDate;
            TextView currentDate = ViewBindings.findChildViewById(rootView, id);
            if (currentDate == null) {
                break missingId;
            }

            id = R.id.resetBtn;
            TextView resetBtn = ViewBindings.findChildViewById(rootView, id);
            if (resetBtn == null) {
                break missingId;
            }

            // The root is cast rather than looked up, because findChildViewById searches only
            // below rootView. id is not changed here, so this step is never reported as missing.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.waterView;
            WaterMarkView waterView = ViewBindings.findChildViewById(rootView, id);
            if (waterView == null) {
                break missingId;
            }

            id = R.id.weekLayout;
            View weekLayout = ViewBindings.findChildViewById(rootView, id);
            if (weekLayout == null) {
                break missingId;
            }
            // Binds the header's own children from the found view; this runs only after every
            // earlier lookup has succeeded.
            ItemWeekHeaderBinding binding_weekLayout = ItemWeekHeaderBinding.bind(weekLayout);

            return new CalendarActivityBinding((ConstraintLayout) rootView, calendarGuide,
                    calendarLayout, calendarTitle, calendarView, closeIcon, confirmBtn, currentDate,
                    resetBtn, rootLayout, waterView, binding_weekLayout);
        }
        // Reached only through break. getResourceName gives the full name, for example
        // package:id/waterView when waterView was the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
