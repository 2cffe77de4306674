/*
 * Drives MessageActivity under Robolectric against a stub server. Each test logs an employee in
 * with a session token, builds the activity and idles the main looper until the adapter count
 * matches. It then reads row titles and unread dots from the laid-out RecyclerView and checks
 * messageStatus in the stub's messages table. A tap or a read-all is therefore checked both on the
 * server and on screen. The row helpers measure and lay the list out before reading children,
 * because a RecyclerView only attaches row views during layout.
 */
package com.elsazo.omp.msgsign;

import com.elsazo.omp.modules.main.MainActivity;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.modules.checkin.checkin.CheckInMainActivity;
import com.elsazo.omp.modules.message.MessageActivity;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.stubserver.StubState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The message centre (/message/index) against the stub server: today's messages with the history
 * entry, a tap routes its link and marks it read, "一键已读" marks all,
 * history mode lists the earlier ones.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    /**
     * Stub state for the current test; status() reads the messages table from it, and the
     * empty-history test opens a second session on it.
     */
    private StubState state;

    @Before
    public void logIn() {
        // Each test gets its own state, and the token below is opened on it. The read-all test
        // changes statuses that the tap test checks, so the two must not share a table.
        state = TestServer.fresh();
        // The saved token is what the activity's requests carry. The emp-1002 test shows that the
        // messages listed depend on whose session this is.
        UserSession.saveToken(state.openSession("emp-1001"));
    }

    /**
     * Measures at exactly 1080 wide and at most 4000 high, then lays out so the rows are attached;
     * without this, getChildAt returns null. Child index equals adapter position only while no row
     * has scrolled off.
     */
    private static RecyclerView list(MessageActivity activity) {
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        recyclerView.layout(0, 0, 1080, 4000);
        return recyclerView;
    }

    /**
     * Reads the adapter count, which needs no layout, so idleUntil can poll it while the data
     * loads.
     */
    private static int count(MessageActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /**
     * position is a child index, so call list() first to lay the rows out.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.titleView)).getText().toString();
    }

    /**
     * Lays the list out again on every call, so polling it in idleUntil sees a row rebound after
     * its status changed.
     */
    private static int dot(MessageActivity activity, int position) {
        return list(activity).getChildAt(position).findViewById(R.id.messageDotView).getVisibility();
    }

    /**
     * Depth-first search for a TextView whose text equals text exactly. contentEquals compares the
     * CharSequence itself, so spanned text matches too.
     */
    private static boolean saysSo(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (saysSo(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The next activity of this class the app started (skipping others), or null. */
    private static Intent started(Class<?> activity) {
        // Drains Robolectric's queue of started activities. Every intent looked at is consumed, so
        // a later call won't see it again, and intents without a component are skipped.
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && activity.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * messageStatus of the row with this messageRecordId; after a tap, msg-2 reads "2" while the
     * untouched msg-1 keeps "1".
     */
    private String status(String messageRecordId) {
        return state.find("messages", "messageRecordId", messageRecordId).getString("messageStatus");
    }

    @Test
    public void todaysMessagesShowAndATapMarksOneRead() {
        // the app is up, as when a person opens this from it (with no main screen a route waits for the start, RouteDispatcher)
        Robolectric.buildActivity(MainActivity.class).setup();
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Four rows: three of today's messages plus the history entry, which is always last.
        MainLooper.idleUntil("today's messages", () -> count(activity) == 4);
        RecyclerView list = list(activity);
        assertEquals("版本更新", title(list, 0));
        assertEquals("签到提醒", title(list, 1));
        assertEquals("排班已更新", title(list, 2));
        assertEquals("历史消息", title(list, 3));
        // Row 1, the row whose tap marks msg-2, starts with its unread dot shown; row 0 starts
        // without one.
        assertEquals(View.VISIBLE, dot(activity, 1));
        assertEquals(View.INVISIBLE, dot(activity, 0));

        // the tap routes its link to its screen
        list.getChildAt(1).findViewById(R.id.containerLayout).performClick();
        // started() runs inside the retried lambda, so an intent started after the first check is
        // still found.
        MainLooper.idleUntil("the sign-in plans", () -> started(CheckInMainActivity.class) != null);
        MainLooper.idleUntil("msg-2 read on the server", () -> "2".equals(status("msg-2")));
        MainLooper.idleUntil("msg-2 shown read", () -> dot(activity, 1) == View.INVISIBLE);
        // Only the tapped message changes; msg-1 keeps "1".
        assertEquals("1", status("msg-1"));
    }

    @Test
    public void readAllMarksEveryMessageOfTheEmployeeRead() {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        MainLooper.idleUntil("today's messages", () -> count(activity) == 4);

        // page_action is the header action that marks every message read.
        activity.findViewById(R.id.page_action).performClick();
        MainLooper.idleUntil("all read on the server", () -> "2".equals(status("msg-1")));
        assertEquals("2", status("msg-4"));
        // msg-6 keeps "1" even after read-all ran.
        assertEquals("1", status("msg-6"));
        // Row 2's dot goes once the list is reloaded with the new statuses.
        MainLooper.idleUntil("shown read", () -> dot(activity, 2) == View.INVISIBLE);
    }

    @Test
    public void historyModeListsEarlierMessages() {
        // The same activity with EXTRA_TYPE set to TYPE_HISTORY. The count of 2 shows that history
        // mode adds no history entry row.
        Intent history = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
                .putExtra(MessageActivity.EXTRA_TYPE, MessageActivity.TYPE_HISTORY);
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, history).setup().get();
        MainLooper.idleUntil("earlier messages", () -> count(activity) == 2);
        RecyclerView list = list(activity);
        assertEquals("物料临期", title(list, 0));
        assertEquals("制度通知", title(list, 1));
    }

    @Test
    public void withNothingEarlierTheHistorySaysSo() {
        // Replaces the emp-1001 token saved in logIn, so the history requested is emp-1002's.
        UserSession.saveToken(state.openSession("emp-1002"));
        Intent history = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
                .putExtra(MessageActivity.EXTRA_TYPE, MessageActivity.TYPE_HISTORY);
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, history).setup().get();
        View empty = activity.findViewById(R.id.emptyView);
        // saysSo searches under emptyView, so this holds whether emptyView is the text itself or a
        // group holding it.
        MainLooper.idleUntil("the empty history", () -> empty.getVisibility() == View.VISIBLE
                && saysSo(empty, "暂无历史消息"));
        // The adapter stays empty; nothing from emp-1001's history is shown.
        assertEquals(0, count(activity));
    }
}
