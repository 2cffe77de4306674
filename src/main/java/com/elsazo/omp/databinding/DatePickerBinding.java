/*
 * Binds the six NumberPicker views of R.layout.layout_date_picker_globalization to final fields
 * under a LinearLayout root. inflate builds that layout and passes its root to bind, and bind may
 * also be called on a hierarchy inflated elsewhere. bind checks each picker id in turn and either
 * returns the filled binding or throws, naming the first id it did not find.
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

/**
 * 包装日期选择器的视图
 */
public final class DatePickerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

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
     * Assigns without any checks; only bind guarantees that all six pickers are non-null and come
     * from the same root.
     */
    public DatePickerBinding(@NonNull LinearLayout root, @NonNull NumberPicker dayPicker,
            @NonNull NumberPicker hourPicker, @NonNull NumberPicker minutePicker,
            @NonNull NumberPicker monthPicker, @NonNull NumberPicker secondPicker,
            @NonNull NumberPicker yearPicker) {
        this.root = root;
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
        return root;
    }

    @NonNull
    public static DatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout's own root; when
        // attaching, it is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_date_picker_globalization, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DatePickerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Pickers are checked in alphabetical order of their fields, not date order: if the
            // hour and second pickers were both absent, the error would name np_datetime_hour,
            // which comes first here.
            id = R.id.np_datetime_day;
            NumberPicker dayPicker = ViewBindings.findChildViewById(rootView, id);
            if (dayPicker != null) {
                id = R.id.np_datetime_hour;
                NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
                if (hourPicker != null) {
                    id = R.id.np_datetime_minute;
                    NumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
                    if (minutePicker != null) {
                        id = R.id.np_datetime_month;
                        NumberPicker monthPicker = ViewBindings.findChildViewById(rootView, id);
                        if (monthPicker != null) {
                            id = R.id.np_datetime_second;
                            NumberPicker secondPicker = ViewBindings.findChildViewById(rootView, id);
                            if (secondPicker != null) {
                                id = R.id.np_datetime_year;
                                NumberPicker yearPicker = ViewBindings.findChildViewById(rootView, id);
                                if (yearPicker != null) {
                                    // The LinearLayout cast happens only after all six pickers are
                                    // found, so a wrong root type shows up as ClassCastException,
                                    // not as a missing-view error.
                                    return new DatePickerBinding(
                                            (LinearLayout) rootView, dayPicker, hourPicker,
                                            minutePicker, monthPicker, secondPicker, yearPicker);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // id still holds the id whose lookup returned null, converted to its resource name for the
        // exception message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
