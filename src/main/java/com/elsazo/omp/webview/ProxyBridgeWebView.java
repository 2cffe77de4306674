/*
 * A BridgeWebView whose loadUrl also logs each URL at info level under the "WebView" tag; the
 * constructors only pass through to the superclass.
 */
package com.elsazo.omp.webview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.elsazo.log.LogFacade;
import com.elsazo.mxjsbridge.webview.BridgeWebView;

public class ProxyBridgeWebView extends BridgeWebView {

    public static final String TAG = "WebView";

    public ProxyBridgeWebView(Context context) {
        super(context);
    }

    public ProxyBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProxyBridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void loadUrl(@NonNull String url) {
        // The log line is written only after super.loadUrl returns, so a load that throws is not
        // logged.
        super.loadUrl(url);
        LogFacade.info(TAG, "[App回调]:" + url);
    }
}
