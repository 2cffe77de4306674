/*
 * Implements a two-way message bridge between native code and the page in a JavaScript-enabled
 * WebView. Outgoing messages are built in sendMessage or respond. They wait in startupMessages
 * until BridgeWebViewClient.onPageFinished flushes them and sets the list to null; after that they
 * go straight out through dispatchMessage as javascript: URLs. Incoming traffic is pulled by
 * fetchQueue, and its result reaches handleMessageFromJs through handleReturn. handleMessageFromJs
 * either completes a native callback by response id or runs a named JsHandler, falling back to
 * defaultHandler. The callbacks map is shared by all of these paths.
 */
package com.elsazo.mxjsbridge.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elsazo.mxbase.MxBase;
import com.elsazo.mxbase.utils.LogUtil;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.mxjsbridge.BridgeView;
import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.JsHandler;
import com.elsazo.mxjsbridge.handler.DefaultJsHandler;
import com.elsazo.mxjsbridge.handler.HandlerRegistry;
import com.elsazo.mxjsbridge.model.BridgeMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends WebView implements BridgeView {

    /**
     * Not assigned here; setOnPageChangeListener does nothing while it is null.
     */
    public BridgeWebViewClient webViewClient;

    /**
     * Holds pending callbacks keyed by JAVA_CB_ ids from sendMessage or by keys from
     * loadUrlWithCallback; an entry is removed once its answer is handled.
     */
    public Map<String, JsCallback> callbacks = new HashMap<>();

    /**
     * Caches handler instances by name, so each handler class is instantiated at most once per
     * view.
     */
    public Map<String, JsHandler> handlerMap = new HashMap<>();

    /**
     * Used when a message names no handler or the name cannot be resolved.
     */
    public JsHandler defaultHandler = new DefaultJsHandler();

    /**
     * Starts as an empty list, so messages queue here until the first page finishes; null
     * afterwards means messages are sent immediately.
     */
    public List<BridgeMessage> startupMessages = new ArrayList<>();

    /**
     * Incremented before use, so the first callback id uses 1.
     */
    public long callbackId = 0L;

    /**
     * Stands in for requests that carry no callback id, so a handler always receives a non-null
     * callback.
     */
    public static void ignoreMessage(String content) {
    }

    /**
     * Every constructor passes the context through createSafeContext before the superclass sees
     * it, then applies initSettings.
     */
    public BridgeWebView(Context context) {
        super(createSafeContext(context));
        initSettings();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(createSafeContext(context), attrs);
        initSettings();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(createSafeContext(context), attrs, defStyleAttr);
        initSettings();
    }

    // On API 21/22 the WebView is given a context with a default configuration
    public static Context createSafeContext(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            Configuration configuration = new Configuration();
            return context.createConfigurationContext(configuration);
        }
        return context;
    }

    @Override
    public void send(String content) {
        sendMessage(content, null, null);
    }

    @Override
    public void callHandler(String handlerName, JsCallback callback) {
        sendMessage(null, handlerName, callback);
    }

    @Override
    public void sendToHandler(String content, String handlerName, JsCallback callback) {
        sendMessage(content, handlerName, callback);
    }

    public void dispatchMessage(BridgeMessage message) {
        String json = message.toJson();
        // Escape backslashes and quotes for the single-quoted JS string
        json = json.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2");
        // Quotes not preceded by a backslash become \", so {"a":1} becomes {\"a\":1}.
        json = json.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
        json = json.replace("'", "\\'");
        if (MxBase.debug) {
            LogUtil.errorTag("JsBridge send", json);
        }
        // The JSON is embedded in a single-quoted literal handed to
        // mx_native._handleMessageFromNative.
        String javascriptCommand = String.format("javascript:mx_native._handleMessageFromNative('%s');", json);
        // The command is loaded only when this runs on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            this.loadUrl(javascriptCommand);
        }
    }

    public List<BridgeMessage> getStartupMessage() {
        return startupMessages;
    }

    @Override
    public void reload() {
        // Reloads through the page's own location object instead of WebView's reload.
        loadUrl("javascript:window.location.reload()");
    }

    /**
     * Empty handler names and empty content are left unset. A callback gets an id such as
     * JAVA_CB_3_42 (third callback, 42 ms of thread time), which stays in callbacks until a
     * message with that response id arrives.
     */
    public final void sendMessage(String content, String handlerName, JsCallback callback) {
        BridgeMessage message = new BridgeMessage();
        if (!TextUtils.isEmpty(handlerName)) {
            message.setHandlerName(handlerName);
        }
        if (callback != null) {
            this.callbackId++;
            String callbackId = String.format("JAVA_CB_%s", this.callbackId + "_" + SystemClock.currentThreadTimeMillis());
            this.callbacks.put(callbackId, callback);
            message.setCallbackId(callbackId);
        }
        if (!TextUtils.isEmpty(content)) {
            message.setData(content);
        }
        enqueueMessage(message);
    }

    /**
     * Asks the page for its queued messages. The answer is delivered when handleReturn finds the
     * key that loadUrlWithCallback registered, and it is then passed to handleMessageFromJs.
     */
    public void fetchQueue() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadUrlWithCallback("javascript:mx_native._fetchQueue();", this::handleMessageFromJs);
        }
    }

    public void setDefaultHandler(JsHandler handler) {
        this.defaultHandler = handler;
    }

    /**
     * Checks the cache first, then resolves the name through HandlerRegistry and creates the class
     * with its no-argument constructor, caching the instance. Returns null when the name is
     * unknown or creation fails; debug builds show a toast in that case.
     */
    public final JsHandler findBridgeHandler(String handlerName) {
        JsHandler handler = handlerMap.get(handlerName);
        try {
            if (handler == null) {
                String handlerClassName = HandlerRegistry.getHandlerClassName(handlerName);
                if (handlerClassName != null && !handlerClassName.isEmpty()) {
                    Class<?> cls = Class.forName(handlerClassName);
                    handler = (JsHandler) cls.newInstance();
                    handlerMap.put(handlerName, handler);
                }
            }
        } catch (Exception e) {
        }
        if (MxBase.debug && handler == null) {
            ToastUtils.showToast(handlerName + " receive bridge not find");
        }
        return handler;
    }

    public void handleReturn(String url) {
        LogUtil.errorTag("JsBridge url2", url);
        String functionName = BridgeUtil.getCallbackKeyFromReturnUrl(url);
        JsCallback jsCallback = callbacks.get(functionName);
        String data = BridgeUtil.getDataFromReturnUrl(url);
        if (jsCallback != null) {
            jsCallback.onCallback(data);
            callbacks.remove(functionName);
        }
    }

    /**
     * Fixes text zoom at 100 so system font scaling does not resize pages. Remote content
     * debugging is process-wide and is on only in debug builds.
     */
    public final void initSettings() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        setWebContentsDebuggingEnabled(MxBase.debug);
        getSettings().setDomStorageEnabled(true);
        getSettings().setAppCacheEnabled(true);
        getSettings().setTextZoom(100);
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        getSettings().setUseWideViewPort(true);
        this.setEnabled(true);
    }

    public void setOnPageChangeListener(BridgeWebViewClient.PageChangeListener onPageChangeListener) {
        if (webViewClient != null) {
            webViewClient.setPageListener(onPageChangeListener);
        }
    }

    public void setStartupMessage(List<BridgeMessage> messages) {
        // BridgeWebViewClient passes null after flushing, which switches enqueueMessage to direct
        // dispatch.
        this.startupMessages = messages;
    }

    /**
     * Answers a request from the page by echoing its callback id as responseId; the answer goes
     * through the same startup buffering as sendMessage.
     */
    public final void respond(String callBackId, String content) {
        BridgeMessage message = new BridgeMessage();
        message.setResponseId(callBackId);
        message.setResponseData(content);
        enqueueMessage(message);
    }

    public final void handleMessageFromJs(String json) {
        if (MxBase.debug) {
            LogUtil.errorTag("JsBridge receive", json);
        }
        List<BridgeMessage> messageList = null;
        // If parsing fails, the whole batch is dropped.
        try {
            messageList = BridgeMessage.toMessageList(json);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (messageList.size() == 0) {
            return;
        }
        for (int i = 0; i < messageList.size(); i++) {
            BridgeMessage message = messageList.get(i);
            // A response id marks an answer to a native sendMessage call; the entry is removed
            // even when no callback is registered for it.
            String functionName = message.getResponseId();
            if (!TextUtils.isEmpty(functionName)) {
                JsCallback jsCallback = callbacks.get(functionName);
                String content = message.getResponseData();
                if (jsCallback != null) {
                    jsCallback.onCallback(content);
                }
                callbacks.remove(functionName);
            } else {
                JsCallback jsCallback;
                String callbackId = message.getCallbackId();
                // A request with its own callback id gets a callback that returns the handler's
                // result through respond; without one, results are discarded.
                if (!TextUtils.isEmpty(callbackId)) {
                    jsCallback = content -> respond(callbackId, content);
                } else {
                    jsCallback = BridgeWebView::ignoreMessage;
                }
                JsHandler handler = null;
                if (!TextUtils.isEmpty(message.getHandlerName())) {
                    handler = findBridgeHandler(message.getHandlerName());
                }
                // Unnamed or unresolved handlers fall back to defaultHandler; the message goes
                // unhandled only when that is null too.
                if (handler == null) {
                    handler = defaultHandler;
                }
                if (null != handler) {
                    handler.handler(this.getContext(), message.getData(), jsCallback);
                }
            }
        }
    }

    public void loadUrlWithCallback(String jsUrl, JsCallback returnCallback) {
        this.loadUrl(jsUrl);
        // The key is derived by BridgeUtil from the JavaScript URL, and handleReturn later
        // extracts the same key from the return URL.
        callbacks.put(BridgeUtil.getCallbackKeyFromJsUrl(jsUrl), returnCallback);
    }

    public final void enqueueMessage(BridgeMessage message) {
        // Buffered messages keep their order until onPageFinished sends them.
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }
}
