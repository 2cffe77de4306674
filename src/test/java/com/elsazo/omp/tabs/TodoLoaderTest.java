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

/**
 * 待办 through the app's BacklogLoaderImpl (loader17) and the card refresh of HomeLoader against
 * the stub server: the tab's badge count and the todo card's rows follow the employee's pending
 * todos.
 */
@RunWith(RobolectricTestRunner.class)
public class TodoLoaderTest {

    @Test
    public void badgeCountAndTodoCardFollowPendingTodos() throws Exception {
        Calls.startApp();
        StubState state = TestServer.fresh();
        UserSession.saveToken(state.openSession("emp-1001"));

        assertEquals("1", Calls.answer(LoaderCache.getInstance().getLoader17().getAgreement())
                .getJSONObject("data").getString("count"));
        JSONObject card = Calls.answer(LoaderCache.getInstance().getLoader17().getPrivacyPolicy())
                .getJSONArray("data").getJSONObject(0);
        JSONArray rows = Calls.answer(LoaderCache.getInstance().getLoader06().queryStatisticsDetail(
                card.getString("refreshUrl"), 0L, 0L, "", card.getString("cardId"), "", "", ""))
                .getJSONObject("data").getJSONArray("tabDataStructureDetails");
        assertEquals(1, rows.size());
        assertEquals("门店巡检", rows.getJSONObject(0).getString("title"));

        state.find("todos", "todoId", "todo-1").put("status", "done");
        assertEquals("0", Calls.answer(LoaderCache.getInstance().getLoader17().getAgreement())
                .getJSONObject("data").getString("count"));
    }
}
