/*
 * Drives CheckInSubmitActivity end to end under Robolectric with a shadow geocoder. SignInSupport
 * signs an employee in on a fresh stub, and Device fixes the place and its address. The tests find
 * views by text or id in the laid-out list, click through type, shop and camera, and check what
 * the camera page was handed and the signIns row the stub keeps. The lookup helpers lay the list
 * out again on every call, so polling with MainLooper.idleUntil sees rows bound since the last
 * check. Screens.keep records each page, and closeScreens closes them after every test.
 */
package com.elsazo.omp.msgsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.checkin.checkin.modules.submit.CheckInSubmitActivity;
import com.elsazo.omp.testing.Device;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.Screens;
import com.elsazo.stubserver.StubState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Submitting a sign-in (/signIn/submit, opened by class until the route tables join): the place
 * with its address, a sign-in type, a planned shop near by, a photo from the camera page (with the
 * server's watermark), upload, doSign, and the record dialog; the sign-in is kept on the stub with all of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.DeviceGeocoder.class)
public class SignInSubmitTest {

    /**
     * The address Device.standAt makes the geocoder answer with; it must come back in the list, in
     * the watermark and in the kept sign-in.
     */
    private static final String ADDRESS = "上海市黄浦区南京东路101号";

    /** Lays the list out at a phone's size and returns the views under it, depth first. */
    private static List<View> shown(View view) {
        // An exact 6000 height lays out every row up to that size, not just a screen's worth,
        // since the list only has child views for rows it laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
        List<View> views = new ArrayList<>();
        collect(view, views);
        return views;
    }

    /**
     * Pre-order: a group is added before its children, so text searches return the first match
     * from the top.
     */
    private static void collect(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    /**
     * First TextView whose text equals text exactly, or null while none is shown, so idleUntil can
     * poll on it.
     */
    private static View withText(View list, String text) {
        for (View view : shown(list)) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        return null;
    }

    /** The list row (a direct child of the list) holding the view with this text. */
    private static View rowOf(View list, String text) {
        View view = withText(list, text);
        // Climbs from the matched view to the ancestor whose parent is list; null stays null.
        while (view != null && view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void aSignInWithTypePlanAndPhotoIsKeptAndShown() throws Exception {
        StubState state = SignInSupport.signedIn("emp-1001");
        Device.standAt(31.2287, 121.4753, ADDRESS);
        // Granted up front so the camera tap opens the camera page without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // visible() attaches the page's window so layout and clicks behave as on screen.
        CheckInSubmitActivity page = Screens.keep(Robolectric.buildActivity(CheckInSubmitActivity.class).setup().visible()).get();
        View list = page.findViewById(R.id.recyclerView);
        View submit = page.findViewById(R.id.clickLayout);
        MainLooper.idleUntil("the place and the sign-in types",
                () -> withText(list, ADDRESS) != null && withText(list, "巡店") != null);
        // Submit stays disabled until the type, the shop and the uploaded photo are all in place.
        assertFalse(submit.isEnabled());

        withText(list, "巡店").performClick();
        MainLooper.idleUntil("the planned shops near by", () -> withText(list, "SH001") != null);
        // Picking the shop goes through the selectView in the row that shows SH001.
        rowOf(list, "SH001").findViewById(R.id.selectView).performClick();

        // Keeps the last cameraView in layout order that is visible, so hidden ones are passed
        // over.
        View camera = null;
        for (View view : shown(list)) {
            if (view.getId() == R.id.cameraView && view.getVisibility() == View.VISIBLE) {
                camera = view;
            }
        }
        assertNotNull("the photo button", camera);
        // Waits for the page's cpRequireWaterMarker field, read by reflection, so the click below
        // has the server's watermark to put into the camera intent.
        MainLooper.idleUntil("the server's watermark", () -> ReflectionHelpers.getField(page, "cpRequireWaterMarker") != null);
        camera.performClick();
        // the camera page draws the server's watermark for the place on the photo
        JSONObject water = JSON.parseObject(shadowOf(page).peekNextStartedActivity().getStringExtra("media_water_marker"));
        assertEquals("张晓明", water.getString("employeeName"));
        assertEquals(ADDRESS, water.getString("address"));
        // Hands a photo back under the callback id the camera intent carried, which starts the
        // upload that enables submit.
        SignInSupport.takePhotoOnCameraPage(page);
        MainLooper.idleUntil("the photo uploaded and the form complete", submit::isEnabled);

        submit.performClick();
        MainLooper.idleUntil("the record dialog",
                () -> page.getSupportFragmentManager().findFragmentByTag("checkInDialog") != null);
        // Exactly one kept sign-in, with its type, signInType, the chosen plan and the address;
        // pic is the uploaded photo's http URL.
        assertEquals(1, state.table("signIns").size());
        JSONObject kept = state.table("signIns").get(0);
        assertEquals("2", kept.getString("type"));
        assertEquals("1", kept.getString("signInType"));
        assertEquals("plan-1", kept.getString("travelPlanId"));
        assertEquals(ADDRESS, kept.getString("address"));
        assertTrue(kept.getString("pic").startsWith("http"));
    }

    @Test
    public void aPastedRemarkIsKeptToTheBoxLimit() {
        SignInSupport.signedIn("emp-1001");
        Device.standAt(31.2287, 121.4753, ADDRESS);
        CheckInSubmitActivity page = Screens.keep(Robolectric.buildActivity(CheckInSubmitActivity.class).setup().visible()).get();
        View list = page.findViewById(R.id.recyclerView);
        // A one-element array, so the lambda can hand the found box back out.
        EditText[] box = new EditText[1];
        MainLooper.idleUntil("the remark box", () -> {
            for (View view : shown(list)) {
                if (view.getId() == R.id.searchInputView) {
                    box[0] = (EditText) view;
                }
            }
            return box[0] != null;
        });

        // 210 characters are pasted and the box keeps 200, so the limit cuts the text rather than
        // refusing it.
        box[0].setText("店".repeat(210));
        assertEquals(200, box[0].getText().length());
        // the remark sent with the sign-in is the one the box kept
        assertEquals(box[0].getText().toString(), page.getSubmitInfoItem().getRemark());
    }
}
