/*
 * Opens the profile screen for a logged-in stub employee. It checks that the fields fill in from
 * the server, that the phone row refuses edits with a toast, and that tapping the avatar shows the
 * picture dialog offering camera and album.
 */
package com.elsazo.omp.mine2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.account.editinfo.EditInfoActivity;
import com.elsazo.omp.modules.account.editinfo.dialog.ChoosePictureDialog;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.omp.testing.Toasts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 个人资料 (/mine/editinfo): the employee's details from the server; the avatar's picker. */
@RunWith(RobolectricTestRunner.class)
public class EditInfoTest {

    private EditInfoActivity page;

    @Before
    public void setUp() {
        MineApp.login(TestServer.fresh(), "emp-1001");
        page = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
    }

    /**
     * Reads a view's text by id; the cast fails if the id belongs to a view that is not a
     * TextView.
     */
    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void itShowsTheEmployeeAsTheServerKnowsHim() {
        // Only the name is awaited; the other fields are read at once, so they are expected to
        // arrive in the same answer as the name.
        MainLooper.idleUntil("the employee", () -> "张晓明".equals(text(R.id.nameView)));
        assertEquals("男", text(R.id.genderView));
        assertEquals("13800138000", text(R.id.phoneView));
        assertEquals("区域经理", text(R.id.positionView));

        page.findViewById(R.id.phoneView).performClick();
        assertEquals("暂不支持修改", Toasts.latest());
    }

    @Test
    public void theAvatarOffersCameraOrAlbum() {
        page.findViewById(R.id.avatarLayout).performClick();
        // Running the main looper commits the dialog's fragment transaction before it is looked up
        // by tag.
        shadowOf(Looper.getMainLooper()).idle();
        ChoosePictureDialog dialog = (ChoosePictureDialog) page.getSupportFragmentManager()
                .findFragmentByTag("choose_picture_dialog");
        assertNotNull(dialog);
        // requireView is the dialog fragment's own content view, so the two choices are found
        // there rather than in the activity.
        assertNotNull(dialog.requireView().findViewById(R.id.cameraView));
        assertNotNull(dialog.requireView().findViewById(R.id.albumView));
    }
}
