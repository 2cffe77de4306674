/*
 * Follows the route from a plain home activity to the camera, then through a saved shot. open
 * navigates by path and expects the route to land on WatermarkCameraActivity, which must finish
 * during setup. It returns whatever that activity started next, or null. With only camera
 * permission nothing starts and a location toast appears. After initPrivacy and Device.standAt,
 * the route reaches TakeMediaActivity, and the preview is opened from it only once the cached
 * location carries the geocoded address. Saving writes to PosterSaveTest's DeviceGallery.
 */
package com.elsazo.omp.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.location.location.LocationService;
import com.elsazo.omp.modules.location.location.LocationServiceImpl;
import com.elsazo.omp.modules.media.take.TakeMediaActivity;
import com.elsazo.omp.modules.media.take.WatermarkCameraActivity;
import com.elsazo.omp.modules.media.take.preview.ImagePreviewActivity;
import com.elsazo.omp.testing.Device;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.Toasts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

/** The quick watermark camera (/watermark/camera/index): with location and camera allowed, the shot, watermarked with the fix's address, goes to the album. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.DeviceGeocoder.class)
public class QuickWatermarkCameraTest {

    private static Intent open(Application app, FragmentActivity from) {
        ARouter.getInstance().build("/watermark/camera/index").navigation(from);
        // Idled so that any start the navigation posts is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent route = shadowOf(app).getNextStartedActivity();
        assertEquals(WatermarkCameraActivity.class.getName(), route.getComponent().getClassName());
        // WatermarkCameraActivity must finish during setup, whether or not it went on to start the
        // camera.
        assertTrue(Robolectric.buildActivity(WatermarkCameraActivity.class, route).setup().get().isFinishing());
        // Null means the camera was not started, which the first check relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void withoutLocationNothingOpensElseTheShotIsSavedToTheAlbum() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // the application's own start-up steps (OmpApplication.onCreate)
        com.elsazo.omp.base.AppContext.setApplication(app);
        com.elsazo.mxbase.MxBase.init(app, true);
        com.elsazo.service.ServiceLocator.init(app, "com.elsazo");
        // Shares PosterSaveTest's gallery and its static lists, so they are cleared here too.
        Robolectric.setupContentProvider(PosterSaveTest.DeviceGallery.class, MediaStore.AUTHORITY);
        PosterSaveTest.DeviceGallery.inserted.clear();
        PosterSaveTest.DeviceGallery.files.clear();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // Camera is granted but location is not, so the route is expected to stop before the
        // camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertNull(open(app, home));
        assertEquals("权限关闭，请前往" + app.getString(R.string.app_name) + "的应用设置页开启位置权限", Toasts.latest());

        // With initPrivacy called and a position and address set through Device.standAt, the same
        // route is expected to reach the camera.
        LocationServiceImpl.initPrivacy();
        Device.standAt(31.2287, 121.4753, "上海市黄浦区南京东路100号");
        Intent cameraIntent = open(app, home);
        assertEquals(TakeMediaActivity.class.getName(), cameraIntent.getComponent().getClassName());
        TakeMediaActivity camera = Robolectric.buildActivity(TakeMediaActivity.class, cameraIntent).setup().get();
        LocationService location = com.elsazo.service.ServiceLocator.getService(LocationService.class);
        // Waits on the cached address, so the preview opened next shows it in its watermark.
        MainLooper.idleUntil("the camera page's fix", () -> "上海市黄浦区南京东路100号".equals(location.getCacheLocation().getAddress()));

        // the shot (CameraX's frame is not drawn here), in the preview the camera screen opens with its watermark
        File photo = new File(app.getCacheDir(), "quick.jpg");
        Bitmap shot = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        shot.eraseColor(0xff2266aa);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // startPhotoPreview is reached by reflection and given a written JPEG, as if the camera
        // had just taken it.
        Method shoot = TakeMediaActivity.class.getDeclaredMethod("startPhotoPreview", String.class);
        shoot.setAccessible(true);
        shoot.invoke(camera, photo.getAbsolutePath());
        Intent previewIntent = shadowOf(camera).getNextStartedActivity();
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, previewIntent).setup().visible().get();
        assertEquals("上海市黄浦区南京东路100号", ((TextView) preview.findViewById(R.id.locationView)).getText().toString());
        TextView confirm = preview.findViewById(R.id.confirmBtn);
        assertEquals("保存到相册", confirm.getText().toString());
        // Confirm is pressed only once the photo layout has a height, the same condition
        // WatermarkPreviewTest waits on.
        WatermarkPreviewTest.await(() -> preview.findViewById(R.id.imageViewLayout).getHeight() > 0);
        confirm.performClick();
        WatermarkPreviewTest.await(preview::isFinishing);

        assertEquals("已保存到相册", Toasts.latest());
        assertEquals(1, PosterSaveTest.DeviceGallery.inserted.size());
        assertNotNull(BitmapFactory.decodeFile(PosterSaveTest.DeviceGallery.files.get(0).getAbsolutePath()));
        // saved to the album, the camera stays open for the next shot and hands nothing back
        shadowOf(camera).callOnActivityResult(TakeMediaActivity.PHOTO_PREVIEW_REQUEST, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        assertFalse(camera.isFinishing());
    }
}
