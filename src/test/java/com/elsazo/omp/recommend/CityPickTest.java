/*
 * Tests the city picker against the stub server. It loads the list, searches, picks a city and
 * reads the result the activity sets. It then opens the picker a second time and checks that the
 * stored pick is offered first. row and text scroll a RecyclerView to a position and wait until
 * its holder is bound before reading from it.
 */
package com.elsazo.omp.recommend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.R;
import com.elsazo.omp.base.service.common.PreferenceService;
import com.elsazo.omp.modules.recommend.city.CityPickerActivity;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.service.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** /recommended/location/city: the cities by first letter, a fuzzy search, the pick handed back and kept as history. */
@RunWith(RobolectricTestRunner.class)
public class CityPickTest {

    @Test
    public void searchesPicksAndRemembersACity() {
        Sites.signedIn("emp-1001");
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class).setup().get();
        RecyclerView cities = picker.findViewById(R.id.cityRecyclerview);
        // the located-city row, then the server's cities in first-letter order
        MainLooper.idleUntil("the city list", () -> cities.getAdapter().getItemCount() == 7);
        // Index 1 is the first of the server's cities and index 6 the last, in the list's order.
        assertEquals("北京市", text(cities, 1, R.id.city_name));
        assertEquals("深圳市", text(cities, 6, R.id.city_name));

        // Tapping the input shows the search layer straight away, so its visibility is asserted
        // without waiting.
        picker.findViewById(R.id.inputView).performClick();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.searchResultLayout).getVisibility());
        ((EditText) picker.findViewById(R.id.searchInputView)).setText("hang");
        // The clock is moved 600 ms so that work the picker delays after typing can run before the
        // results are awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView results = picker.findViewById(R.id.searchRecyclerView);
        // The query "hang" must match exactly one city.
        MainLooper.idleUntil("the search result", () -> results.getAdapter().getItemCount() == 1);
        TextView hangzhou = row(results, 0).findViewById(R.id.city_name);
        assertEquals("杭州市", hangzhou.getText().toString());
        hangzhou.performClick();

        // The pick comes back as a JSON string under PICKED_CITY_KEY and is parsed with fastjson.
        // Both the name and the code are checked.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        JSONObject picked = JSON.parseObject(shadowOf(picker).getResultIntent()
                .getStringExtra(CityPickerActivity.PICKED_CITY_KEY));
        assertEquals("杭州市", picked.getString("city"));
        assertEquals("330100", picked.getString("cityCode"));

        // the next time, the picked city is offered first in the located-city row (the pick is
        // written on a pool thread, PreferenceService; the next page reads it as it starts)
        PreferenceService preferences = ServiceLocator.getService(PreferenceService.class);
        // String.valueOf turns a missing property into "null", so the poll keeps waiting until the
        // stored history holds the picked city's code.
        MainLooper.idleUntil("the pick kept", () -> String.valueOf(preferences.<Object>getProperty(
                CityPickerActivity.SEARCHED_LIST_KEY)).contains("330100"));
        // A new activity is built, so it reads the stored history as it starts.
        CityPickerActivity again = Robolectric.buildActivity(CityPickerActivity.class).setup().get();
        RecyclerView list = again.findViewById(R.id.cityRecyclerview);
        MainLooper.idleUntil("the city list", () -> list.getAdapter().getItemCount() == 7);
        // last_input_1 in row 0 is the first history slot, and it now holds the picked city.
        assertEquals("杭州市", text(list, 0, R.id.last_input_1));
    }

    /**
     * Scrolls first so the RecyclerView lays out and binds a holder for that position.
     * findViewHolderForAdapterPosition gives null for rows that are not laid out, which is why the
     * code waits.
     */
    static View row(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        MainLooper.idleUntil("row " + position, () -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the view with this id inside the row as text. The cast fails if that view is not a
     * TextView.
     */
    static String text(RecyclerView rows, int position, int id) {
        return ((TextView) row(rows, position).findViewById(id)).getText().toString();
    }
}
