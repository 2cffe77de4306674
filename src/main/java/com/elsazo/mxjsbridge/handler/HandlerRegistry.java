/*
 * Builds, once per process, a map from bridge handler names to handler class names by scanning
 * classes under com.elsazo through ServiceLocator when this class is first loaded.
 * BridgeWebView.findBridgeHandler reads it to create handler instances lazily by name.
 */
package com.elsazo.mxjsbridge.handler;

import com.elsazo.mxbase.MxBase;
import com.elsazo.mxbase.utils.LogUtil;

import com.elsazo.service.ServiceLocator;

import java.util.HashMap;
import java.util.Map;

public class HandlerRegistry {
    /**
     * Filled only by the static block; when two classes declare the same name, the one scanned
     * later replaces the earlier entry.
     */
    public static final Map<String, String> handlers = new HashMap<>();

    // Scans the app's classes for handlers annotated with JsHandler or JsBridgeHandler and maps their names to class names
    static {
        String packageName = "com.elsazo";
        for (String className : ServiceLocator.listClasses(MxBase.getApplication(), packageName, JsHandler.class, JsBridgeHandler.class)) {
            try {
                Class<?> cls = Class.forName(className);
                JsHandler jsHandler = cls.getAnnotation(JsHandler.class);
                JsBridgeHandler bridgeHandler = cls.getAnnotation(JsBridgeHandler.class);
                // JsHandler wins when a class carries both annotations; a class with neither gets
                // no entry.
                String name = jsHandler != null ? jsHandler.name() : bridgeHandler != null ? bridgeHandler.name() : null;
                if (name != null) {
                    handlers.put(name, className);
                    if (MxBase.debug) {
                        LogUtil.errorTag("JsBridge", name + ": " + className);
                    }
                }
            } catch (ClassNotFoundException e) {
                // A class that cannot be loaded is skipped and the scan goes on with the next one.
                e.printStackTrace();
            }
        }
    }

    /**
     * The argument is a handler name, not a class name; names the scan did not find return null.
     */
    public static String getHandlerClassName(String className) {
        return handlers.get(className);
    }
}
