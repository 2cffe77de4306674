/*
 * Creates, looks up and deletes notification channels through the system NotificationManager,
 * which the constructor fetches once from the given context. Every method first checks for Android
 * 8.0 (API 26) or later, where channels exist. On older devices, creation and deletion do nothing
 * and lookup returns null. The two preset methods each register a fixed channel id with its own
 * visible name and description, both at default importance.
 */
package com.elsazo.omp.modules.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationChannelManager {

    public NotificationManager notificationManager;
    public Context context;

    public NotificationChannelManager(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The description is set before registration so it is part of the channel the system stores;
     * registering an id that already exists does not add a second channel.
     */
    public void createChannel(String id, CharSequence name, String description, int importance){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel channel = NotificationChannelFactory.createChannel(id, name, importance);
            channel.setDescription(description);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void createWorkChannel(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            createChannel("mxbc_omp_channel_work","职能代办通知","职能人员新增代办事项",NotificationManager.IMPORTANCE_DEFAULT);
        }
    }

    public void createShopChannel(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            createChannel("mxbc_omp_channel_shop","门店事项提醒","门店员工事项提醒",NotificationManager.IMPORTANCE_DEFAULT);
        }
    }

    public NotificationChannel getChannel(String channelId){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            return notificationManager.getNotificationChannel(channelId);
        }
        // Below API 26 there are no channels, so callers must handle null here.
        return null;
    }

    public void deleteChannel(String channelId){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            notificationManager.deleteNotificationChannel(channelId);
        }
    }
}
