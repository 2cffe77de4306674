/*
 * Sets up the application's globals by hand, with no stub server or session, and writes a 200×120
 * JPEG into the cache. It then launches the preview activity with the file path as an extra. The
 * test waits until the image view holds a decoded bitmap, taps it, and expects the activity to be
 * finishing.
 */
package com.elsazo.omp.recommend;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.recommend.image.ImageTouchPreviewActivity;
import com.elsazo.omp.testing.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** /image/preview: the photo a sign-in, punch or site page hands over is shown; a tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {

    @Test
    public void showsThePhotoAndClosesOnTap() throws Exception {
        // Only AppContext, MxBase and ServiceLocator are set up. The photo is a local file, so the
        // test never signs in.
        Application app = ApplicationProvider.getApplicationContext();
        com.elsazo.omp.base.AppContext.setApplication(app);
        com.elsazo.mxbase.MxBase.init(app, true);
        com.elsazo.service.ServiceLocator.init(app, "com.elsazo");
        File photo = new File(app.getCacheDir(), "site.jpg");
        Bitmap bitmap = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // The path goes in under IMAGE_PATH_KEY. The activity reads the file at this absolute
        // path.
        Intent intent = new Intent(app, ImageTouchPreviewActivity.class)
                .putExtra(ImageTouchPreviewActivity.IMAGE_PATH_KEY, photo.getAbsolutePath());
        ImageTouchPreviewActivity preview = Robolectric.buildActivity(ImageTouchPreviewActivity.class, intent)
                .setup().visible().get();
        ImageView imageView = preview.findViewById(R.id.imageView);
        // The poll keeps idling while the drawable is null or of another type, and stops once a
        // BitmapDrawable is set.
        MainLooper.idleUntil("the photo is drawn", () -> {
            Drawable d = imageView.getDrawable();
            // the site photo, decoded from the file by the app's image loader (Glide)
            return d instanceof BitmapDrawable;
        });

        imageView.performClick();
        // isFinishing is checked right after the click with no idling, so the tap finishes the
        // activity in the same call.
        assertTrue(preview.isFinishing());
    }
}
