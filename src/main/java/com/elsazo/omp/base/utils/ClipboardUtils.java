/*
 * Copies plain text, an Intent or a parsed URI to the system clipboard, and reads the current clip
 * back. Each method looks up the clipboard service through the shared application object in
 * AppContext. The copy methods use the same label for every clip and show the same toast after a
 * successful set.
 */
package com.elsazo.omp.base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.omp.base.AppContext;

public class ClipboardUtils {
    public static void copyText(String txt) {
        // Needs AppContext.application to be set before the first call, because the service lookup
        // goes through it.
        ClipboardManager cm = (ClipboardManager) AppContext.application.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", txt);
        // The toast is inside the null check. When no clipboard manager is returned, nothing is
        // copied and the user gets no feedback.
        if (cm != null) {
            cm.setPrimaryClip(mClipData);
            ToastUtils.showToast("已经复制到剪贴板");
        }
    }

    public static void copyIntent(Intent intent) {
        ClipboardManager cm = (ClipboardManager) AppContext.application.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newIntent("Label", intent);
        if (cm != null) {
            cm.setPrimaryClip(mClipData);
            ToastUtils.showToast("已经复制到剪贴板");
        }
    }

    public static void copyUri(String urlString) {
        ClipboardManager cm = (ClipboardManager) AppContext.application.getSystemService(Context.CLIPBOARD_SERVICE);
        // The string is not validated here. Uri.parse wraps whatever text is passed.
        ClipData mClipData = ClipData.newRawUri("Label", Uri.parse(urlString));
        if (cm != null) {
            cm.setPrimaryClip(mClipData);
            ToastUtils.showToast("已经复制到剪贴板");
        }
    }

    /**
     * Returns null when the manager is missing, and also when the clipboard holds no clip. Callers
     * must check for null either way.
     */
    public static ClipData getPrimaryClip() {
        ClipboardManager cm = (ClipboardManager) AppContext.application.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            return cm.getPrimaryClip();
        }
        return null;
    }
}
