package com.elsazo.omp.msgsign;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import com.elsazo.omp.network.LoaderCache;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.service.ServiceLocator;
import com.elsazo.stubserver.StubState;

import org.robolectric.RuntimeEnvironment;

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
        shadowOf(new Geocoder(app, Locale.getDefault())).setFromLocation(Collections.singletonList(place));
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
