/*
 * Builds the store map activity with location permissions granted and a simulated GPS fix at
 * 31.2290, 121.4760, then reads its plain view tree through StoreUi. The first test opens the
 * near-store list and checks that it holds both Shanghai stores but not 西湖店. The second opens the
 * tag filter, picks 门店类型 and then 旗舰店, confirms, and checks the filtered list and the filter
 * badge. Each waiting step idles the main looper until the stub server's answer has been drawn.
 */
package com.elsazo.omp.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.store.StoreSearchActivity;
import com.elsazo.omp.testing.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Browse stores on the map around me (/shop/map/search): the map centres on the device's fix,
 * asks the stub server for the stores near that centre, and the near-store list shows the two
 * Shanghai stores but not the Hangzhou one.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreMapTest {

    @Test
    public void listsTheStoresNearMyPosition() {
        StoreUi.loggedIn();
        atPeoplesSquare();
        // atPeoplesSquare has run before the activity is built, so the fix is already the last
        // known location when the screen first asks for one.
        StoreSearchActivity screen = Robolectric.buildActivity(StoreSearchActivity.class).setup().visible().get();
        View root = screen.getWindow().getDecorView();

        View listButton = screen.findViewById(R.id.storeListView);
        // The list button is clicked on every poll, since the stores may not have arrived at the
        // first click; the loop ends once 徐家汇店 is shown.
        MainLooper.idleUntil("the stores near the map centre", () -> {
            listButton.performClick();
            return StoreUi.withText(root, "徐家汇店") != null;
        });
        assertTrue(StoreUi.texts(root).contains("人民广场店"));
        // 西湖店 is the store outside the map's neighbourhood, so its absence shows the query is
        // bounded around the centre.
        assertNull(StoreUi.withText(root, "西湖店"));
    }

    /** Tag filters: the stub's tag tree shows, 旗舰店 picked lists the flagship stores of every city only. */
    @Test
    public void aPickedTagListsTheStoresHoldingIt() {
        StoreUi.loggedIn();
        atPeoplesSquare();
        StoreSearchActivity screen = Robolectric.buildActivity(StoreSearchActivity.class).setup().visible().get();
        View root = screen.getWindow().getDecorView();
        // Opening the filter starts the load of the tag categories, so the wait below covers that
        // round trip.
        screen.findViewById(R.id.filterLayout).performClick();
        MainLooper.idleUntil("the tag categories", () -> StoreUi.withText(root, "门店类型") != null);
        View category = StoreUi.withText(root, "门店类型");
        // Category and tag labels are plain text views, so the loop climbs to the first ancestor
        // with a click listener, the view that takes the tap.
        while (!category.hasOnClickListeners()) {
            category = (View) category.getParent();
        }
        category.performClick();
        MainLooper.idleUntil("the tags", () -> StoreUi.withText(root, "旗舰店") != null);
        View tag = StoreUi.withText(root, "旗舰店");
        while (!tag.hasOnClickListeners()) {
            tag = (View) tag.getParent();
        }
        tag.performClick();
        // The lookup is scoped to filterDialog so that a confirmView elsewhere on the screen is
        // not the one clicked.
        screen.findViewById(R.id.filterDialog).findViewById(R.id.confirmView).performClick();

        // The wait is for 西湖店 because only the flagship filter brings it in; this tells the
        // filtered list apart from the earlier unfiltered one.
        MainLooper.idleUntil("the stores with the tag", () -> StoreUi.withText(root, "西湖店") != null);
        assertTrue(StoreUi.texts(root).contains("人民广场店"));
        // 徐家汇店 was near the centre yet drops out, so the tag, not the distance, decides the list.
        assertNull(StoreUi.withText(root, "徐家汇店"));
        // The badge reads ·1 for the one tag picked.
        assertEquals("·1", ((TextView) screen.findViewById(R.id.filterCountView)).getText().toString());
    }

    /** Location granted, and the device's last fix close to 人民广场店 (shop-1 of the seed). */
    private static void atPeoplesSquare() {
        Application app = ApplicationProvider.getApplicationContext();
        // Both fine and coarse location are granted, so a permission check for either passes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2290);
        fix.setLongitude(121.4760);
        // The fix is stamped with the current time; a fix left at time 0 would look very old to
        // any code that weighs its age.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // simulateLocation records the fix as the provider's last known location and delivers it
        // to listeners registered at that moment; the provider is enabled first.
        shadowOf(manager).simulateLocation(fix);
    }
}
