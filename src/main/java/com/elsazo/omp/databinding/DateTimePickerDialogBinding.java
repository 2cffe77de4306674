/*
 * Binds the dialog_normal_time_picker layout, exposing its title, cancel and confirm text views, a
 * divider line and the DateTimePicker as final fields. inflate builds the layout and hands the
 * root to bind. bind looks up each child in a fixed order and constructs the binding only after
 * every lookup succeeds. A missing child ends the chain with a NullPointerException that names the
 * id that failed.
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
import com.elsazo.omp.base.widget.date.DateTimePicker;

public final class DateTimePickerDialogBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelView;

    @NonNull
    public final TextView confirmView;

    /**
     * Filled by bind with the root view itself rather than a looked-up child, so it is the same
     * object as rootView.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final DateTimePicker dateTimePicker;

    @NonNull
    public final View lineView;

    @NonNull
    public final TextView titleView;

    public DateTimePickerDialogBinding(@NonNull ConstraintLayout rootVIew,
                                       @NonNull TextView cancelView,
                                       @NonNull TextView confirmView,
                                       @NonNull ConstraintLayout contentLayout,
                                       @NonNull DateTimePicker dateTimePicker,
                                       @NonNull View lineView,
                                       @NonNull TextView titleView) {
        this.rootView = rootVIew;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
        this.contentLayout = contentLayout;
        this.dateTimePicker = dateTimePicker;
        this.lineView = lineView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DateTimePickerDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DateTimePickerDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attachment is kept false so that inflate returns the dialog root and not the parent; the
        // parent only supplies layout params, and attaching happens below when requested.
        View view = layoutInflater.inflate(R.layout.dialog_normal_time_picker, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static DateTimePickerDialogBinding bind(@NonNull View rootView) {
        // Lookups run in the order cancelView, confirmView, dateTimePickerView, lineView,
        // titleView. id is reassigned before each lookup, so the failure message names the first
        // absent view.
        int id = R.id.cancelView;
        TextView cancelView = ViewBindings.findChildViewById(rootView, id);
        if (cancelView != null) {
            id = R.id.confirmView;
            TextView confirmView = ViewBindings.findChildViewById(rootView, id);
            if (confirmView != null) {
                ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                // The layout id is dateTimePickerView while the field is dateTimePicker, so an
                // error message shows the id name, not the field name.
                id = R.id.dateTimePickerView;
                DateTimePicker dateTimePicker = ViewBindings.findChildViewById(rootView, id);
                if (dateTimePicker != null) {
                    id = R.id.lineView;
                    View lineView = ViewBindings.findChildViewById(rootView, id);
                    if (lineView != null) {
                        id = R.id.titleView;
                        TextView titleView = ViewBindings.findChildViewById(rootView, id);
                        if (titleView != null) {
                            // The same root, cast to ConstraintLayout, is passed both as rootView
                            // and as contentLayout.
                            return new DateTimePickerDialogBinding((ConstraintLayout) rootView, cancelView, confirmView, contentLayout, dateTimePicker, lineView, titleView);
                        }
                    }
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
