/*
 * Lets H5 open a native page and get a result later. handler appends the page's callbackId to
 * "jumpUrl" as a query parameter and routes the result. doCallback is the static entry for
 * delivering that result: it calls finishMapSelectShop in the web view of every JS bridge activity
 * on the stack.
 */
package com.elsazo.omp.webview.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.BridgeView;
import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;
import com.elsazo.omp.base.activity.ActivityStack;
import com.elsazo.omp.base.utils.UrlBuilder;
import com.elsazo.omp.modules.router.RouteDispatcher;
import com.elsazo.omp.webview.handler.base.BaseHandler;

import java.util.HashMap;
import java.util.List;

@JsHandler(name = "openNativePage")
public class OpenNativePageHandler extends BaseHandler {
    public static void doCallback(Object res) {
        // A null result is dropped without calling any page.
        if (res == null) {
            return;
        }
        List<BridgeHost> activities = ActivityStack.INSTANCE.getJsBridgeActivities();
        String response = JsResponse.generateResponseString(res);
        // Every bridge host on the stack gets the same response, not only the page that opened the
        // native screen.
        for (BridgeHost ac : activities) {
            if (ac == null) continue;
            BridgeView biw = ac.getBridgeView();
            if (biw != null) {
                // The value returned by the JS function is ignored.
                biw.callJs("finishMapSelectShop", response, s -> {

                });
            }
        }
    }
    @Override
    public void handler(BridgeHost bridgeHost, String s, JsCallback jsCallback) {
        JSONObject jsonObject = JSON.parseObject(s);
        if (jsonObject != null) {
            String jumpUrl = jsonObject.getString("jumpUrl");
            String callbackId = jsonObject.getString("callbackId");
            // Only null is rejected, so an empty jumpUrl is still routed.
            if (jumpUrl == null) {
                jsCallback.respond(JsResponse.generateResponseString(-1, "jumpUrl不能为空"));
            } else {
                HashMap<String,Object> kv = new HashMap<>();
                // A missing callbackId is added as null rather than rejected.
                kv.put("callbackId", callbackId);
                String deepLinkSchemaUrl = UrlBuilder.appendParams(jumpUrl, kv);
                RouteDispatcher.route(deepLinkSchemaUrl);
            }
        } else {
            jsCallback.respond(JsResponse.generateResponseString(-1, "data 数据为空"));
        }
    }
}
