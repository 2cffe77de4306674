/*
 * Opens an http or https URL from the page's JSON payload in an external browser, using a VIEW
 * intent with the BROWSABLE category started from the top activity. Any other scheme is logged and
 * refused.
 */
package com.elsazo.omp.webview.handler.receiveh5;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxbase.utils.LogUtil;
import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.handler.JsBridgeHandler;
import com.elsazo.mxjsbridge.model.JsResponse;
import com.elsazo.omp.base.activity.ActivityStack;
import com.elsazo.omp.webview.handler.base.BaseHandler;

@JsBridgeHandler(name = "DownloadViaBrowser")
public class DownloadViaBrowserHandler extends BaseHandler {
    @Override
    public void handler(BridgeHost host, String data, JsCallback callback) {
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            String url = jsonObject.containsKey("url") ? jsonObject.getString("url") : "";

            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // equalsIgnoreCase on a constant also copes with a null scheme, which counts as
            // unsupported.
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                LogUtil.error("DownloadViaBrowser unsupported url: " + url);
                return;
            }

            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(uri);
            ActivityStack.INSTANCE.getTopActivity().startActivity(intent);
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        } finally {
            // Runs on every path, including the early return and any exception (e.g. unparsable
            // JSON or no activity able to take the intent). So the page always gets a response
            // built from null.
            callback.respond(JsResponse.generateResponseString(null));
        }
    }

}
