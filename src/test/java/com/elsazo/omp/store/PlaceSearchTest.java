/*
 * Tests place search against a shadowed geocoder, registered through @Config, that knows two
 * places whose names share a keyword: one in Shanghai and one in Nanjing. The screen is opened
 * with a Shanghai city code and given the keyword. The test waits for the Shanghai place, checks
 * that the other city's place is not listed, taps it, and reads the coordinates returned as JSON
 * in the result intent. Because the geocoder filters only by name and result count, the city
 * filter must come from the screen.
 */
package com.elsazo.omp.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.poi.PoiSearchActivity;
import com.elsazo.omp.testing.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Search a place to pin (/recommended/location/search): the places the device's geocoder knows
 * by that name, in the city asked for, are listed; the one tapped goes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaceSearchTest.ShanghaiGeocoder.class)
public class PlaceSearchTest {

    @Test
    public void findsAPlaceInTheCityAndReturnsIt() {
        StoreUi.loggedIn();
        // The city_code extra is the only thing that keeps the other city's place off the list.
        Intent intent = new Intent().putExtra("city_code", "310100");
        PoiSearchActivity screen = Robolectric.buildActivity(PoiSearchActivity.class, intent).setup().visible().get();
        View root = screen.getWindow().getDecorView();
        ((EditText) screen.findViewById(R.id.searchInputView)).setText("南京");
        // The search runs after the text changes and the result arrives later, hence the wait.
        MainLooper.idleUntil("the place found", () -> StoreUi.withText(root, "南京东路步行街") != null);
        // Both places contain the keyword, so the geocoder returns both; the screen drops the one
        // whose cityCode differs.
        assertNull("a place of another city", StoreUi.withText(root, "南京西站"));

        View row = StoreUi.withText(root, "南京东路步行街");
        while (row.getId() != R.id.layoutView) {
            row = (View) row.getParent();
        }
        // Tapping the row returns the place and finishes the screen.
        row.performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The chosen place comes back as a JSON string in search_data. Its coordinates match the
        // Shanghai place built below.
        JSONObject place = JSON.parseObject(shadowOf(screen).getResultIntent().getStringExtra("search_data"));
        assertEquals(31.2375, place.getDoubleValue("latitude"), 1e-6);
        assertEquals(121.4800, place.getDoubleValue("longitude"), 1e-6);
    }

    /** The device's geocoder, knowing two places by name: one in Shanghai, one in Nanjing. */
    @Implements(Geocoder.class)
    public static class ShanghaiGeocoder {

        /**
         * Reports that a geocoder is present, so the app takes the geocoder path.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * The listener overload is answered synchronously, on the calling thread, before the
         * method returns.
         */
        @Implementation
        protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
            List<Address> found = new ArrayList<>();
            for (Address place : new Address[]{
                    place("南京东路步行街", "上海市", "310100", 31.2375, 121.4800),
                    place("南京西站", "南京市", "320100", 32.0780, 118.7740)}) {
                // A place matches when its feature name contains the query, and at most maxResults
                // are returned. With the query used above, both places match.
                if (place.getFeatureName().contains(name) && found.size() < maxResults) {
                    found.add(place);
                }
            }
            listener.onGeocode(found);
        }

        /**
         * The city goes in as the locality, the address line is the city followed by the name, and
         * the city code is stored in the extras under "cityCode".
         */
        private static Address place(String name, String city, String cityCode, double lat, double lng) {
            Address address = new Address(Locale.CHINA);
            address.setFeatureName(name);
            address.setLocality(city);
            address.setAddressLine(0, city + name);
            address.setLatitude(lat);
            address.setLongitude(lng);
            Bundle extras = new Bundle();
            extras.putString("cityCode", cityCode);
            address.setExtras(extras);
            return address;
        }
    }
}
