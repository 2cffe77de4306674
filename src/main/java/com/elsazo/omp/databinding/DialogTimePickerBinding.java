/*
 * Binds the dialog_time_picker layout. The inflate methods build the view tree, and bind looks up
 * its nine required child views by ID and keeps them in final fields for the dialog code to use.
 * bind checks the children in a fixed order and fails fast with a NullPointerException naming the
 * first absent ID. The ConstraintLayout root is stored in two fields, rootLayout and
 * contentLayout, which hold the same object when the binding is created by bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.base.widget.date.DateTimePicker;

public final class DialogTimePickerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView closeView;

    @NonNull
    public final TextView confirmView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final DateTimePicker dateTimePickerView;

    @NonNull
    public final TextView endTimeView;

    @NonNull
    public final TextView middleTimeView;

    /**
     * Typed only as View, so any widget class carrying this ID is accepted.
     */
    @NonNull
    public final View selectView;

    @NonNull
    public final TextView startTimeView;

    @NonNull
    public final TextView tipView;

    @NonNull
    public final TextView titleView;

    public DialogTimePickerBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView closeView,
            @NonNull TextView confirmView, @NonNull ConstraintLayout contentLayout,
            @NonNull DateTimePicker dateTimePickerView, @NonNull TextView endTimeView,
            @NonNull TextView middleTimeView, @NonNull View selectView, @NonNull TextView startTimeView,
            @NonNull TextView tipView, @NonNull TextView titleView) {
        this.rootLayout = rootLayout;
        this.closeView = closeView;
        this.confirmView = confirmView;
        this.contentLayout = contentLayout;
        this.dateTimePickerView = dateTimePickerView;
        this.endTimeView = endTimeView;
        this.middleTimeView = middleTimeView;
        this.selectView = selectView;
        this.startTimeView = startTimeView;
        this.tipView = tipView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attach false gives the root its layout params while still
        // returning the root itself, which bind needs.
        View root = inflater.inflate(R.layout.dialog_time_picker, parent, false);
        if (attachToParent) {
            // Parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTimePickerBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID here before searching. When a break leaves the block, id
        // therefore holds the ID that was not found.
        int id;
        // Breaking out of this labeled block sends every missing view to one shared error path
        // below instead of repeating the throw nine times.
        missingId: {
            id = R.id.closeView;
            ImageView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.confirmView;
            TextView confirmView = ViewBindings.findChildViewById(rootView, id);
            if (confirmView == null) {
                break missingId;
            }

            // The root view is also exposed as the content layout
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // If closeView and confirmView are found but this lookup returns null, the break
            // leaves id equal to R.id.dateTimePickerView and the error names that ID. The later
            // views are never checked.
            id = R.id.dateTimePickerView;
            DateTimePicker dateTimePickerView = ViewBindings.findChildViewById(rootView, id);
            if (dateTimePickerView == null) {
                break missingId;
            }

            id = R.id.endTimeView;
            TextView endTimeView = ViewBindings.findChildViewById(rootView, id);
            if (endTimeView == null) {
                break missingId;
            }

            id = R.id.middleTimeView;
            TextView middleTimeView = ViewBindings.findChildViewById(rootView, id);
            if (middleTimeView == null) {
                break missingId;
            }

            id = R.id.selectView;
            View selectView = ViewBindings.findChildViewById(rootView, id);
            if (selectView == null) {
                break missingId;
            }

            id = R.id.startTimeView;
            TextView startTimeView = ViewBindings.findChildViewById(rootView, id);
            if (startTimeView == null) {
                break missingId;
            }

            id = R.id.tipView;
            TextView tipView = ViewBindings.findChildViewById(rootView, id);
            if (tipView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; otherwise
            // ClassCastException is thrown here, even after all nine lookups succeed.
            return new DialogTimePickerBinding((ConstraintLayout) rootView, closeView, confirmView,
                    contentLayout, dateTimePickerView, endTimeView, middleTimeView, selectView,
                    startTimeView, tipView, titleView);
        }
        // Reached only through a break. Resolving the int ID to its resource name makes the
        // exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
