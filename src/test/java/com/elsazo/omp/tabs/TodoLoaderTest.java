package com.elsazo.omp.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.common.MainBaseItem;
import com.elsazo.omp.modules.main.fragment.todo.contact.TodoPresenter;
import com.elsazo.omp.network.LoaderCache;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.stubserver.StubState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办 through the app's BacklogLoaderImpl and the card refresh of HomeLoader against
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

        // The count comes back as a string under data.count, so it is compared with "1" rather
        // than with a number.
        assertEquals("1", Calls.answer(LoaderCache.getInstance().getBacklogLoader().getBacklogCount())
                .getJSONObject("data").getString("count"));
        JSONObject card = Calls.answer(LoaderCache.getInstance().getBacklogLoader().getBacklogTab())
                .getJSONArray("data").getJSONObject(0);
        // Only the refresh URL and card id come from the card; every other argument is zero or
        // empty.
        JSONArray rows = Calls.answer(LoaderCache.getInstance().getHomeLoader().queryStatisticsDetail(
                card.getString("refreshUrl"), 0L, 0L, "", card.getString("cardId"), "", "", ""))
                .getJSONObject("data").getJSONArray("tabDataStructureDetails");
        assertEquals(1, rows.size());
        assertEquals("门店巡检", rows.getJSONObject(0).getString("title"));

        state.find("todos", "todoId", "todo-1").put("status", "done");
        assertEquals("0", Calls.answer(LoaderCache.getInstance().getBacklogLoader().getBacklogCount())
                .getJSONObject("data").getString("count"));
    }

    /** The 重要待办 card's refresh, answered after the tab reloaded its cards, fills the row shown. */
    @Test
    public void aCardRefreshAnsweredAfterAReloadFillsTheRowShown() throws Exception {
        Calls.startApp();
        StubState state = TestServer.fresh();
        UserSession.saveToken(state.openSession("emp-1001"));
        // The stub card's type is changed before the tab is fetched, so the cards parsed below
        // carry Card_Importance_ToDo.
        state.find("backlogCards", "cardId", "card-todo").put("cardType", "Card_Importance_ToDo");
        List<IItem> items = new ArrayList<>();
        TodoPresenter presenter = new TodoPresenter(items);

        JSONArray cards = Calls.answer(LoaderCache.getInstance().getBacklogLoader().getBacklogTab()).getJSONArray("data");
        presenter.parseCardList(cards);
        // This item is kept from the first parse. The cards are then parsed again, as a reload
        // would, before the answer for this item arrives.
        MainBaseItem asked = (MainBaseItem) items.get(0);
        presenter.parseCardList(cards);
        CardDataItem answer = Calls.answer(LoaderCache.getInstance().getHomeLoader().queryStatisticsDetail(
                asked.getCardItem().getRefreshUrl(), 0L, 0L, "", "card-todo", "", "", ""))
                .getJSONObject("data").toJavaObject(CardDataItem.class);
        // The answer is delivered to the older item, so the checks below read items.get(0) afresh
        // to see whether the row reached the item shown now.
        presenter.onCardUpdated(asked, answer);

        MainBaseItem shown = (MainBaseItem) items.get(0);
        assertTrue(shown.isRefreshed());
        assertEquals("门店巡检", shown.getCardItem().getTabDataStructureDetails().get(0).getTitle());
    }
}
