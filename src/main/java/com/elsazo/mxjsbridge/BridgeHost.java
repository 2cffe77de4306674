package com.elsazo.mxjsbridge;

import android.view.View;

public interface BridgeHost {

    void sendToJs(String name, String data, String callback);

    void setErrorRetryListener(View.OnClickListener listener);

    BridgeView getBridgeView();

    void setWebViewVisible(boolean visible);

    void setLoading(boolean loading);

    void setTitle(String title);

    void refresh();
}
