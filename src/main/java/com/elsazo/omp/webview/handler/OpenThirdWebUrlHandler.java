/*
 * Routes the "webUrl" field of a non-empty JSON payload through RouteDispatcher. Empty input, a
 * null parse result or a missing key are ignored, and the page never gets a response.
 */
package com.elsazo.omp.webview.handler;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.omp.modules.router.RouteDispatcher;
import com.elsazo.omp.webview.handler.base.BaseHandler;

@JsHandler(name = "openThirdWebUrl")
public class OpenThirdWebUrlHandler extends BaseHandler {
    @Override
    public void handler(BridgeHost bridgeHost, String s, JsCallback jsCallback) {
        if (!TextUtils.isEmpty(s)) {
            JSONObject jsonObject = JSON.parseObject(s);
            if (jsonObject != null) {
                if (jsonObject.containsKey("webUrl")) {
                    String url = jsonObject.getString("webUrl");
                    RouteDispatcher.route(url);
                }
            }
        }
    }
}
