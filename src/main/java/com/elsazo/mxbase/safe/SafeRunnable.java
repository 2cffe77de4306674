/*
 * Runs doWork and catches every Throwable it throws, Errors included, and passes it to onError. By
 * default onError logs it through LogFacade; subclasses override onError to handle it themselves.
 */
package com.elsazo.mxbase.safe;

import com.elsazo.log.LogFacade;

/**
 * A Runnable whose work cannot throw out of run(): whatever doWork throws goes to onError, so a
 * failing task never takes its pool thread (or the main thread) down.
 */
public abstract class SafeRunnable implements Runnable {

    private static final String TAG = "SafeRunnable";

    public abstract void doWork() throws Exception;

    public void onError(Throwable e) {
        // A throwable with no message logs as "task failed: null".
        LogFacade.errorWithThrowable(TAG, "task failed: " + e.getMessage(), e, LogFacade.DEFAULT_TAG_ID);
    }

    @Override
    public void run() {
        try {
            doWork();
        } catch (Throwable e) {
            onError(e);
        }
    }
}
