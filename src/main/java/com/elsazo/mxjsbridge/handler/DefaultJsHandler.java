/*
 * Fallback handler for unmatched page calls.
 */
package com.elsazo.mxjsbridge.handler;

import android.content.Context;

import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;

/** Answers a page call whose handler name is missing or unknown. */
public class DefaultJsHandler implements JsHandler {

    @Override
    public void handler(Context context, String data, JsCallback callback) {
        // It always answers code 404 with a fixed message and no data, ignoring the context and
        // the call's data.
        callback.respond(JsResponse.generateResponseString(404, "JS接口不存在"));
    }
}
