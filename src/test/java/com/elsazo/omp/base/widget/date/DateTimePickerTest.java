/*
 * Drives a DateTimePicker built inside a Robolectric activity. Each test sets bounds and a default
 * time, then reads the wheels by their view ids. turn() imitates a user by setting a wheel's value
 * and calling the listener the picker installed on that wheel. Each turn is expected to recompute
 * the other wheels' ranges from the min/max bounds and the month's length. It is also expected to
 * pass the new time to the change listener, which appends it to reported, so reported.get(n) is
 * the n+1th reported time.
 */
package com.elsazo.omp.base.widget.date;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.elsazo.omp.base.widget.date.number_picker.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The wheels' ranges follow the bounds and the month; a turned wheel reports the new time. */
@RunWith(RobolectricTestRunner.class)
public class DateTimePickerTest {
    private DateTimePicker picker;
    /**
     * Every millisecond value the change listener receives, in arrival order.
     */
    private final List<Long> reported = new ArrayList<>();

    /**
     * Builds a local-time instant from a 1-based month. clear() zeroes the milliseconds, so equal
     * arguments give equal values. For example, at(2024, 3, 15, 10, 30, 0) sets Calendar month 2,
     * which is March.
     */
    private static long at(int y, int m, int d, int h, int min, int s) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d, h, min, s);
        return c.getTimeInMillis();
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        picker = new DateTimePicker(activity);
        // The listener has to return a value; it returns null and only records the millis.
        picker.setOnDateTimeChangedListener(millis -> { reported.add(millis); return null; });
    }

    private NumberPicker wheel(int id) {
        return picker.findViewById(id);
    }

    /** Turns a wheel the way a user's swipe ends: the wheel's value changes and its listener hears it. */
    private void turn(int id, int value) throws Exception {
        NumberPicker wheel = wheel(id);
        int old = wheel.getValue();
        wheel.setValue(value);
        // setValue does not notify a NumberPicker's value-change listener. So the listener is read
        // from the platform NumberPicker's private field and called by hand with the old and new
        // values.
        Field f = android.widget.NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        f.setAccessible(true);
        ((android.widget.NumberPicker.OnValueChangeListener) f.get(wheel)).onValueChange(wheel, old, value);
    }

    /** The entry the wheel shows as selected. */
    private static String shown(NumberPicker wheel) {
        // Displayed values are indexed from zero, while wheel values start at getMinValue(). A
        // year wheel with minimum 2024 showing 2024 therefore reads entry 0.
        return wheel.getDisplayedValues()[wheel.getValue() - wheel.getMinValue()];
    }

    @Test
    public void aTimeBeforeTheMinimumIsRaisedAndTheWheelsStartAtTheMinimum() {
        picker.setMinMillisecond(at(2024, 3, 15, 10, 30, 0));
        // The default lies before the minimum, so the time is raised to the minimum. Every wheel's
        // lower bound then comes from the minimum's fields, down to minute 30.
        picker.setDefaultMillisecond(at(2023, 7, 1, 8, 0, 0));
        assertEquals(at(2024, 3, 15, 10, 30, 0), picker.getMillisecond());
        assertEquals(2024, wheel(com.elsazo.omp.R.id.np_datetime_year).getMinValue());
        assertEquals(3, wheel(com.elsazo.omp.R.id.np_datetime_month).getMinValue());
        assertEquals(15, wheel(com.elsazo.omp.R.id.np_datetime_day).getMinValue());
        assertEquals(10, wheel(com.elsazo.omp.R.id.np_datetime_hour).getMinValue());
        assertEquals(30, wheel(com.elsazo.omp.R.id.np_datetime_minute).getMinValue());
    }

    @Test
    public void leavingTheMinimumMonthOpensTheFullRangeOfTheLaterWheels() throws Exception {
        picker.setMinMillisecond(at(2024, 3, 15, 10, 30, 0));
        picker.setDefaultMillisecond(at(2024, 3, 20, 12, 0, 0));
        assertEquals(15, wheel(com.elsazo.omp.R.id.np_datetime_day).getMinValue());
        // The hour wheel starts at 0 because the default day 20 is past the minimum day 15, so the
        // minimum's hour no longer limits it.
        assertEquals(0, wheel(com.elsazo.omp.R.id.np_datetime_hour).getMinValue());
        // April is past the minimum month March, so the day wheel opens to 1..30. The first report
        // keeps day 20 at 12:00 in April.
        turn(com.elsazo.omp.R.id.np_datetime_month, 4);
        assertEquals(1, wheel(com.elsazo.omp.R.id.np_datetime_day).getMinValue());
        assertEquals(30, wheel(com.elsazo.omp.R.id.np_datetime_day).getMaxValue());
        assertEquals(Long.valueOf(at(2024, 4, 20, 12, 0, 0)), reported.get(0));
    }

    @Test
    public void aDayPastTheEndOfTheNewMonthBecomesItsLastDay() throws Exception {
        picker.setDefaultMillisecond(at(2024, 1, 31, 9, 0, 0));
        // February 2024 has 29 days, so January 31 turned to February clamps to the 29th. Turning
        // the year to 2023 then clamps it to the 28th, and the second report carries 2023-02-28
        // 09:00.
        turn(com.elsazo.omp.R.id.np_datetime_month, 2);
        assertEquals(29, wheel(com.elsazo.omp.R.id.np_datetime_day).getMaxValue());
        assertEquals(29, wheel(com.elsazo.omp.R.id.np_datetime_day).getValue());
        turn(com.elsazo.omp.R.id.np_datetime_year, 2023);
        assertEquals(28, wheel(com.elsazo.omp.R.id.np_datetime_day).getValue());
        assertEquals(Long.valueOf(at(2023, 2, 28, 9, 0, 0)), reported.get(1));
    }

    @Test
    public void atTheMaximumYearTheMonthWheelEndsAtTheMaximumMonth() throws Exception {
        picker.setMaxMillisecond(at(2025, 6, 10, 18, 0, 0));
        picker.setDefaultMillisecond(at(2024, 11, 30, 9, 0, 0));
        // 2024 is below the maximum year, so the month wheel still runs to 12.
        assertEquals(12, wheel(com.elsazo.omp.R.id.np_datetime_month).getMaxValue());
        turn(com.elsazo.omp.R.id.np_datetime_year, 2025);
        // November is past June 2025, so the time comes down to the maximum.
        assertEquals(at(2025, 6, 10, 18, 0, 0), picker.getMillisecond());
        assertEquals(6, wheel(com.elsazo.omp.R.id.np_datetime_month).getMaxValue());
        assertEquals(10, wheel(com.elsazo.omp.R.id.np_datetime_day).getMaxValue());
    }

    @Test
    public void onlyTheChosenWheelsShowAndOnlyTheLabelTypesWheelsCarryLabels() {
        picker.setDefaultMillisecond(at(2024, 5, 6, 7, 8, 9));
        // The hour and minute wheels are hidden but keep their values, which is why the hour wheel
        // can still be read below.
        picker.setDisplayType(new int[]{DateTimePicker.YEAR, DateTimePicker.MONTH, DateTimePicker.DAY});
        assertEquals(View.VISIBLE, wheel(com.elsazo.omp.R.id.np_datetime_day).getVisibility());
        assertEquals(View.GONE, wheel(com.elsazo.omp.R.id.np_datetime_hour).getVisibility());
        // Under the default label type, the date wheels carry the year and month suffixes and the
        // hour shows bare digits. After LABEL_TYPE_TIME, the year is bare and the hour carries its
        // suffix.
        assertEquals("2024年", shown(wheel(com.elsazo.omp.R.id.np_datetime_year)));
        assertEquals("05月", shown(wheel(com.elsazo.omp.R.id.np_datetime_month)));
        assertEquals("07", shown(wheel(com.elsazo.omp.R.id.np_datetime_hour)));
        picker.setLabelType(DateTimePicker.LABEL_TYPE_TIME);
        assertEquals("2024", shown(wheel(com.elsazo.omp.R.id.np_datetime_year)));
        assertEquals("07时", shown(wheel(com.elsazo.omp.R.id.np_datetime_hour)));
    }
}
