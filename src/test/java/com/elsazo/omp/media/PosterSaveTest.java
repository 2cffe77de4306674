/*
 * Robolectric tests of saving a poster to the gallery and of the screen-capture helpers. The first
 * test registers DeviceGallery as the MediaStore provider and runs the application's start-up
 * calls. It then shows PosterDialog with a shop name, an offer and a price, and clicks save. It
 * checks the toast, the single insert's relative path and file name, and that the file written
 * through the provider decodes as an image. The second test makes the display's real height 48
 * pixels taller than its reported height. It then checks that both capture helpers size their
 * bitmaps to the window's decor view.
 */
package com.elsazo.omp.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.elsazo.mxbase.utils.ScreenUtils;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.dialog.PosterDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/** Save a poster: the poster area is drawn into a JPEG that goes into the device gallery. */
@RunWith(RobolectricTestRunner.class)
public class PosterSaveTest {

    /** The device gallery: keeps each inserted image as a file. */
    public static class DeviceGallery extends ContentProvider {
        /**
         * Static, so the test can read what the provider instance recorded. Both lists are cleared
         * before the provider is used.
         */
        static final List<ContentValues> inserted = new ArrayList<>();
        static final List<File> files = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Uri insert(@NonNull Uri uri, ContentValues values) {
            // Ids are 1-based: the first insert gets id 1 and file gallery_1.jpg, and the second
            // gets id 2 and gallery_2.jpg.
            inserted.add(values);
            files.add(new File(getContext().getCacheDir(), "gallery_" + inserted.size() + ".jpg"));
            return ContentUris.withAppendedId(uri, inserted.size());
        }

        @Override
        public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
            // Maps the id back to its file by subtracting 1, so an id never returned by insert
            // throws IndexOutOfBoundsException instead of FileNotFoundException.
            File file = files.get((int) ContentUris.parseId(uri) - 1);
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        /**
         * Only insert and openFile are backed. A query gets no cursor, and delete and update
         * change nothing.
         */
        @Override public Cursor query(@NonNull Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(@NonNull Uri uri) { return "image/jpeg"; }
        @Override public int delete(@NonNull Uri uri, String s, String[] a) { return 0; }
        @Override public int update(@NonNull Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void savedPosterLandsInTheGallery() {
        Application app = ApplicationProvider.getApplicationContext();
        // the application's own start-up steps (OmpApplication.onCreate)
        com.elsazo.omp.base.AppContext.setApplication(app);
        com.elsazo.mxbase.MxBase.init(app, true);
        com.elsazo.service.ServiceLocator.init(app, "com.elsazo");
        // Registered under MediaStore.AUTHORITY, so MediaStore inserts and opens in the content
        // resolver reach DeviceGallery.
        Robolectric.setupContentProvider(DeviceGallery.class, MediaStore.AUTHORITY);
        DeviceGallery.inserted.clear();
        DeviceGallery.files.clear();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        // The shop name is passed without 店; the dialog is expected to show it with 店 appended.
        PosterDialog poster = PosterDialog.Companion.newInstance("南京西路", "新品买一送一", "88");
        poster.show(host.getSupportFragmentManager(), "poster");
        // Idling runs the fragment transaction so the dialog and its views exist before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("南京西路店", ((TextView) poster.requireDialog().findViewById(R.id.shopView)).getText().toString());
        poster.requireDialog().findViewById(R.id.saveToPhotoView).performClick();
        // Idling runs the save, so by the next line the toast and the gallery insert must already
        // exist.
        shadowOf(Looper.getMainLooper()).idle();

        android.widget.Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        // The toast uses a custom view, so its text is read from the toast_text view of the mxbase
        // resources.
        assertEquals("保存成功", ((TextView) toast.getView().findViewById(com.elsazo.mxbase.R.id.toast_text)).getText().toString());
        assertEquals(1, DeviceGallery.inserted.size());
        ContentValues values = DeviceGallery.inserted.get(0);
        // The image must be filed under DCIM/mxbc with a .jpg display name.
        assertEquals("DCIM/mxbc", values.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        assertTrue(values.getAsString(MediaStore.Images.Media.DISPLAY_NAME).endsWith(".jpg"));
        File saved = DeviceGallery.files.get(0);
        assertTrue(saved.length() > 0);
        assertNotNull(BitmapFactory.decodeFile(saved.getAbsolutePath()));
    }

    @Test
    public void aScreenCaptureFitsABarBelowTheWindow() {
        Application app = ApplicationProvider.getApplicationContext();
        com.elsazo.mxbase.MxBase.init(app, true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        // the navigation bar: the display reaches below the app's window
        Display display = host.getWindowManager().getDefaultDisplay();
        // 48 extra pixels of real display height act like a navigation bar below the window.
        shadowOf(display).setRealHeight(display.getHeight() + 48);

        View window = host.getWindow().getDecorView();
        // Both captures must match the decor view's size, not the display's real height.
        assertEquals(window.getHeight(), ScreenUtils.captureScreen(host).getHeight());
        assertEquals(window.getWidth(), ScreenUtils.captureContent(host).getWidth());
    }
}
