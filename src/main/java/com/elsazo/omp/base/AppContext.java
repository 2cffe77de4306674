/*
 * Holds a process-wide static reference to the Application.
 */
package com.elsazo.omp.base;

import android.app.Application;

/**
 * The running Application, set first thing in OmpApplication.onCreate.
 */
public final class AppContext {

    /**
     * It stays null until setApplication runs, so nothing may read it earlier.
     */
    public static Application application;

    private AppContext() {
    }

    public static void setApplication(Application app) {
        application = app;
    }
}
