package com.elsazo.omp.modules.common.widget;

/**
 * Reports a load outcome: finished, failed with a message, or a retry was requested.
 */
public interface StateCallback {

    void onFinish();

    void onError(String error);

    void onRetry();
}
