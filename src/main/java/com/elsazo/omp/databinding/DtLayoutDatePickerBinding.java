/*
 * Binds a date-time picker layout whose root LinearLayout holds six NumberPicker widgets, for
 * year, month, day, hour, minute and second. Either inflate overload inflates
 * R.layout.dt_layout_date_picker and passes the root to bind. bind finds each picker by its
 * np_datetime_* id and throws at the first one absent. The binding only stores the found views, so
 * any value handling is left to whoever reads the pickers.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.base.widget.date.number_picker.NumberPicker;

public final class DtLayoutDatePickerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * Filled from the view with id np_datetime_day; each picker field comes from the np_datetime_*
     * id with the matching unit.
     */
    @NonNull
    public final NumberPicker dayPicker;

    @NonNull
    public final NumberPicker hourPicker;

    @NonNull
    public final NumberPicker minutePicker;

    @NonNull
    public final NumberPicker monthPicker;

    @NonNull
    public final NumberPicker secondPicker;

    @NonNull
    public final NumberPicker yearPicker;

    /**
     * Stores the six pickers as passed. The parameter order is alphabetical by field name, not
     * calendar order, so check the order when calling it directly.
     */
    public DtLayoutDatePickerBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker dayPicker,
                                     @NonNull NumberPicker hourPicker, @NonNull NumberPicker minutePicker,
                                     @NonNull NumberPicker monthPicker, @NonNull NumberPicker secondPicker,
                                     @NonNull NumberPicker yearPicker) {
        this.rootView = rootView;
        this.dayPicker = dayPicker;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.monthPicker = monthPicker;
        this.secondPicker = secondPicker;
        this.yearPicker = yearPicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DtLayoutDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent lends layout parameters without being attached by the inflater; addView attaches
     * only when requested, which requires parent to be non-null.
     */
    @NonNull
    public static DtLayoutDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        View root = inflater.inflate(R.layout.dt_layout_date_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DtLayoutDatePickerBinding bind(@NonNull View rootView) {
        int id;
        // A break carries control straight to the exception, with id naming the lookup that
        // failed.
        missingId: {
            // Lookups go day, hour, minute, month, second, year, which is alphabetical by id. So
            // if both the month and year pickers are absent, the exception names
            // np_datetime_month.
            id = R.id.np_datetime_day;
            // findChildViewById returns null when no view below rootView has this id. A view that
            // is not this NumberPicker class fails the implicit cast with ClassCastException.
            NumberPicker dayPicker = ViewBindings.findChildViewById(rootView, id);
            if (dayPicker == null) {
                break missingId;
            }

            id = R.id.np_datetime_hour;
            NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
            if (hourPicker == null) {
                break missingId;
            }

            id = R.id.np_datetime_minute;
            NumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
            if (minutePicker == null) {
                break missingId;
            }

            id = R.id.np_datetime_month;
            NumberPicker monthPicker = ViewBindings.findChildViewById(rootView, id);
            if (monthPicker == null) {
                break missingId;
            }

            id = R.id.np_datetime_second;
            NumberPicker secondPicker = ViewBindings.findChildViewById(rootView, id);
            if (secondPicker == null) {
                break missingId;
            }

            id = R.id.np_datetime_year;
            NumberPicker yearPicker = ViewBindings.findChildViewById(rootView, id);
            if (yearPicker == null) {
                break missingId;
            }

            // Reached only when all six pickers were found; the root must be a LinearLayout or the
            // cast throws.
            return new DtLayoutDatePickerBinding((LinearLayout) rootView, dayPicker, hourPicker, minutePicker,
                    monthPicker, secondPicker, yearPicker);
        }
        // getResourceName turns the failing id into its full package:id/name string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
