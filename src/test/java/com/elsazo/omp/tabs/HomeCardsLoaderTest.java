/*
 * Calls the home loader from LoaderCache directly and checks the JSON answers, after
 * Calls.startApp has repeated the application's start-up and a fresh stub server has been set up
 * for each test. The first test reads emp-1002's index-tab cards and refreshes the shop card
 * through its own refreshUrl for org-100. The second seeds two reports and checks a date-bounded
 * report card. The third empties the card table and expects the business error.
 */
package com.elsazo.omp.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * The home tab's data through the app's HomeLoader against the stub server: the cards
 * the employee may see, and a card's data from its refreshUrl for the page's organisation and
 * date range.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsLoaderTest {

    @Test
    public void cardsByPermissionAndCardRefreshForOrganisation() throws Exception {
        Calls.startApp();
        StubState state = TestServer.fresh();
        // The session is opened before the first call, so the loader's requests carry that
        // employee's token.
        UserSession.saveToken(state.openSession("emp-1002"));

        // The shop keeper's permission sees the calendar flag and the shop card, not the report card.
        JSONArray cards = Calls.answer(LoaderCache.getInstance().getHomeLoader().getIndexTab()).getJSONArray("data");
        // Exactly two cards are expected, with the shop card at index 1.
        assertEquals(2, cards.size());
        JSONObject shopCard = cards.getJSONObject(1);
        assertEquals("card-shop", shopCard.getString("cardId"));

        // Refreshed for the whole 华东大区 the card counts the shops of both its regions and their staff.
        JSONObject refreshed = Calls.answer(LoaderCache.getInstance().getHomeLoader().queryStatisticsDetail(
                shopCard.getString("refreshUrl"), null, null, "org-100", "card-shop", "", "", "")).getJSONObject("data");
        // The figures in tabDataStructureDetails are read by position, index 0 being the shop
        // count and index 1 the staff count.
        JSONArray details = refreshed.getJSONArray("tabDataStructureDetails");
        assertEquals("3", details.getJSONObject(0).getString("content"));
        assertEquals("2", details.getJSONObject(1).getString("content"));
    }

    @Test
    public void reportCardCountsOnlyReportsInTheDateRange() throws Exception {
        Calls.startApp();
        StubState state = TestServer.fresh();
        UserSession.saveToken(state.openSession("emp-1001"));
        JSONObject inRange = new JSONObject();
        inRange.put("employeeId", "emp-1001");
        // 1_700_000_000_000 lies between the query bounds 1_699_900_000_000 and 1_700_100_000_000
        // passed below, so this report is counted.
        inRange.put("receivedAt", 1_700_000_000_000L);
        JSONObject outOfRange = new JSONObject();
        outOfRange.put("employeeId", "emp-1001");
        // 1_600_000_000_000 is below the start bound, so this report must be left out.
        outOfRange.put("receivedAt", 1_600_000_000_000L);
        state.table("reports").add(inRange);
        state.table("reports").add(outOfRange);

        // The report card is asked for by its path with a start and end time and an empty
        // organisation id.
        JSONObject card = Calls.answer(LoaderCache.getInstance().getHomeLoader().queryStatisticsDetail(
                "/omp/app/market/dataBoard/v1/reportOverview", 1_699_900_000_000L, 1_700_100_000_000L,
                "", "card-report", "", "", "")).getJSONObject("data");
        // Only the in-range report counts, so the figure is 1 and not 2.
        assertEquals("1", card.getJSONArray("tabDataStructureDetails").getJSONObject(0).getString("content"));
    }

    @Test
    public void accountWithoutConfiguredCardsGetsTheBusinessError() throws Exception {
        Calls.startApp();
        StubState state = TestServer.fresh();
        UserSession.saveToken(state.openSession("emp-1001"));
        // Clearing homeCards leaves no card configured for anyone, and the answer must then carry
        // a code and message instead of data.
        state.table("homeCards").clear();
        JSONObject answer = Calls.answer(LoaderCache.getInstance().getHomeLoader().getIndexTab());
        // The answer is still parsed as a normal body, so the business error is read from its code
        // and msg fields rather than thrown.
        assertEquals(10002, answer.getIntValue("code"));
        assertTrue(answer.getString("msg").contains("无业务配置"));
    }
}
