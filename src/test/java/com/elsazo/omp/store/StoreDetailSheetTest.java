/*
 * Each test signs in with StoreUi.loggedIn, places the device in a city and launches
 * StoreSearchActivity through ActivityScenario. The activity is kept in an AtomicReference because
 * onActivity hands it over only in a callback. The store sheet is Compose content, so the private
 * helpers search the semantics tree by text. waitFor polls for up to thirty seconds, and tap
 * waits, lets 600 ms of main-looper time pass, clicks the first match and idles Compose. Activity
 * starts are read back from the page's Robolectric shadow, and each read pops one intent, so the
 * reads follow the order of the taps.
 */
package com.elsazo.omp.store;

import static androidx.compose.ui.test.FiltersKt.hasText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.test.core.app.ActivityScenario;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.dialog.FlagshipWelcomeDialog;
import com.elsazo.omp.modules.location.location.MapNavigator;
import com.elsazo.omp.modules.store.StoreSearchActivity;
import com.elsazo.omp.modules.store.search.PoiAndStoreSearchActivity;
import com.elsazo.omp.testing.Device;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A store's detail sheet on the store map (/shop/map/search): the city's flagship button selects
 * 人民广场店 and its sheet shows the store's contract, hours and photos from the stub server;
 * 导航 hands the store to the installed map app, 门店详情 opens the store's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp", shadows = Device.DeviceGeocoder.class)
public class StoreDetailSheetTest {

    /**
     * The empty rule launches no activity of its own. It only inspects Compose content in the
     * activities the tests launch themselves.
     */
    @Rule
    public final ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Test
    public void theFlagshipsSheetShowsItsDetailNavigatesAndOpensItsPage() {
        StoreUi.loggedIn();
        Device.standAt(31.2290, 121.4760, "上海市黄浦区人民大道", "上海市", "310100");
        // A package named MapNavigator.AMAP_PACKAGE is registered, and QUERY_ALL_PACKAGES is
        // granted so a package-manager lookup can see it. The navigation intent checked below is
        // addressed to that package.
        PackageInfo amap = new PackageInfo();
        amap.packageName = MapNavigator.AMAP_PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.QUERY_ALL_PACKAGES");
        AtomicReference<StoreSearchActivity> page = new AtomicReference<>();
        ActivityScenario.launch(StoreSearchActivity.class).onActivity(page::set);

        // The welcome dialog is added to the child fragment manager of the fragment tagged
        // "StoreSearchFragment", not to the activity's own manager.
        FragmentManager map = page.get().getSupportFragmentManager().findFragmentByTag("StoreSearchFragment").getChildFragmentManager();
        // The flagship button is tapped only after the welcome shows, that is once the city's
        // flagship is known.
        MainLooper.idleUntil("the city's flagship store welcomed", () -> map.findFragmentByTag(FlagshipWelcomeDialog.TAG) != null);
        page.get().findViewById(R.id.flagShipView).performClick();
        waitFor("SH001 人民广场店");
        // The title can appear before the store's details load. Waiting for a detail label makes
        // sure the field checks below see loaded data.
        waitFor("店龄");
        for (String shown : new String[]{"签约人：张晓明", "周一至周五：09:00-22:00", "上海市黄浦区上海市黄浦区南京东路100号"}) {
            assertTrue(shown, shows(shown));
        }

        tap("导航");
        // getNextStartedActivity removes the intent it returns, so the next call further down
        // yields the start made by 门店详情.
        Intent navigation = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(MapNavigator.AMAP_PACKAGE, navigation.getPackage());
        Uri route = navigation.getData();
        // The destination is the store's own position, 31.2286 by 121.4752, and not where the
        // device stands (31.2290 by 121.4760).
        assertEquals("31.2286", route.getQueryParameter("dlat"));
        assertEquals("121.4752", route.getQueryParameter("dlon"));

        tap("门店详情");
        Intent detail = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        // The URL is also the assertion message, so a failure prints the URL that was actually
        // built.
        assertTrue(detail.getStringExtra("url"), detail.getStringExtra("url").endsWith("/omp/h5/shop/detail?shopId=shop-1"));
    }

    /** The flagship welcome closes after ten seconds also while the map is in the background. */
    @Test
    public void theFlagshipWelcomeClosesWhileTheMapIsInTheBackground() {
        StoreUi.loggedIn();
        Device.standAt(31.2290, 121.4760, "上海市黄浦区人民大道", "上海市", "310100");
        AtomicReference<StoreSearchActivity> page = new AtomicReference<>();
        ActivityScenario<StoreSearchActivity> scenario = ActivityScenario.launch(StoreSearchActivity.class).onActivity(page::set);
        FragmentManager map = page.get().getSupportFragmentManager().findFragmentByTag("StoreSearchFragment").getChildFragmentManager();
        MainLooper.idleUntil("the city's flagship store welcomed", () -> map.findFragmentByTag(FlagshipWelcomeDialog.TAG) != null);

        // Moving the scenario to CREATED stops the activity, which puts the map in the background.
        scenario.moveToState(Lifecycle.State.CREATED);
        // Ten seconds of main-looper time pass while the map is stopped, so the welcome's timer
        // has to fire there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The map is resumed before the check, but no further time passes, so any close must have
        // happened while it was in the background.
        scenario.moveToState(Lifecycle.State.RESUMED);
        assertNull(map.findFragmentByTag(FlagshipWelcomeDialog.TAG));
    }

    /** A store found by the store search (/store/search/search) is put on the map with its sheet. */
    @Test
    public void aStoreFoundBySearchIsShownWithItsSheet() {
        StoreUi.loggedIn();
        Device.standAt(31.2290, 121.4760, "上海市黄浦区人民大道", "上海市", "310100");
        AtomicReference<StoreSearchActivity> page = new AtomicReference<>();
        ActivityScenario.launch(StoreSearchActivity.class).onActivity(page::set);
        TextView city = page.get().findViewById(R.id.cityView);
        MainLooper.idleUntil("the map around me", () -> "上海市".equals(city.getText().toString()));

        page.get().findViewById(R.id.searchInputView).performClick();
        // The search field starts the search page for a result; the captured intent is then used
        // to build that page by hand.
        ShadowActivity.IntentForResult asked = shadowOf(page.get()).getNextStartedActivityForResult();
        PoiAndStoreSearchActivity search = Robolectric.buildActivity(PoiAndStoreSearchActivity.class, asked.intent).setup().visible().get();
        ((EditText) search.findViewById(R.id.searchInputView)).setText("SH002");
        View root = search.getWindow().getDecorView();
        MainLooper.idleUntil("the store found", () -> StoreUi.withText(root, "徐家汇店") != null);
        View row = StoreUi.withText(root, "徐家汇店");
        // The loop walks up from the text view to the ancestor whose id is layoutView, and the
        // click is performed on that row. It assumes the store's text lies inside such a row.
        while (row.getId() != R.id.layoutView) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Robolectric does not return results by itself, so the search page's result code and
        // intent are handed to the map, as the system would do once the search page finishes.
        shadowOf(page.get()).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        // the map moves to the store, and a second later selects its marker
        MainLooper.idleUntil("the store's sheet", () -> shows("SH002 徐家汇店"));
        // The opening hours confirm that the sheet holds this store's data and not the flagship's.
        waitFor("每天：08:00-22:00");
    }

    private boolean shows(String text) {
        // hasText matches on a substring, case-sensitively, in the unmerged tree. Passing false as
        // the first argument of fetchSemanticsNodes gives an empty list instead of a failure when
        // no Compose root exists yet.
        return !compose.onAllNodes(hasText(text, true, false), true).fetchSemanticsNodes(false, "").isEmpty();
    }

    private void waitFor(String text) {
        // waitUntil fails the test if the text has not shown within 30,000 ms.
        compose.waitUntil(30_000, () -> shows(text));
    }

    private void tap(String text) {
        waitFor(text);
        // 600 ms of main-looper time pass before the click, so delayed work posted in that time
        // has run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ActionsKt.performClick(compose.onAllNodes(hasText(text, true, false), true).get(0));
        compose.waitForIdle();
    }
}
