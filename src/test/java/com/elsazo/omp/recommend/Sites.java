/*
 * Helpers shared by the recommend tests. signedIn starts a fresh stub server and stores a session
 * token. keep and fetch send requests through the app's own shop loader, and data blocks on the
 * returned Observable and unwraps the answer's data object. keep and fetch rely on signedIn having
 * run earlier in the same test, so that the loader has a token to send.
 */
package com.elsazo.omp.recommend;

import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.modules.recommend.model.RecommendDetailData;
import com.elsazo.omp.network.LoaderCache;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.stubserver.StubState;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/** Signs in against the stub server and keeps candidate sites there through the app's own shopLoader. */
final class Sites {

    private Sites() {
    }

    static StubState signedIn(String employeeId) {
        // TestServer.fresh must come first, because the session is opened on that new state.
        StubState state = TestServer.fresh();
        UserSession.saveToken(state.openSession(employeeId));
        return state;
    }

    /** Uploads a site as the upload page does (ShopLoaderImpl.updateRecommendDetail) and returns what the server kept. */
    static JSONObject keep(String addressName, String cityCode, double latitude, double longitude) {
        RecommendDetailData site = new RecommendDetailData();
        site.setAddressName(addressName);
        site.setAddressDesc("临街一层");
        // The photo addresses are built from addressName, so each kept site gets distinct URLs,
        // for example cover-福州路.jpg.
        site.setAddressCover("http://127.0.0.1/cover-" + addressName + ".jpg");
        RecommendDetailData.ShopLocationResourceData photo = new RecommendDetailData.ShopLocationResourceData();
        photo.setFileUrl("http://127.0.0.1/inside-" + addressName + ".jpg");
        site.setShopLocationResources(Collections.singletonList(photo));
        site.setRecommendDevelopTime("2027.03");
        site.setEstimateDailyTurnover("8000");
        site.setRentalFee("30");
        site.setCustomerType("0");
        site.setAddress(addressName + "路1号");
        // StoreMapRecommendModeTest keeps two sites under one city code and one under another, and
        // expects a count of two.
        site.setCityCode(cityCode);
        site.setLatitude(String.valueOf(latitude));
        site.setLongitude(String.valueOf(longitude));
        return data(LoaderCache.getInstance().getShopLoader().updateRecommendDetail(site));
    }

    /** A site as the signed-in employee sees it (ShopLoaderImpl.getShopLocationAudit, the detail page's request). */
    static JSONObject fetch(String shopLocationAuditId) {
        return data(LoaderCache.getInstance().getShopLoader().getShopLocationAudit(shopLocationAuditId));
    }

    static JSONObject data(Observable<ResponseBody> call) {
        AtomicReference<Object> answer = new AtomicReference<>();
        // Success stores the body text and failure stores the Throwable in the same reference. The
        // wait below therefore ends either way, and the value's type tells which case happened.
        call.subscribe(body -> answer.set(body.string()), answer::set);
        MainLooper.idleUntil("the server's answer", () -> answer.get() != null);
        if (answer.get() instanceof Throwable) {
            // A failed request fails the test at once, with its cause attached.
            throw new AssertionError((Throwable) answer.get());
        }
        // Only the answer's data object is returned. If it is missing, assertNotNull prints the
        // whole answer as its message.
        JSONObject kept = JSON.parseObject((String) answer.get()).getJSONObject("data");
        assertNotNull(String.valueOf(answer.get()), kept);
        return kept;
    }
}
