/*
 * Runs the avatar preview screen on a generated photo and follows the picture through to the stub
 * server. photo() writes a single-colour PNG into the app's cache, and the test opens
 * EditPreviewActivity with that file's path, waits for the image, lays out the window and
 * confirms. The screen then finishes with RESULT_OK and hands back the uploaded URL. That URL must
 * equal the avatarUrl the stub now keeps for the employee.
 */
package com.elsazo.omp.mine2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.account.editinfo.DraggableImageView;
import com.elsazo.omp.modules.account.editinfo.EditPreviewActivity;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.stubserver.StubState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The avatar: a taken or chosen photo previewed (/edit/preview), cropped to the circle, uploaded
 * and set as the employee's avatar on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class EditAvatarTest {

    private StubState state;

    @Before
    public void setUp() {
        state = TestServer.fresh();
        MineApp.login(state, "emp-1001");
    }

    private static File photo() throws IOException {
        // A 400 by 600 bitmap filled with one colour gives the preview a real image to crop.
        Bitmap bitmap = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 80, 60));
        // The same cache file name is used on each call, so a later call overwrites the earlier
        // photo.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void theCroppedPhotoBecomesTheAvatarOnTheServer() throws IOException {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditPreviewActivity.class)
                .putExtra("media_photo_path", photo().getAbsolutePath());
        EditPreviewActivity preview = Robolectric.buildActivity(EditPreviewActivity.class, open).setup().get();
        DraggableImageView portrait = preview.findViewById(R.id.portraitView);
        // The photo is not yet shown when setup returns; a BitmapDrawable in the view means it has
        // been decoded and set.
        MainLooper.idleUntil("the photo", () -> portrait.getDrawable() instanceof BitmapDrawable);
        // Measuring and laying out the window gives the views real sizes before the crop is made.
        MineApp.layout(preview.getWindow().getDecorView());

        preview.findViewById(R.id.confirmBtn).performClick();
        // cropped, then uploaded (signature, upload, details) and set: as long as the other uploads may take
        MainLooper.idleUntil("the avatar is set", () -> preview.isFinishing(), 30_000);

        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        JSONObject employee = state.employeeById("emp-1001");
        String avatar = employee.getString("avatarUrl");
        assertTrue(avatar, avatar != null && !avatar.isEmpty());
        // The result uses the same extra name that brought in the local path, now carrying the
        // server's URL.
        assertEquals(avatar, shadowOf(preview).getResultIntent().getStringExtra("media_photo_path"));
        // Runs whatever is still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
