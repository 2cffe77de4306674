/*
 * Drives the about screen in Robolectric for one employee with a fresh stub session. setUp logs in
 * through MineApp, builds the activity and keeps its list, and each test reads or taps that list's
 * rows. The first test checks the row order and that each document row starts the same in-app page
 * with its own title and URL. The second checks that logging out goes through a confirmation
 * dialog, then ends both the session and the screen.
 */
package com.elsazo.omp.mine2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.modules.common.PrivateActivity;
import com.elsazo.omp.modules.main.fragment.mine.activity.AboutActivity;
import com.elsazo.omp.network.ApiUrls;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.omp.testing.Toasts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** 关于 (/mine/about): the agreement and policy pages, the version, logging out. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private AboutActivity about;
    private RecyclerView list;

    @Before
    public void setUp() {
        // The login is stored before the activity is built, so the screen starts with a token
        // already kept.
        MineApp.login(TestServer.fresh(), "emp-1001");
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        list = about.findViewById(R.id.recyclerView);
    }

    @Test
    public void itListsThePagesTheVersionAndLogOut() {
        // Rows are read as their visible texts joined with "|", so the version row reads
        // label|value; only the first three are compared, and the fourth, the log-out row, is just
        // counted below.
        assertEquals(Arrays.asList("服务协议", "隐私政策", "当前版本|v4.0.0"), MineApp.rows(list).subList(0, 3));
        assertEquals(4, list.getAdapter().getItemCount());

        // layoutView is the part of a row that takes the tap; MineApp.row lays the list out first,
        // so the row exists to be found.
        MineApp.row(list, "服务协议").findViewById(R.id.layoutView).performClick();
        // started removes each intent it reads from the queue, so the second call below can only
        // find the page started by the second tap.
        Intent page = MineApp.started(PrivateActivity.class);
        assertNotNull(page);
        assertEquals("服务协议", page.getStringExtra("title"));
        assertEquals(ApiUrls.SERVICE_AGREEMENT_URL, page.getStringExtra("content"));
        MineApp.row(list, "隐私政策").findViewById(R.id.layoutView).performClick();
        page = MineApp.started(PrivateActivity.class);
        assertEquals("隐私政策", page.getStringExtra("title"));
        assertEquals(ApiUrls.PRIVACY_POLICY_URL, page.getStringExtra("content"));
    }

    @Test
    public void logOutAsksFirstThenForgetsTheLogin() {
        MineApp.layout(list);
        // Position 3 is the log-out row counted in the first test; the layout above is needed, or
        // no view holder exists for that position.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Running the main looper commits the dialog's fragment transaction, so it can be found by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment ask = (DialogFragment) about.getSupportFragmentManager().findFragmentByTag("logout_dialog");
        assertNotNull(ask);
        assertTrue(MineApp.texts(ask.requireDialog().getWindow().getDecorView()).contains("确定要退出登录吗？"));
        // Opening the dialog alone must not end the session.
        assertTrue(UserSession.isLogin());

        // logging out is done within the tap: read its toast before the looper runs on, when an
        // answer to an earlier test's request (its session forgotten) may toast an error
        ask.requireDialog().findViewById(R.id.confirmView).performClick();
        assertFalse(UserSession.isLogin());
        assertEquals(about.getString(R.string.logout_success), Toasts.latest());
        assertTrue(about.isFinishing());
    }
}
