package com.elsazo.omp.modules.common.countdown;

import com.elsazo.mxbase.mvp.MvpView;

public interface CountDownView extends MvpView {
    /**
     * The whole duration and the milliseconds left.
     */
    void onCountdownTick(long total, long left);
    void onComplete();
}
