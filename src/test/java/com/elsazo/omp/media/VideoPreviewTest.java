/*
 * Starts VideoPreviewActivity twice with the video_path extra: once for a file that exists, once
 * for one that does not. The outcome is read from the activity's shadow. For an existing file,
 * confirm must finish with RESULT_OK and send the same path back under the same key. For a missing
 * file, the activity must finish during setup with RESULT_CANCELED.
 */
package com.elsazo.omp.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.media.take.preview.VideoPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** A recorded video is shown before it is kept: confirm hands the file back to the camera screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewTest {

    @Test
    public void confirmKeepsTheRecordedVideo() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // the application's own start-up steps (OmpApplication.onCreate)
        com.elsazo.omp.base.AppContext.setApplication(app);
        com.elsazo.mxbase.MxBase.init(app, true);
        com.elsazo.service.ServiceLocator.init(app, "com.elsazo");
        File video = new File(app.getCacheDir(), "VID_1.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The test only relies on the file existing with some content.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }

        // what PreviewNavigator.startVideoPreview sends
        Intent intent = new Intent(app, VideoPreviewActivity.class).putExtra("video_path", video.getAbsolutePath());
        VideoPreviewActivity preview = Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
        preview.findViewById(R.id.confirmBtn).performClick();

        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        // The path returned must equal the one sent, unchanged.
        assertEquals(video.getAbsolutePath(), shadowOf(preview).getResultIntent().getStringExtra("video_path"));

        // a file that is gone closes the preview without a result
        Intent missing = new Intent(app, VideoPreviewActivity.class).putExtra("video_path", new File(app.getCacheDir(), "gone.mp4").getAbsolutePath());
        VideoPreviewActivity gone = Robolectric.buildActivity(VideoPreviewActivity.class, missing).setup().get();
        // No click happens here; the missing file alone is expected to close the preview.
        assertTrue(gone.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gone).getResultCode());
    }
}
