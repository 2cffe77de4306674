/*
 * Reads the device manufacturer from the platform build info and upper-cases it. From that value
 * it derives a lowercase channel name or a single manufacturer check.
 */
package com.elsazo.omp.base.utils;

import android.os.Build;

public class RomUtils {

    /**
     * 获取手机渠道
     * @return
     */
    public static String getChannel() {
        String manufacturer = getManufacturer();
        // The comparison ignores case. Two listed manufacturers share one channel, and any
        // manufacturer not listed falls back to the default channel string.
        return "HUAWEI".equalsIgnoreCase(manufacturer)
                || "HONOR".equalsIgnoreCase(manufacturer) ? "huawei"
                : "OPPO".equalsIgnoreCase(manufacturer) ? "oppo"
                : "XIAOMI".equalsIgnoreCase(manufacturer) ? "xiaomi"
                : "VIVO".equalsIgnoreCase(manufacturer) ? "vivo" : "omp";
    }

    /**
     * 获取设备厂商
     * @return
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER.toUpperCase();
    }

    /**
     * 是否华为手机
     * @return
     */
    public static boolean isHuawei() {
        return "HUAWEI".equalsIgnoreCase(getManufacturer());
    }
}
