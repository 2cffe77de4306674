package com.elsazo.omp.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.elsazo.omp.R;
import com.elsazo.omp.base.debug.DebugManageActivity;
import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.modules.account.editinfo.EditInfoActivity;
import com.elsazo.omp.modules.account.editinfo.dialog.DebugLoginDialog;
import com.elsazo.omp.modules.qrcode.scan.ScanActivity;
import com.elsazo.omp.modules.test.panel.TestPanelActivity;
import com.elsazo.omp.modules.widget.FlowImageView;
import com.elsazo.omp.network.ApiUrls;
import com.elsazo.omp.network.loader.RetrofitManager;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.omp.webview.WebViewActivity;
import com.elsazo.stubserver.StubState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The debug panel lists its switches and entries, and its scan and JsBridge entries open their
 * screens; the profile page's password dialog opens the panel on its password only (kept in
 * the app as its SHA-256, not as text); picking a
 * server environment is kept and gives the app that environment's address; the quick-entry
 * switch puts the panel's entry on the app's pages, and it opens the panel; dragged, it moves
 * and opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugPanelTest {

    private StubState stub;

    @Before
    public void startServer() {
        stub = TestServer.fresh();
    }

    @Test
    public void panelListsItsSwitchesAndEntries() {
        TestPanelActivity panel = DebugScreens.openPanel();
        for (String row : new String[]{"调试面板", "快捷入口", "扫一扫", "JsBridge测试", "业务测试", "DEV环境", "QA环境",
                "生产环境", "网络日志", "网络分组"}) {
            DebugScreens.shown(panel, row);
        }
        // The viewer's entry shows only while the network log is on.
        assertNull(DebugScreens.withText(panel, "查看网络日志"));
    }

    @Test
    public void profilePasswordOpensThePanelOnlyWhenRight() {
        UserSession.saveToken(stub.openSession("emp-1001"));
        EditInfoActivity profile = DebugScreens.open(new Intent(ApplicationProvider.getApplicationContext(),
                EditInfoActivity.class), EditInfoActivity.class);
        View title = profile.findViewById(R.id.page_title);
        title.performClick();
        assertNull(profile.getSupportFragmentManager().findFragmentByTag("debug_dialog"));
        for (int i = 0; i < 9; i++) {
            profile.findViewById(R.id.phoneView).performClick();
        }
        title.performClick();
        DebugScreens.settle();
        DebugLoginDialog dialog = (DebugLoginDialog) profile.getSupportFragmentManager().findFragmentByTag("debug_dialog");
        EditText password = dialog.getDialog().findViewById(R.id.password);

        password.setText("OMP$2022");
        DebugScreens.settle();
        assertNull(DebugScreens.nextStarted());
        assertTrue(dialog.getDialog().isShowing());

        password.setText("omp$2022");
        DebugScreens.settle();
        DebugScreens.open(DebugScreens.nextStarted(), TestPanelActivity.class);
        assertNull(profile.getSupportFragmentManager().findFragmentByTag("debug_dialog"));
    }

    @Test
    public void theShippedDialogHoldsNoPlainPassword() throws Exception {
        for (String file : new String[]{"DebugLoginDialog.class", "DebugLoginDialog$1.class"}) {
            try (InputStream in = DebugLoginDialog.class.getResourceAsStream(file)) {
                assertFalse(file, new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).contains("omp$2022"));
            }
        }
    }

    @Test
    public void scanAndJsBridgeEntriesOpenTheirScreens() {
        TestPanelActivity panel = DebugScreens.openPanel();
        DebugScreens.rowOf(DebugScreens.shown(panel, "扫一扫")).performClick();
        Intent scan = DebugScreens.nextStarted();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("type_debug", scan.getStringExtra("type"));

        DebugScreens.rowOf(DebugScreens.shown(panel, "JsBridge测试")).performClick();
        WebViewActivity demo = DebugScreens.open(DebugScreens.nextStarted(), WebViewActivity.class);
        assertEquals("file:///android_asset/demo.html", shadowOf(demo.webView).getLastLoadedUrl());
    }

    @Test
    public void pickedEnvironmentIsKeptAndGivesItsAddress() {
        Context app = ApplicationProvider.getApplicationContext();
        TestPanelActivity panel = DebugScreens.openPanel();
        assertTrue(((CompoundButton) DebugScreens.shown(panel, "生产环境")).isChecked());
        assertFalse(((CompoundButton) DebugScreens.shown(panel, "QA环境")).isChecked());

        // the app's one HTTP client takes its address when made, at the app's start (the server-time
        // sync on a pool thread): made before this pick, as on a device, not after it for the whole JVM
        RetrofitManager.getInstance();
        DebugScreens.press(DebugScreens.shown(panel, "QA环境"));

        assertTrue(((CompoundButton) DebugScreens.shown(panel, "QA环境")).isChecked());
        assertFalse(((CompoundButton) DebugScreens.shown(panel, "生产环境")).isChecked());
        assertFalse(((CompoundButton) DebugScreens.shown(panel, "DEV环境")).isChecked());
        String qa = app.getString(R.string.env_qa_host);
        assertEquals(qa.endsWith("/") ? qa : qa + "/", ApiUrls.getOmpHost());

        // Kept: the panel opened again shows the same pick.
        panel.finish();
        TestPanelActivity again = DebugScreens.openPanel();
        assertTrue(((CompoundButton) DebugScreens.shown(again, "QA环境")).isChecked());

        // Turning a picked environment off picks nothing else.
        DebugScreens.press(DebugScreens.shown(again, "QA环境"));
        assertTrue(((CompoundButton) DebugScreens.shown(again, "QA环境")).isChecked());
        assertEquals(qa.endsWith("/") ? qa : qa + "/", ApiUrls.getOmpHost());
    }

    @Test
    public void quickEntrySwitchPutsTheEntryOnPages() {
        Context app = ApplicationProvider.getApplicationContext();
        DebugManageActivity before = DebugScreens.open(new Intent(app, DebugManageActivity.class), DebugManageActivity.class);
        assertNull(before.findViewById(R.id.debug_entrance));

        TestPanelActivity panel = DebugScreens.openPanel();
        DebugScreens.press(DebugScreens.shown(panel, "快捷入口"));
        assertTrue(((CompoundButton) DebugScreens.shown(panel, "快捷入口")).isChecked());
        // The panel's own pages never show it.
        assertNull(panel.findViewById(R.id.debug_entrance));

        DebugManageActivity after = DebugScreens.open(new Intent(app, DebugManageActivity.class), DebugManageActivity.class);
        assertEquals(View.VISIBLE, after.findViewById(R.id.debug_entrance).getVisibility());
        // its tap routes to the panel (/test/utils)
        after.findViewById(R.id.debug_entrance).performClick();
        DebugScreens.open(DebugScreens.nextStarted(), TestPanelActivity.class);
    }

    /** The finger put on the view 5 px in from its corner, moved 3 px every 20 ms for heldMillis, lifted. */
    private static void drag(View view, long heldMillis) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        float x = at[0] + 5;
        float y = at[1] + 5;
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (long held = 20; held <= heldMillis; held += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            x += 3;
            y += 3;
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        DebugScreens.settle();
    }

    @Test
    public void draggingTheEntryMovesItAndOpensNothing() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        FlowImageView entry = new FlowImageView(page);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(44, 44);
        params.setMargins(100, 200, 0, 0);
        ((ViewGroup) page.findViewById(android.R.id.content)).addView(entry, params);
        DebugScreens.settle();

        drag(entry, 200);
        assertTrue(((ViewGroup.MarginLayoutParams) entry.getLayoutParams()).leftMargin > 100);
        assertNull(DebugScreens.nextStarted());
        // held past a long press while it moves
        drag(entry, 700);
        assertNull(DebugScreens.nextStarted());

        drag(entry, 0);
        assertEquals(TestPanelActivity.class.getName(), DebugScreens.nextStarted().getComponent().getClassName());
    }
}
