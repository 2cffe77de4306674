/*
 * Wraps layout_date_picker, a LinearLayout root holding six NumberPickers named for year, month,
 * day, hour, minute and second, in a holder of final fields. The inflate overloads inflate without
 * attaching, optionally add the view to the parent, and hand the root to bind. bind looks the
 * pickers up by their np_datetime ids and throws, naming the first one it cannot find.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elsazo.omp.R;
import com.elsazo.omp.base.widget.date.number_picker.NumberPicker;

public final class LayoutDatePickerBinding implements androidx.viewbinding.ViewBinding {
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

  @androidx.annotation.NonNull
  public final LinearLayout rootView;

  /**
   * Parameters follow alphabetical field order, not calendar order, so call sites must pass day
   * before hour and month after minute. All six share the NumberPicker type, so a swap still
   * compiles.
   */
  public LayoutDatePickerBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull NumberPicker dayPicker, @androidx.annotation.NonNull NumberPicker hourPicker,
      @androidx.annotation.NonNull NumberPicker minutePicker, @androidx.annotation.NonNull NumberPicker monthPicker,
      @androidx.annotation.NonNull NumberPicker secondPicker, @androidx.annotation.NonNull NumberPicker yearPicker) {
    this.rootView = rootView;
    this.dayPicker = dayPicker;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.monthPicker = monthPicker;
    this.secondPicker = secondPicker;
    this.yearPicker = yearPicker;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LayoutDatePickerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LayoutDatePickerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LayoutDatePickerBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run day, hour, minute, month, second, year. If month and year are both absent, the
    // message names np_datetime_month, since it is reached first.
    missingId: {
      id = R.id.np_datetime_day;
      NumberPicker dayPicker = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dayPicker == null) {
        break missingId;
      }

      id = R.id.np_datetime_hour;
      NumberPicker hourPicker = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.np_datetime_minute;
      NumberPicker minutePicker = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      id = R.id.np_datetime_month;
      NumberPicker monthPicker = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.np_datetime_second;
      NumberPicker secondPicker = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondPicker == null) {
        break missingId;
      }

      id = R.id.np_datetime_year;
      NumberPicker yearPicker = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other root type throws
      // ClassCastException even when all six pickers were found.
      return new LayoutDatePickerBinding((LinearLayout) rootView, dayPicker, hourPicker,
          minutePicker, monthPicker, secondPicker, yearPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
