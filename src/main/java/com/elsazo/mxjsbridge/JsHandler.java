/*
 * One native bridge operation: it gets the page's data string and answers through the callback.
 */
package com.elsazo.mxjsbridge;

import android.content.Context;

/** Native side of one bridge call that the page makes by name. */
public interface JsHandler {

    void handler(Context context, String data, JsCallback callback);
}
