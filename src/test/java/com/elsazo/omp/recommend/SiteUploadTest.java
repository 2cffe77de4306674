/*
 * Drives the upload page end to end under Robolectric: it signs an employee in on a fresh stub
 * server, fills every field, takes two photos through the camera path, picks a month and submits.
 * It then reads the row the stub stored and opens the detail page for it. takePhoto plays both the
 * photo dialog and the camera page's answer, and uploaded reads the resulting address back out of
 * the photo row's adapter. Each wait uses MainLooper.idleUntil, because the page's requests answer
 * on the main looper some time after they are sent.
 */
package com.elsazo.omp.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.R;
import com.elsazo.omp.base.widget.photo.PhotoLayoutView;
import com.elsazo.omp.modules.media.MediaService;
import com.elsazo.omp.modules.recommend.info.ShopInfoActivity;
import com.elsazo.omp.modules.recommend.upload.ShopUploadActivity;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.service.ServiceLocator;
import com.elsazo.stubserver.StubState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

/** /recommended/location/upload: a new candidate site with its photos, date and figures is kept on the server. */
@RunWith(RobolectricTestRunner.class)
public class SiteUploadTest {

    @Test
    public void uploadsANewSiteWithItsPhotos() throws Exception {
        // Sites.signedIn has to come before the page is built, so the page's requests carry this
        // employee's session token.
        StubState state = Sites.signedIn("emp-1001");
        Application app = RuntimeEnvironment.getApplication();
        // Only the camera permission is granted, so location stays ungranted and the address stays
        // at the page's default, which the next assertion relies on.
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        ShopUploadActivity upload = Robolectric.buildActivity(ShopUploadActivity.class).setup().get();
        // without a location permission the page starts at its default position
        assertEquals("天安门", ((TextView) upload.findViewById(R.id.addressNameView)).getText().toString());

        ((EditText) upload.findViewById(R.id.addressDescView)).setText("临街一层，面积八十平");
        // Each returned string is the address the stub server kept for that photo. It is compared
        // below with the kept row's addressCover and with the first resource's fileUrl.
        String cover = takePhoto(upload, R.id.coverPhotoView, "cover.jpg");
        String inside = takePhoto(upload, R.id.locationPhotoView, "inside.jpg");

        upload.findViewById(R.id.timeView).performClick();
        // The picker is added as a fragment on a later pass of the looper, so the test waits first
        // for its tag and then, separately, for its view to exist before tapping confirm.
        MainLooper.idleUntil("the date picker", () ->
                upload.getSupportFragmentManager().findFragmentByTag("DatePickerDialog") != null);
        DialogFragment picker = (DialogFragment) upload.getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
        MainLooper.idleUntil("the date picker's view", () -> picker.getView() != null);
        picker.requireView().findViewById(R.id.confirmView).performClick();
        // Confirming without moving the picker keeps whatever month it opened on. The test
        // therefore checks only the text's shape, four digits, a dot and two digits such as
        // 2027.03, and reuses the text for the server comparison.
        String month = ((TextView) upload.findViewById(R.id.timeView)).getText().toString();
        assertTrue(month, month.matches("\\d{4}\\.\\d{2}"));

        ((EditText) upload.findViewById(R.id.incomeView)).setText("6000");
        ((EditText) upload.findViewById(R.id.rentView)).setText("25");
        // After this tap the page sends customerType "0", as asserted below.
        upload.findViewById(R.id.newCheckView).performClick();
        upload.findViewById(R.id.submitView).performClick();

        // state.table returns the stub's live list, so the size check inside the next wait sees
        // rows as they arrive.
        List<JSONObject> sites = state.table("shopLocationAudits");
        // the page closes on the server's answer: the stub keeps the row before it fills it in
        MainLooper.idleUntil("the site is kept", () -> upload.isFinishing() && sites.size() == 1);
        JSONObject site = sites.get(0);
        assertEquals("天安门", site.getString("addressName"));
        assertEquals("临街一层，面积八十平", site.getString("addressDesc"));
        assertEquals(cover, site.getString("addressCover"));
        // Only the second photo goes into shopLocationResources, and the cover is kept separately
        // in addressCover.
        assertEquals(inside, site.getJSONArray("shopLocationResources").getJSONObject(0).getString("fileUrl"));
        assertEquals(month, site.getString("recommendDevelopTime"));
        assertEquals("6000", site.getString("estimateDailyTurnover"));
        assertEquals("25", site.getString("rentalFee"));
        assertEquals("0", site.getString("customerType"));
        // The uploader's name comes from the stub's record for emp-1001, not from anything typed
        // on the page.
        assertEquals("张晓明", site.getString("uploadEmployeeName"));

        // shown again on the site's detail page
        ShopInfoActivity info = Robolectric.buildActivity(ShopInfoActivity.class, new Intent(app, ShopInfoActivity.class)
                .putExtra("shopId", site.getString("shopLocationAuditId"))).setup().get();
        // The detail page is opened with the stored row's shopLocationAuditId. Its address view
        // stays empty until that request answers, which the next wait uses.
        TextView address = info.findViewById(R.id.addressNameView);
        MainLooper.idleUntil("the detail", () -> address.getText().length() > 0);
        // The detail joins addressName and addressDesc with nothing between them.
        assertEquals("天安门临街一层，面积八十平", address.getText().toString());
        // The ownView line uses the server's createTime as given, so the test reads it from the
        // row instead of predicting it.
        assertEquals("张晓明 上传于 " + site.getString("createTime"),
                ((TextView) info.findViewById(R.id.ownView)).getText().toString());
        // Two photos were taken, cover and inside, and the counter reads the first of two.
        assertEquals("1/2", ((TextView) info.findViewById(R.id.indexView)).getText().toString());
    }

    /**
     * Taps the photo row's add cell, chooses the camera and hands back a shot as the camera page
     * does; returns the address the server keeps the photo at.
     */
    static String takePhoto(ShopUploadActivity upload, int rowId, String name) throws Exception {
        PhotoLayoutView row = upload.findViewById(rowId);
        // The add cell is taken to be the last adapter item, at position before - 1. For example,
        // with one photo already in the row and the add cell after it, before is 2 and the tap
        // goes to position 1.
        int before = row.getAdapter().getItemCount();
        // RecyclerView binds view holders only during a layout pass, so the holder can be null
        // until the looper has run.
        MainLooper.idleUntil("the add cell", () -> row.findViewHolderForAdapterPosition(before - 1) != null);
        row.findViewHolderForAdapterPosition(before - 1).itemView.findViewById(R.id.photoView).performClick();
        MainLooper.idleUntil("the picture dialog", () ->
                upload.getSupportFragmentManager().findFragmentByTag("choose_picture_dialog") != null
                        && upload.getSupportFragmentManager().findFragmentByTag("choose_picture_dialog").getView() != null);
        upload.getSupportFragmentManager().findFragmentByTag("choose_picture_dialog").requireView()
                .findViewById(R.id.cameraView).performClick();
        // The camera page itself is never run. The test only checks that its intent was started
        // and reads the callback id from it.
        Intent camera = shadowOf(upload).getNextStartedActivity();
        assertNotNull("the camera page", camera);
        assertEquals("com.elsazo.omp.modules.media.take.TakeMediaActivity", camera.getComponent().getClassName());

        // A real 64 by 48 JPEG written to the cache directory gives the upload a readable file.
        File shot = new File(upload.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Calling onMediaCallback with the intent's media_call_back_id hands the file path to the
        // page under the key media_photo, as the camera page's result would.
        ServiceLocator.getService(MediaService.class).onMediaCallback(camera.getStringExtra("media_call_back_id"),
                MediaService.MediaType.PHOTO, Collections.singletonMap("media_photo", shot.getAbsolutePath()));
        // The upload to the stub goes through the network layer, so this wait uses a longer limit
        // of 30_000.
        MainLooper.idleUntil("the photo is uploaded", () -> uploaded(row) != null, 30_000);
        return uploaded(row);
    }

    static String uploaded(PhotoLayoutView row) {
        // Scans the items in order and returns the errorUrl of the first one whose state is 1 and
        // whose errorUrl is set. A null result means no such item exists yet, which is what
        // takePhoto polls on.
        for (PhotoLayoutView.PhotoItem item : ((PhotoLayoutView.PhotoAdapter) row.getAdapter()).getItems()) {
            if (item.getState() == 1 && item.getErrorUrl() != null) {
                return item.getErrorUrl();
            }
        }
        return null;
    }
}
