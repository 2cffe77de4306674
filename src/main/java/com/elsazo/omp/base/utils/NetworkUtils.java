/*
 * Classifies the device's current connection. A lazily created singleton holds the
 * ConnectivityManager and TelephonyManager taken from the application context. The connection
 * checks read NetworkInfo for Wi-Fi, mobile or the active network. The generation checks map
 * TelephonyManager.getNetworkType values to 2G, 3G, 4G or 5G, and each one first requires
 * READ_PHONE_STATE, reporting false without it. getNetworkLevel combines these into the NETWORK_*
 * codes, with Wi-Fi checked before mobile.
 */
package com.elsazo.omp.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.elsazo.omp.base.AppContext;

public class NetworkUtils {

    /**
     * These are codes returned by getNetworkLevel, not a speed ranking: 2G is 2 while 3G is 1.
     */
    public static final int NETWORK_UNKNOWN = -1;
    public static final int NETWORK_WIFI = 0;
    public static final int NETWORK_3G = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_4G = 3;
    public static final int NETWORK_5G = 4;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    public static volatile NetworkUtils instance;

    public ConnectivityManager connectivityManager;
    public TelephonyManager telephonyManager;

    public static NetworkUtils getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from creating two instances.
            synchronized (NetworkUtils.class) {
                if (instance == null) {
                    instance = new NetworkUtils();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so extra instances can exist besides the singleton; each one
     * needs AppContext.application to be set already.
     */
    public NetworkUtils() {
        connectivityManager = (ConnectivityManager) AppContext.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        telephonyManager = (TelephonyManager) AppContext.application.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getWifiMacAddress() {
        WifiManager wifiManager = (WifiManager) AppContext.application.getSystemService(Context.WIFI_SERVICE);

        String mac = wifiManager.getConnectionInfo().getMacAddress();
        // A null MAC address from WifiInfo is returned as an empty string rather than null.
        if (TextUtils.isEmpty(mac)) {
            mac = "";
        }
        return mac;
    }

    public String getNetworkTypeCode() {
        String typeCode = "unknow";
        // Without READ_PHONE_STATE the method returns "unknow" even when a network is connected.
        if (ContextCompat.checkSelfPermission(AppContext.application, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return typeCode;
        }
        if (isWifiConnected()) {
            typeCode = "";
        } else if (isMobileConnected()) {
            int networkType = telephonyManager.getNetworkType();
            // For mobile, this is the raw TelephonyManager type constant as a decimal string; for
            // example, LTE is 13 and gives "13".
            typeCode = "" + networkType;
        }
        return typeCode;
    }

    public int getNetworkLevel() {
        int level = NETWORK_UNKNOWN;
        if (isWifiConnected()) {
            level = NETWORK_WIFI;
        } else if (isMobileConnected()) {
            // The type sets are disjoint, so the first match decides. A connected mobile type
            // found in none of them stays NETWORK_UNKNOWN, as does every case when
            // READ_PHONE_STATE is missing.
            if (is3GNetwork()) {
                level = NETWORK_3G;
            } else if (is2GNetwork()) {
                level = NETWORK_2G;
            } else if (is4GNetwork()) {
                level = NETWORK_4G;
            } else if (is5GNetwork()) {
                level = NETWORK_5G;
            }
        }
        return level;
    }

    public boolean is2GNetwork() {
        if (ContextCompat.checkSelfPermission(AppContext.application, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        boolean result;
        int type = telephonyManager.getNetworkType();
        switch (type) {
            // NETWORK_TYPE_UNKNOWN is grouped with the 2G types, so a mobile connection that
            // reports no type counts as 2G.
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                result = true;
                break;
            default:
                result = false;
        }
        return result;
    }

    public final boolean is3GNetwork() {
        if (ContextCompat.checkSelfPermission(AppContext.application, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // Only the six listed types count; other 3G-era types, such as EVDO_B, EHRPD and HSPAP,
        // fall through to false.
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true;
            default:
                return false;
        }
    }

    public final boolean is4GNetwork() {
        if (ContextCompat.checkSelfPermission(AppContext.application, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        int networkType = telephonyManager.getNetworkType();
        // Only LTE counts as 4G.
        return networkType == TelephonyManager.NETWORK_TYPE_LTE;
    }

    public final boolean is5GNetwork() {
        if (ContextCompat.checkSelfPermission(AppContext.application, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        boolean result;
        // NETWORK_TYPE_NR exists from API 29 (Q) onward, so earlier versions always report false.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            int type = telephonyManager.getNetworkType();
            result = type == TelephonyManager.NETWORK_TYPE_NR;
        } else {
            return false;
        }
        return result;
    }

    public final boolean isNetworkConnected(NetworkInfo info) {
        // A network counts only if its info is non-null, connected and available.
        return info != null && info.isConnected() && info.isAvailable();
    }

    public boolean isMobileConnected() {
        // A null NetworkInfo, for example on a device with no mobile radio, is treated by
        // isNetworkConnected as not connected.
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return isNetworkConnected(mobile);
    }

    public boolean isActiveNetworkConnected() {
        // Unlike the typed checks, this looks at whichever network is currently the default,
        // whatever its type.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return isNetworkConnected(activeNetwork);
    }

    public boolean isWifiConnected() {
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return isNetworkConnected(wifi);
    }
}
