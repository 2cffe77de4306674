/*
 * Static helpers that let the start tests act like a user. launcherIntent resolves the app's
 * single launcher activity, and open builds any explicit intent through the full activity
 * lifecycle, then runs pending main-thread work. nextStarted and awaitStarted pop intents from the
 * application's queue of started activities, so a test follows the app by passing each popped
 * intent back to open. texts, withText and describe walk a view tree depth-first, skipping any
 * view that isn't VISIBLE together with its children. dialogs finds the DialogFragments that are
 * showing, so their separate windows can be read as well.
 */
package com.elsazo.omp.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app as a user does under Robolectric: starts it from its launcher entry, lets the
 * main thread run what the app posted, follows the activities it starts and reads what a screen
 * (and each dialog over it) shows.
 */
final class Screens {

    /**
     * Never instantiated; everything here is static.
     */
    private Screens() {
    }

    /** The activity the launcher would open: ACTION_MAIN/CATEGORY_LAUNCHER resolved through the manifest. */
    static Intent launcherIntent() {
        Context app = ApplicationProvider.getApplicationContext();
        // setPackage limits the query to this app's own manifest.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        // Zero launcher entries or more than one both fail the test, since the caller needs
        // exactly one.
        if (found.size() != 1) {
            throw new AssertionError("launcher activities in the manifest: " + found.size());
        }
        ActivityInfo info = found.get(0).activityInfo;
        // The explicit class name lets open load the activity class, and NEW_TASK mirrors a
        // launcher start.
        return new Intent(main).setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Creates, starts and resumes the activity the intent names, as the system would. */
    static ActivityController<? extends Activity> open(Intent intent) {
        try {
            // open needs an explicit intent, because the activity class is loaded from the
            // component's class name.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, postCreate, resume and visible in
            // order.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            // Running the main looper lets work posted during startup, such as splash routing or
            // showing a dialog, happen before the caller inspects the screen.
            settle();
            return controller;
        } catch (ClassNotFoundException e) {
            // A missing class is turned into an AssertionError naming the component, so the test
            // fails rather than erroring.
            throw new AssertionError("no activity class " + intent.getComponent(), e);
        }
    }

    /** Runs what is due on the main thread (posted tasks, fragment transactions). */
    static void settle() {
        // idle() runs only tasks that are already due; delayed tasks wait until the looper's clock
        // moves, for example through idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app asked to start (null: none). */
    static Intent nextStarted() {
        Application app = ApplicationProvider.getApplicationContext();
        // getNextStartedActivity removes the intent it returns, so each start is seen once, and in
        // order.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Waits (up to timeoutMillis, letting the main thread and background work run) for the app to start an activity. */
    static Intent awaitStarted(long timeoutMillis) throws InterruptedException {
        // The deadline uses wall-clock time, not the looper's clock.
        long end = System.currentTimeMillis() + timeoutMillis;
        Intent next;
        // The queue is checked before each settle. If the deadline passes with nothing started,
        // null is returned. The sleep gives background threads time to post their results.
        while ((next = nextStarted()) == null && System.currentTimeMillis() < end) {
            settle();
            Thread.sleep(20);
        }
        return next;
    }

    /** The dialog fragments showing over the activity, in the order they were added. */
    static List<DialogFragment> dialogs(Activity activity) {
        List<DialogFragment> result = new ArrayList<>();
        // An activity that isn't a FragmentActivity yields an empty list.
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment) {
                    Dialog dialog = ((DialogFragment) fragment).getDialog();
                    // Dialog fragments whose dialog is gone or hidden are left out.
                    if (dialog != null && dialog.isShowing()) {
                        result.add((DialogFragment) fragment);
                    }
                }
            }
        }
        return result;
    }

    /** The texts a user sees in this view tree, top to bottom. */
    static List<String> texts(View root) {
        List<String> result = new ArrayList<>();
        collectTexts(root, result);
        return result;
    }

    private static void collectTexts(View view, List<String> out) {
        // A view that is INVISIBLE or GONE hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed, and blank ones are dropped.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        // Children are visited in index order after their parent's own text, which gives a
        // depth-first, top-to-bottom order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    /** The visible view showing exactly this text, or null. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // This is an exact match after trimming. String.valueOf turns a null text into "null", so
        // only a search for that word could match it.
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The first match in depth-first order wins.
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the screen shows: the activity's texts, then each dialog over it with its texts. */
    static String describe(Activity activity) {
        StringBuilder out = new StringBuilder();
        out.append("[").append(activity.getClass().getSimpleName()).append("]");
        for (String text : texts(activity.getWindow().getDecorView())) {
            // Newlines are replaced so each text stays on one line of the description.
            out.append("\n  ").append(text.replace("\n", " / "));
        }
        for (DialogFragment dialog : dialogs(activity)) {
            out.append("\n  (dialog ").append(dialog.getClass().getSimpleName()).append(")");
            // Each dialog has its own window, whose decor view is not under the activity's, so it
            // is read separately.
            for (String text : texts(dialog.getDialog().getWindow().getDecorView())) {
                out.append("\n    ").append(text.replace("\n", " / "));
            }
        }
        return out.toString();
    }
}
