/*
 * Exposes the two text views of one item_attendance_day row under a LinearLayout root. bind finds
 * clockTimeView and then dayView by id and fails with the resource name of the first one missing,
 * and both inflate overloads end in bind.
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

public final class ItemAttendanceDayBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView clockTimeView;
    @NonNull
    public final TextView dayView;

    public ItemAttendanceDayBinding(@NonNull LinearLayout rootView, @NonNull TextView clockTimeView,
                                     @NonNull TextView dayView) {
        this.rootView = rootView;
        this.clockTimeView = clockTimeView;
        this.dayView = dayView;
    }

    @NonNull
    public static ItemAttendanceDayBinding bind(@NonNull View rootView) {
        // For example, if clockTimeView is found but dayView is not, id is left at R.id.dayView
        // and the exception names it.
        int id;
        id = R.id.clockTimeView;
        TextView clockTimeView = ViewBindings.findChildViewById(rootView, id);
        if (clockTimeView != null) {
            id = R.id.dayView;
            TextView dayView = ViewBindings.findChildViewById(rootView, id);
            if (dayView != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException even
                // when both children exist.
                return new ItemAttendanceDayBinding((LinearLayout) rootView, clockTimeView, dayView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemAttendanceDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAttendanceDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params during inflation, and when attachToParent is true
        // it must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_attendance_day, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}
