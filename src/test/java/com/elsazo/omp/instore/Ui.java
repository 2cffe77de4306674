/*
 * Static helpers shared by the in-store tests. They cover text lookups on the Compose tree, taps
 * preceded by enough looper time to clear the app's double-tap guard, waits for tagged
 * DialogFragments on the main looper, and a static list of launched scenarios. Tests wrap each
 * launch in keep and call closeAll in their @After hook, which closes every kept scenario and
 * empties the list.
 */
package com.elsazo.omp.instore;

import static androidx.compose.ui.test.FiltersKt.hasText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ActivityScenario;

import com.elsazo.omp.R;
import com.elsazo.omp.testing.MainLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Reads and taps what a screen shows: Compose texts and the app's message dialogs. */
final class Ui {

    private Ui() {
    }

    static boolean shows(ComposeTestRule compose, String text) {
        // Searches the unmerged tree for any node whose text contains the string as a substring,
        // with case counted.
        return !compose.onAllNodes(hasText(text, true, false), true).fetchSemanticsNodes(false, "").isEmpty();
    }

    static void waitForText(ComposeTestRule compose, String text) {
        try {
            // Polls for up to 30 seconds. On timeout it prints the text of each text node found,
            // then fails with the timeout as the cause, so the log shows what the screen held
            // instead.
            compose.waitUntil(30_000, () -> shows(compose, text));
        } catch (Throwable e) {
            for (androidx.compose.ui.semantics.SemanticsNode node : compose.onAllNodes(hasText("", true, false), true).fetchSemanticsNodes(false, "")) {
                System.out.println("SHOWN " + node.getConfig().getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText(), () -> null));
            }
            throw new AssertionError("the screen does not show \"" + text + "\"", e);
        }
    }

    static void assertText(ComposeTestRule compose, String text) {
        if (!shows(compose, text)) {
            throw new AssertionError("the screen does not show \"" + text + "\"");
        }
    }

    static void tap(ComposeTestRule compose, String text) {
        waitForText(compose, text);
        // the app's clickables ignore a second tap within half a second of the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Clicks the first node whose text equals the string exactly (substring false), while the
        // wait above accepts any text containing it.
        ActionsKt.performClick(compose.onAllNodes(hasText(text, false, false), true).get(0));
        compose.waitForIdle();
    }

    /** The message dialog shown under this tag, once it is there. */
    static DialogFragment dialog(ComposeTestRule compose, FragmentActivity activity, String tag) {
        // Waits until the fragment exists and has its view, so callers can look up buttons inside
        // it.
        MainLooper.idleUntil("the dialog " + tag, () -> {
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            return dialog != null && dialog.getView() != null;
        });
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void confirm(ComposeTestRule compose, FragmentActivity activity, String tag) {
        // Clicks the dialog's confirm button, then waits until the fragment is gone, so the next
        // step sees the state that the dialog's action left behind.
        dialog(compose, activity, tag).requireView().findViewById(R.id.confirm).performClick();
        MainLooper.idleUntil("the dialog to close", () -> activity.getSupportFragmentManager().findFragmentByTag(tag) == null);
    }

    /**
     * Taps the text until the dialog shows: the punch button is drawn before it takes taps (it
     * takes them once the page has both the shop and a located address).
     */
    static void tapUntilDialog(ComposeTestRule compose, FragmentActivity activity, String text, String tag) {
        // Makes at most ten taps, each followed by up to two seconds of looper time, and stops as
        // soon as the tagged fragment exists. If it never appears the method returns quietly, and
        // the following dialog or confirm call reports the failure.
        for (int i = 0; i < 10 && activity.getSupportFragmentManager().findFragmentByTag(tag) == null; i++) {
            tap(compose, text);
            try {
                MainLooper.idleUntil("the dialog " + tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null, 2_000);
            } catch (AssertionError notYet) {
                // tap again
            }
        }
    }

    /**
     * Scenarios registered through keep; closeAll closes each one and empties the list.
     */
    private static final List<ActivityScenario<?>> open = new ArrayList<>();

    /** Keeps a launched screen to close after the test (its location timer runs until it pauses). */
    static <A extends Activity> ActivityScenario<A> keep(ActivityScenario<A> scenario) {
        open.add(scenario);
        return scenario;
    }

    static void closeAll() {
        for (ActivityScenario<?> scenario : open) {
            scenario.close();
        }
        open.clear();
    }
}
