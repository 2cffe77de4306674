/*
 * Tests the main screen's shell. It covers the tab bar built from the user's permissions, tab
 * switching by tap and by route link, links kept before start and replayed after it, the double
 * back exit, the overseas district home, the drawer, the start-up version check and the
 * privacy-policy prompt. Each test starts from setUp's fresh stub state and consent flags, stores
 * a token with login, then builds MainActivity with startApp as the splash would. Robolectric runs
 * every test in one JVM, so setUp and login clear static state left by earlier tests: the activity
 * stack, the dialog queue and the cached permissions.
 */
package com.elsazo.omp.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxbase.utils.SpUtils;
import com.elsazo.omp.R;
import com.elsazo.omp.base.activity.ActivityStack;
import com.elsazo.omp.modules.account.PermissionSession;
import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.modules.account.district.DistrictManager;
import com.elsazo.omp.modules.account.district.DistrictSelection;
import com.elsazo.omp.modules.account.login.LoginActivity;
import com.elsazo.omp.modules.dialog.PrivacyVersionDialog;
import com.elsazo.omp.modules.main.MainActivity;
import com.elsazo.omp.modules.main.fragment.mine.MineFragment;
import com.elsazo.omp.modules.main.fragment.todo.TodoFragment;
import com.elsazo.omp.modules.main.fragment.work.WorkFragment;
import com.elsazo.omp.modules.message.MessageActivity;
import com.elsazo.omp.modules.push.AppLinkActivity;
import com.elsazo.omp.modules.router.RouteDispatcher;
import com.elsazo.omp.modules.splash.SplashActivity;
import com.elsazo.omp.modules.widget.ScrollViewPager;
import com.elsazo.omp.modules.widget.tab.TabItemView;
import com.elsazo.omp.modules.widget.tab.TabView;
import com.elsazo.omp.testing.Device;
import com.elsazo.omp.testing.DialogQueue;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.omp.testing.Toasts;
import com.elsazo.stubserver.StubState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The main screen as the app reaches it: the launcher entry with consent given earlier and a
 * stored login, the stub server behind the loaders.
 */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    private StubState state;
    private Application app;

    @Before
    public void setUp() {
        // A new stub state for each test, so tables such as appVersions and travelPlans start from
        // the seed.
        state = TestServer.fresh();
        app = RuntimeEnvironment.getApplication();
        // First-open set to false and protocol-confirm set to true put the app past its first-run
        // consent, so those prompts do not appear in these tests.
        SpUtils.getInstance().putBoolean(SplashActivity.KEY_FIRST_OPEN, false);
        SpUtils.getInstance().putBoolean(SplashActivity.KEY_PROTOCOL_CONFIRM, true);
        // the activities earlier tests in this JVM left in the stack are not this app's
        ActivityStack.INSTANCE.activities.clear();
        ActivityStack.INSTANCE.setCurrentActivity(null);
        // DialogQueue is static, so a dialog queued by another test could otherwise show in front
        // of this test's own.
        DialogQueue.clear();
    }

    private void login(String employeeId) {
        // the permissions an earlier test in this JVM left cached are another user's
        PermissionSession.cachedPermissionInfo = null;
        // The token must be saved before startApp, because the main screen's first requests read
        // it.
        UserSession.saveToken(state.openSession(employeeId));
    }

    /**
     * Opens the main screen as the splash's hand-over does (/home/index with select_tab 0).
     */
    private MainActivity startApp() {
        Intent home = new Intent(app, MainActivity.class).putExtra("select_tab", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // setup runs create, start and resume, and this idle then runs whatever those steps posted
        // to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The next started activity of this class, skipping others the app started meanwhile (null: none). */
    private Intent startedActivity(String className) {
        Intent next;
        // Each getNextStartedActivity call removes that intent from Robolectric's queue. Intents
        // skipped here are therefore gone for any later call.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && className.equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    private static List<String> tabTexts(TabView tabView) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tabView.getChildCount(); i++) {
            // Only TabItemView children count; any other child of the TabView is skipped.
            if (tabView.getChildAt(i) instanceof TabItemView) {
                texts.add(((TabItemView) tabView.getChildAt(i)).nameView.getText().toString());
            }
        }
        return texts;
    }

    private static TabItemView tab(TabView tabView, String text) {
        for (int i = 0; i < tabView.getChildCount(); i++) {
            View child = tabView.getChildAt(i);
            // contentEquals compares the characters of the CharSequence directly, so styled text
            // still matches.
            if (child instanceof TabItemView && text.contentEquals(((TabItemView) child).nameView.getText())) {
                return (TabItemView) child;
            }
        }
        throw new AssertionError("no tab " + text + " in " + tabTexts(tabView));
    }

    @Test
    public void tabsFollowTheUsersPermissions() {
        login("emp-1001");
        MainActivity main = startApp();
        TabView tabView = main.findViewById(R.id.home_tab);
        // the permissions come with the user's information; the tab bar is rebuilt from them
        List<String> all = Arrays.asList("数据", "赏味期", "行程", "待办", "应用");
        // For emp-1001 the test expects all five tabs, in this order.
        MainLooper.idleUntil("tabs " + all, () -> all.equals(tabTexts(tabView)));
        assertEquals(View.VISIBLE, tabView.getVisibility());
    }

    @Test
    public void withoutMaterialAndTravelTheirTabsStayAway() {
        login("emp-1002");
        MainActivity main = startApp();
        // this user's: a late answer to an earlier test's request (the drawer's refresh just before)
        // may bring emp-1001's first, and with them five tabs
        MainLooper.idleUntil("emp-1002's permissions", () -> PermissionSession.cachedPermissionInfo != null
                && "emp-1002".equals(PermissionSession.cachedPermissionInfo.getEmployeeId()));
        // This extra idle lets the tab bar rebuild from the newly cached permissions before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // For emp-1002 only these three tabs remain.
        assertEquals(Arrays.asList("数据", "待办", "应用"), tabTexts(main.findViewById(R.id.home_tab)));
    }

    @Test
    public void aTabTapAndATabLinkSwitchThePage() {
        login("emp-1002");
        MainActivity main = startApp();
        TabView tabView = main.findViewById(R.id.home_tab);
        ScrollViewPager pager = main.findViewById(R.id.home_viewPager);

        // If the tab is missing, tab throws with the list of present tabs, so a permission change
        // shows up as a readable failure.
        tab(tabView, "待办").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.homeAdapter.getItem(pager.getCurrentItem()) instanceof TodoFragment);

        // a link to a tab while the main screen is on top switches its page
        RouteDispatcher.route("mxomp://work/tab");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.homeAdapter.getItem(pager.getCurrentItem()) instanceof WorkFragment);
        assertFalse(tab(tabView, "应用").isEnabled());
        assertTrue(tab(tabView, "待办").isEnabled());
    }

    @Test
    public void aLinkOpenedBeforeTheAppIsUpIsKeptForTheMainScreen() {
        login("emp-1002");
        // an app link comes in while the app is not running: it starts from its splash and keeps
        // the link for the main screen
        Uri link = Uri.parse(app.getString(R.string.omp_host) + "app/link").buildUpon()
                .appendQueryParameter("data", "mxomp://message/index").build();
        Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        ActivityInfo target = app.getPackageManager().resolveActivity(view, 0).activityInfo;
        assertEquals(AppLinkActivity.class.getName(), target.name);
        // Setting the class name to the resolved target makes Robolectric build the activity the
        // system chose.
        Robolectric.buildActivity(AppLinkActivity.class, view.setClassName(app, target.name)).setup();
        assertNotNull(startedActivity(SplashActivity.class.getName()));
        // The route is kept under delay_route_path until the main screen picks it up.
        assertEquals("mxomp://message/index", SpUtils.getInstance().getString("delay_route_path", ""));
    }

    @Test
    public void aKeptLinkIsReplayedOnceTheMainScreenIsUp() {
        login("emp-1002");
        // Writing delay_route_path directly skips the link activity and tests only the replay
        // half.
        SpUtils.getInstance().putString("delay_route_path", "mxomp://message/index");
        startApp();
        MainLooper.idleUntil("the message centre", () -> startedActivity(MessageActivity.class.getName()) != null);
        // The stored route reads empty after the replay, so a second start would not open it
        // again.
        assertEquals("", SpUtils.getInstance().getString("delay_route_path", ""));
    }

    @Test
    public void backTwiceExits() {
        login("emp-1002");
        MainActivity main = startApp();
        // The first back press only shows the exit toast; the second, right after it, finishes the
        // activity.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_confirm), Toasts.latest());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void anOverseasDistrictShowsOnlyTheOverseasHome() {
        // the district the employee chose is kept on the server, which the app asks at start
        state.employeeById("emp-1001").put("regionId", "sea");
        login("emp-1001");
        try {
            MainActivity main = startApp();
            MainLooper.idleUntil("the overseas home", () -> main.homeAdapter.getCount() == 1);
            assertEquals("海外首页", main.homeAdapter.getTabModel(0).getTabText());
            assertEquals(View.GONE, main.findViewById(R.id.home_tab).getVisibility());
        } finally {
            // The district is also kept locally. Clearing it in finally stops later tests in this
            // JVM from starting on the overseas home, even when an assertion here fails.
            DistrictManager.INSTANCE.clearLocalData();
        }
    }

    @Test
    public void thePortraitOpensTheDrawerWithMine() {
        login("emp-1001");
        MainActivity main = startApp();
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        MainLooper.idleUntil("the home tab's top bar", () -> main.findViewById(R.id.portraitView) != null);
        main.findViewById(R.id.portraitView).performClick();
        // the host draws no frames: step the drawer's slide as each frame's draw would
        MainLooper.idleUntil("the drawer open", () -> {
            // Each poll calls computeScroll, which moves the drawer's slide one step, so
            // isDrawerOpen eventually turns true.
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.LEFT);
        });
        // The mine page sits in the drawer's layout_mine container.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.layout_mine) instanceof MineFragment);
    }

    @Test
    public void aReleaseBelowTheMinimumIsOfferedAtStartWithoutCancel() {
        // no login yet: the main screen sends the user to the login page, and the start's check
        // (the first of this run) shows its answer over whatever page is on top
        UserSession.saveToken("");
        // frames (layouts, an animation a late answer of an earlier test starts) move the looper's
        // clock on by themselves: past the check's 300 ms, it answered over the main screen before
        // the login page was up. Held, the clock moves only as the test waits, after the login page
        // (Robolectric lets frames run free again after the test).
        ShadowChoreographer.setPaused(true);
        // The stub's only appVersions row gives both build numbers as 40100000, with isForce 0.
        // The test expects the dialog to show version 4.1.0 with its cancel button gone.
        JSONObject release = new JSONObject();
        release.put("versionType", "1");
        release.put("versionNo", "4.1.0");
        release.put("versionNoBuild", "40100000");
        release.put("versionNoBuildMin", "40100000");
        release.put("isForce", 0);
        release.put("upgradeContent", "修复已知问题");
        release.put("apkPath", "/omp/app/download/omp-4.1.0.apk");
        state.table("appVersions").add(release);

        startApp();
        // With an empty token the main screen starts the login page, and the test builds that page
        // from the intent that was started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, startedActivity(LoginActivity.class.getName())).setup().get();
        MainLooper.idleUntil("the new version's dialog",
                () -> login.getSupportFragmentManager().findFragmentByTag("version_update_dialog") != null);
        // Idling once more after the fragment appears lets its dialog window be created before its
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) login.getSupportFragmentManager()
                .findFragmentByTag("version_update_dialog")).requireDialog().getWindow().getDecorView();
        assertEquals("4.1.0", ((TextView) dialog.findViewById(R.id.titleView)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.cancelView).getVisibility());
    }

    /** Opens the main screen with the privacy policy at this version when last seen; returns its prompt (null: none). */
    private PrivacyVersionDialog privacyPromptAfter(String seenVersion) {
        // a user whose start raises no other prompt first: a work plan for today, location allowed
        JSONObject plan = new JSONObject();
        plan.put("employeeId", "emp-1002");
        // The date comes from state.now, so it matches the stub's today rather than the JVM clock.
        plan.put("planDate", new SimpleDateFormat("yyyy-MM-dd").format(state.now()));
        state.table("travelPlans").add(plan);
        Device.standAt(31.2304, 121.4737, "上海市黄浦区人民大道200号");
        login("emp-1002");
        // The main screen compares this stored privacy version with the server's current one.
        SpUtils.getInstance().putString(MainActivity.KEY_PRIVACY_VERSION, seenVersion);
        MainActivity main = startApp();
        // The wait ends once the main screen replaces the stored version, which it does after
        // asking the server.
        MainLooper.idleUntil("the privacy version asked", () -> !seenVersion.equals(
                SpUtils.getInstance().getString(MainActivity.KEY_PRIVACY_VERSION, seenVersion)));
        // Half a second more on the looper's clock lets the prompt, if there is one, be added
        // before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return (PrivacyVersionDialog) main.getSupportFragmentManager().findFragmentByTag("privacy_version_dialog");
    }

    @Test
    public void aNewerPrivacyPolicyIsAgreedToOnce() {
        TestServer.publishPolicy("privacy", "新增：人脸信息仅用于到店打卡核验。");
        PrivacyVersionDialog prompt = privacyPromptAfter("3");
        assertNotNull(prompt);
        // key_update_privacy is true while the newer policy waits for agreement, and false once it
        // is agreed.
        assertTrue(SpUtils.getInstance().getBoolean("key_update_privacy", false));
        prompt.agreeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Agreeing removes the prompt and leaves the app open.
        assertFalse(prompt.isAdded());
        assertFalse(SpUtils.getInstance().getBoolean("key_update_privacy", true));
    }

    @Test
    public void disagreeingWithANewerPrivacyPolicyClosesTheApp() {
        TestServer.publishPolicy("privacy", "新增：人脸信息仅用于到店打卡核验。");
        PrivacyVersionDialog prompt = privacyPromptAfter("3");
        MainActivity main = (MainActivity) prompt.requireActivity();
        prompt.disagreeButton.performClick();
        assertTrue(main.isFinishing());
        // Disagreeing finishes the main screen and leaves key_update_privacy true.
        assertTrue(SpUtils.getInstance().getBoolean("key_update_privacy", false));
    }

    @Test
    public void theFirstVersionSeenAsksNothing() {
        // With no stored version the stored value is still replaced, but no prompt is expected.
        assertNull(privacyPromptAfter(""));
    }
}
