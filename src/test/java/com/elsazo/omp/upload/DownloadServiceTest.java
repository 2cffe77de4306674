/*
 * Checks that DownloadService saves a served URL into the named file under the temp directory with
 * the bytes the server returns, reports non-decreasing progress that ends at 100, and turns a
 * missing page or a non-URL address into an error code. Listener collects the callbacks, and the
 * test thread waits on its latch.
 */
package com.elsazo.omp.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elsazo.omp.base.service.common.DownloadService;
import com.elsazo.omp.base.utils.FileUtils;
import com.elsazo.omp.network.ApiUrls;
import com.elsazo.service.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

/** DownloadService as the update check and the page's saveFileToPhone use it: a file with progress. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /**
     * One Listener serves one download: its latch of one opens on the first onSuccess or onError,
     * and onProgress only appends values.
     */
    static class Listener implements DownloadService.DownloadListener {
        final CountDownLatch done = new CountDownLatch(1);
        final List<Integer> progress = new ArrayList<>();
        DownloadService.DownloadModel model;
        /**
         * A boxed Integer, so null means no error arrived; the assertions compare it with
         * Integer.valueOf.
         */
        Integer errorCode;

        @Override public void onSuccess(DownloadService.DownloadModel downloadModel) { model = downloadModel; done.countDown(); }
        @Override public void onError(int errorCode, String msg) { this.errorCode = errorCode; done.countDown(); }
        @Override public void onProgress(int progress) { this.progress.add(progress); }
    }

    @Test
    public void downloadsAFileWithProgressAndReportsAMissingOne() throws Exception {
        UploadTestSupport.signedIn();
        // a page the server serves (the privacy policy the app links to), as the page's
        // saveFileToPhone or the update check would name it
        String url = ApiUrls.PRIVACY_POLICY_URL;
        // The same URL fetched directly gives the expected bytes, so the saved file can be
        // compared byte for byte.
        byte[] content = UploadTestSupport.fetch(url);

        DownloadService service = ServiceLocator.getService(DownloadService.class);
        // The fourth argument is the file name, so the expected save path is the temp directory
        // joined with "policy.html".
        DownloadService.DownloadModel model = new DownloadService.DownloadModel(FileUtils.getTempDirPath(), url, null, "policy.html");
        Listener listener = new Listener();
        service.downloadFile(model, listener);
        // downloadFile answers on another thread; without this wait the assertions would run
        // before any callback.
        UploadTestSupport.await(listener.done);

        assertNotNull(listener.model);
        File saved = new File(listener.model.savePath);
        assertEquals(new File(FileUtils.getTempDirPath(), "policy.html").getAbsolutePath(), saved.getAbsolutePath());
        assertArrayEquals(content, Files.readAllBytes(saved.toPath()));
        // never going back, ending at 100
        for (int i = 1; i < listener.progress.size(); i++) {
            // Each value must be at least the one before it, so a trace like [10, 55, 100] passes
            // and [10, 55, 40, 100] fails.
            assertTrue(listener.progress.toString(), listener.progress.get(i) >= listener.progress.get(i - 1));
        }
        // The last reported value must be 100; an empty progress list fails here because get(-1)
        // throws.
        assertEquals(Integer.valueOf(100), listener.progress.get(listener.progress.size() - 1));

        Listener missing = new Listener();
        // The ".gone" suffix names a path the server does not serve, so the expected code is the
        // HTTP status 404.
        service.downloadFile(new DownloadService.DownloadModel(FileUtils.getTempDirPath(),
                url + ".gone", null, "other.bin"), missing);
        UploadTestSupport.await(missing.done);
        assertEquals(Integer.valueOf(404), missing.errorCode);
        // A failed download must leave no file under its save name.
        assertFalse(new File(FileUtils.getTempDirPath(), "other.bin").exists());
    }

    @Test
    public void anAddressThatIsNoUrlIsReportedAsAnError() {
        Listener listener = new Listener();
        ServiceLocator.getService(DownloadService.class).downloadFile(new DownloadService.DownloadModel(
                FileUtils.getTempDirPath(), "policy.html", null, "policy.html"), listener);
        UploadTestSupport.await(listener.done);
        // A bare file name with no scheme is reported as -1 rather than as an HTTP status.
        assertEquals(Integer.valueOf(-1), listener.errorCode);
    }
}
