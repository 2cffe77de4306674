/*
 * Starts the native scanner for an H5 page and pushes the scan result back to it. handler
 * validates the payload, then routes to the "/scan/index" scheme URL with callbackId and type
 * "type_h5" appended. doCallback is the static entry that sends a result to every BridgeHost
 * activity through the finishScanCode JS function. Failures before or during routing answer code
 * -1, and a successful route gets no immediate response.
 */
package com.elsazo.omp.webview.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxbase.activity.ActivityStack;
import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.BridgeView;
import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;
import com.elsazo.omp.base.utils.UrlBuilder;
import com.elsazo.omp.modules.router.RouteDispatcher;
import com.elsazo.omp.modules.router.RouteTable;
import com.elsazo.omp.webview.handler.base.BaseHandler;

import java.util.HashMap;
import java.util.List;

@JsHandler(name = "scanCode")
public class QRScannerHandler extends BaseHandler {

    public static void doCallback(Object res) {
        if (res == null) {
            return;
        }
        String response = JsResponse.generateResponseString(res);

        // Takes the activities from the mxbase ActivityStack, filtered by the BridgeHost type.
        List<BridgeHost> activities = ActivityStack.instance.getActivities(BridgeHost.class);
        if (activities == null || activities.isEmpty()) {
            return;
        }
        // Every bridge host receives the same scan result, not only the page that started the
        // scan.
        for (BridgeHost ac : activities) {
            if (ac == null) continue;
            BridgeView biw = ac.getBridgeView();
            if (biw != null) {
                biw.callJs("finishScanCode", response, s -> {

                });
            }
        }
    }

    @Override
    public void handler(BridgeHost bridgeHost, String data, JsCallback jsCallback) {
        if (data != null && !data.isEmpty()) {
            JSONObject jsonObject;
            try {
                // fastjson throws on malformed JSON, and this catch turns that into a code -1
                // reply.
                jsonObject = JSON.parseObject(data);
            } catch (Exception e) {
                jsCallback.respond(JsResponse.generateResponseString(-1, "JSON解析失败"));
                return;
            }

            String callbackId = jsonObject.getString("callbackId");
            // Empty strings are rejected as well as null, unlike the jumpUrl check in
            // OpenNativePageHandler.
            if (callbackId == null || callbackId.isEmpty()) {
                jsCallback.respond(JsResponse.generateResponseString(-1, "callbackId不能为空"));
            } else {
                try {
                    HashMap<String,Object> kv = new HashMap<>();
                    kv.put("callbackId", callbackId);
                    kv.put("type", "type_h5");
                    String deepLinkSchemaUrl = UrlBuilder.appendParams(RouteTable.toSchemeUrl("/scan/index"), kv);
                    RouteDispatcher.route(deepLinkSchemaUrl);
                } catch (Exception e) {
                    jsCallback.respond(JsResponse.generateResponseString(-1, "页面跳转失败"));
                }
            }
        } else {
            jsCallback.respond(JsResponse.generateResponseString(-1, "data 数据为空"));
        }
    }
}
