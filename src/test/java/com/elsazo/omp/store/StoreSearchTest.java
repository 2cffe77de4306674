/*
 * Opens the combined search screen directly in one of its two modes, picked by the
 * EXTRA_FILTER_TYPE extra. Each test types a query into the input view and idles the main looper
 * until the stub server's results are drawn. In store mode the tapped row finishes the screen with
 * RESULT_OK, the store as a JSON string under search_data and the typed query under search_key. In
 * contract mode only the listed person is checked, with a masked phone number and another person
 * absent.
 */
package com.elsazo.omp.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.store.search.PoiAndStoreSearchActivity;
import com.elsazo.omp.testing.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Search stores and contract persons (/store/search/search): a store code finds that store on the
 * stub server and the store tapped goes back to the map; a name finds the contract person with
 * the number of stores they hold.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreSearchTest {

    @Test
    public void findsAStoreByItsCodeAndReturnsIt() {
        StoreUi.loggedIn();
        PoiAndStoreSearchActivity screen = open(PoiAndStoreSearchActivity.TYPE_STORE);
        View root = screen.getWindow().getDecorView();
        ((EditText) screen.findViewById(R.id.searchInputView)).setText("SH002");
        // Setting the text is enough to start the search, with no submit tap; the wait covers the
        // server round trip.
        MainLooper.idleUntil("the store found", () -> StoreUi.withText(root, "徐家汇店") != null);
        // 人民广场店 is the other seeded store, so its absence shows the result is filtered by the code
        // and is not the full list.
        assertNull(StoreUi.withText(root, "人民广场店"));

        View row = StoreUi.withText(root, "徐家汇店");
        // The match is the name's text view, so the loop climbs to the row container with the
        // layoutView id, the view that takes the click.
        while (row.getId() != R.id.layoutView) {
            row = (View) row.getParent();
        }
        row.performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The store comes back as a JSON string under search_data and is parsed before its fields
        // are read.
        JSONObject store = JSON.parseObject(shadowOf(screen).getResultIntent().getStringExtra("search_data"));
        assertEquals("shop-2", store.getString("shopId"));
        // search_key carries the typed query back alongside the store.
        assertEquals("SH002", shadowOf(screen).getResultIntent().getStringExtra("search_key"));
    }

    @Test
    public void findsAContractPersonByName() {
        StoreUi.loggedIn();
        PoiAndStoreSearchActivity screen = open(PoiAndStoreSearchActivity.TYPE_CONTRACT);
        View root = screen.getWindow().getDecorView();
        ((EditText) screen.findViewById(R.id.searchInputView)).setText("张晓明");
        // The wait is for the store-count line, which belongs to the found person's row, so the
        // row is fully bound before the checks.
        MainLooper.idleUntil("the contract person", () -> StoreUi.withText(root, "合约门店：2家") != null);
        // The phone number is shown masked, and the lookup needs the exact masked text.
        assertNotNull(StoreUi.withText(root, "138****8000"));
        assertNull(StoreUi.withText(root, "李静"));
    }

    /**
     * setup runs create, start and resume, and visible attaches the window, so the views report as
     * shown and StoreUi's visibility checks see them.
     */
    private static PoiAndStoreSearchActivity open(int type) {
        Intent intent = new Intent().putExtra(PoiAndStoreSearchActivity.EXTRA_FILTER_TYPE, type);
        return Robolectric.buildActivity(PoiAndStoreSearchActivity.class, intent).setup().visible().get();
    }
}
