/*
 * Handles the "travelInfoToNative" call by reading startTime and endTime from the JSON and opening
 * the travel work history route with both as string extras. Input that parses to null or lacks
 * either key is ignored, and jsCallback is never answered.
 */
package com.elsazo.omp.webview.handler;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.omp.webview.handler.base.BaseHandler;

@JsHandler(name = "travelInfoToNative")
public class TravelInfoToNativeHandler extends BaseHandler {
    /**
     * Time of the last accepted call, kept for each handler instance.
     */
    private long lastClickTime = 0;

    @Override
    public void handler(BridgeHost javaScriptBridge, String data, JsCallback jsCallback) {
        JSONObject jsonObject = JSON.parseObject(data);
        if (jsonObject != null && jsonObject.containsKey("startTime") && jsonObject.containsKey("endTime")) {
            String startTime = jsonObject.getString("startTime");
            String endTime = jsonObject.getString("endTime");
            long currentTime = System.currentTimeMillis();
            // A call within 1000 ms of the last accepted one is dropped and does not reset the
            // timer. For example, calls at t=0 and t=600 ms open one page, and a call at t=1200 ms
            // opens another.
            if (currentTime - lastClickTime > 1000) {
                lastClickTime = currentTime;
                // 跳转差旅工作历史页
                ARouter.getInstance().build("/travel/work/history")
                        .withString("startTime", startTime)
                        .withString("endTime", endTime)
                        .navigation();
            }
        }
    }
}
