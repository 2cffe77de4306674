/*
 * Wraps the view tree of the fragment_check_in_statistics layout in typed, final view references,
 * so callers reach each widget through a field instead of repeated lookups. Both inflate overloads
 * build the tree and hand it to bind. bind looks up every required child by id in a fixed order,
 * wraps the nested week header in its own binding, and passes everything to the constructor. If a
 * required child is absent, bind stops at the first missing id and throws, so a returned instance
 * always has every field filled.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.calendar.CalendarView;
import com.elsazo.omp.modules.checkin.checkin.view.RecordLayout;
import com.elsazo.omp.modules.common.widget.LoadingFrame;

/**
 * Instances hold nothing but view references, and every field is final and set once in the
 * constructor, so a binding stays tied to the tree it was bound from.
 */
public final class CheckInStatisticsBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final FrameLayout root;

    @androidx.annotation.NonNull
    public final View background;

    @androidx.annotation.NonNull
    public final TextView blueContent;

    @androidx.annotation.NonNull
    public final View blue;

    @androidx.annotation.NonNull
    public final CalendarView calendar;

    @androidx.annotation.NonNull
    public final ImageView closeTip;

    @androidx.annotation.NonNull
    public final TextView count;

    @androidx.annotation.NonNull
    public final TextView currentDate;

    @androidx.annotation.NonNull
    public final LinearLayout details;

    @androidx.annotation.NonNull
    public final View lineCalendar;

    @androidx.annotation.NonNull
    public final LoadingFrame loading;

    @androidx.annotation.NonNull
    public final ConstraintLayout organizationLayout;

    @androidx.annotation.NonNull
    public final TextView organization;

    @androidx.annotation.NonNull
    public final RecordLayout recordLayout;

    @androidx.annotation.NonNull
    public final TextView redContent;

    @androidx.annotation.NonNull
    public final View red;

    @androidx.annotation.NonNull
    public final TextView shift;

    @androidx.annotation.NonNull
    public final TextView statistics;

    @androidx.annotation.NonNull
    public final View tipBackground;

    @androidx.annotation.NonNull
    public final ConstraintLayout tipLayout;

    @androidx.annotation.NonNull
    public final ItemWeekHeaderBinding week;

    /**
     * Stores the given references as they are, with no lookup or checks; bind is the path that
     * confirms each view exists before calling this.
     */
    public CheckInStatisticsBinding(@androidx.annotation.NonNull FrameLayout root,
            @androidx.annotation.NonNull View background, @androidx.annotation.NonNull TextView blueContent,
            @androidx.annotation.NonNull View blue, @androidx.annotation.NonNull CalendarView calendar,
            @androidx.annotation.NonNull ImageView closeTip, @androidx.annotation.NonNull TextView count,
            @androidx.annotation.NonNull TextView currentDate,
            @androidx.annotation.NonNull LinearLayout details, @androidx.annotation.NonNull View lineCalendar,
            @androidx.annotation.NonNull LoadingFrame loading,
            @androidx.annotation.NonNull ConstraintLayout organizationLayout,
            @androidx.annotation.NonNull TextView organization,
            @androidx.annotation.NonNull RecordLayout recordLayout, @androidx.annotation.NonNull TextView redContent,
            @androidx.annotation.NonNull View red, @androidx.annotation.NonNull TextView shift,
            @androidx.annotation.NonNull TextView statistics, @androidx.annotation.NonNull View tipBackground,
            @androidx.annotation.NonNull ConstraintLayout tipLayout,
            @androidx.annotation.NonNull ItemWeekHeaderBinding week) {
        this.root = root;
        this.background = background;
        this.blueContent = blueContent;
        this.blue = blue;
        this.calendar = calendar;
        this.closeTip = closeTip;
        this.count = count;
        this.currentDate = currentDate;
        this.details = details;
        this.lineCalendar = lineCalendar;
        this.loading = loading;
        this.organizationLayout = organizationLayout;
        this.organization = organization;
        this.recordLayout = recordLayout;
        this.redContent = redContent;
        this.red = red;
        this.shift = shift;
        this.statistics = statistics;
        this.tipBackground = tipBackground;
        this.tipLayout = tipLayout;
        this.week = week;
    }

    /**
     * Returns the same FrameLayout passed to the constructor, with the ViewBinding return type
     * narrowed so callers need no cast.
     */
    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the tree is built detached and the caller must add getRoot()
     * to a container itself.
     */
    @androidx.annotation.NonNull
    public static CheckInStatisticsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because the view is added to it with
     * addView.
     */
    @androidx.annotation.NonNull
    public static CheckInStatisticsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so the returned view is the layout's own root
        // rather than the parent; parent still supplies layout parameters to that root, and
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_check_in_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Child views map to fields in a fixed order, for example backgroundView to background and
     * detailsLayout to details; the root is cast only at the end, so a non-FrameLayout root fails
     * there after every lookup has succeeded.
     */
    @androidx.annotation.NonNull
    public static CheckInStatisticsBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the constructor call to the error
        // path, with id still holding the id of the view that was not found.
        missingId: {
            // id is set before each lookup so that, on a break, it names the first missing view; a
            // later missing view is never reported while an earlier one is absent.
            id = R.id.backgroundView;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when nothing matches.
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.blueContentView;
            TextView blueContent = ViewBindings.findChildViewById(rootView, id);
            if (blueContent == null) {
                break missingId;
            }

            id = R.id.blueView;
            View blue = ViewBindings.findChildViewById(rootView, id);
            if (blue == null) {
                break missingId;
            }

            id = R.id.calendarView;
            CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
            if (calendar == null) {
                break missingId;
            }

            id = R.id.closeTipView;
            ImageView closeTip = ViewBindings.findChildViewById(rootView, id);
            if (closeTip == null) {
                break missingId;
            }

            id = R.id.countView;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.currentDateView;
            TextView currentDate = ViewBindings.findChildViewById(rootView, id);
            if (currentDate == null) {
                break missingId;
            }

            id = R.id.detailsLayout;
            LinearLayout details = ViewBindings.findChildViewById(rootView, id);
            if (details == null) {
                break missingId;
            }

            id = R.id.lineCalendarView;
            View lineCalendar = ViewBindings.findChildViewById(rootView, id);
            if (lineCalendar == null) {
                break missingId;
            }

            id = R.id.loading;
            LoadingFrame loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.organizationLayout;
            ConstraintLayout organizationLayout = ViewBindings.findChildViewById(rootView, id);
            if (organizationLayout == null) {
                break missingId;
            }

            id = R.id.organizationView;
            TextView organization = ViewBindings.findChildViewById(rootView, id);
            if (organization == null) {
                break missingId;
            }

            id = R.id.recordLayout;
            RecordLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
            if (recordLayout == null) {
                break missingId;
            }

            id = R.id.redContentView;
            TextView redContent = ViewBindings.findChildViewById(rootView, id);
            if (redContent == null) {
                break missingId;
            }

            id = R.id.redView;
            View red = ViewBindings.findChildViewById(rootView, id);
            if (red == null) {
                break missingId;
            }

            id = R.id.shiftView;
            TextView shift = ViewBindings.findChildViewById(rootView, id);
            if (shift == null) {
                break missingId;
            }

            id = R.id.statisticsView;
            TextView statistics = ViewBindings.findChildViewById(rootView, id);
            if (statistics == null) {
                break missingId;
            }

            id = R.id.tipBackgroundView;
            View tipBackground = ViewBindings.findChildViewById(rootView, id);
            if (tipBackground == null) {
                break missingId;
            }

            id = R.id.tipLayout;
            ConstraintLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
            if (tipLayout == null) {
                break missingId;
            }

            id = R.id.weekLayout;
            View week = ViewBindings.findChildViewById(rootView, id);
            if (week == null) {
                break missingId;
            }
            // The weekLayout child is bound again through ItemWeekHeaderBinding, so the nested
            // layout gets its own typed fields.
            ItemWeekHeaderBinding binding_week = ItemWeekHeaderBinding.bind(week);

            return new CheckInStatisticsBinding((FrameLayout) rootView, background, blueContent, blue,
                    calendar, closeTip, count, currentDate, details, lineCalendar, loading,
                    organizationLayout, organization, recordLayout, redContent, red, shift,
                    statistics, tipBackground, tipLayout, binding_week);
        }
        // getResourceName turns the numeric id into a readable name; if countView were the first
        // missing child, the message would end with a name of the form package:id/countView.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException, not a null return, reports a layout that lacks a required child,
        // so a result from bind always has every field set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
