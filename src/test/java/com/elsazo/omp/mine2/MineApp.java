/*
 * Helpers shared by every mine2 test. login stores the two flags the splash screen checks, plus a
 * token from the stub, so activities start already logged in. started drains Robolectric's queue
 * of started activities. layout measures a view at a fixed phone size and runs the main looper, so
 * a RecyclerView binds its rows. row, rows and texts then read those rows by their visible text,
 * and each of them lays the list out first.
 */
package com.elsazo.omp.mine2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.mxbase.utils.SpUtils;
import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.modules.splash.SplashActivity;
import com.elsazo.stubserver.StubState;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the mine2 tests share: a stored login on the stub, started activities, list rows. */
final class MineApp {

    private MineApp() {
    }

    /** Consent given earlier and a login of this employee kept as the app keeps it. */
    static void login(StubState state, String employeeId) {
        SpUtils.getInstance().putBoolean(SplashActivity.KEY_FIRST_OPEN, false);
        SpUtils.getInstance().putBoolean(SplashActivity.KEY_PROTOCOL_CONFIRM, true);
        // openSession gives a token the stub will accept for this employee, and it is saved where
        // the app reads its login.
        UserSession.saveToken(state.openSession(employeeId));
    }

    /** The next activity of this class the app started (skipping others), or null. */
    static Intent started(Class<?> activity) {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        // getNextStartedActivity removes each intent it returns, so intents of other classes
        // skipped here are gone for later calls too; a null means the queue is empty.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // Intents without a component are skipped rather than matched.
            if (next.getComponent() != null && activity.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** Lays out a view at a phone screen's size, so that a list's rows exist. */
    static void layout(View root) {
        // EXACTLY on both sides forces a 1080 by 2200 size whatever the view's own layout params
        // ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2200);
        // Running the looper lets work posted during layout, such as binding rows, finish.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list whose text views show this text, or null. */
    static View row(RecyclerView list, String text) {
        layout(list);
        // Only children currently attached are searched, so a row laid out beyond the 2200-pixel
        // height is not found and null is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts each row of a list shows, joined per row. */
    static List<String> rows(RecyclerView list) {
        layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row showing 当前版本 and v4.0.0 in two text views gives "当前版本|v4.0.0".
            rows.add(String.join("|", texts(list.getChildAt(i))));
        }
        return rows;
    }

    /**
     * Depth-first, in child order, this collects the non-empty text of every TextView that is
     * itself VISIBLE; a parent's visibility is not checked, and any view that is neither a
     * TextView nor a group adds nothing.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0 && view.getVisibility() == View.VISIBLE) {
                texts.add(text.toString());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }
}
