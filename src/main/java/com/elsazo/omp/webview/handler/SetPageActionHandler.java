/*
 * Forwards the payload's "text" and "action", together with the full raw JSON string, to
 * host.setPageAction, then reports success. When data parses to null, nothing is set and no
 * response is sent.
 */
package com.elsazo.omp.webview.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;
import com.elsazo.omp.webview.handler.base.BaseHandler;

/**
 * 设置页面Action（text、action）
 */
@JsHandler(name = "setPageAction")
public class SetPageActionHandler extends BaseHandler {

    @Override
    public void handler(BridgeHost host, String data, JsCallback callback) {
        JSONObject jsonObject = JSON.parseObject(data);
        if(jsonObject!=null){
            // Absent keys reach the host as null strings; the third argument is the whole original
            // payload.
            host.setPageAction(jsonObject.getString("text"),jsonObject.getString("action"),data);
            callback.respond(JsResponse.generateResponseString(null));
        }
    }
}
