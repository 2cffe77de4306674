/*
 * Opens the attendance screen for a signed-in employee and waits for the punch home, which carries
 * the shop code, and for a location that enables the punch button. A punch at the shop passes
 * through the camera page, and the test then checks both the success card and the row kept on the
 * stub, matched by HH:mm. After the card is confirmed, the tab shows the day's on-work time and
 * offers the punch-out. A punch far from the shop must raise the out-of-range dialog before any
 * camera page opens, and the rules dialog must show the current shift. punchTab finds the fragment
 * whose child manager holds these dialogs.
 */
package com.elsazo.omp.punch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.checkin.punchin.PunchManagementActivity;
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.PunchInFragment;
import com.elsazo.omp.modules.checkin.punchin.widget.AttendanceRulesDialog;
import com.elsazo.omp.testing.Device;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.Screens;
import com.elsazo.stubserver.StubState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Punching in from the attendance screen's 打卡 tab: the punch home comes from the stub, the device
 * stands in the shop, the front-camera photo is uploaded, the punch is kept on the stub and the tab
 * shows it (success card, then the day's on-work time).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.DeviceGeocoder.class)
public class PunchInTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void punchInAtTheShopIsKeptAndShown() throws Exception {
        // The StubState is kept so the punches table can be read after the punch.
        StubState state = PunchTestSupport.signedIn("emp-1001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A position where a punch at the shop is accepted, unlike the one in the refusal test.
        Device.standAt(31.2287, 121.4753, "上海市黄浦区南京东路100号");

        // This controller is destroyed by the test itself at the end, not through Screens.
        ActivityController<PunchManagementActivity> controller = Robolectric.buildActivity(PunchManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PunchManagementActivity.class)).setup();
        PunchManagementActivity activity = controller.get();

        TextView organization = activity.findViewById(R.id.organizationView);
        // The organisation field is expected to show the shop code from the punch home, which
        // tells the test that the home has loaded.
        MainLooper.idleUntil("the shop of the punch home", () -> "SH001".contentEquals(organization.getText()));
        View punch = PunchTestSupport.view(activity, R.id.punchLayout);
        // The button becomes usable only once a location has arrived.
        MainLooper.idleUntil("the punch button enabled by the location", punch::isEnabled);
        TextView punchCount = activity.findViewById(R.id.punchCountView);
        // Before any punch has been made that day, the button offers the on-work punch.
        assertEquals("上班打卡", punchCount.getText().toString());

        punch.performClick();
        // The camera page is handled by the helper, which supplies the photo and returns to the
        // tab.
        PunchTestSupport.takePhotoOnCameraPage(activity, "punch-in.jpg");

        TextView time = activity.findViewById(R.id.timeView);
        MainLooper.idleUntil("the success card's time", () -> time.length() > 0, 30_000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.punchSuccessView).getVisibility());
        // The success card takes the list's place, and the list is hidden as INVISIBLE rather than
        // GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.recyclerView).getVisibility());

        List<JSONObject> punches = state.table("punches");
        assertEquals(1, punches.size());
        JSONObject kept = punches.get(0);
        assertEquals("emp-1001", kept.getString("employeeId"));
        assertEquals("shop-1", kept.getString("shopId"));
        // Punch type "1" is the on-work punch offered by the button.
        assertEquals("1", kept.getString("punchType"));
        // Checked for null first, so the startsWith below fails with a clear message instead of an
        // exception.
        assertNotNull(kept.getString("image"));
        assertTrue(kept.getString("image").startsWith("http"));
        // Characters 11 to 15 of a "yyyy-MM-dd HH:mm:ss" value are HH:mm, so a time of 08:59:30
        // must show as 08:59 on the card.
        assertEquals(kept.getString("punchTime").substring(11, 16), time.getText().toString());

        // Confirming closes the card, after which the tab is expected to reload the day.
        activity.findViewById(R.id.confirmView).performClick();
        TextView workStart = activity.findViewById(R.id.workStartTimeTv);
        // The on-work line reads 上班 followed by the same HH:mm as the kept punch.
        MainLooper.idleUntil("the day's on-work time", () -> workStart.getText().toString()
                .equals("上班" + kept.getString("punchTime").substring(11, 16)), 20_000);
        TextView next = activity.findViewById(R.id.punchCountView);
        // With the on-work punch made, the next punch offered is the off-work one.
        MainLooper.idleUntil("the punch-out button", () -> "下班打卡".contentEquals(next.getText()), 20_000);
        controller.pause().stop().destroy();
    }

    @Test
    public void punchAwayFromTheShopIsRefusedBeforeThePhoto() throws Exception {
        StubState state = PunchTestSupport.signedIn("emp-1001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Far enough from the shop that a punch must be refused.
        Device.standAt(31.2400, 121.4900, "上海市黄浦区外滩");

        ActivityController<PunchManagementActivity> controller = Robolectric.buildActivity(PunchManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PunchManagementActivity.class)).setup();
        PunchManagementActivity activity = controller.get();
        View punch = PunchTestSupport.view(activity, R.id.punchLayout);
        // The button is enabled here too, so the range check happens on the click rather than by
        // disabling the button.
        MainLooper.idleUntil("the punch button enabled by the location", punch::isEnabled);

        punch.performClick();
        // The dialog lives in the punch tab's child fragment manager, not the activity's.
        FragmentManager dialogs = punchTab(activity).getChildFragmentManager();
        MainLooper.idleUntil("the not-in-shop-range dialog", () -> dialogs.findFragmentByTag("displayOutOfRangeDialog") != null);
        // Refused before the photo: no camera page was started and nothing was kept.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(state.table("punches").isEmpty());
        controller.pause().stop().destroy();
    }

    @Test
    public void rulesOfTheCurrentShiftShowInTheirDialog() {
        PunchTestSupport.signedIn("emp-1001");
        Device.standAt(31.2287, 121.4753, "上海市黄浦区南京东路100号");
        PunchManagementActivity activity = Screens.keep(Robolectric.buildActivity(PunchManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PunchManagementActivity.class)).setup()).get();
        View rules = PunchTestSupport.view(activity, R.id.rulesView);
        // The rules link is shown only once the current shift is known.
        MainLooper.idleUntil("the rules link of the current shift", rules::isShown);

        rules.performClick();
        FragmentManager dialogs = punchTab(activity).getChildFragmentManager();
        // Waits until the dialog has resumed so that its views have been filled before they are
        // read.
        MainLooper.idleUntil("the rules dialog", () -> dialogs.findFragmentByTag("attendance_rules_dialog") != null
                && ((AttendanceRulesDialog) dialogs.findFragmentByTag("attendance_rules_dialog")).isResumed());
        AttendanceRulesDialog dialog = (AttendanceRulesDialog) dialogs.findFragmentByTag("attendance_rules_dialog");
        assertEquals("早班", dialog.shiftNameView.getText().toString());
        assertEquals("08:00—16:00", dialog.workTimeNameView.getText().toString());
        assertEquals("8小时", dialog.workHourNameView.getText().toString());
        // 早班 has no rest time, which the dialog shows as "--".
        assertEquals("--", dialog.restTimeNameView.getText().toString());
        assertEquals("上海市黄浦区南京东路100号", dialog.addressNameView.getText().toString());
    }

    /**
     * Returns the first PunchInFragment among the activity's fragments and throws an
     * AssertionError when there is none, so a missing tab fails the test rather than returning
     * null.
     */
    private static Fragment punchTab(PunchManagementActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PunchInFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no punch tab");
    }
}
