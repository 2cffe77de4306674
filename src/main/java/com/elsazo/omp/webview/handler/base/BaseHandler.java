/*
 * Adapts the bridge's context-based entry point to one that takes a BridgeHost. Subclasses
 * implement the host overload. The context overload forwards to it only when the context is a
 * BridgeHost; otherwise it answers the callback with error code -1 and a message, and no subclass
 * code runs.
 */
package com.elsazo.omp.webview.handler.base;

import android.content.Context;

import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;
import com.elsazo.omp.base.INoProguard;

public abstract class BaseHandler implements INoProguard, JsHandler {


    @Override
    public void handler(Context context, String data, JsCallback callback) {
        if (context instanceof BridgeHost) {
            handler((BridgeHost) context, data, callback);
        } else {
            callback.respond(JsResponse.generateResponseString(-1, "页面状态异常"));
        }
    }

    public abstract void handler(BridgeHost host, final String data, final JsCallback callback);
}
