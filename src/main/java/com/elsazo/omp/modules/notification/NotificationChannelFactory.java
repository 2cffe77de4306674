/*
 * Single static call that passes id, name and importance straight to the platform
 * NotificationChannel constructor.
 */
package com.elsazo.omp.modules.notification;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {
    public static NotificationChannel createChannel(String id, CharSequence name,int importance){
        return new NotificationChannel(id,name,importance);
    }
}
