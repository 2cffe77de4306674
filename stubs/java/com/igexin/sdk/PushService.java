// Stand-in for Getui push SDK (com.igexin.sdk.PushService): the SDK's long-running connection service.
// Getui is not served and its servers can't be had; this service holds no connection and does nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
