// Stand-in for Umeng's MLog (com.umeng.umsdk:common): writes to logcat.
package com.umeng.commonsdk.statistics.common;

import android.util.Log;

public class MLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
