/*
 * Drives the app's material loader against a freshly reset stub state, with a session for emp-1002
 * opened and its token saved before every test. The discard helper fixes record mvr-1, shop-1 and
 * discard value "2", so calls differ only in their coordinates. The first test lists the shop's
 * expired records, discards mvr-1, polls the discard result, and then repeats the listing with a
 * discard-status filter added. The second test checks the response codes for a discard made away
 * from the shop and for a repeat discard.
 */
package com.elsazo.omp.tabs;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialDiscardRequest;
import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialPrintRecordRequest;
import com.elsazo.omp.network.LoaderCache;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.stubserver.StubState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 赏味期 through the app's MaterialLoader against the stub server: a shop's expired
 * materials, discarding one from the shop (kept, and reported done when polled), and the codes
 * the material screen maps to its messages: 8007 away from the shop, 10009 once handled.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialShelfLifeLoaderTest {

    /**
     * Runs before each test, so every test begins from fresh stub data and the loader calls below
     * already carry a saved session token.
     */
    @Before
    public void logIn() {
        Calls.startApp();
        StubState state = TestServer.fresh();
        UserSession.saveToken(state.openSession("emp-1002"));
    }

    /**
     * Every request built here targets the same record and shop, so repeated calls within one test
     * act on mvr-1 each time.
     */
    private static MaterialDiscardRequest discard(String latitude, String longitude) {
        MaterialDiscardRequest request = new MaterialDiscardRequest();
        request.setDiscardValue("2");
        request.setMaterialValidRecordId("mvr-1");
        request.setShopId("shop-1");
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        return request;
    }

    @Test
    public void expiredMaterialIsDiscardedAtTheShopAndReportedDone() throws Exception {
        MaterialPrintRecordRequest query = new MaterialPrintRecordRequest();
        query.setShopId("shop-1");
        query.setExpireType("1");
        JSONArray expired = Calls.answer(LoaderCache.getInstance().getMaterialLoader().getWorkbenchValidRecords(query))
                .getJSONObject("data").getJSONArray("list");
        assertEquals(1, expired.size());
        assertEquals("mvr-1", expired.getJSONObject(0).getString("materialValidRecordId"));

        // The coordinate pair 31.2287/121.4751 is the one these tests use for a discard that
        // succeeds.
        assertEquals(200, Calls.answer(LoaderCache.getInstance().getMaterialLoader().discardMaterial(discard("31.2287", "121.4751"))).getIntValue("code"));
        // The polled status sits in data.code, which is separate from the top-level code checked
        // above; 1 is the value expected once the discard has been done.
        JSONObject result = Calls.answer(LoaderCache.getInstance().getMaterialLoader().queryDiscardResult("shop-1", "mvr-1"));
        assertEquals(1, result.getJSONObject("data").getIntValue("code"));

        // Discarded, it no longer shows among the shop's records still in use.
        query.setDiscardStatus("0");
        assertEquals(0, Calls.answer(LoaderCache.getInstance().getMaterialLoader().getWorkbenchValidRecords(query))
                .getJSONObject("data").getIntValue("total"));
    }

    @Test
    public void discardAwayFromTheShopIs8007AndASecondDiscardIs10009() throws Exception {
        // The order matters. The away-from-shop attempt returns 8007 and leaves mvr-1 untouched,
        // so the next discard at the shop still gets 200, and only the third call, a repeat, gets
        // 10009.
        assertEquals(8007, Calls.answer(LoaderCache.getInstance().getMaterialLoader().discardMaterial(discard("30.2741", "120.1551"))).getIntValue("code"));
        assertEquals(200, Calls.answer(LoaderCache.getInstance().getMaterialLoader().discardMaterial(discard("31.2287", "121.4751"))).getIntValue("code"));
        assertEquals(10009, Calls.answer(LoaderCache.getInstance().getMaterialLoader().discardMaterial(discard("31.2287", "121.4751"))).getIntValue("code"));
    }
}
