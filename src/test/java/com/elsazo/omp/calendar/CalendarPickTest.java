/*
 * Opens CalendarActivity with an intent that may carry a startDate extra. Before that, it
 * registers a selection callback on the activity's companion that stores the start and end strings
 * in fields. A day is picked by scrolling the calendar to it and giving the calendar a fixed
 * 1080x4000 layout so its day cells exist. The test then searches the view tree for a cell whose
 * DayContainer tag has the wanted date and owner, and clicks that cell. The tests check the range
 * handed back on confirm, that a cell of the previous month picks nothing, and that an end past
 * the 30-day limit is refused with a toast.
 */
package com.elsazo.omp.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.calendar.CalendarActivity;
import com.elsazo.omp.modules.calendar.CalendarView;
import com.elsazo.omp.modules.calendar.model.DayOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import com.elsazo.omp.testing.Toasts;
import org.threeten.bp.LocalDate;

import java.time.Duration;

/** The date-range picker (/widget/calendar): a range is picked by two taps and handed back on confirm. */
@RunWith(RobolectricTestRunner.class)
public class CalendarPickTest {

    /**
     * Both fields stay null until the callback runs, so a null after confirm means no start or no
     * end was handed back.
     */
    private String pickedStart;
    private String pickedEnd;

    private CalendarActivity open(String startDate) {
        // The callback lives on the companion rather than the activity, so it is set before the
        // activity is built.
        CalendarActivity.Companion.setSelectionCallback((start, end) -> {
            pickedStart = start;
            pickedEnd = end;
        });
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CalendarActivity.class);
        if (startDate != null) {
            intent.putExtra("startDate", startDate);
        }
        ActivityController<CalendarActivity> controller = Robolectric.buildActivity(CalendarActivity.class, intent).setup().visible();
        // A short idle lets the layout and scroll work posted during setup run before the activity
        // is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller.get();
    }

    /** Scrolls the calendar to the date's month and taps that day's cell. */
    private void tap(CalendarActivity activity, LocalDate date) {
        CalendarView calendar = activity.findViewById(R.id.calendarView);
        calendar.scrollToDate(date, DayOwner.THIS_MONTH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The calendar is measured and laid out by hand so the cells of the month scrolled to
        // exist before find() searches for them.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        calendar.layout(0, 0, 1080, 4000);
        View cell = find(calendar, date);
        assertNotNull("no cell for " + date, cell);
        cell.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View find(View view, LocalDate date) {
        // Day cells are recognised by their DayContainer tag. Requiring owner THIS_MONTH skips the
        // padding cells of neighbouring months, which can show the same date.
        if (view.getTag() instanceof CalendarActivity.DayContainer) {
            CalendarActivity.DayContainer container = (CalendarActivity.DayContainer) view.getTag();
            if (container.day.getOwner() == DayOwner.THIS_MONTH && container.day.getDate().equals(date)) {
                return view;
            }
        }
        // The search is depth-first and the first match wins. Null means the date has no cell in
        // the laid-out tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), date);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void twoTapsPickARangeThatConfirmHandsBack() {
        LocalDate today = LocalDate.now();
        CalendarActivity activity = open(null);
        // The first tap sets the start and the second sets the end. Both come back as ISO strings
        // from LocalDate.toString().
        tap(activity, today.minusDays(3));
        tap(activity, today);
        activity.findViewById(R.id.confirmBtn).performClick();
        assertEquals(today.minusDays(3).toString(), pickedStart);
        assertEquals(today.toString(), pickedEnd);
    }

    /** The first day cell under view with this owner. */
    private View firstCell(View view, DayOwner owner) {
        if (view.getTag() instanceof CalendarActivity.DayContainer
                && ((CalendarActivity.DayContainer) view.getTag()).day.getOwner() == owner) {
            return view;
        }
        // The loop condition tests for ViewGroup before casting, so a leaf view ends its branch at
        // once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = firstCell(((ViewGroup) view).getChildAt(i), owner);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aBlankCellOfTheMonthBeforePicksNothing() {
        CalendarActivity activity = open(null);
        View calendar = activity.findViewById(R.id.calendarView);
        calendar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        calendar.layout(0, 0, 1080, 4000);
        // PREVIOUS_MONTH cells pad out the displayed month. Tapping one must not start a range, so
        // pickedStart stays null after confirm.
        View blank = firstCell(calendar, DayOwner.PREVIOUS_MONTH);
        assertNotNull("no leading cell of an earlier month", blank);
        blank.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.confirmBtn).performClick();
        assertNull(pickedStart);
    }

    @Test
    public void anEndMoreThanThirtyDaysOnIsRefused() {
        LocalDate start = LocalDate.now().minusDays(40);
        // The startDate extra preselects a start 40 days back. An end 30 days after it, 31 days
        // counting both ends, is refused: the toast shows, the start is kept and the end stays
        // unset.
        CalendarActivity activity = open(start.toString());
        tap(activity, start.plusDays(30));
        assertEquals("最多可选30天", Toasts.latest());
        activity.findViewById(R.id.confirmBtn).performClick();
        assertEquals(start.toString(), pickedStart);
        assertNull(pickedEnd);
    }
}
