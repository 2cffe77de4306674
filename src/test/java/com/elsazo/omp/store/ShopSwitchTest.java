/*
 * Drives the shop-switch list, started with shop-1 as the current shop, and reads what it hands
 * back. It waits until the stub server's two shops are listed, clicks the SH002 row's container
 * and then the confirm view, and reads the finished activity's result. The result extra holds the
 * chosen shop as a JSON string, which the test parses to check the shop's id and code.
 */
package com.elsazo.omp.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.shop.ShopSwitchListActivity;
import com.elsazo.omp.testing.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Switch the current shop (/shop/list): the list shows the logged-in employee's shops from the
 * stub server; the shop tapped and confirmed comes back to the caller as shop_data.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopSwitchTest {

    @Test
    public void picksAShopOfTheEmployeeAndReturnsIt() {
        StoreUi.loggedIn();
        Intent intent = new Intent().putExtra(ShopSwitchListActivity.EXTRA_SHOP_DATA, "shop-1");
        ShopSwitchListActivity screen = Robolectric.buildActivity(ShopSwitchListActivity.class, intent)
                .setup().visible().get();
        TextView count = screen.findViewById(R.id.shopCountView);
        // The count text and the SH002 row both come from the server's answer, so the main looper
        // is idled until both are present; the row lookup below needs the row drawn, not just the
        // count.
        MainLooper.idleUntil("the shop list", () -> "共计2家门店".equals(count.getText().toString())
                && StoreUi.withText(screen.getWindow().getDecorView(), "SH002") != null);
        assertTrue(StoreUi.texts(screen.getWindow().getDecorView()).contains("上海市黄浦区南京东路100号"));

        View row = StoreUi.withText(screen.getWindow().getDecorView(), "SH002");
        // The match is the code's text view inside the row, so the loop climbs parents until it
        // reaches the view with the shopLayout id, which is the view that takes the click.
        while (row.getId() != R.id.shopLayout) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The checks that follow come after both taps: the selection is handed back only once
        // confirm is clicked.
        screen.findViewById(R.id.confirmView).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JSONObject shop = JSON.parseObject(shadowOf(screen).getResultIntent()
                .getStringExtra(ShopSwitchListActivity.EXTRA_SHOP_DATA));
        // The parsed result must carry the tapped row's shop, shop-2, not the shop-1 the screen
        // was opened with.
        assertEquals("shop-2", shop.getString("shopId"));
        assertEquals("SH002", shop.getString("shopCode"));
    }
}
