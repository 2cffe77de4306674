/*
 * Drives SystemMediaPickerActivity, the screen that passes a media request to the system document
 * picker or camera, and checks what reaches the caller. Each test first triggers the picker,
 * either through a page's takeMedia bridge call or through MediaService.takePhoto. openPicker then
 * builds the started picker, and the test reads the request the picker launched and answers it
 * with a file exposed through the app's FileProvider. The outcomes checked are an uploaded copy
 * whose URL reaches the page, a refusal toast with no page message, and the camera's output URI
 * handed back unchanged.
 */
package com.elsazo.omp.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxbase.MxBase;
import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.modules.media.MediaService;
import com.elsazo.omp.modules.media.select.SystemMediaPickerActivity;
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
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicReference;

/** The system picker and camera (SystemMediaPickerActivity): the caller gets the picked or taken file. */
@RunWith(RobolectricTestRunner.class)
public class SystemPickerTest {

    private Application app;

    @Before
    public void startApp() {
        // Robolectric gives each test a new Application, so AppContext, MxBase and ServiceLocator
        // are pointed at it again here before any screen or service is touched.
        app = ApplicationProvider.getApplicationContext();
        AppContext.setApplication(app);
        MxBase.init(app, true);
        ServiceLocator.init(app, "com.elsazo");
        // FileProvider keeps its roots per authority for the process; each test here has its own data dir
        try {
            // sCache is private, so it is reached by reflection. If the field cannot be found or
            // read, the test fails here with an AssertionError instead of later with a URI
            // resolved against a previous test's directory.
            java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds a 64 by 48 single-colour JPEG at quality 90; the upload test checks exactly these
     * dimensions after the server round trip.
     */
    private static byte[] jpeg() {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff33cc66);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * getNextStartedActivity consumes the intent the app just started, so the call that opens the
     * picker must come first. setup() takes the picker through create and resume, during which it
     * launches its own request for a result, which each test reads next.
     */
    private SystemMediaPickerActivity openPicker() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SystemMediaPickerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SystemMediaPickerActivity.class, intent).setup().get();
    }

    @Test
    public void aFilePickedForThePageIsUploadedAndItsUrlArrives() throws Exception {
        // A fresh server state and a signed-in session, so the upload can be signed and stored.
        StubState state = TestServer.fresh();
        UserSession.saveToken(state.openSession("emp-1001"));
        WebViewActivity web = WebPageBridgeTest.openPage(WebPageBridgeTest.PAGE);
        BridgePage page = new BridgePage(web.webView);
        page.finishLoading();
        page.call("takeMedia", "{\"action\":\"select\",\"acceptTypes\":[\"image\"]}");

        SystemMediaPickerActivity picker = openPicker();
        ShadowActivity.IntentForResult request = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());
        // the document the user picks, as a content URI of a provider
        byte[] photo = jpeg();
        File document = new File(app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(document)) {
            out.write(photo);
        }
        // The picked document reaches the picker as a content URI under the app's provider
        // authority, not as a file path, just as a document provider would answer.
        Uri picked = FileProvider.getUriForFile(app, "com.elsazo.omp.fileprovider", document);
        // receiveResult feeds RESULT_OK and the URI to the picker's onActivityResult; the picker
        // finishes at once while the upload goes on without it.
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(picker.isFinishing());

        // The upload is asynchronous, so the main looper is run until the newest message from
        // native is finishUpload, for at most 30 seconds.
        MainLooper.idleUntil("finishUpload", () -> page.lastFromNative() != null
                && "finishUpload".equals(page.lastFromNative().getString("handlerName")), 30_000);
        // The message's "data" field is itself a JSON string; its inner "data" object holds
        // resultList, whose first entry carries the uploaded URL.
        JSONObject done = JSON.parseObject(page.lastFromNative().getString("data")).getJSONObject("data");
        String url = done.getJSONArray("resultList").getJSONObject(0).getString("url");
        JSONObject kept = state.find("ossObjects", "cloudUrl", url);
        assertNotNull(url, kept);
        // the picked photo, as the upload's image strategy re-encodes it
        Bitmap uploaded = BitmapFactory.decodeByteArray((byte[]) kept.get("bytes"), 0, ((byte[]) kept.get("bytes")).length);
        assertEquals(64, uploaded.getWidth());
        assertEquals(48, uploaded.getHeight());
    }

    @Test
    public void aPickedFileThatIsNeitherImageNorVideoIsRefused() throws Exception {
        // No session or server state is set up, because the refusal comes before any upload would
        // start.
        WebViewActivity web = WebPageBridgeTest.openPage(WebPageBridgeTest.PAGE);
        BridgePage page = new BridgePage(web.webView);
        page.finishLoading();
        page.call("takeMedia", "{\"action\":\"select\",\"acceptTypes\":[\"image\",\"application/pdf\"]}");

        SystemMediaPickerActivity picker = openPicker();
        ShadowActivity.IntentForResult request = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals("*/*", request.intent.getType());
        assertArrayEquals(new String[]{"image/*", "application/pdf"}, request.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        File document = new File(app.getCacheDir(), "terms.pdf");
        try (FileOutputStream out = new FileOutputStream(document)) {
            out.write("%PDF-1.4".getBytes("US-ASCII"));
        }
        Uri picked = FileProvider.getUriForFile(app, "com.elsazo.omp.fileprovider", document);
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));

        assertTrue(picker.isFinishing());
        // The refusal is only a toast. lastFromNative stays null, so nothing at all is sent back
        // to the page.
        assertEquals("只支持选择图片或者视频", Toasts.latest());
        assertNull(page.lastFromNative());
    }

    @Test
    public void theCameraWritesToTheAppsFileAndTheCallerGetsIt() throws Exception {
        // CAMERA is granted beforehand, so the flow checked below is the one where the permission
        // is already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Robolectric.buildActivity(WebViewActivity.class, new Intent(app, WebViewActivity.class)
                .putExtra("url", WebPageBridgeTest.PAGE)).setup();
        AtomicReference<String> taken = new AtomicReference<>();
        ServiceLocator.getService(MediaService.class).takePhoto(new MediaService.MediaCallback() {
            // Only systemPath is kept. The video branch prefixes "video:", so a call to the wrong
            // callback shows up as a mismatch in the final assertions.
            @Override public void onMediaResult(String appPath, String systemPath) { taken.set(systemPath); }
            @Override public void onVideoResult(String video) { taken.set("video:" + video); }
        });

        SystemMediaPickerActivity picker = openPicker();
        ShadowActivity.IntentForResult request = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        // EXTRA_OUTPUT is where the camera app must write. It lies under the app's own provider
        // authority, and the intent carries the write-grant flag so that another app may write to
        // it.
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.elsazo.omp.fileprovider", output.getAuthority());
        assertTrue((request.intent.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        // the camera app writes the photo where it was told, and answers with no data
        byte[] photo = jpeg();
        // The test plays the camera app and writes the photo through the content resolver to that
        // URI.
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            out.write(photo);
        }
        // The callback has not fired yet; it runs only when the capture result arrives.
        assertNull(taken.get());
        // Camera apps given EXTRA_OUTPUT may answer with no data intent, so the picker must rely
        // on the URI it created itself.
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, null);

        // systemPath is that output URI as a string, which the caller can open with the content
        // resolver.
        assertEquals(output.toString(), taken.get());
        try (InputStream in = app.getContentResolver().openInputStream(Uri.parse(taken.get()))) {
            ByteArrayOutputStream read = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4 KiB chunks until read returns no more bytes. The bytes must match
            // exactly, since nothing re-encodes the photo on this path.
            for (int n; (n = in.read(buffer)) > 0; ) {
                read.write(buffer, 0, n);
            }
            assertArrayEquals(photo, read.toByteArray());
        }
    }
}
