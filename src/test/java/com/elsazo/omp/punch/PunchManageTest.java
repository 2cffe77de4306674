/*
 * Drives the boss-only "allow manager schedule" switch on the manage tab against the stub server.
 * The test signs in the seed employee, flags them as boss on the stub, places the device and opens
 * the attendance screen on tab index 2. It waits for the shift card, checks the shift count and
 * the switch row, then taps the switch. The tap is expected both to redraw the icon and to write
 * the flag into the shop's punch-settings row. All screens are closed after each test, so the next
 * one starts with none open.
 */
package com.elsazo.omp.punch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.checkin.punchin.PunchManagementActivity;
import com.elsazo.omp.testing.Device;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.Screens;
import com.elsazo.stubserver.StubState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The 设置 tab of the attendance screen: the manage page's cards come from the shop's punch settings
 * on the stub, and the boss's "allow manager schedule" switch is kept there and drawn again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.DeviceGeocoder.class)
public class PunchManageTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void bossTurnsOnManagerScheduling() {
        StubState state = PunchTestSupport.signedIn("emp-1001");
        // The boss flag is written before the tab opens, so the page loads this employee as boss;
        // the schedule row's visibility is asserted for that state.
        state.employeeById("emp-1001").put("isBoss", 1);
        Device.standAt(31.2287, 121.4753, "上海市黄浦区南京东路100号");

        PunchManagementActivity activity = PunchTestSupport.openAttendanceTab(2);
        TextView shifts = activity.findViewById(R.id.settingTitleView);
        // The card text arrives only after the stub answers, so the main looper is run until the
        // title matches rather than asserting at once.
        MainLooper.idleUntil("the shift card", () -> "班次设置".contentEquals(shifts.getText()));
        assertEquals("2个班次", ((TextView) activity.findViewById(R.id.settingStatusView)).getText().toString());
        View row = activity.findViewById(R.id.allowManagerScheduleLayout);
        assertEquals(View.VISIBLE, row.getVisibility());
        ImageView toggle = activity.findViewById(R.id.allowManagerScheduleSwitchView);
        // The shadow of the drawable records which resource it was created from; the switch state
        // is read this way, not from any checked property.
        assertEquals(R.drawable.icon_switch_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        toggle.performClick();
        MainLooper.idleUntil("the switch drawn on",
                () -> shadowOf(toggle.getDrawable()).getCreatedFromResId() == R.drawable.icon_switch_on);
        // The kept switch value is the string "1" in the shop-1 punch-settings row.
        assertEquals("1", state.find("punchSettings", "shopId", "shop-1").getString("allowManagerSchedule"));
    }
}
