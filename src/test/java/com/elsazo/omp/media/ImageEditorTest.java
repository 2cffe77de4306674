package com.elsazo.omp.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.elsazo.imageeditor.R;
import com.elsazo.imageeditor.ui.editor.ImageEditorActivity;
import com.elsazo.imageeditor.ui.editor.ImageEditorLauncher;
import com.elsazo.imageeditor.ui.editor.model.EditCallback;
import com.elsazo.imageeditor.ui.editor.model.ImageEditorConfig;
import com.elsazo.imageeditor.ui.editor.operate.doodle.DoodleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** Edit an image: the launcher opens the editor, a doodle stroke is drawn and the export is written to the caller's file. */
@RunWith(RobolectricTestRunner.class)
public class ImageEditorTest {

    static class Result implements EditCallback {
        boolean started, cancelled;
        String path;
        Throwable error;
        @Override public void onEditStarted() { started = true; }
        @Override public void onEditCompleted(String resultPath, Bitmap resultBitmap) { path = resultPath; }
        @Override public void onEditFailed(Throwable e) { error = e; }
        @Override public void onEditCancelled() { cancelled = true; }
    }

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.call());
    }

    @Test
    public void doodleAndExportWritesTheEditedImage() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File source = new File(app.getCacheDir(), "source.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(source)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A picked image arrives as a content URI (Robolectric's ImageDecoder reads it as a stream).
        Uri picked = Uri.parse("content://com.elsazo.omp.fileprovider/cache/picked.png");
        byte[] png = java.nio.file.Files.readAllBytes(source.toPath());
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> new java.io.ByteArrayInputStream(png));
        File target = new File(app.getCacheDir(), "edited.jpg");
        Result result = new Result();

        ImageEditorConfig config = ImageEditorLauncher.INSTANCE.createConfigFromUri(
                picked.toString(), target.getAbsolutePath(), ImageEditorConfig.ExportMode.URI);
        ImageEditorLauncher.INSTANCE.launch(app, config, 0, result);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageEditorActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<ImageEditorActivity> controller =
                Robolectric.buildActivity(ImageEditorActivity.class, started).setup().visible();
        ImageEditorActivity activity = controller.get();
        await(() -> result.started);

        View undo = activity.findViewById(R.id.imageLeft);
        activity.findViewById(R.id.imageRight).performClick(); // doodle tool
        DoodleView doodle = activity.findViewById(R.id.layer_doodle);
        await(() -> doodle.getWidth() > 0 && doodle.isInitialized());
        for (int stroke = 0; stroke < 2; stroke++) { // a stroke, undone, then drawn again
            long t = SystemClock.uptimeMillis();
            doodle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            for (int i = 1; i <= 10; i++) {
                doodle.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10 + i * 10, 10 + i * 5, 0));
            }
            doodle.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 110, 60, 0));
            assertTrue("a finished stroke can be undone", undo.isEnabled());
            if (stroke == 0) {
                undo.performClick();
                assertFalse("nothing left to undo", undo.isEnabled());
            }
        }

        activity.findViewById(R.id.label).performClick(); // export
        await(() -> result.path != null || result.error != null);

        assertEquals(null, result.error);
        assertEquals(Uri.fromFile(target).toString(), result.path);
        Bitmap saved = BitmapFactory.decodeFile(target.getAbsolutePath());
        assertNotNull(saved);
        assertEquals(400, saved.getWidth());
        assertEquals(300, saved.getHeight());
        assertTrue(activity.isFinishing());
        assertFalse(result.cancelled);
    }
}
