/*
 * Drives the login page of a non-debuggable build as a user would. The test taps the title, types
 * keys into the dialog that appears, and reads the resulting toasts and activity starts. Setup
 * resets the dialog's static tap counter, so the eleven-tap sequence counts from zero in every
 * test. DebugScreens settles the main looper and drains the queue of started activities, and
 * Toasts supplies the latest message shown.
 */
package com.elsazo.omp.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elsazo.omp.R;
import com.elsazo.omp.base.debug.DebugKeyInputDialog;
import com.elsazo.omp.modules.account.login.LoginActivity;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.omp.testing.Toasts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * The login page's way to the debug panel in a build that is not debuggable: ten taps on the title
 * do nothing, the eleventh asks for a key, and a key that cannot be verified opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugAccessTest {

    @Before
    public void startServer() throws ReflectiveOperationException {
        TestServer.fresh();
        // the dialog counts title taps for the life of the process (a static): this test's ten start from none
        Field taps = DebugKeyInputDialog.class.getDeclaredField("triggerCount");
        taps.setAccessible(true);
        // A null target sets the static field. The field must be a declared int for setInt to
        // accept it.
        taps.setInt(null, 0);
    }

    @Test
    public void keyAskedAfterTenTapsAndAnUnverifiedKeyOpensNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        DebugScreens.settle();
        View title = login.findViewById(R.id.title);
        for (int i = 0; i < 10; i++) {
            title.performClick();
        }
        // No dialog has been shown in this test yet, so the latest dialog stays null through the
        // tenth tap.
        assertNull(ShadowDialog.getLatestDialog());

        title.performClick();
        // The eleventh tap is the first to show a dialog, so the latest dialog is the key dialog.
        Dialog keyDialog = ShadowDialog.getLatestDialog();
        assertTrue(keyDialog.isShowing());
        // The key field is found by walking the dialog's view tree, not by an id.
        EditText key = findEditText(keyDialog.getWindow().getDecorView());

        // A five-digit key is refused for its format, before any check of the key itself.
        key.setText("12345");
        DebugScreens.withText(keyDialog.getWindow().getDecorView(), "确认").performClick();
        assertEquals("密钥格式不正确", Toasts.latest());

        // A key of the accepted shape that cannot be verified leaves the dialog open and clears
        // its field for another try.
        key.setText("A1234567");
        DebugScreens.withText(keyDialog.getWindow().getDecorView(), "确认").performClick();
        assertEquals("密钥无效", Toasts.latest());
        assertTrue(keyDialog.isShowing());
        assertEquals("", key.getText().toString());
        // Settles first, so that any start posted to the main looper is queued before it is
        // checked.
        DebugScreens.settle();
        assertFalse(isPanelStarted());
    }

    /**
     * Drains every queued start and matches on a class-name suffix, so the starts it consumes are
     * gone for later checks.
     */
    private static boolean isPanelStarted() {
        for (Intent next = DebugScreens.nextStarted(); next != null; next = DebugScreens.nextStarted()) {
            if (next.getComponent() != null && next.getComponent().getClassName().endsWith("TestPanelActivity")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first search in child order that returns the first EditText found, or null when the
     * tree holds none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
