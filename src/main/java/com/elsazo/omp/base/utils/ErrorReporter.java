/*
 * Shows a throwable's message as a toast, but only when AppConfig reports a debuggable build;
 * otherwise logError does nothing, and ignoreIllegalParam never does anything.
 */
package com.elsazo.omp.base.utils;

import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.omp.base.AppConfig;

public class ErrorReporter {
    public static void logError(Throwable throwable) {
        if (AppConfig.getInstance().isDebuggable()) {
            ToastUtils.showToast(throwable.getMessage());
        }
    }

    public static void ignoreIllegalParam(final IllegalParamException e) {
        // 忽略参数异常
    }
}
