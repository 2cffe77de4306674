/*
 * Wraps the inflated calendar_day_check layout so callers reach its day views through typed final
 * fields instead of repeated lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds every required child by id and builds the binding. getRoot returns that
 * root, for attaching or for returning from a view factory. If a child is missing, binding stops
 * with a NullPointerException that names the first absent id.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class CalendarDayCheckBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View dayBackView;

    @NonNull
    public final TextView dayContent;

    @NonNull
    public final View dayDot;

    /**
     * This is the same object as rootView, because bind casts the root itself instead of searching
     * for a child with this name.
     */
    @NonNull
    public final ConstraintLayout dayLayout;

    @NonNull
    public final Guideline guide;

    public CalendarDayCheckBinding(@NonNull ConstraintLayout rootView, @NonNull View dayBackView,
            @NonNull TextView dayContent, @NonNull View dayDot, @NonNull ConstraintLayout dayLayout,
            @NonNull Guideline guide) {
        this.rootView = rootView;
        this.dayBackView = dayBackView;
        this.dayContent = dayContent;
        this.dayDot = dayDot;
        this.dayLayout = dayLayout;
        this.guide = guide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarDayCheckBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflater has nothing to build layout parameters from, and the
        // root's own layout attributes from XML are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarDayCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given only so layout parameters come from it; attaching is a separate
        // step. When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.calendar_day_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarDayCheckBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id looked up. When a lookup returns null, control falls through
        // the nested ifs to the throw while id still names that view. For example, if dayBackView
        // is found but dayContent is absent, id stays R.id.dayContent and the message names that
        // resource.
        missingId:
        {
            id = R.id.dayBackView;
            View dayBackView = ViewBindings.findChildViewById(rootView, id);
            if (dayBackView != null) {
                id = R.id.dayContent;
                TextView dayContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (dayContent != null) {
                    id = R.id.dayDot;
                    View dayDot = ViewBindings.findChildViewById(rootView, id);
                    if (dayDot != null) {
                        // This cast runs before guide is looked up. A root that is not a
                        // ConstraintLayout therefore throws ClassCastException, even if guide
                        // would also be missing.
                        ConstraintLayout dayLayout = (ConstraintLayout) rootView;

                        id = R.id.guide;
                        Guideline guide = (Guideline) ViewBindings.findChildViewById(rootView, id);
                        if (guide != null) {
                            return new CalendarDayCheckBinding((ConstraintLayout) rootView, dayBackView, dayContent, dayDot, dayLayout, guide);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the view instead of showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
