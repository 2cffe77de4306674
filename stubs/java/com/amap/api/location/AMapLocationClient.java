// Stand-in for AMap location SDK's AMapLocationClient (the SDK's location engine and servers are
// not available here). It hands the request on to android.location.LocationManager and, when the
// option asks for an address, fills it from android.location.Geocoder. The SDK's privacy consent
// rule stays: no client can be built before updatePrivacyShow and updatePrivacyAgree said yes.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    /**
     * Fixed in this stub, since the option has no setInterval; the SDK reads the interval from the
     * option, where it also defaults to 2000 ms.
     */
    private static final long UPDATE_INTERVAL_MS = 2000;

    private static boolean privacyShown;
    private static boolean privacyContained;
    private static boolean privacyAgreed;

    private final Context context;
    private final Handler handler;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private LocationListener updates;
    private Runnable timeout;
    private boolean gotFix;

    public AMapLocationClient(Context context) throws Exception {
        if (!(privacyShown && privacyContained && privacyAgreed)) {
            throw new Exception("隐私合规校验失败：请先调用 updatePrivacyShow 和 updatePrivacyAgree");
        }
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option : new AMapLocationClientOption();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        gotFix = false;
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            deliver(failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限"));
            return;
        }
        LocationManager manager = context.getSystemService(LocationManager.class);
        List<String> providers = providers(manager);
        if (providers.isEmpty()) {
            deliver(failure(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "没有可用的定位提供者"));
            return;
        }
        if (option.locationCacheEnable && !option.onceLocationLatest) {
            Location newest = null;
            for (String provider : providers) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) newest = last;
            }
            if (newest != null) {
                onFix(newest);
                if (option.onceLocation) return;
            }
        }
        updates = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (option.onceLocation) {
                    if (gotFix) return;
                    stopLocation();
                }
                onFix(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        for (String provider : providers) {
            manager.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, 0f, updates, handler.getLooper());
        }
        if (option.onceLocation) {
            timeout = () -> {
                if (!gotFix) {
                    stopLocation();
                    deliver(failure(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "定位超时，未获得定位结果"));
                }
            };
            // Here either option only bounds the wait for a first fix, which ends in error 13. In
            // the SDK, httpTimeOut limits its network request, and gpsFirstTimeout is how long a
            // once-only request with gpsFirst waits for GPS before taking another result.
            handler.postDelayed(timeout, option.gpsFirst ? option.gpsFirstTimeout : option.httpTimeOut);
        }
    }

    public void stopLocation() {
        if (updates != null) {
            context.getSystemService(LocationManager.class).removeUpdates(updates);
            updates = null;
        }
        if (timeout != null) {
            handler.removeCallbacks(timeout);
            timeout = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** Enabled providers in the order the option asks for. */
    private List<String> providers(LocationManager manager) {
        List<String> wanted = new ArrayList<>();
        AMapLocationClientOption.AMapLocationMode mode = option.locationMode;
        if (mode == AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            wanted.add(LocationManager.GPS_PROVIDER);
        } else if (mode == AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        } else if (option.gpsFirst) {
            wanted.add(LocationManager.GPS_PROVIDER);
            wanted.add(LocationManager.NETWORK_PROVIDER);
        } else {
            wanted.add(LocationManager.NETWORK_PROVIDER);
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        List<String> enabled = new ArrayList<>();
        for (String provider : wanted) {
            if (manager.getAllProviders().contains(provider) && manager.isProviderEnabled(provider)) {
                enabled.add(provider);
            }
        }
        return enabled;
    }

    private void onFix(Location location) {
        gotFix = true;
        boolean mock = Build.VERSION.SDK_INT >= 31 ? location.isMock() : location.isFromMockProvider();
        if (mock && !option.mockEnable) {
            deliver(failure(AMapLocation.ERROR_CODE_FAILURE_SIMULATION_LOCATION, "模拟定位结果被禁止"));
            return;
        }
        AMapLocation result = new AMapLocation(location);
        if (!option.needAddress || !Geocoder.isPresent()) {
            deliver(result);
            return;
        }
        // The address comes from the platform geocoder backend, which may be missing or empty on a
        // device. The SDK fills addresses from its own service instead.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    fillAddress(result, addresses);
                    deliver(result);
                }

                @Override
                public void onError(String errorMessage) {
                    deliver(result);
                }
            });
        } else {
            new Thread(() -> {
                List<Address> addresses = null;
                try {
                    addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                } catch (Exception ignored) {
                    // the fix is still delivered, without an address
                }
                fillAddress(result, addresses);
                deliver(result);
            }, "AMapLocationClient-geocode").start();
        }
    }

    private static void fillAddress(AMapLocation result, List<Address> addresses) {
        if (addresses == null || addresses.isEmpty()) return;
        Address a = addresses.get(0);
        result.setCountry(a.getCountryName());
        result.setProvince(a.getAdminArea());
        result.setCity(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea());
        result.setDistrict(a.getSubLocality());
        result.setAddress(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null);
        result.setPoiName(a.getFeatureName());
        Bundle extras = a.getExtras();
        if (extras != null) {
            // These codes are set only when the geocoder's Address extras carry these keys. The
            // SDK supplies city and area codes for places it resolves itself.
            result.setCityCode(extras.getString("cityCode"));
            result.setAdCode(extras.getString("adCode"));
        }
    }

    private AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }

    private void deliver(AMapLocation location) {
        handler.post(() -> {
            AMapLocationListener l = listener;
            if (l != null) l.onLocationChanged(location);
        });
    }
}
