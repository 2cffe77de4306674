/*
 * Covers the shift-settings screens reached from the manage tab's shift card, all against the
 * stub's seed shop with two shifts and a default period on the first. Each test enters through
 * openShiftSettings and acts through child screens reached as Robolectric controllers. It then
 * reads the stub table the action should change. After a save, list checks pause and resume the
 * screen so it reloads. The shift name page's result is handed back by hand, and the time pickers
 * are driven by turning their number-picker wheels. The config fixes the screen at 360 by 760 dp,
 * which bounds how many RecyclerView rows are laid out and so which child indexes exist.
 */
package com.elsazo.omp.punch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.checkin.punchin.PunchManagementActivity;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.edit.ShiftEditActivity;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.input.PunchInputActivity;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.period.PeriodEditActivity;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.PunchSettingActivity;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.ShiftManageActivity;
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

import java.util.List;

/**
 * 班次设置 from the attendance screen's 设置 tab: a shift is created in the shift editor (its name on
 * the input page, its times on the time wheels), kept on the stub and listed, then deleted from the
 * list; a shift's period is added in the period editor and deleted from the shift's period list;
 * the shop's pre-scheduling switch is kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp", shadows = Device.DeviceGeocoder.class)
public class PunchShiftTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void newShiftIsKeptListedAndDeleted() {
        StubState state = PunchTestSupport.signedIn("emp-1001");
        // The controller is kept, not only the activity, so the screen can be paused and resumed
        // later to reload its list.
        ActivityController<PunchSettingActivity> settingScreen = openShiftSettings();
        PunchSettingActivity setting = settingScreen.get();
        RecyclerView list = setting.findViewById(R.id.recyclerView);

        // The shift editor takes its name from a separate input page and its start and end from
        // time-picker dialogs.
        setting.findViewById(R.id.addShiftLayout).performClick();
        ShiftEditActivity edit = PunchTestSupport.follow(ShiftEditActivity.class).get();
        edit.findViewById(R.id.shiftTypeItem).performClick();
        ActivityController<PunchInputActivity> inputPage = PunchTestSupport.follow(PunchInputActivity.class);
        ((EditText) inputPage.get().findViewById(R.id.inputView)).setText("夜班");
        inputPage.get().findViewById(R.id.saveView).performClick();
        // Hands the input page's request intent, result code and result intent to the editor
        // through its shadow; this is how the typed name reaches the editor here.
        shadowOf(edit).receiveResult(inputPage.getIntent(), shadowOf(inputPage.get()).getResultCode(),
                shadowOf(inputPage.get()).getResultIntent());
        assertEquals("夜班", ((TextView) edit.findViewById(R.id.shiftTypeContentView)).getText().toString());
        // Both pickers use the tag DatePickerDialog; pickTime waits until each one has gone, so
        // the second lookup finds the new dialog.
        pickTime(edit, R.id.startTimeItem, "DatePickerDialog", 9, 30);
        pickTime(edit, R.id.endTimeItem, "DatePickerDialog", 18, 0);
        // The assertions below expect the picked times kept as zero-padded HH:mm strings, 09:30
        // and 18:00.
        edit.findViewById(R.id.saveView).performClick();
        MainLooper.idleUntil("the shift editor closed", edit::isFinishing);
        assertEquals("保存成功", Toasts.latest());
        JSONObject kept = state.find("shifts", "shiftName", "夜班");
        assertEquals("shop-1", kept.getString("shopId"));
        assertEquals("09:30", kept.getString("startTime"));
        assertEquals("18:00", kept.getString("endTime"));

        settingScreen.pause().resume();
        // After the reload the new shift is the third row, its text joining name and times with a
        // full-width colon and a long dash.
        MainLooper.idleUntil("the new shift listed with its period", () -> list.getChildCount() == 3
                && "夜班：09:30—18:00".contentEquals(((TextView) list.getChildAt(2).findViewById(R.id.timeRangeView)).getText()));
        // The delete goes through without a confirm step here; the list drops to two rows and the
        // stub row disappears.
        list.getChildAt(2).findViewById(R.id.ivDelete).performClick();
        MainLooper.idleUntil("the shift gone from the list", () -> list.getChildCount() == 2);
        assertNull(state.find("shifts", "shiftName", "夜班"));
    }

    @Test
    public void periodIsAddedToAShiftAndDeleted() {
        StubState state = PunchTestSupport.signedIn("emp-1001");
        RecyclerView shifts = openShiftSettings().get().findViewById(R.id.recyclerView);
        // The first shift's row opens its period list, which shows two rows with the default
        // period, named like the shift, first.
        shifts.getChildAt(0).findViewById(R.id.itemLayout).performClick();
        ActivityController<ShiftManageActivity> manageScreen = PunchTestSupport.follow(ShiftManageActivity.class);
        ShiftManageActivity manage = manageScreen.get();
        RecyclerView periods = manage.findViewById(R.id.recyclerView);
        MainLooper.idleUntil("the shift's period", () -> periods.getChildCount() == 2
                && "早班".contentEquals(((TextView) periods.getChildAt(0).findViewById(R.id.tvCycleName)).getText()));

        manage.findViewById(R.id.addPeriodLayout).performClick();
        PeriodEditActivity edit = PunchTestSupport.follow(PeriodEditActivity.class).get();
        edit.findViewById(R.id.periodTypeItem).performClick();
        // The period name is typed in a dialog fragment tagged edit_name_dialog, not on a separate
        // page as for shifts.
        DialogFragment name = PunchTestSupport.dialog(edit, "edit_name_dialog");
        ((EditText) name.requireView().findViewById(R.id.inputView)).setText("早班二");
        name.requireView().findViewById(R.id.saveView).performClick();
        edit.findViewById(R.id.workTimeItem).performClick();
        DialogFragment times = PunchTestSupport.dialog(edit, "RestTimePickerDialog");
        // One picker edits both ends: tapping the start or end label chooses which end the wheels
        // set, with wheel 0 for hours and wheel 1 for minutes.
        List<NumberPicker> wheels = PunchTestSupport.wheels(times.requireView().findViewById(R.id.dateTimePickerView));
        times.requireView().findViewById(R.id.startTimeView).performClick();
        PunchTestSupport.turnWheel(wheels.get(0), 10);
        PunchTestSupport.turnWheel(wheels.get(1), 0);
        times.requireView().findViewById(R.id.endTimeView).performClick();
        PunchTestSupport.turnWheel(wheels.get(0), 14);
        PunchTestSupport.turnWheel(wheels.get(1), 0);
        times.requireView().findViewById(R.id.confirmView).performClick();
        // 10:00 to 14:00 is four hours, shown as 4小时.
        assertEquals("4小时", ((TextView) edit.findViewById(R.id.totalDurationView)).getText().toString());
        edit.findViewById(R.id.execCycleItem).performClick();
        // The kept cycleType of "1" checked below follows from tapping albumView in the cycle
        // dialog.
        PunchTestSupport.dialog(edit, "choose_cycle_dialog").requireView().findViewById(R.id.albumView).performClick();
        edit.findViewById(R.id.saveView).performClick();
        MainLooper.idleUntil("the period editor closed", edit::isFinishing);
        JSONObject kept = state.find("shiftCycles", "cycleName", "早班二");
        assertEquals("shift-1", kept.getString("shiftId"));
        assertEquals("10:00", kept.getString("workStartTime"));
        assertEquals("14:00", kept.getString("workEndTime"));
        assertEquals("1", kept.getString("cycleType"));

        manageScreen.pause().resume();
        // The new period is listed at index 1, after the default period, and the list grows from
        // two rows to three.
        MainLooper.idleUntil("the new period listed", () -> periods.getChildCount() == 3
                && "上班时间：10:00—14:00".contentEquals(((TextView) periods.getChildAt(1).findViewById(R.id.workTimeTv)).getText()));
        // the shift's default period stays
        periods.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        // The default period answers with a toast and stays; its cycleId is checked below once the
        // other period is gone.
        assertEquals("默认周期不可删除", Toasts.latest());
        periods.getChildAt(1).findViewById(R.id.ivDelete).performClick();
        MainLooper.idleUntil("the period gone from the list", () -> periods.getChildCount() == 2);
        // The default period keeps the id cycle-shift-1, which the rest-time tests look up.
        assertEquals("cycle-shift-1", state.find("shiftCycles", "cycleName", "早班").getString("cycleId"));
        assertNull(state.find("shiftCycles", "cycleName", "早班二"));
    }

    @Test
    public void preSchedulingIsTurnedOnInTheSettings() {
        StubState state = PunchTestSupport.signedIn("emp-1001");
        PunchSettingActivity setting = openShiftSettings().get();
        ImageView toggle = setting.findViewById(R.id.shiftSwitch);
        assertEquals(R.drawable.icon_switch_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        // Only the pre-scheduling flag changes; allowManagerSchedule stays "0", so the two
        // switches write separate fields of the same settings row.
        toggle.performClick();
        MainLooper.idleUntil("the switch drawn on",
                () -> shadowOf(toggle.getDrawable()).getCreatedFromResId() == R.drawable.icon_switch_on);
        assertEquals("1", state.find("punchSettings", "shopId", "shop-1").getString("pendingScheduleEnabled"));
        assertEquals("0", state.find("punchSettings", "shopId", "shop-1").getString("allowManagerSchedule"));
    }

    @Test
    public void restTimeIsSetOnAKeptPeriod() {
        StubState state = PunchTestSupport.signedIn("emp-1001");
        RecyclerView shifts = openShiftSettings().get().findViewById(R.id.recyclerView);
        shifts.getChildAt(0).findViewById(R.id.itemLayout).performClick();
        RecyclerView periods = PunchTestSupport.follow(ShiftManageActivity.class).get().findViewById(R.id.recyclerView);
        MainLooper.idleUntil("the shift's period", () -> periods.getChildCount() == 2);
        periods.getChildAt(0).findViewById(R.id.itemLayout).performClick();
        PeriodEditActivity edit = PunchTestSupport.follow(PeriodEditActivity.class).get();
        // The seed default period spans eight hours before any rest is set.
        assertEquals("8小时", ((TextView) edit.findViewById(R.id.totalDurationView)).getText().toString());
        edit.findViewById(R.id.restTimeItem).performClick();
        DialogFragment times = PunchTestSupport.dialog(edit, "RestTimePickerDialog");
        List<NumberPicker> wheels = PunchTestSupport.wheels(times.requireView().findViewById(R.id.dateTimePickerView));
        times.requireView().findViewById(R.id.startTimeView).performClick();
        PunchTestSupport.turnWheel(wheels.get(0), 12);
        PunchTestSupport.turnWheel(wheels.get(1), 0);
        times.requireView().findViewById(R.id.endTimeView).performClick();
        PunchTestSupport.turnWheel(wheels.get(0), 13);
        PunchTestSupport.turnWheel(wheels.get(1), 0);
        times.requireView().findViewById(R.id.confirmView).performClick();
        assertEquals("12:00—13:00", ((TextView) edit.findViewById(R.id.restTimeContentView)).getText().toString());
        // A rest from 12:00 to 13:00 takes one hour off, so the total drops from eight hours to
        // seven.
        assertEquals("7小时", ((TextView) edit.findViewById(R.id.totalDurationView)).getText().toString());
        edit.findViewById(R.id.saveView).performClick();
        MainLooper.idleUntil("the period editor closed", edit::isFinishing);
        // The period is looked up by its id because it was edited in place, not added.
        assertEquals("12:00", state.find("shiftCycles", "cycleId", "cycle-shift-1").getString("restStartTime"));
    }

    @Test
    public void restAfterMidnightIsSetOnAnOvernightPeriod() {
        StubState state = PunchTestSupport.signedIn("emp-1001");
        RecyclerView shifts = openShiftSettings().get().findViewById(R.id.recyclerView);
        shifts.getChildAt(0).findViewById(R.id.itemLayout).performClick();
        RecyclerView periods = PunchTestSupport.follow(ShiftManageActivity.class).get().findViewById(R.id.recyclerView);
        MainLooper.idleUntil("the shift's period", () -> periods.getChildCount() == 2);
        periods.getChildAt(0).findViewById(R.id.itemLayout).performClick();
        PeriodEditActivity edit = PunchTestSupport.follow(PeriodEditActivity.class).get();
        // Work from 22:00 to 06:00 crosses midnight; the rest from 01:00 to 02:00 lies after
        // midnight but inside that range, and the test expects both to be kept.
        pickRange(edit, R.id.workTimeItem, 22, 6);
        pickRange(edit, R.id.restTimeItem, 1, 2);
        assertEquals("01:00—02:00", ((TextView) edit.findViewById(R.id.restTimeContentView)).getText().toString());
        edit.findViewById(R.id.saveView).performClick();
        MainLooper.idleUntil("the period editor closed", edit::isFinishing);
        JSONObject kept = state.find("shiftCycles", "cycleId", "cycle-shift-1");
        assertEquals("22:00", kept.getString("workStartTime"));
        assertEquals("01:00", kept.getString("restStartTime"));
    }

    /** A range chosen on the period editor's picker: start and end hours on the wheels, then 确定. */
    private static void pickRange(PeriodEditActivity edit, int item, int startHour, int endHour) {
        // Minutes are always turned to 0, so this helper can pick only whole hours.
        edit.findViewById(item).performClick();
        DialogFragment times = PunchTestSupport.dialog(edit, "RestTimePickerDialog");
        List<NumberPicker> wheels = PunchTestSupport.wheels(times.requireView().findViewById(R.id.dateTimePickerView));
        times.requireView().findViewById(R.id.startTimeView).performClick();
        PunchTestSupport.turnWheel(wheels.get(0), startHour);
        PunchTestSupport.turnWheel(wheels.get(1), 0);
        times.requireView().findViewById(R.id.endTimeView).performClick();
        PunchTestSupport.turnWheel(wheels.get(0), endHour);
        PunchTestSupport.turnWheel(wheels.get(1), 0);
        times.requireView().findViewById(R.id.confirmView).performClick();
    }

    /** The 班次设置 card of the manage tab opened: the shop's two seed shifts listed. */
    private static ActivityController<PunchSettingActivity> openShiftSettings() {
        // Like the other manage-tab tests, the device is placed before the attendance screen opens
        // on tab index 2.
        Device.standAt(31.2287, 121.4753, "上海市黄浦区南京东路100号");
        PunchManagementActivity manage = PunchTestSupport.openAttendanceTab(2);
        View card = manage.findViewById(R.id.punchManageLayout);
        MainLooper.idleUntil("the shift card", card::isShown);
        card.performClick();
        ActivityController<PunchSettingActivity> setting = PunchTestSupport.follow(PunchSettingActivity.class);
        RecyclerView list = setting.get().findViewById(R.id.recyclerView);
        // Two rows with 早班 first confirms the seed shifts are bound before any test indexes into
        // the list.
        MainLooper.idleUntil("the shop's shifts", () -> list.getChildCount() == 2
                && "早班".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tvShiftName)).getText()));
        return setting;
    }

    /** A time chosen on the editor's time picker: its hour and minute wheels turned, then 确定. */
    private static void pickTime(FragmentActivity screen, int item, String tag, int hour, int minute) {
        screen.findViewById(item).performClick();
        DialogFragment picker = PunchTestSupport.dialog(screen, tag);
        // Unlike the range picker, these wheels are searched from the dialog's root view, with the
        // hour wheel first.
        List<NumberPicker> wheels = PunchTestSupport.wheels(picker.requireView());
        PunchTestSupport.turnWheel(wheels.get(0), hour);
        PunchTestSupport.turnWheel(wheels.get(1), minute);
        picker.requireView().findViewById(R.id.confirmView).performClick();
        // Waiting until the tag is gone means a following pickTime with the same tag finds a fresh
        // dialog, not the closing one.
        MainLooper.idleUntil("the picker closed", () -> screen.getSupportFragmentManager().findFragmentByTag(tag) == null);
    }
}
