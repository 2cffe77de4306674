/*
 * Copies the "msg" field of the JSON payload to the clipboard and answers the page with a
 * localized success string. When the payload parses to null or has no "msg" key, it answers code
 * -1 with an error message and copies nothing.
 */
package com.elsazo.omp.webview.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;
import com.elsazo.omp.R;
import com.elsazo.omp.base.utils.ClipboardUtils;
import com.elsazo.omp.base.utils.ResourceUtils;
import com.elsazo.omp.webview.handler.base.BaseHandler;

@JsHandler(name = "copyToClipboard")
public class CopyToClipboardHandler extends BaseHandler {
    @Override
    public void handler(BridgeHost bridgeHost, String data, JsCallback callback) {
        JSONObject jsonObject = JSON.parseObject(data);
        // Only the presence of the key is checked, not its value.
        if (jsonObject == null || !jsonObject.containsKey("msg")){
            callback.respond(JsResponse.generateResponseString(-1, "复制失败"));
            return;
        }
        String msg = jsonObject.getString("msg");
        ClipboardUtils.copyText(msg);
        // The success reply uses the one-argument generateResponseString, which carries no
        // explicit code.
        callback.respond(JsResponse.generateResponseString(ResourceUtils.getString(R.string.copy_to_clipboard)));
    }
}
