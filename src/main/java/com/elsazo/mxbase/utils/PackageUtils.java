/*
 * Tells whether this app can see other installed packages under the package-visibility rules of
 * Android 11 and later.
 */
package com.elsazo.mxbase.utils;

import android.content.pm.PackageManager;
import android.os.Build;

import com.elsazo.mxbase.MxBase;

public final class PackageUtils {

    private PackageUtils() {
    }

    /**
     * Whether the package manager answers about other apps: always below Android 11, from then on
     * only with QUERY_ALL_PACKAGES granted.
     */
    public static boolean canQueryPackages() {
        // Below API 30 (R) the check short-circuits, so the permission is never looked up.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                || MxBase.getApplication().checkSelfPermission("android.permission.QUERY_ALL_PACKAGES")
                == PackageManager.PERMISSION_GRANTED;
    }
}
