/*
 * Presenter side of a countdown: start, cancel and query it, and pass on resume and stop calls.
 */
package com.elsazo.omp.modules.common.countdown;

import com.elsazo.mxbase.mvp.BasePresenter;

public interface CountDownContract extends BasePresenter {
    /**
     * duration and interval are in milliseconds.
     */
    void startCountDown(long duration, long interval);

    void onResume();

    void onStop();

    void cancelCountdown();

    boolean isCountingDown();
}
