/*
 * Stopwatch on SystemClock.elapsedRealtime that holds one start reading, taken at construction and
 * replaced by reset.
 */
package com.elsazo.omp.base.model;

import android.os.SystemClock;

/**
 * Measures the milliseconds since it was made or last reset, on the clock that sleep does not stop.
 */
public class ElapsedTimer {
    private long start = SystemClock.elapsedRealtime();

    public long getElapsedTime() {
        return SystemClock.elapsedRealtime() - start;
    }

    public void reset() {
        start = SystemClock.elapsedRealtime();
    }
}
