/*
 * Sets the host title from the payload's "title" and reports success, or answers -1 when the
 * payload is null or lacks the key.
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
 * 设置页面标题
 */
@JsHandler(name = "setPageTitle")
public class SetPageTitleHandler extends BaseHandler {

	@Override
	public void handler(BridgeHost host, String data, JsCallback callback) {
		JSONObject jsonObject = JSON.parseObject(data);
		// Only the key's presence is checked, so "title": null passes and sets a null title.
		if (jsonObject != null && jsonObject.containsKey("title")) {
			host.setTitle(jsonObject.getString("title"));
			callback.respond(JsResponse.generateResponseString(null));
		} else {
			callback.respond(JsResponse.generateResponseString(-1, "标题为空"));
		}
	}
}
