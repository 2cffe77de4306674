/*
 * Checks that a page's takeMedia call with action "take" and kind 1 opens TakeMediaActivity, and
 * that the photo it hands back is uploaded and its URL reaches the page. The test answers the
 * camera screen's result as its preview step would. It then reads two page messages in order: an
 * immediate reply with one pending result, and later a finishUpload message once the upload is
 * stored in the server state.
 */
package com.elsazo.omp.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxbase.MxBase;
import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.modules.media.take.TakeMediaActivity;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.omp.webview.WebViewActivity;
import com.elsazo.service.ServiceLocator;
import com.elsazo.stubserver.StubState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** A page asks for a photo (takeMedia): the camera screen opens, the photo is uploaded and its URL reaches the page. */
@RunWith(RobolectricTestRunner.class)
public class TakeMediaForPageTest {

    @Test
    public void photoForThePageIsUploadedAndItsUrlArrives() throws Exception {
        // All setup lives in the test itself: app singletons, a fresh server state with a
        // signed-in session, and the camera permission.
        Application app = ApplicationProvider.getApplicationContext();
        AppContext.setApplication(app);
        MxBase.init(app, true);
        ServiceLocator.init(app, "com.elsazo");
        StubState state = TestServer.fresh();
        UserSession.saveToken(state.openSession("emp-1001"));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        WebViewActivity web = WebPageBridgeTest.openPage(WebPageBridgeTest.PAGE);
        BridgePage page = new BridgePage(web.webView);
        page.finishLoading();
        page.call("takeMedia", "{\"action\":\"take\",\"kind\":1}");
        Intent cameraIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(TakeMediaActivity.class.getName(), cameraIntent.getComponent().getClassName());
        TakeMediaActivity camera = Robolectric.buildActivity(TakeMediaActivity.class, cameraIntent).setup().get();

        // the shot as the preview screen hands it back (original and watermarked file)
        File shot = new File(app.getCacheDir(), "shot.jpg");
        // A 64 by 48 solid-colour JPEG, written to the cache dir, serves as the shot.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Request code 1, with both path extras set to the same file, answers the screen as its
        // preview would with an original and a watermarked photo.
        shadowOf(camera).callOnActivityResult(1, Activity.RESULT_OK, new Intent()
                .putExtra("media_photo_path", shot.getAbsolutePath())
                .putExtra("media_water_photo_path", shot.getAbsolutePath()));
        assertTrue(camera.isFinishing());

        // The reply comes at once, before the upload ends, with code 0 and one entry in
        // resultList; it is read without running the looper.
        JSONObject pending = JSON.parseObject(page.lastFromNative().getString("responseData"));
        assertEquals(0, pending.getIntValue("code"));
        assertEquals(1, pending.getJSONObject("data").getJSONArray("resultList").size());

        // The upload then runs in the background; the main looper is run until finishUpload
        // arrives or 30 seconds pass.
        MainLooper.idleUntil("finishUpload", () -> page.lastFromNative() != null
                && "finishUpload".equals(page.lastFromNative().getString("handlerName")), 30_000);
        JSONObject done = JSON.parseObject(page.lastFromNative().getString("data")).getJSONObject("data");
        String url = done.getJSONArray("resultList").getJSONObject(0).getString("url");
        assertNotNull(url);
        // The URL must match an object kept by the server state, which shows it was really stored.
        assertNotNull(state.find("ossObjects", "cloudUrl", url));
    }
}
