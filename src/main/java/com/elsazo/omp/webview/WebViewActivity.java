package com.elsazo.omp.webview;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.BridgeView;
import com.elsazo.mxjsbridge.webview.BridgeWebView;
import com.elsazo.omp.R;
import com.elsazo.omp.base.BaseTitleActivity;
import com.elsazo.omp.base.utils.ResourceUtils;
import com.elsazo.omp.base.utils.StatusBarUtils;
import com.elsazo.omp.modules.router.RouteDispatcher;

@Route(path = "/native/web")
public class WebViewActivity extends BaseTitleActivity implements BridgeHost {

    public String url;

    public BridgeWebView webView;

    /**
     * Starts false, but initData replaces it with the goBack extra, which defaults to true, and
     * setLoading overwrites it later.
     */
    public boolean goBackEnabled = false;

    @Override
    public void setPageAction(String text, String action, String data) {
        try {
            // With text, the right side of the action bar shows it and routes action on click.
            // Otherwise data must be JSON with a non-empty iconUrl to get a left icon; a missing
            // iconUrl changes nothing. Any exception while parsing or applying resets the action
            // bar.
            if (!TextUtils.isEmpty(text)) {
                setActionBarRightText(text, v -> onTitleClick(action, v));
            } else {
                JSONObject jsonObject = JSON.parseObject(data);
                if (jsonObject.containsKey("iconUrl") && !TextUtils.isEmpty(jsonObject.getString("iconUrl"))) {
                    setActionBarLeftAction(jsonObject.getString("iconUrl"), v -> onIconClick(action, v));
                }
            }
        } catch (Exception e) {
            resetActionBar();
        }
    }

    @Override
    public void setErrorRetryListener(View.OnClickListener listener) {

    }

    @Override
    public BridgeView getBridgeView() {
        return webView;
    }

    /**
     * Kept only between onShowFileChooser and the activity result; onFileChooserResult answers it
     * once and clears it.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Request code that links the chooser result in onActivityResult back to this upload flow.
     */
    public static final int REQUEST_FILE_CHOOSER = 15;
    public String[] acceptTypes;

    public final void onFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILE_CHOOSER && filePathCallback != null) {
            Uri[] results = null;
            // A cancelled or empty result leaves results null, which WebView treats as a cancelled
            // upload. With multiple picks the clip items are used, but a data string on the intent
            // replaces them: two clip items plus a data string yield one URI.
            if (resultCode == RESULT_OK && data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }



    @Override
    public void setWebViewVisible(boolean visible) {
        actionBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void openFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        if (acceptTypes != null) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes);
        }
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_FILE_CHOOSER);
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        goBackEnabled = getIntent().getBooleanExtra("goBack", true);

        if (TextUtils.isEmpty(url)) {
            finish();
        } else if (url.startsWith("mxomp://")) {
            RouteDispatcher.route(url);
            finish();
        } else {
            setActionBarTitle("加载中...");
            webView.setWebViewClient(new OmpWebViewClient(webView));
            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onReceivedTitle(WebView webView, String s) {
                    super.onReceivedTitle(webView, s);
                    // Empty titles and titles starting with http are ignored, so the placeholder
                    // or previous title stays. "undefined" or "页面不存在" also clears the WebView
                    // cache, disk files included, before the title is shown.
                    if (!TextUtils.isEmpty(s) && !s.startsWith("http")) {
                        if ("undefined".equals(s) || "页面不存在".equals(s)) {
                            getWebView(WebViewActivity.this).clearCache(true);
                        }
                        updatePageTitle(WebViewActivity.this,s);
                    }
                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    setFilePathCallback(WebViewActivity.this,filePathCallback);
                    setAcceptTypes(WebViewActivity.this,fileChooserParams.getAcceptTypes());
                    launchFileChooser(WebViewActivity.this);
                    // Returning true means this activity now owns filePathCallback and must answer
                    // it.
                    return true;
                }


            });

            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setLoadWithOverviewMode(true);

            String userAgent = webView.getSettings().getUserAgentString();
            // The existing user agent is extended, not replaced, with the app string resource and
            // "_example" appended directly.
            webView.getSettings().setUserAgentString(userAgent+ ResourceUtils.getString(R.string.app) + "_example");

            webView.loadUrl(url);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        webView.setOnLongClickListener(new WebViewLongClickListener(webView));
    }

    @Override
    public void initView() {
        super.initView();

        StatusBarUtils.setLightMode(this,true);
        webView = findViewById(R.id.webview);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The loading flag is stored as goBackEnabled, so while it is false back presses close the
        // activity instead of stepping back through web history.
        this.goBackEnabled = isLoading;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUEST_FILE_CHOOSER){
            if(filePathCallback==null){
                return;
            }
            onFileChooserResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onBackPressed() {
        if (goBackEnabled && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        String url = webView.getUrl();
        // Returning to the activity while the page URL contains the pay address reloads the page;
        // other pages are left as they are.
        if (url != null && url.contains("https://pay.example")) {
            webView.reload();
        }
    }

    @Override
    public void setTitle(String title){
        setActionBarTitle(title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void refresh() {
        finish();
    }

    @Override
    public String getPageName() {
        return "WebViewPage";
    }

    public static void onIconClick(String data,View view){
        RouteDispatcher.route(data);
    };

    public static void onTitleClick(String data,View view){
        RouteDispatcher.route(data);
    };

    /**
     * These static helpers let the anonymous WebChromeClient reach this activity's fields and
     * methods through an explicit instance.
     */
    public static void launchFileChooser(WebViewActivity webViewActivity) {
        webViewActivity.openFileChooser();
    }

    public static void setAcceptTypes(WebViewActivity webViewActivity, String[] acceptTypes) {
        webViewActivity.acceptTypes = acceptTypes;
    }

    public static void setFilePathCallback(WebViewActivity webViewActivity, ValueCallback<Uri[]> filePathCallback) {
        webViewActivity.filePathCallback = filePathCallback;
    }

    public static void updatePageTitle(WebViewActivity webViewActivity, String s) {
        webViewActivity.setActionBarTitle(s);
    }

    public static BridgeWebView getWebView(WebViewActivity webViewActivity) {
        return webViewActivity.webView;
    }
}
