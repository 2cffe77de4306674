/*
 * Static helper that builds and posts a notification carrying a tap intent. getChannel supplies
 * the channel id that callers pass to showNotification.
 */
package com.elsazo.omp.modules.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.elsazo.omp.R;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shows a push message as a system notification that opens the given intent when tapped.
 */
public final class NotificationHelper {

    /** The to-do channel NotificationChannelManager.createWorkChannel makes at app start. */
    private static final String CHANNEL_WORK = "mxbc_omp_channel_work";

    /**
     * Ids start at 1 and go up by one on each call, so each notification gets its own slot instead
     * of replacing the previous one. The counter starts again when the process restarts.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private NotificationHelper() {
    }

    /** Server messages are to-do messages (MessageTypes.TYPE_TODO), so they go to the work channel. */
    public static String getChannel() {
        return CHANNEL_WORK;
    }

    public static void showNotification(Context context, Intent intent, String title, String content, String channelId) {
        int id = NEXT_ID.getAndIncrement();
        // The id is also the PendingIntent request code. That way two notifications with equal
        // intents keep separate PendingIntents, and FLAG_UPDATE_CURRENT does not overwrite the
        // other one's extras. FLAG_IMMUTABLE is required when targeting Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        NotificationManagerCompat.from(context).notify(id, notification);
    }
}
