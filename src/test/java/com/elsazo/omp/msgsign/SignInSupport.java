/*
 * Shared steps for the sign-in tests. signedIn repeats the application's start-up on the
 * Robolectric app, resets the activity stack, opens a stub session and waits for the account's
 * information. takePhotoOnCameraPage plays the camera page. signIn calls the check-in loader
 * directly and waits for its answer. Call signedIn first: the other two use services from
 * ServiceLocator, which it initialises, and those requests carry the token it saves.
 */
package com.elsazo.omp.msgsign;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.app.Application;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java.util.concurrent.atomic.AtomicBoolean;

/** The app's start-up steps, a signed-in employee with their information, and the device's place. */
final class SignInSupport {

    /** Every TextView's text under view, in layout order, view laid out at a phone's size first. */
    static List<String> shown(View view) {
        // Lays out at exactly 1080 by 4000 before reading; unlike SignInSubmitTest's shown, this
        // one returns texts, not views.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return texts(view);
    }

    /**
     * Depth first, one entry per TextView, EditText included. A TextView's own children are not
     * searched, and other leaves add nothing.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }


    /**
     * No instances; only static helpers.
     */
    private SignInSupport() {
    }

    /** The app as OmpApplication sets it up, the stub server fresh, the employee signed in with their information. */
    static StubState signedIn(String employeeId) {
        // Same order as the application: ServiceLocator.getService below needs init first, and
        // init is given the package prefix com.elsazo.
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
        // Set from refreshUserInfo's callback. idleUntil runs the main looper until the callback
        // fires, so the account's information is in place when the state is returned.
        AtomicBoolean loaded = new AtomicBoolean();
        ServiceLocator.getService(AccountService.class).refreshUserInfo(info -> loaded.set(true));
        MainLooper.idleUntil("the employee's information", loaded::get);
        return state;
    }

    /** The camera page the app opened takes one picture and hands it back as that page does. */
    static void takePhotoOnCameraPage(Activity host) throws IOException {
        // Consumes the next started activity. It must be the camera page carrying a
        // media_call_back_id, or the test fails here.
        Intent camera = shadowOf(host).getNextStartedActivity();
        if (camera == null || camera.getStringExtra("media_call_back_id") == null) {
            throw new AssertionError("the camera page was not opened");
        }
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sign-in.jpg");
        // A 64 by 48 solid blue JPEG at quality 90 in the cache dir; the same path is given as
        // both the plain and the watermarked photo.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Map<String, String> result = new HashMap<>();
        result.put("media_photo", photo.getAbsolutePath());
        result.put("media_water_photo", photo.getAbsolutePath());
        // Calls back as the camera page would, with the callback id from its intent, so the host
        // page receives the photo.
        ServiceLocator.getService(MediaService.class).onMediaCallback(
                camera.getStringExtra("media_call_back_id"), MediaService.MediaType.PHOTO, result);
    }

    /** Signs in through the app's CheckInLoader (doSign) and returns the kept record. */
    static JSONObject signIn(String travelPlanId, String signInType, double latitude, double longitude,
                             String address, String cause) {
        CheckInRequest request = new CheckInRequest();
        // Type 2 is also the type the submit page's kept sign-in shows in SignInSubmitTest.
        request.setType(2);
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        request.setAddress(address);
        request.setTravelPlanId(travelPlanId);
        request.setSignInType(signInType);
        request.setCause(cause);
        // The subscriber writes into a one-element array, since the lambdas can't assign a local.
        String[] answer = new String[1];
        LoaderCache.getInstance().getCheckInLoader().submitCheckIn(request)
                .subscribe(body -> answer[0] = body.string(), error -> answer[0] = "error: " + error);
        MainLooper.idleUntil("doSign", () -> answer[0] != null);
        // Returns the data object of the JSON answer.
        return JSON.parseObject(answer[0]).getJSONObject("data");
    }
}
