package com.elsazo.omp.recommend;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/** The device's geocoder for the site map test: every lookup finds the one place set here. */
@Implements(Geocoder.class)
public class SiteGeocoder {

    static final List<Address> PLACE = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<>(PLACE);
    }

    @Implementation
    protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
        listener.onGeocode(new ArrayList<>(PLACE));
    }

    @Resetter
    public static void reset() {
        PLACE.clear();
    }
}
