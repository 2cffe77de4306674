/*
 * Signs an employee in on the stub and places the device next to a planned shop before every test.
 * Each test then opens a sign-in screen, either directly by class or through a route, and polls
 * the main looper until the screen shows what the stub answered. The shared StubState lets tests
 * check what the app kept, and one test edits a record's time to move it to another day.
 * Activities registered with Screens.keep are closed after each test. The automatic sign-in tests
 * start the main screen, pick out the CheckInService intent it starts and run that service
 * themselves.
 */
package com.elsazo.omp.msgsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.calendar.model.CalendarDay;
import com.elsazo.omp.modules.calendar.model.DayOwner;
import com.elsazo.omp.modules.checkin.checkin.CheckInMainActivity;
import com.elsazo.omp.modules.checkin.checkin.modules.detail.CheckInDetailActivity;
import com.elsazo.omp.modules.checkin.checkin.modules.organization.OrganizationStatisticsActivity;
import com.elsazo.omp.modules.checkin.checkin.modules.statistics.DayViewContainer;
import com.elsazo.omp.modules.checkin.checkin.modules.statistics.StatisticsFragment;
import com.elsazo.omp.modules.checkin.service.CheckInService;
import com.elsazo.omp.modules.main.MainActivity;
import com.elsazo.omp.modules.router.RouteDispatcher;
import com.elsazo.omp.modules.widget.tab.TabItemView;
import com.elsazo.omp.modules.widget.tab.TabView;
import com.elsazo.omp.testing.Device;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.Router;
import com.elsazo.omp.testing.Screens;
import com.elsazo.stubserver.StubState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Field sign-in against the stub server, screens opened by class until the route tables join:
 * the sign-in page with today's count and records, one sign-in's detail, an organisation's signed
 * and unsigned staff, and the automatic sign-in near a planned shop.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Used both as the device's reverse-geocoded address and as the address of manual sign-ins, so
     * finding it on a screen shows that a record from this test is listed.
     */
    private static final String ADDRESS = "上海市黄浦区南京东路101号";

    /**
     * Holds the stub tables for the current test only, because setUp assigns it again before every
     * test; tests read its "signIns" table to see what the app sent.
     */
    private StubState state;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Signing in first means every screen opened later loads data for this employee from the
        // stub.
        state = SignInSupport.signedIn("emp-1001");
        // near shop-1 (人民广场店, 31.2286/121.4752), about 14 m away
        Device.standAt(31.2287, 121.4753, ADDRESS);
    }

    @After
    public void closeScreens() {
        // Closes every activity registered through Screens.keep, so screens from one test are not
        // left polling the stub during the next test.
        Screens.closeAll();
    }

    /**
     * Reads the tab bar's direct children in order and keeps only the labels of TabItemView
     * children, so any other kind of child does not shift the expected list.
     */
    private static List<String> tabTexts(TabView tabView) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tabView.getChildCount(); i++) {
            if (tabView.getChildAt(i) instanceof TabItemView) {
                texts.add(((TabItemView) tabView.getChildAt(i)).nameView.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void theSignInPageShowsTodaysPlanCountAndMyRecords() {
        // A single manual sign-in of type "1" against plan-1 gives the page both a record and a
        // count to show.
        SignInSupport.signIn("plan-1", "1", 31.2287, 121.4753, ADDRESS, "门店陈列检查");

        CheckInMainActivity page = Screens.keep(Robolectric.buildActivity(CheckInMainActivity.class).setup().visible()).get();
        TabView tabView = page.findViewById(R.id.tabView);
        // The statistics tab sits at index 1, which is the index the calendar test clicks.
        assertEquals(List.of("签到", "统计"), tabTexts(tabView));

        View pager = page.findViewById(R.id.viewPager);
        // Polled rather than asserted, because the count only appears after the page's request to
        // the stub is answered.
        MainLooper.idleUntil("today's count", () -> SignInSupport.shown(pager).contains("1/2"));
        MainLooper.idleUntil("my sign-in in today's records", () -> {
            View records = pager.findViewById(R.id.recordLayout);
            // The record layout is looked up inside the condition because it is null until the
            // page in the pager is built; type "1" is expected to show as 巡店.
            return records != null && SignInSupport.shown(pager).contains(ADDRESS) && SignInSupport.texts(pager).contains("巡店");
        });
        page.finish();
    }

    @Test
    public void aSignInsDetailShowsWhatWasKept() {
        JSONObject kept = SignInSupport.signIn("plan-1", "1", 31.2287, 121.4753, ADDRESS, "门店陈列检查");
        // The stub keeps the plan's shop code under businessData, and the detail screen is
        // expected to show that same value in shopView.
        assertEquals("SH001", state.table("signIns").get(0).getJSONObject("businessData").getString("shopCode"));

        // what /signIn/detail carries: the record's id under "id"
        Intent intent = new Intent(app, CheckInDetailActivity.class).putExtra("id", kept.getString("travelSignInId"));
        // Built without visible() and not registered with Screens; the test reads views from it
        // but never clicks anything on it.
        CheckInDetailActivity detail = Robolectric.buildActivity(CheckInDetailActivity.class, intent).setup().get();
        TextView location = detail.findViewById(R.id.locationView);
        // The location text is the sign that the detail answer has arrived, so the next assertions
        // read views filled by that same answer without polling.
        MainLooper.idleUntil("the detail", () -> ADDRESS.contentEquals(location.getText()));
        assertEquals("巡店", ((TextView) detail.findViewById(R.id.typeView)).getText().toString());
        assertEquals("门店陈列检查", ((TextView) detail.findViewById(R.id.remarkView)).getText().toString());
        assertEquals("SH001", ((TextView) detail.findViewById(R.id.shopView)).getText().toString());
    }

    @Test
    public void theOrganisationListsWhoSignedAndWhoDidNot() {
        // The organisation screen is built twice, before and after the sign-in, so each instance
        // fetches its counts from the stub when it is created.
        OrganizationStatisticsActivity before = Robolectric.buildActivity(OrganizationStatisticsActivity.class).setup().visible().get();
        TextView signed = before.findViewById(R.id.startTitleView);
        TextView unsigned = before.findViewById(R.id.endTitleView);
        assertEquals("上海一区", ((TextView) before.findViewById(R.id.organizationView)).getText().toString());
        // With a single employee in the organisation, the two counts always add up to 1: (0, 1)
        // before the sign-in and (1, 0) after it.
        MainLooper.idleUntil("nobody signed yet", () -> "已签到(0)".contentEquals(signed.getText())
                && "未签到(1)".contentEquals(unsigned.getText()));
        // Only the second instance is expected to reflect the new sign-in, so the first one is
        // finished here.
        before.finish();

        SignInSupport.signIn("plan-1", "1", 31.2287, 121.4753, ADDRESS, "门店陈列检查");
        OrganizationStatisticsActivity after = Robolectric.buildActivity(OrganizationStatisticsActivity.class).setup().visible().get();
        TextView signedAfter = after.findViewById(R.id.startTitleView);
        TextView unsignedAfter = after.findViewById(R.id.endTitleView);
        MainLooper.idleUntil("the employee signed", () -> "已签到(1)".contentEquals(signedAfter.getText())
                && "未签到(0)".contentEquals(unsignedAfter.getText()));
        // Tapping the signed header switches the pager to the list of signed staff, where the
        // employee's name has to appear.
        after.findViewById(R.id.startLayout).performClick();
        View pager = after.findViewById(R.id.viewPager);
        MainLooper.idleUntil("the signed list", () -> SignInSupport.shown(pager).contains("张晓明"));
    }

    /** Opens the main screen as the splash hands over to it and runs the automatic sign-in it starts. */
    private MainActivity startMainScreenWithAutoSignIn() {
        // The select_tab extra of 0 is what the splash passes when it hands over to the main
        // screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("select_tab", 0)).setup().get();
        // Moves the main looper's clock forward by 1.1 s so that work posted when the screen
        // started runs, including the CheckInService start checked below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        Intent start = null;
        // Takes started-service intents off the queue until it is empty and keeps the last one
        // aimed at CheckInService; intents for other services are dropped.
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            if (next.getComponent() != null && CheckInService.class.getName().equals(next.getComponent().getClassName())) {
                start = next;
            }
        }
        assertNotNull("the main screen starts the automatic sign-in", start);
        assertEquals(CheckInService.ACTION_START_CHECK_IN, start.getAction());
        // Robolectric does not run a started service on its own, so the service is created and
        // given the start command here, with flags 0 and startId 1.
        Robolectric.buildService(CheckInService.class, start).create().startCommand(0, 1);
        return main;
    }

    @Test
    public void nearAPlannedShopTheAppSignsInByItselfAndSaysSo() {
        MainActivity main = startMainScreenWithAutoSignIn();

        // The wait allows up to 30 s because the service's location rounds run on their own
        // schedule.
        MainLooper.idleUntil("the automatic sign-in kept", () -> !state.table("signIns").isEmpty(), 30_000);
        JSONObject kept = state.table("signIns").get(0);
        assertEquals("1", kept.getString("type"));
        assertEquals("plan-1", kept.getString("travelPlanId"));
        MainLooper.idleUntil("the tip", () -> main.getSupportFragmentManager().findFragmentByTag("checkTipDialog") != null);
        // Checked after the tip appears: still exactly one record, so the running service did not
        // sign in a second time for the same plan.
        assertEquals(1, state.table("signIns").size());
    }

    @Test
    public void onlyWithin100MetresOfAPlannedShopIsTheSignInAutomatic() throws Exception {
        // about 220 m north of shop-1: the rounds find the plans but none near enough
        Device.standAt(31.2306, 121.4752, ADDRESS);
        MainActivity main = startMainScreenWithAutoSignIn();
        // For 7 s of wall-clock time, the looper is advanced in 50 ms steps while the thread also
        // sleeps 50 ms. This gives background work real time to run and gives its posted results a
        // chance to run too, and during that span no sign-in may be kept.
        long until = System.currentTimeMillis() + 7_000;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Plans were found but none was near enough, so nothing may have been sent.
        assertTrue(state.table("signIns").isEmpty());

        // walking up to the shop: a later round signs in
        Device.standAt(31.2287, 121.4753, ADDRESS);
        // The same service keeps running, so a later round picks up the new position without being
        // restarted.
        MainLooper.idleUntil("the automatic sign-in kept", () -> !state.table("signIns").isEmpty(), 30_000);
        assertEquals("plan-1", state.table("signIns").get(0).getString("travelPlanId"));
        MainLooper.idleUntil("the tip", () -> main.getSupportFragmentManager().findFragmentByTag("checkTipDialog") != null);
    }

    /** The dot under a day of this month on the calendar (null: no dot). */
    private static Integer dotColour(View calendar, java.time.LocalDate date) {
        // The date must fall in the month the calendar shows; otherwise cell returns null and the
        // next line throws.
        View cell = cell(calendar, date.toString());
        android.graphics.drawable.Drawable dot = cell.findViewById(R.id.dayDot).getBackground();
        // The dot's colour is the solid colour of its GradientDrawable background; a missing
        // background counts as no dot.
        return dot == null ? null : ((GradientDrawable) dot).getColor().getDefaultColor();
    }

    /**
     * Searches the view tree depth first for the cell whose tag is a DayViewContainer for the
     * given ISO date. Cells owned by the previous or next month are rejected even when their date
     * matches, so a date that appears twice in the grid resolves to this month's cell; the method
     * returns null when no cell matches.
     */
    private static View cell(View view, String date) {
        if (view.getTag() instanceof DayViewContainer) {
            CalendarDay day = ((DayViewContainer) view.getTag()).day;
            return day.getOwner() == DayOwner.THIS_MONTH && day.getDate().toString().equals(date) ? view : null;
        }
        // The ViewGroup check is part of the loop condition, so a leaf view that is not a day cell
        // ends the search of that branch at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = cell(((ViewGroup) view).getChildAt(i), date);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void myCalendarMarksTheDaysISignedAndADayTapListsItsRecords() {
        java.time.LocalDate today = java.time.LocalDate.now();
        // Keeps the second day inside the current month: yesterday, or the 2nd when today is the
        // 1st, in which case that day lies in the future.
        java.time.LocalDate other = today.getDayOfMonth() > 1 ? today.minusDays(1) : today.plusDays(1);
        SignInSupport.signIn("plan-1", "1", 31.2287, 121.4753, ADDRESS, "门店陈列检查");
        // Two sign-ins of type "3" with no plan; the third gets a different address so its day's
        // list can be told apart.
        SignInSupport.signIn(null, "3", 31.2287, 121.4753, ADDRESS, "客户回访");
        SignInSupport.signIn(null, "3", 31.2287, 121.4753, "上海市黄浦区福州路1号", "送货");
        // the last one was kept on another day of this month
        state.table("signIns").get(2).put("createTime", other + " 09:30:00");

        // the page's link (as the work tab and messages hold it), followed from the main screen
        Robolectric.buildActivity(MainActivity.class).setup();
        // The main screen is built first, then the page's link is routed; the intent the route
        // starts is then used to build the page.
        RouteDispatcher.route("mxomp://signIn/plans");
        CheckInMainActivity page = Screens.keep(Robolectric.buildActivity(CheckInMainActivity.class,
                MainLooper.idleUntilStarted(CheckInMainActivity.class)).setup().visible()).get();
        ((TabView) page.findViewById(R.id.tabView)).getChildAt(1).performClick();
        // Finds the statistics fragment by type after the tab click; requireView throws if that
        // fragment's view has not been created.
        View tab = page.getSupportFragmentManager().getFragments().stream()
                .filter(StatisticsFragment.class::isInstance).findFirst().get().requireView();
        View calendar = tab.findViewById(R.id.calendarView);
        // today is selected: its two records under the calendar; a red dot under a day with one
        MainLooper.idleUntil("today's records", () -> SignInSupport.shown(tab).contains("签到记录（2）"));
        // Type "3" is expected to show as 客户拜访, whatever remark was given.
        assertTrue(SignInSupport.texts(tab.findViewById(R.id.recordLayout)).containsAll(List.of("客户拜访", "巡店")));
        // Today holds two records and is selected, and the dot's colour is expected to change once
        // another day is selected.
        assertEquals(Integer.valueOf(0xFFFFFFFF), dotColour(calendar, today));
        if (other.isBefore(today)) {
            // Only checked when the other day lies before today, which is the case on every day
            // except the 1st.
            assertEquals(Integer.valueOf(0xFFFC3F41), dotColour(calendar, other));
        }

        // Selecting the other day reloads the list beneath the calendar to that day's single
        // record.
        cell(calendar, other.toString()).performClick();
        MainLooper.idleUntil("the other day's record", () -> SignInSupport.shown(tab).contains("签到记录（1）"));
        assertTrue(SignInSupport.texts(tab.findViewById(R.id.recordLayout)).contains("上海市黄浦区福州路1号"));
        // two or more sign-ins on a day: a blue dot under today, no longer selected
        assertEquals(Integer.valueOf(0xFF3A53FF), dotColour(calendar, today));

        // the day's record opens its detail
        Router.startFromThisTestsApp();
        ((ViewGroup) tab.findViewById(R.id.recordLayout)).getChildAt(0).performClick();
        // The third stored record is expected to carry the id sign-3, and tapping the first row of
        // that day's list must open its detail with that id.
        assertEquals("sign-3", MainLooper.idleUntilStarted(CheckInDetailActivity.class).getStringExtra("id"));
    }
}
