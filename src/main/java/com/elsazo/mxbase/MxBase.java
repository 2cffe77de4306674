/*
 * Stores the Application and a debug flag in static fields; init sets both and then initialises
 * AppStateTracker.instance, and getApplication throws a RuntimeException until a non-null
 * Application is stored.
 */
package com.elsazo.mxbase;

import android.app.Application;

import com.elsazo.mxbase.activity.AppStateTracker;

public class MxBase {

    public static Application application;

    public static boolean debug;

    public static Application getApplication() {
        if (application == null) {
            throw new RuntimeException("Init MxBase First");
        }
        return application;
    }

    public static void init(Application application, boolean debug) {
        MxBase.application = application;
        MxBase.debug = debug;
        // Runs after both fields are set, so the tracker can already read them.
        AppStateTracker.instance.init(application);
    }
}
