/*
 * Gives one shared SharedPreferences wrapper, tied to whichever Application MxBase currently
 * reports. It is rebuilt if that Application changes. Reads return the stored value or the given
 * default. Writes commit asynchronously.
 */
package com.elsazo.mxbase.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.elsazo.mxbase.MxBase;

/**
 * The app's key-value store: one SharedPreferences file, opened on first use after MxBase.init.
 */
public class SpUtils {

    private static final String SP_NAME = "mxbase_sp";

    /**
     * It is volatile so a thread reading it outside the lock sees a fully built instance.
     */
    private static volatile SpUtils instance;

    private final Application application;
    private final SharedPreferences preferences;

    private SpUtils(Application application) {
        this.application = application;
        preferences = application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The store of the application MxBase was initialised with; a new application (a new process
     * on a JVM host) opens its own.
     */
    public static SpUtils getInstance() {
        Application current = MxBase.getApplication();
        SpUtils sp = instance;
        // The check is by identity. A cached store for an older Application is replaced, not
        // reused.
        if (sp == null || sp.application != current) {
            synchronized (SpUtils.class) {
                sp = instance;
                // The check is repeated inside the lock so two threads that both missed the fast
                // path build only one instance.
                if (sp == null || sp.application != current) {
                    sp = new SpUtils(current);
                    instance = sp;
                }
            }
        }
        return sp;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background. A read right after
        // sees the new value, but a crash before the write finishes can lose it.
        preferences.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
