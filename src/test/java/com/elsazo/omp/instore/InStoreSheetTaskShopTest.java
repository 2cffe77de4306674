/*
 * Covers three actions on the check-in page: opening the rules sheet, the limit check before a
 * task page opens, and switching shop through ShopSwitchListActivity. Each test seeds the stub
 * server, then launches and keeps the page through open() and taps Compose text through Ui. It
 * then waits for a new toast, waits for the next activity to start, or drives the View-based shop
 * list by hand and passes its result back to the page.
 */
package com.elsazo.omp.instore;

import com.elsazo.omp.modules.main.MainActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.checkin.checkin.CheckInMainActivity;
import com.elsazo.omp.modules.checkincompose.activity.StoreCheckInActivity;
import com.elsazo.omp.modules.shop.ShopSwitchListActivity;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.Toasts;
import com.elsazo.stubserver.StubState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.concurrent.atomic.AtomicReference;

/** The in-store page's sheet, task and shop actions: the rules sheet, a task's limit check, switching shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class InStoreSheetTaskShopTest {

    @Rule
    public final ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @After
    public void unroute() {
        Ui.closeAll();
        InStore.unroute();
    }

    /**
     * Launches and keeps the page, and returns its instance once the given shop label shows.
     */
    private StoreCheckInActivity open(String shopText) {
        AtomicReference<StoreCheckInActivity> page = new AtomicReference<>();
        Ui.keep(ActivityScenario.launch(StoreCheckInActivity.class)).onActivity(page::set);
        Ui.waitForText(compose, shopText);
        return page.get();
    }

    @Test
    public void rulesSheetShowsTheContractorsRules() {
        InStore.loggedIn("emp-1001");
        open("SH001 人民广场店");
        Ui.tap(compose, "单店合同人驻店经营规则");
        Ui.waitForText(compose, "每月累计驻店不少于90小时");
    }

    @Test
    public void aTaskNeedsTheContractorCheckedInAtTheShop() {
        InStore.loggedIn("emp-1001");
        open("SH001 人民广场店");
        // The toast count is read before the tap, so the wait only ends on a toast raised by this
        // tap.
        int before = Toasts.count();
        Ui.tap(compose, "去完成");
        MainLooper.idleUntil("the task limit answer", () -> Toasts.count() > before);
        assertEquals("请先在【人民广场店】完成进店打卡后再执行任务", Toasts.latest());
    }

    @Test
    public void aTaskOpensItsPageOnceTheContractorIsInTheShop() {
        StubState state = InStore.loggedIn("emp-1001");
        JSONObject stay = new JSONObject();
        stay.put("contractorId", "ctr-1");
        stay.put("employeeId", "emp-1001");
        stay.put("shopId", "shop-1");
        // an hour ago, or on the weekday before: a stay begun on a Saturday or Sunday counts for
        // the weekend task, which then is 进行中 and no longer 去完成
        LocalDateTime arrive = LocalDateTime.now().minusHours(1);
        // Steps back one day at a time until the arrival falls on a weekday. For example, an hour
        // before Sunday 10:00 is Sunday 9:00, which becomes Saturday 9:00 and then Friday 9:00.
        while (arrive.getDayOfWeek() == DayOfWeek.SATURDAY || arrive.getDayOfWeek() == DayOfWeek.SUNDAY) {
            arrive = arrive.minusDays(1);
        }
        stay.put("arriveTime", arrive.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        stay.put("counted", true);
        state.table("inStorePunches").add(stay);
        // the app is up, as when a person opens this from it (with no main screen a route waits for the start, RouteDispatcher)
        Robolectric.buildActivity(MainActivity.class).setup();
        open("SH001 人民广场店");
        Ui.tap(compose, "去完成");
        // the weekend task's link
        MainLooper.idleUntilStarted(CheckInMainActivity.class);
    }

    @Test
    public void switchingShopReloadsThePageForTheChosenShop() {
        InStore.loggedIn("emp-1002");
        StoreCheckInActivity page = open("HZ001 西湖店");
        // emp-1002's page shows the multi-store rules link, not the single-store one.
        Ui.waitForText(compose, "多店合同人驻店经营规则");

        Ui.tap(compose, "HZ001 西湖店");
        // Tapping the shop label starts the shop list. The page's shadow hands back that intent,
        // which is later used to deliver the list's result.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertNotNull("the shop list was not opened", started);
        assertEquals(ShopSwitchListActivity.class.getName(), started.getComponent().getClassName());
        // The list is started with is_contractor_in_store set to the string "1".
        assertEquals("1", started.getStringExtra("is_contractor_in_store"));

        // The list is built from the very intent the page started, as the system would do.
        ShopSwitchListActivity list = Robolectric.buildActivity(ShopSwitchListActivity.class, started).setup().get();
        RecyclerView shops = list.findViewById(R.id.recyclerView);
        MainLooper.idleUntil("the contractor's shops", () -> shops.getAdapter() != null && shops.getAdapter().getItemCount() == 2);
        // The RecyclerView is measured and laid out by hand at 1080 pixels wide and at most 4000
        // high, so it creates child views for both shops before they are searched.
        shops.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        shops.layout(0, 0, 1080, 4000);
        View other = null;
        // Keeps the clickable shopLayout of the row whose texts contain SH002. If more than one
        // row matches, the last one wins.
        for (int i = 0; i < shops.getChildCount(); i++) {
            if (contains(shops.getChildAt(i), "SH002")) {
                other = shops.getChildAt(i).findViewById(R.id.shopLayout);
            }
        }
        assertNotNull("the list does not show SH002", other);
        other.performClick();
        list.findViewById(R.id.confirmView).performClick();
        // Tapping the confirm view, after a shop was chosen, leaves RESULT_OK on the list.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());

        // The list's result intent is handed to the page as the answer to its start. The page then
        // reloads for the chosen shop, SH002.
        shadowOf(page).receiveResult(started, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        Ui.waitForText(compose, "SH002 徐家汇店");
    }

    /**
     * Depth-first search that returns true when the view, or any of its descendants, is a TextView
     * whose text contains the string.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
