/*
 * Lets native code push messages and handler calls into the page and reload it.
 */
package com.elsazo.mxjsbridge;

/** The web view side of the bridge: what native code sends to the page. */
public interface BridgeView {

    void send(String content);

    void callHandler(String handlerName, JsCallback callback);

    void sendToHandler(String content, String handlerName, JsCallback callback);

    void reload();

    /** Calls the page's handler {@code handlerName} with {@code data}; its answer reaches the callback. */
    default void callJs(String handlerName, String data, JsCallback callback) {
        // The arguments are passed on in a different order: data first, then handler name.
        sendToHandler(data, handlerName, callback);
    }
}
