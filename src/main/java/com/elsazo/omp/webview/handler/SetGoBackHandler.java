/*
 * Reads "enable" from the payload and passes it to host.setLoading before always reporting
 * success. Null data or a missing key leaves enable false.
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
 * 根据 enable 参数设置返回行为
 */

@JsHandler(name = "setGoBack")
public class SetGoBackHandler extends BaseHandler {

	@Override
	public void handler(BridgeHost host, String data, JsCallback callback) {
		boolean enable = false;
		JSONObject jsonObject = JSON.parseObject(data);
		if (jsonObject != null && jsonObject.containsKey("enable")) {
			// getBoolean returns a Boolean, which is unboxed into the primitive here.
			enable = jsonObject.getBoolean("enable");
		}
		host.setLoading(enable);
		callback.respond(JsResponse.generateResponseString(null));
	}
}
