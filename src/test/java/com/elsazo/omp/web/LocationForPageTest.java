/*
 * Checks getLocation through the bridge. With no active network the page gets code 12; once Wi-Fi
 * is connected and a GPS fix is simulated, it gets that fix's coordinates. Both calls are made on
 * the same page, and the shadow connectivity and location managers are changed between them. The
 * answer arrives asynchronously, so answer() keeps the main looper running until the app has
 * loaded a message that carries responseData.
 */
package com.elsazo.omp.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxbase.MxBase;
import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.modules.location.location.LocationServiceImpl;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.webview.WebViewActivity;
import com.elsazo.service.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A page asks where the device is (getLocation): code 12 while offline, else the device's fix. */
@RunWith(RobolectricTestRunner.class)
public class LocationForPageTest {

    /**
     * call() makes the app load the fetch-queue URL, so an answer from an earlier call is no
     * longer the last loaded URL, and the wait cannot be met by a stale reply.
     */
    private static JSONObject answer(BridgePage page) {
        page.call("getLocation", "{}");
        MainLooper.idleUntil("the location answer", () -> page.lastFromNative() != null
                && page.lastFromNative().getString("responseData") != null, 30_000);
        return JSON.parseObject(page.lastFromNative().getString("responseData"));
    }

    @Test
    public void offlineIsCode12AndOnlineGetsTheDevicesFix() {
        Application app = ApplicationProvider.getApplicationContext();
        AppContext.setApplication(app);
        MxBase.init(app, true);
        ServiceLocator.init(app, "com.elsazo");
        // Consent is recorded before any request, as the comment on this line says.
        LocationServiceImpl.initPrivacy(); // the privacy consent was given
        // Both location permissions are granted up front, so neither call stops at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports being offline, which should give code
        // 12.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WebViewActivity activity = WebPageBridgeTest.openPage(WebPageBridgeTest.PAGE);
        BridgePage page = new BridgePage(activity.webView);
        page.finishLoading();

        assertEquals(12, answer(page).getJSONObject("data").getIntValue("code"));

        // A connected, available Wi-Fi network, so the second call goes past the offline check.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setAccuracy(5f);
        // The fix is stamped with the current time rather than left at 0.
        fix.setTime(System.currentTimeMillis());
        // The simulated fix is what the second answer should report; the coordinates are compared
        // within 1e-6.
        shadowOf(manager).simulateLocation(fix);

        JSONObject here = answer(page).getJSONObject("data");
        assertEquals(31.2304, here.getDoubleValue("latitude"), 1e-6);
        assertEquals(121.4737, here.getDoubleValue("longitude"), 1e-6);
    }
}
