/*
 * Saves a bitmap through MediaStoreService while Robolectric's shadow content resolver records the
 * insert and captures the written bytes. The test then checks five things: the callback's file
 * path, and the single insert's display name, relative path and width. It also checks that bytes
 * reached the stream, that the bitmap was recycled, and that a media-scan broadcast named the
 * inserted URI.
 */
package com.elsazo.omp.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.elsazo.omp.base.service.common.MediaStoreService;
import com.elsazo.omp.base.service.common.impl.MediaStoreServiceImpl;
import com.elsazo.service.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

/** MediaStoreService (poster, history export, the page's images): a bitmap into the gallery. */
@RunWith(RobolectricTestRunner.class)
public class GallerySaveTest {

    @Test
    public void savesABitmapIntoTheGalleryAndAsksForAScan() {
        UploadTestSupport.signedIn();
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // The URI the one insert is expected to return; the scan broadcast must name it too.
        Uri expected = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Captures whatever the service writes to that URI, so the test can see that image bytes
        // arrived.
        resolver.registerOutputStream(expected, written);

        Bitmap poster = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        MediaStoreServiceImpl.SaveOptions options = new MediaStoreServiceImpl.SaveOptions();
        options.fileName = "poster.jpg";
        // A one-element array lets the anonymous callback hand its file out. The asserts right
        // after the call require the callback to have run before the save method returns.
        File[] saved = new File[1];
        ServiceLocator.getService(MediaStoreService.class).saveBitmapToGalleryWithPermission(poster, options,
                new MediaStoreServiceImpl.SaveCallback() {
                    @Override public void onSaved(File file) { saved[0] = file; }
                    // Any permission request fails the test, because the save must go ahead
                    // without one on the SDK this runs with.
                    @Override public void onDenied() { throw new AssertionError("no permission is asked on this SDK"); }
                });

        assertNotNull(saved[0]);
        // Checks only that the path contains the folder and the name's stem, not an exact path.
        assertTrue(saved[0].getPath(), saved[0].getPath().contains("Pictures/mxbc/poster"));
        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        assertEquals(1, inserts.size());
        ContentValues values = inserts.get(0).getContentValues();
        assertEquals("poster.jpg", values.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertEquals("Pictures/mxbc", values.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        // 120 is the width the bitmap was created with.
        assertEquals(Integer.valueOf(120), values.getAsInteger(MediaStore.Images.Media.WIDTH));
        assertTrue(written.size() > 0);
        // The service recycles the bitmap it was handed, so callers must not use it afterwards.
        assertTrue(poster.isRecycled());
        // Only the first broadcast is examined; it must be the scan request for the inserted URI.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(expected, scan.getData());
    }
}
