/*
 * Opens the feature test page from the debug panel's 业务测试 row, then long-presses each entry's
 * header and checks what follows. Some entries queue starts that DebugScreens.open verifies, and
 * one shows a dialog fragment. Routed entries arrive later, so the test waits for them through
 * MainLooper. One entry records its result in the preference store. Every test starts from a reset
 * stub server.
 */
package com.elsazo.omp.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.elsazo.omp.R;
import com.elsazo.omp.base.service.common.PreferenceService;
import com.elsazo.omp.modules.checkincompose.activity.StoreCheckInActivity;
import com.elsazo.omp.modules.dialog.PosterDialog;
import com.elsazo.omp.modules.media.take.WatermarkCameraActivity;
import com.elsazo.omp.modules.test.bus.MainTestActivity;
import com.elsazo.omp.modules.test.bus.RecordButtonDiagnosticActivity;
import com.elsazo.omp.modules.test.panel.TestPanelActivity;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.Router;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.service.ServiceLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The feature test page (from the debug panel's 业务测试 entry) runs what each entry names.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureTestPageTest {

    @Before
    public void startServer() {
        TestServer.fresh();
    }

    @Test
    public void entriesOpenWhatTheyName() {
        TestPanelActivity panel = DebugScreens.openPanel();
        // The whole row is clicked, found through rowOf, and its queued start must be the feature
        // test page.
        DebugScreens.rowOf(DebugScreens.shown(panel, "业务测试")).performClick();
        MainTestActivity page = DebugScreens.open(DebugScreens.nextStarted(), MainTestActivity.class);

        // Entries run on a long press of their header, not on a click.
        DebugScreens.rowOf(DebugScreens.shown(page, "录制按钮诊断（进度圈瞬间完成）")).findViewById(R.id.headerLayout).performLongClick();
        DebugScreens.open(DebugScreens.nextStarted(), RecordButtonDiagnosticActivity.class);

        DebugScreens.rowOf(DebugScreens.shown(page, "幸运咖海报")).findViewById(R.id.headerLayout).performLongClick();
        DebugScreens.settle();
        // After settling, the poster is found as a dialog fragment tagged PosterDialog.
        DialogFragment poster = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("PosterDialog");
        assertTrue(poster instanceof PosterDialog);
        String shop = ((TextView) poster.requireView().findViewById(R.id.shopView)).getText().toString();
        // The shop line is checked only by its leading digits.
        assertTrue(shop, shop.startsWith("901234"));
    }

    @Test
    public void routedEntriesOpenTheirPages() {
        Application app = ApplicationProvider.getApplicationContext();
        // Camera and fine location are granted before any entry runs.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        Router.startFromThisTestsApp();
        TestPanelActivity panel = DebugScreens.openPanel();
        DebugScreens.rowOf(DebugScreens.shown(panel, "业务测试")).performClick();
        MainTestActivity page = DebugScreens.open(DebugScreens.nextStarted(), MainTestActivity.class);

        DebugScreens.rowOf(DebugScreens.shown(page, "水印相机")).findViewById(R.id.headerLayout).performLongClick();
        // Routed starts can arrive after several looper passes, so the test idles until the start
        // appears instead of reading nextStarted once.
        assertNotNull(MainLooper.idleUntilStarted(WatermarkCameraActivity.class));

        DebugScreens.rowOf(DebugScreens.shown(page, "历史计划行程导出")).findViewById(R.id.headerLayout).performLongClick();
        Intent itinerary = MainLooper.idleUntilStarted(StoreCheckInActivity.class);
        // The export asks for a fixed window, running from the first second of its first day to
        // the last second of its last day.
        assertEquals("2022-01-17 00:00:00", itinerary.getStringExtra("startTime"));
        assertEquals("2022-02-17 23:59:59", itinerary.getStringExtra("endTime"));
    }

    @Test
    public void greenDaoEntryKeepsItsTestRecords() {
        TestPanelActivity panel = DebugScreens.openPanel();
        DebugScreens.rowOf(DebugScreens.shown(panel, "业务测试")).performClick();
        MainTestActivity page = DebugScreens.open(DebugScreens.nextStarted(), MainTestActivity.class);

        // Selected by default: connection, insert and query.
        DebugScreens.rowOf(DebugScreens.shown(page, "GreenDAO 兼容性测试")).findViewById(R.id.headerLayout).performLongClick();
        // The entry's outcome is read from the preference store under agp_test_query. The wait
        // ends once the stored value equals the query test text.
        PreferenceService preferences = ServiceLocator.getService(PreferenceService.class);
        MainLooper.idleUntil("the query record kept",
                () -> "查询测试数据".equals(preferences.getProperty("agp_test_query", "")));
    }
}
