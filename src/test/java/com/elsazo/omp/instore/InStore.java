/*
 * Prepares the in-store tests. loggedIn resets the stub, routes HTTP to this run's stub, signs the
 * employee in, and waits for the profile before granting permissions and running the location
 * privacy setup. at feeds the location manager and geocoder one place. faceCollected seeds the
 * stub with a stored face. unroute only drops pooled connections, because the proxy properties
 * stay set for the whole JVM.
 */
package com.elsazo.omp.instore;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.account.AccountService;
import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.testing.Device;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.service.ServiceLocator;
import com.elsazo.omp.modules.location.location.LocationServiceImpl;
import com.elsazo.omp.network.loader.RetrofitManager;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.stubserver.StubState;


import java.net.URI;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.Locale;

/** The state the in-store pages start from: a logged-in contractor on a device at a place. */
final class InStore {

    private InStore() {
    }

    /** A fresh stub server with the employee logged in, after the privacy consent, camera and location allowed. */
    static StubState loggedIn(String employeeId) {
        // Routing comes before saving the token, so the profile refresh that follows reaches this
        // run's stub.
        StubState state = TestServer.fresh();
        routeToThisRunsServer();
        UserSession.saveToken(state.openSession(employeeId));
        AtomicBoolean known = new AtomicBoolean();
        // The callback only marks that an answer came; the wait below runs the main looper until
        // it has.
        ServiceLocator.getService(AccountService.class).refreshUserInfo(user -> known.set(true));
        MainLooper.idleUntil("the employee's profile", known::get);
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        // The front camera is declared present, alongside the granted camera permission.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        LocationServiceImpl.initPrivacy();
        return state;
    }

    /**
     * When another run holds the setting's port, this run's stub listens elsewhere; the app's HTTP
     * client may have been built (at the application's start) before TestServer installed its proxy
     * selector, so the JVM's default selector is pointed at this run's stub too (see {@link #unroute}).
     */
    private static void routeToThisRunsServer() {
        Application app = ApplicationProvider.getApplicationContext();
        URI host = URI.create(app.getString(R.string.omp_host));
        int port = TestServer.ensureStarted().port();
        // Proxies only when the ports differ. For example, a host configured on 8080 with the stub
        // on 8081 sends requests to the host name on port 8081.
        if (port != host.getPort()) {
            System.setProperty("http.proxyHost", host.getHost());
            System.setProperty("http.proxyPort", String.valueOf(port));
            // An empty list means no host bypasses the proxy, including local names that the
            // default list would exempt.
            System.setProperty("http.nonProxyHosts", "");
            // connections the app opened before (at its start) would still go to the other run
            RetrofitManager.getInstance().getOkHttpClient().connectionPool().evictAll();
        }
    }

    /** Drops this test's connections; the proxy properties stay, as TestServer set them for the whole run. */
    static void unroute() {
        RetrofitManager.getInstance().getOkHttpClient().connectionPool().evictAll();
    }

    /** The device's GPS reports this place, with this street address. */
    static void at(double latitude, double longitude, String street) {
        Application app = ApplicationProvider.getApplicationContext();
        LocationManager manager = app.getSystemService(LocationManager.class);
        // Both providers are enabled, so that a request on either one gets a location.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The address is built in the Chinese locale and carries only one street line and the
        // coordinates.
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, street);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        Device.DeviceGeocoder.answer(address);
        // The same fix is simulated on each provider, with 5 m accuracy and the current time, so
        // either provider's last location matches.
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setAccuracy(5f);
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).simulateLocation(location);
        }
    }

    /** A face the employee collected earlier, as the stub keeps it. */
    static void faceCollected(StubState state, String employeeId) {
        JSONObject face = new JSONObject();
        face.put("employeeId", employeeId);
        face.put("device", "other-phone/com.elsazo.omp");
        // Stamped 86400000 ms, one day, before now, so the face predates the test.
        face.put("collectTime", System.currentTimeMillis() - 86_400_000L);
        state.table("employeeFaces").add(face);
    }
}
