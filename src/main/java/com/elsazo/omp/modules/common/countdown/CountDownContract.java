package com.elsazo.omp.modules.common.countdown;

import com.elsazo.mxbase.mvp.BasePresenter;

public interface CountDownContract extends BasePresenter {
    /**
     * startTime and duration must be given in the same time unit.
     */
    void startCountdown(long startTime, long duration);

    void onResume();

    void onStop();

    void cancelCountdown();

    boolean isCountingDown();
}
