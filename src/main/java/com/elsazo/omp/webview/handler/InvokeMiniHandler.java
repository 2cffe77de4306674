/*
 * Routes the "url" field of the payload through RouteDispatcher. A successful route sends no
 * response. A null parse result or a missing key answers code -1 with an error message.
 */
package com.elsazo.omp.webview.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;
import com.elsazo.omp.modules.router.RouteDispatcher;
import com.elsazo.omp.webview.handler.base.BaseHandler;

@JsHandler(name = "invokeMiniProgram")
public class InvokeMiniHandler extends BaseHandler {
    @Override
    public void handler(BridgeHost bridgeHost, String s, JsCallback jsCallback) {

        JSONObject jsonObject = JSON.parseObject(s);
        // Only the key's presence is checked, so a null value is still routed.
        if (jsonObject != null && jsonObject.containsKey("url")) {
            String url = jsonObject.getString("url");
            RouteDispatcher.route(url);
        } else {
            jsCallback.respond(JsResponse.generateResponseString(-1, "url为空"));
        }


    }
}
