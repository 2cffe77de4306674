/*
 * Tests the photo picker library end to end under Robolectric. A fake ContentProvider registered
 * under the MediaStore authority answers the album's queries, and a plain FragmentActivity starts
 * the picker through the Photos builder. The test builds PhotosActivity, and PreviewActivity too,
 * from the captured intents by hand, and selects photos by clicking views in cells it binds
 * itself. The album's result is then handed back to the caller with receiveResult, after which the
 * SelectCallback's list holds the picked photos. Both tests set up the permissions, the provider
 * and the Photos configuration before the caller starts the pick.
 */
package com.elsazo.omp.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.elsazo.omp.base.photos.GlideImageEngine;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.photos.Photos;
import com.elsazo.photos.R;
import com.elsazo.photos.album.entity.Photo;
import com.elsazo.photos.callback.SelectCallback;
import com.elsazo.photos.ui.PhotosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Pick photos from the in-app album: builder -> PhotosActivity (MediaStore rows) -> two selected -> caller's callback. */
@RunWith(RobolectricTestRunner.class)
public class AlbumPickTest {

    /** The device's media store: three images in two buckets and one video. */
    public static class DeviceMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor's columns follow the projection the caller asks for, in its order. Each
            // row's values are reordered to match.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Each row holds id, path, MIME type, size, name, date modified, bucket, duration,
            // width, height and orientation. By date modified (300, 200, 100, 50), a.jpg is newest
            // and the video oldest.
            Object[][] rows = {
                    {11L, "/sdcard/DCIM/Camera/a.jpg", "image/jpeg", 2048L, "a.jpg", 300L, "Camera", 0L, 800L, 600L, 0L},
                    {12L, "/sdcard/DCIM/Camera/b.jpg", "image/jpeg", 4096L, "b.jpg", 200L, "Camera", 0L, 800L, 600L, 0L},
                    {13L, "/sdcard/Pictures/Shots/c.png", "image/png", 1024L, "c.png", 100L, "Shots", 0L, 400L, 400L, 0L},
                    {14L, "/sdcard/DCIM/Camera/v.mp4", "video/mp4", 9999L, "v.mp4", 50L, "Camera", 5000L, 1280L, 720L, 0L},
            };
            // Column names listed in the same order as each row's values, so a projection entry's
            // index in this array picks its value out of a row. A projected column missing here
            // gives index -1, and the lookup throws.
            String[] names = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE,
                    MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DURATION, MediaStore.MediaColumns.WIDTH,
                    MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.ORIENTATION};
            // The video row is returned only when the selection arguments contain the video media
            // type. Otherwise rows whose MIME type starts with "video" are skipped, leaving three
            // images.
            boolean videos = args != null && java.util.Arrays.asList(args).contains(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
            for (Object[] row : rows) {
                if (!videos && ((String) row[2]).startsWith("video")) continue;
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Copies each projected column's value from the row by name.
                    values[i] = row[java.util.Arrays.asList(names).indexOf(projection[i])];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override public String getType(@NonNull Uri uri) { return null; }
        @Override public Uri insert(@NonNull Uri uri, ContentValues values) { return null; }
        @Override public int delete(@NonNull Uri uri, String s, String[] a) { return 0; }
        @Override public int update(@NonNull Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Runs the main looper until done holds, for up to MainLooper's time (not a count of steps, which a loaded machine spends sooner). */
    static void await(BooleanSupplier done) {
        MainLooper.idleUntil("the screen", done);
    }

    /** The grid cell the album binds for a position (the layout's cells have no size of their own here). */
    @SuppressWarnings("unchecked")
    static View cell(RecyclerView grid, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) grid.getAdapter();
        // Creates and binds a fresh holder through the grid's own adapter instead of reading
        // laid-out children, since the cells have no size here. Clicks on the returned view still
        // act through that adapter.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void twoPhotosPickedInTheAlbumReachTheCaller() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        // Registers DeviceMediaStore under the MediaStore authority, so the album's media queries
        // are answered by it.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        Photos.setConfig(GlideImageEngine.getInstance(), null, null, null);

        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Photo> picked = new ArrayList<>();
        // The callback only collects the photos it is given. It has run by the time the caller
        // receives the album's result below.
        Photos.autoSelect(caller, 0, 2).start(new SelectCallback() {
            @Override public void onResult(@NonNull List<Photo> photos, boolean isOriginal) { picked.addAll(photos); }
        });

        // The builder starts PhotosActivity for a result from the caller. The captured intent both
        // builds the album and is the request that the result later answers.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(PhotosActivity.class.getName(), request.getComponent().getClassName());
        PhotosActivity album = Robolectric.buildActivity(PhotosActivity.class, request).setup().visible().get();
        RecyclerView grid = album.findViewById(R.id.photosRecyclerView);
        // Three cells: the video is filtered out by the provider because this pick asks for no
        // video.
        await(() -> grid.getAdapter().getItemCount() == 3);

        // newest first; videos are left out of a photos-only pick
        cell(grid, 0).findViewById(R.id.selectorView).performClick();
        // In newest-first order, position 0 is a.jpg (modified 300) and position 2 is c.png (100).
        // b.jpg (200) at position 1 stays unselected.
        cell(grid, 2).findViewById(R.id.selectorView).performClick();
        // Idles the main looper so the two selections have reached the confirm view before its
        // enabled state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        View confirm = album.findViewById(R.id.confirmView);
        assertTrue(confirm.isEnabled());
        confirm.performClick();

        assertTrue(album.isFinishing());
        // Passes the album's result code and intent to the caller, as the system would once the
        // finishing album returns.
        shadowOf(caller).receiveResult(request, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        assertEquals(2, picked.size());
        // Photos arrive in the order they were selected: a.jpg first, then c.png.
        assertEquals("/sdcard/DCIM/Camera/a.jpg", picked.get(0).getPath());
        assertEquals("/sdcard/Pictures/Shots/c.png", picked.get(1).getPath());
        assertNotNull(picked.get(0).getUri());
        // The content uri ends in the row's _ID, 11, under the external images collection.
        assertEquals("content://media/external/images/media/11", picked.get(0).getUri().toString());
    }

    @Test
    public void photoChosenInTheFullScreenPreviewReachesTheCaller() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        Photos.setConfig(GlideImageEngine.getInstance(), null, null, null);

        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Photo> picked = new ArrayList<>();
        // Up to three photos may be chosen, though only one is chosen here.
        Photos.create(caller).setCount(3).start(new SelectCallback() {
            @Override public void onResult(@NonNull List<Photo> photos, boolean isOriginal) { picked.addAll(photos); }
        });
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        PhotosActivity album = Robolectric.buildActivity(PhotosActivity.class, request).setup().visible().get();
        RecyclerView grid = album.findViewById(R.id.photosRecyclerView);
        await(() -> grid.getAdapter().getItemCount() == 3);

        cell(grid, 1).findViewById(R.id.photoView).performClick(); // open b.jpg full screen
        // Tapping the photo itself, not its selector, opens PreviewActivity with a plain start;
        // the test builds that screen from the intent.
        Intent previewIntent = shadowOf(album).getNextStartedActivity();
        assertEquals(com.elsazo.photos.ui.PreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        com.elsazo.photos.ui.PreviewActivity preview =
                Robolectric.buildActivity(com.elsazo.photos.ui.PreviewActivity.class, previewIntent).setup().visible().get();
        // The index label is one-based over the three shown photos, so position 1 reads 2/3.
        assertEquals("2/3", ((android.widget.TextView) preview.findViewById(R.id.indexView)).getText().toString());
        preview.findViewById(R.id.selectorView).performClick();
        // Confirming in the preview finishes both the preview and the album, and the album's
        // result carries the one photo selected there.
        preview.findViewById(R.id.confirmView).performClick();
        assertTrue(preview.isFinishing());
        assertTrue(album.isFinishing());

        // The result that reaches the caller holds only b.jpg, chosen in the preview.
        shadowOf(caller).receiveResult(request, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        assertEquals(1, picked.size());
        assertEquals("/sdcard/DCIM/Camera/b.jpg", picked.get(0).getPath());
    }
}
