/*
 * Starts a route in one of three external map apps and reports whether each app is installed. Each
 * open method builds an app-specific URI from the destination coordinates and name. It adds the
 * origin only when fromLng is non-zero, then starts a VIEW intent pinned to that app's package.
 * Only the Baidu path first converts coordinates with convertToBd09; the other two pass them as
 * given. startActivity throws ActivityNotFoundException when no activity handles the intent, and
 * the isXxxInstalled checks let callers find this out beforehand.
 */
package com.elsazo.omp.modules.location.location;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.elsazo.mxbase.utils.PackageUtils;
import com.elsazo.omp.base.AppContext;

import java.io.File;

/**
 * Map - Uri Navigator
 */
public class MapNavigator {

    public static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
    public static final String AMAP_PACKAGE = "com.autonavi.minimap";
    public static final String TENCENT_MAP_PACKAGE = "com.tencent.map";

    public static boolean isBaiduMapInstalled() {
        return isAppInstalled(BAIDU_MAP_PACKAGE);
    }

    public static boolean isAmapInstalled() {
        return isAppInstalled(AMAP_PACKAGE);
    }

    public static boolean isTencentMapInstalled() {
        return isAppInstalled(TENCENT_MAP_PACKAGE);
    }

    /**
     * Uses the PackageManager lookup only when PackageUtils reports that queries are possible, and
     * treats NameNotFoundException as not installed. Otherwise it infers installation from whether
     * the app's data directory exists.
     */
    public static boolean isAppInstalled(String packageName) {
        if (PackageUtils.canQueryPackages()) {
            try {
                AppContext.application.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        } else {
            // 通过应用数据目录判断是否安装
            return new File("/data/data/" + packageName).exists();
        }
    }

    /** 百度地图行走模式 */
    public static void openBaiduMapNavigation(Context context, double fromLng, double fromLat, String fromName, double toLng, double toLat, String toName) {
        // The destination is always converted to BD-09; the origin is converted only inside the
        // branch below.
        double[] desBd09 = convertToBd09(toLng, toLat);
        double desBd09Lng = desBd09[0];
        double desBd09Lat = desBd09[1];
        StringBuilder uri = new StringBuilder("baidumap://map/direction?mode=walking&");
        // A zero longitude counts as no origin whatever fromLat is, so (0, 30) leaves the origin
        // out of the URI.
        if (fromLng != 0) {
            double[] orgBd09 = convertToBd09(fromLng, fromLat);
            double orgBd09Lng = orgBd09[0];
            double orgBd09Lat = orgBd09[1];
            uri.append("origin=latlng:").append(orgBd09Lng).append(",").append(orgBd09Lat).append("|name:").append(fromName);
        }
        uri.append("&destination=latlng:").append(desBd09Lng).append(",").append(desBd09Lat).append("|name:").append(toName);
        Intent intent = new Intent("android.intent.action.VIEW");
        // Pinning the package keeps any other app that handles the same URI scheme from receiving
        // the intent.
        intent.setPackage(BAIDU_MAP_PACKAGE);
        intent.setData(Uri.parse(uri.toString()));
        context.startActivity(intent);
    }

    /** 高德地图 */
    public static void openAmapNavigation(Context context, double fromLng, double fromLat, String fromName, double toLng, double toLat, @NonNull String toName) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan?sourceApplication=sampleapp");
        if (fromLng != 0) {
            uri.append("&sname=").append(fromName).append("&slat=").append(fromLng).append("&slon=").append(fromLat);
        }
        uri.append("&dlat=").append(toLng).append("&dlon=").append(toLat).append("&dname=").append(toName).append("&dev=0").append("&t=2");

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setPackage(AMAP_PACKAGE);
        intent.setData(Uri.parse(uri.toString()));
        context.startActivity(intent);
    }

    /** 腾讯地图 */
    public static void openTencentMapNavigation(Context context, double fromLng, double fromLat, String fromName, double toLng, double toLat, String toName) {
        StringBuilder uri = new StringBuilder("qqmap://map/routeplan?type=walk&policy=0&referer=sampleapp");
        if (fromLng != 0) {
            uri.append("&from=").append(fromName).append("&fromcoord=").append(fromLng).append(",").append(fromLat);
        }
        uri.append("&to=").append(toName).append("&tocoord=").append(toLng).append(",").append(toLat);

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage(TENCENT_MAP_PACKAGE);
        intent.setData(Uri.parse(uri.toString()));
        context.startActivity(intent);
    }

    /** GCJ-02坐标转换为BD-09坐标 */
    public static double[] convertToBd09(double gcjLng, double gcjLat) {
        double pi = 52.35987755982988; // π * 3000 / 180
        // For input (0, 0): z = 0 and theta = atan2(0, 0) + cos(0) × 0.000003 = 0.000003, so the
        // result is (0.0065, 0.006), which is just the fixed offsets.
        double z = Math.sqrt(gcjLng * gcjLng + gcjLat * gcjLat) + Math.sin(gcjLat * pi) * 0.00002;
        double theta = Math.atan2(gcjLat, gcjLng) + Math.cos(gcjLng * pi) * 0.000003;
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        // Index 0 holds longitude and index 1 holds latitude, which is how openBaiduMapNavigation
        // reads the array.
        return new double[]{bdLng, bdLat};
    }

}
