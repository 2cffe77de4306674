package com.elsazo.mxjsbridge.handler;

import com.elsazo.mxbase.MxBase;
import com.elsazo.mxbase.utils.LogUtil;

import dalvik.system.DexFile;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class HandlerRegistry {
    public static final Map<String, String> handlers = new HashMap<>();

    // Scans the app's dex for classes annotated with BridgeHandler and maps their names to class names
    static {
        String packageName = "com.elsazo";
        try {
            DexFile dexFile = new DexFile(MxBase.getApplication().getPackageCodePath());
            Enumeration<String> entries = dexFile.entries();
            while (entries.hasMoreElements()) {
                String className = entries.nextElement();
                if (className.startsWith(packageName)) {
                    try {
                        Class<?> cls = Class.forName(className);
                        BridgeHandler jsHandler = cls.getAnnotation(BridgeHandler.class);
                        if (jsHandler != null) {
                            handlers.put(jsHandler.name(), className);
                            if (MxBase.debug) {
                                LogUtil.errorTag("JsBridge", jsHandler.name() + ": " + className);
                            }
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getHandlerClassName(String className) {
        return handlers.get(className);
    }
}
