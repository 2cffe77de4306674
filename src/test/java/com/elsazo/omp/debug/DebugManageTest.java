/*
 * Opens the debug management screen and clicks its record-button diagnosis row. It then follows
 * the queued start into the diagnosis screen, presses the copy button, and reads the text back
 * from the system clipboard. DebugScreens.open throws when the queued start names a different
 * activity, so the row's target is checked on the way.
 */
package com.elsazo.omp.debug;

import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.elsazo.omp.R;
import com.elsazo.omp.base.debug.DebugManageActivity;
import com.elsazo.omp.modules.test.bus.RecordButtonDiagnosticActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Debug management (/debug/manage) opens the record-button diagnosis, whose log can be copied. */
@RunWith(RobolectricTestRunner.class)
public class DebugManageTest {

    @Test
    public void opensTheDiagnosisAndItsLogIsCopied() {
        DebugManageActivity manage = DebugScreens.open(
                new Intent(ApplicationProvider.getApplicationContext(), DebugManageActivity.class), DebugManageActivity.class);
        DebugScreens.shown(manage, "调试管理");
        // The row only queues a start; the diagnosis screen is created by DebugScreens.open from
        // that intent.
        manage.findViewById(R.id.record_button_diag_layout).performClick();
        RecordButtonDiagnosticActivity diagnosis =
                DebugScreens.open(DebugScreens.nextStarted(), RecordButtonDiagnosticActivity.class);

        DebugScreens.shown(diagnosis, "复制日志").performClick();
        ClipboardManager clipboard = (ClipboardManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item of the primary clip is read, and it must contain both section
        // headers.
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("=== 诊断信息 ==="));
        assertTrue(copied, copied.contains("=== 请长按按钮测试 ==="));
    }
}
