/*
 * Wraps the dt_layout_date_picker_globalization layout and exposes its six number pickers for day,
 * hour, minute, month, second and year as typed fields. inflate builds the view tree and passes it
 * to bind. bind looks up each picker by ID and returns a binding only when all six exist;
 * otherwise it throws with the first missing ID. Field names differ from the IDs they come from
 * (dayPicker comes from np_datetime_day, and so on), so the mapping lives only in bind and in the
 * constructor's argument order.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elsazo.omp.R;
import com.elsazo.omp.base.widget.date.number_picker.NumberPicker;

public final class DatePickerGlobalizationBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final LinearLayout rootView;
    @androidx.annotation.NonNull
    public final NumberPicker dayPicker;
    @androidx.annotation.NonNull
    public final NumberPicker hourPicker;
    @androidx.annotation.NonNull
    public final NumberPicker minutePicker;
    @androidx.annotation.NonNull
    public final NumberPicker monthPicker;
    @androidx.annotation.NonNull
    public final NumberPicker secondPicker;
    @androidx.annotation.NonNull
    public final NumberPicker yearPicker;

    /**
     * The pickers arrive in the order bind finds them, alphabetical by ID: day, hour, minute,
     * month, second, year. Every parameter has the same type, so a reordering compiles silently
     * and mixes up the fields.
     */
    public DatePickerGlobalizationBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull NumberPicker numberPicker, @androidx.annotation.NonNull NumberPicker numberPicker2, @androidx.annotation.NonNull NumberPicker numberPicker3, @androidx.annotation.NonNull NumberPicker numberPicker4, @androidx.annotation.NonNull NumberPicker numberPicker5, @androidx.annotation.NonNull NumberPicker numberPicker6) {
        this.rootView = rootView;
        this.dayPicker = numberPicker;
        this.hourPicker = numberPicker2;
        this.minutePicker = numberPicker3;
        this.monthPicker = numberPicker4;
        this.secondPicker = numberPicker5;
        this.yearPicker = numberPicker6;
    }

    @androidx.annotation.NonNull
    public static DatePickerGlobalizationBinding bind(@androidx.annotation.NonNull View view) {
        // i tracks the ID being searched. If np_datetime_minute is absent, the first two lookups
        // succeed, i is left at R.id.np_datetime_minute, and the thrown message names that
        // resource.
        int i = R.id.np_datetime_day;
        NumberPicker numberPicker = (NumberPicker) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.np_datetime_day);
        if (numberPicker != null) {
            i = R.id.np_datetime_hour;
            NumberPicker numberPicker2 = (NumberPicker) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.np_datetime_hour);
            if (numberPicker2 != null) {
                i = R.id.np_datetime_minute;
                NumberPicker numberPicker3 = (NumberPicker) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.np_datetime_minute);
                if (numberPicker3 != null) {
                    i = R.id.np_datetime_month;
                    NumberPicker numberPicker4 = (NumberPicker) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.np_datetime_month);
                    if (numberPicker4 != null) {
                        i = R.id.np_datetime_second;
                        NumberPicker numberPicker5 = (NumberPicker) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.np_datetime_second);
                        if (numberPicker5 != null) {
                            i = R.id.np_datetime_year;
                            NumberPicker numberPicker6 = (NumberPicker) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.np_datetime_year);
                            if (numberPicker6 != null) {
                                // The root is cast only after all six pickers are found, so a
                                // missing picker is reported before a root that is not a
                                // LinearLayout could raise ClassCastException.
                                return new DatePickerGlobalizationBinding((LinearLayout) view, numberPicker, numberPicker2, numberPicker3, numberPicker4, numberPicker5, numberPicker6);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the stored ID into its full package:id/entry name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @androidx.annotation.NonNull
    public static DatePickerGlobalizationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // A null parent leaves the root without LayoutParams derived from a parent.
        return inflate(inflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static DatePickerGlobalizationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps this call returning the new root and lets parent supply only
        // LayoutParams; attaching is done by hand below and needs a non-null parent.
        View inflate = inflater.inflate(R.layout.dt_layout_date_picker_globalization, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
