/*
 * Tests the site list's paging against the stub server. It keeps 23 sites in one city and one in
 * another, opens the list for the first city's code, and reads the adapter's items directly. The
 * first page holds a count item plus twenty sites, newest first. The load-more listener is then
 * called through reflection, and the adapter grows by the last three sites and a footer.
 */
package com.elsazo.omp.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.omp.R;
import com.elsazo.omp.base.adapter.ItemAdapter;
import com.elsazo.omp.modules.recommend.list.model.FooterItem;
import com.elsazo.omp.modules.recommend.list.model.RecommendCountItem;
import com.elsazo.omp.modules.recommend.list.model.RecommendInfoItem;
import com.elsazo.omp.modules.recommend.list.RecommendListActivity;
import com.elsazo.omp.testing.MainLooper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** /recommended/location/list: the sites kept for a city, counted, newest first, twenty a page. */
@RunWith(RobolectricTestRunner.class)
public class SiteListTest {

    @Test
    public void listsACitysSitesPageByPage() throws Exception {
        Sites.signedIn("emp-1001");
        // 23 sites make one full page of twenty with three left over. The site kept under another
        // city code must not be counted or listed.
        for (int i = 1; i <= 23; i++) {
            Sites.keep("南京东路" + i, "310100", 31.23, 121.47);
        }
        Sites.keep("湖滨路", "330100", 30.25, 120.16);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendListActivity.class)
                .putExtra(RecommendListActivity.CITY_DATA_KEY, "{\"city\":\"上海市\",\"cityCode\":\"310100\"}");
        RecommendListActivity list = Robolectric.buildActivity(RecommendListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        ItemAdapter<?> adapter = (ItemAdapter<?>) rows.getAdapter();
        // 21 is the count item at index 0 plus twenty sites.
        MainLooper.idleUntil("the first page", () -> adapter.getItemCount() == 21);
        assertEquals("上海市共23个位置", ((RecommendCountItem) adapter.getItems().get(0)).getContent());
        // Index 1 is the site kept last, which shows the newest-first order.
        assertEquals("南京东路23", ((RecommendInfoItem) adapter.getItems().get(1)).getData().getAddressName());
        assertEquals("张晓明", ((RecommendInfoItem) adapter.getItems().get(1)).getData().getUploadEmployeeName());

        // the pull-up at the end of the list (the gesture needs the window; its listener is the page's)
        SmartRefreshLayout refresh = list.findViewById(R.id.include_refresh);
        // mLoadMoreListener is a private field of SmartRefreshLayout. If it is missing,
        // getDeclaredField throws and the test errors.
        Field loadMore = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        loadMore.setAccessible(true);
        ((OnLoadMoreListener) loadMore.get(refresh)).onLoadMore(refresh);
        // the last three and the footer
        MainLooper.idleUntil("the second page", () -> adapter.getItemCount() == 25);
        // 25 is 21, plus 3 sites, plus the footer. Index 23 holds the site kept first, and index
        // 24 the footer after it.
        assertEquals("南京东路1", ((RecommendInfoItem) adapter.getItems().get(23)).getData().getAddressName());
        assertTrue(adapter.getItems().get(24) instanceof FooterItem);
    }
}
