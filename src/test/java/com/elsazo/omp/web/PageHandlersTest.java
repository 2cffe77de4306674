/*
 * Exercises the bridge handlers a page uses to open, close, show or pass on something native, one
 * handler per test, against a freshly opened page with emp-1001 signed in. Each test calls through
 * BridgePage as the page's script would, then checks the effect through Robolectric shadows:
 * started intents, view visibility, toasts, the vibrator or static refresh state. openPage()
 * rebuilds the app singletons, the stub session and the page before every test.
 */
package com.elsazo.omp.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxbase.MxBase;
import com.elsazo.omp.R;
import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.modules.account.AccountService;
import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.modules.account.login.LoginActivity;
import com.elsazo.omp.modules.history.WorkHistoryActivity;
import com.elsazo.omp.modules.location.location.MapNavigator;
import com.elsazo.omp.modules.main.MainActivity;
import com.elsazo.omp.modules.store.StoreSearchActivity;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.Router;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.omp.testing.Toasts;
import com.elsazo.omp.webview.WebViewActivity;
import com.elsazo.omp.webview.handler.receiveh5.RefreshPageHandler;
import com.elsazo.service.ServiceLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/** The page's calls that open, close, show or hand on something native, through the bridge as the page calls them. */
@RunWith(RobolectricTestRunner.class)
public class PageHandlersTest {

    /**
     * These three fields are set anew by openPage() before every test.
     */
    private Application app;
    private WebViewActivity activity;
    private BridgePage page;

    @Before
    public void openPage() {
        app = ApplicationProvider.getApplicationContext();
        AppContext.setApplication(app);
        MxBase.init(app, true);
        ServiceLocator.init(app, "com.elsazo");
        UserSession.saveToken(TestServer.fresh().openSession("emp-1001"));
        activity = WebPageBridgeTest.openPage(WebPageBridgeTest.PAGE);
        page = new BridgePage(activity.webView);
        page.finishLoading();
    }

    /**
     * Wraps a key and its data in the sendToNative envelope; data travels as a string, so JSON
     * given as data ends up encoded twice.
     */
    private JSONObject toNative(String key, String data) {
        return page.reply("sendToNative", new JSONObject().fluentPut("key", key).fluentPut("data", data).toJSONString());
    }

    @Test
    public void closePageOpensItsJumpAndCloses() {
        // closePage with a jump finishes this page and opens the jump address in a new web page.
        page.call("closePage", "{\"jump\":\"https://m.example.com/shop/NJ-0021\"}");
        assertTrue(activity.isFinishing());
        // idleUntilStarted runs the looper until a WebViewActivity is started and returns its
        // intent.
        assertEquals("https://m.example.com/shop/NJ-0021", MainLooper.idleUntilStarted(WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void titleBarHidesAndItsActionRoutes() {
        // The call should answer code 0, and the action bar should be GONE afterwards.
        assertEquals(0, page.reply("setActionBar", "{\"show\":false}").getIntValue("code"));
        View bar = activity.findViewById(R.id.mx_action_bar);
        assertEquals(View.GONE, bar.getVisibility());
        page.reply("setActionBar", "{\"show\":true}");
        assertEquals(View.VISIBLE, bar.getVisibility());

        // setPageAction puts the text on the page_action view, and a click opens the action's
        // address in a new web page.
        assertEquals(0, page.reply("setPageAction", "{\"text\":\"筛选\",\"action\":\"https://m.example.com/filter\"}").getIntValue("code"));
        TextView action = activity.findViewById(R.id.page_action);
        assertEquals("筛选", action.getText().toString());
        action.performClick();
        assertEquals("https://m.example.com/filter", MainLooper.idleUntilStarted(WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void travelInfoOpensTheHistoryOnceASecond() {
        Router.startFromThisTestsApp();
        page.call("travelInfoToNative", "{\"startTime\":\"2026-12-01\",\"endTime\":\"2026-12-07\"}");
        Intent history = MainLooper.idleUntilStarted(WorkHistoryActivity.class);
        assertEquals("2026-12-01", history.getStringExtra("startTime"));
        assertEquals("2026-12-07", history.getStringExtra("endTime"));
        // An identical call made right away must start nothing, so the history opens at most once
        // within a second.
        page.call("travelInfoToNative", "{\"startTime\":\"2026-12-01\",\"endTime\":\"2026-12-07\"}");
        // Idling lets any posted start run before asserting that none happened.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void vibrateFallsBackTo300Milliseconds() {
        // A duration of 0 is replaced by 300 milliseconds.
        page.call("vibrate", "{\"milliseconds\":0}");
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void thirdAppOpensItsLinkOrTellsItIsMissing() {
        // With checkActivities on, a start that no installed app resolves fails, so the handler
        // answers code -2.
        shadowOf(app).checkActivities(true);
        assertEquals(-2, page.reply("invokeThirdApp", "{\"url\":\"weixin://dl/scan\"}").getIntValue("code"));

        // Once a resolver is registered for the view intent, the call gives no direct answer and
        // the link is started.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://dl/scan")), new android.content.pm.ResolveInfo());
        assertNull(page.call("invokeThirdApp", "{\"url\":\"weixin://dl/scan\"}"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("weixin://dl/scan", opened.getDataString());
    }

    @Test
    public void navigationOpensTheMapAppAtTheShop() {
        // The permission lets the package lookup see the installed map package added below.
        shadowOf(app).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES);
        // A latitude of "0" is refused with the toast about an invalid address.
        page.call("navigation", "{\"lat\":\"0\",\"lon\":\"121.47\",\"address\":\"南京西路1号\",\"shopName\":\"NJ-0021\"}");
        assertEquals("经纬度地址异常", Toasts.latest());

        PackageInfo amap = new PackageInfo();
        amap.packageName = MapNavigator.AMAP_PACKAGE;
        // With the map package installed, the next call starts a route intent aimed at that
        // package.
        shadowOf(app.getPackageManager()).installPackage(amap);
        page.call("navigation", "{\"lat\":\"31.2287\",\"lon\":\"121.4753\",\"address\":\"南京西路1号\",\"shopName\":\"NJ-0021\"}");
        Intent map = shadowOf(app).getNextStartedActivity();
        assertEquals(MapNavigator.AMAP_PACKAGE, map.getPackage());
        Uri route = map.getData();
        // The route URI carries the request's lat, lon and address as dlat, dlon and dname.
        assertEquals("31.2287", route.getQueryParameter("dlat"));
        assertEquals("121.4753", route.getQueryParameter("dlon"));
        assertEquals("南京西路1号", route.getQueryParameter("dname"));
    }

    @Test
    public void posterShowsTheShop() {
        page.call("generatePoster", "{\"shop\":\"NJ-0021\",\"activity\":\"新品\",\"amount\":\"https://m.example.com/q/1\"}");
        // Idling lets the poster dialog attach before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment poster = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PosterDialog");
        String shop = ((TextView) poster.requireView().findViewById(R.id.shopView)).getText().toString();
        // startsWith allows text after the shop name; the message shows the actual text when the
        // check fails.
        assertTrue(shop, shop.startsWith("NJ-0021"));
    }

    @Test
    public void busInfoIsTheUsersOrganisation() {
        AtomicBoolean known = new AtomicBoolean();
        ServiceLocator.getService(AccountService.class).refreshUserInfo(user -> known.set(true));
        // The user's details must be loaded first, because getBusInfo answers with the user's
        // organisation.
        MainLooper.idleUntil("the user", known::get);
        JSONObject info = page.reply("getBusInfo", "{}").getJSONObject("data");
        assertEquals("org-110", info.getString("organizationId"));
        assertEquals("区域", info.getString("organizationLevelName"));
        assertEquals("ft-1", info.getString("functionalTypeId"));
    }

    @Test
    public void nativePageOpensWithTheCallbackId() {
        // Without a jumpUrl the call is refused with code -1.
        assertEquals(-1, page.reply("openNativePage", "{\"callbackId\":\"cb_shop_3\"}").getIntValue("code"));
        // the app is up (with no main screen a native page waits for the start, RouteDispatcher)
        Robolectric.buildActivity(MainActivity.class).setup();
        // The query parameter from and the callbackId both become extras of the started
        // StoreSearchActivity.
        page.call("openNativePage", "{\"jumpUrl\":\"mxomp://shop/map/search?from=1\",\"callbackId\":\"cb_shop_3\"}");
        Intent picker = MainLooper.idleUntilStarted(StoreSearchActivity.class);
        assertEquals("1", picker.getStringExtra("from"));
        assertEquals("cb_shop_3", picker.getStringExtra("callbackId"));
    }

    @Test
    public void browserGetsOnlyWebLinks() {
        // A non-web link still answers code 0, but nothing is started.
        assertEquals(0, toNative("DownloadViaBrowser", "{\"url\":\"ftp://files.example.com/a.apk\"}").getIntValue("code"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, toNative("DownloadViaBrowser", "{\"url\":\"https://files.example.com/a.apk\"}").getIntValue("code"));
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Web links open as a browsable ACTION_VIEW intent on the given address.
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("https://files.example.com/a.apk", browser.getDataString());
    }

    @Test
    public void clearTokenLogsOutAndOpensLogin() {
        // ClearToken signs the user out and starts the login screen with from set to the handler's
        // name.
        page.call("sendToNative", "{\"key\":\"ClearToken\",\"data\":\"\"}");
        assertFalse(UserSession.isLogin());
        assertEquals("ClearTokenHandler", MainLooper.idleUntilStarted(LoginActivity.class).getStringExtra("from"));
    }

    @Test
    public void checkInMarksTheTabsForOneRefresh() {
        page.call("sendToNative", "{\"key\":\"checkIn\",\"data\":\"{}\"}");
        // Each tab's mark is consumed by its first check: the second check on the home tab is
        // false, while the work tab still reports true once.
        assertTrue(RefreshPageHandler.checkNeedRefresh("mxomp://home/tab"));
        assertFalse(RefreshPageHandler.checkNeedRefresh("mxomp://home/tab"));
        assertTrue(RefreshPageHandler.checkNeedRefresh("mxomp://work/tab"));
    }
}
