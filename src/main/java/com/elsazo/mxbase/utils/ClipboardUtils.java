/*
 * Copies plain text to the system clipboard through the application context, so it works without
 * an activity.
 */
package com.elsazo.mxbase.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.elsazo.mxbase.MxBase;

public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    /** Puts the text on the clipboard as its primary clip. */
    public static void copy(String text) {
        ClipboardManager manager = (ClipboardManager) MxBase.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service the call does nothing and gives no error.
        if (manager != null) {
            // "text" is the clip's label, a description of the clip; only text is its content.
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
