/*
 * Writes messages to the Android log under a tag, splitting long text into pieces so that each log
 * call stays within a fixed length. Debug and info output is written only while MxBase.debug is
 * set, but warnings and errors are always written. Every level skips null or empty messages.
 */
package com.elsazo.mxbase.utils;

import android.text.TextUtils;
import android.util.Log;

import com.elsazo.mxbase.MxBase;

public class LogUtil {

    /**
     * Chunk size in characters: a 7000-character message is written as three entries of 3096, 3096
     * and 808 characters.
     */
    public static final int MAX_LOG_LENGTH = 3096;

    public static final String TAG = "MxBase";

    public static void debug(String msg) {
        debugTag(TAG, msg);
    }

    public static void debugTag(String tag, String msg) {
        if (MxBase.debug) {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            // Each pass logs the first MAX_LOG_LENGTH characters and keeps the rest. The call
            // after the loop writes the remainder, which is never empty because a cut only happens
            // when more than MAX_LOG_LENGTH characters are left.
            while (msg.length() > MAX_LOG_LENGTH) {
                String subMsg = msg.substring(0, MAX_LOG_LENGTH);
                Log.d(tag, subMsg);
                msg = msg.substring(MAX_LOG_LENGTH);
            }
            Log.d(tag, msg);
        }
    }

    public static void error(String msg) {
        errorTag(TAG, msg);
    }

    /**
     * Unlike debugTag and infoTag, this method does not check MxBase.debug, so errors are logged
     * whatever that flag holds.
     */
    public static void errorTag(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        while (msg.length() > MAX_LOG_LENGTH) {
            String subMsg = msg.substring(0, MAX_LOG_LENGTH);
            Log.e(tag, subMsg);
            msg = msg.substring(MAX_LOG_LENGTH);
        }
        Log.e(tag, msg);
    }

    public static void info(String msg) {
        infoTag(TAG, msg);
    }

    public static void infoTag(String tag, String msg) {
        if (MxBase.debug) {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            while (msg.length() > MAX_LOG_LENGTH) {
                String subMsg = msg.substring(0, MAX_LOG_LENGTH);
                Log.i(tag, subMsg);
                msg = msg.substring(MAX_LOG_LENGTH);
            }
            Log.i(tag, msg);
        }
    }

    public static void warn(String msg) {
        warnTag(TAG, msg);
    }

    public static void warnTag(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        while (msg.length() > MAX_LOG_LENGTH) {
            String subMsg = msg.substring(0, MAX_LOG_LENGTH);
            Log.w(tag, subMsg);
            msg = msg.substring(MAX_LOG_LENGTH);
        }
        Log.w(tag, msg);
    }
}
