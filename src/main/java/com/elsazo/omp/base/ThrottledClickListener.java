/*
 * Drops clicks that come sooner than the interval after the last accepted one.
 */
package com.elsazo.omp.base;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that lets through one click per interval, so a quick double tap acts once.
 */
public abstract class ThrottledClickListener implements View.OnClickListener {
    public static final long MIN_CLICK_INTERVAL = 500L;

    /**
     * Starting at -500 makes the first click pass, since now - (-500) is at least 500 for any
     * non-negative clock.
     */
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime is used so wall-clock changes do not matter. Example: clicks at 1000 and
        // 1300 ms give 300 < 500, so the second is dropped; a click at 1500 passes.
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onValidClick(v);
        }
    }

    public abstract void onValidClick(View v);
}
