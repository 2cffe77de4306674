/*
 * Feeds push data into MxGTIntentService the way the push SDK does: an intent from
 * GTIntentService.deliveryIntent, run as a Robolectric service. It then watches everything that
 * comes out. That includes MessageService listeners, the MessageCacheService store, the client id
 * in SpUtils, the stub's pushClients table, and the activities and services a click starts.
 * Results can arrive off the test thread, so the tests wait with BlockingQueue polls, sleep loops
 * or MainLooper.idleUntil. Listeners registered here are never unregistered, so each queue only
 * tells what arrived after its own registration.
 */
package com.elsazo.omp.msgsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.test.core.app.ApplicationProvider;

import com.elsazo.mxbase.utils.SpUtils;
import com.elsazo.omp.base.activity.ActivityStack;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.base.service.common.MessageCacheService;
import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.modules.main.MainActivity;
import com.elsazo.omp.modules.splash.SplashActivity;
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.activity.AttendanceRecordActivity;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.stubserver.StubState;
import com.elsazo.omp.modules.push.model.MxMessage;
import com.elsazo.omp.modules.push.service.MessageService;
import com.elsazo.omp.modules.push.target.getui.MxGTIntentService;
import com.elsazo.omp.modules.router.RouteDispatcher;
import com.elsazo.service.ServiceLocator;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushConsts;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Push messages as Getui hands them to the app: MxGTIntentService -> MessageService -> listeners,
 * sync messages kept in the greenDAO store, and the device registered for push with its client id.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * Runs before every test. With the stack cleared and no current activity, the tap test starts
     * from no screen until it builds MainActivity itself.
     */
    @Before
    public void noScreenYet() {
        // the activities earlier tests in this JVM left in the stack are not this app's
        ActivityStack.INSTANCE.activities.clear();
        ActivityStack.INSTANCE.setCurrentActivity(null);
    }

    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Wraps the payload as UTF-8 bytes in a GTTransmitMessage whose payload id is built from
     * messageId (gt-1 gives payload-gt-1). The intent has the GET_MSG_DATA action. Each call
     * builds a new service instance and runs onCreate, then one onStartCommand with flags 0 and
     * start id 1.
     */
    private void deliver(String taskId, String messageId, String payload) {
        GTTransmitMessage message = new GTTransmitMessage(taskId, messageId, "payload-" + messageId,
                payload.getBytes(StandardCharsets.UTF_8));
        Intent intent = GTIntentService.deliveryIntent(app, MxGTIntentService.class, PushConsts.GET_MSG_DATA, message);
        Robolectric.buildService(MxGTIntentService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Queries the store for msgType 1007 with arguments 1 and 20. It polls every 50 ms, up to 100
     * times (about five seconds), until at least expected messages are kept, then returns the last
     * result even if it is shorter.
     */
    private static List<MxMessage> keptSyncMessages(MessageCacheService cache, int expected) throws InterruptedException {
        List<MxMessage> kept = cache.getMessageByMessageType(1007, 1, 20);
        for (int i = 0; i < 100 && kept.size() < expected; i++) {
            Thread.sleep(50);
            kept = cache.getMessageByMessageType(1007, 1, 20);
        }
        return kept;
    }

    @Test
    public void receivedMessagesReachTheListenersAndSyncMessagesAreKeptOnce() throws Exception {
        // Listener callbacks may come from another thread, so they go into a blocking queue that
        // the test polls with a timeout.
        BlockingQueue<MxMessage> received = new LinkedBlockingQueue<>();
        ServiceLocator.getService(MessageService.class).registerMxMessageListener(new MessageService.MxMessageListener() {
            @Override
            public void onDeleteMessage(@NonNull MxMessage message) {
            }

            @Override
            public void onReceiveMessage(@NonNull MxMessage message) {
                received.add(message);
            }
        });
        // A msgType 1007 payload, the type keptSyncMessages reads back. The msgType 6 delivery
        // after it must not be stored, as the last assertion checks.
        String sync = "{\"msgType\":1007,\"title\":\"物料临期\",\"desc\":\"2 种物料将过期\","
                + "\"targetUrl\":\"mxomp://material/tab\",\"messageRecordId\":\"msg-4\"}";
        MessageCacheService cache = ServiceLocator.getService(MessageCacheService.class);
        deliver("task-1", "gt-1", sync);
        deliver("task-2", "gt-2", "{\"msgType\":6,\"title\":\"排班已更新\",\"url\":\"mxomp://punch/attendance/record\"}");
        // Waits until the first copy is stored before redelivering it, so the second copy meets an
        // existing row instead of racing the first insert.
        keptSyncMessages(cache, 1);
        // Getui delivers the same message again later
        deliver("task-1", "gt-1", sync);

        // Listeners receive all three deliveries, duplicate included. The first carries the push
        // SDK's message and task ids, and the raw payload as its data.
        MxMessage first = received.poll(5, TimeUnit.SECONDS);
        assertNotNull(first);
        assertEquals(1007, first.getMessageType());
        assertEquals("gt-1", first.getMessageId());
        assertEquals("task-1", first.getPushTaskId());
        assertEquals(sync, first.getData());
        // The msgType 6 message and the redelivered copy; their order is not checked.
        assertNotNull(received.poll(5, TimeUnit.SECONDS));
        assertNotNull(received.poll(5, TimeUnit.SECONDS));

        // Gives any insert from the duplicate time to land before the store is counted.
        Thread.sleep(300);
        List<MxMessage> kept = cache.getMessageByMessageType(1007, 1, 20);
        // One row for gt-1 although it was delivered twice, and it is already marked read.
        assertEquals(1, kept.size());
        assertEquals("gt-1", kept.get(0).getMessageId());
        assertTrue(kept.get(0).isRead());
        assertEquals(sync, kept.get(0).getData());
        // The msgType 6 message was not stored.
        assertTrue(cache.getMessageExceptMessageType(1007, 1, 20).isEmpty());
    }

    @Test
    public void theDeviceIsRegisteredForPushWithItsGetuiClientId() {
        StubState state = TestServer.fresh();
        UserSession.saveToken(state.openSession("emp-1001"));
        // Getui hands the app its client id
        Intent clientId = GTIntentService.deliveryIntent(app, MxGTIntentService.class, PushConsts.GET_CLIENTID, "gt-client-77");
        Robolectric.buildService(MxGTIntentService.class, clientId).create().startCommand(0, 1);
        // Read straight after startCommand with no wait, so the service stores the client id
        // synchronously.
        String kept = SpUtils.getInstance().getString(MxGTIntentService.CLIENT_ID_KEY, null);
        assertEquals("gt-client-77", kept);

        // and registers it with the server as it arrives
        // the row of this client id, not whichever row the table holds first
        MainLooper.idleUntil("the registration kept", () -> state.find("pushClients", "clientId", "gt-client-77") != null);
        JSONObject row = state.find("pushClients", "clientId", "gt-client-77");
        assertEquals("emp-1001", row.getString("employeeId"));
        assertEquals("gt-client-77", row.getString("clientId"));
        assertEquals("1", row.getString("clientType"));
        assertEquals("GETUI", row.getString("regId"));
        assertEquals("0", row.getString("regType"));
    }

    @Test
    public void aTappedMessageIsRoutedToItsScreenAndItsClickReportedToGetui() throws Exception {
        BlockingQueue<MxMessage> received = new LinkedBlockingQueue<>();
        MessageService messages = ServiceLocator.getService(MessageService.class);
        messages.registerMxMessageListener(new MessageService.MxMessageListener() {
            @Override
            public void onDeleteMessage(@NonNull MxMessage message) {
            }

            @Override
            public void onReceiveMessage(@NonNull MxMessage message) {
                received.add(message);
            }
        });
        // The message goes through delivery first so that it carries task-3 as its push task id;
        // the click report later has to send that id back.
        deliver("task-3", "gt-3", "{\"msgType\":6,\"title\":\"排班已更新\",\"url\":\"mxomp://punch/attendance/record\"}");
        MxMessage message = received.poll(5, TimeUnit.SECONDS);
        assertNotNull(message);

        // tapped while the app is up on its main screen
        StubState state = TestServer.fresh();
        UserSession.saveToken(state.openSession("emp-1001"));
        // Stores the splash flags as after an earlier first run with the protocol confirmed, then
        // opens MainActivity on tab 0, so a main screen is up when the click is routed.
        SpUtils.getInstance().putBoolean(SplashActivity.KEY_FIRST_OPEN, false);
        SpUtils.getInstance().putBoolean(SplashActivity.KEY_PROTOCOL_CONFIRM, true);
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("select_tab", 0)).setup();
        // Clicks the delivered message through MessageService. Idling the main looper lets its
        // routing and start calls run.
        messages.onClickMessage(message);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Drains started activities until the attendance record, the screen of the message's url;
        // next is null if that screen never started.
        Intent next;
        while ((next = Shadows.shadowOf(app).getNextStartedActivity()) != null
                && !AttendanceRecordActivity.class.getName().equals(next.getComponent().getClassName())) {
        }
        assertNotNull("the attendance record started", next);
        // Scans started services for one whose data extra is a FeedbackCmdMessage, the click
        // report. It must carry task-3 and action id 90002.
        FeedbackCmdMessage click = null;
        while (click == null && (next = Shadows.shadowOf(app).getNextStartedService()) != null) {
            if (next.getSerializableExtra("data") instanceof FeedbackCmdMessage) {
                click = (FeedbackCmdMessage) next.getSerializableExtra("data");
            }
        }
        assertNotNull(click);
        assertEquals("task-3", click.getTaskId());
        assertEquals("90002", click.getActionId());
    }
}
