/*
 * Callbacks that AppStateTracker fires once per foreground or background transition.
 */
package com.elsazo.mxbase.activity;

public interface AppStateListener {
    void onEnterForeground();

    void onEnterBackground();
}
