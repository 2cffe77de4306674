/*
 * Provides a device id that is generated once and then reused. getDeviceId checks a static
 * in-memory copy first, then the SpUtils store under KEY_DEVICE_ID. Only when both are empty does
 * it hash a random UUID through MessageDigest and bytesToHex, uppercase the result and save it.
 * Two deprecated helpers read the IMEI, guarded by the READ_PHONE_STATE permission, and a network
 * interface hardware address.
 */
package com.elsazo.omp.base.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.elsazo.mxbase.utils.SpUtils;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.UUID;

public class DeviceIdUtils {

    public static final String KEY_DEVICE_ID = "key_device_id";

    public static String deviceId;

    /**
     * Turns each byte into two hex digits. For example, byte -1 becomes 255 after adding 256 and
     * prints as "ff"; byte 10 is below 16, so a leading "0" is added to give "0a".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            int v = b;
            if (v < 0) {
                v += 256;
            }
            if (v < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString().toLowerCase();
    }

    public static String getDeviceId(Context context) {
        // The static copy makes every call after the first return the same value for the life of
        // the process.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        // The persisted value survives restarts, so the id stays the same across launches for as
        // long as the stored preference exists.
        deviceId = SpUtils.getInstance().getString(KEY_DEVICE_ID, null);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        // Dashes are stripped from the UUID before hashing, and the hex result is uppercased, so
        // the stored id is uppercase.
        deviceId = hash("" + UUID.randomUUID().toString().replace("-", "")).toUpperCase();
        SpUtils.getInstance().putString(KEY_DEVICE_ID, deviceId);
        return deviceId;
    }

    @Deprecated
    public static String getImei(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = "";
        // Without READ_PHONE_STATE the TelephonyManager is never queried, and the empty initial
        // value is returned.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            deviceId = telephonyManager.getDeviceId();
        }
        return deviceId;
    }

    @Deprecated
    public static String getMacAddress() {
        StringBuilder sb = new StringBuilder();
        final String ANDROID_WIFI_INTERFACE = "wlan0";
        try {
            NetworkInterface netWorkInterface = NetworkInterface.getByName("");
            if (netWorkInterface == null) {
                // If the first lookup finds no interface, the code falls back to the wlan0
                // interface.
                netWorkInterface = NetworkInterface.getByName(ANDROID_WIFI_INTERFACE);
            }
            if (netWorkInterface == null) {
                return "";
            }

            byte[] addr = netWorkInterface.getHardwareAddress();
            // A null hardware address returns an empty string, the same result as a missing
            // interface or a SocketException.
            if (addr == null) {
                return "";
            }
            for (byte b : addr) {
                sb.append(String.format("", b));
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        } catch (SocketException e) {
            e.printStackTrace();
            return "";
        }
        return sb.toString();
    }

    public static String hash(String str) {
        String result = "";
        try {
            final String ALGORITHM = "";
            MessageDigest digest = MessageDigest.getInstance(ALGORITHM);
            result = bytesToHex(digest.digest(str.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
