// Stand-in for Getui push SDK (com.igexin.sdk.GTIntentService): the base of the app's service that
// receives what the SDK delivers. Getui's cloud can't be had; whatever is handed to this stand-in
// (an Intent built by GTIntentService.deliveryIntent, started on the app's subclass) is dispatched
// to the matching callback. It has no messages of its own.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.Serializable;

public abstract class GTIntentService extends Service {

    static final String EXTRA_DATA = "data";

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);

    /** The Intent that hands data (a message, client id, state or pid) to the service class for the given action. */
    public static Intent deliveryIntent(Context context, Class<? extends GTIntentService> serviceClass,
                                        int action, Serializable data) {
        return new Intent(context, serviceClass)
                .putExtra(PushConsts.CMD_ACTION, action)
                .putExtra(EXTRA_DATA, data);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            dispatch(intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void dispatch(Intent intent) {
        Serializable data = intent.getSerializableExtra(EXTRA_DATA);
        switch (intent.getIntExtra(PushConsts.CMD_ACTION, 0)) {
            case PushConsts.GET_MSG_DATA:
                onReceiveMessageData(this, (GTTransmitMessage) data);
                break;
            case PushConsts.GET_CLIENTID:
                onReceiveClientId(this, (String) data);
                break;
            case PushConsts.THIRDPART_FEEDBACK:
                onReceiveCommandResult(this, (GTCmdMessage) data);
                break;
            case PushConsts.GET_SDKONLINESTATE:
                onReceiveOnlineState(this, Boolean.TRUE.equals(data));
                break;
            case PushConsts.GET_SDKSERVICEPID:
                onReceiveServicePid(this, data instanceof Integer ? (Integer) data : 0);
                break;
            case PushConsts.NOTIFICATION_ARRIVED:
                onNotificationMessageArrived(this, (GTNotificationMessage) data);
                break;
            case PushConsts.NOTIFICATION_CLICKED:
                onNotificationMessageClicked(this, (GTNotificationMessage) data);
                break;
            default:
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
