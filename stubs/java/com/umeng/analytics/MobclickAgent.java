// Stand-in for Umeng's MobclickAgent (com.umeng.umsdk:common): the analytics service's servers
// can't be had, so events and pages go to logcat only; nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private static PageMode pageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    /**
     * Only logs the flag; Umeng's SDK turns its uncaught-exception collection on or off with it.
     */
    public static void setCatchUncaughtExceptions(boolean enabled) {
        Log.d(TAG, "catch uncaught exceptions: " + enabled);
    }

    public static void onPageStart(String pageName) {
        if (pageMode == PageMode.MANUAL) {
            Log.d(TAG, "page start " + pageName);
        }
    }

    public static void onPageEnd(String pageName) {
        if (pageMode == PageMode.MANUAL) {
            Log.d(TAG, "page end " + pageName);
        }
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        Log.d(TAG, "event " + eventId + " " + params);
    }

    public static void onKillProcess(Context context) {
        Log.d(TAG, "kill process");
    }
}
