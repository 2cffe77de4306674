// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common): the analytics service's servers
// can't be had, so this only keeps the settings it is given and sends nothing anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static final String TAG = "UMConfigure";
    private static boolean logEnabled;
    private static boolean processEvent;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setProcessEvent(boolean enabled) {
        processEvent = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        if (logEnabled) {
            Log.i(TAG, "preInit " + appKey + " channel " + channel + " processEvent " + processEvent);
        }
    }

    /**
     * deviceType is only logged and pushSecret is ignored; Umeng's init starts its SDK with them.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        if (logEnabled) {
            Log.i(TAG, "init " + appKey + " channel " + channel + " deviceType " + deviceType);
        }
    }
}
