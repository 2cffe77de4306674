package com.elsazo.omp.webview;

import android.os.Build;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.elsazo.log.LogFacade;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.mxjsbridge.webview.BridgeWebView;
import com.elsazo.mxjsbridge.webview.BridgeWebViewClient;
import com.elsazo.omp.base.utils.AppInfoUtils;
import com.elsazo.omp.base.utils.AppLauncher;
import com.elsazo.omp.modules.router.RouteDispatcher;
import com.elsazo.threadpool.ThreadPoolHelper;

import java.net.URLDecoder;
import java.util.Objects;

public class OmpWebViewClient extends BridgeWebViewClient {
    public static final String TAG = "OmpWebViewClient";

    public BridgeWebView webView;

    public OmpWebViewClient(BridgeWebView webView) {
        super(webView);
        this.webView = webView;
    }

    @Override
    public boolean shouldInterceptUrl(WebView webView, String s, String url) {
        RouteDispatcher.route(s);
        return false;
    }

    @Override
    public boolean isBridgeUrl(String url) {
        return url.startsWith("mxomp://");
    }

    public final void goBackToBankPage(String mbsUrl){
        // If the app cannot be opened, a toast is shown, but the history rewind below runs either
        // way.
        boolean isAppOpen = AppLauncher.launchAppOrOpenUrl("com.chinamworld.main",mbsUrl, false);
        if(!isAppOpen){
            ToastUtils.showToast("请安装建行手机银行APP");
        }

        if (webView != null) {
            // 查找支付页url位置
            WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            String payUrl = "https://pay.example";
            String loadUrl;
            // Walks back one step at a time from the current entry: with current index 4, i = -1
            // checks entry 3 and i = -2 checks entry 2, until canGoBackOrForward reports no
            // earlier step. It jumps to the first URL that starts with payUrl; if none matches,
            // the page stays put.
            for (int i = -1; webView.canGoBackOrForward(i); i--) {
                loadUrl = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() + i).getUrl();
                if (loadUrl.startsWith(payUrl)) {
                    // 返回到支付页
                    webView.goBackOrForward(i);
                    return;
                }
            }
        }
    }

    public final void postShouldOverrideUrl(WebView view, String url) {
        super.shouldOverrideUrlLoading(view, url);
    }

    public final void logRequest(WebView view, String url) {
        try {
            // Decoding only changes the logged text, not the caller's url, and a malformed escape
            // is caught, so logging never stops navigation.
            url = URLDecoder.decode(url, "UTF-8");
            LogFacade.debug("WebView", "[H5请求]:" + url, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        logRequest(view, url);
        //TODO 极端机型处理
        String brand = AppInfoUtils.getBrand();
        String model = AppInfoUtils.getModel();
        int sdkVersion = Build.VERSION.SDK_INT;

        // On this exact brand, model and API 28, the current load is cancelled by returning true
        // and retried after a delay of 20 through the thread pool. The retry calls the superclass
        // directly, so it is neither logged nor deferred again.
        if (Objects.equals(brand, "OPPO")
                && Objects.equals(model, "PDBM00")
                && sdkVersion == Build.VERSION_CODES.P) {
            ThreadPoolHelper.getInstance().postDelayed(() -> postShouldOverrideUrl(view, url), 20);
            return true;
        }

        // Lowercased only for the scheme test; goBackToBankPage receives the original url.
        String lowerUrl = url.toLowerCase();
        boolean isCCBPay = lowerUrl.startsWith("mbspay:");
        boolean isCCBLogin = lowerUrl.startsWith("ccbapp:");
        if (isCCBPay || isCCBLogin) {
            goBackToBankPage(url);
            return true;
        }

        return super.shouldOverrideUrlLoading(view, url);
    }
}
