/*
 * Launches the face-collection screen in a 400dp by 1400dp window and taps its Compose button.
 * Results are checked through toasts and the stub's employeeFaces and faceCertifies tables.
 * InStore.loggedIn prepares the server, session and permissions before each test, and the rule has
 * no activity of its own, so each launched scenario is handed to Ui. The After method closes the
 * scenarios and drops pooled connections.
 */
package com.elsazo.omp.instore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Build;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.test.core.app.ActivityScenario;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.modules.checkincompose.activity.FaceCollectActivity;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.Toasts;
import com.elsazo.stubserver.StubState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/** Collecting my face (/capture/face/collect): kept by the server, and refused on a device another employee used. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class FaceCollectTest {

    @Rule
    public final ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @After
    public void unroute() {
        Ui.closeAll();
        InStore.unroute();
    }

    private FaceCollectActivity open() {
        AtomicReference<FaceCollectActivity> page = new AtomicReference<>();
        // onActivity hands the created activity to the reference, so the caller gets the page once
        // its button text has appeared.
        Ui.keep(ActivityScenario.launch(FaceCollectActivity.class)).onActivity(page::set);
        Ui.waitForText(compose, "采集/更换人脸信息");
        return page.get();
    }

    @Test
    public void collectsTheFaceAndTheServerKeepsIt() {
        StubState state = InStore.loggedIn("emp-1001");
        open();
        // The toast count is taken before the tap, so the wait ends on a new toast, not on an
        // earlier one.
        int before = Toasts.count();
        Ui.tap(compose, "采集/更换人脸信息");
        MainLooper.idleUntil("the collection result", () -> Toasts.count() > before);
        assertEquals("采集/更换成功", Toasts.latest());
        JSONObject face = state.find("employeeFaces", "employeeId", "emp-1001");
        assertNotNull(face);
        // The certification the stored face refers to is marked used.
        assertEquals("used", true, state.find("faceCertifies", "certifyId", face.getString("certifyId")).getBooleanValue("used"));
    }

    @Test
    public void aDeviceWithAnotherEmployeesFaceIsARiskDevice() {
        StubState state = InStore.loggedIn("emp-1001");
        JSONObject other = new JSONObject();
        other.put("employeeId", "emp-1002");
        // Ties another employee's face to this device as model plus app package, the format the
        // stub compares.
        other.put("device", Build.MODEL + "/com.elsazo.omp");
        state.table("employeeFaces").add(other);

        FaceCollectActivity page = open();
        Ui.tap(compose, "采集/更换人脸信息");
        Ui.dialog(compose, page, "showRiskDeviceDialog");
        // The refusal stores no face for the signed-in employee.
        assertNull(state.find("employeeFaces", "employeeId", "emp-1001"));
    }
}
