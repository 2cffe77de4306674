/*
 * Both tests sign in, place the device in a city with Device.standAt, build StoreSearchActivity
 * through Robolectric, and use MainLooper.idleUntil to wait until cityView shows that city before
 * they touch the layer panel. The first test keeps three sites, two of them under the device's
 * city code. It picks the recommended layer and checks the site count, the count row, the hidden
 * filter row and the search hint. The second test wraps MapLayerDialog's click listener, sets the
 * custom range wheels to an end before the start, and checks that confirm only toasts and never
 * reaches the listener.
 */
package com.elsazo.omp.recommend;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.store.StoreSearchActivity;
import com.elsazo.omp.modules.store.view.MapLayerDialog;
import com.elsazo.omp.testing.Device;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.Toasts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The recommended-site layer of the store map (/shop/map/search): picked in the layer panel, the
 * map counts the sites kept for my city and hides the store controls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.DeviceGeocoder.class)
public class StoreMapRecommendModeTest {

    @Test
    public void theRecommendLayerCountsTheCitysSites() {
        Sites.signedIn("emp-1001");
        // Two of the three sites carry the city code the device reports below, and the third has
        // another code, so a count of 2 shows that only the city's sites are counted.
        Sites.keep("南京东路", "310100", 31.2290, 121.4755);
        Sites.keep("福州路", "310100", 31.2330, 121.4790);
        Sites.keep("湖滨路", "330100", 30.2592, 120.1631);
        Device.standAt(31.2290, 121.4760, "上海市黄浦区人民大道", "上海市", "310100");
        StoreSearchActivity map = Robolectric.buildActivity(StoreSearchActivity.class).setup().visible().get();
        TextView city = map.findViewById(R.id.cityView);
        // The city name arrives through geocoding on the main looper, so the test polls for it
        // instead of reading it at once.
        MainLooper.idleUntil("my city", () -> "上海市".equals(city.getText().toString()));

        map.findViewById(R.id.mapLayerView).performClick();
        // The recommended row sits inside the panel that the click on mapLayerView opens, so the
        // two clicks must come in this order.
        map.findViewById(R.id.recommendedLayout).performClick();

        TextView count = map.findViewById(R.id.recommendationCountView);
        // The count is filled in after the sites load, so the test polls for "2" rather than
        // asserting straight away.
        MainLooper.idleUntil("the city's site count", () -> "2".equals(count.getText().toString()));
        assertEquals(View.VISIBLE, map.findViewById(R.id.recommendationCountLayout).getVisibility());
        assertEquals(View.GONE, map.findViewById(R.id.filterLayout).getVisibility());
        assertEquals("搜索地点", ((TextView) map.findViewById(R.id.searchInputView)).getText().toString());
    }

    /** A custom range ending before it starts: confirm says so and the map keeps its range. */
    @Test
    public void aRangeEndingBeforeItStartsIsNotApplied() throws Exception {
        Sites.signedIn("emp-1001");
        Device.standAt(31.2290, 121.4760, "上海市黄浦区人民大道", "上海市", "310100");
        StoreSearchActivity map = Robolectric.buildActivity(StoreSearchActivity.class).setup().visible().get();
        TextView city = map.findViewById(R.id.cityView);
        MainLooper.idleUntil("my city", () -> "上海市".equals(city.getText().toString()));
        MapLayerDialog layer = map.findViewById(R.id.mapLayerDialog);
        // The listener the activity installed is kept so that the wrapper below can forward each
        // call to it, and the map still applies any range that does reach it.
        MapLayerDialog.MapLayerClickListener applied = layer.getMapLayerClickListener();
        List<String> ranges = new ArrayList<>();
        layer.setMapLayerClickListener((type, start, end, tag) -> {
            ranges.add(start + "-" + end);
            applied.onMapLayerClick(type, start, end, tag);
        });

        map.findViewById(R.id.mapLayerView).performClick();
        layer.findViewById(R.id.customView).performClick();
        // setValueInternal is private in NumberPicker; calling it with notify set to true moves a
        // wheel and fires its change listener, as a user scroll would.
        Method pick = android.widget.NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        pick.setAccessible(true);
        pick.invoke(layer.findViewById(R.id.start_picker_View), 10, true);
        // The start is set to 10 and the end to 2, so the end comes before the start.
        pick.invoke(layer.findViewById(R.id.end_picker_View), 2, true);
        layer.findViewById(R.id.confirmView).performClick();

        assertEquals("结束时间应不小于开始时间", Toasts.latest());
        // An empty list means the wrapped listener was never called, so the map kept its range.
        assertEquals(List.of(), ranges);
    }
}
