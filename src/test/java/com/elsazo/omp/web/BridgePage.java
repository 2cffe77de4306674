/*
 * Plays the page's script against the app's JS bridge: call() rings the queue URL, checks that the
 * app asked for the queue, delivers a one-message queue, and then reads the reply the app loaded
 * as a javascript: URL. Everything is read back from the WebView shadow's last loaded URL, so only
 * the most recent message the app sent is ever visible. finishLoading() reports the page as
 * loaded, which the tests do once before their first call.
 */
package com.elsazo.omp.web;

import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxjsbridge.webview.BridgeWebView;

import android.webkit.WebViewClient;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The script half of the bridge page src/main/assets/demo.html, played by the test because the
 * host's WebView runs no JavaScript: it queues a call, rings "mxbc://" for the app to fetch the
 * queue, hands the queue back as "mxbc://return/_fetchQueue/...", and reads what the app sends
 * with "javascript:mx_native._handleMessageFromNative('...')".
 */
final class BridgePage {
    /**
     * Prefix of every URL the app loads to deliver a message; lastFromNative() parses what follows
     * it.
     */
    private static final String FROM_NATIVE = "javascript:mx_native._handleMessageFromNative('";

    private final BridgeWebView webView;
    private final WebViewClient client;
    /**
     * Counter behind the callback ids cb_1, cb_2 and so on; only a reply whose responseId matches
     * the latest id counts as the answer to call().
     */
    private int uid;

    BridgePage(BridgeWebView webView) {
        this.webView = webView;
        // The client is the one the app installed on the WebView, taken from the shadow, so the
        // test reaches the app's own URL handling.
        this.client = shadowOf(webView).getWebViewClient();
    }

    /** The engine has loaded the page. */
    void finishLoading() {
        client.onPageFinished(webView, webView.getUrl());
    }

    /** mx_native.callHandler(name, data, callback): the message the app sends back, or null. */
    JSONObject call(String handlerName, String data) {
        JSONObject message = new JSONObject();
        message.put("handlerName", handlerName);
        message.put("data", data);
        message.put("callbackId", "cb_" + (++uid));
        JSONArray queue = new JSONArray();
        queue.add(message);
        client.shouldOverrideUrlLoading(webView, "mxbc://__QUEUE_MESSAGE__/");
        // The app must answer the queue ring by loading _fetchQueue; if it loaded anything else
        // the bridge handshake failed, and the test stops here.
        if (!"javascript:mx_native._fetchQueue();".equals(shadowOf(webView).getLastLoadedUrl())) {
            throw new AssertionError("the app did not fetch the queue: " + shadowOf(webView).getLastLoadedUrl());
        }
        // The queue JSON is URL-encoded as UTF-8, so Chinese text and JSON punctuation survive
        // inside the URL.
        client.shouldOverrideUrlLoading(webView, "mxbc://return/_fetchQueue/"
                + URLEncoder.encode(queue.toJSONString(), StandardCharsets.UTF_8));
        JSONObject answer = lastFromNative();
        // Returns null when nothing came back or when the last message answers another id; for
        // example, after the third call uid is 3, so only responseId cb_3 counts. Handlers that
        // answer later, from the looper, give null here and are read afterwards with
        // lastFromNative().
        return answer != null && ("cb_" + uid).equals(answer.getString("responseId")) ? answer : null;
    }

    /** The reply data of call(...), parsed. */
    JSONObject reply(String handlerName, String data) {
        JSONObject answer = call(handlerName, data);
        if (answer == null) throw new AssertionError(handlerName + " did not answer");
        // responseData is itself a JSON string, so it is parsed a second time.
        return JSON.parseObject(answer.getString("responseData"));
    }

    /** The last message the app sent to the page, as the page's JSON.parse reads it, or null. */
    JSONObject lastFromNative() {
        String url = shadowOf(webView).getLastLoadedUrl();
        if (url == null || !url.startsWith(FROM_NATIVE)) return null;
        // The end is found with lastIndexOf, so an "');" inside the message text does not cut it
        // short.
        return JSON.parseObject(unescapeJsString(url.substring(FROM_NATIVE.length(), url.lastIndexOf("');"))));
    }

    private static String unescapeJsString(String s) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // A bare quote would end the script's string early, which would break the real page,
            // so it fails the test.
            if (c == '\'') {
                throw new AssertionError("the script's string ends at an unescaped ' : " + s);
            }
            // A lone backslash at the very end has nothing to escape and is kept as it is.
            if (c != '\\' || i + 1 == s.length()) {
                out.append(c);
                continue;
            }
            char n = s.charAt(++i);
            switch (n) {
                case 'n': out.append('\n'); break;
                case 't': out.append('\t'); break;
                case 'r': out.append('\r'); break;
                case 'u': out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; break;
                default: out.append(n);
            }
        }
        return out.toString();
    }
}
