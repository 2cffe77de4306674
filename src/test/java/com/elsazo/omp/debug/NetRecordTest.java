/*
 * The log switch and the viewer are driven through the debug panel. The user-info call is issued
 * directly and waited on with MainLooper. Kept records are counted as non-empty files in the
 * net_record directory, because a pool thread writes them later. The stub's netRecordCopies table
 * shows what the long press sent. Every test signs an employee in on a reset stub server, with
 * external storage reported as mounted.
 */
package com.elsazo.omp.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.R;
import com.elsazo.omp.base.utils.FileUtils;
import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.modules.test.net.NetRecordGroup;
import com.elsazo.omp.modules.test.net.TestNetRecordActivity;
import com.elsazo.omp.modules.test.panel.TestPanelActivity;
import com.elsazo.omp.network.LoaderCache;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.omp.testing.Toasts;
import com.elsazo.stubserver.StubState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The network log: switched on in the debug panel, each call the app makes is kept and listed by
 * the panel's record viewer; a long press there sends the record's text to the copy service.
 */
@RunWith(RobolectricTestRunner.class)
public class NetRecordTest {

    private StubState stub;

    @Before
    public void signIn() {
        // fresh() waits for the app's start work (its server-time call) before the log is on
        stub = TestServer.fresh();
        // External storage is reported as mounted before any record is written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A session is opened so that the user-info call is answered with the employee's data.
        UserSession.saveToken(stub.openSession("emp-1001"));
    }

    @Test
    public void keptCallIsListedAndSentToTheCopyService() {
        TestPanelActivity panel = DebugScreens.openPanel();
        // From this press on, each call is kept.
        DebugScreens.press(DebugScreens.shown(panel, "网络日志"));

        String answer = fetchUserInfo();
        // The stub answers with the signed-in employee's name.
        assertTrue(answer, answer.contains("张晓明"));
        // Waits for the pool thread's write. A count of exactly one means only this call was kept.
        MainLooper.idleUntil("the call kept", () -> keptRecords() == 1);

        // The viewer's entry appears only because the log is on.
        DebugScreens.rowOf(DebugScreens.shown(panel, "查看网络日志")).performClick();
        TestNetRecordActivity viewer = DebugScreens.open(DebugScreens.nextStarted(), TestNetRecordActivity.class);
        // The list fills asynchronously, so the test waits for the method name before reading the
        // row.
        MainLooper.idleUntil("the record listed", () -> DebugScreens.withText(viewer, "getEmployeeInformation") != null);
        View row = DebugScreens.rowOf(DebugScreens.shown(viewer, "getEmployeeInformation"));
        // The row also shows the call's method and status.
        DebugScreens.shown(viewer, "POST");
        DebugScreens.shown(viewer, "200");

        row.performLongClick();
        // The stub's live table list is read inside the wait, and it fills once the copy call
        // reaches the stub.
        List<JSONObject> copies = stub.table("netRecordCopies");
        MainLooper.idleUntil("the record sent", () -> !copies.isEmpty());
        assertEquals(1, copies.size());
        assertTrue(copies.get(0).getString("data"), copies.get(0).getString("data").contains("张晓明"));
        MainLooper.idleUntil("the sent notice", () -> "已发送".equals(Toasts.latest()));
        // the copy's own call is kept too, on a pool thread that may write it after the notice
        MainLooper.idleUntil("the copy's call kept", () -> keptRecords() == 2);

        // 清理日志 drops the kept records and the list.
        DebugScreens.shown(viewer, "清理日志").performClick();
        // Settles so that the cleared list is laid out before the absence check.
        DebugScreens.settle();
        assertEquals(0, keptRecords());
        assertNull(DebugScreens.withText(viewer, "getEmployeeInformation"));
    }

    @Test
    public void groupedLogShowsTheSameCallsInOneRow() {
        TestPanelActivity panel = DebugScreens.openPanel();
        DebugScreens.press(DebugScreens.shown(panel, "网络日志"));
        // Grouping is turned on before the calls, so that both records join one group.
        DebugScreens.press(DebugScreens.shown(panel, "网络分组"));
        fetchUserInfo();
        fetchUserInfo();
        MainLooper.idleUntil("both calls kept", () -> keptRecords() == 2);

        DebugScreens.rowOf(DebugScreens.shown(panel, "查看网络日志")).performClick();
        TestNetRecordActivity viewer = DebugScreens.open(DebugScreens.nextStarted(), TestNetRecordActivity.class);
        // Both identical calls fold into a single item with a count of 2. itemList is read
        // directly because the rows show only one record at a time.
        MainLooper.idleUntil("the records listed", () -> viewer.itemList.size() == 1
                && ((NetRecordGroup) viewer.itemList.get(0)).getCount() == 2);
        View row = DebugScreens.rowOf(DebugScreens.shown(viewer, "getEmployeeInformation"));
        // The row starts on the first of its two records, and next moves it to the second.
        DebugScreens.shown(viewer, "1/2");
        row.findViewById(R.id.next).performClick();
        DebugScreens.shown(viewer, "2/2");
    }

    @Test
    public void nothingIsKeptWhileTheLogIsOff() {
        TestPanelActivity panel = DebugScreens.openPanel();
        fetchUserInfo();
        // Kept records are written on a pool thread: give one the time to land.
        long end = System.currentTimeMillis() + 500;
        MainLooper.idleUntil("a moment", () -> System.currentTimeMillis() > end);
        assertEquals(0, keptRecords());
        // With the log off, the viewer's entry stays hidden.
        assertNull(DebugScreens.withText(panel, "查看网络日志"));
    }

    private static String fetchUserInfo() {
        // Whichever callback runs sets the answer; on an error the wait still ends and the text
        // starts with "failed:".
        AtomicReference<String> answer = new AtomicReference<>();
        LoaderCache.getInstance().getUserLoader().getUserInfo()
                .subscribe(body -> answer.set(body.string()), error -> answer.set("failed: " + error));
        MainLooper.idleUntil("the answer", () -> answer.get() != null);
        return answer.get();
    }

    /** Records written: a pool thread makes each one's file, then writes it (the viewer skips an empty one). */
    private static int keptRecords() {
        int written = 0;
        for (String path : FileUtils.listChildPaths(FileUtils.getFilesPath("net_record"))) {
            // Only non-empty files are counted. An empty file is a record not yet written, and
            // counting it would end the waits early.
            written += new File(path).length() > 0 ? 1 : 0;
        }
        return written;
    }
}
