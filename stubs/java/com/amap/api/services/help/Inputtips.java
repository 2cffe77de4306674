// Stand-in for AMap search SDK's Inputtips (its servers are not available here). The keyword is
// looked up with android.location.Geocoder; with the city limit on, only places whose city (name,
// or a "cityCode"/"adCode" extra on the Address) matches the query's city are kept. Results come
// back on the main thread, as the SDK delivers them.
package com.amap.api.services.help;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Inputtips {
    private static final int MAX_RESULTS = 20;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private InputtipsQuery query;
    private InputtipsListener listener;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    public Inputtips(Context context, InputtipsQuery query) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        InputtipsQuery q = query;
        if (q == null || q.getKeyword() == null || q.getKeyword().isEmpty() || !Geocoder.isPresent()) {
            deliver(new ArrayList<>(), AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
            return;
        }
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        if (Build.VERSION.SDK_INT >= 33) {
            // Tips are whatever Geocoder matches for the whole keyword, at most 20, not the SDK's
            // autocomplete suggestions from its own service.
            geocoder.getFromLocationName(q.getKeyword(), MAX_RESULTS, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    deliver(toTips(q, addresses), AMapException.CODE_AMAP_SUCCESS);
                }

                @Override
                public void onError(String errorMessage) {
                    deliver(new ArrayList<>(), AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION);
                }
            });
        } else {
            new Thread(() -> {
                try {
                    deliver(toTips(q, geocoder.getFromLocationName(q.getKeyword(), MAX_RESULTS)), AMapException.CODE_AMAP_SUCCESS);
                } catch (Exception e) {
                    deliver(new ArrayList<>(), AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION);
                }
            }, "Inputtips").start();
        }
    }

    private static List<Tip> toTips(InputtipsQuery q, List<Address> addresses) {
        List<Tip> tips = new ArrayList<>();
        if (addresses == null) return tips;
        for (Address a : addresses) {
            String cityCode = extra(a, "cityCode");
            String adCode = extra(a, "adCode");
            if (q.getCityLimit() && q.getCity() != null && !q.getCity().isEmpty()
                    && !q.getCity().equals(a.getLocality()) && !q.getCity().equals(cityCode) && !q.getCity().equals(adCode)) {
                continue;
            }
            LatLonPoint point = a.hasLatitude() && a.hasLongitude() ? new LatLonPoint(a.getLatitude(), a.getLongitude()) : null;
            String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
            String name = a.getFeatureName() != null ? a.getFeatureName() : line;
            tips.add(new Tip(name, point, line, a.getSubLocality(), adCode));
        }
        return tips;
    }

    private static String extra(Address a, String key) {
        Bundle extras = a.getExtras();
        return extras != null ? extras.getString(key) : null;
    }

    private void deliver(List<Tip> tips, int code) {
        main.post(() -> {
            InputtipsListener l = listener;
            if (l != null) l.onGetInputtips(tips, code);
        });
    }
}
