/*
 * Relays refresh states from the header and footer components to a single static
 * RefreshStateListener. setListener replaces any earlier listener and passing null disconnects it.
 * Each dispatch method does nothing while no listener is set.
 */
package com.elsazo.omp.modules.common.refresh;

@Deprecated
public class RefreshStateDispatcher {

    public static RefreshStateListener listener;

    public static void dispatchReset() {
        if (listener != null) {
            listener.onReset();
        }
    }

    public static void dispatchPull() {
        if (listener != null) {
            listener.onPull();
        }
    }

    public static void dispatchRefreshing() {
        if (listener != null) {
            listener.onRefreshing();
        }
    }

    public static void dispatchRelease() {
        if (listener != null) {
            listener.onRelease();
        }
    }

    public static void setListener(RefreshStateListener listener) {
        RefreshStateDispatcher.listener = listener;
    }

}
