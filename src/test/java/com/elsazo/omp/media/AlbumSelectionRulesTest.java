/*
 * Drives the selection held in Results.INSTANCE through two picks started by Photos.autoSelect,
 * and checks the result code of each add. The first pick keeps the default single-kind rule, so a
 * video after a photo is refused and a third photo passes the photo limit of 2. The second pick
 * allows both kinds, so it takes a photo and a video and then refuses a second video at the video
 * limit of 1. Each result depends on what the selection already holds, so the order of adds
 * matters.
 */
package com.elsazo.omp.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.net.Uri;

import com.elsazo.photos.Photos;
import com.elsazo.photos.album.entity.Photo;
import com.elsazo.photos.result.Results;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The counts a mixed pick allows: photos and videos are counted apart, and one kind excludes the other. */
@RunWith(RobolectricTestRunner.class)
public class AlbumSelectionRulesTest {

    /**
     * Only a type starting with video gets the 3000 duration, so one helper makes both kinds. The
     * Uri and path are derived from the name.
     */
    static Photo media(String name, String type) {
        return new Photo(name, Uri.parse("content://media/external/file/" + name), "/sdcard/DCIM/" + name,
                0L, 100, 100, 0, 10L, type.startsWith("video") ? 3000L : 0L, type, "Camera");
    }

    @Test
    public void mixedPickCountsPhotosAndVideosApartAndKeepsToOneKind() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Photos.autoSelect(activity, 1, 2); // 1 video, 2 photos, one kind only by default

        assertEquals(Results.AddResult.SUCCESS, Results.INSTANCE.addPhotoWithResult(media("a.jpg", "image/jpeg")));
        assertEquals(Results.AddResult.TYPE_CONFLICT, Results.INSTANCE.addPhotoWithResult(media("v.mp4", "video/mp4")));
        assertEquals(Results.AddResult.SUCCESS, Results.INSTANCE.addPhotoWithResult(media("b.jpg", "image/jpeg")));
        Photo third = media("c.jpg", "image/jpeg");
        // The two photos already fill the limit of 2, so the third is refused and must stay
        // unselected.
        assertEquals(Results.AddResult.PHOTO_OUT_OF_MAX, Results.INSTANCE.addPhotoWithResult(third));
        assertFalse(third.getSelected());
        // The lookup uses a new object with the same data. An index of 2 means b.jpg counts as the
        // second kept item, because the refused video took no slot.
        assertEquals("2", Results.INSTANCE.getSelectorIndex(media("b.jpg", "image/jpeg")));

        // a new pick starts empty; allowed both kinds, the video fits beside a photo
        Photos.autoSelect(activity, 1, 2).setComplexSingleType(false);
        // The second autoSelect is expected to drop the two photos kept by the first pick.
        assertEquals(0, Results.INSTANCE.count());
        assertEquals(Results.AddResult.SUCCESS, Results.INSTANCE.addPhotoWithResult(media("a.jpg", "image/jpeg")));
        assertEquals(Results.AddResult.SUCCESS, Results.INSTANCE.addPhotoWithResult(media("v.mp4", "video/mp4")));
        assertEquals(Results.AddResult.VIDEO_OUT_OF_MAX, Results.INSTANCE.addPhotoWithResult(media("w.mp4", "video/mp4")));
    }
}
