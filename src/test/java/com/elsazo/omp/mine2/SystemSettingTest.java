/*
 * Tests the system settings screen, built in Compose. setUp logs in and resets
 * AndroidViewModelFactory's single instance by reflection, so the screen's view model measures
 * this test's Application. One test writes 3 KB into the cache and checks the size shown, then
 * clears it through the confirmation and checks the file gone but the folder kept. The other test,
 * with MainActivity running, logs out and checks that the token is emptied and LoginActivity is
 * started.
 */
package com.elsazo.omp.mine2;

import org.robolectric.Robolectric;
import com.elsazo.omp.modules.main.MainActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ActivityScenario;

import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.modules.account.login.LoginActivity;
import com.elsazo.omp.modules.settings.SystemSettingActivity;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.omp.testing.Toasts;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * 系统设置 (/settings/system): the cache's size and clearing it, and its log out.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingTest {

    @Rule
    public final ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Before
    public void setUp() throws ReflectiveOperationException {
        MineApp.login(TestServer.fresh(), "emp-1001");
        // the screen's AndroidViewModel gets its Application (whose cache it measures) from
        // AndroidViewModelFactory's one instance, made with the first Application of this JVM
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        factory.setAccessible(true);
        // With the static field set to null, the factory is made again, this time with the current
        // Application; the lookup depends on the library keeping the field name _instance.
        factory.set(null, null);
    }

    private void waitForText(String text) {
        // Polls for up to 15 seconds for a node showing exactly this text.
        compose.waitUntil(15_000, () -> !FindersKt.onAllNodesWithText(compose, text, false, false, false)
                .fetchSemanticsNodes(false, "").isEmpty());
    }

    private void click(String text) {
        // onNodeWithText needs exactly one matching node, so the click fails if the text is
        // missing or shown twice.
        ActionsKt.performClick(FindersKt.onNodeWithText(compose, text, false, false, false));
    }

    @Test
    public void theCacheIsMeasuredAndClearedAfterAsking() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Put in a subfolder, so clearing has to remove nested files and not only the folder's
        // direct children.
        File kept = new File(app.getCacheDir(), "images/kept.bin");
        kept.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(kept)) {
            // 3 × 1024 = 3072 bytes, which the screen is expected to show as "3.0K".
            out.write(new byte[3 * 1024]);
        }
        try (ActivityScenario<SystemSettingActivity> screen = ActivityScenario.launch(SystemSettingActivity.class)) {
            waitForText("3.0K");
            waitForText("V4.0.0");
            click("清理缓存");
            waitForText("清理后，图片等资源需要重新下载查看，确定清理？");
            click("清理");
            MainLooper.idleUntil("the toast", () -> "缓存已清理".equals(Toasts.latest()));
            // After clearing, the size is shown as "0B".
            waitForText("0B");
            assertFalse(kept.exists());
            // The cache folder itself stays in place; only its contents are removed.
            assertTrue(app.getCacheDir().isDirectory());
        }
    }

    @Test
    public void logOutClearsTheTokenAndGoesBackToLogin() {
        // the app is up, as when a person opens this from it (with no main screen a route waits for the start, RouteDispatcher)
        Robolectric.buildActivity(MainActivity.class).setup();
        try (ActivityScenario<SystemSettingActivity> screen = ActivityScenario.launch(SystemSettingActivity.class)) {
            waitForText("退出登录");
            click("退出登录");
            // started consumes the intents it reads, so it is polled here until LoginActivity's
            // intent appears.
            MainLooper.idleUntil("the login screen", () -> MineApp.started(LoginActivity.class) != null);
            // After logging out the token is the empty string, not null.
            assertEquals("", UserSession.getToken());
        }
    }
}
