/*
 * Resolves a color resource id to an int color through the application resources. It uses the
 * theme-less two-argument overload on API 23 and later.
 */
package com.elsazo.omp.base.utils;

import android.os.Build;

import com.elsazo.omp.base.AppContext;

public class ColorUtils {
    public static int getColor(int colorId) {
        if (Build.VERSION.SDK_INT >= 23) {
            return AppContext.application.getResources().getColor(colorId, null);
        }
        return AppContext.application.getResources().getColor(colorId);
    }
}
