package com.elsazo.omp.modules.common.countdown;

import com.elsazo.mxbase.mvp.MvpView;

public interface CountDownView extends MvpView {
    /**
     * Remaining time comes as hours and minutes only; no seconds are passed.
     */
    void onCountdownTick(long hours,long minutes);
    void onComplete();
}
