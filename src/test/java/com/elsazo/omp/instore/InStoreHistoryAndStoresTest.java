/*
 * Tests the in-store check-in screens, built with Compose, under Robolectric at a tall 400 by 1400
 * dp configuration. Tests log in through InStore.loggedIn, add stay records to the server's
 * in-store punch table with stay, launch an activity kept by Ui.keep and wait on text through an
 * empty Compose rule; the After method closes what was kept and undoes InStore's routing. The last
 * test drives the store-list view model directly, without any screen, to check paging after a
 * failed load.
 */
package com.elsazo.omp.instore;

import org.robolectric.Robolectric;
import com.elsazo.omp.modules.main.MainActivity;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.SelectorsKt;
import androidx.compose.ui.test.SemanticsNodeInteraction;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.modules.checkincompose.activity.MultiStoreListActivity;
import com.elsazo.omp.modules.checkincompose.activity.StoreCheckInActivity;
import com.elsazo.omp.modules.checkincompose.model.MultiStoreListHeaderUiModel;
import com.elsazo.omp.modules.checkincompose.model.StoreItemUiModel;
import com.elsazo.omp.modules.checkincompose.viewmodel.MultiStoreListViewModel;
import com.elsazo.omp.modules.store.StoreSearchActivity;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.stubserver.StubState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The contractor's month history (history tab) and all stores of the month (/contractor/InStore/storeList). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class InStoreHistoryAndStoresTest {

    /**
     * An empty rule launches no activity of its own; tests start theirs and the rule only finds
     * and acts on nodes.
     */
    @Rule
    public final ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @After
    public void unroute() {
        // Screens are closed before routing is undone.
        Ui.closeAll();
        InStore.unroute();
    }

    /**
     * Adds one counted punch for a contractor, employee and shop; the leave time is arrive plus
     * minutes times 60,000 ms, so 125 minutes gives 7,500,000 ms.
     */
    private static void stay(StubState state, String contractorId, String employeeId, String shopId, long arrive, long minutes) {
        JSONObject stay = new JSONObject();
        stay.put("contractorId", contractorId);
        stay.put("employeeId", employeeId);
        stay.put("shopId", shopId);
        stay.put("arriveTime", arrive);
        stay.put("leaveTime", arrive + minutes * 60_000L);
        stay.put("counted", true);
        state.table("inStorePunches").add(stay);
    }

    @Test
    public void historyListsEveryMonthWithItsTimeInStore() {
        StubState state = InStore.loggedIn("emp-1001");
        // The tenth of the previous month is a valid day in every month and lies in a different
        // month from now.
        LocalDate lastMonth = LocalDate.now().minusMonths(1).withDayOfMonth(10);
        stay(state, "ctr-1", "emp-1001", "shop-1",
                lastMonth.atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), 125);

        Ui.keep(ActivityScenario.launch(StoreCheckInActivity.class));
        Ui.waitForText(compose, "SH001 人民广场店");
        Ui.tap(compose, "历史记录");
        Ui.waitForText(compose, lastMonth.format(DateTimeFormatter.ofPattern("yyyy.MM")));
        Ui.assertText(compose, LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy.MM")));
        // The single 125-minute stay shows as 2 hours 5 minutes.
        Ui.assertText(compose, "当月累计驻店 2 小时 5 分钟");
        Ui.assertText(compose, "任务完成情况 0/3");
    }

    @Test
    public void historyLoadsTheNextPageAtTheEndOfTheList() {
        StubState state = InStore.loggedIn("emp-1001");
        // this month and eleven before it: twelve rows, ten to a page
        LocalDate month = LocalDate.now().withDayOfMonth(10);
        // i from 1 to 11 seeds the eleven months before the current one; with the current month
        // that is twelve rows.
        for (int i = 1; i <= 11; i++) {
            stay(state, "ctr-1", "emp-1001", "shop-1",
                    month.minusMonths(i).atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), 60);
        }

        Ui.keep(ActivityScenario.launch(StoreCheckInActivity.class));
        Ui.waitForText(compose, "SH001 人民广场店");
        Ui.tap(compose, "历史记录");
        Ui.waitForText(compose, month.format(DateTimeFormatter.ofPattern("yyyy.MM")));
        // the history list (the current tab's list stays composed before it)
        SemanticsNodeInteraction list = SelectorsKt.onLast(compose.onAllNodes(FiltersKt.hasScrollToIndexAction(), true));
        // the first page, then the end of the list asks for the next
        compose.waitUntil(15_000, () -> scrolledTo(list, 9));
        compose.waitUntil(15_000, () -> scrolledTo(list, 11));
        Ui.waitForText(compose, month.minusMonths(11).format(DateTimeFormatter.ofPattern("yyyy.MM")));
    }

    /**
     * performScrollToIndex throws while the index is beyond the loaded rows; that is read as not
     * yet, so waitUntil tries again.
     */
    private static boolean scrolledTo(SemanticsNodeInteraction list, int index) {
        try {
            ActionsKt.performScrollToIndex(list, index);
            return true;
        } catch (AssertionError | IllegalArgumentException notYet) {
            return false;
        }
    }

    @Test
    public void storeListShowsEachStoreOfTheMonth() {
        StubState state = InStore.loggedIn("emp-1002");
        // The stay arrived three hours ago and lasts 600 minutes.
        stay(state, "ctr-2", "emp-1002", "shop-2", System.currentTimeMillis() - 3 * 3_600_000L, 600);

        // the app is up, as when a person opens this from it (with no main screen a route waits for the start, RouteDispatcher)
        Robolectric.buildActivity(MainActivity.class).setup();
        // The count extra of 2 is what the header shows as the store total.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MultiStoreListActivity.class)
                .putExtra("id", "ctr-2")
                .putExtra("count", 2);
        Ui.keep(ActivityScenario.launch(intent));
        Ui.waitForText(compose, "共2家门店");
        Ui.waitForText(compose, "SH002");
        Ui.assertText(compose, "HZ001");
        Ui.assertText(compose, "月度累计时长");

        // a store opens what its link names: the store on the store search map
        Ui.tap(compose, "SH002");
        // idleUntilStarted returns the intent of the started search screen, whose shopId names the
        // tapped store.
        assertEquals("shop-2", MainLooper.idleUntilStarted(StoreSearchActivity.class).getStringExtra("shopId"));
    }

    @Test
    public void storeListLoadsTheNextPageAfterAFailedLoadMore() {
        StubState state = InStore.loggedIn("emp-1002");
        JSONObject contractor = state.find("contractors", "contractorId", "ctr-2");
        // Adds 23 copies of shop-2 with new ids and codes T101 to T123 to the contractor's shop
        // list, for 25 stores with distinct codes.
        for (int i = 1; i <= 23; i++) {
            JSONObject shop = (JSONObject) state.find("shops", "shopId", "shop-2").clone();
            shop.put("shopId", "shop-t" + i);
            shop.put("shopCode", "T" + (100 + i));
            state.table("shops").add(shop);
            contractor.getJSONArray("shopIds").add("shop-t" + i);
        }
        MultiStoreListViewModel stores = new MultiStoreListViewModel();
        // The header carries the total of 25; stores load ten to a page.
        stores.initialize("ctr-2", new MultiStoreListHeaderUiModel(25), new ArrayList<>());
        MainLooper.idleUntil("page 1", () -> stores.getUiState().getValue().getStores().size() == 10);
        stores.loadMore();
        MainLooper.idleUntil("page 2", () -> stores.getUiState().getValue().getStores().size() == 20);

        // page 3 fails once (the server no longer knows the contractor), then the list end asks again
        state.table("contractors").remove(contractor);
        stores.loadMore();
        // The loading flag clearing marks the failed attempt as finished before the contractor is
        // restored.
        MainLooper.idleUntil("the failed load", () -> !stores.getUiState().getValue().isLoadingMore());
        state.table("contractors").add(contractor);
        // The retry after the failure must fetch page 3 itself, neither skipping it nor adding it
        // twice.
        stores.loadMore();
        MainLooper.idleUntil("the load after it", () -> !stores.getUiState().getValue().isLoadingMore());

        List<String> codes = new ArrayList<>();
        for (StoreItemUiModel store : stores.getUiState().getValue().getStores()) {
            codes.add(store.getStoreCode());
        }
        assertEquals(25, codes.size());
        // As many distinct codes as rows means no store was appended twice.
        assertEquals(25, new HashSet<>(codes).size());
    }
}
