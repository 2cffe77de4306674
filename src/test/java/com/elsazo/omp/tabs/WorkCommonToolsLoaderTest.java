/*
 * Logs in emp-1001 on fresh stub data and goes through the work loader: it reads the application
 * groups, saves two common tools in a chosen order and reads them back. It then takes the
 * workbench tab's first card and passes its refreshUrl and cardId to the home loader's
 * queryStatisticsDetail to get the grid rows. The saved order decides both the read-back order and
 * the grid order. A last save naming an unknown application expects code 400.
 */
package com.elsazo.omp.tabs;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.network.LoaderCache;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.stubserver.StubState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * 应用 through the app's AppConfigLoaderImpl against the stub server: the settings
 * page's application groups, saving common tools in the dragged order, and the workbench grid
 * card showing them in that order; an unknown application is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkCommonToolsLoaderTest {

    @Test
    public void savedCommonToolsFillTheWorkbenchGridInOrder() throws Exception {
        Calls.startApp();
        StubState state = TestServer.fresh();
        UserSession.saveToken(state.openSession("emp-1001"));

        JSONArray groups = Calls.answer(LoaderCache.getInstance().getWorkLoader().getApplicationGroups()).getJSONArray("data");
        assertEquals(2, groups.size());

        // The ids are saved as app-2 then app-1, so a list returned in id order would fail the
        // checks that follow.
        assertEquals(200, Calls.answer(LoaderCache.getInstance().getWorkLoader()
                .saveCommonApplications(Arrays.asList("app-2", "app-1"))).getIntValue("code"));
        JSONArray common = Calls.answer(LoaderCache.getInstance().getWorkLoader().getCommonApplications()).getJSONArray("data");
        assertEquals("app-2", common.getJSONObject(0).getString("applicationId"));

        JSONObject card = Calls.answer(LoaderCache.getInstance().getWorkLoader().getWorkbenchTab())
                .getJSONArray("data").getJSONObject(0);
        JSONArray grid = Calls.answer(LoaderCache.getInstance().getHomeLoader().queryStatisticsDetail(
                card.getString("refreshUrl"), 0L, 0L, "", card.getString("cardId"), "", "", ""))
                .getJSONObject("data").getJSONArray("tabDataStructureDetails");
        // The first two grid rows must follow the saved order, compared through their content
        // labels.
        assertEquals(Arrays.asList("签到", "门店地图"),
                Arrays.asList(grid.getJSONObject(0).getString("content"), grid.getJSONObject(1).getString("content")));

        // app-9 is an application the stub does not know, so the save is refused with 400.
        assertEquals(400, Calls.answer(LoaderCache.getInstance().getWorkLoader()
                .saveCommonApplications(Arrays.asList("app-9"))).getIntValue("code"));
    }
}
