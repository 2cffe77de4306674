/*
 * Exercises the punch flow. Each test seeds the stub server: a login, a collected face, and
 * sometimes an open stay. It then opens the check-in page and feeds a location through InStore.at
 * until the page shows the street. Next it taps the punch button until the expected tagged dialog
 * fragment appears. Afterwards the assertions read the server's inStorePunches and faceCertifies
 * tables to see what was kept. The order open, locate, then tap matters, because the button takes
 * taps only once the page has both its shop and a located address.
 */
package com.elsazo.omp.instore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.test.core.app.ActivityScenario;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.modules.checkincompose.activity.StoreCheckInActivity;
import com.elsazo.omp.testing.Device;
import com.elsazo.stubserver.StubState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Punching arrival and departure at the store: the distance check, the face check before the
 * punch (certifyId from the server, the face SDK), the punch kept by the server and the page
 * refreshed from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp", shadows = Device.DeviceGeocoder.class)
public class InStorePunchTest {

    @Rule
    public final ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /**
     * Launches and keeps the page, captures the instance through onActivity, and returns it once
     * the first shop's label shows. Dialog lookups need this instance's fragment manager.
     */
    private StoreCheckInActivity open() {
        AtomicReference<StoreCheckInActivity> page = new AtomicReference<>();
        Ui.keep(ActivityScenario.launch(StoreCheckInActivity.class)).onActivity(page::set);
        Ui.waitForText(compose, "SH001 人民广场店");
        return page.get();
    }

    /** The device reports the place (again, while the page asks for fixes) until the page shows it. */
    private void locate(double latitude, double longitude, String street) {
        // Runs at most 20 rounds of one location report followed by up to a second of waiting,
        // about 20 seconds in all. The loop stops early once the street shows; if it never does,
        // the assert after the loop fails the test.
        for (int i = 0; i < 20 && !Ui.shows(compose, street); i++) {
            InStore.at(latitude, longitude, street);
            try {
                compose.waitUntil(1_000, () -> Ui.shows(compose, street));
            } catch (Throwable notYet) {
                // the page asks again every three seconds
            }
        }
        Ui.assertText(compose, street);
    }

    @org.junit.After
    public void unroute() {
        Ui.closeAll();
        InStore.unroute();
    }

    @Test
    public void arrivesWithAVerifiedFaceAndTheServerKeepsTheStay() {
        StubState state = InStore.loggedIn("emp-1001");
        InStore.faceCollected(state, "emp-1001");
        StoreCheckInActivity page = open();
        // This position passes the distance check for shop-1, as the successful arrival below
        // shows.
        locate(31.2287, 121.4752, "上海市黄浦区南京东路100号");

        // checkDistanceAndConfirm is the confirmation dialog that follows a passed distance check.
        // Confirming it leads on to the face check and the punch.
        Ui.tapUntilDialog(compose, page, "到店拍照打卡", "checkDistanceAndConfirm");
        Ui.confirm(compose, page, "checkDistanceAndConfirm");
        Ui.waitForText(compose, "进店打卡成功");

        List<JSONObject> stays = state.table("inStorePunches");
        assertEquals(1, stays.size());
        assertEquals("shop-1", stays.get(0).getString("shopId"));
        // An arrival leaves leaveTime unset, so the kept stay is still open.
        assertNull(stays.get(0).get("leaveTime"));
        // The face certify row for the employee is marked used once the punch goes through.
        assertTrue(state.find("faceCertifies", "employeeId", "emp-1001").getBooleanValue("used"));

        // Closing the success message returns to the page, whose button now offers departure
        // instead of arrival.
        Ui.tap(compose, "确定");
        Ui.waitForText(compose, "离店拍照打卡");
    }

    @Test
    public void outsideTheStoreTheDistanceCheckStopsThePunch() {
        StubState state = InStore.loggedIn("emp-1001");
        InStore.faceCollected(state, "emp-1001");
        StoreCheckInActivity page = open();
        // Latitude 0.0113 degrees north of the accepted point, about 1.25 km, is outside the
        // store's range.
        locate(31.2400, 121.4752, "上海市黄浦区九江路1号");

        Ui.tapUntilDialog(compose, page, "到店拍照打卡", "showOutOfRangeDialog");
        Ui.dialog(compose, page, "showOutOfRangeDialog");
        // Neither a punch nor a face certify row reaches the server, so the flow stopped at the
        // distance check.
        assertTrue(state.table("inStorePunches").isEmpty());
        assertTrue(state.table("faceCertifies").isEmpty());
    }

    @Test
    public void withoutACollectedFaceThePageAsksToCompleteIt() {
        // faceCollected is not called here, so the employee has no face on record when the page
        // loads.
        StubState state = InStore.loggedIn("emp-1001");
        StoreCheckInActivity page = open();
        locate(31.2287, 121.4752, "上海市黄浦区南京东路100号");

        Ui.tapUntilDialog(compose, page, "到店拍照打卡", "showNoFaceInfoDialog");
        Ui.dialog(compose, page, "showNoFaceInfoDialog");
        assertTrue(state.table("inStorePunches").isEmpty());
    }

    @Test
    public void departsAfterArrivalAndThePageOffersArrivalAgain() {
        StubState state = InStore.loggedIn("emp-1001");
        InStore.faceCollected(state, "emp-1001");
        // the arrival two hours ago, kept by the server
        JSONObject stay = new JSONObject();
        // An open stay with no leaveTime, begun two hours ago, makes the page open offering
        // departure.
        stay.put("contractorId", "ctr-1");
        stay.put("employeeId", "emp-1001");
        stay.put("shopId", "shop-1");
        stay.put("arriveTime", System.currentTimeMillis() - 2 * 3_600_000L);
        stay.put("counted", true);
        state.table("inStorePunches").add(stay);
        StoreCheckInActivity page = open();
        locate(31.2287, 121.4752, "上海市黄浦区南京东路100号");

        Ui.tapUntilDialog(compose, page, "离店拍照打卡", "checkDistanceAndConfirm");
        Ui.confirm(compose, page, "checkDistanceAndConfirm");
        Ui.waitForText(compose, "离店打卡成功");
        // A departure fills in the existing row rather than adding a second one.
        assertEquals(1, state.table("inStorePunches").size());
        // The seeded object must now carry the street the page located as its leaveAddress.
        assertEquals("上海市黄浦区南京东路100号", stay.getString("leaveAddress"));
        assertTrue(state.find("faceCertifies", "employeeId", "emp-1001").getBooleanValue("used"));

        Ui.tap(compose, "确定");
        Ui.waitForText(compose, "到店拍照打卡");
    }

    @Test
    public void aFaceTheServerNoLongerHoldsIsReportedWithTheFaceDialog() {
        StubState state = InStore.loggedIn("emp-1001");
        InStore.faceCollected(state, "emp-1001");
        StoreCheckInActivity page = open();
        locate(31.2287, 121.4752, "上海市黄浦区南京东路100号");
        // the face is removed on the server after the page loaded
        state.table("employeeFaces").clear();

        Ui.tapUntilDialog(compose, page, "到店拍照打卡", "checkDistanceAndConfirm");
        Ui.confirm(compose, page, "checkDistanceAndConfirm");
        // The server's answer leads to showFaceInfoDialog instead of a punch.
        Ui.dialog(compose, page, "showFaceInfoDialog");
        assertTrue(state.table("inStorePunches").isEmpty());
    }

    @Test
    public void arrivingWhileAStayElsewhereIsOpenEndsThatStayUncounted() {
        // emp-1002's page opens on HZ001; the stay seeded below is at shop-2, another of its
        // shops.
        StubState state = InStore.loggedIn("emp-1002");
        InStore.faceCollected(state, "emp-1002");
        ActivityScenario<StoreCheckInActivity> scenario = Ui.keep(ActivityScenario.launch(StoreCheckInActivity.class));
        AtomicReference<StoreCheckInActivity> opened = new AtomicReference<>();
        scenario.onActivity(opened::set);
        Ui.waitForText(compose, "HZ001 西湖店");
        // meanwhile an arrival at the other shop, not yet ended; the page refreshes as it comes back
        JSONObject stay = new JSONObject();
        stay.put("contractorId", "ctr-2");
        stay.put("employeeId", "emp-1002");
        stay.put("shopId", "shop-2");
        stay.put("arriveTime", System.currentTimeMillis() - 3_600_000L);
        stay.put("counted", true);
        state.table("inStorePunches").add(stay);
        // Moving from RESUMED to STARTED pauses the page, and RESUMED brings it back. That
        // triggers the page's refresh, so it learns of the open stay at shop-2.
        scenario.moveToState(Lifecycle.State.STARTED);
        scenario.moveToState(Lifecycle.State.RESUMED);
        locate(30.2593, 120.1632, "杭州市西湖区湖滨路10号");

        // With a stay open at another shop, the punch first raises showUnfinishedPunchDialog.
        // Confirming it leads on to the usual distance confirmation.
        Ui.tapUntilDialog(compose, opened.get(), "到店拍照打卡", "showUnfinishedPunchDialog");
        Ui.confirm(compose, opened.get(), "showUnfinishedPunchDialog");
        Ui.confirm(compose, opened.get(), "checkDistanceAndConfirm");
        Ui.waitForText(compose, "进店打卡成功");
        // The earlier stay is now uncounted, and the new arrival is the second row, at shop-3.
        assertFalse(stay.getBooleanValue("counted"));
        assertEquals("shop-3", state.table("inStorePunches").get(1).getString("shopId"));
    }
}
