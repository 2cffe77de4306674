/*
 * Builds the intent the camera screen hands its preview: the watermark data as JSON, a freshly
 * written 300 by 400 JPEG, and the local save type. It then checks the watermark text shown and
 * the result returned on confirm. The application's start-up steps run first, and the test waits
 * on a notification channel before writing anything. await is also used by
 * QuickWatermarkCameraTest.
 */
package com.elsazo.omp.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.media.model.WaterMakerData;
import com.elsazo.omp.modules.media.take.preview.ImagePreviewActivity;
import com.elsazo.omp.testing.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** A photo with a watermark: the preview draws the caller's watermark and returns the original and the watermarked file. */
@RunWith(RobolectricTestRunner.class)
public class WatermarkPreviewTest {

    /** Runs the main looper until done holds, for up to MainLooper's time (not a count of steps, which a loaded machine spends sooner). */
    static void await(BooleanSupplier done) {
        MainLooper.idleUntil("the screen", done);
    }

    @Test
    public void confirmReturnsOriginalAndWatermarkedPhoto() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // the application's own start-up steps (OmpApplication.onCreate)
        com.elsazo.omp.base.AppContext.setApplication(app);
        com.elsazo.mxbase.MxBase.init(app, true);
        com.elsazo.service.ServiceLocator.init(app, "com.elsazo");
        // the start's pool thread empties the compressed-files folder the watermarked copy goes to,
        // then makes the notification channels
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The channel appears only after the folder has been emptied. Waiting for it keeps that
        // cleanup from removing the watermarked copy written on confirm.
        await(() -> notifications.getNotificationChannel("mxbc_omp_channel_work") != null);
        File photo = new File(app.getCacheDir(), "shot.jpg");
        Bitmap shot = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Every field set here is serialized into the extra; the screen is expected to show the
        // name, the address and the time.
        WaterMakerData water = new WaterMakerData();
        water.setEmployeeName("王小明");
        water.setAddress("上海市静安区南京西路1号");
        water.setTime("09:30");
        water.setDate("2026.12.14");
        water.setWeek("星期一");
        water.setWeather("晴");
        water.setTemperature("12℃");

        // what the camera screen hands its preview (PreviewNavigator.createImagePreviewIntent)
        Intent intent = new Intent(app, ImagePreviewActivity.class)
                .putExtra("media_water_marker", JSON.toJSONString(water))
                .putExtra("media_photo_path", photo.getAbsolutePath())
                .putExtra("media_save_type", "local");
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().visible().get();
        // Idled once, so work posted during setup has run before the text views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, preview.findViewById(R.id.waterLayout).getVisibility());
        assertEquals("王小明", ((TextView) preview.findViewById(R.id.logoView)).getText().toString());
        assertEquals("上海市静安区南京西路1号", ((TextView) preview.findViewById(R.id.locationView)).getText().toString());
        assertEquals("09:30", ((TextView) preview.findViewById(R.id.hourView)).getText().toString());

        View photoLayout = preview.findViewById(R.id.imageViewLayout);
        await(() -> photoLayout.getHeight() > 0); // the photo is on screen
        preview.findViewById(R.id.confirmBtn).performClick();
        ShadowActivity shadow = shadowOf(preview);
        // The result is read only once the activity is finishing, after the watermarked copy has
        // been written.
        await(preview::isFinishing);

        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(photo.getAbsolutePath(), result.getStringExtra("media_photo_path"));
        String watermarked = result.getStringExtra("media_water_photo_path");
        assertNotNull(watermarked);
        // The original comes back unchanged, and the watermarked copy is a separate file.
        assertNotEquals(photo.getAbsolutePath(), watermarked);
        assertTrue(new File(watermarked).length() > 0);
        Bitmap saved = BitmapFactory.decodeFile(watermarked);
        // the view is sized to the photo, so the watermarked copy keeps the photo's 3:4
        assertEquals(4f / 3f, saved.getHeight() / (float) saved.getWidth(), 0.02f);
    }
}
