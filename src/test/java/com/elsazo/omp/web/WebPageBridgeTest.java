/*
 * Exercises the JS bridge between the app's web view and its native handlers, and provides
 * openPage and PAGE to the other web tests in this package. A page is opened in WebViewActivity,
 * and BridgePage drives it once finishLoading has been called. Each handler's answer or side
 * effect is then checked: version and user data, page title, clipboard, toasts, unknown keys, and
 * saving a server picture to the gallery. The gallery test first uploads a picture so the server
 * has something to hand back.
 */
package com.elsazo.omp.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxbase.MxBase;
import com.elsazo.omp.R;
import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.modules.upload.UploadManager;
import com.elsazo.omp.modules.upload.UploadTask;
import com.elsazo.omp.modules.upload.listener.DefaultUploadListener;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.omp.testing.Toasts;
import com.elsazo.omp.webview.WebViewActivity;
import com.elsazo.service.ServiceLocator;
import com.elsazo.stubserver.StubState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;

/** A web page in the app's web view calls the native handlers through the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPageBridgeTest {
    /**
     * A page bundled in the app's assets, so loading it needs no network.
     */
    static final String PAGE = "file:///android_asset/demo.html";

    private Application app;

    @Before
    public void startApp() {
        // Runs before every test so the singletons point at this test's Application.
        app = ApplicationProvider.getApplicationContext();
        AppContext.setApplication(app);
        MxBase.init(app, true);
        ServiceLocator.init(app, "com.elsazo");
    }

    /**
     * Static and built on the application context so other test classes can call it. After setup()
     * runs the full start, the web view has been told to load url.
     */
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

        // reply sends a call and returns its parsed answer; code 0 means success.
        JSONObject analysis = page.reply("getDataAnalysis", "{}");
        assertEquals(0, analysis.getIntValue("code"));
        assertEquals("4.0.0", analysis.getJSONObject("data").getString("appVersion"));

        // The title given by the page must show in the screen's page_title view.
        assertEquals(0, page.reply("setPageTitle", "{\"title\":\"门店巡检\"}").getIntValue("code"));
        TextView title = activity.findViewById(R.id.page_title);
        assertEquals("门店巡检", title.getText().toString());

        assertEquals(0, page.reply("copyToClipboard", "{\"msg\":\"NJ-0021\"}").getIntValue("code"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("NJ-0021", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The token the page gets is the one saved for the session.
        JSONObject user = page.reply("getUserInfo", "{}");
        assertEquals(token, user.getJSONObject("data").getString("accessToken"));
        assertEquals("4.0.0", user.getJSONObject("data").getString("versionName"));

        // sendToNative dispatches on "key", and toastMessage shows "data" as a toast. That is why
        // call is used here and no answer is checked.
        page.call("sendToNative", "{\"key\":\"toastMessage\",\"data\":\"已提交\"}");
        assertEquals("已提交", Toasts.latest());
        // An unknown key is answered with code 404 rather than -1.
        assertEquals(404, page.reply("sendToNative", "{\"key\":\"noSuchHandler\",\"data\":\"\"}").getIntValue("code"));
    }

    @Test
    public void pageSavesAPictureFromTheServerToTheGallery() throws Exception {
        StubState state = TestServer.fresh();
        UserSession.saveToken(state.openSession("emp-1001"));
        // a picture the app put on the server earlier
        File shot = new File(app.getCacheDir(), "shop.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picture is uploaded first, so the page can ask for a URL the server really holds.
        UploadTask upload = UploadTask.Companion.createImage(shot.getAbsolutePath());
        // The latch opens in onTaskSuccess. If the upload fails it never opens, and idleUntil
        // stops after 30 seconds.
        CountDownLatch uploaded = new CountDownLatch(1);
        UploadManager.INSTANCE.uploadTask(upload, new DefaultUploadListener() {
            @Override public void onTaskSuccess(@NonNull UploadTask task) { uploaded.countDown(); }
        });
        MainLooper.idleUntil("the upload", () -> uploaded.getCount() == 0, 30_000);
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // This is the URI the first gallery insert is expected to return, so bytes written there
        // land in gallery.
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);

        WebViewActivity activity = openPage(PAGE);
        BridgePage page = new BridgePage(activity.webView);
        page.finishLoading();
        page.call("saveFileToPhone", "{\"fileType\":\"1\",\"savePosition\":\"1\",\"url\":\"" + upload.getServerUrl() + "\"}");
        // The save is asynchronous, so the looper is run until the page gets an answer carrying
        // responseData.
        MainLooper.idleUntil("the page's answer", () -> page.lastFromNative() != null
                && page.lastFromNative().getString("responseData") != null, 30_000);

        assertEquals(0, JSON.parseObject(page.lastFromNative().getString("responseData")).getIntValue("code"));
        // The first insert's values record the picture's width as uploaded, 64.
        ContentValues saved = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals(Integer.valueOf(64), saved.getAsInteger(MediaStore.Images.Media.WIDTH));
        assertTrue(gallery.size() > 0);
    }
}
