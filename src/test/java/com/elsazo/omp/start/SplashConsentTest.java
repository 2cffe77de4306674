/*
 * Covers the splash screen's privacy consent. On a first open, a consent dialog appears. Agreeing
 * stores the answer and starts home; refusing brings up a second, non-cancelable prompt, which can
 * lead back to the consent dialog or close the app. A later open shows no dialog and starts home
 * after 500 ms on the looper clock, and a splash that isn't the task root finishes at once. only()
 * requires exactly one showing dialog of the expected type, and assertHomeStarted consumes the
 * next queued start.
 */
package com.elsazo.omp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.elsazo.mxbase.utils.SpUtils;
import com.elsazo.omp.modules.dialog.CommonDialog2;
import com.elsazo.omp.modules.dialog.ProtocolTipDialog;
import com.elsazo.omp.modules.main.MainActivity;
import com.elsazo.omp.modules.splash.SplashActivity;
import com.elsazo.omp.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;

/**
 * The privacy consent at the app's first open, from the launcher entry: agreeing stores the
 * answer and routes home; refusing asks again, and refusing twice closes the app; a later open
 * goes home by itself; a launcher start over the running app closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashConsentTest {

    @Before
    public void startServer() {
        // Only the stub is reset; no consent is stored here, so each test's first open shows the
        // consent dialog.
        TestServer.fresh();
    }

    @Test
    public void agreeingStoresConsentAndRoutesHome() {
        Activity splash = Screens.open(Screens.launcherIntent()).get();
        assertTrue(splash instanceof SplashActivity);

        // only() fails unless exactly one dialog is showing and it has this type.
        ProtocolTipDialog protocol = only(splash, ProtocolTipDialog.class);
        assertEquals("同意", protocol.agreeButton.getText().toString());
        protocol.agreeButton.performClick();
        // Running the looper lets the work the click posted happen: the dismissal and the start of
        // the home screen.
        Screens.settle();

        // Each default is the opposite of the expected value, so a key that was never written
        // fails the assertion.
        assertFalse(SpUtils.getInstance().getBoolean(SplashActivity.KEY_FIRST_OPEN, true));
        assertTrue(SpUtils.getInstance().getBoolean(SplashActivity.KEY_PROTOCOL_CONFIRM, false));
        // Agreeing also clears the update-privacy flag.
        assertFalse(SpUtils.getInstance().getBoolean(SplashActivity.KEY_UPDATE_PRIVACY, true));
        assertHomeStarted();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingAsksAgainAndAgreeingThenGoesHome() {
        Activity splash = Screens.open(Screens.launcherIntent()).get();
        only(splash, ProtocolTipDialog.class).disagreeButton.performClick();
        Screens.settle();

        // Refusing replaces the consent dialog; only() also proves the consent dialog has closed.
        CommonDialog2 second = only(splash, CommonDialog2.class);
        assertEquals("温馨提示", second.getTitleView().getText().toString());
        assertEquals("不同意并退出", second.cancelView.getText().toString());
        assertEquals("去同意", second.confirmView.getText().toString());
        // Because it isn't cancelable, back and outside taps can't dismiss it, and the user must
        // pick one of its buttons.
        assertFalse(second.isCancelable());
        // Confirming brings the consent dialog back, so the agreement still goes through it.
        second.confirmView.performClick();
        Screens.settle();

        only(splash, ProtocolTipDialog.class).agreeButton.performClick();
        Screens.settle();
        assertTrue(SpUtils.getInstance().getBoolean(SplashActivity.KEY_PROTOCOL_CONFIRM, false));
        assertHomeStarted();
    }

    @Test
    public void refusingTwiceClosesTheAppWithoutConsent() {
        Activity splash = Screens.open(Screens.launcherIntent()).get();
        only(splash, ProtocolTipDialog.class).disagreeButton.performClick();
        Screens.settle();
        only(splash, CommonDialog2.class).cancelView.performClick();
        Screens.settle();

        assertTrue(splash.isFinishing());
        // Refusing twice finishes the splash without starting anything.
        assertNull(Screens.nextStarted());
        // Both defaults come back, meaning nothing was stored, so the next open asks again.
        assertTrue(SpUtils.getInstance().getBoolean(SplashActivity.KEY_FIRST_OPEN, true));
        assertFalse(SpUtils.getInstance().getBoolean(SplashActivity.KEY_PROTOCOL_CONFIRM, false));
    }

    @Test
    public void laterOpenGoesHomeAfterHalfASecondWithoutAsking() {
        Activity first = Screens.open(Screens.launcherIntent()).get();
        // The first open stores consent, which makes the second launcher start a later open.
        only(first, ProtocolTipDialog.class).agreeButton.performClick();
        Screens.settle();
        assertHomeStarted();

        // frames drawn while the splash opens move the looper's clock on by themselves (15 ms each,
        // after its 500 ms were posted): held, the clock moves only by the waits below
        ShadowChoreographer.setPaused(true);
        Activity splash = Screens.open(Screens.launcherIntent()).get();
        // A later open shows no dialog.
        assertTrue(Screens.dialogs(splash).isEmpty());
        // After 450 of the 500 ms, nothing has started yet. The next 50 ms reaches 500, and the
        // delayed routing runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
        assertNull(Screens.nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertHomeStarted();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aLauncherStartOverTheRunningAppOnlyCloses() {
        // The activity is built without setup so the task-root flag can be set before onCreate
        // runs.
        ActivityController<SplashActivity> controller =
                Robolectric.buildActivity(SplashActivity.class, Screens.launcherIntent());
        // Not being the task root means the app is already running beneath this start.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.setup();
        Screens.settle();

        // The splash finishes without a dialog and without starting any screen.
        assertTrue(controller.get().isFinishing());
        assertTrue(Screens.dialogs(controller.get()).isEmpty());
        assertNull(Screens.nextStarted());
    }

    /** The one dialog showing over the activity, of this type. */
    private static <T extends DialogFragment> T only(Activity activity, Class<T> type) {
        List<DialogFragment> dialogs = Screens.dialogs(activity);
        // The failure message lists the dialogs that were showing, to help diagnose the failure.
        assertEquals("dialogs showing: " + dialogs, 1, dialogs.size());
        assertTrue("dialog showing: " + dialogs.get(0), type.isInstance(dialogs.get(0)));
        return type.cast(dialogs.get(0));
    }

    /** The app asked for /home/index (MainActivity) on its first tab. */
    private static void assertHomeStarted() {
        // This takes whatever is next in the queue, so the home intent must be the first start
        // queued.
        Intent home = Screens.nextStarted();
        assertNotNull("nothing started", home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of passing as tab 0.
        assertEquals(0, home.getIntExtra("select_tab", -1));
    }
}
