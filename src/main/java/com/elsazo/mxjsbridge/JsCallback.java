/*
 * Carries a reply across the bridge as a single string.
 */
package com.elsazo.mxjsbridge;

/**
 * Receives what one side of the bridge answers: the page's reply to a native call, or a handler's
 * reply to the page.
 */
public interface JsCallback {

    void onCallback(String data);

    /** A handler's answer to the page that called it. */
    default void respond(String data) {
        // By default a reply is passed straight to onCallback.
        onCallback(data);
    }
}
