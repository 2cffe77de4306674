/*
 * Exercises the district picker, a Compose screen, against the stub server. setUp opens a session,
 * clears DistrictManager's kept choice and waits until both the user's information and the country
 * permission have arrived, so that no late answer overwrites what a test chooses. One test picks a
 * country and checks the choice on the stub employee, in DistrictManager and in exactly one
 * listener call. The other marks a country inactive on the stub and checks that it is not offered.
 * tearDown clears DistrictManager again, because it outlives each test.
 */
package com.elsazo.omp.mine2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.test.core.app.ActivityScenario;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.modules.account.AccountService;
import com.elsazo.omp.modules.account.district.DistrictManager;
import com.elsazo.omp.modules.account.district.DistrictSelectActivity;
import com.elsazo.omp.modules.account.district.DistrictSelection;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.service.ServiceLocator;
import com.elsazo.stubserver.StubState;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** 选择大区/国家 (/account/district/select): the regions from the server, a choice kept there and here. */
@RunWith(RobolectricTestRunner.class)
public class DistrictSelectTest {

    /**
     * An empty rule starts no activity itself: the tests launch the screen with ActivityScenario,
     * and the rule only finds nodes, clicks them and waits on them.
     */
    @Rule
    public final ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /**
     * The stub's data for the current test, read back to see what the screen sent and edited to
     * change what the stub serves.
     */
    private StubState state;

    @Before
    public void setUp() {
        state = TestServer.fresh();
        MineApp.login(state, "emp-1001");
        // Cleared before the session's loads start, so every test begins from the default
        // district.
        DistrictManager.INSTANCE.clearLocalData();
        // the choice is sent with the employee's id, which comes with the user's information
        AccountService account = ServiceLocator.getService(AccountService.class);
        // refreshUserInfo also asks for the district kept on the server (fetchCurrent): answered
        // after this test's choice, it would put the old district back; its answer sets the permission
        DistrictManager.INSTANCE.setCountryPermission(null);
        account.refreshUserInfo(info -> { });
        // The callback passed above is empty because the answers are checked here by polling: both
        // the employee id and a non-null permission must be in before a test may choose.
        MainLooper.idleUntil("the user's information", () -> "emp-1001".equals(account.getUserInfo().getEmployeeId())
                && DistrictManager.INSTANCE.getCountryPermission() != null);
    }

    /** The chosen district lives on in DistrictManager (an object): back to the default for others. */
    @After
    public void tearDown() {
        DistrictManager.INSTANCE.clearLocalData();
    }

    /**
     * Polls for up to 15 seconds until at least one node shows exactly this text; the three false
     * flags ask for an exact, case-sensitive match in the merged tree.
     */
    private void waitForText(String text) {
        compose.waitUntil(15_000, () -> !FindersKt.onAllNodesWithText(compose, text, false, false, false)
                .fetchSemanticsNodes(false, "").isEmpty());
    }

    @Test
    public void choosingACountryKeepsItOnTheServerAndSwitchesTheAppOverseas() {
        List<DistrictSelection> heard = new ArrayList<>();
        // The listener records every selection it is told of, so the test can count the
        // notifications; it is removed in finally because DistrictManager is a single shared
        // object.
        DistrictManager.DistrictChangeListener listener = heard::add;
        DistrictManager.INSTANCE.addDistrictListener(listener);
        try (ActivityScenario<DistrictSelectActivity> screen = ActivityScenario.launch(DistrictSelectActivity.class)) {
            AtomicReference<DistrictSelectActivity> activity = new AtomicReference<>();
            screen.onActivity(activity::set);
            // Waiting for a region and for one of its countries ensures the list has been loaded
            // from the server before the tap.
            waitForText("东南亚");
            waitForText("泰国");
            ActionsKt.performClick(FindersKt.onNodeWithText(compose, "越南", false, false, false));
            // the screen closes on the server's answer, once the stub kept both (the region first)
            MainLooper.idleUntil("the choice is kept and the screen closes", () -> activity.get().isFinishing());
            // The stub's employee record shows what the client actually sent.
            JSONObject employee = state.employeeById("emp-1001");
            assertEquals("sea", employee.getString("regionId"));
            assertEquals("vn", employee.getString("countryId"));

            DistrictSelection current = DistrictManager.INSTANCE.getCurrentDistrict();
            assertEquals("sea", current.getRegionId());
            assertEquals("越南", current.getCountryName());
            assertFalse(DistrictManager.INSTANCE.isDefaultDistrict());
            // Exactly one notification: the choice is announced once, not once for the region and
            // once for the country.
            assertEquals(1, heard.size());
            assertEquals("vn", heard.get(0).getCountryId());
        } finally {
            DistrictManager.INSTANCE.removeDistrictListener(listener);
        }
    }

    @Test
    public void countriesTheServerMarksInactiveAreNotOffered() {
        JSONObject sea = state.find("regions", "regionId", "sea");
        // The second country of the sea region gets status "0"; the assertion below expects that
        // country to be 泰国, which the screen must then leave out.
        sea.getJSONArray("countryRegions").getJSONObject(1).put("status", "0");
        try (ActivityScenario<DistrictSelectActivity> screen = ActivityScenario.launch(DistrictSelectActivity.class)) {
            // Seeing 越南 shows the list has loaded, so the zero count for 泰国 below is not just an
            // empty screen.
            waitForText("越南");
            assertEquals(0, FindersKt.onAllNodesWithText(compose, "泰国", false, false, false)
                    .fetchSemanticsNodes(false, "").size());
        }
    }
}
