/*
 * Wraps a layout whose root is a single TextView, so the binding's root and its one text field are
 * the same object. Callers either use an inflate overload, which ends in bind, or pass an already
 * inflated view straight to bind.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elsazo.omp.R;

public final class CalendarMonthViewBinding implements ViewBinding {

    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView textView;

    public CalendarMonthViewBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CalendarMonthViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarMonthViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from it. Attaching is
        // done by hand below, so the returned view is the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.background_calendar_month_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarMonthViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed here, because the root itself is cast to TextView; a root of
        // any other type fails with ClassCastException.
        TextView textView = (TextView) rootView;

        return new CalendarMonthViewBinding((TextView) rootView, textView);
    }
}
