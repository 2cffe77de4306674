/*
 * Robolectric tests of RecommendActivity's map of sites. Each test signs in and seeds sites
 * through Sites, and places the device with deviceAt. deviceAt sets the geocoder's answer and a
 * location fix from both the GPS and network providers. The tests build the activity, then poll
 * with MainLooper.idleUntil, moving fake time on in 50 ms steps where animations must run. Helpers
 * walk the view tree to find a view by type or by exact visible text. The marker count is read
 * through a reflected markers method on AMap.
 */
package com.elsazo.omp.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.recommend.RecommendActivity;
import com.elsazo.omp.testing.Device;
import com.elsazo.omp.testing.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collection;
import java.util.Locale;

/** /recommended/location/main: on the map around me, the city's site count and the sites near the map centre. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.DeviceGeocoder.class)
public class SiteMapTest {

    @Test
    public void showsTheCitysCountAndTheSitesNearby() {
        // Four sites share the city code 310100 that deviceAt reports, which is why the city count
        // must read 4. 湖滨路 has a different code and lies far from the device.
        Sites.signedIn("emp-1001");
        Sites.keep("南京东路", "310100", 31.2290, 121.4755);
        Sites.keep("人民广场", "310100", 31.2286, 121.4752);
        Sites.keep("福州路", "310100", 31.2330, 121.4790);
        Sites.keep("徐家汇", "310100", 31.1950, 121.4370);
        Sites.keep("湖滨路", "330100", 30.2592, 120.1631);
        // The device stands at the same coordinates as 人民广场, so the map centres on that site.
        deviceAt(31.2286, 121.4752);

        RecommendActivity map = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        View root = map.getWindow().getDecorView();
        TextView city = map.findViewById(R.id.cityView);
        TextView count = map.findViewById(R.id.recommendationCountView);
        MainLooper.idleUntil("the city and its count", () ->
                "上海市".equals(city.getText().toString()) && "4".equals(count.getText().toString()));
        // the map glides to where I am (500 ms) and asks for the sites around its centre: their markers
        TextureMapView mapView = find(root, TextureMapView.class);
        // Markers appear only after the camera has moved and the sites around the centre have been
        // requested.
        MainLooper.idleUntil("the sites around the map centre", () -> markers(mapView) > 0);

        // the sites within reach of the map centre, in the list under the map
        map.findViewById(R.id.storeListView).performClick();
        // the list slides up (300 ms)
        MainLooper.idleUntil("the nearby sites", () -> {
            // Each poll moves fake time on by 50 ms, so the 300 ms slide animation advances.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return withText(root, "位置地址：南京东路") != null && withText(root, "位置地址：福州路") != null;
        });
        // 湖滨路 is in another city and far from the centre, so it must not be listed.
        assertNull(withText(root, "位置地址：湖滨路"));

        // the site under the map centre (where I am): its marker opens the site's card
        float x = mapView.getWidth() / 2f;
        // Taps just above the map centre, where the marker of 人民广场 sits once the camera is at the
        // device's position.
        float y = mapView.getHeight() / 2f - 2;
        long now = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        MainLooper.idleUntil("the site's card", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return withText(root, "人民广场临街一层") != null;
        });
        // The card's status view must show the seeded site's status, 待审核.
        assertEquals("待审核", ((TextView) map.findViewById(R.id.statusView)).getText().toString());
    }

    /** The map moved where no site is near: the list under the map no longer shows the sites seen before. */
    @Test
    public void theListEmptiesWhereNoSiteIsNear() {
        Sites.signedIn("emp-1001");
        Sites.keep("南京东路", "310100", 31.2290, 121.4755);
        deviceAt(31.2286, 121.4752);
        RecommendActivity map = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        View root = map.getWindow().getDecorView();
        TextureMapView mapView = find(root, TextureMapView.class);
        MainLooper.idleUntil("the sites around the map centre", () -> markers(mapView) > 0);
        View listButton = map.findViewById(R.id.storeListView);
        listButton.performClick();
        MainLooper.idleUntil("the nearby site", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return withText(root, "位置地址：南京东路") != null;
        });
        // The second click closes the list. The 400 ms idle outlasts its 300 ms slide.
        listButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        // Moves the camera to a point with no seeded site nearby. The marker count must then fall
        // to 0 before the list is reopened.
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(34.2610, 108.9420)));
        MainLooper.idleUntil("no site around the new centre", () -> markers(mapView) == 0);
        listButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // After reopening, the earlier row for 南京东路 must be gone from the visible views.
        assertNull(withText(root, "位置地址：南京东路"));
    }

    static void deviceAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Grants both fine and coarse location, so the screen can ask for the device's position.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "上海市黄浦区南京东路100号");
        address.setLocality("上海市");
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        Bundle extras = new Bundle();
        // The city and area codes travel in the address's extras.
        extras.putString("cityCode", "310100");
        extras.putString("adCode", "310101");
        address.setExtras(extras);
        Device.DeviceGeocoder.answer(address);
        LocationManager manager = app.getSystemService(LocationManager.class);
        // Both providers are enabled and given the same fix, with 5 m accuracy and the current
        // time, so either provider reports the device at these coordinates.
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(manager).setProviderEnabled(provider, true);
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setAccuracy(5f);
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).simulateLocation(location);
        }
    }

    /** How many markers the map holds (the AMap stand-in keeps them to draw them). */
    static int markers(TextureMapView view) {
        try {
            // markers is declared on AMap but not public, so it is reached by reflection. A
            // missing method or a failed call becomes an AssertionError.
            Method markers = AMap.class.getDeclaredMethod("markers");
            markers.setAccessible(true);
            return ((Collection<?>) markers.invoke(view.getMap())).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first and pre-order: it returns the first view of the type found, checking the view
     * itself before its children, or null if there is none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible view showing exactly this text, or null. */
    static View withText(View view, String text) {
        // An invisible view hides its whole subtree, so text under a hidden parent is never
        // matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The text must match exactly after trimming. Partial matches do not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
