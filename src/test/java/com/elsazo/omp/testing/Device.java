/*
 * Places a Robolectric device for a test. standAt grants both location permissions and enables the
 * GPS and network providers. It then feeds one GPS fix to the shadow LocationManager and hands a
 * matching Address to DeviceGeocoder. DeviceGeocoder shadows Geocoder with a static list of places
 * that every Geocoder instance shares, so code that builds its own geocoder still gets the test's
 * place. Its resetter empties that list between tests. Call standAt before the screen that reads
 * the location starts.
 */
package com.elsazo.omp.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Where the device stands in a test: its location fix and what its geocoder answers. */
public final class Device {

    private Device() {
    }

    /** Location permission granted and the device standing at this place (GPS fix, geocoded address). */
    public static void standAt(double latitude, double longitude, String address) {
        // With no city given, the address carries a null locality and a null cityCode extra.
        standAt(latitude, longitude, address, null, null);
    }

    /** As above, in this city (its name and AMap city code, which the geocoder reports too). */
    public static void standAt(double latitude, double longitude, String address, String city, String cityCode) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // An accuracy of 5 and the current time make the fix look like a fresh, precise GPS
        // reading.
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        Address place = new Address(Locale.CHINA);
        place.setAddressLine(0, address);
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        place.setLocality(city);
        Bundle extras = new Bundle();
        // The city code goes in the address extras under cityCode, because Address has no field of
        // its own for it.
        extras.putString("cityCode", cityCode);
        place.setExtras(extras);
        // Replaces whatever an earlier standAt set, so the last call wins.
        DeviceGeocoder.answer(place);
    }

    /**
     * The device's geocoding service for the tests: answers every reverse lookup with the place
     * the device stands at (Robolectric's own geocoder shadow answers only the instance a test holds).
     */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static, so all Geocoder instances share it. It starts empty, so lookups find nothing
         * until answer is called.
         */
        static List<Address> places = Collections.emptyList();

        /** Every lookup from now on finds this place. */
        public static void answer(Address place) {
            places = Collections.singletonList(place);
        }

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present, so callers that check isPresent go on to look up.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and maxResults: every lookup gets the same one-element list.
            return places;
        }

        @Implementation
        protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
            // The listener form answers at once, on the caller's thread, with the same list.
            listener.onGeocode(places);
        }

        @Resetter
        public static void reset() {
            // Runs between tests, so one test's place never answers another test's lookups.
            places = Collections.emptyList();
        }
    }
}
