package com.elsazo.omp.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.elsazo.omp.R;
import com.elsazo.omp.base.debug.DebugManageActivity;
import com.elsazo.omp.modules.account.editinfo.dialog.DebugLoginDialog;
import com.elsazo.omp.modules.test.panel.TestPanelActivity;
import com.elsazo.omp.network.ApiUrls;
import com.elsazo.omp.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The debug panel lists its switches and entries; the profile page's password dialog opens nothing
 * on a wrong password; picking a server environment is kept and gives the app that environment's
 * address; the quick-entry switch puts the panel's entry on the app's pages.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugPanelTest {

    @Before
    public void startServer() {
        TestServer.fresh();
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
    public void wrongPasswordOpensNothing() {
        FragmentActivity profile = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DebugLoginDialog dialog = new DebugLoginDialog();
        dialog.show(profile.getSupportFragmentManager(), "debug_dialog");
        DebugScreens.settle();
        EditText password = dialog.getDialog().findViewById(R.id.password);

        password.setText("omp$2021");
        password.setText("OMP$2022");
        DebugScreens.settle();
        assertNull(DebugScreens.nextStarted());
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void pickedEnvironmentIsKeptAndGivesItsAddress() {
        Context app = ApplicationProvider.getApplicationContext();
        TestPanelActivity panel = DebugScreens.openPanel();
        assertTrue(((CompoundButton) DebugScreens.shown(panel, "生产环境")).isChecked());
        assertFalse(((CompoundButton) DebugScreens.shown(panel, "QA环境")).isChecked());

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
    }
}
