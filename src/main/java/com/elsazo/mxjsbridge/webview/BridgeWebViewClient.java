package com.elsazo.mxjsbridge.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elsazo.mxbase.activity.ActivityStack;
import com.elsazo.mxbase.utils.LogUtil;
import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.model.BridgeMessage;

import java.net.URLDecoder;

public abstract class BridgeWebViewClient extends WebViewClient {
    public BridgeWebView bridge;
    /**
     * Starts empty, so the first finished page is not reported as a change.
     */
    public String lastUrl = "";
    public PageChangeListener pageListener;

    public BridgeWebViewClient(BridgeWebView bridge) {
        this.bridge = bridge;
    }

    public void setPageListener(PageChangeListener onPageChangeListener) {
        pageListener = onPageChangeListener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // For example, finishing a.html then b.html reports (a.html, b.html); finishing b.html
        // again reports nothing.
        if (!TextUtils.isEmpty(lastUrl) && !TextUtils.equals(lastUrl, url)) {
            if (pageListener != null) {
                pageListener.onPageChanged(lastUrl, url);
            }
        }
        lastUrl = url;
        super.onPageFinished(view, url);
        // Buffered messages go out in queue order, then the list is set to null so later messages
        // are dispatched immediately.
        if (bridge.getStartupMessage() != null) {
            for (BridgeMessage startupMessage : bridge.getStartupMessage()) {
                bridge.dispatchMessage(startupMessage);
            }
            bridge.setStartupMessage(null);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The top activity, if it is a BridgeHost, has its retry listener cleared with null.
        Activity topActivity = ActivityStack.instance.getTopActivity();
        if (topActivity instanceof BridgeHost) {
            BridgeHost bridgeHost = (BridgeHost) topActivity;
            bridgeHost.setErrorRetryListener(null);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.errorTag("JsBridge url1", url);

        String originUrl = url;
        try {
            // The URL is decoded before the prefix checks so encoded bridge URLs still match; if
            // decoding throws, the undecoded URL falls through to default handling.
            url = URLDecoder.decode(url, "UTF-8");
            if (url.startsWith("mxbc://return/")) {// 如果是返回数据
                bridge.handleReturn(url);
                return true;
            }

            if (url.startsWith("mxbc://")) {
                bridge.fetchQueue();
                return true;
            }

            if (isBridgeUrl(url)) {
                // Subclasses get both the raw and the decoded URL, and their result decides
                // whether the WebView skips loading.
                return shouldInterceptUrl(view, originUrl, url);
            }
        } catch (Exception e) {
        }

        // Reached for ordinary URLs and whenever a step above throws.
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Returning true hands the URL to shouldInterceptUrl.
     */
    public abstract boolean isBridgeUrl(String url);

    /**
     * Its result is returned from shouldOverrideUrlLoading, so true stops the WebView from loading
     * the URL.
     */
    public abstract boolean shouldInterceptUrl(WebView view, String originUrl, String url);

    public interface PageChangeListener {
        /**
         * Called only when the finished URL differs from a non-empty previous one.
         */
        void onPageChanged(String lastUrl, String newUrl);
    }
}
