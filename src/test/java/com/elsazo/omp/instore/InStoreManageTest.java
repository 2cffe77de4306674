/*
 * Checks the check-in page's opening state against a stub server. One test seeds a stay for today,
 * then waits for the shop, the rules link, the punch button and the month figures. The other
 * removes the employee's contractor row and waits for the server's refusal text. Launched
 * scenarios go through Ui.keep and are closed after each test, before routing is undone.
 */
package com.elsazo.omp.instore;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.test.core.app.ActivityScenario;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.modules.checkincompose.activity.StoreCheckInActivity;
import com.elsazo.stubserver.StubState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.ZoneId;

/** In-store management (/contractor/InStore/Manage) opens with the contractor's shop and its figures. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class InStoreManageTest {

    @Rule
    public final ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @org.junit.After
    public void unroute() {
        Ui.closeAll();
        InStore.unroute();
    }

    @Test
    public void opensWithTheShopItsTasksAndTheTimeSpentThere() {
        StubState state = InStore.loggedIn("emp-1001");
        // a stay at the shop earlier today, kept by the server
        long startOfToday = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        JSONObject stay = new JSONObject();
        stay.put("contractorId", "ctr-1");
        stay.put("employeeId", "emp-1001");
        stay.put("shopId", "shop-1");
        stay.put("arriveTime", startOfToday);
        stay.put("leaveTime", startOfToday + 1);
        stay.put("counted", true);
        state.table("inStorePunches").add(stay);

        Ui.keep(ActivityScenario.launch(StoreCheckInActivity.class));
        Ui.waitForText(compose, "SH001 人民广场店");
        Ui.waitForText(compose, "单店合同人驻店经营规则");
        Ui.assertText(compose, "到店拍照打卡");
        Ui.waitForText(compose, "到店天数");
        Ui.assertText(compose, "1/20天");
        Ui.assertText(compose, "0/90小时");
        Ui.waitForText(compose, "今日时长");
        Ui.assertText(compose, "当前打卡");
        Ui.assertText(compose, "历史记录");
    }

    @Test
    public void anEmployeeWhoIsNoContractorSeesTheServersRefusal() {
        StubState state = InStore.loggedIn("emp-1001");
        // Deleting every contractors row for emp-1001 after login leaves the employee logged in
        // but no longer a contractor, so the page can only show the refusal.
        state.table("contractors").removeIf(row -> "emp-1001".equals(row.getString("employeeId")));

        Ui.keep(ActivityScenario.launch(StoreCheckInActivity.class));
        Ui.waitForText(compose, "您暂不是合同人，无法使用驻店经营");
    }
}
