// Stand-in for AMap search SDK's GeocodeSearch (its servers are not available here). Reverse
// geocoding hands on to android.location.Geocoder: the first address found gives the address
// fields, and with extensions "all" every address found within the query's radius becomes a POI.
// Results come back on the main thread, as the SDK delivers them.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.List;
import java.util.Locale;

public final class GeocodeSearch {
    public static final String GPS = "gps";
    public static final String AMAP = "autonavi";
    public static final String EXTENSIONS_ALL = "all";
    public static final String EXTENSIONS_BASE = "base";

    private static final int MAX_RESULTS = 20;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        // With no Geocoder backend on the device, the listener gets the invalid-parameter code and
        // no result. The SDK asks its own servers and has no such case.
        if (query == null || query.getPoint() == null || !Geocoder.isPresent()) {
            deliver(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
            return;
        }
        LatLonPoint point = query.getPoint();
        // The query's latLonType is never read, so the point goes to Geocoder as given. The SDK
        // first converts a point marked GPS into its own coordinates.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(point.getLatitude(), point.getLongitude(), MAX_RESULTS, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    deliver(new RegeocodeResult(query, toAddress(query, addresses)), AMapException.CODE_AMAP_SUCCESS);
                }

                @Override
                public void onError(String errorMessage) {
                    deliver(null, AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION);
                }
            });
        } else {
            new Thread(() -> {
                try {
                    List<Address> addresses = geocoder.getFromLocation(point.getLatitude(), point.getLongitude(), MAX_RESULTS);
                    deliver(new RegeocodeResult(query, toAddress(query, addresses)), AMapException.CODE_AMAP_SUCCESS);
                } catch (Exception e) {
                    deliver(null, AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION);
                }
            }, "GeocodeSearch").start();
        }
    }

    private static RegeocodeAddress toAddress(RegeocodeQuery query, List<Address> addresses) {
        RegeocodeAddress result = new RegeocodeAddress();
        if (addresses == null || addresses.isEmpty()) return result;
        Address first = addresses.get(0);
        result.formatAddress = line(first);
        result.province = first.getAdminArea();
        result.city = first.getLocality() != null ? first.getLocality() : first.getSubAdminArea();
        result.district = first.getSubLocality();
        result.cityCode = extra(first, "cityCode");
        result.adCode = extra(first, "adCode");
        if (!EXTENSIONS_ALL.equals(query.getExtensions())) return result;
        LatLonPoint center = query.getPoint();
        for (Address a : addresses) {
            if (!a.hasLatitude() || !a.hasLongitude()) continue;
            float[] distance = new float[1];
            android.location.Location.distanceBetween(center.getLatitude(), center.getLongitude(),
                    a.getLatitude(), a.getLongitude(), distance);
            if (distance[0] > query.getRadius()) continue;
            String title = a.getFeatureName() != null ? a.getFeatureName() : line(a);
            // POI ids here are running indexes ("0", "1", ...), not the SDK's POI ids.
            PoiItem poi = new PoiItem(String.valueOf(result.pois.size()),
                    new LatLonPoint(a.getLatitude(), a.getLongitude()), title, line(a));
            poi.setCityName(a.getLocality());
            poi.setCityCode(extra(a, "cityCode"));
            poi.setAdCode(extra(a, "adCode"));
            result.pois.add(poi);
        }
        return result;
    }

    private static String line(Address a) {
        return a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
    }

    private static String extra(Address a, String key) {
        Bundle extras = a.getExtras();
        return extras != null ? extras.getString(key) : null;
    }

    private void deliver(RegeocodeResult result, int code) {
        main.post(() -> {
            OnGeocodeSearchListener l = listener;
            if (l != null) l.onRegeocodeSearched(result, code);
        });
    }
}
