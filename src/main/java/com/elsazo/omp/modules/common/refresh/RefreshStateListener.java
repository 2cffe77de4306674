/*
 * Callbacks that RefreshStateDispatcher invokes for each forwarded refresh state.
 */
package com.elsazo.omp.modules.common.refresh;

public interface RefreshStateListener {

    void onPull();

    void onRefreshing();

    void onRelease();

    void onReset();

}
