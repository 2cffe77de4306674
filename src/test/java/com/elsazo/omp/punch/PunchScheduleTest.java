/*
 * Follows a manager scheduling a shift from the manage tab through the staff grid and the schedule
 * editor. Tomorrow is computed from the device clock. When tomorrow is the 1st, the grid is moved
 * to next month through its month picker before the seed employee's cell in tomorrow's column is
 * tapped. The editor turns on the first of the shop's two shifts and confirms the save. The test
 * then checks the single kept schedule row and pauses and resumes the grid, which must show the
 * shift in that cell. The grid and editor share nothing but the stub, so the kept row is what
 * links them.
 */
package com.elsazo.omp.punch;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.checkin.punchin.PunchManagementActivity;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.ScheduleEditActivity;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.StaffScheduleActivity;
import com.elsazo.omp.testing.Device;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.Screens;
import com.elsazo.omp.testing.Toasts;
import com.elsazo.stubserver.StubState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 人员排班 from the attendance screen's 设置 tab: the month's grid of the shop's staff comes from the
 * stub; a manager taps tomorrow's cell, picks a shift in the schedule editor and saves it; the
 * schedule is kept on the stub and the grid shows the shift in that cell.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.DeviceGeocoder.class)
public class PunchScheduleTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void managerSchedulesTomorrowsShiftFromTheGrid() {
        StubState state = PunchTestSupport.signedIn("emp-1001");
        Device.standAt(31.2287, 121.4753, "上海市黄浦区南京东路100号");
        PunchManagementActivity manage = PunchTestSupport.openAttendanceTab(2);
        View scheduleCard = manage.findViewById(R.id.scheduleLayout);
        MainLooper.idleUntil("the schedule card", scheduleCard::isShown);
        scheduleCard.performClick();

        ActivityController<StaffScheduleActivity> grid = PunchTestSupport.follow(StaffScheduleActivity.class);
        StaffScheduleActivity staff = grid.get();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Calendar.add rolls the month over, so a DATE of 1 after adding one day means today is
        // the month's last day.
        if (tomorrow.get(Calendar.DATE) == 1) {
            // the last day of a month: tomorrow's cell is on next month's grid
            staff.findViewById(R.id.calendarLayout).performClick();
            MainLooper.idleUntil("the month picker", () -> staff.datePickerDialog != null && staff.datePickerDialog.isAdded());
            // Calls the picker's chosen-date listener directly with tomorrow's time in millis, so
            // the grid moves to that month without turning any dialog wheels.
            staff.datePickerDialog.getChooseListener().invoke(tomorrow.getTimeInMillis());
        }
        ViewGroup names = staff.findViewById(R.id.ll_left);
        ViewGroup rows = staff.findViewById(R.id.table_right);
        // the grid of tomorrow's month (on a month's last day, this month's grid shows first)
        String month = new SimpleDateFormat("yyyyMM", Locale.US).format(tomorrow.getTime());
        // Checking the prefix of the first day's date makes sure the grid was rebuilt for
        // tomorrow's month, not only that the employee's row exists.
        MainLooper.idleUntil("the staff's row", () -> names.getChildCount() == 1
                && "张晓明".contentEquals(((TextView) names.getChildAt(0)).getText())
                && staff.getMonthDays().get(0).get("date").startsWith(month));
        // Columns are zero-based days of the month: if tomorrow is the 15th, the cell tapped is
        // column 14.
        int column = tomorrow.get(Calendar.DATE) - 1;
        ((ViewGroup) rows.getChildAt(0)).getChildAt(column).performClick();

        ScheduleEditActivity edit = PunchTestSupport.follow(ScheduleEditActivity.class).get();
        ViewGroup shifts = edit.findViewById(R.id.shiftContainer);
        // Two children means both seed shifts are offered for that day.
        MainLooper.idleUntil("the shop's shifts for that day", () -> shifts.getChildCount() == 2);
        TextView first = shifts.getChildAt(0).findViewById(R.id.shiftNameView);
        assertEquals("早班 08:00-16:00", first.getText().toString());
        shifts.getChildAt(0).findViewById(R.id.switchView).performClick();
        edit.findViewById(R.id.saveView).performClick();
        // Save asks for confirmation in the dialog tagged updateConfirmationDialog, which must be
        // accepted before the editor closes.
        PunchTestSupport.confirm(edit, "updateConfirmationDialog");
        MainLooper.idleUntil("the editor closed", edit::isFinishing);
        assertEquals("保存成功", Toasts.latest());

        // The stub keeps the schedule date as yyyyMMdd, with no dashes.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(tomorrow.getTime());
        List<JSONObject> kept = state.table("schedules");
        assertEquals(1, kept.size());
        assertEquals("emp-1001", kept.get(0).getString("employeeId"));
        assertEquals(day, kept.get(0).getString("date"));
        assertEquals("shift-1", kept.get(0).getString("shiftId"));

        // Pausing and resuming the grid's controller lets it fetch again; the row and column are
        // then read from the same containers found earlier.
        grid.pause().resume();
        MainLooper.idleUntil("the shift in tomorrow's cell", () -> {
            View cell = ((ViewGroup) rows.getChildAt(0)).getChildAt(column);
            return "早班".contentEquals(((TextView) cell.findViewById(R.id.tvContent)).getText());
        });
    }
}
