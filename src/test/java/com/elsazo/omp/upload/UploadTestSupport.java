/*
 * Sets up the app's singletons and a fresh stub server with one signed-in session, and gives the
 * upload, download and gallery tests three small helpers: a JPEG written to the app cache, a wait
 * on a latch that keeps the main looper turning, and a plain HTTP read of what the server serves.
 * signedIn() goes first in a test, because it is what stores the stub's session token through
 * UserSession.
 */
package com.elsazo.omp.upload;

import android.app.Application;
import android.graphics.Bitmap;

import com.elsazo.mxbase.MxBase;
import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.service.ServiceLocator;
import com.elsazo.stubserver.StubState;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

/** What the upload, download and gallery tests share: a signed-in app against a fresh stub. */
final class UploadTestSupport {

    private UploadTestSupport() {
    }

    /** The app as OmpApplication sets it up, the stub server fresh, and emp-1001 signed in. */
    static StubState signedIn() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setApplication(app);
        MxBase.init(app, true);
        ServiceLocator.init(app, "com.elsazo");
        // fresh() waits for OmpApplication's start work, which empties the compressed-files folder
        StubState state = TestServer.fresh();
        UserSession.saveToken(state.openSession("emp-1001"));
        return state;
    }

    /** A small JPEG photo in the app's cache. */
    static File photo(String name) throws IOException {
        // A 64 by 48 bitmap filled with one flat colour gives a valid but tiny JPEG, so
        // compressing and sending it stays fast.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 on a flat bitmap still gives a small file; the stream is closed by
            // try-with-resources before the file is returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Runs the main looper until the latch opens (callbacks arrive on the main thread). */
    static void await(CountDownLatch latch) {
        // Callbacks are delivered on the main thread, so a plain latch.await() on the test thread
        // would block the very looper that must deliver them; idleUntil runs queued work until the
        // count reaches 0, giving up at the 30_000 limit.
        MainLooper.idleUntil("the upload/download callback", () -> latch.getCount() == 0, 30_000);
    }

    /** What the server serves at this address. */
    static byte[] fetch(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // The connection is disconnected in finally, so it is released even when opening the
        // stream or reading throws.
        try (InputStream in = connection.getInputStream()) {
            return readAll(in);
        } finally {
            connection.disconnect();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // The loop ends when read returns -1 at the end of the stream; all bytes read so far are
        // collected in memory, so this suits only small responses.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
