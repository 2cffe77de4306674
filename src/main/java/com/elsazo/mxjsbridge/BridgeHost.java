/*
 * Declares what a screen hosting a BridgeView provides: page action data, an error-retry listener,
 * WebView visibility, loading state, title, refresh, and the view itself.
 */
package com.elsazo.mxjsbridge;

import android.view.View;

public interface BridgeHost {

    void setPageAction(String text, String action, String data);

    void setErrorRetryListener(View.OnClickListener listener);

    BridgeView getBridgeView();

    void setWebViewVisible(boolean visible);

    void setLoading(boolean loading);

    void setTitle(String title);

    void refresh();
}
