/*
 * Binds the calendar_day layout to typed fields for its two text views and its guideline. inflate
 * builds a detached view tree and hands its root to bind. bind looks up each required child by id
 * and either returns a binding holding all of them or throws, naming the first id it did not find.
 * The root must be a ConstraintLayout, and it serves as both rootView and dayLayout.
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

public final class CalendarDayBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView dayContent;

    @NonNull
    public final TextView dayFlag;

    /**
     * When built by bind this is the same object as rootView, because bind casts the root instead
     * of looking this id up.
     */
    @NonNull
    public final ConstraintLayout dayLayout;

    @NonNull
    public final Guideline guide;

    public CalendarDayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayContent,
            @NonNull TextView dayFlag, @NonNull ConstraintLayout dayLayout, @NonNull Guideline guide) {
        this.rootView = rootView;
        this.dayContent = dayContent;
        this.dayFlag = dayFlag;
        this.dayLayout = dayLayout;
        this.guide = guide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout attributes have no container to build layout
        // params from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build layout params for that container, while
        // attachToRoot false keeps the view detached and makes inflate return the layout's own
        // root. With attachToParent true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.calendar_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarDayBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.dayContent;
            TextView dayContent = ViewBindings.findChildViewById(rootView, id);
            if (dayContent == null) {
                break missingId;
            }

            id = R.id.dayFlag;
            TextView dayFlag = ViewBindings.findChildViewById(rootView, id);
            if (dayFlag == null) {
                break missingId;
            }

            // There is no lookup here: the root is cast directly, which throws ClassCastException
            // if the root is not a ConstraintLayout.
            ConstraintLayout dayLayout = (ConstraintLayout) rootView;

            id = R.id.guide;
            Guideline guide = ViewBindings.findChildViewById(rootView, id);
            if (guide == null) {
                break missingId;
            }

            return new CalendarDayBinding((ConstraintLayout) rootView, dayContent, dayFlag,
                    dayLayout, guide);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
