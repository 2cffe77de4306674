/*
 * Keeps a static set of page routes marked for refresh. The page's refreshPage call and other
 * native code fill it, and checkNeedRefresh consumes it.
 */
package com.elsazo.omp.webview.handler.receiveh5;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.handler.JsBridgeHandler;
import com.elsazo.omp.webview.handler.base.BaseHandler;

import java.util.HashSet;
import java.util.Set;

@JsBridgeHandler(name = "refreshPage")
public class RefreshPageHandler extends BaseHandler {

    private static Set<String> refreshPages;

    /**
     * Consumes the mark. After registering "/home/tab", the first check returns true and removes
     * it; a second check returns false until the route is registered again.
     */
    public static boolean checkNeedRefresh(final String pageRouter) {
        if (refreshPages != null && refreshPages.contains(pageRouter)) {
            refreshPages.remove(pageRouter);
            return true;
        }
        return false;
    }

    public static void registeredRefreshPage(final String pageRouter) {
        // Created lazily on first registration; registering a route twice still stores it once.
        if (refreshPages == null) {
            refreshPages = new HashSet<>();
        }
        refreshPages.add(pageRouter);
    }

    @Override
    public void handler(BridgeHost host, String data, JsCallback callback) {
        JSONObject jsonObject = JSON.parseObject(data);
        if (jsonObject.containsKey("pageRouter")) {
            registeredRefreshPage(jsonObject.getString("pageRouter"));
        }
    }
}
