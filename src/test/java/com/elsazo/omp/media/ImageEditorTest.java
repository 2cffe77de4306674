/*
 * Robolectric tests of the image editor, run with native graphics so the exported JPEG holds real
 * pixels. The main test writes a 400x300 PNG whose left half is black and right half blue, and
 * serves it behind a content URI. It opens the editor through the launcher, then draws a doodle
 * stroke, crops, adds text and exports, all by clicking views and sending touch events. It then
 * decodes the written file and checks its size, its corners and its middle. The other tests cover
 * erasing on the doodle layer, undo queries on the history, and exporting an unreadable source.
 * Between steps each test waits on the main looper for a visible condition.
 */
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
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.elsazo.imageeditor.R;
import com.elsazo.imageeditor.ui.editor.ImageEditorActivity;
import com.elsazo.imageeditor.ui.editor.ImageEditorLauncher;
import com.elsazo.imageeditor.ui.editor.model.EditCallback;
import com.elsazo.imageeditor.ui.editor.model.ImageEditorConfig;
import com.elsazo.imageeditor.ui.editor.operate.crop.CropFrameView;
import com.elsazo.imageeditor.ui.editor.operate.doodle.DoodlePath;
import com.elsazo.imageeditor.ui.editor.operate.doodle.DoodleView;
import com.elsazo.imageeditor.ui.editor.operate.sticker.StickerView;
import com.elsazo.imageeditor.ui.editor.undo.UndoManager;
import com.elsazo.imageeditor.ui.editor.widget.ImageEditorView;
import com.elsazo.omp.testing.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Edit an image: the launcher opens the editor, a doodle stroke is drawn, the frame cropped to the image's right half, a text added, and the export is written to the caller's file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the export is drawn, text included
public class ImageEditorTest {

    /**
     * Records which editor callbacks fired, so await conditions and assertions can read them;
     * onEditCompleted keeps only the path and drops the bitmap.
     */
    static class Result implements EditCallback {
        boolean started, cancelled;
        String path;
        Throwable error;
        @Override public void onEditStarted() { started = true; }
        @Override public void onEditCompleted(String resultPath, Bitmap resultBitmap) { path = resultPath; }
        @Override public void onEditFailed(Throwable e) { error = e; }
        @Override public void onEditCancelled() { cancelled = true; }
    }

    /** Runs the main looper until done holds, for up to MainLooper's time (not a count of steps, which a loaded machine spends sooner). */
    static void await(BooleanSupplier done) {
        MainLooper.idleUntil("the screen", done);
    }

    @Test
    public void doodleCropTextAndExportWritesTheEditedImage() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File source = new File(app.getCacheDir(), "source.png");
        // The 400x300 source: the crop later keeps columns 200 to 399, so the export should be
        // about 200x300 and all blue.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // A new Paint draws opaque black by default, so columns 0 to 199 turn black and columns
        // 200 to 399 stay blue.
        new Canvas(bitmap).drawRect(0, 0, 200, 300, new Paint()); // left half black
        try (FileOutputStream out = new FileOutputStream(source)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A picked image arrives as a content URI (Robolectric's ImageDecoder reads it as a stream).
        Uri picked = Uri.parse("content://com.elsazo.omp.fileprovider/cache/picked.png");
        // The bytes are read once. The supplier returns a new stream on every open, so each time
        // the editor reads the URI it starts at byte 0.
        byte[] png = java.nio.file.Files.readAllBytes(source.toPath());
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> new java.io.ByteArrayInputStream(png));
        File target = new File(app.getCacheDir(), "edited.jpg");
        Result result = new Result();

        // With ExportMode.URI the result path is expected to be the file URI of target, as checked
        // after the export.
        ImageEditorConfig config = ImageEditorLauncher.INSTANCE.createConfigFromUri(
                picked.toString(), target.getAbsolutePath(), ImageEditorConfig.ExportMode.URI);
        ImageEditorLauncher.INSTANCE.launch(app, config, 0, result);
        // Under Robolectric, launch only records the intent. The activity is built from that
        // intent, so it receives the config the launcher put in it.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageEditorActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<ImageEditorActivity> controller =
                Robolectric.buildActivity(ImageEditorActivity.class, started).setup().visible();
        ImageEditorActivity activity = controller.get();
        // Touches are sent only after the editor has reported onEditStarted.
        await(() -> result.started);

        // The undo button's enabled state shows whether the history holds anything to undo.
        View undo = activity.findViewById(R.id.imageLeft);
        activity.findViewById(R.id.imageRight).performClick(); // doodle tool
        DoodleView doodle = activity.findViewById(R.id.layer_doodle);
        // Strokes are sent only once the doodle layer has a width and reports that it is
        // initialized.
        await(() -> doodle.getWidth() > 0 && doodle.isInitialized());
        // The first pass draws a stroke and undoes it, which must disable undo again. The second
        // pass draws it again, so the export holds a single stroke.
        for (int stroke = 0; stroke < 2; stroke++) { // a stroke, undone, then drawn again
            long t = SystemClock.uptimeMillis();
            doodle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            for (int i = 1; i <= 10; i++) {
                // Move i goes to (10 + 10i, 10 + 5i). For example, i = 10 gives (110, 60), the
                // same point as the ACTION_UP that follows.
                doodle.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10 + i * 10, 10 + i * 5, 0));
            }
            doodle.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 110, 60, 0));
            assertTrue("a finished stroke can be undone", undo.isEnabled());
            if (stroke == 0) {
                undo.performClick();
                assertFalse("nothing left to undo", undo.isEnabled());
            }
        }

        // crop: the frame's top-left corner dragged to the middle keeps the image's right half
        activity.findViewById(R.id.imageExtra).performClick();
        CropFrameView frame = activity.findViewById(R.id.crop_frame);
        // A non-empty frame rect means the crop frame has been laid out and sized to the image.
        await(() -> frame.getVisibility() == View.VISIBLE && !frame.getFrameRect().isEmpty());
        RectF f = frame.getFrameRect();
        long t = SystemClock.uptimeMillis();
        // The top-left corner is dragged horizontally to the frame's centre, so only the left edge
        // moves. For a frame spanning the 400-pixel width, the left edge lands on the image's
        // column 200.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, f.left, f.top, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, f.centerX(), f.top, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, f.centerX(), f.top, 0));
        // Runs a second of posted main-looper work before the crop is confirmed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.confirmView).performClick();
        View toolBar = activity.findViewById(R.id.contentLayout);
        // Crop mode has ended once the frame is gone and the tool bar is visible again.
        await(() -> frame.getVisibility() == View.GONE && toolBar.getVisibility() == View.VISIBLE);

        // text: typed in the sticker dialog and placed on the picture
        activity.findViewById(R.id.imageTop).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("StickerEditorDialog") != null);
        // The sticker dialog is looked up by the same tag the wait used, and its view is filled in
        // directly.
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("StickerEditorDialog")).requireView();
        ((TextView) dialog.findViewById(R.id.stickerEdit)).setText("店");
        dialog.findViewById(R.id.confirmView).performClick();
        StickerView stickers = activity.findViewById(R.id.layer_sticker);
        // Export waits until exactly one sticker child exists, has a width, and the tool bar is
        // back.
        await(() -> stickers.getChildCount() == 1 && stickers.getChildAt(0).getWidth() > 0 && toolBar.getVisibility() == View.VISIBLE);

        // The label view starts the export.
        activity.findViewById(R.id.label).performClick(); // export
        await(() -> result.path != null || result.error != null);

        assertEquals(null, result.error);
        assertEquals(Uri.fromFile(target).toString(), result.path);
        Bitmap saved = BitmapFactory.decodeFile(target.getAbsolutePath());
        assertNotNull(saved);
        // Allows 2 pixels of rounding either way around the expected 200x300, the right half of
        // the 400x300 source.
        assertTrue("width " + saved.getWidth(), Math.abs(saved.getWidth() - 200) <= 2);
        assertTrue("height " + saved.getHeight(), Math.abs(saved.getHeight() - 300) <= 2);
        int w = saved.getWidth(), h = saved.getHeight(), text = 0;
        // Samples points 3 pixels in from each corner. For 200x300 these are (3,3), (196,3),
        // (3,296) and (196,296). A blue channel over 200 at each one means no black from the left
        // half survived the crop.
        for (int[] p : new int[][]{{3, 3}, {w - 4, 3}, {3, h - 4}, {w - 4, h - 4}}) { // no black of the left half
            assertTrue("blue at corner", Color.blue(saved.getPixel(p[0], p[1])) > 200);
        }
        // Scans the central block. For 200x300 that is x from 50 to 149 and y from 100 to 199. The
        // blue background has a red channel of 0, so any pixel with red over 150 comes from
        // something drawn on top.
        for (int x = w / 4; x < w * 3 / 4; x++) {
            for (int y = h / 3; y < h * 2 / 3; y++) {
                if (Color.red(saved.getPixel(x, y)) > 150) text++;
            }
        }
        assertTrue("the text is drawn in the middle", text > 0);
        // A successful export finishes the activity without reporting a cancel.
        assertTrue(activity.isFinishing());
        assertFalse(result.cancelled);
    }

    @Test
    public void anErasedStrokeStaysOutOfTheExport() {
        // The doodle layer is built directly, with no activity, and initialized with 1f before
        // paths are added.
        DoodleView doodle = new DoodleView(ApplicationProvider.getApplicationContext());
        doodle.initialize(1f);
        Path line = new Path();
        line.moveTo(10, 50);
        line.lineTo(90, 50);
        doodle.addPath(new DoodlePath(line, Color.RED, 20f, false));
        // The same path is added again as an erase stroke twice as wide, 40 against 20, so it
        // covers the red line fully.
        doodle.addPath(new DoodlePath(line, Color.TRANSPARENT, 40f, true)); // rubbed out again
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);

        doodle.drawPathsTo(new Canvas(photo)); // the doodle layer of the export

        // (50, 50) lies on the line from (10, 50) to (90, 50). It would be red if the erase stroke
        // were not applied when drawing.
        assertEquals(Color.BLUE, photo.getPixel(50, 50));
    }

    @Test
    public void askingWhetherUndoOrRedoIsPossibleLeavesTheHistoryAlone() {
        ImageEditorView editor = new ImageEditorView(ApplicationProvider.getApplicationContext());
        // One doodle entry in the history makes undo possible and redo impossible.
        editor.getUndoManager().record(UndoManager.TypeKeys.DOODLE_KEY, new DoodlePath(new Path(), Color.RED, 20f, false)); // a stroke

        assertTrue(editor.canUndo());
        assertFalse(editor.canRedo());
        // The editor's canUndo is called first; the manager must still report the entry
        // afterwards, so the query did not consume it.
        assertTrue("the stroke is still undoable", editor.getUndoManager().canUndo());
    }

    @Test
    public void exportingAPhotoThatCouldNotBeReadReportsAFailure() {
        Application app = ApplicationProvider.getApplicationContext();
        // The file is never created, and no target path is given to the config.
        File gone = new File(app.getCacheDir(), "deleted.jpg"); // picked, then deleted before it was read
        Result result = new Result();
        ImageEditorLauncher.INSTANCE.launch(app, ImageEditorLauncher.INSTANCE.createConfigFromUri(
                gone.getAbsolutePath(), null, ImageEditorConfig.ExportMode.URI), 0, result);
        ImageEditorActivity activity = Robolectric.buildActivity(ImageEditorActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();

        // Exporting without any edit must end in onEditFailed, not a path, and the editor must
        // still close.
        activity.findViewById(R.id.label).performClick(); // export
        await(() -> result.error != null || result.path != null);

        assertNotNull(result.error);
        assertTrue(activity.isFinishing());
    }
}
