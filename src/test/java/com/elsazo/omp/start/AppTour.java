/*
 * Walks through the app's start as a user would and prints each screen. The launcher intent opens
 * the splash, the privacy dialog's agree button is tapped, and each started activity is then
 * opened in turn. If the screen after the main screen has a phone field, it is treated as the
 * login page: the phone number is typed, an SMS code is polled from the stub server, the terms are
 * ticked and login is tapped, after which the main screen must open again. settleFor alternates
 * Screens.settle with short real sleeps, so its waits are measured on the wall clock.
 */
package com.elsazo.omp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.main.MainActivity;
import com.elsazo.omp.modules.splash.SplashActivity;
import com.elsazo.omp.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README, "Start"): starts the app under Robolectric from its launcher entry,
 * against the stub server, and prints what each screen shows while it goes through the privacy
 * consent and the SMS login to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTour {

    /** An employee of stubs/server/seed.json. */
    private static final String PHONE = "13800138000";

    @Test
    public void tour() throws Exception {
        TestServer.fresh();
        Intent launcher = Screens.launcherIntent();
        say("launcher entry: " + launcher.getComponent().getClassName());

        Activity splash = show(Screens.open(launcher).get());
        assertEquals(SplashActivity.class, splash.getClass());
        // The agree button is found by its text in any dialog fragment the splash shows.
        tap(inDialog(splash, "同意"), "同意");

        Activity screen = follow();
        assertEquals(MainActivity.class, screen.getClass());
        // Without a stored login, the main screen may start the login page. followIfStarted
        // returns null when nothing was started within a second.
        Activity next = followIfStarted();
        if (next != null && next.findViewById(R.id.login_phone_number) != null) {
            logIn(next);
            screen = follow();
            assertEquals(MainActivity.class, screen.getClass());
            // After login, two more seconds let the main screen's first requests answer before it
            // is printed.
            settleFor(2000);
            show(screen);
        }
        say("main screen reached");
    }

    private void logIn(Activity login) throws InterruptedException {
        say("type " + PHONE);
        ((EditText) login.findViewById(R.id.login_phone_number)).setText(PHONE);
        tap(login.findViewById(R.id.login_fetch_sms_code), "获取验证码");
        String code = null;
        // Polls up to 250 times about 20 ms apart, roughly five seconds, for the code the stub
        // server sent to this phone.
        for (int i = 0; i < 250 && code == null; i++) {
            Screens.settle();
            Thread.sleep(20);
            code = TestServer.smsCodeFor(PHONE);
        }
        assertNotNull("the stub server sent no SMS code", code);
        say("type the SMS code " + code);
        ((EditText) login.findViewById(R.id.login_phone_code)).setText(code);
        // The terms box is ticked before the login tap.
        tap(login.findViewById(R.id.selectView), "agree to the terms");
        show(login);
        tap(login.findViewById(R.id.login_action), "登录");
    }

    /** Opens the activity the app started (waiting for it), and prints it. */
    private Activity follow() throws InterruptedException {
        // Waits up to 10_000 ms for a started intent; if none arrives, the tour fails with a
        // message.
        Intent started = Screens.awaitStarted(10_000);
        assertNotNull("no screen was opened", started);
        return open(started);
    }

    private Activity followIfStarted() throws InterruptedException {
        settleFor(1000);
        Intent started = Screens.nextStarted();
        return started == null ? null : open(started);
    }

    private Activity open(Intent started) throws InterruptedException {
        say("→ " + describeRoute(started));
        Activity activity = Screens.open(started).get();
        // Half a second of settling lets the new screen's first layout and requests run before it
        // is printed.
        settleFor(500);
        return show(activity);
    }

    private static String describeRoute(Intent intent) {
        String name = intent.getComponent().getClassName();
        // Keeps only the simple class name, for example MainActivity, and adds the extras bundle
        // when there is one.
        return name.substring(name.lastIndexOf('.') + 1) + (intent.getExtras() == null ? "" : " " + intent.getExtras());
    }

    private static View inDialog(Activity activity, String text) {
        for (DialogFragment dialog : Screens.dialogs(activity)) {
            // Every dialog fragment of the activity is searched in turn, and the first view with
            // this text wins.
            View view = Screens.withText(dialog.getDialog().getWindow().getDecorView(), text);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no \"" + text + "\" in a dialog of " + activity);
    }

    private static void tap(View view, String what) {
        assertNotNull("nothing to tap for " + what, view);
        say("tap " + what);
        view.performClick();
        // Settling after each tap runs whatever the click posted before the next step.
        Screens.settle();
    }

    private static void settleFor(long millis) throws InterruptedException {
        // The deadline is on the wall clock, not the looper's clock, with 20 ms sleeps between
        // settles.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Screens.settle();
            Thread.sleep(20);
        }
    }

    private static Activity show(Activity activity) {
        System.out.println(Screens.describe(activity));
        return activity;
    }

    private static void say(String line) {
        System.out.println("-- " + line);
    }
}
