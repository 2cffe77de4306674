package com.elsazo.omp.msgsign;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxbase.MxBase;
import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.base.activity.ActivityStack;
import com.elsazo.omp.modules.account.AccountService;
import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.data.CheckInRequest;
import com.elsazo.omp.modules.location.location.LocationServiceImpl;
import com.elsazo.omp.modules.media.MediaService;
import com.elsazo.omp.network.LoaderCache;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.service.ServiceLocator;
import com.elsazo.stubserver.StubState;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/** The app's start-up steps, a signed-in employee with their information, and the device's place. */
final class SignInSupport {

    private SignInSupport() {
    }

    /** The app as OmpApplication sets it up, the stub server fresh, the employee signed in with their information. */
    static StubState signedIn(String employeeId) {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setApplication(app);
        MxBase.init(app, true);
        ServiceLocator.init(app, "com.elsazo");
        LocationServiceImpl.initPrivacy();
        // the activities earlier tests in this JVM left in the stack are not this app's
        ActivityStack.INSTANCE.activities.clear();
        ActivityStack.INSTANCE.setCurrentActivity(null);
        StubState state = TestServer.fresh();
        UserSession.saveToken(state.openSession(employeeId));
        AtomicBoolean loaded = new AtomicBoolean();
        ServiceLocator.getService(AccountService.class).refreshUserInfo(info -> loaded.set(true));
        MainLooper.idleUntil("the employee's information", loaded::get);
        return state;
    }

    /** Location permission granted and the device standing at this place (GPS fix, geocoded address). */
    static void standAt(double latitude, double longitude, String address) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        Address place = new Address(Locale.CHINA);
        place.setAddressLine(0, address);
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        DeviceGeocoder.places = Collections.singletonList(place);
    }

    /**
     * The device's geocoding service for these tests: answers every reverse lookup with the place
     * the device stands at (Robolectric's own geocoder shadow answers only the instance a test holds).
     */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        static List<Address> places = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return places;
        }

        @Implementation
        protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
            listener.onGeocode(places);
        }
    }

    /** The camera page the app opened takes one picture and hands it back as that page does. */
    static void takePhotoOnCameraPage(Activity host) throws IOException {
        Intent camera = shadowOf(host).getNextStartedActivity();
        if (camera == null || camera.getStringExtra("media_call_back_id") == null) {
            throw new AssertionError("the camera page was not opened");
        }
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sign-in.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Map<String, String> result = new HashMap<>();
        result.put("media_photo", photo.getAbsolutePath());
        result.put("media_water_photo", photo.getAbsolutePath());
        ServiceLocator.getService(MediaService.class).onMediaCallback(
                camera.getStringExtra("media_call_back_id"), MediaService.MediaType.PHOTO, result);
    }

    /** Signs in through the app's CheckInLoader (doSign) and returns the kept record. */
    static JSONObject signIn(String travelPlanId, String signInType, double latitude, double longitude,
                             String address, String cause) {
        CheckInRequest request = new CheckInRequest();
        request.setType(2);
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        request.setAddress(address);
        request.setTravelPlanId(travelPlanId);
        request.setSignInType(signInType);
        request.setCause(cause);
        String[] answer = new String[1];
        LoaderCache.getInstance().getLoader02().submitCheckIn(request)
                .subscribe(body -> answer[0] = body.string(), error -> answer[0] = "error: " + error);
        MainLooper.idleUntil("doSign", () -> answer[0] != null);
        return JSON.parseObject(answer[0]).getJSONObject("data");
    }
}
