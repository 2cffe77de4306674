/*
 * Shows the date dialog in a Robolectric FragmentActivity and checks what its confirm button
 * reports. Each test builds the dialog with minimum, maximum and optionally default times, shows
 * it through the fragment manager, idles the main looper so the view exists, then reads the wheels
 * by id, simulates a month scroll and clicks confirm. The chosen millis arrive through the choose
 * listener and are checked as calendar fields or as exact millis.
 */
package com.elsazo.omp.base.widget.date;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elsazo.omp.R;
import com.elsazo.omp.base.widget.date.dialog.NormalDatePickerDialog;
import com.elsazo.omp.base.widget.date.number_picker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The date dialog shows its bounds and reports the date the wheels end on when confirmed. */
@RunWith(RobolectricTestRunner.class)
public class NormalDatePickerDialogTest {

    /**
     * Months are 1-based here and shifted to Calendar's 0-based field; clear() drops the current
     * time of day and milliseconds, so equal arguments give equal millis, which the exact
     * comparison in the second test needs.
     */
    private static long day(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d);
        return c.getTimeInMillis();
    }

    @Test
    public void confirmReportsTheDateTheWheelsShowWithinTheBounds() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Long> chosen = new ArrayList<>();
        NormalDatePickerDialog dialog = new NormalDatePickerDialog.Builder()
                .setMinTime(day(2024, 1, 10))
                .setMaxTime(day(2024, 3, 20))
                .setDefaultTime(day(2024, 2, 15))
                .setDisplayTypes(DateTimePicker.YEAR, DateTimePicker.MONTH, DateTimePicker.DAY)
                .build();
        // The listener is a function type returning Unit, so the Java lambda returns null.
        dialog.setChooseListener(time -> { chosen.add(time); return null; });
        dialog.showDialog(activity.getSupportFragmentManager(), "date");
        // Lets the fragment transaction run so requireView has a view to return.
        ShadowLooper.idleMainLooper();

        View root = dialog.requireView();
        NumberPicker month = root.findViewById(R.id.np_datetime_month);
        NumberPicker day = root.findViewById(R.id.np_datetime_day);
        // The bounds span the first through third month of one year, so the month wheel runs 1 to
        // 3.
        assertEquals(1, month.getMinValue());
        assertEquals(3, month.getMaxValue());
        assertEquals(View.GONE, root.findViewById(R.id.np_datetime_hour).getVisibility());

        // The user turns the month to March: the day stays, and March ends at the 20th.
        month.setValue(3);
        // setValue does not fire the change listener, so the listener is read by reflection from
        // the platform NumberPicker's private field and called with old value 2 and new value 3,
        // as a user scroll would.
        Field f = android.widget.NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        f.setAccessible(true);
        ((android.widget.NumberPicker.OnValueChangeListener) f.get(month)).onValueChange(month, 2, 3);
        assertEquals(20, day.getMaxValue());

        root.findViewById(R.id.confirmView).performClick();
        assertEquals(1, chosen.size());
        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(chosen.get(0));
        // Calendar.MONTH is 0-based, so 2 is the third month; the day 15 comes unchanged from the
        // default.
        assertEquals(2, picked.get(Calendar.MONTH));
        assertEquals(15, picked.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void confirmWithoutScrollingReportsTheDateShownWhenNoDefaultWasGiven() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Long> chosen = new ArrayList<>();
        NormalDatePickerDialog dialog = new NormalDatePickerDialog.Builder()
                .setMinTime(day(2024, 1, 10))
                .setMaxTime(day(2024, 3, 20))
                .setDisplayTypes(DateTimePicker.YEAR, DateTimePicker.MONTH, DateTimePicker.DAY)
                .build();
        dialog.setChooseListener(time -> { chosen.add(time); return null; });
        dialog.showDialog(activity.getSupportFragmentManager(), "date");
        // Idled so the dialog's view is attached before the confirm click.
        ShadowLooper.idleMainLooper();

        // Today lies past the maximum, so the wheels open on 2024-03-20.
        dialog.requireView().findViewById(R.id.confirmView).performClick();
        // Exact equality requires the dialog to report the day at local midnight, matching day().
        assertEquals(day(2024, 3, 20), (long) chosen.get(0));
    }
}
