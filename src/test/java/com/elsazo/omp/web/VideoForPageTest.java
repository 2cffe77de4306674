/*
 * Drives a page's takeMedia request for a video through the camera screen and checks that the
 * uploads reach the stub server and their URLs come back to the page. recordForPage opens the
 * bridge page, calls takeMedia with kind 2, builds the camera activity from the intent this
 * starts, answers its video preview request with the recorded file, and then idles the main looper
 * until the page receives finishUpload. The upload test sets up the application, base library,
 * service locator, stub server and session before recording, then repeats the recording with an
 * invalid token. A separate test checks the record button's events when its mode changes from
 * picture to video.
 */
package com.elsazo.omp.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxbase.MxBase;
import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.modules.media.take.TakeMediaActivity;
import com.elsazo.omp.modules.media.take.widget.CameraOperationListener;
import com.elsazo.omp.modules.media.take.widget.CameraRecordButton;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.omp.testing.Toasts;
import com.elsazo.omp.webview.WebViewActivity;
import com.elsazo.service.ServiceLocator;
import com.elsazo.stubserver.StubState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A page asks for a video (takeMedia kind 2): the video and its cover frame are uploaded and both URLs reach the page. */
@RunWith(RobolectricTestRunner.class)
public class VideoForPageTest {

    /** Opens the camera for the page, records the video and confirms its preview; the page's finishUpload answer. */
    private static JSONObject recordForPage(Application app, File video) {
        WebViewActivity web = WebPageBridgeTest.openPage(WebPageBridgeTest.PAGE);
        BridgePage page = new BridgePage(web.webView);
        page.finishLoading();
        page.call("takeMedia", "{\"action\":\"take\",\"kind\":2}");
        // The shadow application keeps the intent the bridge started, so the camera screen is
        // built from that exact intent.
        Intent cameraIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(TakeMediaActivity.class.getName(), cameraIntent.getComponent().getClassName());
        // setup() runs create, start and resume, so the activity is ready to receive the preview
        // result.
        TakeMediaActivity camera = Robolectric.buildActivity(TakeMediaActivity.class, cameraIntent).setup().get();
        // the video preview's answer (VideoPreviewTest)
        shadowOf(camera).callOnActivityResult(TakeMediaActivity.VIDEO_PREVIEW_REQUEST, Activity.RESULT_OK,
                new Intent().putExtra("video_path", video.getAbsolutePath()));
        // Accepting the preview must close the camera screen before the upload result is awaited.
        assertTrue(camera.isFinishing());
        // Only the latest message from native code is checked, so earlier messages are ignored;
        // the wait fails after 30,000 ms.
        MainLooper.idleUntil("finishUpload", () -> page.lastFromNative() != null
                && "finishUpload".equals(page.lastFromNative().getString("handlerName")), 30_000);
        // The message's data field is itself a JSON string, so it is parsed first and its inner
        // "data" object is returned.
        return JSON.parseObject(page.lastFromNative().getString("data")).getJSONObject("data");
    }

    @Test
    public void recordButtonSwitchedToVideoAfterAPhotoStopsAtItsMaximum() {
        List<String> events = new ArrayList<>();
        // The button is set as a plain activity's content view so that it is attached and receives
        // touch events.
        CameraRecordButton button = new CameraRecordButton(Robolectric.setupActivity(Activity.class));
        ((Activity) button.getContext()).setContentView(button);
        button.setRecordListener(new CameraOperationListener() {
            @Override public void onRecordingStopped() { events.add("stop"); }
            @Override public void onRecordingStarted() { events.add("start"); }
            @Override public void onPhotoRequested() { events.add("photo"); }
        });
        // A maximum of 1 is well under the 3 seconds idled below, so the final stop can only come
        // from the button itself, since no release is sent.
        button.setMaxRecordDuration(1);
        button.setRecordMode(CameraRecordButton.RecordMode.PICTURE_ONLY);
        long t = SystemClock.uptimeMillis();
        // In PICTURE_ONLY mode a 100 ms tap should produce exactly one photo request.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 10, 0));
        // Idling lets any callbacks the tap posted run before the mode changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        button.setRecordMode(CameraRecordButton.RecordMode.VIDEO_ONLY); // held, never released
        button.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The exact list also shows that the earlier tap started no recording.
        assertEquals(Arrays.asList("photo", "start", "stop"), events);
    }

    @Test
    public void videoAndCoverAreUploadedAndTheirUrlsArrive() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        AppContext.setApplication(app);
        MxBase.init(app, true);
        ServiceLocator.init(app, "com.elsazo");
        StubState state = TestServer.fresh();
        UserSession.saveToken(state.openSession("emp-1001"));
        // Permissions are granted in advance so the camera screen does not stop to ask for them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        File video = new File(app.getCacheDir(), "VID_7.mp4");
        // 64 KiB of bytes from a generator seeded with 7 gives reproducible content to compare
        // with the stored object.
        byte[] recorded = new byte[64 * 1024];
        new java.util.Random(7).nextBytes(recorded);
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(recorded);
        }
        Bitmap firstFrame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        firstFrame.eraseColor(0xff884422);
        // the decoder's first frame of the file (what its shadow answers to getFrameAtTime())
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, firstFrame);

        JSONObject done = recordForPage(app, video).getJSONArray("resultList").getJSONObject(0);
        // Code 1 marks a successful upload in the page's result.
        assertEquals(1, done.getIntValue("code"));
        // The stub server keeps each upload with its cloudUrl and bytes, so the returned URL must
        // match a stored object holding the recorded bytes.
        JSONObject kept = state.find("ossObjects", "cloudUrl", done.getString("url"));
        assertNotNull(done.toString(), kept);
        assertArrayEquals(recorded, (byte[]) kept.get("bytes"));
        // The cover frame is a second upload and must also be stored under the coverUrl it was
        // given.
        assertNotNull(state.find("ossObjects", "cloudUrl", done.getString("coverUrl")));

        // signed out: the server refuses to sign, the user is told and the page gets code -1
        UserSession.setToken("expired");
        // A second page and camera session starts with the same file, so only the token differs
        // from the first round.
        JSONObject refused = recordForPage(app, video).getJSONArray("resultList").getJSONObject(0);
        assertEquals(-1, refused.getIntValue("code"));
        // Toasts.latest gives the most recent toast text, which must be the signing failure
        // message.
        assertEquals("获取华为云签名失败", Toasts.latest());
    }
}
