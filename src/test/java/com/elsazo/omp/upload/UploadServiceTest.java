/*
 * Exercises UploadService.uploadFile against the stub server in three cases. A real photo succeeds
 * with a photo-typed result whose URL serves the same bytes. A missing file is refused at once
 * with code 0. A token the stub does not hold brings back the server's 401. Result records the
 * single callback each call makes and opens its latch.
 */
package com.elsazo.omp.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elsazo.omp.modules.media.MediaService;
import com.elsazo.omp.modules.upload.UploadResult;
import com.elsazo.omp.modules.upload.UploadService;
import com.elsazo.service.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

/** UploadService (the service the site upload asks for): an image straight to the upload address. */
@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest {

    static class Result implements UploadService.UploadCallback {
        /**
         * Released by either callback. The missing-file case is read without waiting, so that
         * error must arrive before uploadFile returns.
         */
        final CountDownLatch done = new CountDownLatch(1);
        UploadResult data;
        Integer code;
        String msg;

        @Override
        public void onSuccess(UploadResult data) {
            this.data = data;
            done.countDown();
        }

        @Override
        public void onError(int code, String msg) {
            this.code = code;
            this.msg = msg;
            done.countDown();
        }
    }

    @Test
    public void uploadsAnImageAndAnswersItsUrl() throws Exception {
        UploadTestSupport.signedIn();
        File photo = UploadTestSupport.photo("site.jpg");
        UploadService service = ServiceLocator.getService(UploadService.class);

        Result result = new Result();
        service.uploadFile(photo.getAbsolutePath(), UploadService.FileExt.JPEG, result);
        UploadTestSupport.await(result.done);

        // msg doubles as the failure message shown when data is null.
        assertNotNull(result.msg, result.data);
        // The result's type is compared with PHOTO's ordinal, so reordering MediaType breaks this
        // check.
        assertEquals(MediaService.MediaType.PHOTO.ordinal(), result.data.getType());
        // The bytes served at the returned URL must equal the original file, so the upload has to
        // send the file unchanged.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), UploadTestSupport.fetch(result.data.getUrl()));

        // a file that is not there is refused at once, before anything is sent
        Result missing = new Result();
        service.uploadFile(new File(photo.getParentFile(), "gone.jpg").getAbsolutePath(), UploadService.FileExt.JPEG, missing);
        // Read straight after the call with no await, so the refusal has to happen synchronously.
        assertEquals(Integer.valueOf(0), missing.code);
        assertEquals("文件不存在", missing.msg);

        // the server's refusal (signed out) is handed on with its own code
        com.elsazo.omp.modules.account.UserSession.setToken("expired");
        Result refused = new Result();
        service.uploadFile(photo.getAbsolutePath(), UploadService.FileExt.JPEG, refused);
        UploadTestSupport.await(refused.done);
        // The server's status comes through unchanged as the error code.
        assertEquals(Integer.valueOf(401), refused.code);
        // Only a fragment of the message is matched, so the rest of its wording can change.
        assertTrue(refused.msg, refused.msg.contains("登录"));
    }
}
