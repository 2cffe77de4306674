// Stand-in for Umeng's ULog (com.umeng.logsdk): the log service's servers can't be had, so the
// lines go to logcat only.
package com.umeng.logsdk;

import android.util.Log;

public class ULogManager {
    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
