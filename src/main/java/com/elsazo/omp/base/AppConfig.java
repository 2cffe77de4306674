/*
 * A single shared settings object. It exposes the build's debug flag and the analytics key
 * resource, plus a storage switch any thread may flip.
 */
package com.elsazo.omp.base;

import com.elsazo.omp.AppBuildConfig;
import com.elsazo.omp.R;

/**
 * Build and run settings read across the app.
 */
public final class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    /** Preferences go to SQLite until a SQLite failure switches them to SharedPreferences. */
    private volatile boolean useSqlite = true;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public boolean isDebuggable() {
        return AppBuildConfig.DEBUG;
    }

    public String getUmengKey() {
        // It needs AppContext.application to be set already, or the lookup fails.
        return AppContext.application.getString(R.string.umeng_app_key);
    }

    public boolean isUseSqlite() {
        return useSqlite;
    }

    public void setUseSqlite(boolean useSqlite) {
        this.useSqlite = useSqlite;
    }
}
