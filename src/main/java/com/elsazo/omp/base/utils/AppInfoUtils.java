/*
 * Reads identity facts about the running app and device. Version code, version name and package
 * name come from the PackageManager entry for the app's own package. Brand and model come from
 * Build, the channel from RomUtils, and the device id from DeviceIdUtils. Install checks either
 * query packages or test whether a URI scheme resolves to an activity. Every method is static and
 * needs AppContext.application to be set before it is called.
 */
package com.elsazo.omp.base.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.elsazo.mxbase.utils.PackageUtils;
import com.elsazo.omp.base.AppContext;

import java.io.File;

public class AppInfoUtils {

    /**
     * Looks up the app's own PackageInfo with no flags; any failure is printed and -1 is returned,
     * so callers can tell a failed lookup apart from a read value.
     */
    public static int getVersionCode() {
        try {
            PackageInfo packageInfo = AppContext.application.getPackageManager().getPackageInfo(AppContext.application.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Uses the same lookup as getVersionCode, but a failure returns an empty string rather than
     * null.
     */
    public static String getVersionName() {
        try {
            PackageInfo packageInfo = AppContext.application.getPackageManager().getPackageInfo(AppContext.application.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getChannelName() {
        return RomUtils.getChannel();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDeviceId() {
        return DeviceIdUtils.getDeviceId(AppContext.application);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Looks up the entry by the context's own package name, so a successful call returns that same
     * name; a failure returns an empty string.
     */
    public static String getPackageName() {
        try {
            PackageInfo packageInfo = AppContext.application.getPackageManager().getPackageInfo(AppContext.application.getPackageName(), 0);
            return packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    
    /**
     * Alipay is detected by whether any activity resolves a VIEW intent for its alipays scheme
     * URI, not by looking up a package name.
     */
    public static boolean isAlipayInstalled() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        ComponentName componentName = intent.resolveActivity(AppContext.application.getPackageManager());
        return componentName != null;
    }

    public static boolean isAppInstalled(String packageName) {
        // When package visibility queries are allowed, a NameNotFoundException from getPackageInfo
        // is taken to mean the package is absent.
        if (PackageUtils.canQueryPackages()) {
            PackageManager packageManager = AppContext.application.getPackageManager();
            try {
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        // Otherwise the check falls back to whether the package's data directory exists under
        // /data/data.
        File file = new File("/data/data/" + packageName);
        return file.exists();
    }

    public static boolean isYingYongBao() {
        // TextUtils.equals is null-safe, so a null channel gives false instead of throwing.
        return TextUtils.equals("yingyongbao", getChannelName());
    }
    
    public static boolean isWeChatInstalled() {
        return isAppInstalled("com.tencent.mm");
    }
}
