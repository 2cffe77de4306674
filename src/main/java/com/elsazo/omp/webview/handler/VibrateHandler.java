/*
 * Vibrates the device for the "vibrate" call, using an optional integer "milliseconds" from the
 * JSON, and sends no reply.
 */
package com.elsazo.omp.webview.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.omp.base.AppContext;
import com.elsazo.mxbase.utils.VibrationUtils;
import com.elsazo.omp.webview.handler.base.BaseHandler;

/**
 * 震动
 */
@JsHandler(name = "vibrate")
public class VibrateHandler extends BaseHandler {
    /**
     * Used whenever the request gives no positive duration.
     */
    private static int VIBRATE_DEFAULT_MILLISECONDS = 300;

    @Override
    public void handler(BridgeHost javaScriptBridge, String data, JsCallback jsCallback) {
        JSONObject jsonObject = JSON.parseObject(data);
        int milliseconds = 0;
        if (jsonObject != null && jsonObject.containsKey("milliseconds")) {
            milliseconds = jsonObject.getIntValue("milliseconds");
        }
        // A missing key, 0 or a negative value falls back to the default. For example,
        // {"milliseconds": -5} vibrates for 300 ms.
        int duration = milliseconds > 0 ? milliseconds : VIBRATE_DEFAULT_MILLISECONDS;
        VibrationUtils.vibrate(AppContext.application, duration);
    }
}
