/*
 * Shows the raw payload string as a toast without parsing it as JSON, then answers the page with a
 * response built from null.
 */
package com.elsazo.omp.webview.handler.receiveh5;

import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.handler.JsBridgeHandler;
import com.elsazo.mxjsbridge.model.JsResponse;
import com.elsazo.omp.webview.handler.base.BaseHandler;

@JsBridgeHandler(name = "toastMessage")
public class ToastMessageHandler extends BaseHandler {
    @Override
    public void handler(BridgeHost host, String data, JsCallback callback) {
        ToastUtils.showToast(data);
        callback.respond(JsResponse.generateResponseString(null));
    }
}
