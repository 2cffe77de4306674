/*
 * Robolectric and Compose tests of the attendance screen's statistics tab. Each test seeds the
 * stub through signedInWithTodaysPunch and opens tab 1 through PunchTestSupport. It finds the
 * RecyclerView in PunchStatisticsFragment and polls the main looper until the wanted rows are
 * bound. Two tests follow the month link to AttendanceRecordActivity and read its Compose
 * semantics nodes through the empty compose rule. Screens are closed after every test.
 */
package com.elsazo.omp.punch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.test.core.app.ActivityScenario;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.checkin.punchin.PunchManagementActivity;
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.PunchStatisticsFragment;
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.activity.AttendanceRecordActivity;
import com.elsazo.omp.testing.Device;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.Screens;
import com.elsazo.stubserver.StubState;

import org.junit.Rule;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The 统计 tab of the attendance screen: today's punch kept on the stub is read back as the day's
 * record of the signed-in employee, and the employee's month (Compose) opens from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.DeviceGeocoder.class)
public class PunchStatisticsTest {

    /**
     * Runs after every test, so screens opened by one test are closed before the next.
     */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Rule
    public final ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Test
    public void todaysPunchIsListedForTheEmployee() {
        signedInWithTodaysPunch();
        PunchManagementActivity activity = PunchTestSupport.openAttendanceTab(1);
        RecyclerView records = statisticsList(activity);
        // Builds the month title as year, 年, month number, 月. getMonthValue is not zero-padded, so
        // March gives 3 and not 03.
        String thisMonth = java.time.YearMonth.now().getYear() + "年" + java.time.YearMonth.now().getMonthValue() + "月";
        MainLooper.idleUntil("this month over the calendar", () -> {
            TextView month = records.findViewById(R.id.currentDateView);
            return month != null && thisMonth.contentEquals(month.getText());
        });
        MainLooper.idleUntil("the employee's record of the day", () -> {
            // the day's records sit below the calendar: scroll down to them
            records.scrollToPosition(records.getAdapter().getItemCount() - 1);
            TextView name = records.findViewById(R.id.nameView);
            return name != null && name.getText().toString().startsWith("张晓明");
        }, 20_000);
    }

    @Test
    public void employeesMonthOpensFromTheirRecord() {
        try (ActivityScenario<AttendanceRecordActivity> screen = openEmployeesMonth()) {
            // The card shows the day in yyyy.MM.dd form, for example 2024.03.05.
            String day = new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(new Date());
            // Waits for each text in turn, up to 20 000 ms each. The false arguments mean exact
            // text, case-sensitive, and the merged tree.
            for (String text : new String[]{"张晓明", "共1条记录", day, "早班：08:00-16:00"}) {
                compose.waitUntil(20_000, () -> !FindersKt.onAllNodesWithText(compose, text, false, false, false)
                        .fetchSemanticsNodes(false, "").isEmpty());
            }
        }
    }

    @Test
    @Config(qualifiers = "h1400dp") // the whole card on the screen
    public void monthsShiftCardShowsThePunchesBesideItsTimes() {
        try (ActivityScenario<AttendanceRecordActivity> screen = openEmployeesMonth()) {
            compose.waitUntil(20_000, () -> !FindersKt.onAllNodesWithText(compose, "上班", false, false, false)
                    .fetchSemanticsNodes(false, "").isEmpty());
            Rect start = bounds("08:00");
            Rect end = bounds("16:00");
            Rect punchIn = bounds("上班");
            // The punch-in label must start at or to the right of the start time's right edge. Its
            // top must also be above the end time's bottom, so it sits beside the times, not below
            // them.
            assertTrue(punchIn.getLeft() >= start.getRight());
            assertTrue(punchIn.getTop() < end.getBottom());
        }
    }

    /**
     * Seeds the stub, opens the statistics tab, waits until the month link is bound, and clicks
     * it. The recorded intent is then launched with ActivityScenario, so the compose rule can see
     * the screen. The caller closes the scenario through try-with-resources.
     */
    private ActivityScenario<AttendanceRecordActivity> openEmployeesMonth() {
        signedInWithTodaysPunch();
        RecyclerView records = statisticsList(PunchTestSupport.openAttendanceTab(1));
        MainLooper.idleUntil("the employee's month link", () -> {
            records.scrollToPosition(records.getAdapter().getItemCount() - 1);
            return records.findViewById(R.id.monthStatsView) != null;
        }, 20_000);
        records.findViewById(R.id.monthStatsView).performClick();
        Intent month = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AttendanceRecordActivity.class.getName(), month.getComponent().getClassName());
        return ActivityScenario.launch(month);
    }

    private Rect bounds(String text) {
        // Takes the first node with this exact text, in root coordinates. If no node has the text,
        // get(0) throws.
        return FindersKt.onAllNodesWithText(compose, text, false, false, false)
                .fetchSemanticsNodes(false, "").get(0).getBoundsInRoot();
    }

    private static RecyclerView statisticsList(PunchManagementActivity activity) {
        // Looks through the activity's fragments for the statistics fragment, and throws
        // AssertionError if it is not among them.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PunchStatisticsFragment) {
                return fragment.requireView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no statistics tab");
    }

    /** Today's punch-in of the employee at shop-1, kept on the stub as the punch tab keeps one. */
    private static StubState signedInWithTodaysPunch() {
        StubState state = PunchTestSupport.signedIn("emp-1001");
        Device.standAt(31.2287, 121.4753, "上海市黄浦区南京东路100号");
        // Times come from the stub's clock, so day and punchTime fall on the day the stub treats
        // as today.
        Date now = new Date(state.now());
        // fastjson's JSONObject(true) keeps keys in insertion order.
        JSONObject punch = new JSONObject(true);
        punch.put("punchId", "punch-1");
        punch.put("employeeId", "emp-1001");
        punch.put("shopId", "shop-1");
        punch.put("day", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now));
        punch.put("punchType", "1");
        punch.put("punchTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
        punch.put("shiftName", "早班");
        punch.put("timeRange", "08:00-16:00");
        punch.put("status", "NORMAL");
        punch.put("statusText", "正常");
        // Stored in the stub's punches table, where the statistics screen's requests read it back.
        state.table("punches").add(punch);

        return state;
    }
}
