/*
 * Each test seeds the stub server's tables through the StubState returned by TestServer.fresh,
 * then opens MainActivity already logged in. Opening clears the cached user and permission
 * information and saves a fresh session token. setUp resets singletons that earlier tests in the
 * same JVM may have left behind. The helpers onHome, onTab and tab find views by polling with
 * MainLooper.idleUntil, and they read the adapter and tab bar again on each poll because the tabs
 * can be rebuilt. started pops started intents from the application shadow and discards those of
 * other classes. pass moves the main looper's clock forward.
 */
package com.elsazo.omp.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import androidx.viewpager.widget.ViewPager;
import com.elsazo.omp.modules.main.fragment.home.person.PersonWorkDialog;
import com.elsazo.omp.modules.main.fragment.home.person.PersonWorkItem;
import com.elsazo.omp.modules.main.fragment.work.dialog.PrintDialog;
import com.elsazo.omp.network.loader.RetrofitManager;
import com.elsazo.omp.testing.Toasts;
import java.io.File;
import java.io.FileOutputStream;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxbase.utils.SpUtils;
import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.handler.HandlerRegistry;
import com.elsazo.omp.R;
import com.elsazo.omp.base.activity.ActivityStack;
import com.elsazo.omp.base.location.LocationDialog;
import com.elsazo.omp.modules.account.PermissionSession;
import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.modules.account.district.DistrictManager;
import com.elsazo.omp.modules.checkin.checkin.CheckInMainActivity;
import com.elsazo.omp.modules.common.model.UserPermissionInfo;
import com.elsazo.omp.modules.dialog.MessageDialog;
import com.elsazo.omp.modules.main.MainActivity;
import com.elsazo.omp.modules.main.MainTabs;
import com.elsazo.omp.modules.main.dialog.MainDialogManager;
import com.elsazo.omp.modules.main.fragment.BaseMainViewFragment;
import com.elsazo.omp.modules.main.fragment.home.overseas.HomeOverseasFragment;
import com.elsazo.omp.modules.main.fragment.schedule.ScheduleFragment;
import com.elsazo.omp.modules.splash.SplashActivity;
import com.elsazo.omp.modules.store.StoreSearchActivity;
import com.elsazo.omp.modules.widget.ScrollViewPager;
import com.elsazo.omp.modules.widget.tab.TabItemView;
import com.elsazo.omp.testing.Device;
import com.elsazo.omp.testing.DialogQueue;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.Router;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.omp.webview.WebViewActivity;
import com.elsazo.omp.webview.handler.base.BaseHandler;
import com.elsazo.stubserver.StubState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import okhttp3.Dispatcher;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.function.Predicate;

/**
 * The main screen's tabs as the app shows them, against the stub server. 数据 (HomeFragment):
 * top-bar applications and card figures tapped (throttle, location dialog, third-party sign-in),
 * the page's or a card's date range changed through its picker, the organisation chosen on its
 * page (ChangeOrganization), the no-plan reminder, the staff-work dialog, the in-store card and the
 * floating application; 赏味期's print dialog (print, discard, used); 行程, 待办 and 应用 with their data
 * and badge; the overseas home (HomeOverseasFragment) for an overseas district.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsScreenTest {

    /**
     * These are the server's tables for this test. Rows added or changed here are what the app
     * reads back over the network.
     */
    private StubState state;
    private Application app;

    @Before
    public void setUp() throws Exception {
        state = TestServer.fresh();
        // Started activities are read from this application's shadow, whichever activity started
        // them.
        app = RuntimeEnvironment.getApplication();
        // The splash's first-open and protocol-confirm flags are set as after an earlier run that
        // gave consent.
        SpUtils.getInstance().putBoolean(SplashActivity.KEY_FIRST_OPEN, false);
        SpUtils.getInstance().putBoolean(SplashActivity.KEY_PROTOCOL_CONFIRM, true);
        // the activities and dialogs earlier tests in this JVM left behind are not this app's
        ActivityStack.INSTANCE.activities.clear();
        ActivityStack.INSTANCE.setCurrentActivity(null);
        Router.startFromThisTestsApp();
        DialogQueue.clear();
        // District data is cleared so the choice between the domestic and overseas home comes from
        // this test's server data; backHome clears it again after each test.
        DistrictManager.INSTANCE.clearLocalData();
        // location refused a moment ago: the home page makes no prompt of its own
        SpUtils.getInstance().putLong(BaseMainViewFragment.lastRefuseLocationTimeKey, System.currentTimeMillis());
    }

    /** Opens the main screen logged in, as the splash hands over (/home/index, tab 0). */
    private MainActivity open(String employeeId) {
        // the user and permissions an earlier test left cached (or its late answers wrote) are another's
        UserSession.cachedUserInfo = null;
        PermissionSession.cachedPermissionInfo = null;
        // openSession creates a token for the employee on the server, and saving it makes the app
        // treat the user as logged in.
        UserSession.saveToken(state.openSession(employeeId));
        Intent home = new Intent(app, MainActivity.class).putExtra("select_tab", 0);
        // setup drives the activity from create through resume and makes it visible, so the
        // fragments start loading at once.
        return Robolectric.buildActivity(MainActivity.class, home).setup().get();
    }

    /** The home tab's view once it shows a view with this id and condition. */
    private static <T extends View> T onHome(MainActivity main, int id, String what, Predicate<T> ready) {
        return onTab(main, 0, id, what, ready);
    }

    /** The view of the tab at this position once it shows a view with this id and condition. */
    private static <T extends View> T onTab(MainActivity main, int position, int id, String what, Predicate<T> ready) {
        // A lambda cannot assign a local variable, so the view found on the last poll is kept in
        // this one-element array.
        Object[] found = new Object[1];
        MainLooper.idleUntil(what, () -> {
            // The adapter may be missing, or hold fewer tabs, until the permissions arrive. It is
            // read again on each poll because a late answer can replace it.
            Fragment tab = main.homeAdapter == null || main.homeAdapter.getCount() <= position ? null : main.homeAdapter.getItem(position);
            T view = tab == null || tab.getView() == null ? null : tab.getView().findViewById(id);
            found[0] = view;
            // isShown needs the view and every ancestor to be visible and attached, so a view in a
            // tab that is not showing does not count.
            return view != null && view.isShown() && ready.test(view);
        });
        // The cast is unchecked. If a view of another type has this id, the ClassCastException
        // appears in the caller.
        @SuppressWarnings("unchecked") T view = (T) found[0];
        return view;
    }

    /** The bottom tab with this name, once the tab bar holds count tabs. */
    private static TabItemView tab(MainActivity main, int count, String name) {
        TabItemView[] tab = new TabItemView[1];
        MainLooper.idleUntil(count + " tabs with " + name, () -> {
            // The slot is reset on each poll so that a tab from an earlier, rebuilt bar is never
            // returned. If two tabs share a name, the later one wins.
            tab[0] = null;
            int tabs = 0;
            for (int i = 0; main.tabView != null && i < main.tabView.getChildCount(); i++) {
                if (main.tabView.getChildAt(i) instanceof TabItemView) {
                    TabItemView item = (TabItemView) main.tabView.getChildAt(i);
                    tabs++;
                    tab[0] = name.contentEquals(item.nameView.getText()) ? item : tab[0];
                }
            }
            // Both conditions must hold: a bar with four tabs that already contains the name does
            // not match when count is 5.
            return tabs == count && tab[0] != null;
        });
        return tab[0];
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** In the home tab's date picker: the start's wheels turned back by a month, then 确定. */
    private static void pickTheStartAMonthEarlier(MainActivity main) throws Exception {
        // 100 ms pass so the picker dialog opened by the caller's click is showing before it is
        // looked up.
        pass(100);
        Fragment home = main.homeAdapter.getItem(0);
        // The picker is a DialogFragment tagged "DatePickerDialog" in the home fragment's child
        // manager, and its decor view holds the wheels.
        View picker = ((androidx.fragment.app.DialogFragment) home.getChildFragmentManager()
                .findFragmentByTag("DatePickerDialog")).getDialog().getWindow().getDecorView();
        NumberPicker year = picker.findViewById(R.id.np_datetime_year);
        NumberPicker month = picker.findViewById(R.id.np_datetime_month);
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        // Month wheels run from 1 to 12. Month 5 becomes 4, but month 1 turns the year back by one
        // and sets the month to 12. The day wheel is left as it is.
        if (month.getValue() > 1) {
            turn.invoke(month, month.getValue() - 1, true);
        } else {
            turn.invoke(year, year.getValue() - 1, true);
            turn.invoke(month, 12, true);
        }
        picker.findViewById(R.id.confirmView).performClick();
    }

    /** The next started activity of this class, skipping others (null: none). */
    private Intent started(Class<?> type) {
        Intent next;
        // Each call removes one intent, so intents skipped here are gone for later calls too.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        // The result is null once the queue is empty and no intent of that class has turned up.
        return null;
    }

    private static void pass(long millis) {
        // Time on the paused main looper moves forward, and every task due within it runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void topBarApplicationsOpenTheirPagesOneTapAtATime() {
        // This call passes only an address, with no city name or code.
        Device.standAt(31.2287, 121.4753, "上海市黄浦区南京东路100号");
        MainActivity main = open("emp-1001");
        // The top bar is expected to hold three applications, in the order the indexes below rely
        // on.
        ViewGroup icons = onHome(main, R.id.iconLayout, "the top-bar applications", (ViewGroup v) -> v.getChildCount() == 3);

        // 门店地图, and at once 签到: the second tap inside the half second is not taken
        icons.getChildAt(0).performClick();
        icons.getChildAt(1).performClick();
        // The store map's start arrives after the tap, so the test polls for it.
        MainLooper.idleUntil("the store map", () -> started(StoreSearchActivity.class) != null);
        pass(100);
        // The tap on the sign-in icon came inside the half second after the first tap, so no
        // sign-in page has started 100 ms later.
        assertNull(started(CheckInMainActivity.class));

        // After 600 more ms the window has passed, so the same tap is taken this time.
        pass(600);
        icons.getChildAt(1).performClick();
        MainLooper.idleUntil("the sign-in page", () -> started(CheckInMainActivity.class) != null);
    }

    @Test
    public void anApplicationThatNeedsAuthorisationOpensItsSignedInPage() {
        MainActivity main = open("emp-1001");
        ViewGroup icons = onHome(main, R.id.iconLayout, "the top-bar applications", (ViewGroup v) -> v.getChildCount() == 3);

        icons.getChildAt(2).performClick();
        Intent[] web = new Intent[1];
        MainLooper.idleUntil("the third party's page", () -> {
            // Only an intent that carries a "url" extra is taken. Any other start is popped and
            // dropped.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getStringExtra("url") != null) {
                web[0] = next;
            }
            return web[0] != null;
        });
        // The server creates the ticket row during the tap. The expected URL is the host, then
        // "third/app-3?ticket=", then that ticket.
        JSONObject ticket = state.find("authTickets", "employeeId", "emp-1001");
        assertNotNull(ticket);
        assertEquals(app.getString(R.string.omp_host) + "third/app-3?ticket=" + ticket.getString("ticket"),
                web[0].getStringExtra("url"));
    }

    @Test
    public void aCardFigureThatNeedsLocationAsksForItThenOpensItsPage() {
        MainActivity main = open("emp-1002");
        // For emp-1002 the shop card shows 1 once it has loaded; the tap below goes to its shop
        // count.
        onHome(main, R.id.start_content, "the shop card", (TextView v) -> "1".contentEquals(v.getText()));

        onHome(main, R.id.start_Layout, "the shop count", (View v) -> true).performClick();
        LocationDialog[] dialog = new LocationDialog[1];
        MainLooper.idleUntil("the location dialog", () -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof LocationDialog && ((LocationDialog) fragment).getDialog() != null) {
                    dialog[0] = (LocationDialog) fragment;
                }
            }
            return dialog[0] != null;
        });
        // While the dialog shows, no store map has started: the figure waits for location first.
        assertNull(started(StoreSearchActivity.class));

        // 确定, and the system's prompt granted
        dialog[0].getDialog().findViewById(R.id.confirmBtn).performClick();
        MainLooper.idleUntil("the permission request", () -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The grant goes into the application shadow so later permission checks see it.
        // Robolectric does not call onRequestPermissionsResult, so the test calls it itself.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        pass(600);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        MainLooper.idleUntil("the store map", () -> started(StoreSearchActivity.class) != null);
    }

    @Test
    public void anEarlierStartDateReloadsTheCardForTheLongerRange() throws Exception {
        // The report was received ten days ago: outside today's range, but inside a range that
        // starts a month earlier.
        JSONObject report = new JSONObject();
        report.put("employeeId", "emp-1001");
        report.put("receivedAt", System.currentTimeMillis() - 10L * 24 * 3600 * 1000);
        state.table("reports").add(report);
        MainActivity main = open("emp-1001");
        // With today's range the report card counts 0.
        onHome(main, R.id.contentView, "the report card for today", (TextView v) -> "0".contentEquals(v.getText()));

        onHome(main, R.id.calendarView, "the page's date", (TextView v) -> true).performClick();
        pickTheStartAMonthEarlier(main);

        // Once the start moves a month back, the same card counts the report and shows 1.
        onHome(main, R.id.contentView, "the report card for the month", (TextView v) -> "1".contentEquals(v.getText()));
    }

    @Test
    public void anEarlierStartOnACardsOwnDateReloadsThatCard() throws Exception {
        // The report lands at noon on the first of last month: before this month's range starts,
        // but inside one that starts a month earlier. Noon keeps it away from the day boundary.
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.set(Calendar.DAY_OF_MONTH, 1);
        lastMonth.add(Calendar.MONTH, -1);
        lastMonth.set(Calendar.HOUR_OF_DAY, 12);
        JSONObject report = new JSONObject();
        report.put("employeeId", "emp-1001");
        report.put("receivedAt", lastMonth.getTimeInMillis());
        state.table("reports").add(report);
        MainActivity main = open("emp-1001");
        // 本月行为上报 counts from the first of this month
        RecyclerView cards = onHome(main, R.id.recyclerView, "the month's report card",
                (RecyclerView v) -> v.getChildCount() == 2 && "0".equals(text(v.getChildAt(1), R.id.contentView)));

        // Each card has its own calendarLayout, which opens the picker for that card alone.
        cards.getChildAt(1).findViewById(R.id.calendarLayout).performClick();
        pickTheStartAMonthEarlier(main);

        onHome(main, R.id.recyclerView, "the month's report card from last month",
                (RecyclerView v) -> v.getChildCount() == 2 && "1".equals(text(v.getChildAt(1), R.id.contentView)));
        // The first card keeps its figure, so only the card whose date was changed is reloaded.
        assertEquals("0", text(cards.getChildAt(0), R.id.contentView));
    }

    @Test
    public void withoutAPlanForTodayTheReminderLeadsToTheScheduleTab() {
        // All of this employee's plans are removed, so today has none and the reminder appears.
        state.table("travelPlans").removeIf(plan -> "emp-1001".equals(plan.getString("employeeId")));
        // the schedule permission is stored from an earlier start, so the tabs (and the home page that
        // makes the reminder) are built once, not again when the permissions come
        UserPermissionInfo stored = new UserPermissionInfo();
        stored.setOpenTravelPlan(true);
        stored.setOpenPosMaterial(true);
        PermissionSession.savePermissionInfo(stored);
        MainActivity main = open("emp-1001");
        MessageDialog[] reminder = new MessageDialog[1];
        MainLooper.idleUntil("the no-plan reminder", () -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MessageDialog && ((MessageDialog) fragment).getDialog() != null) {
                    reminder[0] = (MessageDialog) fragment;
                }
            }
            return reminder[0] != null;
        });
        // The reminder's text is read from the dialog's own window.
        assertEquals("今日暂无工作计划，请及时添加", text(reminder[0].getDialog().getWindow().getDecorView(), R.id.contentText));

        // a start-up prompt queued behind the reminder shows once the reminder is answered
        MessageDialog next = MessageDialog.Companion.newInstance("隐私政策已更新", "不同意", "同意", "温馨提示", null, 2);
        MainDialogManager.INSTANCE.enqueue(next, "next_prompt", 1);
        // Confirming the reminder switches the pager to the schedule tab, and the prompt queued
        // behind it follows.
        reminder[0].getDialog().findViewById(R.id.confirm).performClick();
        ScrollViewPager pager = main.findViewById(R.id.home_viewPager);
        // The current pager item is looked up through the adapter, because the tab's position is
        // not fixed here.
        MainLooper.idleUntil("the schedule tab", () -> main.homeAdapter.getItem(pager.getCurrentItem()) instanceof ScheduleFragment);
        MainLooper.idleUntil("the prompt queued behind it", () -> next.getDialog() != null && next.getDialog().isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp") // the list under the month's calendar holds both plans
    public void scheduleTabShowsTheDaysPlansSignedInOrStillToDo() {
        // The sign-in on plan-1 makes the first row of the schedule read 已签到, while plan-2 stays
        // 待签到.
        signInOnPlanOneToday();
        MainActivity main = open("emp-1001");

        // With five tabs, 行程 sits at position 2, the position passed to onTab below.
        tab(main, 5, "行程").performClick();
        RecyclerView list = onTab(main, 2, R.id.recyclerView, "the day's plans",
                (RecyclerView v) -> v.getChildCount() == 2 && v.getChildAt(1).findViewById(R.id.tvStatus) != null);
        assertEquals("巡店", text(list.getChildAt(0), R.id.tvTitle));
        assertEquals("SH001 上海市黄浦区南京东路100号", text(list.getChildAt(0), R.id.tvStoreAddress));
        assertEquals("已签到", text(list.getChildAt(0), R.id.tvStatus));
        assertEquals("SH002 上海市徐汇区漕溪北路20号", text(list.getChildAt(1), R.id.tvStoreAddress));
        assertEquals("待签到", text(list.getChildAt(1), R.id.tvStatus));
    }

    @Test
    public void todoTabListsThePendingTodoAndItsBadgeCountsIt() {
        MainActivity main = open("emp-1001");
        TabItemView todo = tab(main, 5, "待办");
        todo.performClick();
        // 待办 is the tab at position 3.
        onTab(main, 3, R.id.titleView, "the pending todo", (TextView v) -> "门店巡检".contentEquals(v.getText()));
        // the count is a request of its own, answered before or after the list
        MainLooper.idleUntil("the todo badge", () -> todo.redView.getVisibility() == View.VISIBLE);
        assertEquals("1", todo.redView.getText().toString());
    }

    @Test
    public void aDialogForAnotherTabWaitsWhileTheTappedTabShows() {
        MainActivity main = open("emp-1001");
        tab(main, 5, "待办").performClick();
        MessageDialog forHome = MessageDialog.Companion.newInstance("首页提示", "取消", "确定", "温馨提示", null, 2);
        MessageDialog forTodo = MessageDialog.Companion.newInstance("待办提示", "取消", "确定", "温馨提示", null, 2);
        // The last argument ties each prompt to a tab index: one prompt to home and one to 待办.
        MainDialogManager.INSTANCE.enqueue(forHome, "home_prompt", 2, MainTabs.TAB_HOME_INDEX);
        MainDialogManager.INSTANCE.enqueue(forTodo, "todo_prompt", 2, MainTabs.TAB_TODO_INDEX);
        MainLooper.idleUntil("the 待办 tab's prompt", () -> forTodo.getDialog() != null && forTodo.getDialog().isShowing());
        // The home prompt stays queued. Its dialog was never created, because home is not the tab
        // showing.
        assertNull(forHome.getDialog());
    }

    @Test
    public void anOrganisationChosenOnItsPageReloadsTheHomeCardsForIt() throws Exception {
        MainActivity main = open("emp-1002");
        // For emp-1002 the shop card first counts 1 shop for its starting organisation.
        onHome(main, R.id.start_content, "the shop card of 杭州一区", (TextView v) -> "1".contentEquals(v.getText()));

        onHome(main, R.id.orgLayout, "the organisation row", (View v) -> true).performClick();
        Intent[] page = new Intent[1];
        // The assignment inside the condition keeps the popped intent, because started removes it
        // from the queue.
        MainLooper.idleUntil("the organisation page", () -> (page[0] = started(WebViewActivity.class)) != null);
        // the organisation chooser: the server's page named in the user's information
        assertEquals(app.getString(R.string.omp_host) + "h5/organization", page[0].getStringExtra("url"));
        // The web page is built so that a BridgeHost exists for the handler to act on.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page[0]).setup().get();
        // the page hands the choice to the app through the bridge's ChangeOrganization handler
        BaseHandler handler = (BaseHandler) Class.forName(HandlerRegistry.getHandlerClassName("ChangeOrganization"))
                .getDeclaredConstructor().newInstance();
        // The payload is the JSON the page would send, and the callback is null.
        handler.handler((BridgeHost) web, "{\"organizationId\":\"org-100\",\"organizationName\":\"华东大区\"}", null);

        // The chosen organisation has 3 shops, so the shop card goes from 1 to 3.
        onHome(main, R.id.start_content, "the shop card of 华东大区", (TextView v) -> "3".contentEquals(v.getText()));
        assertEquals("华东大区", text(main.homeAdapter.getItem(0).getView(), R.id.orgView));
    }

    @Test
    public void anOverseasDistrictShowsItsCountrysShopsAndTheirCoverageForTheRangeChosen() throws Exception {
        // Two shops are placed in region sea and country vn, so the country's shop count is 2.
        for (String id : new String[]{"shop-vn-1", "shop-vn-2"}) {
            JSONObject shop = new JSONObject();
            shop.put("shopId", id);
            shop.put("regionId", "sea");
            shop.put("countryId", "vn");
            state.table("shops").add(shop);
        }
        JSONObject member = new JSONObject();
        member.put("shopId", "shop-vn-1");
        member.put("employeeId", "emp-1002");
        // emp-1002 is made staff of shop-vn-1.
        state.table("shopEmployees").add(member);
        JSONObject business = new JSONObject();
        business.put("shopId", "shop-vn-1");
        JSONObject signIn = new JSONObject();
        signIn.put("employeeId", "emp-1001");
        signIn.put("signInType", "1");
        signIn.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(state.now())));
        signIn.put("businessData", business);
        // A sign-in today at shop-vn-1 covers 1 of the 2 shops, which the coverage card shows as
        // 50%.
        state.table("signIns").add(signIn);
        // the employee chose 东南亚 earlier (kept on the server): the app starts overseas
        state.employeeById("emp-1001").put("regionId", "sea");
        MainActivity main = open("emp-1001");
        // The condition first checks that the home tab really is the overseas fragment, then that
        // both cards have filled.
        RecyclerView cards = onHome(main, R.id.recyclerView, "the overseas cards", (RecyclerView v) ->
                main.homeAdapter.getItem(0) instanceof HomeOverseasFragment && v.getChildCount() == 2
                        && "1".equals(text(v.getChildAt(0), R.id.endContent)) && "50%".equals(text(v.getChildAt(1), R.id.contentView)));
        assertEquals("2", text(cards.getChildAt(0), R.id.startContent));
        assertEquals("50%", text(cards.getChildAt(1), R.id.startContent));
        // middleContent shows 0% while the other coverage figures show 50%.
        assertEquals("0%", text(cards.getChildAt(1), R.id.middleContent));

        // the coverage card's range from a month earlier takes in a visit of the 15th of last month
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        lastMonth.set(Calendar.DAY_OF_MONTH, 15);
        // The JSON round trip copies the row, nested businessData included, so the changes below
        // leave the first sign-in untouched.
        JSONObject earlier = JSONObject.parseObject(signIn.toJSONString());
        earlier.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(lastMonth.getTime()));
        earlier.getJSONObject("businessData").put("shopId", "shop-vn-2");
        // The earlier visit covers shop-vn-2. With both shops visited in the range, coverage
        // becomes 2 of 2, or 100%.
        state.table("signIns").add(earlier);
        // the start's other loads answered first: a card's answer replaces it whatever range it was asked for
        Dispatcher requests = RetrofitManager.getInstance().getOkHttpClient().dispatcher();
        // The poll goes on until OkHttp's dispatcher has no call running.
        MainLooper.idleUntil("the start's loads", () -> requests.runningCallsCount() == 0);
        cards.getChildAt(1).findViewById(R.id.calendarLayout).performClick();
        pickTheStartAMonthEarlier(main);
        onHome(main, R.id.recyclerView, "the coverage of both shops", (RecyclerView v) -> "100%".equals(text(v.getChildAt(1), R.id.contentView)));
    }

    /** The print dialog over the 赏味期 tab, once it shows. */
    private static PrintDialog printDialog(Fragment material) {
        PrintDialog[] dialog = new PrintDialog[1];
        MainLooper.idleUntil("the print dialog", () -> {
            // The dialog is looked for in the material tab's child manager under PrintDialog.TAG,
            // and it counts only once it is showing.
            dialog[0] = (PrintDialog) material.getChildFragmentManager().findFragmentByTag(PrintDialog.TAG);
            return dialog[0] != null && dialog[0].getDialog() != null && dialog[0].getDialog().isShowing();
        });
        return dialog[0];
    }

    /** Taps the first material of the 赏味期 list, then this tab of its print dialog, and returns the dialog. */
    private static PrintDialog openPrintDialog(MainActivity main, String material, int tab) {
        // The test waits until the first row's title is this material, because the list changes
        // after each action.
        RecyclerView list = onTab(main, 1, R.id.recyclerView, material, (RecyclerView v) ->
                v.getChildCount() > 0 && material.equals(text(v.getChildAt(0), R.id.titleView)));
        list.getChildAt(0).findViewById(R.id.layoutView).performClick();
        PrintDialog dialog = printDialog(main.homeAdapter.getItem(1));
        // The id passed in picks the page of the dialog: print, discard or used.
        dialog.getDialog().findViewById(tab).performClick();
        return dialog;
    }

    private static void idleUntilDismissed(PrintDialog dialog, String what) {
        // A dialog that has been torn down, with getDialog returning null, also counts as
        // dismissed.
        MainLooper.idleUntil(what, () -> dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    @Test
    public void materialTabPrintsDiscardsAndMarksUsedThroughItsPrintDialog() {
        Device.standAt(31.2286, 121.4752, "上海市黄浦区南京东路100号");
        JSONObject lastShop = new JSONObject();
        lastShop.put("employeeId", "emp-1001");
        lastShop.put("shopId", "shop-1");
        // A last-shop row for emp-1001 makes the material tab load shop-1's materials.
        state.table("materialLastShops").add(lastShop);
        // mvr-1 is copied into a second record with a new id and name and an expiry in the past.
        JSONObject yogurt = JSONObject.parseObject(state.find("materialRecords", "materialValidRecordId", "mvr-1").toJSONString());
        yogurt.put("materialValidRecordId", "mvr-9");
        yogurt.put("materialName", "酸奶");
        yogurt.put("invalidTime", "2021-01-01 08:00:00");
        state.table("materialRecords").add(yogurt);
        MainActivity main = open("emp-1001");
        tab(main, 5, "赏味期").performClick();

        // 打印: one label of the expired 鲜奶 sent from the shop
        PrintDialog printing = openPrintDialog(main, "鲜奶", R.id.printTabView);
        // printView is the dialog's action button whichever page is showing; here it sends one
        // label.
        printing.getDialog().findViewById(R.id.printView).performClick();
        idleUntilDismissed(printing, "the print sent");
        assertEquals("打印指令发送成功", Toasts.latest());
        JSONObject print = state.find("materialPrints", "materialInfoId", "mat-1");
        // The server's print row for mat-1 records the single label.
        assertEquals("1", print.getString("printNum"));

        // 废弃: 2 of it, as typed on the dialog's second page
        PrintDialog discarding = openPrintDialog(main, "鲜奶", R.id.abandonTabView);
        // The discard page is pager item 1 and the used page is item 2; the test waits for the
        // pager to reach the right one.
        MainLooper.idleUntil("the discard page", () -> ((ViewPager) discarding.getDialog().findViewById(R.id.viewPager)).getCurrentItem() == 1);
        // Every page has an inputView. Only the visible one is filled, so the discard count is the
        // one that gets set.
        for (Fragment page : discarding.getChildFragmentManager().getFragments()) {
            TextView input = page.getView().findViewById(R.id.inputView);
            if (input.getVisibility() == View.VISIBLE) {
                input.setText("2");
            }
        }
        discarding.getDialog().findViewById(R.id.printView).performClick();
        idleUntilDismissed(discarding, "the discard done");
        assertEquals("物料废弃成功！", Toasts.latest());
        JSONObject milk = state.find("materialRecords", "materialValidRecordId", "mvr-1");
        // discardStatus reads 1 after a discard and 2 after the used action checked further down.
        assertEquals("1", milk.getString("discardStatus"));
        assertEquals("2", milk.getString("discardValue"));

        // 用完: the list now starts with 酸奶, marked used
        PrintDialog using = openPrintDialog(main, "酸奶", R.id.usedTabView);
        MainLooper.idleUntil("the used page", () -> ((ViewPager) using.getDialog().findViewById(R.id.viewPager)).getCurrentItem() == 2);
        using.getDialog().findViewById(R.id.printView).performClick();
        idleUntilDismissed(using, "the material used");
        assertEquals("物料操作成功！", Toasts.latest());
        // The assertion reads yogurt, the very row added to the table, so it relies on the server
        // updating that row in place.
        assertEquals("2", yogurt.getString("discardStatus"));
    }

    @Test
    public void staffWorkCardListsTheOrganisationsStaffWithTheirSignIns() {
        // Today's sign-in on plan-1 is what the staff statistics below count.
        signInOnPlanOneToday();
        MainActivity main = open("emp-1001");
        // a later load of the cards rebuilds the categories with 工作 picked: pick 人员 until its card shows
        onHome(main, R.id.categoryTabLayout, "the card categories 工作, 人员", (ViewGroup v) -> v.getChildCount() == 2);
        // the home page is looked up each time: a late permission answer may set the tabs up anew
        View[] homeView = new View[1];
        // 人员 is clicked again on every poll until actionLayout shows, because a reload can leave
        // 工作 picked.
        MainLooper.idleUntil("查看员工", () -> {
            homeView[0] = main.homeAdapter == null ? null : main.homeAdapter.getItem(0).getView();
            ViewGroup categories = homeView[0] == null ? null : homeView[0].findViewById(R.id.categoryTabLayout);
            if (categories != null && categories.getChildCount() == 2) {
                categories.getChildAt(1).performClick();
            }
            return categories != null && homeView[0].findViewById(R.id.actionLayout) != null && homeView[0].findViewById(R.id.actionLayout).isShown();
        });
        homeView[0].findViewById(R.id.actionLayout).performClick();

        PersonWorkDialog[] dialog = new PersonWorkDialog[1];
        RecyclerView[] list = new RecyclerView[1];
        MainLooper.idleUntil("the staff of 上海一区", () -> {
            Fragment home = main.homeAdapter.getItem(0);
            // isAdded is checked first because getChildFragmentManager throws while the fragment
            // is not attached.
            dialog[0] = home.isAdded() ? (PersonWorkDialog) home.getChildFragmentManager().findFragmentByTag("shopSearchDialog") : null;
            list[0] = dialog[0] == null || dialog[0].getDialog() == null ? null : dialog[0].getDialog().findViewById(R.id.recyclerView);
            // Two staff rows are expected for the organisation.
            return list[0] != null && list[0].getChildCount() == 2;
        });
        assertEquals("张晓明", text(list[0].getChildAt(0), R.id.nameView));
        assertEquals("华东大区/上海一区·区域经理", text(list[0].getChildAt(0), R.id.jobView));
        PersonWorkItem row = (PersonWorkItem) dialog[0].getItems().get(0);
        assertEquals("1", row.getData().getStatics().get(0).getCount());
        // Both statistics on the first row count 1.
        assertEquals("1", row.getData().getStatics().get(1).getCount());
    }

    @Test
    public void anOpenStayInAShopShowsTheInStoreFloatingCard() {
        // isBoss set to 1 is what the wait below looks for in the user information.
        state.employeeById("emp-1001").put("isBoss", 1);
        JSONObject stay = new JSONObject();
        stay.put("contractorId", "ctr-1");
        stay.put("employeeId", "emp-1001");
        stay.put("shopId", "shop-1");
        // The employee arrived one second ago and the row has no leaving time, so the stay is
        // still open.
        stay.put("arriveTime", state.now() - 1000);
        state.table("inStorePunches").add(stay);
        UserSession.saveToken(state.openSession("emp-1001"));
        // The activity is built like open, but the controller is kept because the pause and resume
        // below need it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("select_tab", 0)).setup();
        MainActivity main = controller.get();
        MainLooper.idleUntil("the shop keeper's user info", () -> UserSession.getUserInfo().getIsBoss() == 1);
        // back on the page: its resume asks for the floating card
        controller.pause().resume();
        onHome(main, R.id.storeContentLayout, "the in-store card", (View v) -> true);
        // The card names the shop's code, SH001.
        assertEquals("驻店中 SH001", text(main.homeAdapter.getItem(0).getView(), R.id.storeCodeView));
    }

    @Test
    public void workTabShowsTheCommonToolsGridUnderItsTitle() {
        MainActivity main = open("emp-1001");
        tab(main, 5, "应用").performClick();
        // 应用 is the tab at position 4, and its common tools card is titled 常用工具.
        TextView title = onTab(main, 4, R.id.titleView, "the common tools grid", (TextView v) -> "常用工具".contentEquals(v.getText()));
        ViewGroup cells = (ViewGroup) ((View) title.getParent()).findViewById(R.id.cardContentLayout);
        // The first cell of the grid's first row carries its label as child 1.
        ViewGroup cell = (ViewGroup) ((ViewGroup) cells.getChildAt(0)).getChildAt(0);
        assertEquals("门店地图", ((TextView) cell.getChildAt(1)).getText().toString());
    }

    @Test
    public void floatingApplicationShowsItsIconAndOpensItsPage() throws Exception {
        File icon = File.createTempFile("icon", ".png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            // An 8 by 8 PNG is written to a temporary file, and its path becomes app-2's icon so
            // the image loads from a local file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        state.find("applications", "applicationId", "app-2").put("applicationIcon", icon.getAbsolutePath());
        MainActivity main = open("emp-1001");
        // iv_snow_king is the floating application's icon view.
        View floating = onHome(main, R.id.iv_snow_king, "the floating icon", (View v) -> true);
        // tapped while it shows: a refresh of the applications hides it until its image is set again
        MainLooper.idleUntil("the sign-in page", () -> {
            if (floating.isShown()) {
                floating.performClick();
            }
            // app-2 opens the sign-in page, so a start of CheckInMainActivity ends the wait.
            return started(CheckInMainActivity.class) != null;
        });
    }

    @After
    public void backHome() {
        // District data is cleared after each test, so a district chosen here does not reach the
        // next test.
        DistrictManager.INSTANCE.clearLocalData();
    }

    /** emp-1001 signed in today on the travel plan plan-1 (a row of the stub's signIns). */
    private void signInOnPlanOneToday() {
        JSONObject signIn = new JSONObject();
        signIn.put("employeeId", "emp-1001");
        signIn.put("travelPlanId", "plan-1");
        // createTime is formatted in the default time zone from the server's now, so the row
        // counts as today.
        signIn.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(state.now())));
        state.table("signIns").add(signIn);
    }
}
