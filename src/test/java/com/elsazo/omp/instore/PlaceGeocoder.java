package com.elsazo.omp.instore;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/** The device's geocoder for these tests: answers every lookup with the street of the place the device is at. */
@Implements(Geocoder.class)
public class PlaceGeocoder {

    private static final List<Address> place = new ArrayList<>();

    static void set(Address address) {
        place.clear();
        place.add(address);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<>(place);
    }

    @Implementation
    protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
        listener.onGeocode(new ArrayList<>(place));
    }

    @Resetter
    public static void reset() {
        place.clear();
    }
}
