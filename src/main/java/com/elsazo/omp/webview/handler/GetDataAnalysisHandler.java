/*
 * Answers getDataAnalysis with the app version name and a device string, and ignores the request
 * payload.
 */
package com.elsazo.omp.webview.handler;

import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;
import com.elsazo.omp.base.utils.AppInfoUtils;
import com.elsazo.omp.webview.handler.base.BaseHandler;

import java.util.HashMap;
import java.util.Map;

@JsHandler(name = "getDataAnalysis")
public class GetDataAnalysisHandler extends BaseHandler {
    private void callBackUserInfo(JsCallback callback) {
        Map<String, Object> busInfoData = new HashMap<>();
        busInfoData.put("appVersion", AppInfoUtils.getVersionName());
        // Joins brand and model with one space, so brand "X" and model "Y" give "X Y".
        busInfoData.put("deviceBrand", AppInfoUtils.getBrand() + " " + AppInfoUtils.getModel());
        callback.respond(JsResponse.generateResponseString(busInfoData));
    }

    @Override
    public void handler(BridgeHost bridgeHost, String s, JsCallback jsCallback) {
        callBackUserInfo(jsCallback);
    }
}
