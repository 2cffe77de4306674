/*
 * Walks face enrolment screen by screen: it starts the tip page by route from the attendance
 * screen, then opens the capture page, whose photo callback is handed a test file, and then the
 * preview. Confirming the preview uploads the portrait, and the test waits for the attendance
 * screen to be started again. It then checks that the stub kept an http link for the employee,
 * delivers that start to the still-open attendance screen as a new intent, and waits for the info
 * page to draw the kept portrait. PunchTestSupport.follow takes each next started screen in order,
 * so every step depends on the one before it.
 */
package com.elsazo.omp.punch;

import com.elsazo.omp.modules.main.MainActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.checkin.punchin.PunchManagementActivity;
import com.elsazo.omp.modules.checkin.punchin.capture.FaceCaptureActivity;
import com.elsazo.omp.modules.checkin.punchin.capture.FaceCaptureTipActivity;
import com.elsazo.omp.modules.checkin.punchin.capture.info.FaceInfoActivity;
import com.elsazo.omp.modules.checkin.punchin.capture.preview.FacePreviewActivity;
import com.elsazo.omp.testing.Device;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.Router;
import com.elsazo.omp.testing.Screens;
import com.elsazo.stubserver.StubState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Enrolling my face for punching, opened by its route over the attendance screen: the tip page, the
 * capture page (its camera hands back a picture), the preview whose 确定 uploads the portrait and
 * keeps it on the stub, then back on the attendance screen the face info page, showing the kept one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.DeviceGeocoder.class)
public class FaceEnrolTest {

    @After
    public void closeScreens() {
        // Destroys the attendance screen that was registered with Screens.keep.
        Screens.closeAll();
    }

    @Test
    public void capturedPortraitIsKeptAndShownOnTheInfoPage() throws Exception {
        StubState state = PunchTestSupport.signedIn("emp-1001");
        // The camera permission is granted up front, so the capture page opens without asking for
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Device.standAt(31.2287, 121.4753, "上海市黄浦区南京东路100号");
        Router.startFromThisTestsApp();
        // the app is up, as when a person opens this from it (with no main screen a route waits for the start, RouteDispatcher)
        Robolectric.buildActivity(MainActivity.class).setup();
        // Kept as a controller, not just an activity, so that newIntent can later be called on
        // this same instance.
        ActivityController<PunchManagementActivity> attendance = Screens.keep(Robolectric.buildActivity(
                PunchManagementActivity.class, new Intent(RuntimeEnvironment.getApplication(), PunchManagementActivity.class)).setup());

        // The route starts from the attendance activity, so the screens that follow are started
        // from it.
        ARouter.getInstance().build("/capture/face/tip").navigation(attendance.get());
        FaceCaptureTipActivity tip = PunchTestSupport.follow(FaceCaptureTipActivity.class).get();
        tip.findViewById(R.id.captureView).performClick();
        FaceCaptureActivity capture = PunchTestSupport.follow(FaceCaptureActivity.class).get();
        File photo = PunchTestSupport.photo("face.jpg");
        // The capture page's photo callback is called directly with a test image instead of a
        // photo from the camera.
        capture.onTakePhoto(photo.getAbsolutePath());

        FacePreviewActivity preview = PunchTestSupport.follow(FacePreviewActivity.class).get();
        View confirm = preview.findViewById(R.id.confirmBtn);
        // 确定 has to be showing before the portrait is confirmed.
        assertEquals(View.VISIBLE, confirm.getVisibility());
        ImageView picture = preview.findViewById(R.id.portraitView);
        // The click waits until the picture is both drawn and laid out with a width.
        MainLooper.idleUntil("the picture shown", () -> picture.getDrawable() != null && picture.getWidth() > 0);
        confirm.performClick();
        AtomicReference<Intent> again = new AtomicReference<>();
        // Takes started activities off the queue until one targets PunchManagementActivity,
        // dropping the others; up to 30 s is allowed for the upload to finish.
        MainLooper.idleUntil("the attendance screen asked for again", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && PunchManagementActivity.class.getName().equals(next.getComponent().getClassName())) {
                again.set(next);
            }
            return again.get() != null;
        }, 30_000);
        // An http value shows that the stub kept an uploaded link rather than a local file path.
        String kept = state.find("employeeFaces", "employeeId", "emp-1001").getString("faceImage");
        assertTrue(kept, kept.startsWith("http"));

        // the attendance screen is one task (singleTask): it gets the new intent
        attendance.newIntent(again.get());
        // Only peeks at the queue, so follow can still take that same intent and build the info
        // page.
        MainLooper.idleUntil("the face info page opened", () ->
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        FaceInfoActivity info = PunchTestSupport.follow(FaceInfoActivity.class).get();
        ImageView portrait = info.findViewById(R.id.portraitView);
        // Up to 30 s, since the portrait is loaded from the kept link.
        MainLooper.idleUntil("the kept portrait shown", () -> portrait.getDrawable() != null, 30_000);
    }
}
