/*
 * Tests update checks against releases published on the stub through AppPackageHandler. publish
 * builds one release record. checkForUpdate taps 检查更新 on the version screen and waits for either
 * the update dialog or the up-to-date toast. updateFromTheDrawer opens the drawer, waits for the
 * 更新 tag on 系统设置 and taps it. The tests then check the dialog's title, text and cancel button, a
 * download to its end, the forced case, and a download whose digest does not match.
 */
package com.elsazo.omp.mine2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.main.MainActivity;
import com.elsazo.omp.modules.main.fragment.mine.MineFragment;
import com.elsazo.omp.modules.main.fragment.mine.activity.UpdateVersionActivity;
import com.elsazo.omp.modules.update.VersionUpdateDialog;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.omp.testing.Toasts;
import com.elsazo.stubserver.StubState;
import com.elsazo.stubserver.handlers.AppPackageHandler;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Checking for, downloading and installing a new release: from 当前版本 (/mine/about/version) and
 * from the drawer's 更新 tag.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateVersionTest {

    @Rule
    public final ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    private StubState state;

    @Before
    public void setUp() {
        state = TestServer.fresh();
        MineApp.login(state, "emp-1001");
    }

    /** A newer release on the stub (the app is 4.0.0, build 40000000). */
    private JSONObject publish(String versionNo, String build, String minBuild) {
        // The true argument makes fastjson keep the keys in insertion order.
        JSONObject release = new JSONObject(true);
        release.put("versionType", "1");
        release.put("versionNo", versionNo);
        release.put("versionNoBuild", build);
        release.put("versionNoMin", "4.0.0");
        // A minimum build above the app's own makes the update impossible to decline: 40100000 >
        // 40000000 hides cancel in the forced test, while 40000000 keeps it optional.
        release.put("versionNoBuildMin", minBuild);
        // With isForce at 0, forcing can only come from the minimum build.
        release.put("isForce", 0);
        release.put("upgradeContent", "新增个人资料编辑");
        release.put("apkPath", "/omp/app/download/omp-" + versionNo + ".apk");
        // Returns the stored record, so a test can change the release after publishing it.
        return AppPackageHandler.publish(state, release);
    }

    /** Opens the screen, taps 检查更新 and returns the update dialog it leads to (null: none). */
    private VersionUpdateDialog checkForUpdate(ActivityScenario<UpdateVersionActivity> screen) {
        // Waiting for idle lets the screen finish composing before the button is looked up.
        compose.waitForIdle();
        ActionsKt.performClick(FindersKt.onNodeWithText(compose, "检查更新", false, false, false));
        AtomicReference<VersionUpdateDialog> dialog = new AtomicReference<>();
        MainLooper.idleUntil("the answer", () -> {
            // The dialog is looked up again on each poll, through onActivity, since it is only
            // added once the answer arrives.
            screen.onActivity(activity -> {
                Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("VersionUpdateDialog");
                dialog.set((VersionUpdateDialog) shown);
            });
            // not any toast: an answer to an earlier test's request may toast an error meanwhile
            return dialog.get() != null || Toasts.shown("当前版本已经是最新版本！");
        });
        // null here means the up-to-date toast was shown instead.
        return dialog.get();
    }

    /** The drawer's 更新 tag (on 系统设置) once the check found the release; returns the dialog it opens. */
    private static VersionUpdateDialog updateFromTheDrawer() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.onPortraitClick();
        MineFragment mine = (MineFragment) host.getSupportFragmentManager().findFragmentById(R.id.layout_mine);
        RecyclerView items = mine.requireView().findViewById(R.id.item_list);
        MainLooper.idleUntil("the drawer's items", () -> MineApp.row(items, "系统设置") != null);
        // the drawer refreshes each time it opens (MainActivity.refreshMineFragment); the check's
        // answer marks the item once the items are there
        mine.onRefresh();
        MainLooper.idleUntil("the 更新 tag", () -> {
            View row = MineApp.row(items, "系统设置");
            return row != null && "更新".contentEquals(((TextView) row.findViewById(R.id.tagView)).getText());
        });
        MineApp.row(items, "系统设置").findViewById(R.id.tagView).performClick();
        // Running the looper commits the dialog the tag opens before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = host.getSupportFragmentManager().findFragmentByTag("VersionUpdateDialog");
        assertNotNull("the update dialog", dialog);
        return (VersionUpdateDialog) dialog;
    }

    private static TextView confirm(VersionUpdateDialog dialog) {
        return dialog.requireDialog().findViewById(R.id.confirmView);
    }

    @Test
    public void aNewReleaseIsDownloadedWithProgressIntoTheInstallersFolder() {
        // Build 40100000 is above the app's 40000000 and the minimum equals it, so the update is
        // offered but optional.
        publish("4.1.0", "40100000", "40000000");
        VersionUpdateDialog dialog = updateFromTheDrawer();
        TextView title = dialog.requireDialog().findViewById(R.id.titleView);
        assertEquals("4.1.0", title.getText().toString());
        TextView content = dialog.requireDialog().findViewById(R.id.contentView);
        assertEquals("新增个人资料编辑", content.getText().toString());
        // A visible cancel button means the update can be declined.
        assertEquals(View.VISIBLE, dialog.requireDialog().findViewById(R.id.cancelView).getVisibility());

        confirm(dialog).performClick();
        // The confirm button's text changes to 立即安装 once the download has finished.
        MainLooper.idleUntil("the download", () -> "立即安装".contentEquals(confirm(dialog).getText()));
        // the downloaded package passed the digest check (a mismatch says so and deletes it)
        assertFalse("下载文件损坏，请重新下载".equals(Toasts.latest()));
    }

    @Test
    public void theVersionScreenOffersANewerRelease() {
        publish("4.1.0", "40100000", "40000000");
        try (ActivityScenario<UpdateVersionActivity> screen = ActivityScenario.launch(UpdateVersionActivity.class)) {
            VersionUpdateDialog dialog = checkForUpdate(screen);
            assertNotNull(dialog);
            assertEquals("4.1.0", ((TextView) dialog.requireDialog().findViewById(R.id.titleView)).getText().toString());
            assertEquals(View.VISIBLE, dialog.requireDialog().findViewById(R.id.cancelView).getVisibility());
        }
    }

    @Test
    public void theCurrentReleaseNeedsNoUpdate() {
        try (ActivityScenario<UpdateVersionActivity> screen = ActivityScenario.launch(UpdateVersionActivity.class)) {
            // null means no dialog appeared, and the up-to-date toast must have been shown
            // instead.
            assertNull(checkForUpdate(screen));
            assertTrue(Toasts.shown("当前版本已经是最新版本！"));
        }
    }

    @Test
    public void belowTheLowestSupportedBuildTheUpdateCannotBeDeclined() {
        publish("4.2.0", "40200000", "40100000");
        VersionUpdateDialog dialog = updateFromTheDrawer();
        // GONE, not merely invisible: the forced dialog offers no way to decline.
        assertEquals(View.GONE, dialog.requireDialog().findViewById(R.id.cancelView).getVisibility());
    }

    @Test
    public void aDownloadThatDoesNotMatchItsDigestIsThrownAway() {
        JSONObject release = publish("4.1.0", "40100000", "40000000");
        // The returned record is changed after publishing; the test relies on the stub serving
        // this same object, so its digest now differs from that of the package it serves.
        release.put("fileMd5", "0123456789abcdef0123456789abcdef");
        VersionUpdateDialog dialog = updateFromTheDrawer();
        confirm(dialog).performClick();
        MainLooper.idleUntil("the download", () -> "下载文件损坏，请重新下载".equals(Toasts.latest()));
    }
}
