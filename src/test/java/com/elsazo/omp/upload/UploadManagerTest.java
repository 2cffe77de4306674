/*
 * Runs UploadManager uploads against the stub server. The first test uploads one photo and checks
 * four things: the callbacks, the signed object key the stub stored, the cloud URL that the task
 * and the stub agree on, and the bytes served back at that URL. The second test sends a batch with
 * one real and one missing file and expects one success and one failure. It then switches to a
 * token the stub does not hold and expects the signature step to fail. Recorder collects the
 * callbacks and opens its latch on the batch result.
 */
package com.elsazo.omp.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.modules.upload.UploadManager;
import com.elsazo.omp.modules.upload.UploadTask;
import com.elsazo.omp.modules.upload.listener.UploadListener;
import com.elsazo.stubserver.StubState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Uploads through UploadManager: signature, form upload to the signed address, the object's URL. */
@RunWith(RobolectricTestRunner.class)
public class UploadManagerTest {

    /** Records every callback; the batch callback opens the latch. */
    static class Recorder implements UploadListener {
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Synchronized, because callbacks may arrive on other threads while the test thread reads
         * the list.
         */
        final List<String> events = Collections.synchronizedList(new ArrayList<>());
        final List<Integer> progress = Collections.synchronizedList(new ArrayList<>());
        List<UploadTask> succeeded;
        List<UploadTask> failed;

        @Override public void onUploadStart(UploadTask task) { events.add("start"); }
        @Override public void onTaskPrepared(UploadTask task) { events.add("prepared"); }
        @Override public void onTaskProgress(UploadTask task, int percent, long uploaded, long total) { progress.add(percent); }
        @Override public void onTaskSuccess(UploadTask task) { events.add("success"); }
        @Override public void onTaskFailed(UploadTask task, String error) { events.add("failed:" + error); }

        @Override
        public void onBatchFinished(List<UploadTask> successTasks, List<UploadTask> failedTasks) {
            // Copied before the latch opens, so the test reads the lists as they stood when the
            // batch ended.
            succeeded = new ArrayList<>(successTasks);
            failed = new ArrayList<>(failedTasks);
            // Only the batch callback opens the latch, so even a single-task upload must report a
            // batch before the test can go on.
            done.countDown();
        }
    }

    @Test
    public void uploadsAnImageAndGetsItsCloudUrl() throws Exception {
        StubState state = UploadTestSupport.signedIn();
        File photo = UploadTestSupport.photo("shop.jpg");

        UploadTask task = UploadTask.Companion.createImage(photo.getAbsolutePath());
        Recorder recorder = new Recorder();
        UploadManager.INSTANCE.uploadTask(task, recorder);
        UploadTestSupport.await(recorder.done);

        assertEquals(Collections.singletonList(task), recorder.succeeded);
        assertTrue(recorder.events.toString(), recorder.events.contains("start") && recorder.events.contains("success"));
        // Mode is 1 after this success, whereas the missing-file task below ends with -1.
        assertEquals(1, task.getMode());
        // Progress must reach 100 at some point; the order of reports is not checked.
        assertTrue(recorder.progress.toString(), recorder.progress.contains(100));
        // the object is kept under the key the server signed, and served back at the URL it answered
        JSONObject object = state.find("ossObjects", "objectKey", task.getSignData().getObjectKey());
        assertNotNull(object);
        assertEquals(task.getServerUrl(), object.getString("cloudUrl"));
        assertEquals(task.getServerUrl(), task.getResponse().getCloudUrl());
        // When a compressed copy exists, that copy is what was sent, so its bytes are what the URL
        // must serve.
        File sent = task.getCompressedFile() != null ? task.getCompressedFile() : task.getFile();
        assertArrayEquals(Files.readAllBytes(sent.toPath()), UploadTestSupport.fetch(task.getServerUrl()));
    }

    @Test
    public void aBatchReportsEachTaskAndFailsOnesWithoutAFileOrSignature() throws Exception {
        UploadTestSupport.signedIn();
        UploadTask good = UploadTask.Companion.createImage(UploadTestSupport.photo("a.jpg").getAbsolutePath());
        // A path that does not exist, so this task has no file to upload.
        UploadTask missing = UploadTask.Companion.createImage("/nowhere/b.jpg");
        Recorder recorder = new Recorder();
        UploadManager.INSTANCE.uploadTasks(java.util.Arrays.asList(good, missing), recorder);
        UploadTestSupport.await(recorder.done);

        assertEquals(Collections.singletonList(good), recorder.succeeded);
        assertEquals(Collections.singletonList(missing), recorder.failed);
        assertEquals(-1, missing.getMode());
        // The failure text is matched whole, so any change to the manager's message breaks this
        // check.
        assertTrue(recorder.events.contains("failed:无法处理上传文件：文件、文件路径和URI都无效或为空"));

        // signed out, the server refuses the signature and the task fails before anything is sent
        com.elsazo.omp.modules.account.UserSession.setToken("expired");
        UploadTask refused = UploadTask.Companion.createImage(UploadTestSupport.photo("c.jpg").getAbsolutePath());
        Recorder second = new Recorder();
        UploadManager.INSTANCE.uploadTask(refused, second);
        UploadTestSupport.await(second.done);
        assertEquals(Collections.singletonList(refused), second.failed);
        // The message names the signature step, which tells this failure apart from the
        // missing-file one above.
        assertTrue(second.events.contains("failed:获取华为云签名失败"));
    }
}
