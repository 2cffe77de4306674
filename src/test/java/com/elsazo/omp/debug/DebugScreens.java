/*
 * Helpers shared by the debug tests. They build activities from the intents the app queued, run
 * the paused main looper, and search view trees for exact visible text. open checks that a queued
 * start names the expected class before creating the activity, and nextStarted consumes the queue
 * one intent at a time. withText forces RecyclerViews to lay out every row, so shown and rowOf can
 * reach items that would be off-screen. press and open both finish by calling settle.
 */
package com.elsazo.omp.debug;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.elsazo.omp.modules.test.panel.TestPanelActivity;

import org.robolectric.Robolectric;

/** Drives the debug screens as a user does: opens what the app starts, finds rows by their text. */
final class DebugScreens {

    private DebugScreens() {
    }

    /** Creates, starts and resumes the activity the intent names, as the system would. */
    static <T extends Activity> T open(Intent intent, Class<T> type) {
        // A null intent, or one naming another class, throws with the actual start in the message.
        // The intent must name a component.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected a start of " + type.getSimpleName() + ", got " + intent);
        }
        // setup takes the activity through create, start, postCreate, resume and visible.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The debug panel, started as the app starts it (DebugLoginDialog, the quick-entry button). */
    static TestPanelActivity openPanel() {
        Context app = ApplicationProvider.getApplicationContext();
        return open(new Intent(app, TestPanelActivity.class), TestPanelActivity.class);
    }

    /** Runs what the main thread has due, and the next frames (layout passes). */
    static void settle() {
        // Advances the paused main looper's clock by 50 ms and runs everything that falls due,
        // including posts delayed by up to 50 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The next activity the app asked to start, or null. */
    static Intent nextStarted() {
        Application app = ApplicationProvider.getApplicationContext();
        // Each call removes the intent it returns from the queue, so a second call gives the next
        // start or null.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The visible view showing exactly this text, or null; rows of lists are scrolled to first. */
    static View withText(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree from the search, even if a child
        // shows the text.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Text is compared after trimming, so surrounding spaces in a label do not matter; the
        // match must otherwise be exact.
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return root;
        }
        if (root instanceof RecyclerView) {
            // Lays every row out, as scrolling through the list would show each.
            RecyclerView list = (RecyclerView) root;
            // Measures the list at its current width and up to 100000 px tall, so the layout
            // manager binds rows that would otherwise be off-screen. It is then laid out at that
            // measured height before its children are searched.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.AT_MOST));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + list.getMeasuredHeight());
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** The view showing this text; fails when the screen does not show it. */
    static View shown(Activity activity, String text) {
        View view = withText(activity, text);
        if (view == null) {
            throw new AssertionError(activity.getClass().getSimpleName() + " does not show \"" + text + "\"");
        }
        return view;
    }

    /** The row (item view of a list) that holds this view. */
    static View rowOf(View view) {
        View row = view;
        // Climbs parents until it reaches one that is a RecyclerView, so the view must lie inside
        // a list.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** A touch on a switch or button: pressed, then clicked. */
    static void press(View view) {
        // Setting pressed around the click mirrors a real touch for views that react to their
        // pressed state. settle then runs the work the click posted.
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        settle();
    }
}
