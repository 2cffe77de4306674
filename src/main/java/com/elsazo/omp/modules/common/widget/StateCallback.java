package com.elsazo.omp.modules.common.widget;

/**
 * Shows a loading state while work runs: with a message, without one, and hides it when done.
 */
public interface StateCallback {

    void hideLoading();

    void showLoading(String message);

    void showLoading();
}
