package com.elsazo.omp.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxbase.MxBase;
import com.elsazo.omp.R;
import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.omp.testing.Toasts;
import com.elsazo.omp.webview.WebViewActivity;
import com.elsazo.service.ServiceLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A web page in the app's web view calls the native handlers through the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPageBridgeTest {
    static final String PAGE = "file:///android_asset/demo.html";

    private Application app;

    @Before
    public void startApp() {
        app = ApplicationProvider.getApplicationContext();
        AppContext.setApplication(app);
        MxBase.init(app, true);
        ServiceLocator.init(app, "com.elsazo");
    }

    static WebViewActivity openPage(String url) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WebViewActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void pageCallsHandlersAndGetsTheirAnswers() {
        String token = TestServer.fresh().openSession("emp-1001");
        UserSession.saveToken(token);
        WebViewActivity activity = openPage(PAGE);
        assertEquals(PAGE, shadowOf(activity.webView).getLastLoadedUrl());
        BridgePage page = new BridgePage(activity.webView);
        page.finishLoading();

        JSONObject analysis = page.reply("getDataAnalysis", "{}");
        assertEquals(0, analysis.getIntValue("code"));
        assertEquals("4.0.0", analysis.getJSONObject("data").getString("appVersion"));

        assertEquals(0, page.reply("setPageTitle", "{\"title\":\"门店巡检\"}").getIntValue("code"));
        TextView title = activity.findViewById(R.id.page_title);
        assertEquals("门店巡检", title.getText().toString());

        assertEquals(0, page.reply("copyToClipboard", "{\"msg\":\"NJ-0021\"}").getIntValue("code"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("NJ-0021", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        JSONObject user = page.reply("getUserInfo", "{}");
        assertEquals(token, user.getJSONObject("data").getString("accessToken"));
        assertEquals("4.0.0", user.getJSONObject("data").getString("versionName"));

        page.call("sendToNative", "{\"key\":\"toastMessage\",\"data\":\"已提交\"}");
        assertEquals("已提交", Toasts.latest());
        assertEquals(404, page.reply("sendToNative", "{\"key\":\"noSuchHandler\",\"data\":\"\"}").getIntValue("code"));
    }
}
