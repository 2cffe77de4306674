/*
 * Helpers shared by the store tests. loggedIn resets the stub server through TestServer.fresh and
 * stores a session token for emp-1001. texts and withText walk a view tree depth-first, visiting
 * children in index order and skipping any view that is not VISIBLE together with its whole
 * subtree.
 */
package com.elsazo.omp.store;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.stubserver.StubState;

import java.util.ArrayList;
import java.util.List;

/** What the store tests share: a logged-in employee on a fresh stub server, and reading a screen. */
public final class StoreUi {

    private StoreUi() {
    }

    /** A fresh stub server with emp-1001 (13800138000, 上海一区) logged in. */
    public static StubState loggedIn() {
        // A fresh state for each test keeps the rows an earlier test seeded or changed out of this
        // one.
        StubState state = TestServer.fresh();
        // The token is saved to UserSession so the app's requests carry this session; the state is
        // returned so a test can seed tables after logging in.
        UserSession.saveToken(state.openSession("emp-1001"));
        return state;
    }

    /** The visible texts of this view tree, top to bottom. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The visible view showing exactly this text, or null. */
    public static View withText(View root, String text) {
        // A view that is INVISIBLE or GONE hides its whole subtree from the search, even where its
        // children are VISIBLE.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The text is trimmed before an exact comparison, so 'SH002 ' matches SH002 but SH0020
        // does not; String.valueOf turns a null text into the string null instead of throwing.
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The first match in depth-first order wins, so with two equal labels the one in
                // the earlier child is returned.
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty and whitespace-only texts are left out, so text views with no content add
            // nothing to the list.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
