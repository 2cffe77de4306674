/*
 * Reads the boolean "show" from the payload and passes it to host.setWebViewVisible, then reports
 * success. A payload without "show" gets no response. Any exception, including the one raised when
 * data parses to null, answers -1.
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
 * 设置actionbar显示/隐藏。
 */

@JsHandler(name = "setActionBar")
public class SetActionBarHandler extends BaseHandler {

    @Override
    public void handler(BridgeHost host, String data, JsCallback callback) {
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            if(jsonObject.containsKey("show")){
                // getBooleanValue reads a null value as false.
                boolean show=jsonObject.getBooleanValue("show");
                host.setWebViewVisible(show);
                callback.respond(JsResponse.generateResponseString(null));
            }
        }catch (Exception e){
            callback.respond(JsResponse.generateResponseString(-1,"参数异常"));
        }
    }
}
