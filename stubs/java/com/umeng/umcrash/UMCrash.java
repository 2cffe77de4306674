// Stand-in for Umeng APM's UMCrash (com.umeng.umsdk:apm): the crash service's servers can't be
// had, so this keeps what it is given (custom info, callbacks, app version) and sends nothing.
package com.umeng.umcrash;

import android.os.Bundle;

import com.efs.sdk.base.custommapping.IUMPerfCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UMCrash {
    private static final Map<String, String> customInfo = new ConcurrentHashMap<>();
    private static IUMCrashCallbackWithType crashCallback;
    private static IUMPerfCallback perfCallback;
    private static Bundle config;
    private static String appVersion;

    public static void initConfig(Bundle bundle) {
        config = bundle;
    }

    public static void setAppVersion(String version, String subVersion, String buildId) {
        appVersion = version + "/" + subVersion + "/" + buildId;
    }

    public static void addCustomInfo(String key, String value) {
        customInfo.put(key, value);
    }

    /**
     * The callback is only kept and never called; Umeng APM calls it on each crash for extra text.
     */
    public static void registerUMCrashCallback(IUMCrashCallbackWithType callback) {
        crashCallback = callback;
    }

    public static void registerPerfCallback(IUMPerfCallback callback) {
        perfCallback = callback;
    }
}
