/*
 * Opens the payload's "url" as an ACTION_VIEW intent, and Android chooses which app handles it. A
 * missing url answers code -1, a failed start answers -2, and a successful start sends no
 * response.
 */
package com.elsazo.omp.webview.handler;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;
import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.webview.handler.base.BaseHandler;

@JsHandler(name = "invokeThirdApp")
public class InvokeThirdAppHandler extends BaseHandler {
    @Override
    public void handler(BridgeHost bridgeHost, String s, JsCallback jsCallback) {
        JSONObject jsonObject = JSON.parseObject(s);
        if (jsonObject != null && jsonObject.containsKey("url")) {
            String url = jsonObject.getString("url");

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The start is made from the application context rather than an activity, and Android
            // requires FLAG_ACTIVITY_NEW_TASK for that.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                AppContext.application.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                jsCallback.respond(JsResponse.generateResponseString(-2, "未检测到应用客户端，请安装后重试。"));
            }
        } else {
            jsCallback.respond(JsResponse.generateResponseString(-1, "url为空"));
        }
    }
}
